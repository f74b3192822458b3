/*
 * Shows one predefined Windows backup source as a panel with a check box on the left and an icon
 * with a name in the centre, along with the list of paths it stands for. The item is enabled only
 * when it has paths, the last requested state is true and itemEnabled is true. Static factories
 * gather the paths from BackupSrcShortCutManagerWindows and start from a localized name in
 * Messages. Where they can, they replace that name with the name of the first path or with a name
 * read from the registry through the drive info provider. A failed path lookup is printed and
 * leaves the path list empty.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.ArrowImageProvider;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * <b>JBSetSourceListItem</b> is a predefined backup source entry shown
 * with a check box, an icon and a name.
 */
public class JBSetSourceListItem extends JPanel implements UiTheme, ArrowImageProvider
{

	protected final static ImageIcon myDocIcon		= new ImageIcon(JBSetSourceListItem.class.getResource("/images/rcmdsrc_MyDocuments_24.png"));
	protected final static ImageIcon desktopIcon	= new ImageIcon(JBSetSourceListItem.class.getResource("/images/rcmdsrc_Desktop_24.png"));
	protected final static ImageIcon favouriteIcon	= new ImageIcon(JBSetSourceListItem.class.getResource("/images/rcmdsrc_Favorites_24.png"));
	protected final static ImageIcon mailIcon		= new ImageIcon(JBSetSourceListItem.class.getResource("/images/rcmdsrc_Mail_24.png"));

	/**
	 * Shared with the subclass; it may be null, as for the disabled mail item, and getPaths
	 * returns this same list object.
	 */
	protected ArrayList<String> paths;

	/**
	 * A second switch, independent of the requested state: it, the requested state and a non-empty
	 * path list must all be true for the item to be enabled.
	 */
	private boolean itemEnabled= true;	
	/**
	 * Remembers the argument of the last setEnabled call so setItemEnabled can reapply it.
	 */
	private boolean requestedEnabled= true;
	private JIxdariaCheckBox checkBox;
	protected JIconTextItem textItem;

	public JBSetSourceListItem(ListItem aItem, ArrayList<String> aPaths)
	{
		try
		{
			checkBox= new JIxdariaCheckBox();
			textItem= new JIconTextItem();
			setOpaque(false);
			setLayout(new BorderLayout());
			
			checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			add(checkBox, BorderLayout.WEST);

			textItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
			textItem.setIconSize(24);
			add(textItem, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
				
		// A null item leaves the text item without icon or name.
		if (aItem != null)
		{
			Icon icon= aItem.getIcon();
			String name= aItem.getName();
			textItem.setIcon(icon);
			textItem.setTextFont(listItemFont);
			textItem.setName(name);
		}
		
		paths= aPaths;
		// Dispatched to the subclass override when one exists, which then runs before the
		// subclass's own fields are assigned.
		setEnabled(true);
	}

	/** True when the item stands for at least one source path (an item without paths cannot be ticked). */
	protected boolean hasSourcePaths()
	{
		return paths != null && !paths.isEmpty();
	}

	public final ArrayList<String> getPaths()
	{
		return paths;
	}

	public void setEnabled(boolean enabled)
	{
		requestedEnabled= enabled;
		// Example: setEnabled(true) with a null or empty path list gives false, so the panel,
		// check box and text all stay disabled.
		boolean enable= enabled & (paths != null && paths.size() > 0);
		super.setEnabled(enable & itemEnabled);
		checkBox.setEnabled(enable & itemEnabled);
		textItem.setEnabled(enable & itemEnabled);
	}

	public final boolean isItemEnabled()
	{
		return itemEnabled;
	}

	public final void setItemEnabled(boolean enabled)
	{
		itemEnabled= enabled;
		// The last requested enabled state is reapplied so the new itemEnabled value takes effect.
		setEnabled(requestedEnabled);
	}

	public final boolean isSelected()
	{
		return checkBox.isSelected();
	}

	public final void setSelected(boolean selected)
	{
		checkBox.setSelected(selected);
	}

	public final void setCheckBoxVisible(boolean visible)
	{
		checkBox.setVisible(visible);
	}

	protected static JBSetSourceListItem createDesktopItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		// The localized name is kept when no shortcut path is found; otherwise the last name
		// element of the first path replaces it.
		String desktopName= Messages.messages.getMessage("DESKTOP");
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getDesktopShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (!paths.isEmpty())
		{
			File desktopFile=  new File(paths.get(0));
			desktopName= desktopFile.getName();
		}

		ListItem listItem= new ListItem(desktopName, desktopIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths); 

		return listitem;
	}

	protected static JBSetSourceListItem createMyDocumentsItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		String myDocName= Messages.messages.getMessage("MY_DOCUMENTS");
		
		WinFileUtil drvInfo= ThemeColors.getDriveInfoProvider();
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getMyDocShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (drvInfo != null)
		{
			// From here the localized name is dropped, so if neither the registry nor a path
			// yields a name the item shows an empty name.
			myDocName= "";
			String userShellFolder= drvInfo.getRegistryString("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\InstallerLocation");
			           userShellFolder= drvInfo.CovertEnvPathToFilePath(userShellFolder);
			// A trailing backslash is removed so the value name built below gets a single
			// separator, e.g. "C:\\dir\\" becomes "C:\\dir".
			if (userShellFolder.endsWith("\\"))
			{
				userShellFolder= userShellFolder.substring(0, userShellFolder.length() - 1);
			}
			// The MUICache lookup is done only when a folder was found, and its value name is "@",
			// then the folder, then the shell32.dll resource part.
			if (!"".equals(userShellFolder)) 
			{
				myDocName= drvInfo.getRegistryValueString( // getMuiCacheString = ani WindowsUtil.getRegistryValueString(key path, value name): the MUICache entry's data
						"HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\ShellNoRoam\\MUICache", 
						"@" + userShellFolder + "\\shell32.dll,-9227");
			}
			// Falls back to the first path's last name element when the registry gives no name.
			if ("".equals(myDocName) && !paths.isEmpty())
			{
				File myDocFile=  new File(paths.get(0));
				myDocName= myDocFile.getName();				
			}
		}

		ListItem listItem= new ListItem(myDocName, myDocIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths); 
		
		return listitem;
	}

