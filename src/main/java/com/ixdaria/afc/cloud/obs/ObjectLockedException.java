package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Thrown when an object is locked.
 */
public class ObjectLockedException extends CloudException2
{
    public ObjectLockedException(String message)
    {
        super(message);
        // Every instance gets error code 515.
        setErrorCode(515);
    }

}
