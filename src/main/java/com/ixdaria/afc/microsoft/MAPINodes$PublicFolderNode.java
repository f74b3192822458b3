/*
 * Describes a public folder node whose server name, replica database list, owner database,
 * security descriptor text and owner mailbox are written to one byte record in that order.
 * getNodeProperties first calls getBytesSize, which runs write with a null buffer to find the
 * length. It then allocates a buffer of exactly that size, writes into it and Base64-encodes the
 * result. parsePropertiesString decodes such a string and hands it to parseBytes, which reads the
 * fields in the same order. The last two fields are optional when reading, so shorter records that
 * end after the owner database still parse.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Public folder node that can serialize its server, replica databases, owner database, security
 * descriptor and owner mailbox to a Base64 string and read them back.
 */
public class MAPINodes$PublicFolderNode extends MAPINodes$MAPIMessageNode
{
	// Replica Database Names
	private String						replicaDatabasesString	= "";
	
	/**
	 * This is the list that write serializes; addReplicaDatabase appends to it and parseBytes
	 * replaces it.
	 */
	private ArrayList<String>	replicaDatabases			= new ArrayList<String>();
	
	/**
	 * Set by setNodeProperties and by parseBytes, and written by write.
	 */
	String						ownerDatabase			= "";
	
	/**
	 * Written as its toString() text and rebuilt from that text in parseBytes, so the two forms
	 * must round-trip.
	 */
	private SizedBinaryValue					securityDescriptor;
	
	private String						ownerMailbox			= "";
	
	public MAPINodes$PublicFolderNode(String displayName, String folderPath, String entryId, SizedBinaryValue sizeProp, long size, String serverName, int nSDSize, byte[] pSD)
	{
		super(displayName, folderPath, entryId, "", true, sizeProp, size, serverName);
		// Parsing a record that carries a security descriptor replaces this value; shorter records
		// keep it.
		securityDescriptor = new SizedBinaryValue(nSDSize, pSD);
	}
	
	@Override
	public String getOwnerDatabase()
	{
		return ownerDatabase;
	}
	
	public String getOwnerMailbox()
	{
		return ownerMailbox;
	}
	
	public void setOwnerMailbox(String ownerMailbox)
	{
		this.ownerMailbox = ownerMailbox;
	}
	
	public String getReplicaDatabasesString()
	{
		return replicaDatabasesString;
	}
	
	public ArrayList<String> getReplicaDatabase()
	{
		// Sorts the stored list in place and returns that same list, so a later write emits the
		// replicas in sorted order.
		Collections.sort(replicaDatabases);
		return replicaDatabases;
	}
	
	public void setNodeProperties(String replicaDatabases, String ownerDatabase)
	{
		// Stores only the raw replica string; the replica list that write serializes is not
		// touched.
		replicaDatabasesString = replicaDatabases;
		this.ownerDatabase = ownerDatabase;
	}
	
	public void addReplicaDatabase(String value)
	{
		replicaDatabases.add(value);
	}
	
	public SizedBinaryValue getSecurityDescriptor()
	{
		return this.securityDescriptor;
	}
	
	public String getSecurityDescriptorString()
	{
		return securityDescriptor.toString();
	}
	
