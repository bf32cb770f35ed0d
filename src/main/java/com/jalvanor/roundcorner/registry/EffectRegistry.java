/*
 * Two maps keyed by name, one of groups and one of entries. Adding under a name already present
 * replaces the earlier object, and findEntry returns null for an unknown name.
 */
package com.jalvanor.roundcorner.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectRegistry {
    Map<String, EffectGroup> groups;
    Map<String, EffectEntry> entries;

    EffectRegistry() {
        groups = new HashMap<>();
        entries = new HashMap<>();
    }

    public EffectEntry findEntry(String name) {
        return entries.get(name);
    }

    void addEntry(EffectEntry entry) {
        entries.put(entry.getName(), entry);
    }

    void addGroup(EffectGroup group) {
        groups.put(group.getName(), group);
    }

    /**
     * Scans every entry and keeps the names whose group equals the given string. The order follows
     * HashMap iteration, so it is unspecified, and an unknown group gives an empty list.
     */
    List<String> listEntryNames(String group) {
        List<String> l = new ArrayList<>();
        for (EffectEntry entry : entries.values()) {
            if (entry.getGroup().equals(group)) {
                l.add(entry.getName());
            }
        }
        return l;
    }
}
