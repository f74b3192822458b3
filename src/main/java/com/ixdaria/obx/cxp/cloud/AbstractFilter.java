package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;

/*
 * An item takes the status of the applicable filter
 * which has the longest matching top dir to it.
 */
public abstract class AbstractFilter extends Key
{
	protected boolean enabledFlag = true;
	protected boolean checkedFlag = true;
	protected boolean readyFlag = true;

	/**
	 * Debug output is on when debug logging is enabled or when this system property is "true".
	 */
	public static final boolean DEBUG = DebugLog.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.profile.Filter.debug"));

	protected FilterCache filterCache;

	protected AbstractFilter(String templateName,
	                         String filterID,
	                         String filterName,
	                         String filterTopDir,
	                         String filterType,
	                         boolean bInclude,
	                         boolean bOnly,
	                         boolean bApplyToDir,
	                         boolean bApplyToFile,
	                         List patternList,
	                         boolean bMatchItemAgainstFullPath,
	                         boolean bMatchItemAgainstName,
	                         boolean bMatchPatternRecursively)
	{
		// The cache must exist before any setter runs, since most setters reset it.
		super(templateName, false, true);
		initCfv();

		setID(filterID, false);
		setName(filterName);
		setType(filterType);
		setTopDir(filterTopDir);

		setInclude(bInclude);
		setOnly(bOnly);

		setApplyToDir(bApplyToDir);
		setApplyToFile(bApplyToFile);

		setPatternList(patternList);
		setMatchPatternAgainstFullPath(bMatchItemAgainstFullPath);
		setMatchPatternAgainstName(bMatchItemAgainstName);

		setMatchPatternRecursively(bMatchPatternRecursively);
	}

	// The shorter form the BackupSet$ReadOnlySource copies call: name and recursive matching take
	// the value their getters give when none is stored (true).
	protected AbstractFilter(String templateName, String filterID, String filterName, String filterTopDir, String filterType, boolean bInclude, boolean bOnly, boolean bApplyToDir, boolean bApplyToFile, List patternList, boolean bMatchItemAgainstFullPath)
	{
		this(templateName, filterID, filterName, filterTopDir, filterType, bInclude, bOnly, bApplyToDir, bApplyToFile, patternList, bMatchItemAgainstFullPath, true, true);
	}

	protected void initCfv()
	{
		filterCache = new FilterCache(this);
	}

	protected FilterCache getCfv()
	{
		return filterCache;
	}

	// ------------
	// Filter Name
	// ------------

	public String getName()
	{
		// A value of the wrong type reads as an empty string; the boolean getters return false in
		// that case.
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String filterName)
	{
		updateValue("name", filterName);
	}

	// -----------
	// Filter Type
	// -----------

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setType(String filterType)
	{
		updateValue("type", filterType);
		// getStatus reads settings through the cache, so every setter that changes matching must
		// reset it.
		filterCache.reset();
	}

	// ----------
	// Top Level
	// ----------