	@Override
	public String getNodeProperties()
	{
		try
		{
			// Measuring first lets the buffer be sized exactly, so the Base64 text holds no
			// trailing padding bytes.
			int iBufSize = getBytesSize();
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][getNodeProperties] getBytesSize = " + iBufSize);
			}
			byte[] baBuf = new byte[iBufSize];
			int iWrite = write(baBuf, 0, iBufSize);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][getNodeProperties] write = " + iWrite);
			}
			return Base64.encode(baBuf);
		}
		catch (IOException e)
		{
			// Any failure while measuring or writing gives an empty string, which
			// parsePropertiesString treats as no data.
			return "";
		}
	}
	
	public void parsePropertiesString(String s)
	{
		try
		{
			// An empty string leaves the node unchanged. An IOException from decoding or parsing
			// is ignored, and fields already read before the failure keep their new values.
			if (!"".equals(s))
			{
				byte[] baBuf = Base64.decode(s);
				parseBytes(baBuf, 0, baBuf.length);
			}
		}
		catch (IOException e)
		{
		}
	}
	
	public int getBytesSize() throws BlockDBException
	{
		// Passes a null buffer and an unlimited length, and write returns the end index; starting
		// from offset 0, that index is the byte count.
		return write(null, 0, Integer.MAX_VALUE);
	}
	
	public int write(byte[] baBuf, int iOffset, int iLength) throws BlockDBException
	{
		try
		{
			// Server Name
			int iIdx = StringUtil.writeString(getServerName(), "UTF8", baBuf, iOffset, true);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][write] getServerName = " + getServerName());
				System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
			}
			// Replica Databases
			iIdx = ByteArrayUtil.writeInt(replicaDatabases.size(), baBuf, iIdx, true);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][write] alReplicaDatabase.size() = " + replicaDatabases.size());
				System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
			}
			Iterator<String> it = replicaDatabases.iterator();
			while (it.hasNext())
			{
				String sReplicaDatabase = it.next();
				iIdx = StringUtil.writeString(sReplicaDatabase, "UTF8", baBuf, iIdx, true);
				if (MAPIConstants.nodeDebugEnabled)
				{
					System.out.println("[PublicFolderNode][write] sReplicaDatabase = " + sReplicaDatabase);
					System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
				}
			}
			// Owner Database
			iIdx = StringUtil.writeString(ownerDatabase, "UTF8", baBuf, iIdx, true);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][write] sOwnerDatabase = " + ownerDatabase);
				System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
			}
			// Security Descriptor
			String sdescSD = getSecurityDescriptorString();
			iIdx = StringUtil.writeString(sdescSD, "UTF8", baBuf, iIdx, true);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][write] SecurityDescriptor = " + sdescSD);
				System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
			}
			// Owner Mailbox
			String sOwnerMailbox = getOwnerMailbox();
			iIdx = StringUtil.writeString(sOwnerMailbox, "UTF8", baBuf, iIdx, true);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][write] sOwnerMailbox = " + sOwnerMailbox);
				System.out.println("[PublicFolderNode][write] iOffset = " + iIdx);
			}
			// This is the index just past the last byte written, so with offset 0 it equals the
			// record length.
			return iIdx;
		}
		catch (UnsupportedEncodingException e)
		{
			// An unsupported-encoding failure for "UTF8" is reported as a BlockDBException.
			throw new BlockDBException("[RestoreFile.write] Unexpected UnsupportedEncodingException");
		}
	}
	
	public int parseBytes(byte[] baBuf, int iOffset, int iLength) throws BlockDBException
	{
		try
		{
			StringBuffer sBuf = new StringBuffer(1024);
			// Server Name
			int iIdx = StringUtil.readString(baBuf, iOffset, true, "UTF8", sBuf);
			setServerName(sBuf.toString());
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] Server Name = " + sBuf.toString());
			}
			// Replica Databases
			int iSize = ByteArrayUtil.readInt(baBuf, iIdx, true);
			iIdx += 4;
			// Replaces any replicas added earlier rather than merging with them.
			replicaDatabases = new ArrayList<String>(iSize);
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] alReplicaDatabase size = " + iSize);
			}
			for (int i = 0; i < iSize; i++)
			{
				iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
				replicaDatabases.add(sBuf.toString());
				if (MAPIConstants.nodeDebugEnabled)
				{
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] ReplicaDatabase = " + sBuf.toString());
				}
			}
			// Owner Database
			iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
			ownerDatabase = sBuf.toString();
			if (MAPIConstants.nodeDebugEnabled)
			{
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] sOwnerDatabase = " + sBuf.toString());
			}
			// Check if there is more data
			if (iIdx < iLength + iOffset)
			{
				iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
				if (MAPIConstants.nodeDebugEnabled)
				{
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] SecurityDescriptor = " + sBuf.toString());
				}
				securityDescriptor = new SizedBinaryValue(sBuf.toString());
			}
			// Check if there is more data
			if (iIdx < iLength + iOffset)
			{
				iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
				ownerMailbox = sBuf.toString();
				if (MAPIConstants.nodeDebugEnabled)
				{
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] sOwnerMailbox = " + sBuf.toString());
				}
			}
			// sanity check
			if (iIdx > iLength + iOffset)
			{
				throw new BlockDBException("[RestoreFile.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
			}
			return iIdx;
		}
		catch (Exception e)
		{
			// Every exception, including the sanity-check one above, is rewrapped with its
			// message.
			throw new BlockDBException("[RestoreFile.parse] Error='" + e.getMessage() + "'");
		}
	}
}
