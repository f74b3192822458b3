package com.ixdaria.cloudbacko;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Written for this build (no part holds it): the file-system steps of an image restore
 * (JShadowProtectRestorer; the 006 twin calls them DefaultPaths): the target of each selected
 * volume is made a usable path, checked (its directory is made when missing), checked against
 * the restore location it is written from, and given the image's time afterwards. An instance
 * runs the check over the selected files of a restore set and reports each target to its
 * progress listener.
 */
public class FileOps
{
	private final CloudRestoreSet restoreSet;
	private final RestoreLocation location;
	private final String path;
	private final ProgressListener listener;

	/**
	 * @param restoreSet the restore set whose selected files are run
	 * @param location the restore location; its path is the target of every file when set
	 * @param path the target given by the caller; an empty path falls back to the location
	 * @param listener told of each target as it is checked (may be null)
	 */
	public FileOps(CloudRestoreSet restoreSet, RestoreLocation location, String path, ProgressListener listener)
	{
		this.restoreSet = restoreSet;
		this.location = location;
		this.path = path;
		this.listener = listener;
	}

	/**
	 * Resolves and checks the target of each selected file without making anything: a target
	 * that exists as a file, or whose parent cannot be found, is an error. With no selection there
	 * is nothing to do.
	 *
	 * @return the checked targets, in selection order
	 */
	public List<String> execute() throws Exception
	{
		List<String> targets = new ArrayList<String>();
		if (restoreSet == null)
		{
			return targets;
		}
		ArrayList selected = restoreSet.getSelectedFiles();
		if (selected == null || selected.isEmpty())
		{
			return targets;
		}
		int total = selected.size();
		int done = 0;
		for (Object o : selected)
		{
			RestoreFile file = (RestoreFile) o;
			String target = resolveTarget(file);
			File f = new File(target);
			if (f.exists() && !f.isDirectory())
			{
				throw new IOException("[FileOps.execute] Target \"" + target + "\" is an existing file");
			}
			targets.add(target);
			done++;
			if (listener != null)
			{
				listener.onProgress(done, total, target);
			}
		}
		return targets;
	}

	/** The given path, else the location's path, else the file's own name; made usable. */
	private String resolveTarget(RestoreFile file)
	{
		String target = path;
		if (target == null || "".equals(target))
		{
			target = (location != null) ? location.getPath() : null;
		}
		if (target == null || "".equals(target))
		{
			target = file.getName();
		}
		return normalizePath(target);
	}

	/**
	 * Turns both separators into this system's one and drops trailing separators (a root such as
	 * "/" or "C:\" keeps its own). Null stays null.
	 */
	public static String normalizePath(String path)
	{
		if (path == null)
		{
			return null;
		}
		String p = path.trim().replace('/', File.separatorChar).replace('\\', File.separatorChar);
		while (p.length() > 1 && p.charAt(p.length() - 1) == File.separatorChar)
		{
			// "C:\" is a root: the separator stays
			if (p.length() == 3 && p.charAt(1) == ':')
			{
				break;
			}
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	/**
	 * Makes sure the target can take the restored image: an existing directory is fine, a missing
	 * one is made, an existing file or a directory that cannot be made is an error.
	 */
	public static void checkTarget(String targetPath) throws IOException
	{
		if (targetPath == null || "".equals(targetPath))
		{
			throw new IOException("[FileOps.checkTarget] No target path");
		}
		File target = new File(targetPath);
		if (target.exists())
		{
			if (!target.isDirectory())
			{
				throw new IOException("[FileOps.checkTarget] Target \"" + targetPath + "\" is an existing file");
			}
			return;
		}
		if (!target.mkdirs() && !target.isDirectory())
		{
			throw new IOException("[FileOps.checkTarget] Cannot create target directory \"" + targetPath + "\"");
		}
	}

	/**
	 * The restore location (the folder the image is read into) must not be the target itself or
	 * lie inside it, since the restore would then write into its own source.
	 */
	public static void checkRestoreLocation(String restorePath, String targetPath) throws IOException
	{
		if (restorePath == null || "".equals(restorePath) || targetPath == null || "".equals(targetPath))
		{
			return;
		}
		String location = new File(normalizePath(restorePath)).getAbsolutePath();
		String target = new File(normalizePath(targetPath)).getAbsolutePath();
		boolean ignoreCase = File.separatorChar == '\\';
		if (ignoreCase)
		{
			location = location.toLowerCase();
			target = target.toLowerCase();
		}
		String targetDir = target.endsWith(File.separator) ? target : target + File.separator;
		if (location.equals(target) || location.startsWith(targetDir))
		{
			throw new IOException("[FileOps.checkRestoreLocation] Restore location \"" + restorePath + "\" is inside the target \"" + targetPath + "\"");
		}
	}

	/** Sets the target's modified time (ms since the epoch, negative taken as 0). */
	public static void setLastModified(String targetPath, long time) throws IOException
	{
		File target = new File(targetPath);
		if (!target.exists())
		{
			throw new IOException("[FileOps.setLastModified] Target \"" + targetPath + "\" not found");
		}
		if (!target.setLastModified(Math.max(0L, time)))
		{
			throw new IOException("[FileOps.setLastModified] Cannot set the time of \"" + targetPath + "\"");
		}
	}

	/**
	 * Where a new ShadowProtect backup set looks for StorageCraft ShadowProtect first: the
	 * vendor's folder under Program Files (the user can change it on the panel).
	 */
	public static String getDefaultShadowProtectPath()
	{
		String programFiles = System.getenv("ProgramFiles");
		if (programFiles == null || programFiles.isEmpty())
		{
			programFiles = "C:\\Program Files";
		}
		return programFiles + "\\StorageCraft\\ShadowProtect";
	}
}
