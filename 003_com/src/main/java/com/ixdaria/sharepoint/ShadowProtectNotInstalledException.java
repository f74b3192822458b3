/*
 * Checked exception for a missing ShadowProtect installation; the no-argument form supplies a
 * default English message.
 */
package com.ixdaria.sharepoint;

public class ShadowProtectNotInstalledException
	extends AppException2
{
	public ShadowProtectNotInstalledException()
	{
		this( "Shadow Protect is either not started or not installed on this computer." );
	}
	
	public ShadowProtectNotInstalledException( String msg )
	{
		super( msg );
	}
}
