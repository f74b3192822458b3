/*
 * Node for one mount, registered with the listener as soon as it is built. Its status moves
 * through MOUNT, MOUNTING, MOUNTED and TERMINATED. TERMINATED is final, and after the controller
 * stops, every update is forced to TERMINATED.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode;

import com.ixdaria.backup.cmd.FileSystemNodeListener;

public class      MountedFileSystemNode extends FileSystemNode
{

	public MountedFileSystemNode(String key, NodeController controller, FileSystemNodeListener listener)
	{
		super(key, controller, listener);
		register();
	}

	/**
	 * Returns false only when the node is already terminated. For example, updateStatus("MOUNTED")
	 * after the controller stopped stores TERMINATED and returns true.
	 */
	public boolean updateStatus(String status)
	{
		if ("TERMINATED".equals(this.status))
		{
			// OPDBG: Entered updateStatus(). Cannot update as already terminated
			return false;
		}
		if (isControllerStopped())
		{
			// OPDBG: Controller has stopped. Force change status to terminated
			status = "TERMINATED";
		}

		setStatus(status);

		return true;
	}

	@Override
	public String getDisplayName()
	{
		StringBuilder sb = new StringBuilder(super.getDisplayName());
		if ("MOUNTED".equals(this.status)) {
			sb.append(" (").append(this.mountPath).append(")");
		}
		return sb.toString();
	}

	@Override
	protected void doAction() throws Exception
	{
		// MOUNT advances to MOUNTING and MOUNTED opens the mount path. Any other status, including
		// the initial UNKNOWN, throws, and run reports it.
		if ("MOUNT".equals(this.status)) {
			updateStatus("MOUNTING");
		} else {
			if ("MOUNTED".equals(this.status)) {
				if (this.mountPath != null && !"".equals(this.mountPath))
					openMountPath(this.mountPath);
				else {
					throw new Exception("Invalid path");
				}
			} else {
				throw new RuntimeException("[FileSystemNode.doAction] In-valid status \"" + this.status + "\"");
			}
		}
	}

	@Override
	public String getStatus()
	{
		return this.status;
	}

	public String getMountPath()
	{
		return this.mountPath;
	}

	/**
	 * Ignores null or empty paths and terminated nodes. The path is stored before the status
	 * changes, so the changed display name already shows it.
	 */
	public void mount(String path)
	{
		if ("TERMINATED".equals(this.status)) {
			return;
		}
		if (path == null || "".equals(path)) {
			return;
		}
		this.mountPath = path;
		if(updateStatus("MOUNTED"))
		{
		}
	}

	protected String mountPath = "";

	public void terminate()
	{
		updateStatus("TERMINATED");
	}
}
