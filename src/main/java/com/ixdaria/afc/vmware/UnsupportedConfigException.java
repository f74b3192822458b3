package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.ConfigRuntimeException;

/**
 * Unchecked fault of a VMware config or of the VDDK operation thread (no VM, no config info, an
 * unsupported disk type, the operation thread not running). The v10 name of the runtime fault
 * that the flattened clients call {@link ConfigRuntimeException}.
 */
public class UnsupportedConfigException extends ConfigRuntimeException
{
	public UnsupportedConfigException(String message)
	{ super(message); }

	public UnsupportedConfigException(String message, Throwable cause)
	{ super(message, cause); }
}
