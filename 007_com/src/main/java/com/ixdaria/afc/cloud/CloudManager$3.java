/*
 * Output wrapper that sends each stream through the context's codec, using the fixed path as the
 * URI; bProtected goes to StreamWrapper unchanged.
 */
package com.ixdaria.afc.cloud;

import java.io.OutputStream;

class CloudManager$3 extends StreamWrapper
{
	final CloudOpContext context;
	final String path;

	CloudManager$3(CloudManager _this, boolean bProtected, CloudOpContext context, String path)
	{
		super(bProtected);

		this.context = context;
		this.path = path;
	}

	@Override
	public OutputStream wrap(OutputStream os)
	{
		return this.context.codec.wrapOutputStream(os, this.path);
	}
}
