/*
 * Holds a row as an optional RowID plus raw UTF-8 content bytes, and serializes only the content,
 * as a 4-byte length followed by the bytes. parse reads that layout back, getBytes runs write into
 * an in-memory buffer, and content equality builds on those serialized bytes while hashing uses
 * the RowID alone.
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

public class SimpleRow implements IRow
{
	private RowID rowId;
	private byte[] content;

	public SimpleRow()
	{
	}

	public SimpleRow(String rowContent)
	{
		try
		{
			content = rowContent.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException("[SimpleRow.init] UnsupportedEncodingException=" + ex.getMessage());
		}
	}

	private SimpleRow(RowID id, byte[] buf)
	{
		rowId = id;
		if (buf == null)
		{
			content = null;
		}
		else
		{
			// Copying the buffer means a clone never shares its array with the source row.
			content = new byte[buf.length];
			System.arraycopy(buf, 0, content, 0, buf.length);
		}
	}

	public RowID getRowId()
	{
		return rowId;
	}

	public void setRowId(RowID id)
	{
		rowId = id;
	}

	public void parse(DataInput dis) throws ServiceException
	{
		try
		{
			int iSize = dis.readInt();
			// A negative length is refused before allocating; the ServiceException thrown here is
			// itself an IOException, so the catch below wraps it once more.
			if (iSize >= 0)
			{
				content = new byte[iSize];
				dis.readFully(content);
			}
			else
			{
				throw new ServiceException("[IRow.SimpleRow.parse] iSize cannot be smaller than zero.");
			}
		}
		catch (IOException ex)
		{
			throw new ServiceException("[IRow.SimpleRow.parse] Unable to parse DataInput.", ex);
		}
	}

	public void write(DataOutput dos) throws ServiceException
	{
		try
		{
			// Null content is written as length 0, so it parses back as an empty array rather than
			// null.
			if (content == null)
			{
				dos.writeInt(0);
			}
			else
			{
				dos.writeInt(content.length);
				dos.write(content);
			}
		}
		catch (IOException ex)
		{
			throw new ServiceException("[IRow.SimpleRow.write] Unable to write DataOutput.", ex);
		}
	}

	// the ServiceException is passed on without being declared
	public final byte[] getBytes()
	{
		try
		{
			ByteArrayOutputStream   baos = new ByteArrayOutputStream(1024);
			DataOutputStream        dos  = new DataOutputStream(baos);
			try
			{
				// write is virtual, so a subclass adds its own fields to these bytes; its
				// ServiceException is an IOException and is wrapped below.
				write(dos);
			}
			finally
			{
				dos.close();
			}
			return baos.toByteArray();
		}
		catch (IOException ex)
		{
			// rethrowUnchecked never returns; the throw only satisfies the compiler.
			throw rethrowUnchecked(new ServiceException("[IRow.SimpleRow.getBytes] Unable to write DataOutput.", ex));
		}
	}

	public boolean isContentEqual(Object other)
	{
		if (other instanceof SimpleRow)
		{
			SimpleRow simpleRow = (SimpleRow)other;
			// Comparing serialized forms makes null and empty content equal, both being just a
			// zero length prefix.
			return Arrays.equals(getBytes(), simpleRow.getBytes());
		}
		else
		{
			throw new RuntimeException("[SortedFileTable.SimpleRow.isContentEqual] other is not of SimpleRow type!");
		}
	}

	public boolean equals(Object other)
	{
		try
		{
			if (other instanceof SimpleRow)
			{
				SimpleRow simpleRow = (SimpleRow)other;
				if (rowId == null || simpleRow.rowId == null)
				{
					return false;
				}
				else
				{
					return rowId.equals(simpleRow.getRowId()) && isContentEqual(other);
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception ex)
		{
			// getBytes() passes a ServiceException on undeclared
			if (ex instanceof ServiceException)
			{
				throw new RuntimeException("[SortedFileTable.SimpleRow.equals] Unknow FileTableExpt", ex);
			}
			throw ex;
		}
	}

	public int hashCode()
	{
		// Only the RowID is hashed, and equals also requires matching RowIDs, so equal rows share
		// a hash.
		return (rowId == null) ? 0 : rowId.hashCode();
	}

	public String toString()
	{
		try
		{
			return MessageFormat.format("[SortedFileTable.SimpleRow] RowID=''{0}'' Content=''{1}''", (Object[])new String[]{
				(rowId == null) ? "null" : rowId.getValue(),
				(content == null) ? "null" : new String(content, "UTF8")
			});
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException("[SimpleRow.toString] UnsupportedEncodingException=" + ex.getMessage());
		}
	}

	public Object clone()
	{
		return new SimpleRow(rowId, content);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
