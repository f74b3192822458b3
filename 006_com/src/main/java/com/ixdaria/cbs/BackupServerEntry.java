package com.ixdaria.cbs;

import java.io.InputStream;

/**
 * The class BackupServerEntry contains the basic
 * information about a single backup server entry.
 */
public class BackupServerEntry{
    
    /**
     * Built from an XML stream, this object sets only uid. Every other field then keeps Java's
     * default of null or 0, not the "" and -1 that the no-argument constructor gives.
     */
    private String user;

    private String password;

    private String protocol;

    private String host;

    private long port;
    	
    private String protocol2;
    
    private long port2;
    
    private String status;
    
    private String uid;

    /**
     * Constructs an object containing empty strings and -1 ports.
     */
    public BackupServerEntry(){	this("", "", "", "", -1, "", "", "", -1);  }

    /**
     * Constructs an object containing the specified parameters.
     * No check of validity is performed.
     */
    public BackupServerEntry(String User, String Password, String Protocol, 
                             String Host, long Port, String Status, 
                             String uid, String protocol2, long port2){
        this.user = User;
        this.password = Password;
        this.protocol = Protocol;
        this.host = Host;
        this.port = Port;
        this.status = Status;
        this.uid = uid;
        this.protocol2 = protocol2;
        this.port2 = port2;
    }

    /**
     * Returns the string that represents the Sys User.
     */
    public String getUser()
	{ return user; }

    /**
     * Stores the string that represents the Sys User.
     */
    public void setUser(String s)
	{ user = s; }
    
    /**
     * Returns the string that represents the Sys Pwd.
     */
    public String getPassword()
	{ return password; }

    /**
     * Stores the string that represents the Sys Pwd.
     */
    public void setPassword(String s)
	{ password = s; }

    /**
     * Returns the string that represents the protocol.
     */
    public String getProtocol()
	{ return protocol; }

    /**
     * Stores the string that represents the protocol.
     */
    public void setProtocol(String s)
	{ protocol = s; }
    
    /**
     * Returns the string that represents the host.
     */
    public String getHost()
	{ return host; }

    /**
     * Stores the string that represents the host.
     */
    public void setHost(String s)
	{ host = s; }
    
    /**
     * Returns the number that represents the port.
     */
    public long getPort()
	{ return port; }

    /**
     * Stores the number that represents the port.
     */
    public void setPort(long p)
	{ port = p; }
	
	public String getStatus()
	{ return status; }
	
	public void setStatus(String status)
	{ this.status = status; }
	
	public String getProtocol2() {return this.protocol2; }
	
	public void setProtocol2(String protocol2) {this.protocol2 = protocol2;}
	
	public long getPort2() {return this.port2;}
	
	public void setPort2(long port2) {this.port2 = port2;}
    
    /**
     * Reads only the Uid of a root "Server" element.
     */
    public BackupServerEntry(InputStream is)
    {
        parse(is);
    }

    private void parse(InputStream is)
    {
        XmlHelper xh = new XmlHelper();
        // The first child of the parsed document is taken as the root; expectTag then checks its
        // name.
        XmlNode root = (XmlNode) xh.parse(is).elements().nextElement();
        xh.expectTag(root, "Server");
        readUid(root, xh);
    }

    private void readUid(XmlNode node, XmlHelper xh)
    {
        // A null node leaves uid unchanged.
        if (node != null)
            uid = xh.getValue(node, "Uid");
    }

    public String getUid()
    {
        return uid;
    }

}