	protected static JBSetSourceListItem createFavoritesItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		String favoritesName= Messages.messages.getMessage("FAVORITES");
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getFavoritesShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (!paths.isEmpty())
		{
			File favoritesFile=  new File(paths.get(0));
			favoritesName= favoritesFile.getName();
		}

		ListItem listItem= new ListItem(favoritesName, favouriteIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths); 

		return listitem;
	}

	protected static JBSetSourceListItem createOutlookItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		// Unlike the desktop and favorites factories, this one keeps the localized name whatever
		// paths are found.
		String outlookName= Messages.messages.getMessage("OUTLOOK");
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getOutlookShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		ListItem listItem= new ListItem(outlookName, mailIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths);

		return listitem;
	}
	
	private static JBSetSourceListItem createDisabledMailItem()
	{
		ListItem listItem= new ListItem(Messages.messages.getMessage("OUTLOOK_EXPRESS"), mailIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, null); 
		// The null path list already disables it; setEnabled(false) also records false as the
		// requested state, so a later setItemEnabled(true) keeps it disabled.
		listitem.setEnabled(false);
		return listitem;
	}
		
	protected static JBSetSourceListItem createMailItem()
	{		
		// Modern Windows is tested first, then legacy Windows; any other version gets the disabled
		// item, which has no paths.
		if (BackupSrcShortCutManagerWindows.isModernWindows())
		{
			return createWindowsMailItem();
		}

		if (BackupSrcShortCutManagerWindows.isLegacyWindows()) 
		{	
			return createOutlookExpressItem();
		}			

		return createDisabledMailItem();
	}
	
	private static JBSetSourceListItem createWindowsMailItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		String windowsMailName= Messages.messages.getMessage("WINDOWS_MAIL");
		
		WinFileUtil drvInfo= ThemeColors.getDriveInfoProvider();
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getWindowsMailShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (drvInfo != null)
		{
			String kWinMailFolderKey= "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Mail\\InstallRoot";
			String winMailFolder= drvInfo.getRegistryString(kWinMailFolderKey);
			// The name is the last element of the install folder after CovertEnvPathToFilePath
			// converts it; with a null or empty registry value the localized name stays.
			if (winMailFolder != null && !"".equals(winMailFolder))
			{
				winMailFolder= drvInfo.CovertEnvPathToFilePath(winMailFolder);
				File winMailFile=  new File(winMailFolder);
				windowsMailName= winMailFile.getName();
			}
		}

		ListItem listItem= new ListItem(windowsMailName, mailIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths); 

		return listitem;
	}

	protected static JBSetSourceListItem createWindowsLiveMailItem()
	{
		// An unsupported version yields the disabled item, which carries the Outlook Express name
		// rather than the Windows Live Mail one.
		if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported() == false)
		{
			return createDisabledMailItem();
		}

		ArrayList<String> paths= new ArrayList<String>();
		String windowsLiveMailName= Messages.messages.getMessage("WINDOWS_LIVE_MAIL");
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getWindowsLiveMailShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Only the localized name is used, and the paths found do not rename the item.
		ListItem listItem= new ListItem(windowsLiveMailName, mailIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths); 

		return listitem;
	}
	
	private static JBSetSourceListItem createOutlookExpressItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		String outlookExpressName= Messages.messages.getMessage("OUTLOOK_EXPRESS");
		
		ThemeColors.getDriveInfoProvider();
		
		try
		{
			paths.addAll(BackupSrcShortCutManagerWindows.getOutlookExpressShortcutPaths((String)null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		ListItem listItem= new ListItem(outlookExpressName, mailIcon);
		JBSetSourceListItem listitem= new JBSetSourceListItem(listItem, paths);

		return listitem;
	}
}
