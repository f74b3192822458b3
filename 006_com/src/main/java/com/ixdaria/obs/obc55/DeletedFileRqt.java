/*
 * Inherits DeletedFileRqt, overriding only canInterruptBackup to always return true.
 */
package com.ixdaria.obs.obc55;

public class DeletedFileRqt extends com.ixdaria.obs.obc.DeletedFileRqt
{
	@Override
	protected boolean canInterruptBackup()
	{
	    return true;
	}
}
