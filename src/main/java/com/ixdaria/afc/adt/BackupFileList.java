// Written for this build: the v7 (010) name of the sorted list cbs.RepBSetList ("SortedList"); joined as a thin subclass with its constructors and default-comparator names.
package com.ixdaria.afc.adt;

import com.ixdaria.cbs.RepBSetList;

import java.util.Collection;
import java.util.Comparator;

public class BackupFileList extends RepBSetList
{
	/**
	 * The list's default order: RepBSetList's string comparator (the callers that use it keep strings:
	 * backup-set keys, host names).
	 */
	public static final Comparator DEFAULT_COMPARATOR = RepBSetList.stringComparator;
	/** DEFAULT_COMPARATOR under the name the other callers use. */
	public static final Comparator DEFAULT_MODE = DEFAULT_COMPARATOR;

	public BackupFileList(Comparator comparator) { super(comparator); }

	public BackupFileList(Collection col, Comparator comparator) { super(col, comparator); }

	public BackupFileList(Collection col, Comparator comparator, int cInitialCapacity) { super(col, comparator, cInitialCapacity); }
}
