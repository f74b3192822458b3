package com.ixdaria.afc.cloud;

/**
 * This interface represents information which can then be checked.
 */
public interface DirectoryCheckable {

    /**
     * This boolean indicates whether the cloud object is a directory
     */
    public boolean isDirectory();
}
