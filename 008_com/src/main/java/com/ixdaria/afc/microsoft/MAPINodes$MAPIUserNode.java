/*
 * Adds a user distinguished name to a MAPI node and exposes the node properties string a second
 * time as the owner database.
 */
package com.ixdaria.afc.microsoft;

public class MAPINodes$MAPIUserNode extends MAPINodes$MAPINode
{
	private String userDN = "";

	public MAPINodes$MAPIUserNode(String sServerName, String sUserDN, String sDisplayName)
	{
		// Builds a top-level user entry: upper-cased server name, empty path, type "USER_TYPE" and
		// empty properties, marked a directory by the next constructor.
		this(sServerName.toUpperCase(), "", "USER_TYPE", sUserDN, sDisplayName, "");
	}

	public MAPINodes$MAPIUserNode(String sServerName, String sPath, String sType, String sUserDN, String displayName, String nodeProperties)
	{
		// This form always marks the node a directory; only the seven-argument constructor lets a
		// caller clear it.
		this(sServerName, sPath, sType, true, sUserDN, displayName, nodeProperties);
	}

	public MAPINodes$MAPIUserNode(String sServerName, String sPath, String sType, boolean isDir, String sUserDN, String displayName, String nodeProperties)
	{
		super(sServerName, sPath, sType, isDir, displayName, nodeProperties);
		this.userDN = sUserDN;
	}

	public String getUserDN()
	{
		return userDN;
	}

	public void setUserDN(String userDN)
	{
		this.userDN = userDN;
	}

	/**
	 * Method getOwnerDatabase
	 * Returns the node properties, which hold the owner database of this node.
	 */
	public String getOwnerDatabase()
	{
		return getNodeProperties();
	}
}
