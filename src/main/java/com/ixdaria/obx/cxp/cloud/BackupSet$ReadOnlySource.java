/*
 * Defines a filter of type CUSTOM that includes or excludes paths for the BackupSet it belongs to.
 * getStatus asks the inherited isApplicable whether a path falls under the filter's top directory,
 * passing a local-file-system flag taken from the backup set, and maps the answer to -1, 0 or 1.
 * The backup set reference is passed on to every clone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.ani.util.IFilterable;

public class BackupSet$ReadOnlySource extends AbstractFilter implements Copyable<BackupSet$ReadOnlySource>
{
	final BackupSet backupSet;

	public BackupSet$ReadOnlySource(BackupSet backupSet)
	{
		// The default is named "ReadOnlySource", with no description, and includes matching paths.
		this(backupSet, "ReadOnlySource", "", true);
	}

	public BackupSet$ReadOnlySource(BackupSet backupSet, String name, String description, boolean include)
	{
		super("com.ixdaria.obx.cxp.cloud.BackupSet$ReadOnlySource", generateID(), name, description, "CUSTOM", include, true, true, true, null, false);

		// Final and set once; getStatus reads it on every call, so it must not be null when a
		// non-null path is tested.
		this.backupSet = backupSet;

	}

	@Override
	public String toString()
	{
		return "ReadOnlySource: " + getDetails();
	}

	@Override
	public BackupSet$ReadOnlySource clone()
	{
		// The clone is built around the same backup set, then filled from this source.
		return clone(new BackupSet$ReadOnlySource(backupSet));
	}

	/** Copyable (ListUtil.mergeClones): this source cloned into the matching existing one, as Key.clone(IKey). */
	@Override
	public BackupSet$ReadOnlySource clone(BackupSet$ReadOnlySource other)
	{
		// Fills the given existing source from this one through the inherited Key clone and
		// returns it.
		return (BackupSet$ReadOnlySource) super.clone((IKey) other);
	}

	@Override
	public BackupSet$ReadOnlySource copy(IKey key)
	{
		if (key == null)
		{
			// A null key yields a clone; a key of any other type is rejected.
			return clone();
		}

		if (!(key instanceof BackupSet$ReadOnlySource))
		{
			throw new IllegalArgumentException("[ReadOnlySource.copy] Incompatible type, ReadOnlySource object is required.");
		}

		return copy((BackupSet$ReadOnlySource) key);
	}

	public BackupSet$ReadOnlySource copy(BackupSet$ReadOnlySource key)
	{
		if (key == null)
		{
			return clone();
		}

		// The parent's copy does the work, and the argument itself is returned.
		super.copy(key);

		return key;
	}

	// Returns -1 if not applicable, 0 to include, 1 to exclude
	@Override
	public int getStatus(IFilterable obj, boolean validate)
	{
		String path = obj.getPath();
		if (path != null)
		{
			// The local-file-system rule is only applied when the caller asks for validation and
			// the backup set backs up local files.
			boolean localFS = backupSet.isLocalFilesBackup() && validate;

			if (!isApplicable(path, getTopDir(), localFS))
			{
				return -1;
			}
			else
			{
				// Example: an applicable path with include = true gives 0; with include = false it
				// gives 1.
				return isInclude() ? 0 : 1;
			}
		}
		else
		{
			return -1;
		}

	}

}
