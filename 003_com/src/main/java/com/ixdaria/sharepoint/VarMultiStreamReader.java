/*
 * Re-encodes a count-prefixed list of length-prefixed items from r as one binary stream. The
 * stream gives the count first, then each item as its length followed by its bytes, with each item
 * built into its own substream.
 */
package com.ixdaria.sharepoint;

public class VarMultiStreamReader extends ByteCountingVar implements MultipleVar
{
	private VarReadState state = VarReadState.Undefined;
	private FtsUtils source;
	private DataReaderBase r;
	private int c; // item count
	private int inc; // additional items to read
	private DataStream sub; // current substream

	public VarMultiStreamReader(FtsUtils source, DataReaderBase r) throws java.io.IOException
	{
		this.source = source;
		this.r = r;
		// The count is read eagerly so it can be replayed as the stream's first bytes.
		c = r.readInt();
		inc = c;
		sub = new ByteArrayDataStream(source, source.encodeInt(c));
	}

	@Override
	public int read(byte[] b, int off, int len) throws java.io.IOException
	{
		if (state == VarReadState.Item)
		{
			throw new RuntimeException("[DataReaderVarMultiple.Stream.readValueBytes] Data already consumed in item base");
		}
		else
		{
			state = VarReadState.Binary;
		}
		// read bytes from current stream
		if (sub != null)
		{
			// This local c is the byte count from the substream, not the item count field.
			int c = sub.read(b, off, len);
			if (c >= 0)
			{
				return c;
			}
			sub = null;
		}
		// read bytes from next stream
		DataStream next = nextItemStream();
		if (next == null)
		{
			return -1;
		}
		else
		{
			// prefix the item bytes with their length
			ReaderBuffer buffer = new ReaderBuffer(source);
			// Each item is read in full before its length is written, so the prefix matches the
			// bytes actually read. With items "ab" and "xyz", the output is the count 2, then 2
			// and ab, then 3 and xyz.
			byte[] ar = next.readAll();
			buffer.writeInt(ar.length);
			buffer.write(ar);
			sub = new ByteArrayDataStream(source, buffer.toByteArray());
			// The recursive call serves the rebuilt substream through the same path.
			return read(b, off, len);
		}
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}

	private DataStream nextItemStream() throws java.io.IOException
	{
		if (inc > 0)
		{
			inc--;
			// The length of each item is read from r just before its bytes, and the view is
			// limited to that length.
			return new LimitedDataStream(r, r.readInt());
		}
		return null;
	}
}
