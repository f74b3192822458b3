/*
 * Holds an exception, a managed object reference and a VMwareIpcThread as one return value, and
 * converts them to and from an Object array in that order.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.sharepoint.VMwareIpcThread;
import com.vmware.vim25.ManagedObjectReference;

/**
 * For return on method so that multiple return values
 */
public class VmOperationResult
{
	public Exception exception;
	public ManagedObjectReference objectRef;
	public VMwareIpcThread details;
	
	protected VmOperationResult(Exception exception, VmConfig vmConfig, VMwareIpcThread details)
	{
		// The reference is taken from the VmConfig's getMor.
		this(exception, vmConfig.getMor(), details);
	}
	
	private VmOperationResult(Exception exception, ManagedObjectReference objectRef, VMwareIpcThread details)
	{
		this.exception = exception;
		this.objectRef = objectRef;
		this.details = details;
	}
	
	final Object[] toArray()
	{
		return new Object[] { exception, objectRef, details };
	}
	
	protected static VmOperationResult fromArray(Object[] array)
	{
		// Returns null for a null array or one with fewer than three elements; extra elements are
		// ignored, and a wrong element type throws ClassCastException.
		if(array != null && array.length >= 3)
		{
			return new VmOperationResult((Exception) array[0], (ManagedObjectReference) array[1], (VMwareIpcThread) array[2]);
		}
		else
		{
			return null;
		}
	}
}
