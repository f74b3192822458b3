/*
 * Reads the server XML file named by ArsConfig when constructed and collects its Connector
 * elements into a list. ConnectorHandler receives the SAX events from XmlParser and appends each
 * finished connector to this object's connectors field.
 */
package com.ixdaria.cbs;

import com.ixdaria.ars.ArsConfig;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ServerXmlParser
{
	private XmlParser xmlParser;

	private ConnectorHandler connectorHandler;

	ArrayList connectors = new ArrayList(2);

	/**
	 * Parsing happens in the constructor. An IOException, such as the file failing to open, is
	 * logged as a system error instead of thrown.
	 */
	public ServerXmlParser()
	{
		try
		{
			this.parseServerXml();
		}
		catch (IOException exp)
		{
			ReplicationManager.getInstance().getSystemLog().log("ServerXmlParser.Exception", exp, SystemLog.Type.SystemError,
					-1L);
		}
	}
	
	public ArrayList getConnectors()
	{
		return connectors;
	}
	
	private void parseServerXml() throws IOException
	{
		InputStream is = null;
		try
		{
			is = new FileInputStream(ArsConfig.SERVER_XML_FILE);
			loadConnectors(is);
		}
		finally
		{
			if(is != null) is.close();
		}
	}
	
	private void loadConnectors(InputStream is)
	{
		connectorHandler = new ConnectorHandler(this);		
		xmlParser = new XmlParser(connectorHandler);
		xmlParser.parse(is);
	}	
}
