package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

/**
 * Set of strings representing exclusion rules, to determine what should and should not be restored when the user
 * perform a selective restore.
 */
public abstract class RestoreExclusionSet
{
	private final HashSet<String> excludedNames = new HashSet<>();
	private final RestoreSet restoreSet;
	private final BackupFile rootFile;
	private final List<BackupFile> backupFiles;
	private final String entityExtType;
	private final String fileExtType;

	/**
	 * Abstract base class.
	 *
	 * @param rs 			current restore set during this restore operation
	 * @param entityFolder  current entity folder containing related files
	 * @param files			files checked against the restore set
	 * @param entityExtType extension type used by the entity files
	 * @param fileExtType	extension type used by type-specific files
	 */
	protected RestoreExclusionSet(RestoreSet rs, BackupFile entityFolder, List<BackupFile> files, String entityExtType, String fileExtType)
	{
		this.restoreSet = rs;
		this.rootFile = entityFolder;
		this.backupFiles = files;
		this.entityExtType = entityExtType;
		this.fileExtType = fileExtType;
		populateExclusions();
	}

	/**
	 * Despite the name, the set holds names that should be restored; isExcluded returns true for
	 * files absent from it. Keys: plain names or last two path segments for selections, "ENTITY-"
	 * name for entities, "ENTITIES" when the whole entity folder matches, and an "X-" prefix for
	 * explicit unselections.
	 */
	private void populateExclusions()
	{
		// Add the names of all files matched by the restore set.
		backupFiles.stream()
				.filter(restoreSet::matches)
				.map(BackupFile::getName)
				.forEach(excludedNames::add);
		ArrayList<RestoreFile> includes = restoreSet.getIncludedFiles();
		ArrayList<RestoreFile> excludes = restoreSet.getExcludedFiles();

		// Selected type-specific files.
		addExclusions(includes, fileExtType, false);

		// Type-specific files that were explicitly unselected.
		addExclusions(excludes, fileExtType, true);

		// The entity folder might match the restore set too
		if (restoreSet.matches(rootFile))
		{
			excludedNames.add("ENTITIES");
		}

		// Selected entities.
		addExclusions(includes, entityExtType, false);

		// Entities that were explicitly unselected.
		addExclusions(excludes, entityExtType, true);
	}

	private void addExclusions(List<RestoreFile> files, String sFileExt, boolean onlyIfSelected)
	{
		// Entries of unselected items get an "X-" prefix.
		Stream<RestoreFile> stream = files.stream().filter(v -> sFileExt.equals(v.getExtType()));
		Stream<String> exclusionStream;
		if (entityExtType.equals(sFileExt))
		{
			exclusionStream = stream.map(BackupFile::getName).map(v -> "ENTITY-" + v);
		}
		else
		{
			// Type-specific files are keyed by their last two path segments so they match the
			// parent path plus name built in isExcluded.
			exclusionStream = stream.map(BackupFile::getFullPath).map(PathUtil::getLastTwoSegments);
		}
		if (onlyIfSelected)
		{
			exclusionStream = exclusionStream.map(v -> "X-" + v);
		}
		exclusionStream.forEach(excludedNames::add);
	}

	public boolean isExcluded(BackupFile file, String sParentPath)
	{
		String sName = file.getName();
		// sFullPath must be built the same way as getLastTwoSegments output, so sParentPath is
		// expected to be a single segment.
		String sFullPath = sParentPath + "/" + sName;

		// If this file was explicitly unselected, then skip it.
		if (excludedNames.contains("X-" + sFullPath))
			return true;

		// If this file was not selected and nor was its parent and nor were any other selected files.
		if (!excludedNames.contains(sParentPath)
			&& !excludedNames.contains(sFullPath)
			&& !excludedNames.contains("ENTITY-" + sName)
			&& (!excludedNames.contains("ENTITIES") || excludedNames.contains("X-ENTITY-" + sName)))
			return true;

		// Otherwise, it should be restored.
		return false;
	}
}
