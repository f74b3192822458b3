// Written for this build (in no file): the EWS server version EwsManager keeps from its root lookup and ExchangeService reads from each response header; members as its callers (003 ExchangeService, ExchangeServerMailBackupMgr) call them.
package com.ixdaria.afc.cloud.office365.exchange;

import javax.xml.stream.XMLStreamReader;

/**
 * The version of the Exchange server that answered an EWS call, read from the
 * {@code <t:ServerVersionInfo MajorVersion="15" MinorVersion="1" MajorBuildNumber="2507" MinorBuildNumber="6"/>}
 * element of the SOAP response header. A missing or non-numeric attribute reads as 0.
 */
public class ServerVersionInfo
{
	private final int majorVersion;
	private final int minorVersion;
	private final int majorBuildNumber;
	private final int minorBuildNumber;

	/** Reads the attributes of the ServerVersionInfo start element the reader stands on. */
	public ServerVersionInfo(XMLStreamReader reader)
	{
		majorVersion = parse(reader.getAttributeValue(null, "MajorVersion"));
		minorVersion = parse(reader.getAttributeValue(null, "MinorVersion"));
		majorBuildNumber = parse(reader.getAttributeValue(null, "MajorBuildNumber"));
		minorBuildNumber = parse(reader.getAttributeValue(null, "MinorBuildNumber"));
	}

	private static int parse(String s)
	{
		try
		{
			return s != null ? Integer.parseInt(s.trim()) : 0;
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}

	public int getMajorVersion()
	{
		return majorVersion;
	}

	public int getMinorVersion()
	{
		return minorVersion;
	}

	public int getMajorBuildNumber()
	{
		return majorBuildNumber;
	}

	public int getMinorBuildNumber()
	{
		return minorBuildNumber;
	}
}
