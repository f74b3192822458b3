/*
 * Represents a virtual disk image that a status string drives between MOUNT and MOUNTED. doAction
 * starts the mount or unmount work on a new thread. mountDisk hands itself and a MountTask to
 * callback.runProtectedTask. execute, given that task, mounts the parent disks and loads the
 * partitions into the task, and each partition then becomes a child node. A watcher thread is then
 * started. Mount and unmount work serializes on one class-wide lock, and the partition map is
 * guarded by its own monitor.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.NodeListener;
import com.ixdaria.cloudbacko.core.bset.opendirect.Operation;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils$ICallback$ProtectedTaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class
MountUtils$VDiskNode extends AbstractNode implements Operation
{
	/**
	 * Static, so only one mount or unmount runs at a time across all disk nodes.
	 */
	protected static final Object lock = new Object();
	
	protected DiskMapper diskProvider;
	protected String filePath;
	protected String ownerId;
	
	protected Map<String, VirtualDisk> partitions;
	protected ArrayList<ParentDisk> parentDisks;
	
	/**
	 * Starts true; when set false, mountDisk fails with VIRTUAL_DISK_DATA_FILE_NOT_FOUND.
	 */
	protected boolean dataFileExists;
	
	protected MountUtils$VDiskNode(DiskMapper diskProvider, String id,
	                    String filePath, String ownerId, ArrayList<ParentDisk> parentDisks,
	                    NodeOptions nodeOptions, NodeListener nodeListener)
	{
		super(id, nodeOptions, nodeListener);
		this.partitions = new HashMap<>();
		this.dataFileExists = true;
		this.diskProvider = diskProvider;
		this.filePath = filePath;
		this.ownerId = ownerId;
		this.parentDisks = parentDisks;
		// init is called only after every field has been assigned.
		init();
	}
	
	/**
	 * Returns false only when the status is already TERMINATED, and callers use that to abandon
	 * their work. If isTerminated() reports true, the requested status is replaced by TERMINATED.
	 */
	public boolean updateStatus(String newStatus)
	{
		if("TERMINATED".equals(status))
			return false;
		if(isTerminated())
			newStatus = "TERMINATED";
		setStatus(newStatus);
		return true;
	}
	
	/**
	 * The status shows PLEASE_WAIT before the worker thread starts. Any status other than MOUNT,
	 * MOUNTED or TERMINATED throws, including PLEASE_WAIT while work is still in progress.
	 */
	@Override
	protected void doAction()
	{
		if("TERMINATED".equals(status))
			return;
		if("MOUNT".equals(status))
		{
			updateStatus("PLEASE_WAIT");
			new MountUtils$VDiskNode$1(this, "[VDiskNode.mount]").start();
			return;
		}
		if("MOUNTED".equals(status))
		{
			updateStatus("PLEASE_WAIT");
			new MountUtils$VDiskNode$2(this, "[VDiskNode.umount]").start();
			return;
		}
		throw new RuntimeException("[VDiskNode.doAction] In-valid status \""+status+"\"");
	}
	
	/**
	 * Compares paths ignoring case, so "C:\a.vhd" equals "c:\A.VHD".
	 */
	@Override
	public boolean equals(Object other)
	{
		if(other instanceof MountUtils$VDiskNode)
		{
			return this.filePath.equalsIgnoreCase(((MountUtils$VDiskNode)other).filePath);
		}
		return false;
	}
	
	/**
	 * Folds each code point through upper and then lower case before applying String's
	 * 31-multiplier hash, so paths that differ only in case hash alike. For example, "Ab" gives
	 * 31*97+98 = 3105.
	 */
	public int hashCode()
	{
		int h = 0;
		for(int i = 0; i < filePath.length(); )
		{
			int cp = filePath.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}
	
	/**
	 * Keyed by the partition key. A duplicate key is ignored, so an existing partition is neither
	 * replaced nor attached twice.
	 */
	private void addChildNode(VirtualDisk vd)
	{
		synchronized(partitions)
		{
			if(partitions.get(vd.getKey()) == null)
			{
				partitions.put(vd.getKey(), vd);
				vd.attach(this);
				vd.init();
			}
		}
	}
	
	/**
	 * Attaches the image only when this node owns it, then sets MOUNT so doAction can start a
	 * mount. On failure the status becomes the exception message.
	 */
	public void mount(boolean isCurrentNodeOwned)
	{
		try
		{
			if (isCurrentNodeOwned)
			{
				diskProvider.attach(filePath);
			}
			updateStatus("MOUNT");
		}
		catch(Throwable e)
		{
			updateStatus(e.getMessage());
		}
	}
	
	public void setDataFileExists(boolean dataFileExists)
	{
		this.dataFileExists = dataFileExists;
	}
	
	/**
	 * The status is checked both before and after the preconditions, so a terminate that arrives
	 * in between stops the mount. On failure the error is shown, and the status returns to MOUNT
	 * with the error recorded unless the node was terminated.
	 */
	public void mountDisk()
	{
		if(!updateStatus("PLEASE_WAIT"))
			return;
		
		synchronized(lock)
		{
			try
			{
				if(!dataFileExists)
					throw new Exception(ObcRes.INSTANCE.getMessage("VIRTUAL_DISK_DATA_FILE_NOT_FOUND", filePath));
				// refuse to mount while any parent disk is already mounted
				if(parentDisks != null)
				{
					for(ParentDisk pd : parentDisks)
					{
						if(pd.isMounted())
							throw new Exception(ObcRes.INSTANCE.getMessage("VIRTUAL_DISK_PARENT_MOUNTED", pd.getName()));
					}
				}
				
				if(!updateStatus("MOUNTING"))
					return;
				
				MountTask mt = new MountTask();
				mt.filePath = filePath;
				mt.disks = null;
				callback.runProtectedTask(this, mt, OpenDirectUtils$ICallback$ProtectedTaskType.NORMAL, "Mount vDisk \""+getName()+"\"");
				
				// Assumes the protected task has filled mt.disks with the loaded partitions.
				for(Iterator iterator = mt.disks.iterator(); iterator.hasNext();)
				{
					VirtualDisk vd = (VirtualDisk)iterator.next();
					addChildNode(vd);
				}
				
				// success, now mounted
				if(!updateStatus("MOUNTED"))
					return;
			}
			catch (Throwable e)
			{
				this.callback.showError(OpenDirectUtils.getErrorMessage(e));
				if (this.updateStatus("MOUNT"))
					setError(e.getMessage());
				return;
			}
		}
		// poll until the disk is detached or the callback is cancelled
		new MountUtils$VDiskNode$3(this, "[VDiskNode.mounted]").start();
	}
	
	/**
	 * On success the status returns to MOUNT. On failure it goes back to MOUNTED with the error
	 * recorded, unless the node was terminated.
	 */
	public void umountDisk()
	{
		if(!updateStatus("PLEASE_WAIT"))
			return;
		
		synchronized (lock)
		{
			try
			{
				if(!updateStatus("UMOUNTING"))
					return;
				
				unmount();
				
				updateStatus("MOUNT");
			}
			catch (Throwable e)
			{
				this.callback.showError(OpenDirectUtils.getErrorMessage(e));
				if(this.updateStatus("MOUNTED"))
					setError(e.getMessage());
			}
		}
	}
	
	/**
	 * Marks the node and every partition TERMINATED but does not unmount anything.
	 */
	public void terminate()
	{
		this.updateStatus("TERMINATED");
		synchronized(partitions)
		{
			for(VirtualDisk vd : partitions.values())
			{
				vd.setStatus("TERMINATED");
			}
		}
	}
	
	/**
	 * Takes lock before partitions, the same order mountDisk uses, so the two paths cannot
	 * deadlock each other.
	 */
	public void unmount()
	{
		synchronized(lock)
		{
			synchronized(partitions)
			{
				for(VirtualDisk vd : partitions.values())
				{
					try
					{
						// A failed release is recorded as the error, and the partition is still
						// closed.
						vd.release();
					} catch(Throwable throwable)
					{
						setError(throwable.getMessage());
					}
					vd.close();
				}
				partitions.clear();
			}
			// Detaches the image only after every partition has been closed and the map cleared,
			// and then unmounts the parents under this node's name.
			diskProvider.detach(filePath);
			
			if (parentDisks != null)
			{
				for(ParentDisk pd : parentDisks)
				{
					pd.unmount(getName(), callback);
				}
			}
		}
	}
	
	@Override
	public void execute(Object param)
	throws Exception
	{
		// Any parameter other than a MountTask throws.
		if(param instanceof MountTask)
		{
			MountTask mt = (MountTask)param;
			try
			{
				// mount parent
				if(parentDisks != null)
				{
					for (ParentDisk pd : parentDisks)
					{
						pd.mount(getName(), callback);
					}
				}
				mt.disks = diskProvider.load(mt.filePath);
			}
			catch(Exception e)
			{
				// unmount parents again on failure
				if(parentDisks != null)
				{
					for (ParentDisk pd : parentDisks)
					{
						pd.unmount(getName(), callback);
					}
				}
				throw e;
			}
		}
		else
		{
			throw new RuntimeException("[VDiskNode.execute] Unknown operation");
		}
	}
}
