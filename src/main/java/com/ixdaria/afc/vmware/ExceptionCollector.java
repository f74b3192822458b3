// Written for this build, in no file: the fault that gathers the failures of a restore step which goes on after each one
// (007 HostProfileConfig: ctor(message), add(fault) per failed host profile, thrown at the end when any was added). Its text is
// the message followed by each gathered fault's text, as the 010 twin (VCenterHostProfileAttrib.configure) joins its error
// list into one exception ("msg ,err1 ,err2"); the faults are kept as suppressed exceptions.
package com.ixdaria.afc.vmware;

import java.util.ArrayList;
import java.util.List;

/**
 * Several faults reported as one.
 */
public class ExceptionCollector extends Exception
{
	private final List<Throwable> faults = new ArrayList<Throwable>();

	public ExceptionCollector(String message)
	{
		super(message);
	}

	/** Adds a fault (null is ignored). */
	public void add(Throwable fault)
	{
		if (fault == null)
			return;
		faults.add(fault);
		addSuppressed(fault);
	}

	@Override
	public String getMessage()
	{
		StringBuilder s = new StringBuilder(String.valueOf(super.getMessage()));
		for (Throwable fault : faults)
			s.append(" ,").append(fault.getMessage());
		return s.toString();
	}
}
