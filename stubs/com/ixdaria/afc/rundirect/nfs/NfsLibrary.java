/*
 * Stand-in for the run-direct internal NFS server library (not rebuilt).
 *
 * The loaded internal NFS server (ExternalNfsServerUtils checks it is idle before it starts an
 * external one). The native library is not available on this machine: getInstance gives none,
 * which its caller treats as "no internal server running".
 */
package com.ixdaria.afc.rundirect.nfs;

public class NfsLibrary
{
	private NfsLibrary()
	{
	}

	/** The loaded internal NFS server library: none on this machine (null). */
	public static NfsLibrary getInstance()
	{
		return null;
	}

	/** The internal server's status (NfsLibNative.STATUS_*): idle, as no library is loaded. */
	public int getStatus()
	{
		return NfsLibNative.STATUS_IDLE;
	}
}
