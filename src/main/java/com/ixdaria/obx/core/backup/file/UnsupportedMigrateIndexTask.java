package com.ixdaria.obx.core.backup.file;

public class UnsupportedMigrateIndexTask extends MigrateOffice365ExchangeOnlineIndexExpt
{
	/**
	 * The no-argument form passes a fixed explanatory message to MigrateOffice365ExchangeOnlineIndexExpt.
	 */
	public UnsupportedMigrateIndexTask()
	{
		this("Does not support migrate non DB V3 index");
	}

	public UnsupportedMigrateIndexTask(String msg)
	{
		super(msg);
	}
}
