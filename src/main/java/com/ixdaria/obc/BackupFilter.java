// Written for this build: in no copy; members from its callers (the filter and CDP screens of
// obc.ui: JOBMFilterPanel, JFilterListPanel, JACBFilterListPanel, JOBMCDPSettingPanel,
// JOBMCDPDialog). The built filters (obx.cxp.obs.Filter, obx.cxp.cloud.AbstractFilter) name these
// values otherwise (isInclude/isOnly) and take other pattern types. As in obc.BackupSet, the
// screens' synonym names share one field: getID = getId, getPath = getTopDir,
// getPatternList = getPatterns, patternType = matchType, includeMatched = includeMode,
// matchDirectory = applyToDir, matchFile = applyToFile.
package com.ixdaria.obc;

import java.util.ArrayList;

/**
 * One named backup filter of a backup set: the patterns (texts) matched in a top directory ("" = all
 * hard disk drives), the match type (END_WITH, ..., CUSTOM for a regular expression), whether the
 * matches are included or excluded, whether the others get the opposite treatment, and whether the
 * filter applies to files and/or directories.
 */
public class BackupFilter
{
	private String id;
	private String name;
	private String topDir;
	private String matchType;
	private boolean includeMode;
	private boolean othersChecked;
	private boolean applyToDir;
	private boolean applyToFile;
	private ArrayList patterns;
	private boolean recursive = true;
	private boolean allVolumes = false;

	public BackupFilter(String id, String name, String topDir, String matchType, boolean includeMode, boolean othersChecked,
		boolean applyToDir, boolean applyToFile, ArrayList patterns)
	{
		this.id = id;
		this.name = name;
		this.topDir = topDir;
		this.matchType = matchType;
		this.includeMode = includeMode;
		this.othersChecked = othersChecked;
		this.applyToDir = applyToDir;
		this.applyToFile = applyToFile;
		this.patterns = patterns != null ? patterns : new ArrayList();
	}

	public String getId() { return id; }
	public String getID() { return id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getTopDir() { return topDir; }
	public void setTopDir(String topDir) { this.topDir = topDir; }
	public String getPath() { return topDir; }
	public void setPath(String path) { this.topDir = path; }

	public String getMatchType() { return matchType; }
	public void setMatchType(String matchType) { this.matchType = matchType; }
	public void setPatternType(String patternType) { this.matchType = patternType; }

	public boolean isIncludeMode() { return includeMode; }
	public void setIncludeMode(boolean includeMode) { this.includeMode = includeMode; }
	public boolean isIncludeMatched() { return includeMode; }
	public void setIncludeMatched(boolean includeMatched) { this.includeMode = includeMatched; }

	public boolean isOthersChecked() { return othersChecked; }
	public void setOthersChecked(boolean othersChecked) { this.othersChecked = othersChecked; }

	public boolean isApplyToDir() { return applyToDir; }
	public void setApplyToDir(boolean applyToDir) { this.applyToDir = applyToDir; }
	public void setMatchDirectory(boolean matchDirectory) { this.applyToDir = matchDirectory; }

	public boolean isApplyToFile() { return applyToFile; }
	public void setApplyToFile(boolean applyToFile) { this.applyToFile = applyToFile; }
	public void setMatchFile(boolean matchFile) { this.applyToFile = matchFile; }

	public ArrayList getPatterns() { return patterns; }
	public void setPatterns(ArrayList patterns) { this.patterns = patterns; }
	public ArrayList getPatternList() { return patterns; }
	public void setPatternList(ArrayList patterns) { this.patterns = patterns; }

	/** Whether the filter reaches into the sub-directories of its top directory. */
	public boolean isRecursive() { return recursive; }
	public void setRecursive(boolean recursive) { this.recursive = recursive; }

	/** Whether the (CDP) filter watches every volume rather than the backup source only. */
	public boolean isAllVolumes() { return allVolumes; }
	public void setAllVolumes(boolean allVolumes) { this.allVolumes = allVolumes; }

	@Override
	public String toString()
	{
		return name;
	}
}
