/*
 * Public folder entry that carries a server name, a list of replica databases, a security
 * descriptor and an owner mailbox, and serializes them into its Base64 extra string. getExtra
 * first measures with getByteSize, which runs writeTo against a null array. It then runs writeTo
 * again into a buffer of that size. When MapiSettings.nodeDebugEnabled is on, writeTo's trace
 * lines print once for each pass. getContent returns the server name rather than the extra string.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.db.bdb.BlockDBException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PublicFolderNode extends MapiFolderNode
{
    private String serverName;
    private ArrayList replicaDatabases;
    private SizedBinaryValue securityDescriptor;
    private String ownerMailbox;

    public PublicFolderNode()
    {
        super("", "", "", "", false, null, 0, "");
    }

    /**
     * Replaces MapiNamedEntry's delegation to getExtra, so callers that read content get the plain
     * server name.
     */
    @Override
    public String getContent()
    {
        return serverName;
    }

    public String getOwnerMailbox()
    {
        return ownerMailbox;
    }

    public String getSecurityDescriptor()
    {
        // Converted with toString, and writeTo writes this same text.
        return securityDescriptor.toString();
    }

    @Override
    public String getExtra()
    {
        try
        {
            // The size and the later write count come from the same writeTo field sequence, once
            // with a null array and once with the buffer. With debug on, both numbers are printed
            // for comparison.
            int iByteSize = getByteSize();
            if (MapiSettings.nodeDebugEnabled)
                System.out.println("[PublicFolderNode][getNodeProperties] getBytesSize = " + iByteSize);
            byte b[] = new byte[iByteSize];
            int iWrite = writeTo(b, 0, iByteSize);
            if (MapiSettings.nodeDebugEnabled)
                System.out.println("[PublicFolderNode][getNodeProperties] write = " + iWrite);
            return Base64Codec.encode(b);
        }
        catch (IOException e)
        {
            return "";
        }
    }

    public int getByteSize() throws BlockDBException
    {
        return writeTo(null, 0, Integer.MAX_VALUE);
    }

    /**
     * Starts at iOffset and returns the absolute end offset. Writes getName(), the replica count,
     * each replica, serverName, the security descriptor text and then the owner mailbox, so two
     * replicas mean seven writes. The debug labels differ from the fields: getServerName prints
     * getName(), and sOwnerDatabase prints serverName.
     */
    public int writeTo(byte destinationArray[], int iOffset, int iLen) throws BlockDBException
    {
        int iReturn = iOffset;
        try
        {
            iReturn = StringUtil.writeString(getName(), "UTF8", destinationArray, iReturn, true);
            if (MapiSettings.nodeDebugEnabled)
            {
                System.out.println("[PublicFolderNode][write] getServerName = " + getName());
                System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
            }
            iReturn = BinaryUtil.writeInt(replicaDatabases.size(), destinationArray, iReturn, true);
            if (MapiSettings.nodeDebugEnabled)
            {
                System.out.println("[PublicFolderNode][write] alReplicaDatabase.size() = " + replicaDatabases.size());
                System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
            }

            // Each element is cast to String, and any other element type throws
            // ClassCastException.
            for (String sReplicaDatabase : (ArrayList<String>) replicaDatabases)
            {
                iReturn = StringUtil.writeString(sReplicaDatabase, "UTF8", destinationArray, iReturn, true);
                if (MapiSettings.nodeDebugEnabled)
                {
                    System.out.println("[PublicFolderNode][write] sReplicaDatabase = " + sReplicaDatabase);
                    System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
                }
            }

            iReturn = StringUtil.writeString(serverName, "UTF8", destinationArray, iReturn, true);
            if (MapiSettings.nodeDebugEnabled)
            {
                System.out.println("[PublicFolderNode][write] sOwnerDatabase = " + serverName);
                System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
            }
            // Read through getSecurityDescriptor, so the written text is whatever
            // SizedBinaryValue.toString produces.
            String secuirtyDescriptor = getSecurityDescriptor();
            iReturn = StringUtil.writeString(secuirtyDescriptor, "UTF8", destinationArray, iReturn, true);
            if (MapiSettings.nodeDebugEnabled)
            {
                System.out.println("[PublicFolderNode][write] SecurityDescriptor = " + secuirtyDescriptor);
                System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
            }
            String ownerMailBox = getOwnerMailbox();
            iReturn = StringUtil.writeString(ownerMailBox, "UTF8", destinationArray, iReturn, true);
            if (MapiSettings.nodeDebugEnabled)
            {
                System.out.println("[PublicFolderNode][write] sOwnerMailbox = " + ownerMailBox);
                System.out.println("[PublicFolderNode][write] iOffset = " + iReturn);
            }

        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every JVM must support. This turns an encoding failure into the
            // method's declared BlockDBException.
            throw new BlockDBException("[RestoreFile.write] Unexpected UnsupportedEncodingException");
        }
        return iReturn;
    }
}
