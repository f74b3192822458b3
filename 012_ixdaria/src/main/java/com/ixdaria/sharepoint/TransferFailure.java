/*
 * Error mapper bound to a transfer task and a cloud type name, whose getResult always yields null.
 */
package com.ixdaria.sharepoint;

class TransferFailure extends ObsErrorMapper
{
	final TransferFileTask task;

	TransferFailure(TransferFileTask task, String sCloudType)
	{
		super(sCloudType);
		this.task = task;
	}

	@Override
	public Object getResult()
	{
		return null;
	}
}
