/*
 * Volley retry policy that gives every attempt the same timeout and allows at most maxRetries
 * retries after the first attempt. Volley reads getCurrentTimeout for each attempt and calls retry
 * after each failure; retry counts the failure and rethrows the error once the count passes
 * maxRetries, which ends the request.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Retry policy with a fixed timeout and a limited number of retries.
 */
public class LimitedRetryPolicy implements RetryPolicy {
    /**
     * The current timeout in milliseconds.
     */
    private int timeoutMs;

    /**
     * The current retry count.
     */
    private int retryCount;

    /**
     * The maximum number of attempts.
     */
    private final int maxRetries;

    /**
     * The backoff multiplier for the policy.
     */
    private final float backoffMultiplier;

    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeoutMs  The initial timeout for the policy.
     * @param maxRetries        The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public LimitedRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        // timeoutMs is assigned only in the constructor, so every attempt gets the initial
        // timeout.
        return timeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return retryCount;

    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // With maxRetries 2, failures one and two leave the count at 1 and 2 and are retried; the
        // third makes it 3 and is thrown, so there are three attempts in all. With 0 the first
        // failure is thrown.
        return retryCount <= maxRetries;
    }

    /**
     * Counts the attempt and rethrows the error when no attempts remain.
     *
     * @param error The error code of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }
}
