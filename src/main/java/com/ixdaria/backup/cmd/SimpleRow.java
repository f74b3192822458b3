/*
 * Row with a RowID and a byte payload, serialized as a four-byte length followed by the bytes.
 * parse reads that form, and write and getBytes produce it, with null content written as length 0.
 * Two rows are equal only when both ids are non-null and equal and their serialized bytes match;
 * hashCode uses just the id, which keeps it consistent with equals. clone copies the content array
 * and shares the RowID object.
 */
package com.ixdaria.backup.cmd;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;

public class SimpleRow
 implements IRow
{
private byte[] content;
private RowID rowId;

public SimpleRow()
{
}

/**
 * The content array is copied so the clone and the original never share the payload.
 */
private SimpleRow(RowID rowId, byte[] content)
{
    this.rowId = rowId;
    if(content == null)
    {
        this.content = null;
    }
    else
    {
        this.content = new byte[content.length];
        System.arraycopy(content, 0, this.content, 0, content.length);
    }
}

@Override
public RowID getRowId()
{
    return rowId;
}

/**
 * Reads only the payload and leaves rowId untouched. A negative length is rejected, and input
 * shorter than the length fails in readFully and is wrapped.
 */
@Override
public void parse(DataInput in)
 throws FileTableException
{
    try
    {
        int iSize = in.readInt();
        if(iSize < 0)
        {
            throw new FileTableException("[IRow.SimpleRow.parse] iSize cannot be smaller than zero.");
        }

        content = new byte[iSize];
        in.readFully(content);
    }
    catch(IOException ex)
    {
        throw new FileTableException("[IRow.SimpleRow.parse] Unable to parse DataInput.", ex);
    }
}

/**
 * Content {1, 2} writes 00 00 00 02 01 02. Null and empty content both write just 00 00 00 00,
 * which parse reads back as an empty array, not null.
 */
public void write(DataOutput out)
 throws FileTableException
{
    try
    {
        if(content == null)
        {
            out.writeInt(0);
            return;
        }

        out.writeInt(content.length);
        out.write(content);
    }
    catch(IOException ex)
    {
        throw new FileTableException("[IRow.SimpleRow.write] Unable to write DataOutput.", ex);
    }
}

/**
 * Closing the stream flushes it before the bytes are taken. A FileTableException from write is
 * itself an IOException, so it is wrapped once more here.
 */
@Override
public final byte[] getBytes()
 throws FileTableException
{
    try
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        DataOutputStream dos = new DataOutputStream(baos);

        try
        {
            write(dos);
        }
        finally
        {
            dos.close();
        }

        return baos.toByteArray();
    }
    catch(IOException ex)
    {
        throw new FileTableException("[IRow.SimpleRow.getBytes] Unable to write DataOutput.", ex);
    }
}

/**
 * Serialized forms are compared, so null content and empty content count as equal.
 */
public boolean isContentEqual(Object other)
 throws FileTableException
{
    if(!(other instanceof SimpleRow))
    {
        throw new RuntimeException("[SortedFileTable.SimpleRow.isContentEqual] other is not of SimpleRow " +
          "type!");
    }

    // Compare all the bytes of both objects.
    return Arrays.equals(this.getBytes(), ((SimpleRow) other).getBytes());
}

@Override
public boolean equals(Object other)
{
    try
    {
        if(!(other instanceof SimpleRow))
        {
            return false;
        }
        //Compare the rowid of both objects.
        if(this.rowId == null || ((SimpleRow) other).rowId == null)
        {
            return false;
        }
        return (this.rowId.equals(((SimpleRow) other).getRowId()) && this.isContentEqual(other));
    }
    catch(FileTableException expt)
    {
        throw new RuntimeException("[SortedFileTable.SimpleRow.equals] Unknow FileTableExpt", expt);
    }
}

@Override
public int hashCode()
{
    return (rowId == null) ? 0 : rowId.hashCode();
}

/**
 * The doubled quotes in the MessageFormat template print as single quotes, and content is decoded
 * as UTF-8.
 */
@Override
public String toString()
{
    try
    {
        final String sTemplate = "[SortedFileTable.SimpleRow] RowID=''{0}'' Content=''{1}''";
        return MessageFormat.format(sTemplate, (Object[]) new String[] {
          rowId == null ? "null" : rowId.getValue(),
          content == null ? "null" : new String(content, "UTF8")});
    }
    catch(UnsupportedEncodingException e)
    {
        throw new RuntimeException("[SimpleRow.toString] UnsupportedEncodingException=" + e.getMessage());
    }
}

@Override
public Object clone()
{
    return new SimpleRow(rowId, content);
}
} // SimpleRow