	public String getTopDir()
	{
		try
		{
			return getStringValue("top-dir");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setTopDir(String filterTopDir)
	{
		updateValue("top-dir", filterTopDir);
		filterCache.reset();
	}

	// ---------------------------------
	// Checking if this filter is include
	// ---------------------------------

	public boolean isInclude()
	{
		try
		{
			return getBooleanValue("include");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setInclude(boolean bInclude)
	{
		updateValue("include", bInclude);
		filterCache.reset();
	}

	// -----------------------------------
	// Checking if this filter is an only filter
	// -----------------------------------

	public boolean isOnly()
	{
		try
		{
			return getBooleanValue("only");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setOnly(boolean bOnly)
	{
		updateValue("only", bOnly);
		filterCache.reset();
	}

	// ------------------------------------
	// Checking if this filter applies to the dir
	// ------------------------------------

	public boolean isApplyToDir()
	{
		try
		{
			return getBooleanValue("apply-dir");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setApplyToDir(boolean bApply2Dir)
	{
		updateValue("apply-dir", bApply2Dir);
		filterCache.reset();
	}

	// -------------------------------------
	// Checking if this filter applies to the file
	// -------------------------------------

	public boolean isApplyToFile()
	{
		try
		{
			return getBooleanValue("apply-file");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setApplyToFile(boolean bApply2File)
	{
		updateValue("apply-file", bApply2File);
		filterCache.reset();
	}

	// --------------
	// Pattern List
	// --------------

	public List<Pattern> getPatternList()
	{
		return getSubKeys((Class)Pattern.class);
	}

	public void setPatternList(List patternList)
	{
		// A null list keeps the current patterns; pass an empty list to clear them.
		if (patternList == null)
		{
			return;
		}

		replaceAllSubKeys(patternList);
		filterCache.reset();
	}

	public Pattern getPattern(String pattern)
	{
		// Returns the first pattern whose text is equal, or null if none is.
		for (Pattern p : getPatternList())
		{
			if (pattern.equals(p.getPattern()))
			{
				return p;
			}
		}

		return null;
	}

	public void addPattern(Pattern pattern)
	{
		if (pattern == null)
		{
			return;
		}

		addSubKey(pattern);
		filterCache.reset();
	}

	public void removePattern(Pattern pattern)
	{
		if (pattern == null)
		{
			return;
		}

		removeSubKeys(pattern);
		filterCache.reset();
	}

	// ----------------
	// Filter Character
	// ----------------

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof AbstractFilter))
		{
			return false;
		}

		AbstractFilter that = (AbstractFilter)o;

		if (!StringUtil.isEqual(this.getID(), that.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getName(), that.getName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getType(), that.getType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getTopDir(), that.getTopDir()))
		{
			return false;
		}

		if (this.isInclude() != that.isInclude())
		{
			return false;
		}

		if (this.isOnly() != that.isOnly())
		{
			return false;
		}

		if (this.isApplyToDir() != that.isApplyToDir())
		{
			return false;
		}

		if (this.isApplyToFile() != that.isApplyToFile())
		{
			return false;
		}

		if (!ListUtil.isEqual(this.getPatternList(), that.getPatternList()))
		{
			return false;
		}

		if (this.isMatchPatternAgainstFullPath() != that.isMatchPatternAgainstFullPath())
		{
			return false;
		}

		if (this.isMatchPatternAgainstName() != that.isMatchPatternAgainstName())
		{
			return false;
		}

		if (this.isMatchPatternRecursively() != that.isMatchPatternRecursively())
		{
			return false;
		}
		return true;
	}

	protected String getDetails()
	{
		return ("ID = " + this.getID() +
		        ", Name = " + this.getName() +
		        ", Type = " + this.getType() +
		        ", Top Dir = " + this.getTopDir() +
		        ", Include = " + this.isInclude() +
		        ", Only = " + this.isOnly() +
		        ", Apply To Dir = " + this.isApplyToDir() +
		        ", Apply To File = " + this.isApplyToFile() +
		        ", Pattern List = [" + ListUtil.toString(this.getPatternList()) + "]" +
		        ", Match Items Against Full Path = " + this.isMatchPatternAgainstFullPath() +
		        ", Match Items Against Name = " + this.isMatchPatternAgainstName() +
		        ", Match Pattern Recursively = " + this.isMatchPatternRecursively());
	}

	@Override
	public abstract String toString();

	@Override
	public abstract AbstractFilter clone();

	// ----------------------------------------------------
	// Checking if the item lies under the given top dir
	// ----------------------------------------------------

	public boolean isApplicable(String item, String topDir, boolean bIgnoreCase)
	{
		// Skip checking if the item is a floppy drive root
		if (item.equalsIgnoreCase("a:\\"))
		{
			return false;
		}

		if (item.equalsIgnoreCase("b:\\"))
		{
			return false;
		}

		// Skip checking if the filter doesn't apply to dir and file
		if ((!isApplyToFile()) && (!isApplyToDir()))
		{
			return false;
		}

		// An empty top dir applies to every item
		if (topDir.equals(""))
		{
			return true;
		}

		String trimmedItem = item;
		String trimmedTopDir = topDir;

		// Drop the trailing separator unless the top dir is a drive root
		if (SystemInfo.isWindows && trimmedTopDir.endsWith("\\"))
		{
			// Example: "C:\data\" becomes "C:\data", but "C:\" stays as is because the drive root
			// needs its separator.
			if ((trimmedTopDir.length() != 3) || (trimmedTopDir.charAt(1) != ':') || (trimmedTopDir.charAt(2) != '\\'))
			{
				trimmedTopDir = trimmedTopDir.substring(0, topDir.length() - 1);
			}
		}

		if (bIgnoreCase)
		{
			trimmedItem = trimmedItem.toLowerCase();
			trimmedTopDir = trimmedTopDir.toLowerCase();
		}

		boolean bApplicable;

		// Check if the item is the top dir or lies under it
		bApplicable = ((trimmedTopDir.length() <= trimmedItem.length())
		               && startWith(trimmedItem, trimmedTopDir, bIgnoreCase));

		if (bApplicable)
		{
			// If the item and the top dir have the same parent dir,
			// they must also have the same base name
			String topDirParentDir = FileUtil.getParentPath(trimmedTopDir);
			String itemParentDir = FileUtil.getParentPath(trimmedItem);
			if ((topDirParentDir != null) && topDirParentDir.equals(itemParentDir))
			{
				String topDirBaseName = FileUtil.getBaseName(trimmedTopDir);
				String itemBaseName = FileUtil.getBaseName(trimmedItem);

				return ((topDirBaseName != null) && topDirBaseName.equals(itemBaseName));
			}
		}
		return bApplicable;
	}

	// ------------------------------------------------------------------
	// Checking if the filter handles the item in the form of file or dir
	// ------------------------------------------------------------------
	//
	// Return values:
	//  -1 if the item is not managed by the Filter
	//   0 if the item is excluded by the Filter
	//   1 if the item is included by the Filter
	//   2 if an include or only Filter applies to the item without matching it

	public int getStatus(FileItem fileItem, boolean bIgnoreCase)
	{
		int iStatus = -1;

		if (fileItem == null)
		{
			return iStatus;
		}

		String sPath = fileItem.getPath();
		boolean bIsDir = fileItem.isDir();

		if (sPath == null)
		{
			return iStatus;
		}

		String sFilename = FileUtil.getBaseName(sPath);

		// ---------------------------------------------------
		// Checking if the path is the top dir with pattern "*"
		// ---------------------------------------------------
		if (StringUtil.isEqualWithCaseOption(sPath, filterCache.getTopDir(), bIgnoreCase))
		{
			for (String sPattern : (List<String>)filterCache.getPatterns())
			{
				if ("*".equals(sPattern))
				{
					if ((!bIsDir) && filterCache.isApplyToFile())
					{
						return filterCache.isInclude() ? 0 : 1;
					}
					else if (bIsDir && filterCache.isApplyToDir())
					{
						return filterCache.isInclude() ? 0 : 1;
					}
				}
			}
		}

		// --------------------
		// For each top dir...
		// --------------------

		for (String sTopDir : (List<String>)filterCache.getTopDirs())
		{
			if (!isApplicable(sPath, sTopDir, bIgnoreCase))
			{
				continue;
			}

			// An include or only filter applies to the item
			if (filterCache.isInclude() || filterCache.isOnly())
			{
				iStatus = 2;
			}

			if (filterCache.getType().equals("CUSTOM"))
			{
				// -------------------------------------------
				// If the filter is specified by regular expression
				// -------------------------------------------
				for (java.util.regex.Pattern regexpPattern : (List<java.util.regex.Pattern>)filterCache.getRegexPatterns())
				{
					if (DEBUG)
					{
						DebugLog.logToFile("[AbstractFilter.getStatus] RegExp checking.... Pattern='" + regexpPattern.pattern() + "'");
					}

					if ((!bIsDir) && (filterCache.isApplyToFile()))
					{
						// If the RegExp pattern matches the item
						Matcher m = regexpPattern.matcher(sFilename);
						if (m.matches())
						{
							return filterCache.isInclude() ? 0 : 1;
						}
						else
						{
							if (DEBUG)
							{
								DebugLog.logToFile("[AbstractFilter.getStatus] RegExp not matched. Pattern='" + regexpPattern.pattern() + "'");
							}
						}
					}

					if (filterCache.isApplyToDir())
					{
						String sSeparator = FileUtil.toSeparatorString(sPath);

						String sParentPath = null;

						// A dir is matched by its own path, a file by its parent path
						if (bIsDir)
						{
							sParentPath = sPath;
						}
						else
						{
							sParentPath = FileUtil.getParentPath(sPath);
						}

						if (isMatchPatternAgainstFullPath())
						{
							// 1. Match the pattern against the full path
							if ((sParentPath != null) &&
							    regexpPattern.matcher(sParentPath).matches())
							{
								return (filterCache.isInclude()) ? 0 : 1;
							}
						}

						if (isMatchPatternAgainstName())
						{
							// 2. Match the pattern against the names in the path below the top dir;
							// only the first level unless matching recursively
							String sTemp = StringUtil.removePrefix(sPath, sTopDir + sSeparator);

							while (sTemp != null)
							{
								if ((isMatchPatternRecursively()) || (!sTemp.contains(sSeparator)))
								{
									if (regexpPattern.matcher(FileUtil.getBaseName(sTemp)).matches())
									{
										return (filterCache.isInclude()) ? 0 : 1;
									}
								}

								sTemp = FileUtil.getParentPath(sTemp);
							}
						}
					}
				}

				// A CUSTOM filter is judged only by its regular expressions; the plain patterns
				// below are never tried for it.
				continue;
			}

			for (String sPattern : (List<String>)filterCache.getPatterns())
			{
				if ((!bIsDir) && filterCache.isApplyToFile())
				{
					if (matches(sFilename, sPattern, bIgnoreCase))
					{
						if (DEBUG)
						{
							DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
							                    "getStatus(File, boolean)",
							                    "sFilename='" + sFilename + "'" +
							                    " sPattern='" + sPattern + "'" +
							                    " ReturnStatus='" + (filterCache.isInclude() ? "0" : "1") + "'");
						}

						return filterCache.isInclude() ? 0 : 1;
					}
				}

				if (filterCache.isApplyToDir())
				{
					// Walks from the item up to the top dir, testing each base name, including the
					// item's own. The top dir's name is never tested. If no parent equals the top
					// dir, the walk ends when the parent path is null.
					String sDirPath = sPath;

					// Check every dir name of the path below the top dir
					while (sDirPath != null)
					{
						if (StringUtil.isEqualWithCaseOption(sDirPath, sTopDir, bIgnoreCase))
						{
							break;
						}

						String sDirName = FileUtil.getBaseName(sDirPath);

						if (matches(sDirName, sPattern, bIgnoreCase))
						{
							if (DEBUG)
							{
								DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
								                    "getStatus(File, boolean)",
								                    "sDirName='" + sDirName + "'" +
								                    " sPattern='" + sPattern + "'" +
								                    " ReturnStatus='" + (filterCache.isInclude() ? "0" : "1") + "'");
							}

							return filterCache.isInclude() ? 0 : 1;
						}

						sDirPath = FileUtil.getParentPath(sDirPath);
					}
				}
			}
		}

		if (iStatus == -1)
		{
			if (DEBUG)
			{
				DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
				                    "getStatus(File, boolean)",
				                    "ReturnStatus='" + iStatus + "'");
			}

			return iStatus;
		}

		if (DEBUG)
		{
			DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
			                    "getStatus(File, boolean)",
			                    "Path='" + sPath + "'" +
			                    " isDir=" + bIsDir + "'" +
			                    " bApply2Dir=" + filterCache.isApplyToDir() + "'" +
			                    " bOnly=" + filterCache.isOnly() + "'" +
			                    " bInclude=" + (filterCache.isInclude() ? "1" : "0") + "'" +
			                    " iStatus=" + iStatus + "'");
		}

		// A dir is left as 2 when the filter does not apply to dirs.
		if (bIsDir && (!filterCache.isApplyToDir()))
		{
			return iStatus;
		}

		if (!bIsDir)
		{
			// An unmatched file under an only filter gets the opposite of what a match would give.
			if (filterCache.isOnly())
			{
				return filterCache.isInclude() ? 1 : 0;
			}

			// An unmatched file is not managed by a filter which is not an only filter
			else
			{
				return -1;
			}
		}
		else
		{
			// An applicable dir that matched nothing is returned as 2.
			return iStatus;
		}
	}

	protected final boolean matches(String sFilename, String sPattern, boolean bIgnoreCase)
	{
		// "*" matches every name, whatever the filter type.
		if ("*".equals(sPattern))
		{
			return true;
		}

		String sPatternWithoutAsterisk;

		if (bIgnoreCase)
		{
			sPattern = sPattern.toLowerCase();
			sFilename = sFilename.toLowerCase();
		}

		// The type is read from the stored setting, not from the cache. Example: START_WITH "tmp*"
		// matches "tmp1.log"; END_WITH "*.log" matches it too; CONTAIN "*mp1*" matches it as well.
		if (getType().equals("START_WITH"))
		{
			sPatternWithoutAsterisk = StringUtil.removeSuffix(sPattern, "*");

			return sFilename.startsWith(sPatternWithoutAsterisk);
		}
		else if (getType().equals("END_WITH"))
		{
			sPatternWithoutAsterisk = StringUtil.removePrefix(sPattern, "*");

			return sFilename.endsWith(sPatternWithoutAsterisk);
		}
		else if (getType().equals("CONTAIN"))
		{
			sPatternWithoutAsterisk = StringUtil.removeSuffix(sPattern, "*");
			sPatternWithoutAsterisk = StringUtil.removePrefix(sPatternWithoutAsterisk, "*");

			return sFilename.contains(sPatternWithoutAsterisk);
		}

		// An unknown type never matches.
		return false;
	}

	// -------------------------------------------------------------------------
	// Get the status of all filters to one item in the form of file or directory
	// -------------------------------------------------------------------------
	//
	// Return values:
	//  -1 if the item is not managed by the Filters
	//   0 if the item is excluded by the Filters
	//   1 if the item is included by the Filters
	//   2 if an include or only Filter applies to the item without matching it

	/**
	 * This filter's status for any filterable entry (the IFilterable form BackupSet.isFiltered calls):
	 * filtered as a FileItem with the same path, directory flag and extension type.
	 */
	public int getStatus(IFilterable item, boolean bIgnoreCase)
	{
		FileItem fileItem = item instanceof FileItem ? (FileItem) item : new FileItem(item.getPath(), item.isDir(), item.getExtType());
		return getStatus(fileItem, bIgnoreCase);
	}

	/**
	 * Any filterable entry (e.g. a Filterable$BasicDirectory): filtered as a FileItem with the same
	 * path, directory flag and extension type.
	 */
	public static int getStatus(List filters, IFilterable item, boolean bIgnoreCase)
	{
		FileItem fileItem = item instanceof FileItem ? (FileItem) item : new FileItem(item.getPath(), item.isDir(), item.getExtType());
		return getStatus(filters, fileItem, bIgnoreCase);
	}

	public static int getStatus(List filters, FileItem fileItem, boolean bIgnoreCase)
	{
		// The item's status comes from the filter whose top dir is longest, as the class comment
		// says; ties keep the earlier filter because the comparison is strict. Example: an
		// excluding filter on "C:\" (length 3) and an including one on "C:\Data" (length 7) both
		// match "C:\Data\a.txt", so the "C:\Data" result wins.
		String sPath = fileItem.getPath();
		int iLongestMatchingTopDirLength = -1;
		int iReturnStatus = -1;

		if (filters != null)
		{
			for (AbstractFilter filter : (List<AbstractFilter>)filters)
			{
				int iStatus = filter.getStatus(fileItem, bIgnoreCase);

				if (DEBUG)
				{
					DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
					                    "getStatus(ArrayList, File, boolean)",
					                    "Path='" + sPath + "'" +
					                    " Filter='" + filter.toString() + "'" +
					                    " TopDir='" + filter.getTopDir() + "'" +
					                    " iStatus='" + iStatus + "'");
				}

				// The length is of the raw top dir setting, not of whichever cached top dir
				// actually matched.
				int iTopDirLength = filter.getTopDir().length();

				if (iStatus == -1)
				{
					continue;
				}

				// Filter applies without matching the item
				if (iStatus == 2)
				{
					// A status of 2 never replaces a 0 or 1 already found, but a later 0 or 1
					// replaces a 2, since the longest length is still -1 at that point.
					if ((iReturnStatus != 0) && (iReturnStatus != 1))
					{
						iReturnStatus = 2;
					}
				}
				else
				// Status is excluding the item
				if (iStatus == 0)
				{
					// If the matching top dir. of the current filter is a longer match
					if (iLongestMatchingTopDirLength < iTopDirLength)
					{
						// Exclude the item
						iLongestMatchingTopDirLength = iTopDirLength;
						iReturnStatus = 0;
					}
				}
				else
				// Status is including the item
				if (iStatus == 1)
				{
					// If the matching top dir. of the current filter is a longer match
					if (iLongestMatchingTopDirLength < iTopDirLength)
					{
						iLongestMatchingTopDirLength = iTopDirLength;
						iReturnStatus = 1;
					}
				}
			}
		}

		if (DEBUG)
		{
			DebugLog.printDebug(AbstractFilter.class.getSimpleName(),
			                    "getStatus(ArrayList, File, boolean)",
			                    "Path='" + sPath + "'" +
			                    " ReturnStatus='" + iReturnStatus + "'");
		}

		return iReturnStatus;
	}

	// ------------------------------------------------------------------
	// Checking if any filter may apply to the children of a directory
	// ------------------------------------------------------------------

	public static boolean isChildRelevant(List filters, String sPath)
	{
		return isChildRelevant(filters, new File(sPath));
	}

	public static boolean isChildRelevant(List filters, File file)
	{
		boolean bChildRelevant = false;

		for (AbstractFilter filter : (List<AbstractFilter>)filters)
		{
			// Case is ignored exactly when running on Windows.
			bChildRelevant = filter.isChildRelevant(file.getAbsolutePath(),
			                                        SystemInfo.isWindows,
			                                        file.isDirectory());

			if (bChildRelevant)
			{
				break;
			}
		}

		return bChildRelevant;
	}

	/**
	 * Only dirs can have relevant children, and only under an include or only filter.
	 */
	public boolean isChildRelevant(String sPath, boolean bIgnoreCase, boolean bIsDir)
	{
		if (SystemInfo.isWindows && (sPath.length() == 3))
		{
			char[] sCharSet = sPath.toCharArray();
			if (
			    (sCharSet[1] == ':') && (sCharSet[2] == '\\') &&
			    ((sCharSet[0] == 'a') || (sCharSet[0] == 'A') || (sCharSet[0] == 'b') || (sCharSet[0] == 'B'))
			)
			{
				// Skip checking if the item is a floppy drive root
				return false;
			}
		}

		// Always skip checking if the item is a file
		if (!bIsDir)
		{
			return false;
		}

		String sTopDir = null;
		if (bIgnoreCase)
		{
			sPath = sPath.toLowerCase();
			sTopDir = getTopDir().toLowerCase();
		}
		else
		{
			sTopDir = getTopDir();
		}

		boolean bChildRelevant = false;
		// This is a plain string prefix test in either direction: the path lies under the top dir,
		// or the top dir lies under the path. So "C:\data" also counts for "C:\database".
		if (sPath.startsWith(sTopDir) || sTopDir.startsWith(sPath))
		{
			bChildRelevant = (isInclude() || isOnly());
		}

		return bChildRelevant;
	}

	// ---------------------------
	// Get available new filter name
	// ---------------------------

	public static String getAvailableFilterName(List filters, String sFilterNamePrefix)
	{
		int iIndex = -1;

		for (AbstractFilter filter : (List<AbstractFilter>)filters)
		{
			String sFilterName = filter.getName();
			if (sFilterName.startsWith(sFilterNamePrefix))
			{
				// Get the index of the filter name
				String sSuffix = sFilterName.substring(sFilterNamePrefix.length());
				try
				{
					int iTemp = Integer.parseInt(sSuffix);

					// Find the greatest index number
					if (iTemp > iIndex)
					{
						iIndex = iTemp;
					}
				}
				catch (NumberFormatException e)
				{}
			}
		}

		return sFilterNamePrefix + (++iIndex); // Returns the next index
	}

	public boolean isMatchPatternAgainstFullPath()
	{
		try
		{
			// The match settings default to true when they are absent or of the wrong type.
			return getBooleanValue("match-fullpath", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setMatchPatternAgainstFullPath(boolean b)
	{
		updateValue("match-fullpath", b);
		filterCache.reset();
	}

	public boolean isMatchPatternAgainstName()
	{
		try
		{
			return getBooleanValue("match-name", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setMatchPatternAgainstName(boolean b)
	{
		updateValue("match-name", b);
		filterCache.reset();
	}

	public boolean isMatchPatternRecursively()
	{
		try
		{
			return getBooleanValue("match-recursive", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setMatchPatternRecursively(boolean b)
	{
		updateValue("match-recursive", b);
		filterCache.reset();
	}

	// Checks if the path or any of its parent paths equals the top dir
	private boolean startWith(String path, String topDir, boolean bIgnoreCase)
	{
		String nextPath;

		if (path == null)
		{
			return false;
		}

		if (topDir == null)
		{
			return false;
		}

		if (SystemInfo.isWindows)
		{
			if (StringUtil.isEqualWithCaseOption(path, topDir, bIgnoreCase))
			{
				return true;
			}
			// If path is 'c:\' and topDir is like 'C:'
			nextPath = path;
			if (
			    (nextPath.length() == 3) &&
			    (nextPath.charAt(1) == ':') &&
			    (nextPath.charAt(2) == '\\') &&
			    (topDir.length() == 2) &&
			    (topDir.charAt(1) == ':')
			)
			{
				return StringUtil.isEqualWithCaseOption(path, topDir + File.separator, bIgnoreCase);
			}
		}
		else if (SystemInfo.isMacOs)
		{
			if (StringUtil.isEqualWithCaseOption(path, topDir, bIgnoreCase))
			{
				return true;
			}
		}
		else if (StringUtil.isEqualWithCaseOption(path, topDir, bIgnoreCase))
		{
			return true;
		}

		nextPath = FileUtil.getParentPath(path);
		if (startWith(nextPath, topDir, bIgnoreCase))
		{
			return true;
		}
		return false;
	}

	@Override
	public AbstractFilter copy(IKey obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Any other key type is rejected with an IllegalArgumentException; a null key yields a
		// clone.
		if (!(obj instanceof AbstractFilter))
		{
			throw new IllegalArgumentException("[AbstractFilter.copy] Incompatible type, AbstractFilter object is required.");
		}

		return copy((AbstractFilter)obj);
	}

	public AbstractFilter copy(AbstractFilter obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Settings and flags flow from this filter into the given one, which is then returned.
		super.copy(obj);

		obj.enabledFlag = enabledFlag;
		obj.checkedFlag = checkedFlag;
		obj.readyFlag = readyFlag;

		return obj;
	}

	public IKey copy_2(IKey obj)
	{
		return copy(obj);
	}
}
