// Written for this build (in no file), from its one caller (VirtualVmRestorePanel's run-direct
// restore task): the copy-out of an opened (mounted) virtual VM. It listens to the VM node it is
// added to; the first time the node reports a change with its tree available, it copies the files
// of the tree's FILE nodes (whose name is the file's path on the mounted volume, as the volume
// file nodes give it) under the restore location's path, as MultipleFileCopyManager walks the tree
// (containers depth first, files copied where they are found).
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode$NodeType;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public class OpenDirectCopyFileTask implements VmNodeListener
{
	private final IVirtualVmNode rootNode;
	private final CloudRestoreSet restoreSet;
	private final String time;
	private final RestoreLocation location;
	private final CloudFileFilterHolder restoreSettings;
	private final ProfileOptions restoreMode;
	private final HasMainController owner;

	/** Set when the copy starts, so a node that keeps reporting changes is copied once. */
	private final AtomicBoolean started = new AtomicBoolean(false);
	private volatile boolean finished = false;
	private volatile int copiedCount = 0;
	private volatile String error = null;

	public OpenDirectCopyFileTask(IVirtualVmNode rootNode, CloudRestoreSet restoreSet, String time, RestoreLocation location,
			CloudFileFilterHolder restoreSettings, ProfileOptions restoreMode, HasMainController owner)
	{
		if (rootNode == null)
			throw new IllegalArgumentException("[OpenDirectCopyFileTask] rootNode is NULL");
		this.rootNode = rootNode;
		this.restoreSet = restoreSet;
		this.time = time;
		this.location = location;
		this.restoreSettings = restoreSettings;
		this.restoreMode = restoreMode;
		this.owner = owner;
	}

	/**
	 * The first change whose tree can be listed starts the copy on the calling thread; a node
	 * whose children cannot be listed yet (not mounted) is waited for.
	 */
	@Override
	public void nodeChanged(IVirtualVmNode node)
	{
		if (finished || started.get())
			return;
		Collection<IVirtualVmNode> children;
		try
		{
			children = rootNode.getChildren();
		}
		catch (Exception e)
		{
			return; // not opened yet
		}
		if (children == null || !started.compareAndSet(false, true))
			return;
		run();
	}

	/** Copies the tree; a failure stops the copy and is shown over the owner. */
	public void run()
	{
		started.set(true);
		try
		{
			String target = location != null ? location.getPath() : null;
			if (target == null || target.trim().isEmpty())
				throw new Exception("[OpenDirectCopyFileTask] No restore location");
			copyNode(rootNode, new File(target));
		}
		catch (Exception e)
		{
			error = e.getMessage() != null ? e.getMessage() : e.toString();
			if (owner != null)
				owner.showMessage(0, error);
		}
		finally
		{
			finished = true;
		}
	}

	private void copyNode(IVirtualVmNode node, File targetDir) throws Exception
	{
		if (node.getNodeType() == IVirtualVmNode$NodeType.FILE)
		{
			copyPath(Paths.get(node.getName()), targetDir.toPath());
			return;
		}
		Collection<IVirtualVmNode> children = node.getChildren();
		if (children == null)
			return;
		// containers (VM, volume) add their display name as a folder level below the target
		File dir = node == rootNode ? targetDir : new File(targetDir, safeName(node));
		for (IVirtualVmNode child : children)
			copyNode(child, dir);
	}

	private void copyPath(final Path source, Path targetDir) throws IOException
	{
		Path fileName = source.getFileName();
		final Path target = fileName == null ? targetDir : targetDir.resolve(fileName.toString());
		if (!Files.isDirectory(source))
		{
			Files.createDirectories(targetDir);
			Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			copiedCount++;
			return;
		}
		Files.walkFileTree(source, new SimpleFileVisitor<Path>()
		{
			@Override
			public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException
			{
				Files.createDirectories(target.resolve(source.relativize(dir).toString()));
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
			{
				Files.copy(file, target.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING,
						StandardCopyOption.COPY_ATTRIBUTES);
				copiedCount++;
				return FileVisitResult.CONTINUE;
			}
		});
	}

	private static String safeName(IVirtualVmNode node)
	{
		String n = node.getDisplayName();
		if (n == null || n.isEmpty())
			n = node.getName();
		return n == null ? "" : n.replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	/** The start time the restore page returned for this task. */
	public String getTime()
	{
		return time;
	}

	public CloudRestoreSet getRestoreSet()
	{
		return restoreSet;
	}

	public CloudFileFilterHolder getRestoreSettings()
	{
		return restoreSettings;
	}

	public ProfileOptions getRestoreMode()
	{
		return restoreMode;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public int getCopiedCount()
	{
		return copiedCount;
	}

	/** The failure message, or null. */
	public String getError()
	{
		return error;
	}
}
