package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.DebugLog;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public abstract class M365Filter extends AbstractFilter implements Constant
{
	/**
	 * If this flag is set to <b>true</b>, debug log will be logged.<br/>
	 */
	public static final boolean DEBUG = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.M365Filter.debug"));

	protected M365Filter(String ID, String name, String description, String notes, String topDirVirtual, String targetType, String type, boolean isInclude, boolean isRecursive, boolean isMatchedFullPath, boolean isMatchedPathCaseIgnored,
						 List<Pattern> patternList)
	{
		super(ID, name, description, notes, type, isInclude, isRecursive, isMatchedFullPath, isMatchedPathCaseIgnored, patternList, true, true, true);

		// Both setters call cfv.refresh(), so cfv must already exist when the constructor reaches
		// here.
		setTopDirVirtual(topDirVirtual);
		setTargetType(targetType);
	}

	/**
	 * These four values are exactly those getTopDir accepts.
	 */
	public static boolean isTopDataNodeTargetType(String targetType)
	{
		return "USERS".equals(targetType)
				|| "GROUPS".equals(targetType)
				|| "PUBLIC_FOLDERS".equals(targetType)
				|| "SITE_COLLECTIONS".equals(targetType);
	}

	/**
	 * Only the four top data node target types are accepted. Any other value, null included,
	 * throws.
	 */
	public static String getTopDir(String targetType)
	{
		if("USERS".equals(targetType))
		{
			return "Office 365/Users";
		}
		else if("GROUPS".equals(targetType))
		{
			return "Office 365/Groups";
		}
		else if("PUBLIC_FOLDERS".equals(targetType))
		{
			return "Office 365/Public Folders";
		}
		else if("SITE_COLLECTIONS".equals(targetType))
		{
			return "Office 365/Site Collections";
		}

		throw new IllegalArgumentException("[M365Filter.getTopDir] Invalid target type: " + targetType);
	}

	/**
	 * True only when filter is an include filter and another include M365Filter has the same
	 * target type. Null entries and entries with the same ID, including filter itself, are
	 * skipped.
	 */
	public static boolean hasSameTargetIncludeFilter(M365Filter filter, List<? extends AbstractFilter> filters)
	{
		if(filter == null || !filter.isInclude() || filters == null || filters.isEmpty())
		{
			return false;
		}

		String targetType = filter.getTargetType();

		for(AbstractFilter f : filters)
		{
			if(f == null || StringUtil.isEqual(f.getID(), filter.getID()))
			{
				continue;
			}

			if(f instanceof M365Filter
					&& f.isInclude()
					&& StringUtil.isEqual(((M365Filter) f).getTargetType(), targetType))
			{
				// Has another filter which is with target type specification and is include filter
				return true;
			}
		}

		return false;
	}

	@Override
	protected void initCfv()
	{
		cfv = new M365Filter$CachedFilterValues(this);
	}

	@Override
	@JsonIgnore
	protected M365Filter$CachedFilterValues getCfv()
	{
		return (M365Filter$CachedFilterValues) cfv;
	}

	/**
	 * Get the virtual top dir of the filter
	 *
	 * @return Virtual top dir of the filter
	 */
	public String getTopDirVirtual()
	{
		try
		{
			return getStringValue("top-dir-virtual");
		}
		catch(SettingException$InvalidValueTypeExpt ivte) {}

		// A wrongly typed value reads as an empty string.
		return "";
	}

	/**
	 * Set the virtual top dir of the filter.
	 *
	 * @param topDirVirtual Virtual top dir of the filter
	 */
	public void setTopDirVirtual(String topDirVirtual)
	{
		updateValue("top-dir-virtual", topDirVirtual);
		cfv.refresh();
	}

	public String getTargetType()
	{
		try
		{
			// A missing or wrongly typed value reads as FILES_OR_FOLDERS.
			return getStringValue("target-type", "FILES_OR_FOLDERS");
		}
		catch(SettingException$InvalidValueTypeExpt ivte) {}

		return "FILES_OR_FOLDERS";
	}

	public void setTargetType(String targetType)
	{
		updateValue("target-type", targetType);
		cfv.refresh();
	}

	/**
	 * Returns -1 when not applicable. When filtered, it returns 0 for an include filter and 1 for
	 * an exclude filter. When applicable but not filtered, it returns the opposite value only for
	 * an "only" filter and -1 otherwise.
	 */
	@Override
	public int getStatus(IFilterable target, boolean isMatchedLogicalPathMirrored)
	{
		String methodName = "getStatus";

		if(target == null)
		{
			logDebug(methodName, "Not applicable, filterable is null");

			return -1;
		}

		String sPath = target.getPath();

		if(sPath == null)
		{
			logDebug(methodName, "Not applicable, sPath is null");

			return -1;
		}

		if(isSharePointHiddenPath(sPath))
		{
			logDebug(methodName, "Not applicable, SharePoint hidden path. sPath=" + sPath);

			return -1;
		}

		if(isMatchedLogicalPathMirrored)
		{
			sPath = sPath.toLowerCase();
		}

		boolean isTestedOnce = false;

		// The first applicable top dir that filters the target decides the result. Top dirs that
		// are not applicable are skipped.
		for(String sTopDir : getCfv().getTopDirs())
		{
			if(!isApplicable(sPath, sTopDir, isMatchedLogicalPathMirrored))
			{
				continue;
			}

			isTestedOnce = true;

			/* Check whether the specified IFilterable object is filtered. */
			if(isFiltered(target, sTopDir, isMatchedLogicalPathMirrored))
			{
				logDebug(methodName, "Filtered. sPath=" + sPath + ", sTopDir=" + sTopDir);

				return getCfv().isInclude() ? 0 : 1;
			}
		}

		if(!isTestedOnce)
		{
			logDebug(methodName, "Not applicable, no applicable top dir. sPath=" + sPath);

			return -1;
		}

		if(isOnly())
		{
			if(getCfv().isInclude())
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return -1;
		}
	}

	@Override
	public boolean isApplicable(String sPath, String sTopDir, boolean isMatchedLogicalPathMirrored)
	{
		String methodName = "isApplicable";

		if(isSharePointHiddenPath(sPath))
		{
			logDebug(methodName, "Not applicable, SharePoint hidden path. sPath=" + sPath + ", sTopDir=" + sTopDir);

			return false;
		}

		if(isMatchedLogicalPathMirrored)
		{
			sPath = sPath.toLowerCase();
			sTopDir = sTopDir.toLowerCase();
		}

		// The "/" boundary keeps "Office 365/UsersX" from matching top dir "Office 365/Users".
		if(sPath.equals(sTopDir) || sPath.startsWith(sTopDir + "/"))
		{
			// When not recursive, the path must sit exactly one level below the top dir. For top
			// "A/B", "A/B/C" gives 3 - 2 = 1 and is applicable, "A/B/C/D" is not, and "A/B" itself
			// gives 0 and is not.
			if(!isMatchPatternRecursively())
			{
				String[] tokensOfDir = StringUtil.split(sTopDir, "/");
				String[] tokensOfPath = StringUtil.split(sPath, "/");

				if(tokensOfPath.length - tokensOfDir.length != 1)
				{
					logDebug(methodName, "Not applicable by non-recursive setting. sPath=" + sPath + ", sTopDir=" + sTopDir);

					return false;
				}
			}

			// Deselected dirs and everything beneath them are excluded, using the same "/"
			// boundary.
			for(String sDeselectedDir : getCfv().getDeselectedDirs())
			{
				if(isMatchedLogicalPathMirrored)
				{
					sDeselectedDir = sDeselectedDir.toLowerCase();
				}

				if(sPath.equals(sDeselectedDir) || sPath.startsWith(sDeselectedDir + "/"))
				{
					logDebug(methodName, "Not applicable due to being deselected. sPath=" + sPath + ", sTopDir=" + sTopDir + ", sDeselectedDir=" + sDeselectedDir);

					return false;
				}
			}

			logDebug(methodName, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);

			return true;
		}
		else
		{
			logDebug(methodName, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);

			return false;
		}
	}

	private boolean isSharePointHiddenPath(String sPath)
	{
		return sPath != null && sPath.startsWith("Office 365/Site Collections/") && FolderType.isHiddenPath(sPath);
	}

	/**
	 * The last path component is parsed as a folder type, and only LIST_ITEM counts.
	 */
	private boolean isSharePointListFileItemPath(String sPath)
	{
		if(sPath != null && sPath.startsWith("Office 365/Site Collections/"))
		{
			return FolderType.parseFolderTypeByFolderName(FileUtil.getName(sPath)) == FolderType.LIST_ITEM;
		}

		return false;
	}

	/**
	 * Generation needs all of the following: an exclude filter on FILES_OR_FOLDERS, full-path
	 * matching, a CUSTOM pattern type, and exactly one regex of the form ^(?!X$).*.
	 */
	private boolean shouldAutoGenerateNegativePatterns()
	{
		return this instanceof M365ExcludeFilter
				&& "FILES_OR_FOLDERS".equals(getTargetType())
				&& isMatchPatternAgainstFullPath()
				&& cfv.getPatternType().equals("CUSTOM")
				&& cfv.getRegexPatterns().size() == 1
				&& cfv.getRegexPatterns().getFirst().pattern().startsWith("^(?!")
				&& cfv.getRegexPatterns().getFirst().pattern().endsWith("$).*");
	}

	/**
	 * Builds one negative-lookahead pattern per leading segment of the path inside primary. Each
	 * pattern is compiled, and any that fails is left out, so the list may be shorter than the
	 * segment count or empty. Segments are inserted as raw regex text.
	 */
	private List<java.util.regex.Pattern> generateNegativePatterns(String primary)
	{
		// e.g. given: ^(?!Data/secret$).*
		String sPart = primary.substring(primary.indexOf("^(?!") + "^(?!".length(), primary.lastIndexOf("$).*")); // Data/secret
		String[] entries = sPart.split("/"); // [Data, secret]
		List<java.util.regex.Pattern> result = new ArrayList<>();
		StringBuilder storage = new StringBuilder();
		logDebug("generateNegativePatterns", "[Start] Generate patterns");
		for(int i = 0; i < entries.length; i++)
		{
			if(i > 0)
				storage.append("/");
			storage.append(entries[i]);
			String sRegex = "^(?!" + storage + "$).*"; // ^(?!Data$).*, ^(?!Data/secret$).*
			try
			{
				result.add(java.util.regex.Pattern.compile(sRegex));
				logDebug("generateNegativePatterns", sRegex);
			}
			catch(Exception ex)
			{
				// Patterns that do not compile are skipped and only logged
				logDebug("generateNegativePatterns", "  Skipped pattern: " + sRegex);
			}
		}
		logDebug("generateNegativePatterns", "[End] Generate patterns");

		return result;
	}

	protected boolean isFiltered(IFilterable target, String sTopDir, boolean isMatchedLogicalPathCaseIgnored)
	{
		String methodName = "isFiltered";

		String sPath = target.getPath();

		// The top dir itself is filtered as soon as any pattern value is exactly "*", whatever the
		// pattern type.
		if(StringUtil.isEqual(sPath, sTopDir, isMatchedLogicalPathCaseIgnored))
		{
			for(String sPattern : cfv.getPatternValues())
			{
				if("*".equals(sPattern))
				{
					logDebug(methodName, "Top dir filtered by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath);

					return true;
				}
			}
		}

		final boolean isOffice365SiteCollectionsPath = sPath.startsWith("Office 365/Site Collections/");

		/*
		Filter mode:
		>> If it detects that the filter should be auto-generated negative patterns
			>> It checks whether ALL the generated patterns match the path against full path. If yes, it will be filtered;
			otherwise, it is not filtered.

		>> If not in above mode:
		>> Mode for regex custom
			>> It checks if directory path is filtered against any of the custom patterns.
			>> If the pattern is match against full path, it will return TRUE if the directory path matches the regex.
			>> If the pattern is match against name, it will go through all directory and sub-directories to check whether it should be filtered.
				>>> If the directory matches the regex, it will be filtered.
	
		>> Mode for other pattern types
			>> Loop through the pattern list to check whether the path should be filtered
		*/

		if(shouldAutoGenerateNegativePatterns())
		{
			logDebug(methodName, "Auto generate negative filter.");
			// The path counts as filtered only if it matches every generated pattern. For
			// "^(?!Data/secret$).*", the paths "Data" and "Data/secret" fail one pattern and stay
			// unfiltered, while "Other" and "Data/secret/x" are filtered. An empty pattern list
			// filters every path.
			for(java.util.regex.Pattern fp : generateNegativePatterns(cfv.getRegexPatterns().getFirst().pattern()))
			{
				Matcher m = fp.matcher(sPath);
				if(!m.matches())
				{
					logDebug(methodName, "Not filtered by regex. sTopDir=" + sTopDir + ", sPath=" + sPath + ", pattern=" + fp.pattern());
					return false;
				}
			}

			logDebug(methodName, "Filtered by regex. sTopDir=" + sTopDir + ", sPath=" + sPath);
			return true;
		}
		else
		{
			logDebug(methodName, "Do not auto generate negative filter.");
			// Path to test on pattern
			final String sDirPath;
			// Directories are tested themselves; files and SharePoint list items are tested by their parent directory
			if(target.isDir() && !isSharePointListFileItemPath(sPath))
			{
				sDirPath = sPath;
			}
			else
			{
				sDirPath = FileUtil.getParent(sPath);
			}

			if(cfv.getPatternType().equals("CUSTOM"))
			{
				// Custom filter: check path against regex
				for(java.util.regex.Pattern out : cfv.getRegexPatterns())
				{
					// In full-path mode the regex is matched against sDirPath, which for files and
					// list items is the parent path.
					if(isMatchPatternAgainstFullPath())
					{
						// Patterns could match against the whole path instead of just the name component.
						Matcher m = out.matcher(sDirPath);
						if(m.matches())
						{
							logDebug(methodName, "Filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath + ", pattern=" + out.pattern());
							return true;
						}
					}

					if(isMatchPatternAgainstName())
					{
						// Walks from sDirPath up through its parents until FileUtil.getParent
						// returns null. When not recursive, only a path with no "/" is tested. For
						// top dir "T" and sDirPath "T/a/b", a recursive walk tests "b" then "a",
						// and a non-recursive one tests only "a".
						String sTmpDirPath = StringUtil.lTrim(sDirPath, sTopDir + "/");

						while(sTmpDirPath != null)
						{
							if(isMatchPatternRecursively() || !sTmpDirPath.contains("/"))
							{
								String sDirName = FileUtil.getName(sTmpDirPath);

								// Under site collections, only names carrying a folder-type prefix
								// are tested, and then without the prefix. A name without a prefix
								// never matches here.
								if(isOffice365SiteCollectionsPath)
								{
									String sPrefixRemovedDirName = FolderType.removePrefix(sDirName);

									if(!sPrefixRemovedDirName.equals(sDirName) && out.matcher(sPrefixRemovedDirName).matches())
									{
										logDebug(methodName, "Filtered by regex. sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", pattern=" + out.pattern());

										return true;
									}
								}
								else
								{
									if(out.matcher(sDirName).matches())
									{
										logDebug(methodName, "Filtered by regex. sTopDir=" + sTopDir + ", sDirName=" + sDirPath + ", pattern=" + out.pattern());

										return true;
									}
								}
							}

							sTmpDirPath = FileUtil.getParent(sTmpDirPath);
						}
					}
				}

				logDebug(methodName, "Not filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath);

				return false;
			}
			else // Other pattern types
			{
				for(String sPattern : cfv.getPatternValues())
				{
					String sTmpDirPath = StringUtil.lTrim(sDirPath, sTopDir + "/");

					while(sTmpDirPath != null)
					{
						if(isMatchPatternRecursively() || !sTmpDirPath.contains("/"))
						{
							String sDirName = FileUtil.getName(sTmpDirPath);

							if(isOffice365SiteCollectionsPath)
							{
								String sPrefixRemovedDirName = FolderType.removePrefix(sDirName);

								if(!sPrefixRemovedDirName.equals(sDirName) && matches(sPrefixRemovedDirName, sPattern, isMatchedLogicalPathCaseIgnored))
								{
									logDebug(methodName, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", sPattern=" + sPattern);

									return true;
								}
							}
							else
							{
								if(matches(sDirName, sPattern, isMatchedLogicalPathCaseIgnored))
								{
									logDebug(methodName, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirName=" + sDirName + ", sPattern=" + sPattern);

									return true;
								}
							}
						}

						sTmpDirPath = FileUtil.getParent(sTmpDirPath);
					}
				}

				logDebug(methodName, "Not filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirPath=" + sDirPath);

				return false;
			}
		}
	}

	/**
	 * Records the virtual dir as applicable or irrelevant according to the scope. Scope and type
	 * combinations not listed here leave it unrecorded.
	 */
	public void processVirtualDir(String sVdirLogicalPath, String sVdirVirtualPath, M365Filter$VirtualDirType type)
	{
		String methodName = "processVirtualDir";

		M365Filter$Scope scope = getCfv().getScope();

		logDebug(methodName, "scope=" + scope + ", sPath=" + sVdirLogicalPath + ", sVirtualPath=" + sVdirVirtualPath + ", type=" + type);

		if(M365Filter$VirtualDirType.ONEDRIVE == type)
		{
			if(M365Filter$Scope.USERS == scope
					|| M365Filter$Scope.USER == scope && sVdirLogicalPath.startsWith(getTopDir() + "/"))
			{
				// Add to applicable onedrive virtual dirs
				getCfv().addApplicableVirtualDir(sVdirVirtualPath);
			}
			else if(M365Filter$Scope.USER_PERSONAL_SITE == scope || M365Filter$Scope.SITE_COLLECTIONS == scope)
			{
				// Add to irrelevant virtual dirs
				getCfv().addIrrelevantVirtualDir(sVdirVirtualPath);
			}
		}
		else if(M365Filter$VirtualDirType.PERSONAL_SITE == type)
		{
			if(M365Filter$Scope.USERS == scope
					|| M365Filter$Scope.USER == scope && sVdirLogicalPath.startsWith(cfv.getTopDirLogical() + "/"))
			{
				// Add to applicable personal site virtual dirs
				getCfv().addApplicableVirtualDir(sVdirVirtualPath);
			}
			else if(M365Filter$Scope.SITE_COLLECTIONS == scope)
			{
				// Add to irrelevant virtual dirs
				getCfv().addIrrelevantVirtualDir(sVdirVirtualPath);
			}
		}
		else if(M365Filter$VirtualDirType.GROUP_SITE == type
				|| M365Filter$VirtualDirType.GROUP_PRIVATE_CHANNEL_SITE == type)
		{
			if(M365Filter$Scope.GROUPS == scope
					|| (M365Filter$Scope.GROUP == scope && sVdirLogicalPath.startsWith(getTopDir() + "/"))
					|| (M365Filter$Scope.GROUP_SITE == scope && sVdirLogicalPath.startsWith(FileUtil.getParent(getTopDir()) + "/")))
			{
				// Add to applicable group site virtual dirs
				getCfv().addApplicableVirtualDir(sVdirVirtualPath);
			}
			else if(M365Filter$Scope.SITE_COLLECTIONS == scope)
			{
				// Add to irrelevant virtual dirs
				getCfv().addIrrelevantVirtualDir(sVdirVirtualPath);
			}
		}
	}

	public void removeUnrelatedDirs(String type)
	{
		getCfv().removeUnrelatedDirs(type);
	}

	/**
	 * Used as the log tag and as the toString prefix.
	 */
	protected abstract String getClassName();

	protected boolean isDebug()
	{
		return DEBUG;
	}

	protected void logDebug(String methodName, String message)
	{
		if(isDebug())
		{
			DebugLog.printDebug(getClassName(), methodName, message);
		}
	}

	/**
	 * <p>Compare this filter to the specified object. If the argument is a M365Filter with the same target type,
	 * the include property values are compared first. Otherwise, or if they are equal, the comparison of the super class is used.</p>
	 *
	 * @param o Object - The specified object to compare with.
	 * @return compare result as an int value.
	 */
	@Override
	public int compareTo(Object o)
	{
		// For the same target type, Boolean.compare orders false before true, so exclude filters
		// sort ahead of include filters.
		if(o instanceof M365Filter && StringUtil.isEqual(this.getTargetType(), ((M365Filter) o).getTargetType()))
		{
			int compareResult = Boolean.compare(this.getCfv().isInclude(), ((M365Filter) o).getCfv().isInclude());
			if(compareResult != 0)
			{
				return compareResult;
			}
		}

		return super.compareTo(o);
	}

	/**
	 * <p>Compare the value of this Filter to the specified Filter. The result is <code>true</code> if and only if the argument is a M365Filter and all the following conditions are met:</p>
	 * <ol>
	 *     <li>top dir virtual are the same</li>
	 *     <li>target type are the same</li>
	 *     <li>the super class considers them equal</li>
	 * </ol>
	 * @param obj Object - the object to be compared
	 * @return true if the filter is the same as the argument; otherwise, false
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof M365Filter))
		{
			return false;
		}

		M365Filter other = (M365Filter) obj;

		if(!StringUtil.isEqual(this.getTopDirVirtual(), other.getTopDirVirtual()))
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getTargetType(), other.getTargetType()))
		{
			return false;
		}

		return super.equals(obj);
	}

	@Override
	protected String getDetails()
	{
		return super.getDetails() + ", Top Dir Virtual = " + getTopDirVirtual() + ", Target Type = " + getTargetType();
	}

	/** Returns a string representation of the object */
	@Override
	public String toString()
	{
		return getClassName() + ": " + getDetails();
	}

	@Override
	public abstract M365Filter clone();

	@Override
	public abstract M365Filter copy(IKey sectionLink);

	/**
	 * Copy all the properties of the specified Filter to this filter.
	 *
	 * @param source Filter - The source Filter whose properties will be copied.
	 */
	public M365Filter copy(M365Filter source)
	{
		// A null source yields a clone. Otherwise the source itself is returned.
		if(source == null)
		{
			return clone();
		}

		super.copy(source);
		// Cached values are copied from the source after the settings.
		getCfv().copyFrom(source.getCfv());

		return source;
	}

}
