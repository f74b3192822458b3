// Written for this build (in no file): the Windows drive helpers the backup set, the file
// choosers and the system-state backup call, over the native layer (SystemUtil.getWindowsUtil()).
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NetUsedEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Drive types are the Windows GetDriveType codes as the native layer returns them
 * (2 removable, 3 local disk, 4 network drive, 5 CD-ROM).
 */
public class DriveUtil
{
	public static final int DRIVE_FIXED = 3;

	/** All drive roots of the machine, e.g. "C:\". */
	public static ArrayList getDriveList()
	{
		return new ArrayList(Arrays.asList(SystemUtil.getWindowsUtil().getLogicalDrives()));
	}

	/** The roots of the local hard disks only. */
	public static ArrayList getLocalDrives()
	{
		ArrayList drives = new ArrayList();
		Iterator itr = getDriveList().iterator();
		while (itr.hasNext())
		{
			String drive = (String) itr.next();
			if (getDriveType(drive) == DRIVE_FIXED)
				drives.add(drive);
		}
		return drives;
	}

	public static int getDriveType(String drive)
	{
		return SystemUtil.getWindowsUtil().getDriveType(drive);
	}

	/** The root of the drive the path is on: "E:\" for "E:\backup"; a UNC path gives its share. */
	public static String getDriveRoot(String path)
	{
		if (path.length() >= 2 && path.charAt(1) == ':')
			return path.substring(0, 2) + "\\";
		return FileUtil.getUNCSharePath(path);
	}

	/** Total size of the drive in bytes. */
	public static long getDiskSize(String drive)
	{
		return SystemUtil.getWindowsUtil().getDiskTotal(drive);
	}

	/** The network path a mapped drive ("Z:\") stands for, or null when it is not mapped. */
	public static String getUncPath(String drive)
	{
		String letter = drive.substring(0, 2);
		Iterator itr = SystemUtil.getWindowsUtil().getNetUsedInfo().getMappedDrives().iterator();
		while (itr.hasNext())
		{
			NetUsedEntry entry = (NetUsedEntry) itr.next();
			if (entry.getLocalName().regionMatches(true, 0, letter, 0, 2))
				return entry.getRemoteName();
		}
		return null;
	}

	/** All drive roots of the machine as an array, e.g. "C:\". */
	public static String[] getDrives()
	{
		return SystemUtil.getWindowsUtil().getLogicalDrives();
	}

	/** The roots of the mapped network drives ("Z:\"). */
	public static ArrayList<String> getNetworkDrives()
	{
		ArrayList<String> drives = new ArrayList<String>();
		Iterator itr = SystemUtil.getWindowsUtil().getNetUsedInfo().getMappedDrives().iterator();
		while (itr.hasNext())
		{
			String local = ((NetUsedEntry) itr.next()).getLocalName();
			if (local != null && local.length() >= 2)
				drives.add(local.substring(0, 2) + "\\");
		}
		return drives;
	}

	/** The volume label with the drive letter, e.g. "Data (D:)"; just the letter when the volume has no label. */
	public static String getDisplayName(String drive)
	{
		String letter = drive.substring(0, 2);
		String label = SystemUtil.getWindowsUtil().getVolumeLabel(drive);
		return (label == null || "".equals(label.trim())) ? "(" + letter + ")" : label + " (" + letter + ")";
	}

	/** The roots of the file system: the drive roots on Windows, "/" elsewhere. */
	public static List<String> getDrivePaths()
	{
		List<String> roots = new ArrayList<String>();
		for (File root : File.listRoots())
			roots.add(root.getPath());
		return roots;
	}

	/** Bytes free for this user on the volume that holds the path. */
	public static long getFreeSpace(String path) throws IOException
	{
		File file = new File(path);
		// File reads 0 for a path that is not there; the callers report it as an error.
		if (!file.exists())
			throw new FileNotFoundException(path);
		return file.getUsableSpace();
	}

	/** Size in bytes of the volume that holds the path. */
	public static long getTotalSpace(String path)
	{
		return new File(path).getTotalSpace();
	}
}
