/*
 * Builds a list of server entries from an XML reply whose root is either BackupServers, with one
 * child per server, or err, whose text becomes a BackupException. The constructor parses at once,
 * so an instance either holds every listed server or is never made.
 */
package com.ixdaria.cbs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
* BackupServerList is a data transfer object for holding
* backup servers
*/
public class BackupServerList
{
	private final ArrayList<BackupServer> servers;
	
	/**
	 * Create the list of BackupServer objects from the specified XML stream
	 *  
	 * @param input the XML stream describing the servers
	 */
	public BackupServerList (InputStream input) throws BackupException
	{
	  // The list must exist before parse runs, since readServers adds to it.
	  servers = new ArrayList<BackupServer>();
	  parse(input);
	}

	/**
	 * @return Returns the Array List of server objects.
	 */
	public ArrayList<BackupServer> getServers()
	{
		// The list itself is handed out, not a copy, so changes the caller makes are seen here.
		return servers;
	}
	

	
//----------------- Private methods
	
   private void parse(InputStream input) throws BackupException
   {
     XmlNode xmlelement = (XmlNode) XmlParser.elements(XmlParser2.parse(input)).nextElement();
     try
     {
       XmlParser.expectTag(xmlelement, "BackupServers");
       readServers(xmlelement);
     } catch(BackupException exc)
     {
       // A root that is neither BackupServers nor err leaves through this expectTag's own
       // BackupException.
       XmlParser.expectTag(xmlelement, "err");
       throw new BackupException(XmlParser.getValue(xmlelement, "err"));
     }
   }
	
   private void readServers(XmlNode element)
   {
     Enumeration enumeration = XmlParser.elements(element);
     if (!enumeration.hasMoreElements()) return;
     // The loop only ends by the hasMoreElements check at its foot, so nextElement is never called
     // past the last child.
     for(XmlNode serverElement = (XmlNode)enumeration.nextElement(); serverElement != null;
            serverElement = (XmlNode)enumeration.nextElement())
     {
       BackupServer server = new BackupServer();
       server.setSysUser(XmlParser.getChildValue(serverElement,"SysUser"));
       server.setSysPwd(XmlParser.getChildValue(serverElement,"SysPwd")); 
       server.setProtocol(XmlParser.getChildValue(serverElement,"Protocol"));
       server.setHost(XmlParser.getChildValue(serverElement,"Host")); 
       // A missing or non-numeric Port gives a NumberFormatException, which the BackupException
       // catch in parse does not take.
       long port = Long.parseLong(XmlParser.getChildValue(serverElement, "Port"));
       server.setPort(port);
       server.setProtocol2(XmlParser.getChildValue(serverElement,"Protocol2"));
	   	 
       // Port2 stays at -1, the value the no-argument BackupServer constructor also uses, when its
       // text does not parse.
       long port2 = -1;
       try
       {
       	 port2 = Long.parseLong(XmlParser.getChildValue(serverElement, "Port2"));
       }
       catch (NumberFormatException e)
       {
       	 // do nothing
       }
       server.setPort2(port2);
       server.setStatus(XmlParser.getChildValue(serverElement,"Status")); 
       servers.add(server);
       if (!enumeration.hasMoreElements()) break;
    } 
  }
}
