package com.ixdaria.ani.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class represents Mac extended attributes with their keys and values,
 * so they can be transferred as a whole.
 * 
 */
public class MacExtendedAttributes
{
	/**
	 * Written first in the serialized form and checked on read; data that does not start with this
	 * exact string is rejected.
	 */
	private final static String MAC_EXATTR_MAGIC_NUMBER = "TWFjRXh0ZW5kZWRBdHRyaWJ1dGVz";

	/**
	 * Written after the magic string; read accepts any version that VersionUtil.isCompatible
	 * matches against this one.
	 */
	private final static String MAC_EXATTR_VER = "1.0";

	private Map<String, byte[]> attributes;

	/**
	 * Cached serialized form. It is null until first built and is set back to null whenever the
	 * attributes change.
	 */
	private byte[] rawData = null;

	public MacExtendedAttributes()
	{
		attributes = new HashMap<String, byte[]>();
	}

	/**
	 * Reads the extended attributes from the DataInput.
	 * 
	 * @param input the data input to read
	 * @throws IOException
	 */
	public MacExtendedAttributes(DataInput input) throws IOException
	{
		// Leaves the map empty so that read can fill it through add.
		this();
		read(input);
	}

	/**
	 * The method can specify the extended attribute's key and value to the
	 * object. If the key is already in the object, it will be replaced with
	 * the new value.
	 * 
	 * @param key the key for the extended attribute
	 * @param value the value of the extended attribute
	 */
	public void add(String key, byte[] value)
	{
		attributes.put(key, value);
		// The cached bytes no longer match the map, so they must be rebuilt on the next
		// getRawData.
		invalidateRawData();
	}

	/**
	 * The method can remove the extended attribute from the object by giving
	 * the specific key. If the key is not in the object, no action will be
	 * taken.
	 * 
	 * @param key the key for the extended attribute
	 * @return the value for the extended attribute
	 */
	public byte[] remove(String key)
	{
		byte[] value = attributes.remove(key);
		// Removing a key that is absent leaves the cache valid.
		if (value != null)
			invalidateRawData();
		return value;
	}

	/**
	 * The method is to retrieve the key set of the extended attributes from
	 * object.
	 * 
	 * @return the key set for the extended attributes
	 */
	public Set<String> getKeys()
	{
		// Returns a copy, so callers can change it, and write/toString can iterate it, without
		// touching the map.
		return new HashSet<String>(attributes.keySet());
	}

	public int getNumOfAttributes()
	{
		return attributes.size();
	}

	/**
	 * Retrieves the extended attribute value for the key given.
	 * 
	 * @param key the key of the extended attribute
	 * @return the value of the extended attribute
	 */
	public byte[] getValue(String key)
	{
		return attributes.get(key);
	}

	/**
	 * Returns -1 instead of throwing when serializing fails.
	 */
	public long getRawSize()
	{
		try
		{
			return getRawData().length;
		}
		catch (Throwable t)
		{
			return -1;
		}
	}

	/**
	 * With no attributes this returns an empty array: write outputs no header, not even the magic
	 * string.
	 */
	public byte[] getRawData() throws IOException
	{
		updateRawData();

		return rawData;
	}

	private void invalidateRawData()
	{
		rawData = null;
	}

	private void updateRawData() throws IOException
	{
		if (rawData != null)
			return;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try
		{
			// The cache is set only after write succeeds, so a failed write leaves it null and the
			// next call tries again.
			write(dos);

			// Convert the output stream to be an array of byte for the changed
			// data.
			rawData = baos.toByteArray();
		}
		finally
		{
			dos.close();
		}
	}

	/**
	 * Writes the extended attributes to the output.
	 */
	private void write(DataOutput output) throws IOException
	{
		// An empty object serializes to zero bytes, and such bytes cannot be read back, because
		// read requires the magic string.
		if (getNumOfAttributes() <= 0)
			// ensure the object is not empty
			return;

		output.writeUTF(MAC_EXATTR_MAGIC_NUMBER);
		output.writeUTF(MAC_EXATTR_VER);
		// The count must equal the number of key/value pairs written below, since read loops
		// exactly this many times.
		output.writeInt(getNumOfAttributes());

		// Iterate the key list to add the keys as a set for the extended attributes
		String key;
		byte[] value;
		Iterator<String> iter = getKeys().iterator();
		while (iter.hasNext())
		{
			key = iter.next();

			// Store key
			output.writeUTF(key);

			// Store attribute value with its size
			value = getValue(key);
			// Length prefix first, so read knows how many value bytes to take, e.g. a 3-byte value
			// is written as int 3 then the 3 bytes.
			output.writeInt(value.length);
			output.write(value);
		}
	}

	/**
	 * Reads the extended attributes from the input.
	 */
	private void read(DataInput input) throws IOException
	{	
		try
		{
			String tag = input.readUTF();
			if(!MAC_EXATTR_MAGIC_NUMBER.equals(tag))
				throw new IOException("Corrupted Mac Extended Attributes");

			String version = input.readUTF();
			if (!VersionUtil.isCompatible(version, MAC_EXATTR_VER))
				throw new IOException("Incompatible Mac Extended Attributes version");

			// A negative count reads no attributes at all.
			int nSize = input.readInt();
			String key;
			for (int i = 0; i < nSize; i++)
			{
				key = input.readUTF();

				// Retrieve value and its size
				byte[] value = readValue(input, input.readInt());

				// Add extended attribute to the object
				add(key, value);
			}
		}
		catch (Throwable t)
		{
			// Every failure, including bad data and runtime errors, reaches the caller as an
			// IOException carrying only the original message.
			throw new IOException("Fail to read Mac Extended Attributes. Reason=" + t.getMessage());
		}
	}

	/**
	 * Reads an attribute value of the given length from the input in chunks,
	 * so memory grows only with the data actually present.
	 */
	private static byte[] readValue(DataInput input, int nLength) throws IOException
	{
		// A negative length can only come from bad input, so it is refused before any buffer is
		// made.
		if (nLength < 0)
			throw new IOException("Invalid attribute size: " + nLength);

		// The first allocation is capped at 8192 so a huge declared length costs no memory until
		// the bytes really arrive; a short stream fails in readFully.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(nLength, 8192));
		byte[] buf = new byte[8192];
		int nRemaining = nLength;
		while (nRemaining > 0)
		{
			int n = Math.min(nRemaining, buf.length);
			input.readFully(buf, 0, n);
			baos.write(buf, 0, n);
			nRemaining -= n;
		}
		return baos.toByteArray();
	}

	@Override
	public String toString()
	{
		StringBuffer b = new StringBuffer();

		b.append("[MacExtendedAttributes]");

		// Iterate the key list to add the keys as a set for the extended attributes
		String key;
		Iterator<String> iter = getKeys().iterator();
		while (iter.hasNext())
		{
			key = iter.next();

			// Only keys and sizes are listed, never the values.
			b.append("[Attribute:" + key + ", size=" + getValue(key).length + "]");
		}

		return b.toString();
	}

}
