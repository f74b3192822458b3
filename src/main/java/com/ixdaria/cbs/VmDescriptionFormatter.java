/*
 * Puts a localized virtual machine label, built from the display and VM names, in front of a
 * message.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.message.MessageBundle;

import java.util.Locale;

public class VmDescriptionFormatter
{
	private static final String verifyVddkPort = System.getProperty( "VmwareVSphere.VerifyVddkPort" );

	public static String formatVmDescription( String displayName, String vmName, String message, Locale locale )
	{
		String description = "";
		// Display "web" with VM "vm1" gives "web (vm1)", and equal names appear once. When both
		// names are empty, the message is returned with no label or blank lines.
		if( ( displayName == null ) || ( "".equals( displayName ) ) )
		{
			if( ( vmName != null ) && ( !"".equals( vmName ) ) )
				description = description + vmName;
		}
		else
		{
			description = description + displayName;
			if( ( vmName != null ) && ( !"".equals( vmName ) ) && ( !displayName.equals( vmName ) ) )
				description = description + " (" + vmName + ")";
		}
		if( !"".equals( description ) )
			description = MessageBundle.getMessage( "VIRTUAL_MACHINE", locale ) + ": " + description + "\r\n\r\n";
		return description + message;
	}
}
