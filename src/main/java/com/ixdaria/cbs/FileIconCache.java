package com.ixdaria.cbs;

import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WindowsFileUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * Cached file icons and life cycle management of the icon cache.
 */
public class FileIconCache
{
	/**
	 * Bundled fallback icons, loaded once at class initialisation. They are used when AWT is
	 * unavailable or no system icon can be found.
	 */
	public static final CachedIcon computerIcon = new CachedIcon("/images/system/fs16_computer.png");
	public static final CachedIcon fileIcon = new CachedIcon("/images/system/fs16_file.png");
	public static final CachedIcon dirIcon = new CachedIcon("/images/system/fs16_dir.gif");
	public static final CachedIcon openDirIcon = new CachedIcon("/images/system/fs16_dir-open.png");
	public static final CachedIcon networkDirIcon = new CachedIcon("/images/system/fs16_netdir.png");
	public static final CachedIcon rootIcon = new CachedIcon("/images/system/fs16_root.png");
	public static final CachedIcon serverIcon = new CachedIcon("/images/system/fs16_server.png");
	public static final CachedIcon networkDriveIcon = new CachedIcon("/images/system/fs16_net_drive.png");
	public static final CachedIcon newNetworkDriveIcon = new CachedIcon("/images/system/fs16_new_net_drive.png");
	
	private static JFileChooser fileChooser = null;
	private static FileSystemView fileSystemView = null;
	private static CachedIcon tempDirIcon = null;
	private static CachedIcon defaultFileIcon = null;
	private static boolean tempDirReady = false;
	private static File tempDir = null;
	/**
	 * Keys are extensions as written, so "TXT" and "txt" are separate entries. Only successful
	 * lookups are stored, so failures are retried on each call.
	 */
	private static final HashMap<String, CachedIcon> extensionIconCache = new HashMap<String, CachedIcon>();
	
	/**
	 * Creates an empty placeholder only so the system can report its icon. An existing file is
	 * left untouched and is not scheduled for deletion. Errors are ignored.
	 */
	private static void createTempFile(File f)
	{
		try 
		{
			if (f != null && !f.exists())
			{
				f.createNewFile();
				f.deleteOnExit();
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Get the shared file chooser used to look up system file icons.
	 */
	public static JFileChooser getFileChooser()
	{
		if (fileChooser == null)
		{
			fileChooser = new JFileChooser();
		}
		
		return fileChooser;
	}
	
	/**
	 * "C:\docs/report.tar.gz" gives "gz". "dir/.profile" and "a." both give "", because a name
	 * that starts or ends with the dot has no extension.
	 */
	private static String getFileExtension(String path)
	{
		if (path == null || "".equals(path))
		{
			return "";
		}
		
		String filename = path;
		String temp = substringAfterLast(filename, "/");
		if (!"".equals(temp))
		{
			filename = temp;
		}
		
		temp = substringAfterLast(filename, "\\");
		if (!"".equals(temp))
		{
			filename = temp;
		}
		
		String extension = substringAfterLast(filename, ".");
		if (!"".equals(extension) && filename.length() > extension.length() + 1)
		{
			return extension; 
		}
		
		return "";
	}
	
	public static File getTempDir()
	{
		if (tempDir != null)
		{
			return tempDir;
		}
		
		// The default is tried only once. If it cannot be created, later calls return null until
		// setTempDir succeeds.
		if (!tempDirReady)
		{
			// Default to ".temp" under the user home directory.
			setTempDir(new File(System.getProperty("user.home"), ".temp"));
			tempDirReady = true;
		}
		return tempDir;
	}
	
	/**
	 * The previous directory is kept when the given one is missing and cannot be created. A null
	 * argument is ignored the same way.
	 */
	public static void setTempDir(File tempDir)
	{
		try
		{
			if (!tempDir.exists() && !tempDir.mkdirs())
			{
				return;
			}
		}
		catch (Exception e)
		{
			return;
		}
		
		FileIconCache.tempDir = tempDir;
	}
	
	/**
	 * "a/b" with "/" gives "b". Returns "" when the separator is absent or at the very end, and
	 * the whole path when the separator is empty.
	 */
	private static String substringAfterLast(String path, String separator)
	{
		if (path == null || "".equals(path))
		{
			return "";
		}
		
		if (separator == null || "".equals(separator))
		{
			return path;
		}
		
		int pos = path.lastIndexOf(separator);
		if (pos == -1)
		{
			return "";
		}
		
		pos += separator.length();
		if (pos >= path.length())
		{
			return "";
		}
		
		return path.substring(pos);
	}
	
	/**
	 * The icon of the real temp directory stands in as the generic folder icon. It falls back to
	 * dirIcon and is kept after the first call.
	 */
	private static CachedIcon getTempDirIcon()
	{
		if (tempDirIcon != null)
		{
			return tempDirIcon;
		}
		
		File tempDir = getTempDir();
		if (tempDir != null)
		{
			tempDirIcon = createIcon(tempDir, true);
		}
		
		if (tempDirIcon == null)
		{
			tempDirIcon = dirIcon;
		}
		return tempDirIcon;
	}

	/**
	 * Returns null off Windows or when the bytes cannot be decoded, so the caller falls through to
	 * the file chooser icon.
	 */
	private static Icon loadLibraryIcon(File f)
	{
		WindowsFileUtil winFileUtil = SystemUtil.getWindowsUtil();
		if (winFileUtil != null)
		{
			byte[] imageData = winFileUtil.getLibraryIcon(f.getPath());
			try
			{
				BufferedImage img = ImageIO.read(new ByteArrayInputStream(imageData));
				return new ImageIcon(img);
			}
			catch (Exception ex)
			{
				// Not able to read as image
			}
		}
		
		return null;
	}
	
	/**
	 * The rendered image is not cached, so every call asks the system again.
	 */
	private static CachedIcon getIconNoCache(File f)
	{
		return createIcon(f, false);
	}

	/**
	 * Works only for files that exist. Windows library paths are tried first. Anything thrown is
	 * swallowed and gives null.
	 */
	private static CachedIcon createIcon(File f, boolean cacheRendered)
	{
		try
		{
			if (f == null || !f.exists())
			{
				return null;
			}
			
			WindowsFileUtil winFileUtil = SystemUtil.getWindowsUtil();
			if (winFileUtil != null && winFileUtil.isLibrary(f.getPath()))
			{
				// Library folders take their icon from the Windows helper
				Icon icon = loadLibraryIcon(f);
				if (icon != null)
				{
					return new CachedIcon(icon, cacheRendered);
				}
			}

			Icon icon = getFileChooser().getIcon(f);
			if (icon != null)
			{
				return new CachedIcon(icon, cacheRendered);
			}
			return null;
		}
		catch (Throwable e)
		{
		}
		return null;
	}
	
	/**
	 * Get the system icon of an existing file path, or null if none is available.
	 */
	private static CachedIcon getIconNoCacheForPath(String path)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}
		
		return getIconNoCache(new File(path));
	}
	
	/**
	 * Return a file specific icon given a file.
	 * @param f The file that the icon will be retrieved for.
	 * @param defaultIcon The application defined default file icon if 
	 * a file specific icon is not available for <code>f</code>.
	 */
	private static CachedIcon getIconOrDefault(File f, CachedIcon defaultIcon)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return defaultIcon;
		}
		
