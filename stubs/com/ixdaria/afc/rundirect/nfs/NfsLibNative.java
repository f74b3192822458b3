/*
 * Stand-in for the run-direct internal NFS server's native library (not rebuilt).
 *
 * The status codes of the internal NFS server (ExternalNfsServerUtils compares against
 * STATUS_IDLE before it starts an external NFS server). The native library is not part of this
 * build; only the idle code is named by any file.
 */
package com.ixdaria.afc.rundirect.nfs;

public class NfsLibNative
{
	/** The internal NFS server is not serving anything. */
	public static final int STATUS_IDLE = 0;

	private NfsLibNative()
	{
	}
}
