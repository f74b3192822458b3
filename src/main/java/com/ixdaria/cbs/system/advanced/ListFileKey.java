// Written for this build (in no copy): the key of the temporary listing table that
// system.advanced.Index fills while it browses a server folder (getListFilesDB, initListFilesBlockDB):
// a directory flag and the child's name, ordered "directory flag, then name" as the caller's comment
// says (folders before files). The stored form is one flag byte and the UTF-8 name, on the built
// IBptree$SimpleKey pattern.
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.nio.charset.StandardCharsets;

public class ListFileKey implements IBptree$IKey
{
	private boolean directory;
	private String name;

	/** For the table, which makes keys by reflection and fills them through parseBytes. */
	public ListFileKey()
	{
	}

	public ListFileKey(boolean directory, String name)
	{
		this.directory = directory;
		this.name = name;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public ByteStream getBytes()
	{
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		byte[] buf = new byte[nameBytes.length + 1];
		buf[0] = (byte) (directory ? 1 : 0);
		System.arraycopy(nameBytes, 0, buf, 1, nameBytes.length);
		ByteStream ab = new ByteStream(buf, 0, buf.length);
		ab.setDataSize(buf.length);
		return ab;
	}

	@Override
	public int parseBytes(byte[] buffer, int offset, int size)
	{
		directory = buffer[offset] != 0;
		name = new String(buffer, offset + 1, size - 1, StandardCharsets.UTF_8);
		return offset + size;
	}

	@Override
	public IBptree$IKey copy()
	{
		return new ListFileKey(directory, name);
	}

	@Override
	public int compareTo(IBptree$IKey other)
	{
		// As IBptree$SimpleKey: a key of another type sorts before this one.
		if (!(other instanceof ListFileKey))
		{
			return 1;
		}
		ListFileKey o = (ListFileKey) other;
		if (directory != o.directory)
		{
			return directory ? -1 : 1;
		}
		if (name == null)
		{
			return o.name == null ? 0 : -1;
		}
		return o.name == null ? 1 : name.compareTo(o.name);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ListFileKey && compareTo((ListFileKey) other) == 0;
	}

	@Override
	public int hashCode()
	{
		return (name == null ? 0 : name.hashCode()) * 31 + (directory ? 1 : 0);
	}
}
