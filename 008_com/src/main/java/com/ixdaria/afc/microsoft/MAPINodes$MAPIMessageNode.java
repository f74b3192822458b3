/*
 * Adds a binary entry ID and a numeric extended type code to a user node. The entry ID backs
 * getEntryID and the mail file name built by the mail subclass, and the type code refines the
 * folder class that getType reports.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;

public class MAPINodes$MAPIMessageNode extends MAPINodes$MAPIUserNode
{
	private SizedBinaryValue ptEntryID;
	private long typeCode;

	public MAPINodes$MAPIMessageNode(String sServerName, String sPath, String sType, String sUserDN, boolean isDir, SizedBinaryValue ptEntryID, long extendType, String sDispName)
	{
		super(sServerName, sPath, sType, isDir, sUserDN, sDispName, "");
		this.ptEntryID = ptEntryID;
		this.typeCode = extendType;
	}

	public SizedBinaryValue getPtEntryID()
	{
		return ptEntryID;
	}

	public void setPtEntryID(SizedBinaryValue ptEntryID)
	{
		this.ptEntryID = ptEntryID;
	}

	@Override
	public String getEntryID()
	{
		return ptEntryID.toString();
	}

	public void setEntryID(String sEntryID)
	{
		this.ptEntryID = new SizedBinaryValue(sEntryID);
	}

	// mail nodes take their folder type from the extended type code
	@Override
	public String getType()
	{
		if ("".equals(sType) || sType.startsWith("IPF.Note"))
		{
			// For example sType "" with typeCode 3 gives "IPF.SentItems"; codes outside 0 to 6
			// fall through and return sType unchanged, which may be "".
			switch ((int)typeCode)
			{
				case 0x0:
					return "IPF.Note";
				case 0x1:
					return "IPF.Inbox";
				case 0x2:
					return "IPF.Outbox";
				case 0x3:
					return "IPF.SentItems";
				case 0x4:
					return "IPF.DeletedItems";
				case 0x5:
					return "IPF.JunkEmail";
				case 0x6:
					return "IPF.Drafts";
			}
		}
		
		return sType;
	}
}
