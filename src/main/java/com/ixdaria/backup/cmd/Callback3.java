package com.ixdaria.backup.cmd;

/**
 * Callback
 */
public interface Callback3
{
    /**
     * Runs the callback handler
     */
    void run();
}
