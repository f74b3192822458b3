/*
 * SharePointService built from a SharePointConfig, which it keeps as the connection and also in
 * its own field; joinPaths delegates to SharePointConfig.joinPaths.
 */
package com.ixdaria.sharepoint;

public class SharePointServiceWrapper2 extends SharePointService
{
	private SharePointConfig client;

	public SharePointServiceWrapper2(SharePointConfig client, ExceptionTranslatingInvoker context)
	{
		super(client, context);
		this.client = client;
	}

	public static String joinPaths(String file1, String file2)
	{
		return SharePointConfig.joinPaths(file1, file2);
	}

}
