/*
 * Restore location whose snapshot getter lazily copies the stored snapshot's id, name, path, type
 * and state into a cached SnapshotInfo.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ShadowRestoreLocation extends RestoreLocation
{

	private TiberoBackupInfo source;
	private boolean flagB;
	private boolean flagC;
	private Map sortedEntries;
	private Map sortedNames;
	private Map indexMap;
	private SnapshotInfo snapshotA;
	private SnapshotInfo snapshot;

	public ShadowRestoreLocation()
	{
		source = null;
		flagB = false;
		flagC = false;
		sortedEntries = new TreeMap();
		sortedNames = new TreeMap();
		indexMap = new HashMap();
		snapshotA = null;
		snapshot = null;
	}

	public final SnapshotInfo getSnapshot()
	{
		// After the first call the copy is reused, so later changes to snapshotA are not seen; the
		// first call needs snapshotA to be non-null.
		if(snapshot != null)
			return snapshot;
		snapshot = new SnapshotInfo(snapshotA.getId(), snapshotA.getName(), snapshotA.getPath(), snapshotA.getType(), snapshotA.getState());
		return snapshot;
	}

}
