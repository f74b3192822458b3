package com.ixdaria.cbs;

/**
 * The CBS server.xml parser under the name ReqInfo2 uses: the built ServerXmlParser reading
 * ServerConfig.serverXmlFile (getConnectors: its Connector2 list). One class, two names.
 */
public class CbsServerXmlParser extends ServerXmlParser
{
	public CbsServerXmlParser()
	{
		super();
	}
}