		CachedIcon icon = getIconNoCache(f);
		if (icon != null)
		{
			return icon;
		}
		
		return defaultIcon;
	}
	
	/**
	 * Get the default file icon provided by the system.
	 */
	private static CachedIcon getDefaultFileIcon()
	{
		if (defaultFileIcon != null)
		{
			return defaultFileIcon;
		}
		
		File tempDir = getTempDir();
		if (tempDir != null)
		{
			// A file named "a" with no extension yields the system's generic file icon.
			File tempFile = new File(tempDir, "a");
			createTempFile(tempFile);
			defaultFileIcon = createIcon(tempFile, true);
		}
		
		if (defaultFileIcon == null)
		{
			defaultFileIcon = fileIcon;
		}
		return defaultFileIcon;
	}
	
	/**
	 * Return a file specific icon given a file path.
	 * @param path The file path that the icon will be retrieved for.
	 * @param defaultIcon The application defined default file icon if 
	 * a file specific icon is not available for <code>path</code>.
	 */
	private static CachedIcon getIconOrDefaultForPath(String path, CachedIcon defaultIcon)
	{
		// A null or empty path gives null, not defaultIcon.
		if (path == null || "".equals(path))
		{
			return null;
		}
		
		return getIconOrDefault(new File(path), defaultIcon);
	}
	
	/**
	 * Return a file specific icon given a file name extension.
	 * @param path The file that the icon will be retrieved for.
	 */
	private static CachedIcon getExtensionIcon(String path)
	{
		File tempDir = getTempDir();
		if (tempDir == null || path == null || "".equals(path))
		{
			return getDefaultFileIcon();
		}
		
		String extension = getFileExtension(path);
		if (extension == null || "".equals(extension))
		{
			return getDefaultFileIcon();
		}
		
		CachedIcon extensionIcon = extensionIconCache.get(extension);
		if (extensionIcon != null)
		{
			return extensionIcon;
		}
		
		// For extension "pdf" this creates "a.pdf", whose system icon then stands for every .pdf
		// path.
		File tempFile = new File(tempDir, "a." + extension);
		createTempFile(tempFile);
		extensionIcon = createIcon(tempFile, true);
		if (extensionIcon == null)
		{
			return getDefaultFileIcon();
		}
		extensionIconCache.put(extension, extensionIcon);
		
		return extensionIcon;
	}
	
	/**
	 * Get a directory icon for a single directory file path, whether it exists 
	 * or not.
	 */
	public static CachedIcon getDirectoryIconForPath(String path)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return dirIcon;
		}
		
		CachedIcon icon = getIconNoCacheForPath(path);
		if (icon != null)
		{
			return icon;
		}
		// Paths that do not exist, or have no system icon, get the temp directory's icon.
		return getTempDirIcon();
	}
	
	/**
	 * Get a file icon for a single file probably by referring to it's filename extension. The 
	 * file may not exist, but this is a good initial approximation of that files eventual 
	 * file icon.
	 */
	public static CachedIcon getFileIcon(File file)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return fileIcon;
		}

		if (file == null)
		{
			return getDefaultFileIcon();
		}
		
		CachedIcon icon = getIconNoCache(file);
		if (icon != null)
		{
			return icon;
		}
		
		// isDirectory is false for missing paths, so only existing directories without a system
		// icon reach this branch.
		if (file.isDirectory())
		{
			return getTempDirIcon();
		}
		return getExtensionIcon(file.getPath());
	}
	
	/**
	 * Get a file icon for a single file probably by referring to it's filename extension. The 
	 * file may not exist, but this is a good initial approximation of that files eventual 
	 * file icon.
	 */
	public static CachedIcon getFileIconForPath(String path)
	{
		if (!ImageLoader.isAwtAvailable())
		{
			return fileIcon;
		}
		
		CachedIcon icon = getIconNoCacheForPath(path);
		if (icon != null)
		{
			return icon;
		}
		
		return getExtensionIcon(path);
	}
	
	/**
	 * Get the icon for a particular file namespace root, drive or path. 
	 */
	public static CachedIcon getRootIconForPath(String path)
	{
		return getIconOrDefaultForPath(path, rootIcon);
	}
}
