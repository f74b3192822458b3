/*
 * Holds a from and a to managed object reference, or an exception in their place, as one return
 * value, and converts the three to and from an Object array ordered exception, from, to.
 */
package com.ixdaria.cloudbacko.core.action;

import com.vmware.vim25.ManagedObjectReference;

/**
 * For return on method so that multiple return values
 */
public class VmReferencePair
{
	public Exception exception;
	public ManagedObjectReference fromRef;
	public ManagedObjectReference toRef;
	
	protected VmReferencePair(ManagedObjectReference fromRef, ManagedObjectReference toRef)
	{
		this(null, fromRef, toRef);
	}
	
	protected VmReferencePair(Exception exception)
	{
		this(exception, null, null);
	}
	
	private VmReferencePair(Exception exception, ManagedObjectReference fromRef, ManagedObjectReference toRef)
	{
		this.exception = exception;
		this.fromRef = fromRef;
		this.toRef = toRef;
	}
	
	final Object[] toArray()
	{
		return new Object[] { exception, fromRef, toRef };
	}
	
	protected static VmReferencePair fromArray(Object[] array)
	{
		// Returns null unless the array has at least three elements; this path can set an
		// exception and both references together.
		if(array != null && array.length >= 3)
		{
			return new VmReferencePair((Exception) array[0], (ManagedObjectReference) array[1], (ManagedObjectReference) array[2]);
		}
		else
		{
			return null;
		}
	}
}
