/*
 * Holds one name fixed at construction; only code in the registry package can create it.
 */
package com.jalvanor.roundcorner.registry;

/**
 * A named group of registry entries.
 */
public class EffectGroup {
    private final String name;

    EffectGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
