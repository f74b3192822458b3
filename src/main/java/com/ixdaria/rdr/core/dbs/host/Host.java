// Written from its caller (007 rdr UpdateServerConfig.checkPost55DuplicatedUser) and the reply it reads, the
// backup server's /obs/api/CheckDuplicatedUser.do (009 obs.api.user.CheckDuplicatedUser writes it).
package com.ixdaria.rdr.core.dbs.host;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * A backup server's answer to a duplicated-user check: &lt;Duplicated User Protocol Host Port
 * [SelfCheck]/&gt; names the backup user (or, with SelfCheck and no user, the server itself) that is
 * already on another server; &lt;err&gt;message&lt;/err&gt; a failed check; any other reply none.
 * Missing values read as "" (port 0, self check off).
 */
public class Host
{
	private String userName = "";
	private String protocol = "";
	private String host = "";
	private long port;
	private boolean isSelfCheck;
	private String errMsg = "";

	public Host(InputStream in) throws IOException
	{
		Element root;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("[Host] Invalid reply: " + e.getMessage(), e);
		}

		if ("err".equals(root.getTagName()))
		{
			errMsg = root.getTextContent();
		}
		else if ("Duplicated".equals(root.getTagName()))
		{
			userName = root.getAttribute("User");
			protocol = root.getAttribute("Protocol");
			host = root.getAttribute("Host");
			String sPort = root.getAttribute("Port");
			port = sPort.length() == 0 ? 0 : Long.parseLong(sPort);
			isSelfCheck = "Y".equals(root.getAttribute("SelfCheck")); // getAttrib writes a flag as Y/N
		}
	}

	public String getUserName() { return userName; }
	public String getProtocol() { return protocol; }
	public String getHost() { return host; }
	public long getPort() { return port; }
	public boolean getIsSelfCheck() { return isSelfCheck; }
	public String getErrMsg() { return errMsg; }
}
