// Written for this build: the refusal of an application version key that names no VMware product, thrown by VMHost.Type.getInstance (unchecked, so callers may catch it or not).
package com.ixdaria.afc.vmware;

/**
 * An application version key that names no VMware product.
 */
public class InvalidVMHostTypeException extends IllegalArgumentException
{
	public InvalidVMHostTypeException(String message)
	{ super(message); }
}
