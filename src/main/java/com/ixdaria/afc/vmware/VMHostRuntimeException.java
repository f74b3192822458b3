package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmIOException;

/**
 * I/O fault while streaming VMware data (VDDK reads, put/retry streams to the host). Callers treat
 * it as an IOException; the v10 name of the stream fault that the flattened 003 client calls
 * {@link VmIOException}.
 */
public class VMHostRuntimeException extends VmIOException
{
	public VMHostRuntimeException(String message)
	{ super(message); }

	public VMHostRuntimeException(String message, Throwable cause)
	{ super(message, cause); }
}
