package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.core.ProjectInfo;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Restore node whose display text, tooltip and icon come from the restore set's file display.
 */
public class RestoreTreeNode extends RestoreFileTreeNode
{
	protected String displayPath = "";
	protected String tooltipPath = "";

	public RestoreTreeNode()
	{
		super();
	}

	public RestoreTreeNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet)
	{
		super(aRestoreFile, aCloudRestoreSet);
		displayPath = buildDisplayPath(aRestoreFile);
		tooltipPath = buildTooltipPath(aRestoreFile);
	}

	public RestoreTreeNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, String aRestoreOption)
	{
		this(aRestoreFile, aCloudRestoreSet);
		// With follow-link off in the backup set, file-system-object entries are not expandable.
		expandable = !aRestoreFile.isFile();
		if(expandable && aRestoreFile.isFileSystemObject())
		{
			BackupSet set = aCloudRestoreSet.getBackupSet();
			if(set != null && !set.isFollowLink())
			{
				expandable = false;
			}
		}
		icon = resolveIcon(aRestoreFile, aRestoreOption);
		displayName = resolveDisplayPath(aRestoreFile, aRestoreOption);
		ProjectInfo tProjectInfo = AppSettings.getProjectInfo();
		// Folders are selectable only with a restore path set or project info present; files
		// always are.
		selectable = !expandable || tProjectInfo != null || (aCloudRestoreSet != null && !"".equals(aCloudRestoreSet.getOutputDir()));
		lazy = !aRestoreFile.isFileSystemObject() && expandable;
	}

	public RestoreTreeNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, javax.swing.Icon aIcon, String aDisplayName, boolean aExpandable, boolean aSelectable, boolean aLazy)
	{
		this(aRestoreFile, aCloudRestoreSet);
		icon = aIcon;
		displayName = aDisplayName;
		expandable = aExpandable;
		selectable = aSelectable;
		lazy = aLazy;
	}

	public RestoreTreeNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, javax.swing.Icon aIcon, String aDisplayName, boolean aExpandable, boolean aSelectable, boolean aLazy, boolean aVisible)
	{
		this(aRestoreFile, aCloudRestoreSet, aIcon, aDisplayName, aExpandable, aSelectable, aLazy);
		hidden = aVisible;
	}

	public String getDisplayPath()
	{
		return displayPath;
	}

	protected String buildDisplayPath(RestoreFile aRestoreFile)
	{
		// Runs from the constructor, so a null restore set fails node creation.
		if (profile == null) throw new RuntimeException("RestoreSet cannot be null.");

		DateSettings tDateSettings = AppConfig.getDateSettings();
		return profile.getNodeDisplay().formatPathWithDate(aRestoreFile, tDateSettings.getDateFormat(), tDateSettings.getTimeFormat());
	}

	/**
	 * To return its display path.
	 * It could be Overridden if you want change you own display logic.
	 */
	protected String resolveDisplayPath(RestoreFile aRestoreFile, String aRestoreProfile)
	{
		if (profile == null) throw new RuntimeException("RestoreSet cannot be null.");
		return profile.getNodeDisplay().getDisplayLabel(aRestoreFile, aRestoreProfile);
	}

	/**
	 * To return its icon.
	 * It could be Overridden if you want change you own display logic.
	 */
	protected javax.swing.Icon resolveIcon(RestoreFile aRestoreFile, String aFilePath)
	{
		if (profile == null) throw new RuntimeException("RestoreSet cannot be null.");
		return profile.getNodeDisplay().getIcon(aRestoreFile, aFilePath);
	}

	public String getTooltipPath()
	{
		return tooltipPath;
	}

	protected String buildTooltipPath(RestoreFile aRestoreFile)
	{
		if (profile == null) throw new RuntimeException("RestoreSet cannot be null.");

		// full path: no root stripped; a node without a file (the tree's root) has none
		return aRestoreFile == null ? "" : profile.getNodeDisplay().getDisplayLabel(aRestoreFile, null);
	}

	@Override
	protected ExplorerItem createChild(Object aFile, boolean aLazy)
	{
		if (!(aFile instanceof RestoreFile))
		{
			return new RestoreTreeNode();
		}
		else
		{
			return createChildNode((RestoreFile) aFile);
		}
	}

	protected RestoreTreeNode createChildNode(RestoreFile aRestoreFile)
	{
		String tPath = "";
		if(userObject instanceof RestoreFile)
		{
			tPath = ((RestoreFile) userObject).getFullPath();
		}

		return new RestoreTreeNode(aRestoreFile, profile, tPath);
	}

	@Override
	protected void populateChildren()
	{
		if (!(userObject instanceof RestoreFile)) return;

		Collection<RestoreFile> c = listChildren((RestoreFile) userObject);
		if (c  == null || c.size() <= 0) return;

		Iterator<RestoreFile> i = c.iterator();
		while(i.hasNext())
		{
			RestoreFile aRestoreFile = i.next();
			// The parent link is set before the child node is built, which may read it.
			aRestoreFile.setParentRestoreFile((RestoreFile) userObject);
			add(createChildNode(aRestoreFile));
		}
	}

	/**
	 * Re-reads the state the node took from its file when it was built (display label, path
	 * texts), after the restorer has set up the file (JLotusTreeRestorer before adding the node).
	 */
	public void updateState()
	{
		RestoreFile file = getFile();
		if (file == null || profile == null)
		{
			return;
		}
		snapshotDisplay = file.getDisplayName();
		displayPath = buildDisplayPath(file);
		tooltipPath = buildTooltipPath(file);
	}

	/**
	 * The name is drawn disabled for an entry deleted in the backup (listed only while deleted
	 * files are shown).
	 */
	public boolean isNameDisabled()
	{
		RestoreFile file = getFile();
		return file != null && file.isDeleted();
	}

	/** The check box is drawn disabled where the node cannot be selected. */
	public boolean isCheckDisabled()
	{
		return !isSelectable();
	}

	/** The size column of the file restorer's table: the file's size; "" for a folder or no file. */
	public String getSizeText()
	{
		RestoreFile file = getFile();
		if (file == null || isPlaceholder() || !file.isFile())
		{
			return "";
		}
		return SizeFormatter.toSizeString(file.getFileSize());
	}

	/**
	 * The date column of the file restorer's table: the file's last-modified time in the current
	 * date and time format (as the file explorer's table shows local files); "" without a date.
	 */
	public String getDateModifiedText()
	{
		RestoreFile file = getFile();
		Date date = file != null && !isPlaceholder() ? file.getDateLastModified() : null;
		if (date == null)
		{
			return "";
		}
		DateFormatSettings dateFormatSettings = DateTimeFormatProvider.getDateFormatSettings();
		return DateUtil.toDateString(date, dateFormatSettings.getDateFormat() + " " + dateFormatSettings.getTimeFormat());
	}

	/**
	 * Restore Tree Node always display all item.
	 */
	@Override
	public boolean isFiltered()
	{
		return false;
	}

}
