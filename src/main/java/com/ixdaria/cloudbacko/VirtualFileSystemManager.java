package com.ixdaria.cloudbacko;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The virtual file systems the client has mounted (open direct restore mounts a backup as a
 * drive / folder): the open direct code registers each mount here when it is made and
 * unregisters it when it is taken down, so the main window can unmount whatever is still mounted
 * before it logs off and closes (JMainFrame.logoffAndClose, the 007 twin's
 * OpenDirectUtils.isReady/shutdown). Written for this build from its callers (in no file).
 */
public final class VirtualFileSystemManager
{
	/** One mounted virtual file system. */
	public interface Mount
	{
		/**
		 * Takes the file system down; force also drops it while files on it are open.
		 */
		void unmount(boolean force) throws IOException;
	}

	private static final Set<Mount> mounts = new LinkedHashSet<Mount>();

	private VirtualFileSystemManager()
	{
	}

	public static synchronized void register(Mount mount)
	{
		if (mount != null)
		{
			mounts.add(mount);
		}
	}

	public static synchronized void unregister(Mount mount)
	{
		mounts.remove(mount);
	}

	/** True while at least one virtual file system is mounted. */
	public static synchronized boolean isMounted()
	{
		return !mounts.isEmpty();
	}

	/**
	 * Unmounts every registered file system, each on its own so one failure does not keep the
	 * others mounted. A file system that fails to unmount stays registered, and the first failure
	 * is thrown after all were tried (the caller then does not go on as if all were released).
	 */
	public static void unmountAll(boolean force)
	{
		List<Mount> current;
		synchronized (VirtualFileSystemManager.class)
		{
			current = new ArrayList<Mount>(mounts);
		}
		IOException first = null;
		for (Mount mount : current)
		{
			try
			{
				mount.unmount(force);
				unregister(mount);
			}
			catch (IOException e)
			{
				if (first == null)
				{
					first = e;
				}
			}
		}
		if (first != null)
		{
			throw new UncheckedIOException(first);
		}
	}
}
