/*
 * Represents one backup file of a path as a node of a linked tree, keyed by its backup job number
 * as a LongTreeKey and tagged with the file's type string. Entries order by job number, then by
 * type, and createElement hands the tree blank entries tied to the same validator.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.LinkedTreeElement;
import com.ixdaria.cbs.LongTreeKey;
import com.ixdaria.cbs.TreeKey;

import java.util.Collection;

public class DeltaEntry extends LinkedTreeElement
{
	private String type = "";
	final FileBSetValidator validator;

	public DeltaEntry(FileBSetValidator validator)
	{
		super();
		this.validator = validator;
	}

	public DeltaEntry(FileBSetValidator validator, TreeKey myK, TreeKey targetK, DeltaEntry child, Collection y, boolean placeMejustBehindY, String _sType)
	{
		super(myK, targetK, child, y, placeMejustBehindY);
		this.validator = validator;
		type = _sType;
	}

	@Override
	public LinkedTreeElement createElement()
	{
		return new DeltaEntry(validator);
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Anything that is not a DeltaEntry sorts first, with c1 checked before c2, so two foreign
	 * objects give -1. Otherwise the keys, which must be LongTreeKeys, compare as longs: jobs 5
	 * and 3 give 10, jobs 3 and 5 give -10, and equal jobs fall back to String.compareTo on the
	 * types.
	 */
	public int compareEntries(Object c1, Object c2)
	{
		DeltaEntry k1 = null, k2 = null;

		if (c1 instanceof DeltaEntry)
		{
			k1 = (DeltaEntry) c1;
		}

		if (c2 instanceof DeltaEntry)
		{
			k2 = (DeltaEntry) c2;
		}

		if (k1 == null) return -1;
		if (k2 == null) return 1;

		long j1 = ((LongTreeKey) k1.getKey()).getValue();
		long j2 = ((LongTreeKey) k2.getKey()).getValue();

		String sType1 = k1.getType();
		String sType2 = k2.getType();

		if (j1 == j2)
		{
			if(sType1.equals(sType2))
			{
				return 0;
			}
			else
			{
				return sType1.compareTo(sType2);
			}
		}
		else if (j1 > j2)
			return 10; // j1 is larger than j2
		else
			return -10; // j1 is smaller than j2
	}

	/**
	 * Only the key is hashed, so entries for the same job but different types share a hash code.
	 */
	@Override
	public int hashCode()
	{
		return getKey().hashCode();
	}

	@Override
	public int compareTo(Object o)
	{
		int ret = compareEntries(this, o);
		return ret;
	}
}
