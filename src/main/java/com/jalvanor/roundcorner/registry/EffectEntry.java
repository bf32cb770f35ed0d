/*
 * Immutable value built only inside the registry package, by BillingHelper from the service's
 * purchases. getName returns the SKU, and getToken stays package-private, so consumeAsync inside
 * the helper is where it is read.
 */
package com.jalvanor.roundcorner.registry;

/**
 * One owned purchase: its item type ("inapp"), its SKU, which is also its name in the registry,
 * and the token that consuming it needs.
 */
public class EffectEntry {
    private final String group;
    private final String sku;
    private final String token;

    EffectEntry(String group, String sku, String token) {
        this.group = group;
        this.sku = sku;
        this.token = token;
    }

    public String getGroup() {
        return group;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return sku;
    }

    String getToken() {
        return token;
    }
}
