/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.ixdaria.afc.microsoft;

public abstract class DiskSource
{
}
