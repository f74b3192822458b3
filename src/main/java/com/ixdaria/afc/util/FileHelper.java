// Written for this build from its one use (obx.core.AbstractServerContext.fileUtil, which callers pass
// to User.convert(CryptoUtil, ...)): the crypto helper the client context hands out.
package com.ixdaria.afc.util;

/** The client context's CryptoUtil (AbstractServerContext.fileUtil). */
public class FileHelper extends CryptoUtil
{
	public FileHelper()
	{
		super();
	}
}
