/*
 * Exception with a fixed message for the file-already-exists result of a message copy.
 */
package com.ixdaria.cbs;

public class FileAlreadyExistsException extends ExchangeException
{
	public FileAlreadyExistsException()
	{
		super( "Get STG_E_FILEALREADYEXISTS when using IMSG->CopyTo()");
	}
}
