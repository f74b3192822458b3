package com.ixdaria.sharepoint;

/**
 * Wraps setup error for VM host (i.e. requires installation or configuration on the host).
 */
public class VmSetupException extends VmException
{ public VmSetupException(String message)
	{ super(message); }

}
