/*
 * Reads a server XML file when it is built and collects one Connector2 for each Connector element
 * through a ConnectorXmlHandler. A parse or I/O error is written to the system log, or printed to
 * standard output when there is no log. The constructor still returns normally, with whatever
 * connectors were added before the failure.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.XmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXParseException;

public class ServerXmlParser
{
	private XmlParser xmlLoader;
	private ConnectorXmlHandler handler;
	List<Connector2> connectors;
	
	
	public ServerXmlParser()
	{
		// The no-argument form reads the file named by ServerConfig.serverXmlFile.
		this(ServerConfig.serverXmlFile);
	}
	
	public ServerXmlParser(File inFile)
	{
		// The list must exist before parsing, because the handler adds to it during the parse; if
		// the file can't be opened it stays empty.
		connectors = new ArrayList(2);
		try
		{
		  parseFile(inFile);
		}
		catch (SAXParseException localSAXParseException) {
			if (ServerConfig.getSystemLog() != null) {
				ServerConfig.getSystemLog().log("ServerXmlParser.Exception", localSAXParseException, "", "", SystemLog.Type.SystemError);
			} else {
				System.out.println("ServerXmlParser.Exception. Error=" + localSAXParseException.getMessage());
			}
		} catch (IOException localIOException) {
			if (ServerConfig.getSystemLog() != null) {
				ServerConfig.getSystemLog().log("ServerXmlParser.Exception", localIOException, "", "", SystemLog.Type.SystemError);
			} else {
				System.out.println("ServerXmlParser.Exception. Error=" + localIOException.getMessage());
			}
		}
	}

	public List<Connector2> getConnectors() {
		return this.connectors;
	}

	private void parseFile(File inFile) throws IOException, SAXParseException {
		FileInputStream localFileInputStream = null;
		try {
			localFileInputStream = new FileInputStream(inFile);
			parseStream(localFileInputStream);
		} finally {
			// The stream is closed even when parsing throws, and the exception then goes on to the
			// constructor's catch blocks.
			if (localFileInputStream != null) {
				localFileInputStream.close();
			}
		}
	}

	private void parseStream(InputStream inStream) throws SAXParseException {
		this.handler = new ConnectorXmlHandler(this);
		this.xmlLoader = new XmlParser(this.handler);
		this.xmlLoader.parse(inStream);
	}
}
