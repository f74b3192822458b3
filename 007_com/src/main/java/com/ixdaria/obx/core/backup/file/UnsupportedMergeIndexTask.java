package com.ixdaria.obx.core.backup.file;

public class UnsupportedMergeIndexTask extends MergeSubIndexExpt
{
	/**
	 * The no-argument form passes a fixed explanatory message to MergeSubIndexExpt.
	 */
	public UnsupportedMergeIndexTask()
	{
		this("Does not support merge subindices into main for non DB");
	}

	public UnsupportedMergeIndexTask(String msg)
	{
		super(msg);
	}
}
