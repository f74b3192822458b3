/*
 * Builds one selectable row, a checkbox beside an icon and label, for a predefined shortcut source
 * such as the desktop, documents, favorites or a mail client. Each row holds the paths that
 * BackupSrcShortCutManagerWindows reported for that source. The static factories fetch the paths,
 * print any lookup failure and keep an empty list, so a failed lookup yields a disabled row. A row
 * is enabled only when it was last asked to be enabled, has at least one path and is available.
 * setAvailable reapplies the last requested state through setEnabled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.IconTextPanel;
import com.ixdaria.backup.cmd.SelectableItem;
import com.ixdaria.backup.cmd.EnableControl;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.ListItem3;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ShortcutSourcePanel extends JPanel implements SelectableItem, EnableControl
{
	/**
	 * Icons are loaded from the classpath once, when the class loads, and are shared by all rows.
	 */
	protected static final ImageIcon myDocumentsIcon = new ImageIcon(ShortcutSourcePanel.class.getResource("/images/rcmdsrc_MyDocuments_24.png"));
	protected static final ImageIcon desktopIcon = new ImageIcon(ShortcutSourcePanel.class.getResource("/images/rcmdsrc_Desktop_24.png"));
	protected static final ImageIcon favoritesIcon = new ImageIcon(ShortcutSourcePanel.class.getResource("/images/rcmdsrc_Favorites_24.png"));
	protected static final ImageIcon mailIcon = new ImageIcon(ShortcutSourcePanel.class.getResource("/images/rcmdsrc_Mail_24.png"));

	/**
	 * Supplies the icon and name shown next to the checkbox.
	 */
	protected ListItem3<String> source;

	/**
	 * Null for the disabled Outlook Express row; hasPaths treats null and empty the same way.
	 */
	protected ArrayList<String> paths;

	protected boolean available = true;

	/**
	 * Holds the last value passed to setEnabled, so that setAvailable can reapply it.
	 */
	private boolean requestedEnabled = true;

	protected CheckBox selectCheckBox;
	protected IconTextPanel iconLabel;

	public ShortcutSourcePanel(ListItem3<String> source, ArrayList<String> paths) 
	{
		// The layout must be built before setSource, which writes into iconLabel. setEnabled runs
		// after paths is assigned, so the initial state already reflects whether any paths exist.
		initialize();
		setSource(source);
		this.paths = paths;
		setEnabled(true);
	}

	private void initialize() 
	{
		try 
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setSource(ListItem3<String> source)
	{
		this.source = source;
		// A null source leaves the label without an icon or name.
		if (source != null)
		{
			Icon icon = source.getIcon();
			String name = source.getName();
			iconLabel.setIcon(icon);
			iconLabel.setTextForeground(textColor);
			iconLabel.setName(name);
		}
	}

	public ArrayList<String> getPaths()
	{
		return this.paths;
	}

	public boolean hasPaths()
	{
		return paths != null && !paths.isEmpty();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		requestedEnabled = enabled;
		// The effective state is requested && hasPaths && available. For example, setEnabled(true)
		// with an empty path list still disables the checkbox and label, while requestedEnabled
		// stays true.
		enabled = enabled & hasPaths();
		boolean available = isAvailable();

		super.setEnabled(enabled && available);
		selectCheckBox.setEnabled(enabled && available);
		iconLabel.setEnabled(enabled && available);
	}

	public boolean isAvailable()
	{
		return this.available;
	}

	@Override
	public void setAvailable(boolean b)
	{
		this.available = b;
		// Reapplies the last requested state so the new availability takes effect at once; setting
		// available back to true restores the row to that requested state.
		setEnabled(requestedEnabled);
	}
	
	/**
	 * Reads the checkbox alone, whether or not the row is enabled.
	 */
	public boolean isSelected()
	{
		return this.selectCheckBox.isSelected();
	}

	public void setSelected(boolean b)
	{
		this.selectCheckBox.setSelected(b);
	}

	protected static ShortcutSourcePanel createDesktopPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("DESKTOP");

		try
		{
			// Passes null to the path lookup. A failure is printed and leaves the list empty,
			// which disables the row; the other path-based factories below behave the same way.
			paths.addAll(BackupSrcShortCutManagerWindows.getDesktopShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, desktopIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	protected static ShortcutSourcePanel createMyDocumentsPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("MY_DOCUMENTS");

		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getMyDocShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, myDocumentsIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	protected static ShortcutSourcePanel createFavoritesPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("FAVORITES");

		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getFavoritesShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, favoritesIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	protected static ShortcutSourcePanel createOutlookPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("OUTLOOK");

		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getOutlookShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, mailIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	/**
	 * Has no paths and records a requested state of false, so a later setAvailable(true) still
	 * leaves it disabled.
	 */
	protected static ShortcutSourcePanel createDisabledOutlookExpressPanel()
	{
		String label = MessageBundle.resources.getMessage("OUTLOOK_EXPRESS");

		ListItem3<String> item = new ListItem3<String>(label, mailIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, null);
		newPanel.setEnabled(false);

		return newPanel;
	}

	/**
	 * Modern Windows gets a Windows Mail row and legacy Windows an Outlook Express row; if neither
	 * check holds, the row is the disabled Outlook Express one.
	 */
	protected static ShortcutSourcePanel createDefaultMailPanel() 
	{
		if (BackupSrcShortCutManagerWindows.isModernWindows())
		{
			return createWindowsMailPanel();
		}
		else if (BackupSrcShortCutManagerWindows.isLegacyWindows())
		{
			return createOutlookExpressPanel();
		}
		else
		{
			return createDisabledOutlookExpressPanel();
		}
	}

	protected static ShortcutSourcePanel createWindowsMailPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("WINDOWS_MAIL");

		// Mail shortcuts are initialized before the path lookup; only this factory and the Outlook
		// Express one do this.
		BackupSetFactory.initMailShortcuts();
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getWindowsMailShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, mailIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	protected static ShortcutSourcePanel createWindowsLiveMailPanel()
	{
		// On an unsupported Windows version the row returned is labelled Outlook Express, not
		// Windows Live Mail, and it is disabled.
		if (!BackupSrcShortCutManagerWindows.isWindowsVersionSupported())
		{
			// Fall back to the disabled panel
			return createDisabledOutlookExpressPanel();
		}

		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("WINDOWS_LIVE_MAIL");

		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getWindowsLiveMailShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, mailIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);
		return newPanel;
	}

	protected static ShortcutSourcePanel createOutlookExpressPanel()
	{
		ArrayList<String> paths = new ArrayList<String>();
		String label = MessageBundle.resources.getMessage("OUTLOOK_EXPRESS");

		BackupSetFactory.initMailShortcuts();
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getOutlookExpressShortcutPaths(null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ListItem3<String> item = new ListItem3<String>(label, mailIcon);
		ShortcutSourcePanel newPanel = new ShortcutSourcePanel(item, paths);

		return newPanel;
	}

	private void buildLayout() 
	{
		// The checkbox sits on the left with a 5-pixel gap; the icon and text fill the center with
		// a 10-pixel gap and a 24-pixel icon size, matching the 24-pixel images.
		selectCheckBox = new CheckBox();
		iconLabel = new IconTextPanel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		{
			selectCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			this.add(selectCheckBox, BorderLayout.WEST);
		}

		{
			iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
			iconLabel.setIconSize(24);
			this.add(iconLabel, BorderLayout.CENTER);
		}
				
	}
}
