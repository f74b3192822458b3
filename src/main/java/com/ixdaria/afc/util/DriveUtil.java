// Written for this build (in no file): the Windows drive helpers the backup set, the file
// choosers and the system-state backup call, over the native layer (SystemUtil.getWindowsUtil()).
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NetUsedEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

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
}
