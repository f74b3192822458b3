/*
 * A query failure as an AppException, with an optional cause whose text getMessage appends.
 */
package com.ixdaria.sharepoint;

public class QueryException extends AppException
{

	public QueryException(String _message)
	{
		super(_message);
	}

	public QueryException(String _message, Throwable _cause)
	{
		super(_message, _cause);
	}
}
