/*
 * Carries no state, and its no-argument constructor does nothing.
 */
package com.ixdaria.obx.core.backup.file;

public class EmptyBackupFileTask
{	
	public EmptyBackupFileTask()
	{
	}
}
