/*
 * Bundles an exception with a VMware managed object reference and an IPC thread context, and
 * converts the three to and from an Object array ordered exception, reference, context.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.attrib.VmObjectAttrib;
import com.vmware.vim25.ManagedObjectReference;

public class ExceptionMoRefContext
{
	public Exception exception;
	public ManagedObjectReference moRef;	
	public VMwareIpcThread context;
	
	protected ExceptionMoRefContext(Exception exception, VmObjectAttrib vmObjAttrib, VMwareIpcThread context)
	{
		this(exception, vmObjAttrib.getMoRef(), context);
	}
	
	private ExceptionMoRefContext(Exception exception, ManagedObjectReference moRef, VMwareIpcThread context)
	{
		this.exception = exception;
		this.moRef = moRef;
		this.context = context;
	}
	
	final Object[] toArray()
	{
		return new Object[] {exception, moRef, context};
	}
	
	protected static ExceptionMoRefContext fromArray(Object[] array)
	{
		// A null array or one with fewer than three elements gives null; extra elements are
		// ignored, and a wrong type fails with ClassCastException.
		if (array == null || array.length < 3)
			return null;
		
		return new ExceptionMoRefContext((Exception)array[0], (ManagedObjectReference)array[1], (VMwareIpcThread)array[2]);
	}
}
