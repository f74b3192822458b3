package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.CloudException;

/**
 * The cloud failure of the Google Workspace module, under the name its classes throw and catch.
 * It is the afc CloudException (the other copy of these classes, afc.cloud.google, throws that at
 * the same places), so callers that catch CloudException or IOException also catch it.
 */
public class AuthConfigException extends CloudException
{
    public AuthConfigException(String message)
    {
        super(message);
    }

    public AuthConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
