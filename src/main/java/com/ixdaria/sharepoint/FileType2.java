package com.ixdaria.sharepoint;

/**
 * Kind of an object of a cloud file system. The ordinal is what is stored (the recycle bin's
 * file_system_object_type column, the serialised file records), so the order must not change.
 */
public enum FileType2
{
	DIRECTORY,
	FILE,
	UNKNOWN;

	public boolean isDirectory()
	{
		return this == DIRECTORY;
	}

	public boolean isFolder()
	{
		return isDirectory();
	}

	public boolean isFile()
	{
		return this == FILE;
	}

	/**
	 * The constant stored as the given ordinal; UNKNOWN for any value out of range.
	 */
	public static FileType2 fromValue(int value)
	{
		FileType2[] types = values();
		return value >= 0 && value < types.length ? types[value] : UNKNOWN;
	}

	/** The name the v9 callers (012) use for {@link #fromValue(int)}. */
	public static FileType2 fromOrdinal(int value)
	{
		return fromValue(value);
	}

	/**
	 * The constant of the given name, as a listing's "fsoType" field writes it; UNKNOWN for null
	 * or any other text (case-sensitive, like FileSystemObjectType.parse).
	 */
	public static FileType2 fromName(String name)
	{
		for (FileType2 t : values())
			if (t.name().equals(name))
				return t;
		return UNKNOWN;
	}
}
