/*
 * Decides whether a Google Workspace backup filter applies to an item and whether the item matches
 * it. getStatus first calls isApplicable, which rejects root and user dirs, requires the path to
 * be the top dir or below it, and in non-recursive mode allows only direct children. It then calls
 * isFiltered, which gathers candidate strings from the item name, display name, folder path and
 * display path parts, and tests them against GwsFilterConfig's pattern predicates; Gmail system
 * label filters use label-set matching instead. Target type and top dir display live in the keyed
 * settings, but matching reads the cached GwsFilterConfig in filterCache, so both setters
 * invalidate it. Subclasses supply the class name, clone and copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DisplayPathItem;
import com.ixdaria.sharepoint.BackupTreeItem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.BackupCacheable;
import com.ixdaria.sharepoint.PathUtil2;
import com.ixdaria.sharepoint.GmailUtil;
import com.ixdaria.sharepoint.GmailMessageItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class GwsFilter extends AbstractFilter implements BackupCacheable
{
	/**
	 * Set when the parent's DEBUG flag is on, or when the system property equals "true" in any
	 * case; it is read once, at class load.
	 */
	public static final boolean DEBUG4 = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.GwsFilter.debug"));

	/**
	 * Items whose ext type is in this set are never counted as a pattern match by isFiltered,
	 * whatever the patterns are.
	 */
	private static final Set HIDDEN_EXT_TYPES = new HashSet(Arrays.asList("DRIVE_FILE_JSON", "DRIVE_FOLDER_JSON", "DRIVE_SHORTCUT_JSON",
																																					"DRIVE_REVISIONS", "DRIVE_REVISION", "DRIVE_REVISION_CONTENT", "DRIVE_REVISION_JSON",
																																					"CONTACTS_PERSON_PHOTO"));

	protected GwsFilter(String sID, String sName, String sType, String sTopDir, String sTopDirDisplay, String sTargetType, String sFilterConfig, boolean isEnabled, boolean isInclude, boolean isForFile, boolean isForFolder, List vPattern)
	{
		super(sID, sName, sType, sTopDir, sFilterConfig, isEnabled, isInclude, isForFile, isForFolder, vPattern, true, true, true);
		// Both setters call filterCache.invalidate(), so the cache must already exist once the
		// parent constructor returns.
		setTopDirDisplay(sTopDirDisplay);
		setTargetType(sTargetType);
	}

	/**
	 * Checks if the specified target type is the top data node for the Google Workspace source.
	 * 
	 * @param sTargetType the target type constant (e.g. "USERS", "SHARED_DRIVES")
	 * @return {@code true} if the target type is a top data node target type, {@code false} otherwise
	 */
	public static boolean isTopDataNodeTargetType(String sTargetType)
	{
		return "USERS".equals(sTargetType) || "SHARED_DRIVES".equals(sTargetType);
	}

	public static String getTopDir(String sTargetType)
	{
		// Only the two top-data-node target types map to a fixed top dir; any other value, null
		// included, throws.
		if ("USERS".equals(sTargetType))
		{
			return "Google Workspace/Users";
		}
		if ("SHARED_DRIVES".equals(sTargetType))
		{
			return "Google Workspace/Shared Drives";
		}

		throw new IllegalArgumentException("[" + GwsFilter.class.getSimpleName() + ".getTopDir] Invalid target type: " + sTargetType);
	}

	public static boolean hasSameTargetIncludeFilter(GwsFilter oFilter, List vFilter)
	{
		// A null or exclude filter, or a null or empty list, never counts as a duplicate.
		if (oFilter == null || !oFilter.isInclude() || vFilter == null || vFilter.isEmpty())
		{
			return false;
		}

		String sTargetType = oFilter.getTargetType();

		for (Iterator it = vFilter.iterator(); it.hasNext(); )
		{
			AbstractFilter oExitingFilter = (AbstractFilter) it.next();
			// The filter itself is skipped by matching ID, so a list that already contains it is
			// not reported. Only another include GwsFilter with an equal target type returns true.
			if (oExitingFilter != null && !StringUtil.isEqual(oExitingFilter.getID(), oFilter.getID()) && oExitingFilter instanceof GwsFilter && oExitingFilter.isInclude() && StringUtil.isEqual(((GwsFilter) oExitingFilter).getTargetType(), sTargetType))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	protected void initCfv()
	{
		// The config is bound to this filter and serves as the cache that getCfv and the matching
		// code read.
		filterCache = new GwsFilterConfig(this);
	}

	@Override
	protected GwsFilterConfig getCfv()
	{
		return (GwsFilterConfig) filterCache;
	}

	/**
	 * @return top dir display name
	 */
	public String getTopDirDisplay()
	{
		try
		{
			// A value of the wrong type reads as an empty string.
			return getStringValue("top-dir-display");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/**
	 * @param sValue top dir display name
	 */
	public void setTopDirDisplay(String sValue)
	{
		updateValue("top-dir-display", sValue);
		// Invalidates the cache so that the next getCfv read reflects the new value.
		this.filterCache.invalidate();
	}

	public String getTargetType()
	{
		// A Gmail system label filter always has the Gmail system labels target type.
		if ("GMAIL_SYSTEM_LABEL".equals(getType()))
		{
			return "GMAIL_SYSTEM_LABELS";
		}

		try
		{
			// Falls back to FILES_OR_FOLDERS when the value is unset or has the wrong type.
			return getStringValue("target-type", "FILES_OR_FOLDERS");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "FILES_OR_FOLDERS";
		}
	}

	/**
	 * @param sValue target type
	 */
	public void setTargetType(String sValue)
	{
		updateValue("target-type", sValue);
		this.filterCache.invalidate();
	}

	public boolean isEffective(String sPath)
	{
		// Reads the type and top dir from the cached config, not from the settings directly.
		String sTargetType = getCfv().getType();
		String sTopDir = getCfv().getTopDir();

		if ("GMAIL_SYSTEM_LABEL".equals(sTargetType))
		{
			// For a Gmail system label filter, any Gmail path counts, wherever the top dir points.
			return PathUtil2.isGmailPath(sPath);
		}

		return isApplicable(sPath, sTopDir, false);
	}

	// Returns -1 if the filter is not applicable to the item.
	@Override
	public int getStatus(Filterable oPath, boolean isCaseSensitive)
	{
		// Returns -1 when the filter does not apply, 0 or 1 by the include flag on a pattern
		// match, and, in "only" mode with no match, the opposite value.
		String sMethod = "getStatus";

		if (oPath == null)
		{
			logDebug(sMethod, "Not applicable, filterable is null");
			return -1;
		}

		String sPath = oPath.getPath();

		if (sPath == null)
		{
			logDebug(sMethod, "Not applicable, sPath is null");
			return -1;
		}

		String sTopDir = getCfv().getTopDir();

		if (!isApplicable(sPath, sTopDir, isCaseSensitive))
		{
			logDebug(sMethod, "Not applicable. sPath=" + sPath);

			return -1;
		}

		if (isFiltered(oPath, sTopDir, isCaseSensitive))
		{
			logDebug(sMethod, "Filtered. sPath=" + sPath + ", sTopDir=" + sTopDir);

			return getCfv().isInclude() ? 0 : 1;
		}

		if (isOnly()) return getCfv().isInclude() ? 1 : 0;

		return -1;
	}

	@Override
	public boolean isApplicable(String sPath, String sTopDir, boolean isCaseSensitive)
	{
		String sMethod = "isApplicable";

		String[] vPath = PathUtil2.splitPath(sPath);

		// Root and user directory paths are never subject to a filter.
		if (PathUtil2.isRootDir(vPath) || PathUtil2.isUserDir(vPath))
		{
			return false;
		}

		// A Gmail system label filter only applies to labelable paths.
		if ("GMAIL_SYSTEM_LABEL".equals(getCfv().getType()) && !PathUtil2.isLabelable(vPath))
		{
			return false;
		}

		if (isCaseSensitive)
		{
			sPath = sPath.toLowerCase();
			sTopDir = sTopDir.toLowerCase();
		}

		// The prefix must end at a "/" so that a sibling name is not mistaken for a child. For top
		// dir "A/B", "A/B/C" passes, but "A/BC" does not.
		if (!sPath.equals(sTopDir) && !sPath.startsWith(sTopDir + "/"))
		{
			logDebug(sMethod, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);

			return false;
		}

		if (!isMatchPatternRecursively())
		{
			// Example: with top dir "A/B" (two parts), "A/B/C" is applicable, but "A/B/C/D" and
			// "A/B" itself are not, because their depth differences are 2 and 0.
			String[] vTopDir = PathUtil2.splitPath(sTopDir);

			/*
			 * Just check that if the source path is exactly one level down from top dir, if yes (so top dir is the direct parent), then it can match.
			 */
			if ((vPath.length - vTopDir.length) != 1)
			{
				logDebug(sMethod, "Not applicable by non-recursive setting. sPath=" + sPath + ", sTopDir=" + sTopDir);
				return false;
			}
		}

		logDebug(sMethod, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);

		return true;
	}

	private boolean isFiltered(Filterable oPath, String sTopDir, boolean isCaseSensitive)
	{
		String sMethod = "isFiltered";

		GwsFilterConfig oCfv = getCfv();

		String sPath = oPath.getPath();
		String sExtType = oPath.getExtType();

		if (HIDDEN_EXT_TYPES.contains(sExtType))
		{
			// Items of hidden ext types are never matched against the patterns.
			logDebug(sMethod, "Filtered by hidden ext_type. sTopDir=" + sTopDir + ", sPath=" + sPath + ", sExtType=" + sExtType);
			return false;
		}

		String sTargetType = oCfv.getType();

		if ("GMAIL_SYSTEM_LABEL".equals(sTargetType))
		{
			// Gmail system label filters ignore the patterns and match by label set only.
			return isFilteredByGmailSystemLabel(oPath);
		}

		// The top dir itself is matched by the "*" pattern.
		if (StringUtil.isEqualIgnoreCase(sPath, sTopDir, isCaseSensitive) && oCfv.getPatterns().stream().anyMatch(x -> "*".equals(x)))
		{
			logDebug(sMethod, "Top dir filtered by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath);
			return true;
		}

		// Only the CUSTOM target type honours the full-path and name-matching switches below;
		// every other type always matches by name.
		boolean isCustomPattern = "CUSTOM".equals(sTargetType);
		LinkedList<String> vToMatch = new LinkedList<>();

		/*
		 * Directories of leaf ext types are matched like files.
		 */
		boolean isFolderItem = oPath.isDir() && !BackupCacheable.isLeafExtType(sExtType);

		// Files, and directories of leaf ext types, are tested by name only when the filter
		// applies to files.
		if (!isFolderItem && oCfv.isApplyToFile())
		{
			/*
			 * Match the raw file name and, if different, the display name.
			 */
			String sName = FileUtil.getName(sPath);
			vToMatch.add(sName);

			String sDisplayName = getDisplayName(oPath);

			// The display name is added only when it is present and differs from the raw name, so
			// the same string is not tested twice.
			if (sDisplayName != null && !sDisplayName.isEmpty() && !sName.equals(sDisplayName))
			{
				vToMatch.add(sDisplayName);
			}
		}

		if (oCfv.isApplyToFolder())
		{
			// For a non-folder item, match against its parent path.
			String sMatchPath = isFolderItem ? sPath : FileUtil.getParentPath(sPath);
			String[] vPath = null;
			// A null display path, meaning the item has no display form, leaves vPath null, and
			// only the raw path is used below.
			String[] vDisplayPath = getDisplayPath(oPath);

			if (vDisplayPath != null)
			{
				int iDisplayPathLen = vDisplayPath.length;

				// Drop the last part of the display path for a non-folder item.
				vPath = new String[isFolderItem ? iDisplayPathLen : iDisplayPathLen - 1];

				// Decode each path part.
				for (int i = 0; i < vPath.length; i++)
				{
					vPath[i] = CloudStorage.decodeIllegal(vDisplayPath[i]);
				}
			}

			// In full-path mode, both the raw match path and the joined, decoded display path are
			// candidates.
			if (isCustomPattern && isMatchPatternAgainstFullPath())
			{
				vToMatch.add(sMatchPath);

				if (vPath != null)
				{
					vToMatch.add(StringUtil.join(vPath, "/"));
				}
			}

			if (!isCustomPattern || isMatchPatternAgainstName())
			{
				// Skip the parts that belong to the top dir
				int iOmit = PathUtil2.splitPath(sTopDir).length;

				String[] vPath2 = PathUtil2.splitPath(sMatchPath);

				// In recursive mode, only the first part below the top dir is tested, so a pattern
				// hits every item under a matching top-level folder. With top dir "G/U", path
				// "G/U/x/y" adds "x".
				if (isMatchPatternRecursively())
				{
					if (iOmit < vPath2.length) vToMatch.add(vPath2[iOmit]);

					if (vPath != null && iOmit < vPath.length)
					{
						vToMatch.add(vPath[iOmit]);
					}
				}
				else
				{
					// In non-recursive mode, every part below the top dir is added. Example: top
					// dir "G/U" and folder "G/U/x" add "x"; a file directly in "G/U" adds nothing
					// here.
					for (int i = iOmit; i < vPath2.length; i++)
					{
						vToMatch.add(vPath2[i]);
					}

					if (vPath != null)
					{
						for (int i = iOmit; i < vPath.length; i++)
						{
							vToMatch.add(vPath[i]);
						}
					}
				}
			}
		}

		// Drops null or empty candidates, which missing names or empty decoded parts would
		// produce.
		vToMatch.removeIf(x -> x == null || x.isEmpty());

		if (vToMatch.isEmpty())
		{
			return false;
		}

		// The first predicate that accepts any candidate decides the match; patterns are tried in
		// the map's iteration order, and candidates in insertion order.
		for (Map.Entry<String, Predicate<String>> oEntry : oCfv.getPatternPredicates(isCaseSensitive).entrySet())
		{
			String sPattern = oEntry.getKey();
			Predicate<String> oPredicate = oEntry.getValue();

			for (String sToMatch : vToMatch)
			{
				if (oPredicate.test(sToMatch))
				{
					logDebug(sMethod, "Filtered by pattern match. sTopDir=" + sTopDir + ", sToMatch=" + sToMatch + ", pattern=" + sPattern);

					return true;
				}
				else
				{
					logDebug(sMethod, "Not filtered by pattern match. sTopDir=" + sTopDir + ", sToMatch=" + sToMatch + ", pattern=" + sPattern);
				}
			}
		}

		return false;
	}

	private boolean isFilteredByGmailSystemLabel(Filterable oPath)
	{
		// The include flag is reused here. With no labels configured, an include filter matches
		// every item and an exclude filter matches none.
		boolean isForFile = getCfv().isInclude();
		String[] vPath = PathUtil2.splitPath(oPath.getPath());

		HashSet<String> oLabelFilterSet = getCfv().getLabelSet();

		if (oLabelFilterSet == null || oLabelFilterSet.isEmpty())
		{
			return isForFile;
		}

		// The fifth path part names the system label folder being looked at.
		String sSystemLabel = vPath[4];

		// For a message under All Mail, an include filter needs any of the message's labels in the
		// set; an exclude filter needs all of them in the set. With set {INBOX} and labels
		// "INBOX,STARRED", include gives true and exclude gives false.
		if ("All Mail".equals(sSystemLabel))
		{
			if (vPath.length < 6)
			{
				// Fewer than six parts means the All Mail folder itself, which follows the include
				// flag.
				return isForFile;
			}

			String sLabels = getLabelIDs(oPath);
			if (sLabels != null && !sLabels.isEmpty())
			{
				List<String> vLabels = Arrays.asList(StringUtil.split(sLabels, ","));

				if (isForFile)
					return vLabels.stream().anyMatch(oLabelFilterSet::contains);
				else
					return oLabelFilterSet.containsAll(vLabels);
			}

			return false; // There's no label on this item.
		}

		String sLabelSync = sSystemLabel;

		// The Categories folder itself matches only for an include filter with some CATEGORY_
		// label configured; below it, the sixth part names the category and is tested as the
		// label.
		if ("Categories".equals(sLabelSync))
		{
			if (vPath.length < 6)
			{
				return isForFile && oLabelFilterSet.stream().anyMatch(sLabel -> sLabel.startsWith("CATEGORY_"));
			}

			sLabelSync = vPath[5];
		}

		if (sLabelSync.startsWith("Label_"))
		{
			// User created labels are not matched
			return false;
		}

		// A plain system label matches when it is in the set; for example, the part "INBOX" with
		// the set {INBOX} gives true.
		return oLabelFilterSet.contains(sLabelSync);
	}

	protected abstract String getClassName();

	protected boolean isDebug()
	{
		return DEBUG4;
	}

	protected void logDebug(String sMethod, String sMessage)
	{
		// Logging is gated by isDebug, which a subclass may override to turn it on independently
		// of DEBUG4.
		if (isDebug()) DebugLog.printDebug(getClassName(), sMethod, sMessage);
	}

	@Override
	public int compareTo(Object oItem)
	{
		// Among filters with the same target type, exclude filters sort before include filters,
		// since Boolean.compare(false, true) is negative; all other ordering comes from the
		// parent.
		if (oItem instanceof GwsFilter && StringUtil.isEqual(this.getTargetType(), ((GwsFilter) oItem).getTargetType()))
		{
			int iResult = Boolean.compare(this.getCfv().isInclude(), ((GwsFilter) oItem).getCfv().isInclude());
			if (iResult != 0)
			{
				return iResult;
			}
		}

		return super.compareTo(oItem);
	}

	@Override
	public boolean equals(Object oObj)
	{
		if (!(oObj instanceof GwsFilter)) return false;

		GwsFilter oOld = (GwsFilter) oObj;

		// Equality adds the top dir display and the target type to the parent's fields.
		if (!StringUtil.isEqual(this.getTopDirDisplay(), oOld.getTopDirDisplay())) return false;

		if (!StringUtil.isEqual(this.getTargetType(), oOld.getTargetType())) return false;

		return super.equals(oObj);
	}

	@Override
	protected String getDetails()
	{
		return super.getDetails() + ", Top Dir Display = " + getTopDirDisplay() + ", Target Type = " + getTargetType();
	}

	@Override
	public String toString()
	{
		return getClassName() + ": " + getDetails();
	}

	@Override
	public abstract GwsFilter clone();

	@Override
	public abstract GwsFilter copy(IKey oKey);

	public GwsFilter copy(GwsFilter oKey)
	{
		if (oKey == null) return clone();
		super.copy(oKey);

		// After the parent's copy, the cached config state is copied from oKey's config as well.
		// As in the other copy methods, oKey is what gets returned.
		this.getCfv().copyFrom(oKey.getCfv());

		return oKey;
	}

	/**
	 * A display name is available only from the two known item types; any other Filterable yields
	 * null.
	 */
	private static String getDisplayName(Filterable oPath)
	{
		if (oPath == null)
		{
			return null;
		}
		if (oPath instanceof BackupTreeItem)
		{
			return ((BackupTreeItem) oPath).getDisplayName();
		}
		if (oPath instanceof DisplayPathItem)
		{
			return ((DisplayPathItem) oPath).getDisplayName();
		}

		return null;
	}

	private static String[] getDisplayPath(Filterable oPath)
	{
		if (oPath == null)
		{
			return null;
		}

		String sDisplayPath = null;
		if (oPath instanceof BackupTreeItem)
		{
			sDisplayPath = ((BackupTreeItem) oPath).getDisplayPath();
		}
		else if (oPath instanceof DisplayPathItem)
		{
			sDisplayPath = ((DisplayPathItem) oPath).getDisplayPath();
		}

		if (sDisplayPath != null && !sDisplayPath.isEmpty())
		{
			String[] vDisplayPath = PathUtil2.splitPath(sDisplayPath);
			int iDepth = vDisplayPath.length;

			String sExtType = oPath.getExtType();

			// Strip the " (ID=...)" suffix from the name of a Gmail message, and from the parts below a user's Calendar, Tasks or Contacts.
			if ("GMAIL_MESSAGE".equals(sExtType) || "GMAIL_MESSAGE_LINK".equals(sExtType))
			{
				vDisplayPath[iDepth - 1] = removeIdSuffix(vDisplayPath[iDepth - 1]);
			}
			else
			{
				// Example: the display path "X/Users/u/Calendar/Work (ID=abc)" has more than four
				// parts and "Users" second, so "Work (ID=abc)" becomes "Work".
				if (iDepth > 4 && "Users".equals(vDisplayPath[1]))
				{
					String sDataType = vDisplayPath[3];

					if ("Calendar".equals(sDataType) || "Tasks".equals(sDataType) || "Contacts".equals(sDataType))
					{
						for (int i = 4; i < iDepth; i++)
						{
							vDisplayPath[i] = removeIdSuffix(vDisplayPath[i]);
						}
					}
				}
			}

			return vDisplayPath;
		}

		return null;
	}

	private static String removeIdSuffix(String sPart)
	{
		if (sPart == null)
		{
			return sPart;
		}

		// Uses the last occurrence, so only the final suffix is cut: "Re (ID=1) (ID=2)" becomes
		// "Re (ID=1)".
		int iIndex = sPart.lastIndexOf(" (ID=");

		if (iIndex != -1)
		{
			return sPart.substring(0, iIndex);
		}

		return sPart;
	}

	/**
	 * Returns the comma-separated label IDs, either straight from a tree item or built from the
	 * Gmail message wrapped in a display path item.
	 */
	private static String getLabelIDs(Filterable oPath)
	{
		if (oPath == null)
		{
			return null;
		}
		if (oPath instanceof BackupTreeItem)
		{
			return ((BackupTreeItem) oPath).getLabelIDs();
		}
		if (oPath instanceof DisplayPathItem)
		{
			Object oItem = ((DisplayPathItem) oPath).getItem();
			if (oItem instanceof GmailMessageItem)
			{
				return GmailUtil.getLabelIdsString(((GmailMessageItem) oItem).getMessage());
			}
		}

		return null;
	}

	@Override
	public IKey copy_2(IKey oKey)
	{
		// Routes through the subclass's copy(IKey), with its type checks.
		return copy(oKey);
	}
}
