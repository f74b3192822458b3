package com.ixdaria.obc;

/**
 * A size in bytes to choose in a combo box (block size, in-file delta minimum size, CDP network
 * level), with the text the box shows for it.
 */
public class BlockSizeOption
{
	private final long size;
	private final String description;

	public BlockSizeOption(long size, String description)
	{
		this.size = size;
		this.description = description;
	}

	public long getSize()
	{
		return size;
	}

	public long getSizeBytes()
	{
		return size;
	}

	public long getValue()
	{
		return size;
	}

	public String getDescription()
	{
		return description;
	}

	/** Index of the option with the given size, or -1. */
	public static int indexOf(BlockSizeOption[] options, long size)
	{
		if (options == null)
		{
			return -1;
		}
		for (int i = 0; i < options.length; i++)
		{
			if (options[i] != null && options[i].size == size)
			{
				return i;
			}
		}
		return -1;
	}

	public String toString()
	{
		return description;
	}
}
