/*
 * Empty abstract base for entries; DiskInfo extends it.
 */
package com.ixdaria.sharepoint;

public abstract class NixBareMetalEntry
{
}
