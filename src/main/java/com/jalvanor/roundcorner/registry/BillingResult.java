/*
 * Wraps the service's response code; only this package creates results, and callers only ask
 * isSuccess or isFailure.
 */
package com.jalvanor.roundcorner.registry;

/**
 * Outcome of a billing call, as the billing service's response code: 0 is OK, anything else a
 * failure.
 */
public class BillingResult {
    private final int response;

    BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
