/*
 * Stores the ErrorInfo of both error and warning messages in the controller's error field, so
 * whichever message arrived last is the one kept there.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

class AsClosure2
extends
CloudListener
{
	final TransferFileController controller;

	AsClosure2(CloudStorage cloudStorage, TransferFileController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onError(LogMessage2 msg)
	{
		controller.error = ((ErrorInfo)msg.getData());
	}

	@Override
	public void onWarning(LogMessage2 msg)
	{
		controller.error = ((ErrorInfo)msg.getData());
	}
}
