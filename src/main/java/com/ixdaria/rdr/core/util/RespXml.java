// Written from its callers (rdr UploadUsers, DailyLicenseUpdate, api UpdateLicense: ServerConnector.send(request, new RespXml())):
// the licence server's reply to a licence request.
package com.ixdaria.rdr.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

/**
 * The reply of the licence service. That service and its reply format are in no part of this build, so no reply is
 * read: parse refuses and no licence key ever comes from it (the licence checks stay closed). A reply is only read,
 * never written, so the write forms refuse too.
 */
public class RespXml implements XmlFactory
{
	static final String REFUSED = "Licence server replies are not read by this build";

	private InfoFactory info = new ReqInfo();

	public void setInfo(InfoFactory info)
	{
		this.info = info;
	}

	public InfoFactory getInfo()
	{
		return info;
	}

	public InfoFactory parse(InputStream in)
	{
		throw new IllegalStateException(REFUSED);
	}

	public void write(OutputStream out)
	{
		throw new UnsupportedOperationException("A licence server reply is not written by the redirector");
	}

	public void write(Writer out) throws IOException
	{
		throw new UnsupportedOperationException("A licence server reply is not written by the redirector");
	}
}
