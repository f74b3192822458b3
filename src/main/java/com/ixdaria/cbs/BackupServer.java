package com.ixdaria.cbs;

import java.io.InputStream;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
* BackupServer is a data transfer object 
*/
public class BackupServer
{
	private String sysUser;
	private String sysPwd;
	private String protocol;
	private String host;
	private long port;
	private String status;
	private String uid;

	private String protocol2;
	private long port2;

	
	
	public BackupServer()
	{
	  // Empty strings and -1 ports. -1 marks an unset port, the same value BackupServerList uses
	  // when Port2 cannot be parsed.
	  this("","", "", "", -1, "", "", "", -1);
	}

	/**
	 * Create a BackupServer object from the specified server object 
	 * information
	 *  
	 * @param sysUser the system user name
	 * @param sysPwd the system user password
	 * @param protocol the server protocol
	 * @param host the server host
	 * @param port the server listening port
	 * @param status the server status
	 * @param uid the server uid
	 * @param protocol2 the second server protocol
	 * @param port2 the second server port
	 */
	public BackupServer (String sysUser, String sysPwd, String protocol, String host, 
	  long port, String status, String uid, String protocol2, long port2)
	{
	  this.sysUser = sysUser;
	  this.sysPwd = sysPwd;
	  this.protocol = protocol;
	  this.host = host;
	  this.port = port;
	  this.status = status;
	  this.uid = uid;

	  this.protocol2 = protocol2;
	  this.port2 = port2;
	}

	/**
	 * @return Returns the pwd.
	 */
	public String getSysPwd()
	{
		return sysPwd;
	}
	/**
	 * @param sysPwd The password to set.
	 */
	public void setSysPwd(String sysPwd)
	{
		this.sysPwd = sysPwd;
	}
	/**
	 * @return Returns the user.
	 */
	public String getSysUser()
	{
		return sysUser;
	}
	/**
	 * @param sysUser The user to set.
	 */
	public void setSysUser(String sysUser)
	{
		this.sysUser = sysUser;
	}
	/**
	 * @return Returns the host.
	 */
	public String getHost()
	{
		return host;
	}
	/**
	 * @param host The host to set.
	 */
	public void setHost(String host)
	{
		this.host = host;
	}
	/**
	 * @return Returns the port.
	 */
	public long getPort()
	{
		return port;
	}
	/**
	 * @param port The port to set.
	 */
	public void setPort(long port)
	{
		this.port = port;
	}
	/**
	 * @return Returns the protocol.
	 */
	public String getProtocol()
	{
		return protocol;
	}
	/**
	 * @param protocol The protocol to set.
	 */
	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
	/**
	 * @return Returns the protocol2.
	 */
	public String getProtocol2()
	{
		return protocol2;
	}
	/**
	 * @param protocol2 The protocol2 to set.
	 */
	public void setProtocol2(String protocol2)
	{
		this.protocol2 = protocol2;
	}
	/**
	 * @return Returns the port2.
	 */
	public long getPort2()
	{
		return port2;
	}
	/**
	 * @param port2 The port2 to set.
	 */
	public void setPort2(long port2)
	{
		this.port2 = port2;
	}
 
	/**
	 * Create a BackupServer object from the specified XML stream
	 *  
	 * @param input the XML stream describing the server
	 */
	public BackupServer (InputStream input) throws BackupException
	{
	  // Only uid is set from the stream. The other strings stay null and both ports stay 0.
	  parse(input);
	}
	
//----------------- Private methods
	
   private void parse(InputStream input) throws BackupException
   {
     XmlParser parser = new XmlParser();
     // Only the first element of the parsed document is read.
     XmlNode xmlelement = (XmlNode) XmlParser.elements(XmlParser2.parse(input)).nextElement();
     try
     {
       XmlParser.expectTag(xmlelement, "Server");
       readUid(xmlelement, parser);
     } catch(BackupException exc)
     {
        // If the element is neither "Server" nor "err", the BackupException from this expectTag
        // call propagates instead of the error text.
        XmlParser.expectTag(xmlelement, "err");
        throw new BackupException(XmlParser.getValue(xmlelement, "err"));
     }
   }
	
   private void readUid(XmlNode element, XmlParser parser)
   {
     // A null element leaves uid null.
     if (element == null)
     {
       return ;
     }
     uid = XmlParser.getChildValue(element,"Uid"); 
   }

    /**
     * Returns the uid.
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
}
