// Written for this build: the HTTP date form the cloud REST signers read (AwsV2Signer: HttpClient.DATE_FORMAT, cloned per use); in no file.
package com.ixdaria.afc.cloud;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Constants of the cloud HTTP requests.
 */
public class HttpClient
{
	/** The RFC 1123 date of the HTTP Date header, in GMT. Not thread-safe: callers clone it. */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

	static
	{
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
}
