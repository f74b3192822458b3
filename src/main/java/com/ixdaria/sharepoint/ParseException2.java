/*
 * A parse failure reported as an AppException with a message only.
 */
package com.ixdaria.sharepoint;

public class ParseException2 extends AppException
{

	public ParseException2(String _message)
	{
		super(_message);
	}
}
