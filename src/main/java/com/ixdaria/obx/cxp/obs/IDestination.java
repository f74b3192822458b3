/*
 * Contract for an object that holds separate backup and restore progress beans, has one general
 * progress setter and returns a destination key string.
 */
package com.ixdaria.obx.cxp.obs;

public interface IDestination
{
	public ProgressBean getBackupProgress();
	
	public void setBackupProgress(ProgressBean progress);
	
	public ProgressBean getRestoreProgress();
	
	public void setRestoreProgress(ProgressBean progress);
	
	public void setProgress(ProgressBean progress);
	
	public String getDestinationKey();
}
