/*
 * Converts icons for files, directories, Office 365 items and restore entries into BufferedImage.
 * A static initializer sets the Swing look and feel and the icon cache's temp directory, and it
 * continues past a failure in either step. getRestoreFileIcon chooses an icon provider from the
 * product name, wraps the resulting Swing icon, and falls back to a directory or file icon found
 * by path. Exchange Online entries instead go to a SharePoint or Office 365 item renderer.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Factory;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointPathResolver;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.FileIconCache; // FileIcons/IconLoader (in no file) -> built FileIconCache/CachedIcon: the server's cached file icons
import com.ixdaria.cbs.IconWrapper;
import com.ixdaria.cbs.LotusIcons; // ProductIconProvider (in no file) -> built LotusIcons.getProductIcon: the Domino/Notes product icons
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.cbs.NixBareMetalDisplay;
import com.ixdaria.cbs.FileDisplayInfo;
import com.ixdaria.cbs.Office365ItemDisplay;
import com.ixdaria.cbs.SharePointItemDisplay;
import com.ixdaria.cbs.ExchangeItemDisplay;
import com.ixdaria.cbs.MicrosoftIconDisplay;
import com.ixdaria.cbs.RestoreFileIconProvider;
import com.ixdaria.cbs.VmDisplayInfo;
import com.ixdaria.cbs.FolderDisplayInfo;
import com.ixdaria.cbs.PveNodeIconProvider;
import com.ixdaria.cbs.SqlDisplayInfo;
import com.ixdaria.cbs.GenericDisplayInfo;
import com.ixdaria.cbs.VmwareDisplayInfo;
import com.ixdaria.cbs.MssvrDisplayInfo;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Static helpers that return icons as BufferedImage. Every failure is swallowed: the caller gets
 * null and a log entry appears only in debug mode. (009 names it FileExplorerIcons.)
 */
public class FileIconLoader
{
	/**
	 * Assigned once in the static initializer from a resource path; it is final and shared by
	 * every caller.
	 */
	protected static final Icon databaseNodeIcon;

	// Static initializer for setting the look and feel
	static
	{
		// Any Throwable, including a Windows look and feel class that cannot be loaded, is caught,
		// so class initialization never fails at this step.
		try
		{
			// Set the Windows look and feel
			Class.forName("javax.swing.UIManager");
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			logDebug("Set look and feel successfully", null, Type.SystemInfo);
		}
		catch (Throwable t)
		{
			logDebug("Failed to set look and feel", t, Type.SystemError);
		}

		try
		{
			// The bin directory is taken from ServerContext; a failure is only logged, and the
			// icon calls below are still attempted.
			FileIconCache.setTempDir(ServerContext.getBinDirectory());
			logDebug("Set temporary directory successfully", null, Type.SystemInfo);
		}
		catch (Throwable t)
		{
			logDebug("Failed to set temporary directory", t, Type.SystemError);
		}

		databaseNodeIcon = new CachedIcon("/images/system/node_ex_db.gif");

	}

	/**
	 * Returns at once unless DebugFlags.debugFileExplorer is set, and picks the SystemLog overload
	 * that takes the Throwable only when t is non-null.
	 */
	private static void logDebug(String debug, Throwable t, Type level)
	{
		if (!DebugFlags.debugFileExplorer)
		{
			return;
		}

		if (t == null)
		{
			ServerContext.getSystemLog().log("[Debug:FileExplorerManager] " + debug, "", "", level);
		}
		else
		{
			ServerContext.getSystemLog().log("[Debug:FileExplorerManager] " + debug, t, "", "", level);
		}
	}

	/**
	 * Any Throwable from the factory or from the image conversion yields null.
	 */
	public static BufferedImage getOffice365Icon(Office365Attribute attr)
	{
		try
		{
			return Office365Factory.getIcon(attr).toImage();
		}
		catch (Throwable t)
		{
			logDebug("Failed to call Office365Factory.getIcon", t, Type.SystemError);
		}
		return null;
	}

	/**
	 * Looks the icon up by path in FileIconCache; a failure from the lookup or the rendering
	 * yields null.
	 */
	public static BufferedImage getDirIcon(String path)
	{
		try
		{
			return FileIconCache.getDirectoryIconForPath(path).renderImage();
		}
		catch (Throwable t)
		{
			logDebug("Failed to call SystemFile.getDirIcon", t, Type.SystemError);
		}
		return null;
	}

	public static BufferedImage getIcon(String filePath)
	{
		try
		{
			return FileIconCache.getFileIconForPath(filePath).renderImage();
		}
		catch (Throwable t)
		{
			logDebug("Failed to call SystemFile.getIcon", t, Type.SystemError);
		}
		return null;
	}

