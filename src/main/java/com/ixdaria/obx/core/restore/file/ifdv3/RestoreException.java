/*
 * Checked exception that carries only a message, with no cause.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

public class RestoreException
extends Exception
{
	public RestoreException( String sError )
	{
		super( sError );
	}
}
