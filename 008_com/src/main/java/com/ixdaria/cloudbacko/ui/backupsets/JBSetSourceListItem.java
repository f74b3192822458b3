/*
 * Builds one row of a backup-source list, with a check box on the left and an icon-and-name label
 * in the centre, tied to a list of source paths. Static factory methods each look up a localized
 * name, collect paths for one known location through FileBackupSetUtil, and wrap them in a row.
 * The enabled state of the panel, check box and label is the AND of three inputs: the caller's
 * requested state, whether any paths exist, and a separate item flag. setItemEnabled changes the
 * flag and then reapplies the last requested state through setEnabled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.Selectable;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBSetSourceListItem extends JPanel implements ColumnRefreshable, Selectable
{

	/**
	 * Icons are loaded once from the classpath and shared by all rows; mailIcon serves every
	 * mail-related factory.
	 */
	protected static final ImageIcon myDocIcon = new ImageIcon(
			JBSetSourceListItem.class.getResource("/images/rcmdsrc_MyDocuments_24.png"));
	protected static final ImageIcon desktopIcon = new ImageIcon(
			JBSetSourceListItem.class.getResource("/images/rcmdsrc_Desktop_24.png"));
	protected static final ImageIcon favouriteIcon = new ImageIcon(
			JBSetSourceListItem.class.getResource("/images/rcmdsrc_Favorites_24.png"));
	protected static final ImageIcon mailIcon = new ImageIcon(
			JBSetSourceListItem.class.getResource("/images/rcmdsrc_Mail_24.png"));

	/**
	 * Holds the name and icon shown in the row; a null value is stored but leaves the label unset.
	 */
	protected ListItem itemInfo;
	/**
	 * A null or empty list disables the row whatever state the caller requests.
	 */
	protected ArrayList<String> sourcePaths;
	/**
	 * Item-level switch set through setItemEnabled and ANDed with the requested state in
	 * setEnabled.
	 */
	protected boolean enabledFlag = true;
	/**
	 * Records the caller's value before the path check masks it, so setItemEnabled can reapply the
	 * intent rather than the masked result.
	 */
	private boolean requestedEnabled = true;

	protected JIxdariaCheckBox selectCheckBox;
	protected JIconTextItem iconTextItem;

	public JBSetSourceListItem(ListItem itemInfo, ArrayList<String> sourcePaths)
	{
		// init must run first because it creates iconTextItem, which setItemInfo writes into.
		init();

		setItemInfo(itemInfo);
		this.sourcePaths = sourcePaths;

		// Computes the initial state, so a row with no paths starts disabled even though true is
		// passed; in a subclass this call reaches the override before the subclass fields are set.
		setEnabled(true);
	}

	private void init()
	{
		// Exceptions from building the components are printed and swallowed, so construction
		// carries on.
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setItemInfo(ListItem itemInfo)
	{
		this.itemInfo = itemInfo;

		if (itemInfo != null)
		{
			Icon icon = itemInfo.getIcon();
			String name = itemInfo.getName();
			iconTextItem.setItemIcon(icon);
			iconTextItem.setItemFont(listItemFont);
			iconTextItem.setName(name);
		}
	}

	public ArrayList<String> getSourcePaths()
	{
		return sourcePaths;
	}

	public boolean hasSourcePaths()
	{
		// True only for a non-null list with at least one entry.
		return sourcePaths != null && !sourcePaths.isEmpty();
	}

	@Override
	public void setEnabled(boolean isEnabled)
	{
		requestedEnabled = isEnabled;
		// Example: setEnabled(true) with an empty list gives false here, so the panel, check box
		// and label all disable.
		isEnabled &= hasSourcePaths();
		boolean isItemEnabled = isItemEnabled();

		super.setEnabled(isEnabled & isItemEnabled);
		selectCheckBox.setEnabled(isEnabled & isItemEnabled);
		iconTextItem.setEnabled(isEnabled & isItemEnabled);
	}

	public boolean isItemEnabled()
	{
		return enabledFlag;
	}

	@Override
	public void setItemEnabled(boolean isEnabled)
	{
		enabledFlag = isEnabled;
		// Re-applies the last requested enabled state so the new flag takes effect at once.
		setEnabled(requestedEnabled);
	}

	public boolean isSelected()
	{
		// Selection lives only in the check box; the row keeps no copy of it.
		return selectCheckBox.isSelected();
	}

	public void setSelected(boolean isSelected)
	{
		selectCheckBox.setSelected(isSelected);
	}

	/**
	 * Each path factory follows one pattern: a localized name, paths for the current user (null
	 * argument), and a row with the matching icon.
	 */
	protected static JBSetSourceListItem createDesktopItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("DESKTOP");

		try
		{
			// If the lookup throws, the error is printed and the list stays empty, so the row is
			// created disabled.
			sourcePaths.addAll(FileBackupSetUtil.getDesktopPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, desktopIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	protected static JBSetSourceListItem createMyDocumentsItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("MY_DOCUMENTS");

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getMyDocumentsPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, myDocIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	protected static JBSetSourceListItem createFavoritesItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("FAVORITES");

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getFavoritePaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, favouriteIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	protected static JBSetSourceListItem createOutlookItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("OUTLOOK");

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getOutlookPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, mailIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	/**
	 * Builds a placeholder row with no paths; setEnabled(false) records a false request, so a
	 * later setItemEnabled(true) still leaves it disabled.
	 */
	protected static JBSetSourceListItem createOutlookExpressItem()
	{
		String name = Messages.messages.getMessage("OUTLOOK_EXPRESS");
		ListItem itemInfo = new ListItem(name, mailIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, null);
		item.setEnabled(false);

		return item;
	}

	/**
	 * Checks the installed mail clients in order, Windows Mail first and then Outlook Express, and
	 * otherwise returns the disabled placeholder row.
	 */
	protected static JBSetSourceListItem createMailItem()
	{
		if (FileBackupSetUtil.isWindowsMailInstalled())
		{
			return createWindowsMailItem();
		}
		else if (FileBackupSetUtil.isOutlookExpressInstalled())
		{
			return createOutlookExpressMailItem();
		}

		return createOutlookExpressItem();
	}

	protected static JBSetSourceListItem createWindowsMailItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("WINDOWS_MAIL");

		// ThemeColors.init runs before the row is built here and in createOutlookExpressMailItem.
		ThemeColors.init();

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getWindowsMailPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, mailIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	protected static JBSetSourceListItem createWindowsLiveMailItem()
	{
		// Without Windows Live Mail this falls back to the disabled placeholder row instead of an
		// empty one.
		if (!FileBackupSetUtil.isWindowsLiveMailInstalled())
		{
			return createOutlookExpressItem();
		}

		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("WINDOWS_LIVE_MAIL");

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getWindowsLiveMailPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, mailIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	protected static JBSetSourceListItem createOutlookExpressMailItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("OUTLOOK_EXPRESS");

		ThemeColors.init();

		try
		{
			sourcePaths.addAll(FileBackupSetUtil.getOutlookExpressPaths((String) null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem itemInfo = new ListItem(name, mailIcon);
		JBSetSourceListItem item = new JBSetSourceListItem(itemInfo, sourcePaths);

		return item;
	}

	/**
	 * The check box takes the WEST slot with a 5-pixel right gap, and the label takes CENTER with
	 * a 10-pixel gap and 24-pixel icons, matching the 24-pixel images.
	 */
	private void initComponents()
	{
		selectCheckBox = new JIxdariaCheckBox();
		iconTextItem = new JIconTextItem();

		// ======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		// ---- selectCheckBox ----
		selectCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(selectCheckBox, BorderLayout.WEST);

		// ---- iconTextItem ----
		iconTextItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		iconTextItem.setIconSize(24);
		add(iconTextItem, BorderLayout.CENTER);
	}

}
