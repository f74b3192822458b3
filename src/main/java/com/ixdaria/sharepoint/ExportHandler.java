package com.ixdaria.sharepoint;

/**
 * Callback handler that receives the progress and messages of an export.
 */
public abstract class ExportHandler
{

	/**
	 * Callbacks come in the order onStart, then onMessage any number of times, then onFinish, each
	 * given the same backup set info.
	 */
	public abstract boolean isReady();
	
	public abstract void onStart(BackupTypeInfo backupSetInfo);
	
	public abstract void onFinish(BackupTypeInfo backupSetInfo);
	
	public abstract void onMessage(String content);
}
