package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>MovedFiles</b> implements a list of paths that have the same last
 * modification time.
 */
@SortKeys(field = "lLastModified", order = TemporaryTable$SortOrder.ASCEND)
public class ReplicateConfig$MovedFiles implements TableRow<Object>
{

	/**
	 * The last modification time of all the paths in the list.
	 */
	@PersistedField
	private long lLastModified;

	/**
	 * The list of paths with the same last modification time.
	 */
	@PersistedField
	private ArrayList<String> alPaths;

	/**
	 * Default constructor.
	 */
	public ReplicateConfig$MovedFiles()
	{
	}

	/**
	 * Creates a moved paths equivalent to the given arguments.
	 * 
	 * @param lastModified The files' last modified time.
	 * @param paths The paths.
	 */
	public ReplicateConfig$MovedFiles(long lastModified, List<String> paths)
	{
		// The list is copied, so later changes to the caller's list do not affect this object.
		lLastModified = lastModified;
		alPaths       = paths == null ? null : new ArrayList<String>(paths);
	}

	/**
	 * Creates a moved paths object by cloning the given one.
	 * 
	 * @param mps The object to clone.
	 */
	public ReplicateConfig$MovedFiles(ReplicateConfig$MovedFiles mps)
	{
		this(mps.lLastModified, mps.alPaths);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Orders this moved paths with respect to the other by moved time.
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (this == obj)
		{
			return 0;
		} else if (obj instanceof ReplicateConfig$MovedFiles)
		{
			// Orders only by modification time, so two objects with different paths but the same
			// time compare equal.
			return (Long.valueOf(lLastModified).compareTo(Long.valueOf(((ReplicateConfig$MovedFiles) obj).lLastModified)));
		} else
		{
			// Comparing with null or another type throws instead of returning a result.
			throw new RuntimeException("[MovedPaths.compareTo] other is not of MovedPaths type!");
		}
	}

	/**
	 * Returns true if this object and the given one have the same moved time
	 * and list of paths.
	 * 
	 * @param obj The object to which this one will be compared.
	 * 
	 * @return True if this object and the given one have the same moved time
	 *         and list of paths.
	 */
	public boolean isIdentical(Object obj)
	{
		// Equal means the same time and equal path lists; any object of another type throws
		// instead of returning false.
		if (this == obj)
		{
			return true;
		} else if (obj == null)
		{
			return false;
		} else if (compareTo(obj) != 0)
		{
			return false;
		} else if (obj instanceof ReplicateConfig$MovedFiles)
		{
			ReplicateConfig$MovedFiles objMps = (ReplicateConfig$MovedFiles) obj;
			if (!(ListUtil.isEqual(this.alPaths, objMps.alPaths)))
				return false;

			return true;
		} else
		{
			throw new RuntimeException("[MovedPaths.isIdentical] other must be of MovedPaths");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object obj)
	{
		return obj instanceof ReplicateConfig$MovedFiles && isIdentical(obj);
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode()
	{
		return Long.valueOf(lLastModified).hashCode();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return A replicate moved paths object which is logically equivalent to
	 *         this one.
	 */
	public Object clone()
	{
		// Builds the copy through the constructor, so the path list is copied too.
		return new ReplicateConfig$MovedFiles(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("[MovedFiles]");

		sb.append("[").append("lLastModified").append("=").append(lLastModified);
		sb.append("]");

		sb.append("[").append("alPaths").append("=").append(ListUtil.toString(alPaths));
		sb.append("]");

		return sb.toString();
	}
}
