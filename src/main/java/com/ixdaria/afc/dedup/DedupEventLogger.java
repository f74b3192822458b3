/*
 * Prints each event's object to standard output, except error and system-error events, which go to
 * standard error. No level filtering or formatting is applied.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.ani.event.EventModel.ModelObject;

public class DedupEventLogger implements DedupEventListener
{

	@Override
	public void doDebug(ModelObject<?> mo)
	{
		System.out.println(mo.getObject());
	}

	@Override
	public void doHideInfo(ModelObject<?> mo)
	{
		System.out.println(mo.getObject());
	}

	@Override
	public void doInfo(ModelObject<?> mo)
	{
		System.out.println(mo.getObject());
	}

	@Override
	public void doWarn(ModelObject<?> mo)
	{
		System.out.println(mo.getObject());
	}

	@Override
	public void doError(ModelObject<?> mo)
	{
		// Only the two error callbacks use System.err, so error text can be separated from other
		// output.
		System.err.println(mo.getObject());
	}
	
	@Override
	public void doSystemInfo(ModelObject<?> mo)
	{
		System.out.println(mo.getObject());
	}
	
	@Override
	public void doSystemError(ModelObject<?> mo)
	{
		System.err.println(mo.getObject());
	}

}
