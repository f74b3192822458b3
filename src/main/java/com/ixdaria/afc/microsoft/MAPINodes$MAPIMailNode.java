/*
 * Models one mail message as a node that carries header fields (subject, sender, recipients,
 * dates, size) plus lists of MAPI properties and attachments. The properties, the attachments, cc
 * and bcc are packed into a byte buffer that ByteCodec turns into the node-properties string.
 * getNodeProperties first runs write with no buffer to learn the size, then fills a buffer of that
 * size and encodes it. parsePropertiesString decodes such a string and hands it to parseBytes,
 * which reads the same layout back in the same order. The folder location lives in the inherited
 * entryId field, and getPath appends a ".msg" name built from the binary entry ID.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class MAPINodes$MAPIMailNode extends MAPINodes$MAPIMessageNode
{
    /**
     * Header strings start empty rather than null, so a node built by the short constructors still
     * serializes cc and bcc and returns "" from the getters.
     */
    private String subject = "";
    private String from = "";
    private String to = "";
    private long recDate;
    private long sendDate;
    private long size;
    private long lastModified;
    private String cc = "";
    private String bcc = "";
    /**
     * Both lists are replaced wholesale by parseBytes and are otherwise grown only through
     * addProperties and addAttachmentProperties.
     */
    private ArrayList<MAPIProperty> properties = new ArrayList<MAPIProperty>();
    private ArrayList<Attachment> attachmentProperties = new ArrayList<Attachment>();
    
    public MAPINodes$MAPIMailNode()
    {
        // Passes empty strings, a null entry ID and extend type 0 to the parent; every header
        // field keeps its default.
        super("", "", "", "", false, null, 0L, "");
    }
    
    public MAPINodes$MAPIMailNode(String sServerName, String sFolderPath, String sUserDN, String sEmailAccount, String sSubject, String sDisplayName, int iRecordkeySize, byte[] bRecordKey,
        long locSize, long locLastModified)
    {
        // Wraps the record key and its size as the entry ID with extend type 0; from, to, both
        // dates, cc and bcc keep their defaults.
        super(sServerName, sFolderPath, sEmailAccount, sUserDN, false, new SizedBinaryValue(iRecordkeySize, bRecordKey), 0L, sDisplayName);
        subject = sSubject;
        size = locSize;
        lastModified = locLastModified;
    }
    
    public MAPINodes$MAPIMailNode(String sServerName, String sFolderPath, String sEmailAccount, String sUserDN, SizedBinaryValue ptEntryID, String sSubject, String sFrom, String sTo,
        long lStartDate, long lEndDate, long locSize, String sDisplayName, long locLastModified, String locCC, String locBCC)
    {
        super(sServerName, sFolderPath, sEmailAccount, sUserDN, false, ptEntryID, 0L, sDisplayName);
        subject = sSubject;
        // Overwrites the inherited path field with the account argument; MAPIMessageNode.getType
        // reads this field to decide the reported type.
        path = sEmailAccount;
        from = sFrom;
        to = sTo;
        recDate = lStartDate;
        sendDate = lEndDate;
        size = locSize;
        lastModified = locLastModified;
        cc = locCC;
        bcc = locBCC;
    }
    
    @Override
    public String getPath()
    {
        // Joins the folder location with the encoded entry ID. Any '/' in the encoded text becomes
        // '_' so the ID stays one path segment, and ".msg" is appended.
        return entryId + "\\" + ByteCodec.encode(getPtEntryID().getData()).replace('/', '_') + ".msg";
    }
    
    public String getFolderPath()
    {
        return entryId;
    }
    
    public void setFolderPath(String sPath)
    {
        entryId = sPath;
    }
    
    public String getSubject()
    {
        return subject;
    }
    
    public void setSubject(String sSubject)
    {
        subject = sSubject;
    }
    
    public long getSize()
    {
        return size;
    }
    
    public void setSize(long lSize)
    {
        size = lSize;
    }
    
    public String getTo()
    {
        return to;
    }
    
    public void setTo(String sTo)
    {
        to = sTo;
    }
    
    public long getSendDate()
    {
        return sendDate;
    }
    
    public String getStringSendDate()
    {
        // Formats the millisecond timestamp with Date.toString, which uses the default time zone;
        // a zero date prints the epoch.
        return new Date(sendDate).toString();
    }
    
    public void setSendDate(long lSendDate)
    {
        sendDate = lSendDate;
    }
    
    public String getFrom()
    {
        return from;
    }
    
    public void setFrom(String sFrom)
    {
        from = sFrom;
    }
    
    public long getRecDate()
    {
        return recDate;
    }
    
    public String getStringRecDate()
    {
        return new Date(recDate).toString();
    }
    
    public void setRecDate(long lRecDate)
    {
        recDate = lRecDate;
    }
    
    /**
     * The start, end, posted and due getters below reuse recDate and sendDate, and getEmail
     * returns the sender, so these pairs always agree.
     */
    public long getStartDate()
    {
        return recDate;
    }
    
    public String getStringStartDate()
    {
        return new Date(recDate).toString();
    }
    
    public long getEndDate()
    {
        return sendDate;
    }
    
    public String getStringEndDate()
    {
        return new Date(sendDate).toString();
    }
    
    public String getEmail()
    {
        return from;
    }
    
    public long getPostedDate()
    {
        return sendDate;
    }
    
    public String getStringPostedDate()
    {
        return new Date(sendDate).toString();
    }
    
    public long getDueDate()
    {
        return sendDate;
    }
    
    public String getStringDueDate()
    {
        return new Date(sendDate).toString();
    }
    
    public long getLastModified()
    {
        return lastModified;
    }
    
    public ArrayList<MAPIProperty> getProperties()
    {
        // Returns the live list, so changes made by a caller alter what write serializes next.
        return properties;
    }
    
    public ArrayList<Attachment> getAttachmentProperties()
    {
        return attachmentProperties;
    }
    
    public String getCC()
    {
        return cc;
    }
    
    public void setCC(String sCC)
    {
        cc = sCC;
    }
    
    public String getBCC()
    {
        return bcc;
    }
    
    public void setBCC(String sBCC)
    {
        bcc = sBCC;
    }
    
    @Override
    public String getNodeProperties()
    {
        try
        {
            // getBytesSize does a dry run of write to find the exact length, so the second write
            // fills the buffer with no slack. With no properties, no attachments and empty cc and
            // bcc, it is 8 bytes for the two counts plus what the two strings take.
            byte[] infoBytes = new byte[getBytesSize()];
            write(infoBytes, 0, infoBytes.length);
            return ByteCodec.encode(infoBytes);
        }
        catch(IOException e)
        {
            // An encoding failure yields "", which parsePropertiesString treats as nothing to
            // parse.
            return "";
        }
    }
    
    public void parsePropertiesString(String sProperties)
    {
        try
        {
            if(!"".equals(sProperties))
            {
                byte[] infoBytes = ByteCodec.decode(sProperties);
                // An IOException from decoding or parsing is caught and ignored, so a string that
                // breaks off midway leaves whatever fields parseBytes had already set.
                parseBytes(infoBytes, 0, infoBytes.length);
            }
        }
        catch(IOException e)
        {
        }
    }
    
    /**
     * Adds up each property's own getPropertiesSize; an empty list gives 0. The long total avoids
     * int overflow across many properties.
     */
    public long getPropertiesSize()
    {
        long propertiesSize = 0;
        Iterator<MAPIProperty> i = properties.iterator();
        while(i.hasNext())
        {
            MAPIProperty mp = i.next();
            propertiesSize += mp.getPropertiesSize();
        }
        return propertiesSize;
    }
    
    public long getAttachmentSize()
    {
        long attachmentSize = 0;
        Iterator<Attachment> i = attachmentProperties.iterator();
        while(i.hasNext())
        {
            Attachment mp = i.next();
            attachmentSize += mp.getPropertiesSize();
        }
        return attachmentSize;
    }
    
    public int getBytesSize() throws UnsupportedEncodingException
    {
        // With no buffer and Integer.MAX_VALUE as the limit, the end index that write returns
        // equals the byte count needed from offset 0.
        return write(null, 0, Integer.MAX_VALUE);
    }
    
    /**
     * The layout is: property count, each property, attachment count, each attachment, then cc and
     * bcc as UTF-8 strings. Every helper returns the index after what it wrote, and that index
     * feeds the next call. parseBytes must read in exactly this order.
     */
    public int write(byte[] infoBytes, int iIndex, int iLength) throws UnsupportedEncodingException
    {
        iIndex = BinaryUtil.writeInt(properties.size(), infoBytes, iIndex, true);
        for(int i = 0; i < properties.size(); i++)
        {
            MAPIProperty mp = properties.get(i);
            iIndex = mp.write(infoBytes, iIndex, iLength);
        }
        
        iIndex = BinaryUtil.writeInt(attachmentProperties.size(), infoBytes, iIndex, true);
        for(int i = 0; i < attachmentProperties.size(); i++)
        {
            Attachment mp = attachmentProperties.get(i);
            iIndex = mp.write(infoBytes, iIndex, iLength);
        }
        
        iIndex = StringUtil.writeString(cc, "UTF8", infoBytes, iIndex, true);
        iIndex = StringUtil.writeString(bcc, "UTF8", infoBytes, iIndex, true);
        return iIndex;
    }
    
    public int parseBytes(byte[] infoBytes, int iOffset, int iLength) throws IOException
    {
        StringBuffer sBuf;
        int iIndex = iOffset;
        int iCount = BinaryUtil.readInt(infoBytes, iIndex, true);
        // readInt returns the value rather than a new index, so the index is moved past the 4-byte
        // count by hand.
        iIndex += 4;
        // Replaces the lists instead of appending, so parsing discards any properties or
        // attachments added earlier.
        properties = new ArrayList<MAPIProperty>(iCount);
        for(int i = 0; i < iCount; i++)
        {
            MAPIProperty mp = new MAPIProperty();
            iIndex = mp.parseBytes(infoBytes, iIndex, iLength);
            properties.add(mp);
        }
        
        iCount = BinaryUtil.readInt(infoBytes, iIndex, true);
        iIndex += 4;
        attachmentProperties = new ArrayList<Attachment>(iCount);
        for(int i = 0; i < iCount; i++)
        {
            Attachment mp = new Attachment();
            iIndex = mp.parseBytes(infoBytes, iIndex, iLength);
            attachmentProperties.add(mp);
        }
        
        // cc and bcc are read only if bytes remain after the attachments. For offset 0, length 8
        // and both counts zero, the index reaches 8, so cc and bcc keep their current values.
        if(iIndex < iLength + iOffset)
        {
            sBuf = new StringBuffer(1024);
            iIndex = StringUtil.readString(infoBytes, iIndex, true, "UTF8", sBuf);
            cc = sBuf.toString();
            if(MAPIConstants.nodeDebugEnabled)
                System.out.println("[MAPIMailNode][parseBytes] cc = " + sBuf.toString());
            
            iIndex = StringUtil.readString(infoBytes, iIndex, true, "UTF8", sBuf);
            bcc = sBuf.toString();
            if(MAPIConstants.nodeDebugEnabled)
                System.out.println("[MAPIMailNode][parseBytes] bcc = " + sBuf.toString());
            
        }
        
        // Bounds are checked once, after all reads. An item parser that ran past offset+length
        // makes the whole parse fail here.
        if(iIndex > iLength + iOffset)
            throw new IOException("[MAPIMailNode.parse] iIdx=" + iIndex + " > iLength+iOffset=" + (iLength + iOffset));
        
        return iIndex;
    }
    
    public void addProperties(MAPIProperty mp)
    {
        // Debug output prints one line per property value before the property is stored.
        if(MAPIConstants.nodeDebugEnabled)
        {
            ArrayList values = mp.getValues();
            for(int i = 0; i < values.size(); i++)
            {
                System.out.println("[addProperties] Property Tag:" + mp.getTag() + ", Value #:" + i + " =" + mp.getTag() + ", sValueType = " + mp.getValueType() + ", Size:"
                    + size);
            }
        }
        properties.add(mp);
    }
    
    public void addAttachmentProperties(Attachment a)
    {
        if(MAPIConstants.nodeDebugEnabled)
        {
            System.out.println("[addAttachmentProperties] Attachment index:" + a.getIndex());
            ArrayList properties = a.getProperties();
            for(int i = 0; i < properties.size(); i++)
            {
                MAPIProperty mp = (MAPIProperty)properties.get(i);
                System.out.println("[addAttachmentProperties] Property Tag:" + mp.getTag() + ", Value #:" + i + " =" + mp.getTag() + ", sValueType = " + mp.getValueType() + ", Size:"
                    + size);
            }
        }
        attachmentProperties.add(a);
    }
    
    /**
     * Overwrites every header field at once. sType goes into the inherited path field that getType
     * reads, and the display name is replaced too.
     */
    public void addResources(String sType, String sSubject, String sFrom, String sTo, long lRecDate, long lSendDate, long lSize, String sDisplayName, long lLastModified, String sCC,
        String sBCC)
    {
        subject = sSubject;
        path = sType;
        from = sFrom;
        to = sTo;
        recDate = lRecDate;
        sendDate = lSendDate;
        size = lSize;
        displayName = sDisplayName;
        lastModified = lLastModified;
        cc = sCC;
        bcc = sBCC;
        
        if(MAPIConstants.nodeDebugEnabled)
            System.out.println("addResources sSubject=" + sSubject + ", sType:" + sType + ", cc =" + sCC + ", bcc=" + sBCC);
    }
    
}
