/*
 * Records one Linux CIFS mount: its share root, the local directory it is mounted on and its mount
 * point file. Entries are identified by root and local path. rebase copies an entry for another
 * share path under the same root, so the mounted location of any sub path is the local directory
 * followed by that sub path.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.InvalidPathTypeException;
import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountEntry;
import com.ixdaria.obx.util.netshare.MountState;
import com.ixdaria.obx.util.netshare.NetShareMountContext;
import com.ixdaria.obx.util.netshare.SharePath;

import java.io.File;
import java.util.List;

public class LinuxMountEntry extends MountEntry
{
	protected final File mountPoint;

	protected LinuxMountEntry(SharePath sharePath, MountCredential credential, String root, String localPath, File mountPoint)
	{
		super(sharePath, credential, root, localPath);
		this.mountPoint = mountPoint;
	}

	public String getLocalPath()
	{
		return localPath;
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	/**
	 * Only a NetShareMountContext state is accepted. For example, local path /mnt/d with sub path
	 * /a/b gives /mnt/d/a/b.
	 */
	@Override
	public String getMountedPath(MountState ctx)
	{
		if (!(ctx instanceof NetShareMountContext))
		{
			throw new InvalidPathTypeException(ctx);
		}
		return localPath + sharePath.getSubPath();
	}

	/**
	 * Matches when the share roots are equal and the local path equals the absolute path of the
	 * context's target file. On a match, this entry is appended to found when a list is given. A
	 * null path or state never matches.
	 */
	@Override
	protected boolean matches(SharePath path, MountState ctx, List<MountEntry> found)
	{
		if (path == null || ctx == null)
		{
			return false;
		}
		if (!root.equals(path.getRoot()))
		{
			return false;
		}
		if (!(ctx instanceof NetShareMountContext))
		{
			throw new InvalidPathTypeException(ctx);
		}
		boolean ret = localPath.equals(((NetShareMountContext) ctx).getTarget().getFile().getAbsolutePath());
		if (ret && found != null)
		{
			found.add(this);
		}
		return ret;
	}

	@Override
	protected boolean canUnmount(boolean forceUnmount)
	{
		return true;
	}

	/**
	 * Share path and credential are ignored here, so a rebased copy equals the entry it came from.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LinuxMountEntry))
		{
			return false;
		}
		return (root.equals(((LinuxMountEntry) obj).root) && localPath.equals(((LinuxMountEntry) obj).localPath));
	}

	public LinuxMountEntry copyWith(SharePath newPath)
	{
		return new LinuxMountEntry(newPath != null ? newPath : sharePath, credential, root, localPath, mountPoint);
	}

	@Override
	public MountEntry rebase(SharePath newPath)
	{
		return copyWith(newPath);
	}
}
