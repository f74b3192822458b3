/*
 * Marks VM runtime errors as a VmException subtype whose constructors just pass message and cause
 * upward.
 */
package com.ixdaria.sharepoint;

/**
 * Wraps runtime error for VM.
 */
public class VmRuntimeException extends VmException
{
	public VmRuntimeException(String message)
	{ super(message); }

	/**
	 * The inherited getMessage appends the cause's description after " > " when both are
	 * non-empty.
	 */
	public VmRuntimeException(String message, Throwable cause)
	{ super(message, cause); }

}
