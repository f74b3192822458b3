/*
 * Marks a share accessed without any user or password.
 */
package com.ixdaria.aua;

/**
 * <pre>
 * class NoCredentials
 * </pre>
 * 
 */
public class NoCredentials extends NetShareCredentials
{
    @Override
    public String toString()
    {
        return "NoCredentials";
    }
}
