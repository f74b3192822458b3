package com.ixdaria.sharepoint;

/**
 * Thrown if ShadowProtect is not started or installed
 */
public class ShadowProtectNotInstalledException extends ShadowProtectException
{

    public ShadowProtectNotInstalledException()
    {
        // Default message covers both not started and not installed.
        this("Shadow Protect is either not started or not installed on this computer.");
    }

    public ShadowProtectNotInstalledException(String msg)
    {
        super(msg);
    }

}
