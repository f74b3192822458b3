/*
 * Checked exception base carrying only a message, extended by ShadowProtectNotInstalledException.
 */
package com.ixdaria.sharepoint;

public class AppException2
	extends Exception
{
	public AppException2( String msg )
	{
		super( msg );
	}
}
