/*
 * Inherits CopyFileRqt, overriding only canInterruptBackup to always return true.
 */
package com.ixdaria.obs.obc55;

public class CopyFileRqt extends com.ixdaria.obs.obc.CopyFileRqt
{
	@Override
	protected boolean canInterruptBackup()
	{
	    return true;
	}
}
