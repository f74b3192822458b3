/*
 * Marks credentials that cannot be recovered, as for listed mounts.
 */
package com.ixdaria.aua;

/**
 * <pre>
 * class UnknownCredentials
 * </pre>
 * 
 */
public class UnknownCredentials extends NetShareCredentials
{
    @Override
    public String toString()
    {
        return "Unknown";
    }
}
