/*
 * Carries either an exception or a source and target managed object reference, converting the
 * three to and from an Object array ordered exception, source, target.
 */
package com.ixdaria.backup.cmd;

import com.vmware.vim25.ManagedObjectReference;

public class ExceptionMoRefPair
{
	public Exception exception;
	public ManagedObjectReference sourceRef;
	public ManagedObjectReference targetRef;
	
	/**
	 * destRef is stored as targetRef, and the exception stays null.
	 */
	protected ExceptionMoRefPair(ManagedObjectReference sourceRef, ManagedObjectReference destRef)
	{
		this(null, sourceRef, destRef);
	}
	
	protected ExceptionMoRefPair(Exception exception)
	{
		this(exception, null, null);
	}
	
	private ExceptionMoRefPair(Exception exception, ManagedObjectReference sourceRef, ManagedObjectReference destRef)
	{
		this.exception = exception;
		this.sourceRef = sourceRef;
		this.targetRef = destRef;
	}
	
	final Object[] toArray()
	{
		return new Object[] {exception, sourceRef, targetRef};
	}
	
	protected static ExceptionMoRefPair fromArray(Object[] array)
	{
		// A null array or one with fewer than three elements gives null; the casts throw on wrong
		// types.
		if (array == null || array.length < 3)
			return null;
		
		return new ExceptionMoRefPair(
				(Exception)array[0],
				(ManagedObjectReference)array[1],
				(ManagedObjectReference)array[2]);
	}
}
