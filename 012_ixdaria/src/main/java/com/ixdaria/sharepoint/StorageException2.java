/*
 * A storage failure with a message and an optional cause, whose text AppException appends.
 */
package com.ixdaria.sharepoint;

public class StorageException2 extends AppException
{

	public StorageException2(String _message)
	{
		super(_message);
	}

	public StorageException2(String _message, Throwable _cause)
	{
		super(_message, _cause);
	}

}
