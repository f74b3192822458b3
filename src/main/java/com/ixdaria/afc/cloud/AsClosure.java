/*
 * A listener that stores the ErrorInfo carried by each error message in the controller's error
 * field, replacing any earlier value.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

class AsClosure
extends
CloudListener
{
	final TransferFileController controller;

	AsClosure(CloudStorage cloudStorage, TransferFileController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onError(LogMessage2 msg)
	{
		controller.error = ((ErrorInfo)msg.getData());
	}
}
