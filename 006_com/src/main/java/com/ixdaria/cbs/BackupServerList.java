/*
 * Parses an XML stream whose root must be a BackupServers element into BackupServerEntry objects,
 * one per child element, kept in document order. All parsing happens in the constructor, so
 * getServers returns the filled list as soon as the object exists.
 */
package com.ixdaria.cbs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class BackupServerList{
    
    private XmlHelper xh;
    
    private Collection servers;
    
    public BackupServerList(InputStream is){
        servers = new ArrayList();
        xh = new XmlHelper();
        parse(is);
    }
    
    public Collection getServers(){	return servers; }
        
    private void parse(InputStream is){
        XmlNode root = (XmlNode) xh.parse(is).elements().nextElement();
        xh.expectTag(root, "BackupServers");
        readServers(root);
    }
    
    private void readServers(XmlNode root){
        Enumeration e = root.elements();
        // An empty root yields an empty list, because without this check the first nextElement
        // call would throw NoSuchElementException.
        if(!e.hasMoreElements()) return;
        for(XmlNode server = (XmlNode) e.nextElement(); server != null; 
											server = (XmlNode) e.nextElement()){
            
            BackupServerEntry bse = new BackupServerEntry();
            
            bse.setUser(xh.getValue(server, "SysUser"));
            bse.setPassword(xh.getValue(server, "SysPwd"));
            bse.setProtocol(xh.getValue(server, "Protocol"));
            bse.setHost(xh.getValue(server, "Host"));
            // A Port value that is not a number throws NumberFormatException out of the
            // constructor, unlike Port2 below, which falls back to -1.
            bse.setPort(Long.parseLong(xh.getValue(server, "Port")));
            bse.setProtocol2(xh.getValue(server,"Protocol2"));

						long prt2 = -1;
						try{
							prt2 = Long.parseLong(xh.getValue(server,"Port2"));
						}catch(NumberFormatException nfe){
							//use the default prt2 = -1 instead.
						}
            bse.setPort2(prt2);

            bse.setStatus(xh.getValue(server, "Status"));
            servers.add(bse);
            // Leaves the loop before the update clause calls nextElement on an exhausted
            // enumeration.
            if(!e.hasMoreElements()) break;
        }
    }
        
}
