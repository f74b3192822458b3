/*
 * Represents a MAPI user as a directory node that adds a distinguished name, an email address and
 * an owner-database GUID to the base node. The two shorter constructors fill in defaults and hand
 * off to the full one. The full constructor passes the server name and owner database to the
 * superclass. The email address also serves as the entry ID, and the owner database is read back
 * through the inherited getNodeProperties().
 */
package com.ixdaria.afc.microsoft;

/**
 * Node representing a MAPI user
 */

public class MAPINodes$MAPIUserNode extends MAPINodes$MAPINode
{
	private String userDN					= "";
	
	private String emailAddress		= "";
	
	private String ownerDatabaseGUID	= "";
	
	public MAPINodes$MAPIUserNode(String name, String userDN, String serverName, String emailAddress)
	{
		// Upper-cases the name, sets type "USER_TYPE", and leaves database version, owner database
		// and GUID empty.
		this(name.toUpperCase(), "", "USER_TYPE", userDN, serverName, emailAddress, "", "");
	}
	
	public MAPINodes$MAPIUserNode(String name, String databaseVersion, String type, String userDN, String serverName, String emailAddress,
			String ownerDatabase, String guid)
	{
		// Marks the node as a directory.
		this(name, databaseVersion, type, true, userDN, serverName, emailAddress, ownerDatabase, guid);
	}
	
	public MAPINodes$MAPIUserNode(String name, String databaseVersion, String type, boolean isDir, String userDN, String serverName,
			String emailAddress, String ownerDatabase, String guid)
	{
		super(name, databaseVersion, type, isDir, serverName, ownerDatabase);
		this.userDN = userDN;
		this.emailAddress = emailAddress;
		ownerDatabaseGUID = guid;
	}
	
	public String getUserDN()
	{
		return userDN;
	}
	
	public void setUserDN(String userDN)
	{
		this.userDN = userDN;
	}
	
	public String getEmailAddress()
	{
		return emailAddress;
	}
	
	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}
	
	@Override
	public String getEntryID()
	{
		// Because the entry ID is the email address, calling setEmailAddress also changes
		// getEntryID().
		return emailAddress;
	}
	
	public String getOwnerDatabase()
	{
		return getNodeProperties();
	}
	
	public String getOwnerDatabaseGUID()
	{
		return ownerDatabaseGUID;
	}
}
