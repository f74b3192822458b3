/*
 * Finds display icons for files, folders and drive roots. Each public getter first asks the
 * platform: a Windows library icon through WinFileUtil, otherwise the JFileChooser's icon for the
 * file. If that fails, it falls back to package images. A file that isn't on disk gets its icon by
 * extension: an empty placeholder "a.<ext>" is created in a temp directory under the user's home,
 * and the chooser's icon for it is cached per extension. Without AWT every getter returns the
 * package image. The chooser, temp directory and icon caches are static and filled on first use.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class FileIcons
{
	//------------------------------------------------------------
	// Static Icons:Quick/direct access icons
	//------------------------------------------------------------
	public static final CachedIcon computerIcon = new CachedIcon("/images/system/fs16_computer.png");
	/**
	 * This is also the last fallback of getUnknownIcon, and dirIcon plays the same part for
	 * getDefaultFolderIcon and for getDirectoryIcon without AWT.
	 */
	public static final CachedIcon fileIcon = new CachedIcon("/images/system/fs16_file.png");
	public static final CachedIcon dirIcon = new CachedIcon("/images/system/fs16_dir.gif");
	public static final CachedIcon dirOpenIcon = new CachedIcon("/images/system/fs16_dir-open.png");
	public static final CachedIcon netDirIcon = new CachedIcon("/images/system/fs16_netdir.png");
	public static final CachedIcon rootIcon = new CachedIcon("/images/system/fs16_root.png");
	public static final CachedIcon serverIcon = new CachedIcon("/images/system/fs16_server.png");
	public static final CachedIcon netDriveIcon = new CachedIcon("/images/system/fs16_net_drive.png");
	public static final CachedIcon newNetDriveIcon = new CachedIcon("/images/system/fs16_new_net_drive.png");

	/**
	 * Made on first use by getFileChooser and then reused for icons, display names and type
	 * descriptions.
	 */
	private static JFileChooser fileChooser = null;
	private static FileSystemView fileSystemView = null;

	private static CachedIcon folderIcon = null;
	private static CachedIcon unknownIcon = null;

	/**
	 * The home-based temp directory is tried only once. If it can't be created, tempDir stays null
	 * and later calls return null without retrying, unless setTempDir succeeds.
	 */
	private static boolean homeDirChecked = false;
	private static File tempDir = null;
	/**
	 * Keyed by the extension exactly as written, so "PDF" and "pdf" are separate entries. Only
	 * successful lookups are stored; a failed one falls back to the unknown icon and is tried
	 * again on the next call.
	 */
	private static final HashMap<String, CachedIcon> extensionIcons = new HashMap<String, CachedIcon>();


	/**
	 * Makes an empty placeholder so the chooser has a real file to ask about, and marks it for
	 * deletion when the JVM exits. Errors are swallowed; if the file still doesn't exist,
	 * lookupIcon returns null and the caller falls back.
	 */
	private static void ensureFile(File theFile)
	{
		try
		{
			if (theFile != null)
			{
				if (!theFile.exists())
				{
					theFile.createNewFile();
					theFile.deleteOnExit();
				}
			}
		}
		catch (Exception ignore)
		{
		}
	}

	public static JFileChooser getFileChooser()
	{
		if (fileChooser == null)
		{
			fileChooser = new JFileChooser();
		}
		return (fileChooser);
	}

	public static FileSystemView getFileSystemView()
	{
		if (fileSystemView == null)
		{
			fileSystemView = FileSystemView.getFileSystemView();
		}
		return (fileSystemView);
	}

	/**
	 * Strips the path at the last "/" and the last "\\", then takes the text after the last dot.
	 * "C:\\docs\\report.tar.gz" gives "gz". ".bashrc" gives "": the name is 7 characters and
	 * "bashrc" plus the dot is also 7, so a leading dot doesn't count. "a." and "dir.d/file" also
	 * give "".
	 */
	private static String getExtension(String pathArg)
	{
		if (pathArg == null || "".equals(pathArg))
		{
			return ("");
		}
		String path = pathArg;
		String newPath = substringAfter(path, "/");
		if (!("".equals(newPath)))
		{
			path = newPath;
		}
		newPath = substringAfter(path, "\\");
		if (!("".equals(newPath)))
		{
			path = newPath;
		}
		newPath = substringAfter(path, ".");
		if ("".equals(newPath) || (path.length() <= (newPath.length() + 1)))
		{
			return ("");
		}

		return (newPath);
	}

	public static File getTempDir()
	{
		if (tempDir != null)
		{
			return (tempDir);
		}
		if (!homeDirChecked)
		{
			File theDir = new File(System.getProperty("user.home"), ".temp");

			setTempDir(theDir);
			homeDirChecked = true;
		}
		return (tempDir);
	}

	/**
	 * The directory is kept only if it already exists or mkdirs creates it. On failure, or on a
	 * null argument (the exception is caught), the previous tempDir stays.
	 */
	public static void setTempDir(File argDir)
	{
		File theDir = argDir;
		try
		{
			if (!theDir.exists())
			{
				if (!theDir.mkdirs())
				{
					return;
				}
			}
		}
		catch (Exception e)
		{
			return;
		}
		tempDir = theDir;
	}

	/**
	 * Returns the text after the last occurrence of mark, for example "a/b/c" with "/" gives "c".
	 * The result is "" when the mark is missing or ends the string, and the whole string when the
	 * mark is empty.
	 */
	private static String substringAfter(String pathArg, String mark)
	{
		if (pathArg == null || "".equals(pathArg))
		{
			return ("");
		}
		if (mark == null || "".equals(mark))
		{
			return (pathArg);
		}

		int lasti = pathArg.lastIndexOf(mark);
		if (lasti == -1)
		{
			return ("");
		}

		lasti = lasti + mark.length();
		if (lasti >= pathArg.length())
		{
			return ("");
		}

		return (pathArg.substring(lasti));
	}

	/**
	 * The temp directory's own platform icon stands for any folder. The result, including the
	 * dirIcon fallback, is cached on the first call and not looked up again.
	 */
	private static CachedIcon getDefaultFolderIcon()
	{
		if (folderIcon != null)
		{
			return (folderIcon);
		}

		File dir = getTempDir();
		if (dir != null)
		{
			folderIcon = lookupIcon(dir, true);
		}
		if (folderIcon == null)
		{	// Fall-back ... use package alternative icon now...
			folderIcon = dirIcon;
		}
		return (folderIcon);
	}

	/**
	 * Works only when the Windows helper is available. Its icon bytes are decoded with ImageIO,
	 * and any failure in decoding or wrapping gives null.
	 */
	private static Icon getLibraryIcon(File libFile)
	{
		WinFileUtil wfu = SystemUtil.getWindowsUtil();
		if (wfu != null)
		{
			String libPath = libFile.getPath();
			byte[] bytes = wfu.getLibraryIcon(libPath);
			BufferedImage image = null;
			try
			{
				image = ImageIO.read(new ByteArrayInputStream(bytes));
				return (new ImageIcon(image));
			}
			catch (Exception ignore)
			{
			}
		}
		return (null);
	}

	private static CachedIcon getIconForFile(File fileArg)
	{
		return (lookupIcon(fileArg, false));
	}

	/**
	 * Returns null for a null or missing file and for any Throwable during the lookup, so callers
	 * only need a null check. isFolder is passed through to the CachedIcon.
	 */
	private static CachedIcon lookupIcon(File fileArg, boolean isFolder)
	{
		File theFile = fileArg;
		try
		{
			if (theFile == null || !fileArg.exists())
			{
				return (null);
			}
			Icon theIcon = null;
			WinFileUtil wfu = SystemUtil.getWindowsUtil();
			if (wfu != null)
			{	// Windows: try the library icon first
				if (wfu.isLibrary(theFile.getPath()))
				{
					theIcon = getLibraryIcon(theFile);
					if (theIcon != null)
					{
						CachedIcon fileIcon = new CachedIcon(theIcon, isFolder);
						return (fileIcon);
					}
				}
			}
			// Otherwise ask the file chooser for the native icon
			theIcon = getFileChooser().getIcon(theFile);
			if (theIcon != null)
			{
				CachedIcon fileIcon = new CachedIcon(theIcon, isFolder);
				return (fileIcon);
			}
		}
		catch (Throwable ignore)
		{
		}
		return (null);
	}

	private static CachedIcon getIconForPath(String pathArg)
	{
		if (pathArg == null || "".equals(pathArg))
		{
			return (null);
		}
		File path = new File(pathArg);
		return (getIconForFile(path));
	}

	/**
	 * Uses the icon of an extensionless placeholder named "a" in the temp directory. It is cached
	 * after the first call, with fileIcon as the fallback.
	 */
	private static CachedIcon getUnknownIcon()
	{
		if (unknownIcon != null)
		{
			return (unknownIcon);
		}

		File dir = getTempDir();
		if (dir != null)
		{
			File unknownFile = new File(dir, "a");
			ensureFile(unknownFile);
			unknownIcon = lookupIcon(unknownFile, true);
		}
		if (unknownIcon == null)
		{	// Fall-back ... use package alternative icon now...
			unknownIcon = fileIcon;
		}
		return (unknownIcon);
	}

	/**
	 * Without AWT the default is returned without touching the file system.
	 */
	private static CachedIcon getIconOrDefault(File pathArg, CachedIcon defaultPFIcon)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return (defaultPFIcon);
		}
		CachedIcon platformIcon = getIconForFile(pathArg);
		if (platformIcon != null)
		{
			return (platformIcon);
		}
		return (defaultPFIcon);
	}

	/**
	 * A null or empty path gives null, not the default icon.
	 */
	private static CachedIcon getIconOrDefaultPath(String pathArg, CachedIcon defaultPFIcon)
	{
		if (pathArg == null || "".equals(pathArg))
		{
			return (null);
		}

		File path = new File(pathArg);

		return (getIconOrDefault(path, defaultPFIcon));
	}

	/**
	 * For example "x.pdf" gives extension "pdf": the map is checked, then "<tempDir>/a.pdf" is
	 * created and its icon cached. A missing temp directory, an empty path or a path with no
	 * extension gives the unknown icon.
	 */
	private static CachedIcon getExtensionIcon(String filePath)
	{
		File dir = getTempDir();
		if (dir == null || filePath == null || "".equals(filePath))
		{
			return (getUnknownIcon());
		}

		String ext = getExtension(filePath);
		if (ext == null || "".equals(ext))
		{
			return (getUnknownIcon());
		}

		CachedIcon theIcon = extensionIcons.get(ext);
		if (theIcon != null)
		{
			return (theIcon);
		}

		File extFile = new File(dir, "a." + ext);
		ensureFile(extFile);
		theIcon = lookupIcon(extFile, true);
		if (theIcon == null)
		{
			return (getUnknownIcon());
		}

		extensionIcons.put(ext, theIcon);
		return (theIcon);
	}

	//************************************************************
	// Public Methods
	//************************************************************

	public static CachedIcon getDirectoryIcon(String pathArg)
	{
		String path = pathArg;
		// A path that doesn't exist, or whose icon lookup fails, gets the shared default folder
		// icon.
		if (!ImageLoader.isAwtAvailable())
		{
			return (dirIcon);
		}

		CachedIcon theIcon = getIconForPath(path);
		if (theIcon != null)
		{
			return (theIcon);
		}
		// Fall back on the default folder icon
		return (getDefaultFolderIcon());
	}

	/**
	 * Because it falls back to the extension, a name that isn't on disk still gets an icon for its
	 * type.
	 */
	public static CachedIcon getFileIconByName(String filePath)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return (fileIcon);
		}
		CachedIcon platformIcon = getIconForPath(filePath);
		if (platformIcon != null)
		{
			return (platformIcon);
		}
		// Fall back on Icon/Package file icon based upon extension
		return (getExtensionIcon(filePath));
	}

	/**
	 * A directory with no platform icon gets the folder icon rather than an extension icon; a null
	 * file gets the unknown icon.
	 */
	public static CachedIcon getFileIconFor(File filePathArg)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return (fileIcon);
		}

		File filePath = filePathArg;
		if (filePath == null)
		{
			return (getUnknownIcon());
		}

		CachedIcon platformIcon = getIconForFile(filePath);
		if (platformIcon != null)
		{
			return (platformIcon);
		}
		// Fall back on Icon/Package file icon based upon extension
		if (filePath.isDirectory())
		{	// Fall back on the default folder icon
			return (getDefaultFolderIcon());
		}
		return (getExtensionIcon(filePath.getPath()));
	}

	/**
	 * Null gives 0.
	 */
	public static long getLastModified(File argFile)
	{
		if (argFile == null)
		{
			return (0);
		}

		return (FileUtil.lastModified(argFile));
	}

	/**
	 * The root paths "\\\\" and "/" are returned unchanged. A "\\\\?\\" path is named by the
	 * Windows helper when there is one; otherwise the chooser names the file, and any error gives
	 * "".
	 */
	public static String getDisplayName(File fileArg)
	{
		if (fileArg == null)
		{
			return ("");
		}
		String filePath = fileArg.getPath();
		if ("\\\\".equals(filePath) || "/".equals(filePath))
		{
			return (filePath);
		}
		if (filePath != null && filePath.startsWith("\\\\?\\"))
		{
			WinFileUtil wfu = SystemUtil.getWindowsUtil();
			if (wfu != null)
			{
				return (wfu.getDisplayName(filePath));
			}
		}

		try
		{
			String displayName = getFileChooser().getName(fileArg);
			return (displayName);
		}
		catch (Throwable ignore)
		{
		}
		return ("");
	}

	public static CachedIcon getNetDirIconFor(String filePath)
	{
		return (getIconOrDefaultPath(filePath, netDirIcon));
	}

	public static CachedIcon getRootIconFor(File fileArg)
	{
		CachedIcon defaultIcon = null;
		defaultIcon = rootIcon;
		return (getIconOrDefault(fileArg, defaultIcon));
	}

	public static CachedIcon getRootIconForPath(String pathArg)
	{
		CachedIcon defaultIcon = null;
		defaultIcon = rootIcon;
		return (getIconOrDefaultPath(pathArg, defaultIcon));
	}

	public static File[] filterFiles(File[] argFiles)
	{
		return (filterFilesByType(argFiles, false));
	}

	/**
	 * Keeps only local disks (and removable drives when asked). With the Windows helper this goes
	 * by drive type. Without it, a file is kept when its chooser type description equals that of
	 * "C:\\"; if that drive is absent or has no description, the array comes back unfiltered.
	 * Null, empty or unusable input gives null.
	 */
	public static File[] filterFilesByType(File[] argFiles, boolean includeRemovables)
	{
		JFileChooser jfc = getFileChooser();
		if (jfc == null || argFiles == null || argFiles.length <= 0)
		{
			return (null);
		}

		WinFileUtil wfu = SystemUtil.getWindowsUtil();
		File localDisk = new File("C:\\");
		String localDiskDescription = "";
		if (wfu == null)
		{
			try
			{
				if (!localDisk.exists())
				{
					return (argFiles);
				}
			}
			catch (Throwable ignore)
			{
				return (argFiles);
			}

			localDiskDescription = jfc.getTypeDescription(localDisk);
			if (localDiskDescription == null || "".equals(localDiskDescription))
			{
				return (argFiles);
			}
		}

		ArrayList neededFiles = new ArrayList();

		for (int i = 0; i < argFiles.length; i++)
		{
			boolean addIt = false;
			if (wfu == null)
			{
				String typeDesc = jfc.getTypeDescription(argFiles[i]);
				if (localDiskDescription.equals(typeDesc))
				{
					addIt = true;
				}
			}
			else
			{
				// Drive type 3 is a local disk, 1 a removable drive
				int driveType = wfu.getDriveType(argFiles[i].getPath());
				if (driveType == 3 || (includeRemovables && driveType == 1))
				{
					addIt = true;
				}
			}

			if (addIt)
			{
				neededFiles.add(argFiles[i]);
			}
		}

		// No match gives null, not an empty array, so callers must check for null.
		if (neededFiles.size() <= 0)
		{
			return (null);
		}

		File[] newRoots = new File[neededFiles.size()];
		for (int i = 0; i < newRoots.length; i++)
		{
			newRoots[i] = (File) neededFiles.get(i);
		}
		return (newRoots);
	}

	/**
	 * Null is never a link.
	 */
	public static boolean isLink(File path)
	{
		if (path == null)
		{
			return (false);
		}

		if (SystemInfo.isWindows)
		{	// Root drives count only when they are local (0) or removable (1)
			File absPath = path.getAbsoluteFile();

			if (absPath.getParent() == null)
			{
				int typeID = DriveUtil.getDriveType(absPath.getPath());
				if (typeID != 0 && typeID != 1)
				{
					return (false);
				}
			}
		}

		return (FileUtil.isLink(path));
	}

	/**
	 * Every link counts on non-Windows systems. On Windows a link counts only when its native
	 * canonical path exists and differs from its own path.
	 */
	public static boolean isSupportedLink(File file)
	{
		if (!isLink(file))
		{
			return (false);
		}
		if (!SystemInfo.isWindows)
		{
			return (true);
		}
		else
		{
			NativeFile lFile = FileUtil.getFile(file.getPath(), false);
			String path = lFile.getPath();
			String canonicalPath = lFile.getCanonicalPath();
			if (SystemInfo.debugDefault)
			{
				System.out.println("[SystemFile.isSupportedLink(File)] Path: " + path + "; Canonical Path (Native): " + canonicalPath);
			}
			return (canonicalPath != null && !canonicalPath.equals(path));
		}
	}

}
