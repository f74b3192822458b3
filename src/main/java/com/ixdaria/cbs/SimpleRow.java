/*
 * A row whose content is a byte array, with an optional RowID. Its serialized form is an int
 * length followed by the bytes, and writeTo writes it while readFrom parses it back. toBytes and
 * content comparison both go through writeTo, so subclasses that extend writeTo also extend the
 * bytes compared. Rows are equal only when both have row ids, the ids are equal and the serialized
 * bytes match.
 */
package com.ixdaria.cbs;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;

import lombok.SneakyThrows;

public class SimpleRow
  implements Row2
{
  private byte[] content;
  private RowID rowId;
  
  public SimpleRow() {}
  
  public SimpleRow(String sContent)
  {
    try
    {
      content = sContent.getBytes("UTF8");
    }
    catch (UnsupportedEncodingException uee)
    {
      throw new RuntimeException("[SimpleRow.init] UnsupportedEncodingException=" + uee.getMessage());
    }
  }
  
  /**
   * Used by clone. The byte array is copied so the clone never shares content, but the RowID
   * object is shared.
   */
  private SimpleRow(RowID pRowId, byte[] pContent)
  {
    rowId = pRowId;
    if (pContent == null)
    {
      content = null;
      return;
    }
    content = new byte[pContent.length];
    System.arraycopy(pContent, 0, content, 0, pContent.length);
  }
  
  @Override
  public RowID getRowId()
  {
    return rowId;
  }
  
  @Override
  public void setRowId(RowID pRowId)
  {
    rowId = pRowId;
  }
  
  /**
   * Reads a length and then exactly that many bytes. A negative length is rejected, and running
   * out of input surfaces as a FileTableException. The row id is left unchanged.
   */
  @Override
  public void readFrom(DataInput input)
    throws FileTableException
  {
    try
    {
      int iSize = input.readInt();
      if (iSize < 0) {
        throw new FileTableException("[IRow.SimpleRow.parse] iSize cannot be smaller than zero.");
      }
      content = new byte[iSize];
      input.readFully(content);
    }
    catch (IOException ioe)
    {
      FileTableException fte = new FileTableException("[IRow.SimpleRow.parse] Unable to parse DataInput.", ioe);
      throw fte;
    }
  }
  
  /**
   * Null content is written as length 0, so after a round trip it comes back as an empty array,
   * not null. For example, "hi" is written as 00 00 00 02 68 69, six bytes.
   */
  public void writeTo(DataOutput output)
    throws FileTableException
  {
    try
    {
      if (content == null)
      {
        output.writeInt(0);
        return;
      }
      output.writeInt(content.length);
      output.write(content);
    }
    catch (IOException ioe)
    {
      FileTableException fte = new FileTableException("[IRow.SimpleRow.write] Unable to write DataOutput.", ioe);
      throw fte;
    }
  }
  
  @Override
  @SneakyThrows
  public final byte[] toBytes()
  {
    try
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
      DataOutputStream baos2 = new DataOutputStream(baos);
      try
      {
        writeTo(baos2);
      }
      finally
      {
        baos2.close();
      }
      byte[] abyte = baos.toByteArray();
      return abyte;
    }
    catch (IOException ioe)
    {
      FileTableException fte = new FileTableException("[IRow.SimpleRow.getBytes] Unable to write DataOutput.", ioe);
      throw fte;
    }
  }
  
  /**
   * Compares the full serialized form, including any subclass fields. Throws for anything that is
   * not a SimpleRow.
   */
  public boolean isContentEqual(Object obj)
  {
    if (!(obj instanceof SimpleRow)) {
      throw new RuntimeException("[SortedFileTable.SimpleRow.isContentEqual] other is not of SimpleRow type!");
    }
    SimpleRow row = (SimpleRow)obj;
    return Arrays.equals(toBytes(), row.toBytes());
  }
  
  /**
   * A row without a row id is never equal to anything, not even itself. An undeclared
   * FileTableException from toBytes is wrapped, and any other exception is rethrown unchanged.
   */
  @Override
  public boolean equals(Object obj)
  {
    try
    {
      if (!(obj instanceof SimpleRow)) {
        return false;
      }
      SimpleRow r = (SimpleRow)obj;
      if ((rowId == null) || (r.rowId == null)) {
        return false;
      }
      return (rowId.equals(r.getRowId())) && (isContentEqual(obj));
    }
    catch (Exception e)
    {
      // toBytes() may throw FileTableException without declaring it
      if (e instanceof FileTableException) {
        throw new RuntimeException("[SortedFileTable.SimpleRow.equals] Unknow FileTableExpt", e);
      }
      throw e;
    }
  }
  
  /**
   * Uses only the row id. This is consistent with equals, because equal rows must share an id.
   */
  @Override
  public int hashCode()
  {
    return (rowId == null) ? 0 : rowId.hashCode();
  }
  
  @Override
  public String toString()
  {
    try
    {
      // MessageFormat turns each doubled single quote into one literal quote around the values.
      String s = "[SortedFileTable.SimpleRow] RowID=''{0}'' Content=''{1}''";
      Object[] oaParam = { rowId == null ? "null" : rowId.getValue(), content == null ? "null" : new String(content, "UTF8") };
      return MessageFormat.format(s, oaParam);
    }
    catch (UnsupportedEncodingException uee)
    {
      throw new RuntimeException("[SimpleRow.toString] UnsupportedEncodingException=" + uee.getMessage());
    }
  }
  
  @Override
  public Object clone()
  {
    return new SimpleRow(rowId, content);
  }
}
