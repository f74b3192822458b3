/*
 * Task that runs the library call on a stored disk handle through the inherited BoolLibAction
 * flow, and sends every log line, errors included, to the library's log.
 */
package com.ixdaria.cbs;

public class CloseDiskTask extends BoolLibAction
{
	private VddkLib vddkLib;
	
	protected CloseDiskTask(VddkLib vddkLib, long handle)
	{
		super(handle);
		this.vddkLib = vddkLib;
	}
	
	@Override
	protected boolean run(long handle)
	{
		return vddkLib.d(handle);
	}
	
	@Override
	protected void printLine(String message, boolean isError)
	{
		vddkLib.log(message);
	}
	
	@Override
	protected String getTaskName()
	{
		return "CloseDisk";
	}
}
