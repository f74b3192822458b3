/*
 * Empty interface; an instance is passed to NtfsMftLibNative.loadFileSystemDataAllocation
 * alongside the file allocation listener.
 */
package com.ixdaria.afc.ntfsmft;

public interface MftEntryListener
{
}