	public static BufferedImage getRestoreFileIcon(RestoreFile file, String productName, String profileID)
	{
		String fileExt = file != null ? file.getExtType() : "";
		// The generic branch is taken for any other product and for a null file, so Exchange
		// Online with a null file ends in getIcon(null). The else branch therefore always has a
		// non-null file.
		if (file == null || !"Office 365 Exchange Online".equals(productName))
		{
			Icon icon = null;
			// special handling for microsoft exchange mail (MAPI) plug-in
			if ("Microsoft Exchange Mail (MAPI)".equals(productName))
			{
				ExchangeItemDisplay.getMicrosoftIcon(file, profileID);
			}
			else if ("Microsoft Exchange Server".equals(productName))
			{
				MicrosoftIconDisplay.getProductIcon(file, file != null ? file.getParent() : "", profileID);
			}
			else if ("Microsoft SQL Server".equals(productName))
			{
				// SQL Server, MySQL-family, VMware, Hyper-V and Windows System Backup providers
				// are called only with a file; Oracle, Tibero, Linux Bare Metal and ProxmoxVE
				// receive it even when it is null.
				if (file != null)
				{
					icon = RestoreFileIconProvider.getRestoreFileIcon(file, file.getParent()); // getRestoreIcon -> getRestoreFileIcon (same file, base path)
				}
			}
			else if ("MySQL".equals(productName) || "MariaDB".equals(productName) || "PostgreSQL".equals(productName))
			{
				if (file != null)
				{
					icon = SqlDisplayInfo.getDatabaseIcon(file, file.getParent());
				}
			}
			else if ("Oracle Database Server".equals(productName))
			{
				icon = FolderDisplayInfo.folderIcon(file, file == null);
			}
			else if ("Tibero Database Server".equals(productName))
			{
				icon = GenericDisplayInfo.folderIcon(file, file == null);
			}
			else if ("VMware Virtualization".equals(productName))
			{
				if (file != null)
				{
					icon = VmwareDisplayInfo.getHypervisorIcon(file, profileID);
				}
			}
			else if ("Microsoft Windows Virtualization".equals(productName))
			{
				if (file != null)
				{
					icon = VmDisplayInfo.getVmIcon(file, profileID);
				}
			}
			else if ("Lotus Domino".equals(productName) || "Lotus Notes".equals(productName))
			{
				if (file != null)
				{
					icon = FileDisplayInfo.restoreFileIcon(file, file.getParent());
				}
				else
				{
					// With no file, Lotus products fall back to their product icon.
					icon = LotusIcons.getProductIcon(productName);
				}
			}
			else if ("Microsoft Windows System Backup".equals(productName))
			{
				if (file != null)
				{
					icon = MssvrDisplayInfo.getMssvrIcon(file);
				}
			}
			else if ("Linux Bare Metal".equals(productName))
			{
				icon = NixBareMetalDisplay.getNodeIcon(file);
			}
			else if ("ProxmoxVE".equals(productName))
			{
				icon = PveNodeIconProvider.getNodeIcon(file);
			}

			// wrap the swing icon as BufferedImage, if icon is available
			if (icon != null)
			{
				// A provider icon takes priority over the path-based lookups below.
				return new IconWrapper(icon).toImage();
			}
			else if (file != null && file.isDir())
			{
				// A directory with no provider icon gets the cached directory icon for its full
				// path.
				return getDirIcon(file.getFullPath());
			}

			// When there is no provider icon and no directory, the file icon is looked up by path;
			// the path is null when there is no file.
			return getIcon(file != null ? file.getFullPath() : null);
		}
		else
		{
			try
			{
				if (file != null)
				{
					// The item is treated as SharePoint only if its library path is non-null and
					// Office365BackupMgr accepts it; otherwise it gets the generic Office 365 item
					// icon.
					String libPath = SharePointPathResolver.getLibraryPath(file);
					if (libPath != null && Office365BackupMgr.isSharePointPath(libPath))
					{
						// SharePoint Online item
						return SharePointItemDisplay.resolveSharePointInfo(file).toImage();
					}
				}

				return Office365ItemDisplay.resolveItemType(file).toImage();
			}
			catch (Throwable t)
			{
				// Any Throwable in this branch is logged only in debug mode and yields null.
				logDebug("Failed to call Office365Factory.getExchangeOnlineIcon(boolean,ExchangeStandardFolder,String)", t, Type.SystemError);
			}
			return null;
		}
	}

	/**
	 * Delegates with a null profile ID.
	 */
	public static BufferedImage getRestoreFileIcon(RestoreFile file, String productName)
	{
		return getRestoreFileIcon(file, productName, null);
	}

}
