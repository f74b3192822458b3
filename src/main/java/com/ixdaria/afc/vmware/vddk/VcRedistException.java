/*
 * Failed runtime-prerequisite check, keeping the detected version (null when it could not be
 * built) and the required minimum.
 */
package com.ixdaria.afc.vmware.vddk;

public class VcRedistException extends LibraryException
{
    private String currentVersion;

    private String minVersion;

    public VcRedistException(String message, String currentVersion, String minVersion)
    {
        super(message);
        this.currentVersion = currentVersion;
        this.minVersion = minVersion;
    }
}
