/*
 * Maps Office 365 backup node paths to restorer types and supplies the icons, sub-item lists and
 * item panels that RestorePanelBase uses to build the restore tree. parseType sends a path through
 * restorerTypeOf, and the typed createItemPanel turns the result into an ItemPanelLogger, using
 * UNKNOWN when no path test matched. itemsFor offers five data types under a user and three under
 * a group; other selections get none. Each icon used for a selected option is chosen from the
 * inherited restore option's current selection.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.ItemPanelLogger;
import com.ixdaria.cloudbacko.uicomponent.explorer.JRestoreOffice365TreeItemPanel.Office365RestorerType;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Office365RestorerTreeFactory
    extends RestorePanelBase
{
	/**
	 * The 24-pixel icons are loaded once per class through the classpath resource lookup.
	 */
	private static final ImageIcon userIcon24 = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_User_24.png"));

	private static final ImageIcon groupIcon24 = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_Group_24.png"));

	private static final ImageIcon publicFolderIcon24 = new ImageIcon(Office365SourcePanel.class.getResource("/images/rcmdsrc_PublicFolder_24.png"));

	private static final ImageIcon siteIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_Site_24.png"));

	private static final ImageIcon outlookIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_Outlook_24.png"));

	private static final ImageIcon outlookArchiveIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_Outlook_Archive_24.png"));

	private static final ImageIcon oneDriveIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_OneDrive_24.png"));

	private static final ImageIcon personalSiteIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_PersonalSite_24.png"));

	private static final ImageIcon teamsChatIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_TeamsChat_24.png"));

	private static final ImageIcon groupMailIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_GroupMail_24.png"));

	private static final ImageIcon groupSiteIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_GroupSite_24.png"));

	private static final ImageIcon teamsChannelIcon24 = new ImageIcon(Office365RestorerTreeFactory.class.getResource("/images/rcmdsrc_TeamsChannel_24.png"));

	/**
	 * Built per instance because every entry receives this factory; the labels are resolved from
	 * localized resources when the instance is created.
	 */
	private final List outlookRestorerItems = Arrays.asList(new GwsDataType[] {
	    new GwsDataType(this, ObxResources.resources.getMessage("OUTLOOK"), outlookIcon24,
	        Office365RestorerType.OUTLOOK),
	    new GwsDataType(this, ObxResources.resources.getMessage("OUTLOOK_ARCHIVE"), outlookArchiveIcon24,
	        Office365RestorerType.OUTLOOK_ARCHIVE),
	    new GwsDataType(this, ObxResources.resources.getMessage("ONEDRIVE"), oneDriveIcon24,
	        Office365RestorerType.ONEDRIVE),
	    new GwsDataType(this, ObxResources.resources.getMessage("PERSONAL_SITE"), personalSiteIcon24,
	        Office365RestorerType.PERSONAL_SITE),
	    new GwsDataType(this, ObxResources.resources.getMessage("MS365_TEAMS_CHAT"), teamsChatIcon24,
	        Office365RestorerType.TEAMS_CHAT) });

	private final List groupRestorerItems = Arrays.asList(new GwsDataType[] {
	    new GwsDataType(this, ObxResources.resources.getMessage("MS365_GROUP_MAIL"), groupMailIcon24,
	        Office365RestorerType.GROUP_MAIL),
	    new GwsDataType(this, ObxResources.resources.getMessage("MS365_GROUP_SITE"), groupSiteIcon24,
	        Office365RestorerType.GROUP_SITE),
	    new GwsDataType(this, ObxResources.resources.getMessage("MS365_TEAMS_CHANNEL"), teamsChannelIcon24,
	        Office365RestorerType.TEAMS_CHANNEL) });

	public Office365RestorerTreeFactory(MainController main)
	{
		super(main);
	}

	/**
	 * The tests run in a fixed order, so the first matching predicate decides the type; a path
	 * that matches none returns null.
	 */
	protected Office365RestorerType restorerTypeOf(String nodePath)
	{
		Office365RestorerType type = null;

		if (Office365BackupMgr.isOutlookPath(nodePath))
		{
			type = Office365RestorerType.OUTLOOK;
		}
		else if (Office365BackupMgr.isArchivePath(nodePath))
		{
			type = Office365RestorerType.OUTLOOK_ARCHIVE;
		}
		else if (Office365BackupMgr.isOneDrivePath(nodePath))
		{
			type = Office365RestorerType.ONEDRIVE;
		}
		else if (Office365BackupMgr.isPersonalSitePath(nodePath))
		{
			type = Office365RestorerType.PERSONAL_SITE;
		}
		else if (Office365BackupMgr.isTeamsChatPath(nodePath))
		{
			type = Office365RestorerType.TEAMS_CHAT;
		}
		else if (Office365BackupMgr.isGroupOutlookPath(nodePath))
		{
			type = Office365RestorerType.GROUP_MAIL;
		}
		else if (Office365BackupMgr.isGroupSitePath(nodePath))
		{
			type = Office365RestorerType.GROUP_SITE;
		}
		else if (Office365BackupMgr.isGroupChannelPath(nodePath))
		{
			type = Office365RestorerType.TEAMS_CHANNEL;
		}

		return type;
	}

	@Override
	protected Icon iconFor(RestoreOption.SelectedOption selOpt)
	{
		// The switch reads the inherited restoreOption rather than the selOpt argument; Groups,
		// Sites and Folders get their own icons, and Users or any other value gets the user icon.
		switch (restoreOption.selectedOption)
		{
		case Groups:
			return groupIcon24;
		case Sites:
			return siteIcon24;
		case Folders:
			return publicFolderIcon24;
		default:
			return userIcon24;
		}
	}

	@Override
	protected List itemsFor(RestoreOption.SelectedOption selOpt)
	{
		if (RestoreOption.SelectedOption.Users.equals(selOpt))
		{
			return outlookRestorerItems;
		}
		else if (RestoreOption.SelectedOption.Groups.equals(selOpt))
		{
			return groupRestorerItems;
		}
		// Sites, Folders and any other selection have no sub-item types, so callers get null.
		return null;
	}

	protected ItemPanelLogger createItemPanel(MainController main, RestoreOption ro, Office365RestorerType type, Color color)
	{
		// Null comes from restorerTypeOf when no path test matched; it is mapped to UNKNOWN so the
		// panel always gets a type.
		if (type == null)
		{
			type = Office365RestorerType.UNKNOWN;
		}
		return new ItemPanelLogger(main, ro, type, color);
	}

	/**
	 * Marks the selection's root node as not having loaded its children; the cast requires that
	 * root to be a RestoreFileTreeNode.
	 */
	@Override
	protected void setSelectable()
	{
		((RestoreFileTreeNode) restoreOption.getSelection().getRootNode()).setChildrenLoaded(false);
	}

	@Override
	protected JPanel createItemPanel(MainController main, RestoreOption ro, Enum type, Color color)
	{
		// Bridges the generic base signature to the typed overload; an enum other than
		// Office365RestorerType would raise ClassCastException here.
		return createItemPanel(main, ro, (Office365RestorerType) type, color);
	}

	@Override
	protected Enum parseType(String nodePath)
	{
		return restorerTypeOf(nodePath);
	}
}
