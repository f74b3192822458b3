/*
 * Holds one package-visible static string, which is null until it is assigned.
 */
package com.ixdaria.sharepoint;

public class CachedValueHolder
{
    static String value = null;
}
