/*
 * Holds one mail message's header fields (subject, sender, recipients, cc, bcc, dates, size)
 * together with two lists: MAPI properties and attachments. write turns both lists plus cc and bcc
 * into a byte layout; getNodeProperties sizes that layout, fills it and encodes it to a string,
 * and parsePropertiesString decodes such a string back through parseBytes. getPath names the
 * message file by appending the encoded entry ID to the folder path. The start, end, posted and
 * due date getters reuse the received and sent dates.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.ByteEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class MAPINodes$MAPIMailNode extends MAPINodes$MAPIMessageNode
{
	private String subject = "";
	private String from = "";
	private String to = "";
	/**
	 * recDate and sendDate are epoch milliseconds, as the string getters hand them to
	 * java.util.Date.
	 */
	private long recDate;
	private long sendDate;
	private long ulSize;
	private long lastModified;
	private String cc = "";
	private String bcc = "";

	/**
	 * Raw lists: properties holds MAPIProperty and attachmentProperties holds Attachment; the
	 * size, write and debug code casts elements to those types, so any other element throws
	 * ClassCastException.
	 */
	private ArrayList properties = new ArrayList();
	private ArrayList attachmentProperties = new ArrayList();

	public MAPINodes$MAPIMailNode()
	{
		// Builds an empty node with a null entry ID; setPtEntryID or setEntryID must run before
		// getPath, which reads the entry ID bytes.
		super("", "", "", "", false, null, 0, "");
	}

	/**
	 * Takes the user DN before the type, unlike the longer constructor, and passes them on in
	 * type-then-DN order; from, to, cc and bcc keep their empty defaults and both dates stay 0.
	 */
	public MAPINodes$MAPIMailNode(String sServerName, String sPath, String sUserDN, String sType, String sSubject, String sDispName, int iLength, byte[] b, long ulSize, long lastModified)
	{
		super(sServerName, sPath, sType, sUserDN, false, new SizedBinaryValue(iLength, b), 0, sDispName);
		this.subject = sSubject;
		this.ulSize = ulSize;
		this.lastModified = lastModified;
	}

	public MAPINodes$MAPIMailNode(String sServerName, String sPath, String sType, String sUserDN, SizedBinaryValue ptEntryID, String sSubject, String sFrom, String sTo, long recDate, long sendDate, long ulSize, String sDispName, long lastModified, String sCC, String sBCC)
	{
		super(sServerName, sPath, sType, sUserDN, false, ptEntryID, 0, sDispName);
		this.subject = sSubject;
		this.sType   = sType; 
		this.from    = sFrom; 
		this.to      = sTo;   
		this.recDate = recDate; 
		this.sendDate = sendDate;
		this.ulSize = ulSize;
		this.lastModified = lastModified;
		this.cc = sCC;
		this.bcc = sBCC;
	}

	@Override
	public String getPath()
	{
		// For example folder path "SRV\\Inbox" with encoded ID "ab/c" gives
		// "SRV\\Inbox\\ab_c.msg"; replacing '/' keeps the encoded ID from adding a path separator
		// to the file name.
		return this.path + "\\" + ByteEncoder.encode(getPtEntryID().getData()).replace('/', '_') + ".msg"; 
	}

	public String getFolderPath()
	{
		// Returns the bare folder path without the message file name; MAPINodes.addMAPIMailNode
		// reads it and stores the upload path back through setFolderPath.
		return this.path;
	}

	public void setFolderPath(String folderPath)
	{
		this.path = folderPath;
	}

	public String getSubject()
	{
		return this.subject;
	}

	public void setSubject(String sSubject)
	{
		this.subject = sSubject;
	}

	public long getSize()
	{
		return this.ulSize;
	}

	public void setSize(long ulSize)
	{
		this.ulSize = ulSize;
	}

	public String getTo()
	{
		return this.to;
	}

	public void setTo(String sTo)
	{
		this.to = sTo;
	}

	public long getSendDate()
	{
		return this.sendDate;
	}

	public String getStringSendDate()
	{
		// Date.toString formats in the JVM's default time zone, so the same stored value can print
		// differently on other hosts.
		return (new java.util.Date(this.sendDate)).toString();
	}

	public void setSendDate(long date)
	{
		this.sendDate = date;
	}

	public String getFrom()
	{
		return this.from;
	}

	public void setFrom(String sFrom)
	{
		this.from = sFrom;
	}

	public long getRecDate()
	{
		return this.recDate;
	}

	public String getStringRecDate()
	{
		return (new java.util.Date(this.recDate)).toString();
	}

	public void setRecDate(long date)
	{
		this.recDate = date;
	}

	public long getStartDate()
	{
		// Start, end, posted and due dates have no fields of their own: start reads the received
		// date and the others read the sent date.
		return this.recDate;
	}

	public String getStringStartDate()
	{
		return (new java.util.Date(this.recDate)).toString();
	}

	public long getEndDate()
	{
		return this.sendDate;
	}

	public String getStringEndDate()
	{
		return (new java.util.Date(this.sendDate)).toString();
	}

	public String getEmail()
	{
		// The e-mail address reported for the node is the sender field.
		return this.from;
	}

	public long getPostedDate()
	{
		return this.sendDate;
	}

	public String getStringPostedDate()
	{
		return (new java.util.Date(this.sendDate)).toString();
	}

	public long getDueDate()
	{
		return this.sendDate;
	}

	public String getStringDueDate()
	{
		return (new java.util.Date(this.sendDate)).toString();
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public ArrayList getProperties()
	{
		return properties;
	}

	public ArrayList getAttachmentProperties()
	{
		return attachmentProperties;
	}

	public String getCC()
	{
		return cc;
	}

	public void setCC(String sCC)
	{
		this.cc = sCC;
	}

	public String getBCC()
	{
		return bcc;
	}

	public void setBCC(String sBCC)
	{
		this.bcc = sBCC;
	}

	@Override
	public String getNodeProperties()
	{
		try
		{
			// A counting pass sizes the buffer exactly, then write fills it; the encoded result is
			// what parsePropertiesString decodes.
			int iTotalBytes = getBytesSize();
			byte[] b = new byte[iTotalBytes];
			write(b, 0, iTotalBytes);
			return ByteEncoder.encode(b);
		}
		catch (IOException e)
		{
			// On failure the empty string comes back, which parsePropertiesString treats as
			// nothing to parse.
			return "";
		}
	}

	public void parsePropertiesString(String sProperties)
	{
		try
		{
			// Empty input leaves the lists and cc/bcc untouched; a parse failure is dropped
			// silently, and since parseBytes replaces the lists before filling them, they may then
			// hold only the entries read before the failure.
			if (!"".equals(sProperties))
			{
				byte[] b = ByteEncoder.decode(sProperties);
				parseBytes(b, 0, b.length);
			}
		}
		catch (IOException e)
		{

		}
	}

	public long getPropertiesSize()
	{
		long ulTotal = 0;
		for (int i=0; i<properties.size(); i++)
		{
			// Sums each property's own reported size; an empty list gives 0.
			ulTotal += ((MAPIProperty) properties.get(i)).getPropertiesSize();
		}
		return ulTotal;
	}

	public long getAttachmentSize()
	{
		long ulTotal = 0;
		for (int i=0; i<attachmentProperties.size(); i++)
		{
			ulTotal += ((Attachment) attachmentProperties.get(i)).getPropertiesSize();
		}
		return ulTotal;
	}

	public int getBytesSize()
	{
		// Runs write with no buffer from offset 0, so the end index it returns is taken as the
		// encoded length in bytes.
		return write(null, 0, Integer.MAX_VALUE);
	}

	public int write(byte[] b, int iOffset, int iLength)
	{
		int iIdx = iOffset;
		// Layout: 4-byte property count, each property, 4-byte attachment count, each attachment,
		// then cc and bcc as UTF8 strings; parseBytes reads the same order, so both must change
		// together, and the return value is the end index, not a length, when iOffset is non-zero.
		iIdx = NumberUtil.writeInt((int)properties.size(), b, iIdx, true);
		for (int i=0; i<properties.size(); i++)
		{
			iIdx = ((MAPIProperty) properties.get(i)).write(b, iIdx, iLength);
		}

		iIdx = NumberUtil.writeInt((int)attachmentProperties.size(), b, iIdx, true);
		for (int i=0; i<attachmentProperties.size(); i++)
		{
			iIdx = ((Attachment) attachmentProperties.get(i)).write(b, iIdx, iLength);
		}

		iIdx = StringUtil.writeString(cc, "UTF8", b, iIdx, true);
		iIdx = StringUtil.writeString(bcc, "UTF8", b, iIdx, true);

		return iIdx;
	}

	public int parseBytes(byte[] b, int iOffset, int iLength) throws IOException
	{
		int iIdx = iOffset;
		int iTotal;

		// The index is moved past each 4-byte count by hand after readInt.
		iTotal = (int)NumberUtil.readInt(b, iIdx, true);
		iIdx += 4;
		// The lists are replaced rather than appended to, so parsing the same bytes twice does not
		// duplicate entries.
		properties = new ArrayList(iTotal);
		for (int i=0; i<iTotal; i++)
		{
			MAPIProperty property = new MAPIProperty();
			iIdx = property.parseBytes(b, iIdx, iLength);
			properties.add(property);
		}

		iTotal = (int)NumberUtil.readInt(b, iIdx, true);
		iIdx += 4;
		attachmentProperties = new ArrayList(iTotal);
		for (int i=0; i<iTotal; i++)
		{
			Attachment property = new Attachment();
			iIdx = property.parseBytes(b, iIdx, iLength);
			attachmentProperties.add(property);
		}

		// cc and bcc follow only when bytes remain
		if (iIdx < (iLength + iOffset))
		{
			StringBuffer sb = new StringBuffer(1024);
			iIdx = StringUtil.readString(b, iIdx, true, "UTF8", sb);
			cc = sb.toString();
			if (MAPIConstants.MAPI_NODE_DEBUG == true)
			{
		    	System.out.println("[MAPIMailNode][parseBytes] cc = " + sb.toString());
			}
			iIdx = StringUtil.readString(b, iIdx, true, "UTF8", sb);
			bcc = sb.toString();
			if (MAPIConstants.MAPI_NODE_DEBUG == true)
		    	System.out.println("[MAPIMailNode][parseBytes] bcc = " + sb.toString());
		}

		// An index past the end of the given range means counts or lengths overran the data; it is
		// raised as IOException, which parsePropertiesString swallows.
		if (iIdx > iLength + iOffset)
		{
			throw new IOException("[MAPIMailNode.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
		}

		return iIdx;
	}

	public void addProperties(MAPIProperty property)
	{
		if (MAPIConstants.MAPI_NODE_DEBUG)
		{
			ArrayList values = property.getValues();
			for (int i = 0; i < values.size(); i++)
			{
				System.out.println("[addProperties] Property Tag:" + property.getTag() + ", Value #:" + i + " =" + property.getTag() + ", sValueType = " + property.getValueType() + ", Size:" + ulSize);
			}
		}
		// The property is appended whether or not debug is on; the debug branch only prints.
		properties.add(property);
	}

	public void addAttachmentProperties(Attachment attachmentPropertiesX)
	{
		if (MAPIConstants.MAPI_NODE_DEBUG)
		{
			System.out.println("[addAttachmentProperties] Attachment index:" + attachmentPropertiesX.getIndex());
			ArrayList properties = attachmentPropertiesX.getProperties();
			for (int i = 0; i < properties.size(); i++)
			{
				MAPIProperty property = (MAPIProperty) properties.get(i);
				System.out.println("[addAttachmentProperties] Property Tag:" + property.getTag() + ", Value #:" + i + " =" + property.getTag() + ", sValueType = " + property.getValueType() + ", Size:" + ulSize);
			}
		}
		attachmentProperties.add(attachmentPropertiesX);
	}

	/**
	 * Overwrites the header fields and display name in one call while leaving path, entry ID and
	 * both lists as they are.
	 */
	public void addResources(String sType, String sSubject, String sFrom, String sTo, long recDate, long sendDate, long ulSize, String displayName, long lastModified, String cc, String bcc)
	{
		this.subject = sSubject;
		this.sType   = sType;
		this.from    = sFrom;
		this.to      = sTo;
		this.recDate = recDate;
		this.sendDate = sendDate;
		this.ulSize = ulSize;
		this.sDisplayName = displayName;
		this.lastModified = lastModified;
		this.cc = cc;
		this.bcc = bcc;
		if (MAPIConstants.MAPI_NODE_DEBUG)
		{
			System.out.println("addResources sSubject=" + sSubject + ", sType:" + sType + ", cc =" + cc + ", bcc=" + bcc);
		}
	}
}
