/*
 * Turns a count-prefixed run of fixed-length items from r into one binary stream. The stream gives
 * the count first, re-encoded as bytes, and then each item in turn through its own substream.
 */
package com.ixdaria.sharepoint;

public class FixedMultiStreamReader extends ByteCountingVar implements MultipleVar
{
	private FixedReadState state = FixedReadState.Undefined;
	private FtsUtils source;
	private DataReaderBase r;
	private int il; // single element length
	private int ic; // total element count
	private int inc; // additional items to read
	private DataStream sub; // current substream

	public FixedMultiStreamReader(FtsUtils source, DataReaderBase r, int itemLength) throws java.io.IOException
	{
		this.source = source;
		this.r = r;
		il = itemLength;
		// The item count is read from r up front so it can be replayed as the leading bytes of the
		// stream.
		ic = r.readInt();
		inc = ic;
		// The first substream holds only the encoded count, so the count reaches the caller before
		// any item bytes.
		sub = new ByteArrayDataStream(source, source.encodeInt(ic));
	}

	@Override
	public int read(byte[] b, int off, int len) throws java.io.IOException
	{
		if (state == FixedReadState.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.Stream.readValueBytes] Data already consumed in item base");
		}
		state = FixedReadState.Binary;
		// read bytes from current stream
		if (sub != null)
		{
			// A negative result means the current substream is spent, so the code drops it and
			// moves to the next item.
			int c = sub.read(b, off, len);
			if (c >= 0)
			{
				return c;
			}
			sub = null;
		}
		// read bytes from next stream
		sub = nextItemStream();
		if (sub == null)
		{
			return -1;
		}
		else
		{
			// The recursive call repeats the read on the new substream, skipping over any
			// substream that yields nothing.
			return read(b, off, len);
		}
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}

	private DataStream nextItemStream()
	{
		// inc counts down from the item count. For example, with a count of 3 it hands out three
		// views of il bytes each, and the fourth call returns null so read gives -1.
		if (inc > 0)
		{
			inc--;
			return new LimitedDataStream(r, il);
		}
		return null;
	}
}
