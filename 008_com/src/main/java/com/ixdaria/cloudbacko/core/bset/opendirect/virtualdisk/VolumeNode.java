/*
 * Represents one partition of an attached virtual disk and drives its mapping to a local directory
 * through a string status machine. A node starts in PLEASE_WAIT with no guid path; the first
 * non-empty guid path starts an UpdateThread that waits, then maps the volume through
 * MounterBase.setMountPoint into a fresh directory under mountRoot, moving through MAPPING to
 * BROWSE. doAction acts on the current status by mapping, unmapping or opening the mapped
 * directory, and the mapping and unmapping run on worker threads that restore a status and notify
 * on failure. TERMINATED is final, and one static lock serializes mapping, unmapping and copying
 * across every VolumeNode.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

import com.ixdaria.afc.microsoft.vhdmount.VHDMountNative.LibraryNotSupport;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.FileSystemNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode.NodeType;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVolumeNode;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.NodeFilter;
import com.ixdaria.backup.cmd.NodeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class VolumeNode extends FileSystemNode implements IVirtualVolumeNode
{
	/**
	 * Shared by all instances, so only one volume at a time, across every disk, can map, unmap or
	 * copy.
	 */
	static final protected Object lock = new Object();
	protected MounterBase mounter;
	/**
	 * Name returned by getName: FileUtil.getName of the image name followed by the volume label in
	 * parentheses, e.g. "disk.vhdx" and Volume-1 give "disk.vhdx (Volume-1)".
	 */
	protected String displayName2;
	/**
	 * Empty string until the volume's guid path is known; isReady and getFileNodes depend on it,
	 * and once set it is never replaced.
	 */
	protected String guidPath;
	/**
	 * Directory the volume is currently mounted at, or null when unmapped; mapDevice and
	 * unmapDevice treat it as the mapped flag.
	 */
	protected String mappedDeviceName;

	protected VDiskNode vDiskNode = null;

	private File mountRoot;

	/**
	 * Set by the worker threads when a map attempt fails; nothing in this class clears it.
	 */
	boolean failed = false;

	private String logPrefix = null;

	protected VolumeNode(MounterBase mounter, String vhdPath, String vhdName, String displayName, String guidPath, NodeFilter nodeFilter, File mountRoot)
	{
		super(displayName, mounter.rootFile, nodeFilter);

		this.mounter = mounter;
		this.displayName2 = FileUtil.getName(vhdName) + " (" + displayName + ")";
		this.logPrefix = "[" + vhdName + " " + displayName + "] ";

		changeStatus("PLEASE_WAIT");

		this.guidPath = "";
		updateGuidPath(guidPath);

		mappedDeviceName = null;

		this.mountRoot = mountRoot;
	}

	public String getLogPrefix()
	{
		return logPrefix;
	}

	public void setDiskNode(VDiskNode vDiskNode)
	{
		this.vDiskNode = vDiskNode;
	}

	public VDiskNode getDiskNode()
	{
		return this.vDiskNode;
	}

	@Override
	public ActionLogger getInfo()
	{
		return mounter.logger;
	}

	public boolean isReady()
	{
		return !"".equals(guidPath);
	}

	/**
	 * Accepts only the first non-empty guid path and ignores blanks, later values and calls after
	 * termination; accepting one schedules the delayed map.
	 */
	protected void updateGuidPath(String guidPath)
	{
		if ("TERMINATED".equals(status))
		{
			return;
		}
		if (isReady())
		{
			return;
		}
		if (guidPath == null || "".equals(guidPath))
		{
			return;
		}
		this.guidPath = guidPath;

		if (changeStatus("PLEASE_WAIT"))
		{
			new UpdateThread(this, "[VolumeNode.update]").start();
		}
	}

	static class UpdateThread extends Thread
	{
		final VolumeNode node;

		UpdateThread(VolumeNode node, String name)
		{
			super(name);
			this.node = node;
		}

		public void run()
		{
			try
			{
				Thread.sleep(5000);
			}
			catch (Throwable t)
			{
			}
			// The status is read after the pause; if it is still PLEASE_WAIT, a failed map falls
			// back to MAP, otherwise the status found here is restored.
			String lsStatus = node.status;
			try
			{
				node.mapDevice();
			}
			catch (Throwable t)
			{
				node.failed = true;
				if ("PLEASE_WAIT".equals(lsStatus))
				{
					if (node.changeStatus("MAP"))
					{
						node.notifyMessage(t.getMessage());
					}
				}
				else
				{
					if (node.changeStatus(lsStatus))
					{
						node.notifyMessage(t.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Returns false only when already TERMINATED; otherwise it sets the status, replacing it with
	 * TERMINATED when the controller has stopped, and returns true even then, so callers' guards
	 * pass unless termination came earlier.
	 */
	public boolean changeStatus(String status)
	{
		if ("TERMINATED".equals(this.status))
		{
			return false;
		}

		if (isControllerStopped())
		{
			status = "TERMINATED";
		}
		setStatus(status);
		return true;
	}

	/**
	 * Dispatches on status: MAP and MAPPED switch to PLEASE_WAIT before a worker thread starts, so
	 * a second call cannot start another; BROWSE opens the mapped directory; any other status,
	 * PLEASE_WAIT included, throws.
	 */
	@Override
	protected void doAction()
	{
		if ("TERMINATED".equals(status))
		{
			return;
		}
		else if ("MAP".equals(status))
		{
			String lsStatus = status;
			if (changeStatus("PLEASE_WAIT"))
			{
				new MapThread(this, "[VolumeNode.map]", lsStatus).start();
			}
		}
		else if ("MAPPED".equals(status))
		{
			String lsStatus = status;
			if (changeStatus("PLEASE_WAIT"))
			{
				new UnmapThread(this, "[VolumeNode.unmap]", lsStatus).start();
			}
		}
		else if ("BROWSE".equals(status))
		{
			openMountPath(mappedDeviceName);
		}
		else
		{
			throw new RuntimeException("[VolumeNode.doAction] In-valid status \"" + status + "\"");
		}
	}

	static class MapThread extends Thread
	{
		final String status;
		final VolumeNode node;

		MapThread(VolumeNode node, String name, String status)
		{
			super(name);
			this.node = node;
			this.status = status;
		}

		public void run()
		{
			try
			{
				node.mapDevice();
			}
			catch (Throwable t)
			{
				node.failed = true;
				if ("PLEASE_WAIT".equals(status))
				{
					if (node.changeStatus("MAP"))
					{
						node.notifyMessage(t.getMessage());
					}
				}
				else
				{
					if (node.changeStatus(status))
					{
						node.notifyMessage(t.getMessage());
					}
				}
			}
		}
	}

	static class UnmapThread extends Thread
	{
		final String status;
		final VolumeNode node;

		UnmapThread(VolumeNode node, String name, String status)
		{
			super(name);
			this.node = node;
			this.status = status;
		}

		public void run()
		{
			try
			{
				node.unmapDevice();
			}
			catch (Throwable t)
			{
				if (node.changeStatus(status))
				{
					node.notifyMessage(t.getMessage());
				}
			}
		}
	}

	public String getAccessPath()
	{
		return guidPath;
	}

	@Override
	public String getName()
	{
		return displayName2;
	}

	public Collection<VolumeFileNode> getFileNodes() throws Exception
	{
		if (mounter == null)
		{
			return new ArrayList<VolumeFileNode>();
		}
		// Children are listed from the guid access path rather than from the mapped directory, so
		// listing does not depend on the mapping.
		return mounter.getChildFiles(getName(), getAccessPath(), true);
	}

	@Override
	public String getDisplayName()
	{
		return super.getDisplayName();
	}

	protected void mapDevice() throws Exception
	{
		synchronized (lock)
		{
			if (mappedDeviceName != null)
			{
				return;
			}
			// pick a mapping directory name that does not exist yet
			File fd = new File(mountRoot, getDisplayName());
			String lsDirPath = fd.getAbsolutePath();
			int i = 2;
			// With display name Volume-1 and that directory present, it tries Volume-1-2, then
			// Volume-1-3, until a name is free.
			while (FileUtil.exists(fd))
			{
				fd = new File(lsDirPath + "-" + (i++));
			}
			if (!FileUtil.mkdir(fd, true))
			{
				throw new RuntimeException("[VolumeNode.mapDevice] Failed to create mapping directory: " + fd.getAbsolutePath());
			}

			String lsDeviceName = fd.getAbsolutePath();

			DebugLog.debug(logPrefix + "Mapping volume to device name " + lsDeviceName);
			// If the status change or setMountPoint fails, the created directory is deleted
			// and an exception is thrown.
			if (changeStatus("MAPPING") && mounter != null && mounter.setMountPoint(lsDeviceName, getAccessPath()))
			{
				// mappedDeviceName is set only after setMountPoint succeeds, so a failed attempt
				// leaves the node unmapped and a later call tries again.
				mappedDeviceName = lsDeviceName;
				DebugLog.debug(logPrefix + "Mapping volume successfully. MappedDeviceName = " + mappedDeviceName);
				changeStatus("BROWSE");
			}
			else
			{
				FileUtil.delete(fd);
				throw new RuntimeException("[VolumeNode.mapDevice] Failed to map volume to " + lsDeviceName);
			}
		}
	}

	/**
	 * No-op when not mapped. The mount point is removed before the directory is deleted; if
	 * deleteMountPoint throws, mappedDeviceName stays set and the status stays UNMAPPING for the
	 * caller to handle.
	 */
	protected void unmapDevice() throws LibraryNotSupport
	{
		synchronized (lock)
		{
			if (mappedDeviceName == null || mounter == null)
			{
				return;
			}

			changeStatus("UNMAPPING");

			mounter.deleteMountPoint(mappedDeviceName);

			DebugLog.debug(logPrefix + "Unmapping volume successfully. MappedDeviceName = " + mappedDeviceName + " accessPath=" + getAccessPath());

			FileUtil.delete(new File(mappedDeviceName));

			mappedDeviceName = null;

			changeStatus("MAP");
		}
	}

	/**
	 * Holds the shared lock for the whole copy, so no volume can be mapped or unmapped meanwhile;
	 * the status shows COPYING, and the earlier status is restored in finally even if copyFile
	 * throws.
	 */
	public void addListener(NodeListener listener)
	{
		if (mounter.callback == null)
		{
			throw new RuntimeException("[VolumeNode.doFileCopy] Invalid callback object");
		}
		synchronized (lock)
		{
			String lsStatus = status;
			if (changeStatus("COPYING"))
			{
				try
				{
					mounter.callback.copyFile(listener);
				}
				finally
				{
					changeStatus(lsStatus);
				}
			}
		}
	}

	public NodeType getNodeType()
	{
		return NodeType.VOLUME;
	}

	public Collection<IVirtualVmNode> getChildren() throws Exception
	{
		return new LinkedList<IVirtualVmNode>(getFileNodes());
	}

}
