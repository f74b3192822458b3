/*
 * Contract with a single method that returns a backup type as a string.
 */
package com.ixdaria.obx.cxp.obs;

public interface ISchedule
{
	public String getV6BackupType();
}
