/*
 * A ServiceException whose message is the header's string form; it has no cause.
 */
package com.renronor.share;

import org.apache.http.Header;

public class ServiceHeaderException extends ServiceException 
{
	public ServiceHeaderException(Header h, String requestUrl)
	{
		super(h.toString(), null, requestUrl);
	}

}
