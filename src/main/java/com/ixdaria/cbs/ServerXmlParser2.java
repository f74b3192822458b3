package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.util.SaxParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the Connector elements of a server.xml file.
 * 
 * Only the elements contained within the SAX callbacks of start and end element for <Connector ... /> are
 * parsed and added to the Collection.
 */
public class ServerXmlParser2 {

	private SaxParser xmlParser;
	private ServerXmlHandler handler;
	
	public ServerXmlParser2() {
		this(ServerConfig.serverXmlFile);
	}

	/**
	 * Parsing runs in the constructor; an I/O failure is logged, not thrown, and leaves connectors
	 * empty or partly filled.
	 */
	public ServerXmlParser2(File aFile) {
		try {
			parseFile(aFile);
		} catch(IOException ioe) {
			// Falls back to standard output when no system log exists yet, such as during startup.
			if (ServerContext.getSystemLog() != null) {
				ServerContext.getSystemLog().log("ServerXmlParser.Exception", ioe, "", "", SystemLog.Type.SystemError);				
			} else {
				System.out.println("ServerXmlParser.Exception. Error=" + ioe.getMessage());
			}
		}
	}

	/**
	 * Filled by ServerXmlHandler through package access as each Connector element ends.
	 */
	ArrayList connectors = new ArrayList(2);
	
	/**
	 * Retrieve the connectors found in the server.xml file.
	 */
	public ArrayList getConnectors() {
		return connectors;
	}
	
    private void parseFile(File aFile) throws IOException {
        InputStream input = null;
        try {
            input = new FileInputStream(aFile);
            parseStream(input);
        } finally {
            // The stream is closed even when parsing fails.
            if (input != null) input.close();
        }
    }

    private void parseStream(InputStream input) {
        handler = new ServerXmlHandler(this);
        xmlParser = new SaxParser(handler);
        xmlParser.parse(input);
    }

}
