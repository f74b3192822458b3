package com.ixdaria.cbs;

/**
 * Represents configuration is being archived.
 * User ownership transfer cannot proceed with configuration archival.
 */
public class ConfigArchivalRunningException extends UserOperationException {

    /** Constructor. */
    public ConfigArchivalRunningException() {
        // No single user is affected, so the user name is passed as an empty string.
        super("[" + "OperationException.RunningConfArchivalException" + "]"
                + " Configuration archival is running."
                + " Ownership transfer cannot be proceed until configuration archival finished.", "");
    }
}
