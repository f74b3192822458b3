/*
 * Builds a panel of shortcut items for common Windows user-data folders and mail stores, each of
 * which can be ticked as a backup source. On construction, initComponents lays out the items,
 * reads the Windows registry to give each item its list of folder or file paths, disables items
 * that found nothing and removes mail items the detected OS does not match, then attaches one
 * shared listener. setBackupSet hands the same BackupSet to the panel and to every item.
 * deselectOthers and refresh re-read the items' check states, and openFileExplorer opens a file
 * dialog for choices outside the shortcuts.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryByteNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinRegistry;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JShortcutItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JFileExplorerDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JWinFileBuSrcPanel extends JBuSrcPanel
{

	/**
	 * Icons are loaded once per class from classpath resources under /images. The Win6+ variants
	 * below are swapped in at field initialisation when DateFormats.isWindows6Plus() is true.
	 */
	protected static final Icon desktopIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupDesktop.gif"));

	protected static final Icon favoritesIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupFavorites.gif"));

	protected static final Icon myDocIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupMyDoc.gif"));

	protected static final Icon outlookIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupOutlook.gif"));

	protected static final Icon outlookExpressIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupOutlookExpress.gif"));

	protected static final Icon win6plusDesktopIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupDesktop-Win6+.gif"));

	protected static final Icon win6plusFavoritesIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupFavorites-Win6+.gif"));

	protected static final Icon win6plusMyDocIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupMyDoc-Win6+.gif"));

	protected static final Icon win6plusWindowsMailIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupWindowsMail.gif"));

	protected static final Icon windowsLiveMailIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupWindowsLiveMail.png"));

	protected static final Icon mailAppIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/fGroupWindowsMailApp.png"));

	protected static final Icon advancedBIcon = new ImageIcon(JWinFileBuSrcPanel.class.getResource("/images/ico-b_rightarrow.png"));

	/**
	 * The hex string is parsed by ColorUtil. initBorder parses and applies the same value again
	 * after the registry scan.
	 */
	ColorBorder thisBorder = new ColorBorder(ColorUtil.parseColor("ADADAD"));

	BorderLayout thisBorderLayout = new BorderLayout();

	JPanel jShortcutPanel = new JPanel();

	JPanel jButtonPanel = new JPanel();

	/**
	 * Right-aligned with 4-pixel gaps, so the advanced button sits at the lower-right corner.
	 * layoutComponents sets the alignment again.
	 */
	FlowLayout jButtonPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 4);

	/**
	 * The button's class receives this panel. validateBackupSet re-enables it after the parent's
	 * validation has run.
	 */
	JTextIconButton jAdvancedButton = new JWinFileBuSrcPanelClosure2(this, Messages.messages.getMessage("ADVANCED"), advancedBIcon);

	/**
	 * Zero rows and one column means any number of items stack vertically. Removing an unused mail
	 * item shrinks the list instead of leaving a gap.
	 */
	GridLayout gridLayout1 = new GridLayout(0, 1);

	/**
	 * The icon is chosen once, at construction. The label is a default that setDesktopPaths may
	 * replace with the folder's own name.
	 */
	JShortcutItem jDesktopItem = new JShortcutItem(DateFormats.isWindows6Plus() ? win6plusDesktopIcon : desktopIcon, Messages.messages.getMessage("DESKTOP"));

	JShortcutItem jMyDocItem = new JShortcutItem(DateFormats.isWindows6Plus() ? win6plusMyDocIcon : myDocIcon, Messages.messages.getMessage("MY_DOCUMENTS"));

	JShortcutItem jFavoritesItem = new JShortcutItem(DateFormats.isWindows6Plus() ? win6plusFavoritesIcon : favoritesIcon, Messages.messages.getMessage("FAVORITES"));

	JShortcutItem jOutlookItem = new JShortcutItem(outlookIcon, Messages.messages.getMessage("OUTLOOK"));

	JShortcutItem jOutlookExpressItem = new JShortcutItem(outlookExpressIcon, Messages.messages.getMessage("OUTLOOK_EXPRESS"));

	/**
	 * Unlike the other items, this label is a literal rather than a Messages lookup.
	 */
	JShortcutItem jWindowsLiveMailItem = new JShortcutItem(windowsLiveMailIcon, "Windows Live Mail");

	/**
	 * Items get no BackupSet here, so setBackupSet must be called before they are used.
	 */
	protected JWinFileBuSrcPanel()
	{
		initComponents();
	}

	/**
	 * Field initialisers and initComponents run first, so every item exists before the BackupSet
	 * is passed to it.
	 */
	protected JWinFileBuSrcPanel(BackupSet bSet)
	{
		initComponents();
		setBackupSet(bSet);
	}

	/**
	 * Exceptions are printed and swallowed, so a failure part-way leaves later steps undone. A
	 * failure in the registry scan is caught on its own, so the border is still set and the
	 * listeners are still attached.
	 */
	private void initComponents()
	{
		try
		{
			layoutComponents();
			try
			{
				// This runs after layout, because initOutlookExpress and initWindowsLiveMail
				// remove items that layoutComponents has already added.
				initRegistryShortcuts();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			initBorder();
			addItemListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		setLayout(thisBorderLayout);
		jButtonPanel.setLayout(jButtonPanelFlowLayout);
		jButtonPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
		setBorder(thisBorder);
		setOpaque(false);
		jButtonPanel.setOpaque(false);
		jShortcutPanel.setLayout(gridLayout1);
		jShortcutPanel.setOpaque(false);
		// The shortcuts go in NORTH and the button panel in SOUTH, so the items keep their
		// preferred height at the top.
		add(jShortcutPanel, BorderLayout.NORTH);
		jShortcutPanel.add(jDesktopItem);
		jShortcutPanel.add(jMyDocItem);
		jShortcutPanel.add(jFavoritesItem);
		jShortcutPanel.add(jOutlookItem);
		jShortcutPanel.add(jOutlookExpressItem);
		jShortcutPanel.add(jWindowsLiveMailItem);
		add(jButtonPanel, BorderLayout.SOUTH);
		jButtonPanel.add(jAdvancedButton);
	}

	private void initRegistryShortcuts()
	{
		// Any Throwable from the lookup is dropped. With no registry, every item keeps its default
		// label, receives no shortcut list and stays enabled, and neither mail item is removed.
		WinRegistry registryList = null;
		try
		{
			registryList = DateFormats.getWinRegistry();
		}
		catch (Throwable t)
		{
		}
		if (registryList == null)
		{
			return;
		}

		// The four folder setters run before the mail checks. An exception in any one of them
		// skips the rest, because the caller catches around the whole call.
		setDesktopPaths(registryList);
		setMyDocPaths(registryList);
		setFavoritesPaths(registryList);
		setOutlookPaths(registryList);

		initOutlookExpress(registryList);
		initWindowsLiveMail(registryList);
	}

	protected void validateBackupSet()
	{
		super.validateBackupSet();

		// The advanced button is enabled unconditionally, whatever the parent's validation
		// concluded.
		jAdvancedButton.setEnabled(true);
	}

	public void setBackupSet(BackupSet bSet)
	{
		// The parent's state is set first, then each of the six items gets the same BackupSet,
		// including items already removed from the panel.
		super.setBackupSet(bSet);
		jDesktopItem.setBackupSet(bSet);
		jMyDocItem.setBackupSet(bSet);
		jFavoritesItem.setBackupSet(bSet);
		jOutlookItem.setBackupSet(bSet);
		jOutlookExpressItem.setBackupSet(bSet);
		jWindowsLiveMailItem.setBackupSet(bSet);
	}

	/**
	 * Collects the per-user desktop path, then the all-users one. Each is used only when the
	 * registry returns a non-empty value, after environment variables are expanded.
	 */
	private void setDesktopPaths(WinRegistry registryList)
	{
		ArrayList paths = new ArrayList();

		// Get the Desk top path
		String rKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Desktop";
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(UsrDesktop)=\"" + rKey + "\"");
		String desktopPath = registryList.getRegistryString(rKey);
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] RegValue(UsrDesktop)=\"" + desktopPath + "\"");
		if (desktopPath != null && !"".equals(desktopPath))
		{
			desktopPath = registryList.CovertEnvPathToFilePath(desktopPath);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix()
						+ "[JBackupSourcePanel.moreInit] RegValue(UsrDesktop)-%Converted%=\"" + desktopPath + "\"");
			paths.add(desktopPath);
		}

		// Get the All User Desktop path
		rKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Desktop";
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(AllDesktop)=\"" + rKey + "\"");
		String allUserDesktopPath = registryList.getRegistryString(rKey);
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix()
					+ "[JBackupSourcePanel.moreInit] RegValue(AllDesktop)=\"" + allUserDesktopPath + "\"");
		if (allUserDesktopPath != null && !"".equals(allUserDesktopPath))
		{
			allUserDesktopPath = registryList.CovertEnvPathToFilePath(allUserDesktopPath);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix()
						+ "[JBackupSourcePanel.moreInit] RegValue(AllDesktop)-%Converted%=\"" + allUserDesktopPath + "\"");
			paths.add(allUserDesktopPath);
		}

		// Set the path to this shortcut item
		jDesktopItem.setShortcuts(paths);
		// The label comes from the all-users path, not the user's. If the stored path is
		// "C:\Users\Public\Desktop", the label becomes "Desktop". An empty name leaves the default
		// label.
		if (allUserDesktopPath != null)
		{
			String desktopName = new File(allUserDesktopPath).getName();
			if (!"".equals(desktopName))
				jDesktopItem.setText(desktopName);
		}

		// With no readable path at all, the item is disabled so it cannot be ticked.
		if (paths.size() <= 0)
			jDesktopItem.setEnabled(false);
	}

	/**
	 * Builds the documents shortcut from the per-user path only. Unlike the desktop and favorites
	 * items, it is not disabled when that path is missing.
	 */
	private void setMyDocPaths(WinRegistry registryList)
	{
		ArrayList paths = new ArrayList();

		// Get the My Document path
		String rKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Personal";
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(MyDoc)=\"" + rKey + "\"");
		String myDocPath = registryList.getRegistryString(rKey);
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] RegValue(MyDoc)=\"" + myDocPath + "\"");
		if (myDocPath != null && !"".equals(myDocPath))
		{
			myDocPath = registryList.CovertEnvPathToFilePath(myDocPath);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] RegValue(MyDoc)-%Converted%=\"" + myDocPath + "\"");
			paths.add(myDocPath);
		}

		// Set the path to this shortcut item
		jMyDocItem.setShortcuts(paths);
		
		// Look up the display name of My Documents in the MUI cache
		String myDocDispName = "";
		// The installer directory is needed only to build the MUI cache value name below.
		String rKeyInstallerLocation = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Installer\\InstallerLocation";
		String installerLocation = registryList.CovertEnvPathToFilePath(registryList.getRegistryString(rKeyInstallerLocation));
		
		// InstallerLocation value e.g. "%WINDIR%\Installer\"
		if (installerLocation.endsWith("\\"))
		{
			// Strips one trailing backslash. For example, "C:\Windows\Installer\" becomes
			// "C:\Windows\Installer", so the value name below gets a single separator before
			// shell32.dll.
			installerLocation = installerLocation.substring(0, installerLocation.length() - 1);
		}
		if (!"".equals(installerLocation))
		{
			String rKeyDispName = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\ShellNoRoam\\MUICache";
			// The value name is "@" plus the directory, then "\shell32.dll,-9227", and it is
			// looked up under the MUICache key.
			String rValueDispName = "@" + installerLocation + "\\shell32.dll,-9227";

			myDocDispName = registryList.getValueString(rKeyDispName, rValueDispName);
		}
		
		// When the cache gives nothing, the last path component is used. If both lookups fail, the
		// label is set to the empty string.
		if ("".equals(myDocDispName) && myDocPath != null)
		{
			myDocDispName = new File(myDocPath).getName();
		}
		
		jMyDocItem.setText(myDocDispName);
	}

	/**
	 * Same pattern as setDesktopPaths: per-user path first, then all-users, with the label taken
	 * from the all-users folder name.
	 */
	private void setFavoritesPaths(WinRegistry registryList)
	{

		ArrayList paths = new ArrayList();

		// Get the My User Favorites path
		String rKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Favorites";
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(UsrFavorites)=\"" + rKey + "\"");
		String userFavPath = registryList.getRegistryString(rKey);
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] RegValue(UsrFavorites)=\"" + userFavPath + "\"");
		if (userFavPath != null && !"".equals(userFavPath))
		{
			userFavPath = registryList.CovertEnvPathToFilePath(userFavPath);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix()
						+ "[JBackupSourcePanel.moreInit] RegValue(UsrFavorites)-%Converted%=\"" + userFavPath + "\"");
			paths.add(userFavPath);
		}

		// Get the All User Favorites path
		rKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Common Favorites";
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(AllFavorites)=\"" + rKey + "\"");
		String allUserFavPath = registryList.getRegistryString(rKey);
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix()
					+ "[JBackupSourcePanel.moreInit] RegValue(AllFavorites)=\"" + allUserFavPath + "\"");
		if (allUserFavPath != null && !"".equals(allUserFavPath))
		{
			allUserFavPath = registryList.CovertEnvPathToFilePath(allUserFavPath);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix()
						+ "[JBackupSourcePanel.moreInit] RegValue(AllFavorites)-%Converted%=\"" + allUserFavPath + "\"");
			paths.add(allUserFavPath);
		}

		// Set the path to this shortcut item
		jFavoritesItem.setShortcuts(paths);
		// The label is replaced only when the all-users value was non-null and its last component
		// is non-empty.
		if (allUserFavPath != null)
		{
			String favoritesName = new File(allUserFavPath).getName();
			if (!"".equals(favoritesName))
				jFavoritesItem.setText(favoritesName);
		}

		if (paths.size() <= 0)
			jFavoritesItem.setEnabled(false);
	}

	/**
	 * Collects the jOutlookItem paths in a fixed order: the default data folder if it exists, then
	 * ForcePSTPath values, then profile stores from the messaging subsystem key, then
	 * per-Office-version profile stores. Through addPathIfNew, a later entry under an earlier
	 * folder is skipped.
	 */
	private void setOutlookPaths(WinRegistry registryList)
	{

		ArrayList paths = new ArrayList();

		// Get all the Outlook store path
		String outlookDataPath = "";
		String userHome = System.getProperty("user.home");
		if (DateFormats.debug)
			System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] SystemProperty(user.home)=\""
					+ userHome + "\"");
		// On 9x/ME the folder is built from the drive letter of user.home. A home of "D:\WINDOWS"
		// gives "D:\WINDOWS\Application Data\...".
		if (AppConfig.IS_WIN_9X_ME)
		{
			// Windows 9x/ME
			outlookDataPath = userHome.substring(0, 1) + ":\\WINDOWS\\Application Data\\Microsoft\\Outlook";
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Path(Outlook 9xME)=\""
						+ outlookDataPath + "\"");
		}
		else
		{
			// Non-Windows 9x/ME
			String rKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\\Local AppData";
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Registry(Outlook Non-9xME)=\"" + rKey + "\"");
			// Otherwise the folder hangs off the Local AppData shell folder, with one trailing
			// backslash removed before the suffix is appended.
			String localAppDataPath = registryList.getRegistryString(rKey);
			if (DateFormats.debug)
				System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] RegValue(Outlook Non-9xME)=\"" + localAppDataPath + "\"");
			if (localAppDataPath != null && !"".equals(localAppDataPath))
			{
				localAppDataPath = registryList.CovertEnvPathToFilePath(localAppDataPath);
				if (DateFormats.debug)
					System.out.println(LogUtil.getPrefix()
							+ "[JBackupSourcePanel.moreInit] RegValue(Outlook Non-9xME)-%Converted%=\"" + localAppDataPath + "\"");
				if (localAppDataPath.endsWith("\\"))
				{
					localAppDataPath = localAppDataPath.substring(0, localAppDataPath.length() - 1);
				}
				outlookDataPath = localAppDataPath + "\\Microsoft\\Outlook";
				if (DateFormats.debug)
					System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Path(Outlook Non-9xME)=\""
							+ outlookDataPath + "\"");
			}
			else
			{
				// Fallback when Local AppData is missing: the suffix is appended to user.home
				// after one trailing backslash is removed.
				if (userHome.endsWith("\\"))
				{
					userHome = userHome.substring(0, userHome.length() - 1);
				}
				outlookDataPath = userHome
						+ "\\Local Settings\\Application Data\\Microsoft\\Outlook";
				if (DateFormats.debug)
					System.out.println(LogUtil.getPrefix() + "[JBackupSourcePanel.moreInit] Path(Outlook Non-9xME)=\""
							+ outlookDataPath + "\"");
			}
		}
		// The default folder is added only if it exists on disk, and it goes in directly rather
		// than through addPathIfNew.
		if (outlookDataPath != null && !"".equals(outlookDataPath.trim()))
		{
			if (new File(outlookDataPath).exists())
			{
				paths.add(outlookDataPath);
			}
		}

		// These three calls fill the same list, so their order decides which paths are kept when
		// one lies inside another.
		addForcePstPaths(registryList, paths);
		addProfilePaths(registryList, "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows NT\\CurrentVersion\\Windows Messaging Subsystem\\Profiles", paths);
		addOutlookProfilePaths(registryList, paths);

		// Set the path to this shortcut item
		jOutlookItem.setShortcuts(paths);

		if (paths.size() <= 0)
			jOutlookItem.setEnabled(false);
	}

	private void initOutlookExpress(WinRegistry registryList)
	{
		// Windows Mail takes priority and reuses jOutlookExpressItem with a new icon and label. If
		// neither client applies, the item is taken out of the panel.
		if (hasWindowsMail())
		{
			setWindowsMailPaths(registryList);
		}
		else if (hasOutlookExpress())
		{
			setOutlookExpressStorePaths(registryList);
		}
		else
		{
			// The removed item still receives the BackupSet and the shared listener.
			jShortcutPanel.remove(jOutlookExpressItem);
		}
	}

	private void initWindowsLiveMail(WinRegistry registryList)
	{
		if (hasWindowsLiveMail())
		{
			setWindowsLiveMailPaths(registryList);
		}
		else
		{
			// The removed item is still held in a field and keeps getting setBackupSet and
			// deselectOthers calls.
			jShortcutPanel.remove(jWindowsLiveMailItem);
		}
	}

	private boolean hasOutlookExpress()
	{
		// Each check reads only the static OS flags in AppConfig, and none looks at the registry.
		return (AppConfig.IS_WIN_2000 || AppConfig.IS_WIN_2000_SERVER || AppConfig.IS_WIN_2003 || AppConfig.IS_WIN_XP || AppConfig.IS_WIN_2003_R2);
	}

	private boolean hasWindowsMail()
	{
		return (AppConfig.IS_WIN_VISTA || AppConfig.IS_WIN_2008);
	}

	private boolean hasWindowsLiveMail()
	{
		// IS_WIN_XP appears here and in hasOutlookExpress, so on that OS both mail items can be
		// shown.
		return (AppConfig.IS_WIN_XP || AppConfig.IS_WIN_VISTA || AppConfig.IS_WIN_7 || AppConfig.IS_WIN_2008_R2 || AppConfig.IS_WIN_8 || AppConfig.IS_WIN_8_1 || AppConfig.IS_WIN_2012);
	}

	private boolean addPathIfNew(WinRegistry registryList, String pathToAdd, ArrayList pathList)
	{
		boolean isNew = false;
		// Null or blank input returns false without touching the list. The trim is assigned back,
		// so the trimmed text is what gets converted and stored.
		if (registryList == null || pathToAdd == null || "".equals((pathToAdd = pathToAdd.trim())) || pathList == null) { return isNew; }
		// Environment variables are expanded before the comparison, so "%USERPROFILE%\x" and its
		// expanded form count as the same path.
		pathToAdd = registryList.CovertEnvPathToFilePath(pathToAdd);
		// Only one trailing backslash is removed, so "C:\Mail\" and "C:\Mail" compare equal.
		if (pathToAdd.endsWith("\\"))
			pathToAdd = pathToAdd.substring(0, pathToAdd.length() - 1);

		// Skip the path if it lies under a path already in the list (case-insensitive)
		boolean found = false;
		// This is a case-insensitive prefix match against paths already collected. A file under a
		// folder that is already listed is dropped, so "C:\Mail\a.pst" is skipped once "C:\Mail"
		// is present. The match respects folder boundaries, so "C:\Mail2" is still added after
		// "C:\Mail". Paths added earlier can never be removed by later,
		// shorter ones, which makes the call order in setOutlookPaths significant.
		for (Iterator pathIter = pathList.iterator(); pathIter.hasNext();)
		{
			String path = (String) pathIter.next();
			String lowerPath = path.toString().toLowerCase();
			String lowerToAdd = pathToAdd.toLowerCase();
			if (lowerToAdd.equals(lowerPath) || lowerToAdd.startsWith(lowerPath.endsWith("\\") ? lowerPath : lowerPath + "\\"))
			{
				found = true;
				break;
			}
		}

		if (!found)
		{
			pathList.add(pathToAdd);
			isNew = true;
		}
		return isNew;
	}

	/**
	 * Returns true if at least one new path was added across all Office version keys.
	 */
	private boolean addForcePstPaths (WinRegistry registryList, ArrayList pathList)
	{
		boolean isNew = false;

		String officeRegPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Office";
		String forcePstRegVal = "\\Outlook\\ForcePSTPath";
		String regexpOfficeVer = "\\d+\\.\\d+";
		// Lists the subkeys of the Office key. Each subkey's path has the Office prefix removed
		// once to leave the child name.
		WinRegistryList officeNodesList = registryList.getKeyList(officeRegPath);
		for (Object networkNode : officeNodesList)
		{
			if (networkNode instanceof WinRegistryNode)
			{
				String networkNodePath = ((WinRegistryNode) networkNode).getPath();
				// e.g.
				// HKCU\Software\Microsoft\Office\15.0\Outlook\ForcePSTPath\
				String officeVer = StringUtil.replace(networkNodePath, officeRegPath + "\\", "", 1);
				// The match must cover the whole name. "15.0" passes, while names such as "Common"
				// or "15.0x" fail, and a path whose prefix was not removed never passes.
				if (officeVer.matches(regexpOfficeVer))	// Not all Licensing, Addins, etc. are entries of Office versions
				{
					// The result is the version key plus \Outlook\ForcePSTPath, read as a string.
					// A missing value is turned away by addPathIfNew.
					String fullPstRegVal = networkNodePath + forcePstRegVal;
					String fullPstPath = registryList.getRegistryString(fullPstRegVal);
					if (addPathIfNew(registryList, fullPstPath, pathList))
					{
						isNew = true;
					}
				}
			}
		}
		return isNew;
	}

	/**
	 * Uses the same version filter as addForcePstPaths, but walks each version's Outlook\Profiles
	 * key through addProfilePaths.
	 */
	private boolean addOutlookProfilePaths(WinRegistry registryList, ArrayList pathList)
	{
		boolean isNew = false;

		String officeRegPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Office";
		String versionRegVal = "\\Outlook\\Profiles";
		String regexpOfficeVer = "\\d+\\.\\d+";
		WinRegistryList officeNodesList = registryList.getKeyList(officeRegPath);
		for (Object networkNode : officeNodesList)
		{
			if (networkNode instanceof WinRegistryNode)
			{
				String networkNodePath = ((WinRegistryNode) networkNode).getPath();
				// e.g.
				// HKCU\Software\Microsoft\Office\10.0\Outlook\Profiles\
				String officeVer = StringUtil.replace(networkNodePath, officeRegPath + "\\", "", 1);
				if (officeVer.matches(regexpOfficeVer))	// Not all Licensing, Addins, etc. are entries of Office versions
				{
					String fullProfileRegVal = networkNodePath + versionRegVal;
					if (addProfilePaths(registryList, fullProfileRegVal, pathList))
					{
						isNew = true;
					}
				}
			}
		}
		return isNew;
	}

	/**
	 * Each subkey of profilePath is one profile, and its full key path is handed on so its store
	 * subkeys can be scanned.
	 */
	private boolean addProfilePaths(WinRegistry registryList, String profilePath, ArrayList pathList)
	{
		boolean isNew = false;
		// e.g.
		// HKCU\Software\Microsoft\Windows NT\CurrentVersion\Windows Messaging Subsystem\Profiles\
		WinRegistryList outlookProfilesList = registryList.getKeyList(profilePath);

		for (Object outlookNode : outlookProfilesList)
		{
			if (outlookNode instanceof WinRegistryNode)
			{
				String marker = ((WinRegistryNode)outlookNode).getPath();
				// e.g.
				// HKCU\S...\Profiles\registry value name
				if (addProfileStorePaths(registryList, marker, pathList))
				{
					isNew = true;
				}
			}
		}

		return isNew;
	}

	/**
	 * For each store subkey of a profile, reads its values and keeps at most one path. The first
	 * value that passes the name and type checks is used, and the loop then breaks whether or not
	 * that path was new.
	 */
	private boolean addProfileStorePaths(WinRegistry registryList, String profilesPath, ArrayList pathList)
	{
		boolean isNew = false;

		WinRegistryList profileList = registryList.getKeyList(profilesPath);
		for (Object profNode : profileList)
		{
			if (profNode instanceof WinRegistryNode)
			{
				String storePath = ((WinRegistryNode)profNode).getPath();
				// e.g.
				// HKCU\S...\Profiles\registry value name\001e6600
				WinRegistryList storePathList = registryList.getValueList(storePath);
				for(Object storeNode : storePathList)
				{
					if (!(storeNode instanceof WinRegistryNode))
					{
						continue;
					}
					String valName = ((WinRegistryNode)storeNode).getPath();
					// Reduces the full value path to the bare value name by removing the store key
					// prefix once.
					valName = StringUtil.replace(valName, (storePath+"\\"), "", 1);
					String path;
					// 001f6700 holds UTF-16LE bytes, 001e6700 and 001e6600 hold strings
					if("001f6700".equalsIgnoreCase(valName))
					{
						if (!(storeNode instanceof WinRegistryByteNode))
						{
							continue;
						}
						byte[] valData = ((WinRegistryByteNode)storeNode).getData();
						// Data shorter than two bytes is skipped so the length - 2 bound below
						// cannot go negative.
						if (valData.length < 2)
						{
							continue;
						}
						try
						{
							// The final two bytes are excluded from decoding. Ten bytes of data
							// give eight decoded bytes, which is four UTF-16LE characters.
							path = new String(valData, 0, valData.length - 2, "UTF-16LE");
						}
						catch (Throwable e)
						{
							continue;
						}
					}
					else if("001e6700".equalsIgnoreCase(valName))
					{
						if (!(storeNode instanceof WinRegistryStringNode))
						{
							continue;
						}
						path = ((WinRegistryStringNode)storeNode).getReg_sz();
					}
					else
					{
						// Any other value name, or a listed name of the wrong node type, is
						// skipped without ending the loop.
						if (!"001e6600".equalsIgnoreCase(valName) || !(storeNode instanceof WinRegistryStringNode))
						{
							continue;
						}
						path = ((WinRegistryStringNode)storeNode).getReg_sz();
					}

					if(addPathIfNew(registryList, path, pathList))
					{
						isNew = true;
					}
					// Reached only after path was assigned, so later matching values in the same
					// store key are ignored.
					break;
				}
			}
		}

		return isNew;
	}

	private void setWindowsMailPaths(WinRegistry registryList)
	{
		// jOutlookExpressItem is reused for Windows Mail. The icon and message label are set
		// first, then the label is replaced by the InstallRoot folder name when that value exists.
		jOutlookExpressItem.setIcon(win6plusWindowsMailIcon);
		jOutlookExpressItem.setText(Messages.messages.getMessage("WINDOWS_MAIL"));
		String installRootPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Mail\\InstallRoot";
		String installRoot = registryList.getRegistryString(installRootPath);
		if (installRoot != null && !"".equals(installRoot))
		{
			installRoot = registryList.CovertEnvPathToFilePath(installRoot);
			jOutlookExpressItem.setText(new File(installRoot).getName());
		}

		ArrayList paths = new ArrayList();

		String storeRootPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows Mail\\Store Root";
		String storeRoot = registryList.getRegistryString(storeRootPath);

		if (storeRoot != null && !"".equals(storeRoot))
		{
			storeRoot = registryList.CovertEnvPathToFilePath(storeRoot);
			// The store root is used only if it exists on disk. Otherwise the item is disabled and
			// its shortcut list is left unset.
			if (new File(storeRoot).exists())
			{
				paths.add(storeRoot);
			}
		}

		if (paths.size() <= 0)
		{
			jOutlookExpressItem.setEnabled(false);
			return;
		}
		else
		{
			// Get the Contacts path
			String contactsPath = registryList.CovertEnvPathToFilePath("%USERPROFILE%\\Contacts");
			// The contacts folder is added only after a store root was found, and only if it
			// exists.
			if (new File(contactsPath).exists())
			{
				paths.add(contactsPath);
			}
		}

		jOutlookExpressItem.setShortcuts(paths);
	}

	/**
	 * Same flow as setWindowsMailPaths: the store root must exist, or the item is disabled and
	 * left without shortcuts.
	 */
	private void setWindowsLiveMailPaths(WinRegistry registryList)
	{
		ArrayList paths = new ArrayList();
		String storeRootPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows Live Mail\\Store Root";
		String storeRoot = registryList.getRegistryString(storeRootPath);

		if (storeRoot != null && !"".equals(storeRoot))
		{
			storeRoot = registryList.CovertEnvPathToFilePath(storeRoot);
			if (new File(storeRoot).exists())
			{
				paths.add(storeRoot);
			}
		}

		if (paths.size() <= 0)
		{
			jWindowsLiveMailItem.setEnabled(false);
			return;
		}
		else
		{
			// Get the Contacts path
			String contactsPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders\\Local AppData";
			// The contacts root is read from the User Shell Folders copy of Local AppData and
			// expanded before use.
			String contactsRoot = registryList.getRegistryString(contactsPath);

			if (contactsRoot != null && !"".equals(contactsRoot))
			{
				contactsRoot = registryList.CovertEnvPathToFilePath(contactsRoot);
				// Check existence of both of the 2 possible paths
				// Windows Live Contacts folder
				String contactsDirPath = "";
				// A separator is inserted only if the root lacks one. "C:\X" and "C:\X\" both lead
				// to "C:\X\" followed by the relative folder. Each of the two candidate folders is
				// added only if it exists.
				contactsDirPath = contactsRoot + (!contactsRoot.endsWith("\\") ? "\\" : "") + "Microsoft\\Windows Live Contacts";
				if (new File(contactsDirPath).exists())
				{
					paths.add(contactsDirPath);
				}
				// WL folder \ Contacts folder 
				contactsDirPath = contactsRoot + (!contactsRoot.endsWith("\\") ? "\\" : "") + "Microsoft\\Windows Live\\Contacts";
				if (new File(contactsDirPath).exists())
				{
					paths.add(contactsDirPath);
				}
			}
		}

		jWindowsLiveMailItem.setShortcuts(paths);

	}

	/**
	 * Finds one identity's store root and, if found, adds the address-book file. Without a store
	 * root, the item is disabled.
	 */
	private void setOutlookExpressStorePaths(WinRegistry registryList)
	{
		String wabRootPath = "";
		ArrayList paths = new ArrayList();
		String userIDsPath = "HKEY_CURRENT_USER\\Identities";

		// Get all the Outlook Express Store Root  location
		// e.g. :
		// "HKEY_CURRENT_USER\\Identities\\{F4E87B22-A3DC-4799-A85C-4D5E78C94B66}\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root"
		//
		WinRegistryList userIDsList = registryList.getKeyList(userIDsPath);
		if (userIDsList != null && userIDsList.size() > 0)
		{
			// Attempt to get the correct identity key for OE5
			// e.g. :
			// "{9080B050-0000-4370-0000-9095000000B0}"

			Object userIDObj = null;
			// Takes the first entry whose type is "SUB_KEY". If there is none, userIDsPath stays
			// the Identities key itself, and the store root is then looked up directly under it.
			for (int i = 0; i < userIDsList.size(); i++)
			{
				userIDObj = userIDsList.get(i);
				if (!(userIDObj instanceof WinRegistryList.WinRegistryNode))
				{
					continue;
				}
				WinRegistryNode userIDNode = (WinRegistryList.WinRegistryNode) userIDObj;

				if (!"SUB_KEY".equals(userIDNode.getType()))
				{
					continue;
				}
				userIDsPath = userIDNode.getPath();
				break;
			}

			if (userIDsPath.endsWith("\\"))
			{
				userIDsPath = userIDsPath.substring(0, userIDsPath.length() - 1);
			}

			// Forms the identity path plus \Software\...\Outlook Express\5.0\Store Root. A null or
			// empty value adds nothing.
			String storeRootPath = userIDsPath + "\\Software\\Microsoft\\Outlook Express\\5.0\\Store Root";
			String storeRoot = registryList.getRegistryString(storeRootPath);

			if (storeRoot != null && !"".equals(storeRoot))
			{
				paths.add(registryList.CovertEnvPathToFilePath(storeRoot));
			}
		}
		if (paths.size() > 0)
		{
			// Get the Address Book File Name
			String wabPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\WAB\\WAB4\\Wab File Name";
			// The address-book file is added only when its node is a string node, and only once a
			// store root exists.
			WinRegistryNode wabPathNode = registryList.getNode(wabPath);
			if (wabPathNode instanceof WinRegistryStringNode)
			{
				wabRootPath = ((WinRegistryStringNode) wabPathNode).getReg_sz();
				wabRootPath = registryList.CovertEnvPathToFilePath(wabRootPath);
				paths.add(wabRootPath);
			}

			// Set the path to this shortcut item
			jOutlookExpressItem.setShortcuts(paths);
		}
		else
		{
			jOutlookExpressItem.setEnabled(false);
		}
	}

	/**
	 * Reapplies the border colour parsed from the same hex string used when the field was created.
	 */
	private void initBorder()
	{
		thisBorder.setColor(ColorUtil.parseColor("ADADAD"));
	}

	private void addItemListeners()
	{
		// A single listener instance, built with this panel, is shared by all six items.
		ShortcutItemListener listener = new ShortcutItemListener(this);
		jDesktopItem.addShortcutListener(listener);
		jMyDocItem.addShortcutListener(listener);
		jFavoritesItem.addShortcutListener(listener);
		jOutlookItem.addShortcutListener(listener);
		jOutlookExpressItem.addShortcutListener(listener);
		jWindowsLiveMailItem.addShortcutListener(listener);
	}

	protected void openFileExplorer()
	{
		// The dialog's owner is the Dialog or Frame holding this panel. With any other ancestor,
		// or none, no dialog is shown, but the refresh still runs.
		Container c = this.getTopLevelAncestor();
		if (c instanceof Dialog)
			new JFileExplorerDialog((Dialog) c, this.backupSet).setVisible(true);
		else if (c instanceof Frame)
			new JFileExplorerDialog((Frame) c, this.backupSet).setVisible(true);

		// The refresh runs after setVisible returns, so the items' check states are re-read
		// against the BackupSet.
		this.refresh();
	}

	public void refresh()
	{
		// Passing null excludes no item, because equals(null) is false under the equals contract,
		// so every item is refreshed.
		this.deselectOthers(null);

	}

	/**
	 * Every item except the one passed in re-reads its check state. The passed item is matched
	 * with equals and left untouched.
	 */
	public void deselectOthers(Object shortcutItem)
	{
		if (!jDesktopItem.equals(shortcutItem))
			jDesktopItem.refreshCheckState();

		if (!jMyDocItem.equals(shortcutItem))
			jMyDocItem.refreshCheckState();

		if (!jFavoritesItem.equals(shortcutItem))
			jFavoritesItem.refreshCheckState();

		if (!jOutlookItem.equals(shortcutItem))
			jOutlookItem.refreshCheckState();

		if (!jOutlookExpressItem.equals(shortcutItem))
			jOutlookExpressItem.refreshCheckState();
		
		if (!jWindowsLiveMailItem.equals(shortcutItem))
			jWindowsLiveMailItem.refreshCheckState();
	}
}
