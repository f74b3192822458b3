package com.ixdaria.obx.core.restore.file;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local paths a restore has written, in restore order, each with whether it is a folder
 * (FileRestorer adds every restored file or folder to the tracker of its RestoreContext).
 */
public class RestoredFileTracker
{
	private final Map<String, Boolean> restored = new LinkedHashMap<String, Boolean>();

	/** Records a restored local path; a path restored again keeps its first place. */
	public synchronized void add(String localPath, boolean isDir)
	{
		restored.put(localPath, Boolean.valueOf(isDir));
	}

	/** The restored paths so far (path to folder flag), as a copy. */
	public synchronized Map<String, Boolean> getRestoredPaths()
	{
		return Collections.unmodifiableMap(new LinkedHashMap<String, Boolean>(restored));
	}
}
