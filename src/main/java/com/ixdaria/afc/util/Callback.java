package com.ixdaria.afc.util;

/**
 * A step a GUI check hands back to its caller (BSetHandler.checkOffice365Access runs it when the
 * user cancels the access check; BackupSetHandler names it CancelCallback). The caller writes the
 * step as verifyAndRefresh; the check runs it through call.
 */
public interface Callback
{
	/** The caller's step. */
	Void verifyAndRefresh();

	/** Runs the caller's step. */
	default Void call()
	{
		return verifyAndRefresh();
	}
}
