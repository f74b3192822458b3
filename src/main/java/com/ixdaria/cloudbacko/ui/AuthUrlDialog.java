// Written for this build: the client screens' way to open a web address (AuthUrlDialog.openUrl, called from the main panels, buy, licence and contact screens); member taken from its callers.
package com.ixdaria.cloudbacko.ui;

import unnamed.ColorUtil;

/**
 * Opens addresses of the client screens (help, sales, social pages, sign-in) in the default
 * browser.
 */
public class AuthUrlDialog
{
	/** Opens the address in the default browser; nothing happens where the desktop cannot browse. */
	public static void openUrl(String url)
	{
		ColorUtil.openUrl(url);
	}
}
