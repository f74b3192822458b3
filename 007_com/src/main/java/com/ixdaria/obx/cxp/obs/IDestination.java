/*
 * Contract for a destination that exposes its backup and restore progress beans and a lookup key.
 */
package com.ixdaria.obx.cxp.obs;

public interface IDestination
{
	public ProgressBean getBackupProgress();

	public void setBackupProgress(ProgressBean progressBean);

	public ProgressBean getRestoreProgress();

	public void setRestoreProgress(ProgressBean progressBean);

	public String getDestinationKey();
}
