/*
 * Message entry whose path is built from its entry id and whose extra string is a Base64
 * serialization of its properties, attachments and recipient lists. writeTo runs twice: first with
 * a null array to measure the size, then into an array of that size. MapiNamedEntry.getContent
 * returns the same Base64 text.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MapiMessageNode extends MapiFolderNode
{
    private String title = "";
    private String sender = "";
    private String body = "";

    private long createdTime;
    private long modifiedTime;
    private long size;
    private long flags;

    private String recipients = "";
    private String copyRecipients = "";

    private ArrayList properties = new ArrayList();
    private ArrayList attachments = new ArrayList();

    /**
     * Starts with empty strings, a null entry id and folder type 0, so getContentClass reports
     * IPF.Note until contentClass is set.
     */
    public MapiMessageNode()
    {
        super("", "", "", "", false, null, 0, "");
    }

    @Override
    public String getPath()
    {
        // Base64 text can contain '/', which would add a path level, so it is swapped for '_'. For
        // example, parent "Inbox" and an id encoding to "ab/c" give "Inbox\ab_c.msg".
        return path + "\\" + Base64Codec.encode(getEntryId().getData()).replace('/', '_') + ".msg";
    }

    public String getTitle()
    {
        return title;
    }

    public long getSize()
    {
        return size;
    }

    public String getBody()
    {
        return body;
    }

    public long getModifiedTime()
    {
        return modifiedTime;
    }

    public String getSender()
    {
        return sender;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public long getFlags()
    {
        return flags;
    }

    @Override
    public String getExtra()
    {
        try
        {
            int iByteSize = getByteSize();
            byte bData[] = new byte[iByteSize];
            // Writes from offset 0 into an array sized by getByteSize. Any IOException is
            // swallowed and an empty string is returned.
            writeTo(bData, 0, iByteSize);

            return Base64Codec.encode(bData);
        }
        catch (IOException e)
        {
        }
        return "";
    }

    public int getByteSize() throws UnsupportedEncodingException
    {
        // The limit is Integer.MAX_VALUE, so nothing constrains this measuring pass. The end
        // offset counted from 0 is the length.
        return writeTo(null, 0, Integer.MAX_VALUE);
    }

    /**
     * Writes the property count and each ExtendedRecord, then the attachment count and each
     * SerializedObjectList, then recipients and copyRecipients. A list element of another type
     * makes its cast throw.
     */
    public int writeTo(byte destinationArray[], int iOffset, int iLen) throws UnsupportedEncodingException
    {
        iOffset = BinaryUtil.writeInt(properties.size(), destinationArray, iOffset, true);
        for (int i = 0; i < properties.size(); i++)
        {
            iOffset = ((ExtendedRecord) properties.get(i)).writeTo(destinationArray, iOffset, iLen);
        }

        iOffset = BinaryUtil.writeInt(attachments.size(), destinationArray, iOffset, true);
        for (int i = 0; i < attachments.size(); i++)
        {
            iOffset = ((SerializedObjectList) attachments.get(i)).serialize(destinationArray, iOffset, iLen);
        }

        iOffset = StringUtil.writeString(recipients, "UTF8", destinationArray, iOffset, true);
        iOffset = StringUtil.writeString(copyRecipients, "UTF8", destinationArray, iOffset, true);
        return iOffset;
    }

}
