/*
 * A checksum tracker whose output streams are wrapped by the controller's listener, using the path
 * fixed at construction; the enabled flag goes to the superclass.
 */
package com.ixdaria.afc.cloud;

import java.io.OutputStream;

class AsClosure3
extends
ChecksumTracker
{
	final TransferFileController controller;
	final String path;

	AsClosure3(CloudStorage cloudStorage, boolean enabled, TransferFileController controller, String path)
	{
		super(enabled);
		this.controller = controller;
		this.path = path;
	}

	@Override
	public OutputStream wrapStream(OutputStream out)
	{
		return controller.listener.wrapOutput(out, path);
	}
}
