/*
 * Represents one mounted CIFS share on Linux: the parsed network path, the credentials, the share
 * root as its label and the local mount directory as its detail. Paths inside the share are
 * resolved under the mount directory. The manager uses this class to find which entry belongs to a
 * given local work directory. Copies keep everything but the path.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.InvalidAccessModeException;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareLocalTarget;
import com.ixdaria.obx.util.netshare.NetShareAccessMode;
import com.ixdaria.obx.util.netshare.NetSharePath;

import java.io.File;
import java.util.List;

public class LinuxCifsMountPoint extends NetShareEntry<LinuxCifsMountPoint>
{
	/**
	 * The temp dir that the mounting call itself created, or null if it already existed;
	 * unmountEntry deletes it when not null.
	 */
	protected final File tempDir;

	protected LinuxCifsMountPoint(NetSharePath path, NetShareCredentials credentials, String root, String mountPath, File pwdFile)
	{
		super(path, credentials, root, mountPath);
		this.tempDir = pwdFile;
	}

	public String getMountPath() {return detail;}

	@Override
	public String resolvePath(NetShareAccessMode target)
	{
		// Only local access is valid, because a CIFS share is reached only through its mount
		// directory.
		if (!(target instanceof NetShareLocalTarget)) throw new InvalidAccessModeException(target);
		// Appends the path inside the share to the mount directory, e.g. "/mnt/x" + "/a/b" gives
		// "/mnt/x/a/b".
		return detail + path.getShare();
	}

	@Override
	protected boolean matches(NetSharePath path, NetShareAccessMode target, List<LinuxCifsMountPoint> entryList)
	{
		if (path == null) return false;
		if (target == null) return false;
		// An entry matches only when its share root equals the path's root and its mount directory
		// equals the absolute mount dir of the target's work dir; the sub-path inside the share is
		// ignored.
		if (!label.equals(path.getRoot())) return false;
		if (!(target instanceof NetShareLocalTarget)) throw new InvalidAccessModeException(target);
		boolean matched = detail.equals(((NetShareLocalTarget)target).getWorkDir().getMountDir().getAbsolutePath());
		// Matching entries are collected into entryList when a list is given.
		if (matched && entryList != null) entryList.add(this);
		return matched;
	}

	@Override
	public boolean isMapped()
	{
		// A cifs share is always reached through its mount dir.
		return true;
	}

	@Override
	protected boolean canUnmount(boolean force)
	{
		return true;
	}

	// implement the equals method so we can compare two NetShareEntry objects can be same instances.
	@Override
	public boolean equals(Object obj)
	{
		// Equality uses only the share root and the mount directory, so two entries for the same
		// mount with different sub-paths are equal.
		if (!(obj instanceof LinuxCifsMountPoint)) return false;

		return label.equals(((LinuxCifsMountPoint)obj).label) && detail.equals(((LinuxCifsMountPoint)obj).detail);
	}

	public LinuxCifsMountPoint copyWith(NetSharePath newPath)
	{
		// A null newPath keeps the current path, and the temp dir travels with the copy so
		// unmounting the copy still removes it.
		return new LinuxCifsMountPoint(newPath != null ? newPath : path, credentials, label, detail, tempDir);
	}

	@Override
	public LinuxCifsMountPoint withPath(NetSharePath newPath)
	{
		return copyWith(newPath);
	}
}
