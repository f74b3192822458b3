// Written for this build (in no file): the afc reader that opens a URL and hands back the answer
// body (008 BackupScheduler's update check: openStream(url, (Properties) null, false)). It is the
// afc client's doGetUrl (HttpClient2): the properties are the form fields sent with the request
// (none: an empty body), the flag is HttpClient2's no-pooling flag; an https:// URL goes over TLS
// (HttpConnector), port 443 when the URL names none.
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class HttpReader extends HttpConnector
{
	public HttpReader()
	{
		super();
	}

	public synchronized InputStream openStream(String sUrl, Properties params, boolean bNoPooling) throws IOException
	{
		if (sUrl == null)
		{
			throw new IOException("[HttpReader.openStream] No URL given.");
		}
		this.secure = sUrl.regionMatches(true, 0, "https://", 0, 8);
		HashMap<String, String> aMap = null;
		if (params != null)
		{
			aMap = new HashMap<String, String>();
			for (String name : params.stringPropertyNames())
			{
				aMap.put(name, params.getProperty(name));
			}
		}
		return doGetUrl(sUrl, aMap, bNoPooling);
	}
}
