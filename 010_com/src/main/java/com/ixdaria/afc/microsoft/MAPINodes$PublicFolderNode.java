/*
 * Holds a public folder node's replica databases, owner database, security descriptor and owner
 * mailbox, and turns them into a single string and back for storage. getNodeProperties first asks
 * getBytesSize for the length, fills a buffer of that size through write, and encodes it with
 * Codec. parsePropertiesString decodes such a string and hands the bytes to parseBytes. write and
 * parseBytes must keep the same field order: server name, replica count, each replica name, owner
 * database, security descriptor text, then owner mailbox. The replica list is shared state:
 * getReplicaDatabase sorts it in place, which also changes the order that write emits.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.Codec;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MAPINodes$PublicFolderNode
    extends MAPINodes$MAPIMessageNode
{
    /**
     * Read by getOwnerDatabase and written by setNodeProperties and parseBytes; it is serialized
     * right after the replica names.
     */
    String ownerDatabase = "";
    private String replicaDatabasesString = "";
    /**
     * Raw list of String names; addReplicaDatabase appends without checking for duplicates, and
     * parseBytes replaces the whole list with a new one.
     */
    private ArrayList replicaDatabases = new ArrayList();
    /**
     * Built from the raw bytes in the constructor; parseBytes replaces it only when the stored
     * data still has bytes after the owner database.
     */
    private PT_BINARY securityDescriptor;
    private String ownerMailbox = "";

    public MAPINodes$PublicFolderNode(String id, String parent, String displayName, PT_BINARY messageClass,
									  long lastModificationTime, String messageFlags, int securityDescriptorSize,
									  byte[] securityDescriptor)
    {
        super(id, parent, displayName, "", true, messageClass, lastModificationTime,
              messageFlags);

        this.securityDescriptor =
            new PT_BINARY(securityDescriptorSize, securityDescriptor);
    }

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

    /**
     * Sorts the live list and returns it rather than a copy, so the new order and any changes the
     * caller makes reach later calls to write.
     */
    public ArrayList getReplicaDatabase()
    {
        Collections.sort(replicaDatabases);
        return replicaDatabases;
    }

    /**
     * The replica string is kept only here and is not part of what write serializes.
     */
    public void setNodeProperties(String replicaDatabasesString, String ownerDatabase)
    {
        this.replicaDatabasesString = replicaDatabasesString;
        this.ownerDatabase = ownerDatabase;
    }

    public void addReplicaDatabase(String replicaDatabase)
    {
        replicaDatabases.add(replicaDatabase);
    }

    public PT_BINARY getSecurityDescriptor()
    {
        return securityDescriptor;
    }

    public String getSecurityDescriptorString()
    {
        return securityDescriptor.toString();
    }

    public String getNodeProperties()
    {
    	byte[] b;
        try
        {
			int iSize = getBytesSize();
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][getNodeProperties] getBytesSize = " + iSize);
			}
            // Sized by getBytesSize, which runs the same write logic, so this buffer fits the
            // second pass exactly as long as no field changes between the two calls.
            b = new byte[iSize];
			iSize = write(b, 0, iSize);
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][getNodeProperties] write = " + iSize);
			}
			// An IOException during sizing, writing or encoding skips this return and falls
			// through to the empty string below.
			return Codec.encode(b);
        } catch (IOException ex)
        {
        }
        return "";
    }

    public void parsePropertiesString(String proerties)
    {
    	byte[] b;
        try {
        	// An empty string leaves every field as it is instead of being parsed.
        	if (!"".equals(proerties)) {
        		b = Codec.decode(proerties);
        		parseBytes(b, 0, b.length);
        	}
        }
        catch (IOException ex) {
        }
    }

    public int getBytesSize()  throws BdbException
    {
    	// A null buffer only measures the serialized size
    	return write(null,0, Integer.MAX_VALUE);
    }

    /**
     * Returns the offset just past the last field. iLength is not consulted, so b must already
     * hold the whole record, which getNodeProperties ensures by sizing first.
     */
    public int write(byte[] b, int iOffset, int iLength)  throws BdbException
    {
		try
		{
			iOffset = StringUtil.writeString(getServerName(), "UTF8", b, iOffset, true);

			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][write] getServerName = " + getServerName());
				System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
			}

			// The count precedes the names so parseBytes knows how many strings to read back.
			iOffset = ByteUtil.writeInt(replicaDatabases.size(), b, iOffset, true);

			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][write] alReplicaDatabase.size() = " + replicaDatabases.size());
				System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
			}

			for (Iterator ite = replicaDatabases.iterator(); ite.hasNext(); )
			{
				String oObj = (String) ite.next();
				iOffset = StringUtil.writeString(oObj, "UTF8", b, iOffset, true);
				if (MAPIConstants.nodeDebugEnabled) {
					System.out.println("[PublicFolderNode][write] sReplicaDatabase = " + oObj);
					System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
				}
			}

	        iOffset = StringUtil.writeString(ownerDatabase, "UTF8", b, iOffset, true);
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][write] sOwnerDatabase = " + ownerDatabase);
				System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
			}

			// The descriptor is stored as its toString text and rebuilt in parseBytes through the
			// PT_BINARY String constructor.
			String securityDescriptor = getSecurityDescriptorString();
			iOffset = StringUtil.writeString(securityDescriptor, "UTF8", b, iOffset, true);
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][write] SecurityDescriptor = " + securityDescriptor);
				System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
			}

			String ownerMailbox = getOwnerMailbox();
			iOffset = StringUtil.writeString(ownerMailbox, "UTF8", b, iOffset, true);
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][write] sOwnerMailbox = " + ownerMailbox);
				System.out.println("[PublicFolderNode][write] iOffset = " + iOffset);
			}

			return iOffset;
		}
		catch (UnsupportedEncodingException ex1)
		{
			throw new BdbException("[RestoreFile.write] Unexpected UnsupportedEncodingException");
		}
    }

    /**
     * Reads the fields in the order write emits them and returns the index just past the last one
     * read. Any exception, including a negative stored count rejected by the ArrayList
     * constructor, is rethrown as BdbException.
     */
    public int parseBytes(byte[] b, int iOffset, int iLength)  throws BdbException
    {
        String s = "";
        StringBuffer code = new StringBuffer(1024);
        int iIdx = iOffset;
		try
		{
	        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
	        setServerName(code.toString());

			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] Server Name = " + code.toString());
			}

	        int iSize = ByteUtil.readInt(b, iIdx, true);
	        iIdx += 4;
	        // Replaces, rather than appends to, any replicas added before parsing.
	        replicaDatabases = new ArrayList(iSize);

			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] alReplicaDatabase size = " + iSize);
			}

	        for (int i = 0; i < iSize; i++)
	        {
		        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
		        s = code.toString();
		        replicaDatabases.add(s);
				if (MAPIConstants.nodeDebugEnabled) {
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] ReplicaDatabase = " + code.toString());
				}
	        }

	        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
	        ownerDatabase = code.toString();
			if (MAPIConstants.nodeDebugEnabled) {
				System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
				System.out.println("[PublicFolderNode][parseBytes] sOwnerDatabase = " + code.toString());
			}

			// Older data may end before the security descriptor and owner mailbox
			if (iIdx < iLength + iOffset)
			{
				// Skipped when the owner database ends the data, in which case securityDescriptor
				// keeps the value given to the constructor.
				iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
				if (MAPIConstants.nodeDebugEnabled) {
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] SecurityDescriptor = " + code.toString());
				}
		        securityDescriptor = new PT_BINARY(code.toString());
			}

			// The same rule applies to the owner mailbox: if it is absent, the previous value,
			// initially empty, stays.
			if (iIdx < iLength + iOffset)
			{
				iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
				ownerMailbox = code.toString();
				if (MAPIConstants.nodeDebugEnabled) {
					System.out.println("[PublicFolderNode][parseBytes] iIdx =" + iIdx + " iLength = " + iLength + " iOffset = " + iOffset);
					System.out.println("[PublicFolderNode][parseBytes] sOwnerMailbox = " + code.toString());
				}
			}

			// Catches a read that ran past the given range, for example iOffset 0 and iLength 40
			// with the last string ending at 44.
			if (iIdx > iLength + iOffset)
				throw new BdbException("[RestoreFile.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
			return iIdx;
		}
		catch (Exception e1)
		{
			throw new BdbException("[RestoreFile.parse] Error='" + e1.getMessage() + "'");
		}
    }



}
