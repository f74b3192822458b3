/*
 * Carries out VMware host operations over SSH: creating and deleting folders, files and virtual
 * disks, creating, registering, powering on and removing VMs, and removing NAS datastores.
 * Construction opens an SftpManager session and then builds an ESX or ESXi shell that shares that
 * manager and the lock object. File and disk operations build shell command strings with
 * single-quoted arguments and run them through execCommand, then check the result by asking the
 * host whether the path exists. VM operations pass the VM's managed object reference value to the
 * shell. After closeSession both fields are null, so any later operation throws "Vmsh is not
 * defined".
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.HostKeyChangedExpt;
import com.ixdaria.afc.cloud.HostKeyNotTrustedExpt;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.SshNotAvailableExpt;
import com.ixdaria.afc.cloud.sftp.SftpManager;
import com.ixdaria.afc.util.IdleTask;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualMachine;
import lombok.SneakyThrows;

import java.io.IOException;

public class SshVmwareHost extends AbstractVmwareHost
{
	// - Field members ----------------------------------------------------------------------

	private IdleTask lock = new IdleTask();  // shared between sftpManager and vmsh
	/**
	 * Set by initSFtpManager and cleared by closeSession; execCommand refuses to run while it is
	 * null.
	 */
	private SftpManager<SftpAccessInfo> sftpManager = null;
	/**
	 * Built from sftpManager and lock; every VM operation and execCommand checks it for null
	 * first.
	 */
	private SshVmgateShell vmsh = null;
	// - Constructor ------------------------------------------------------------------------

	protected SshVmwareHost(VSphereV2Host vph) throws VMHostException
	{
		super(vph);
		// Construction fails with an exception if no SSH session or shell can be set up, so an
		// object that exists always started with a working session.
		initSFtpManager();
	}

	// - Methods inherited from AbstractVmwareHost ------------------------------------------

	@Override
	protected void disconnect()
	{
		// The finally block makes sure the parent's disconnect still runs if closing the SFTP
		// session throws.
		try
		{
			closeSession();
		}
		finally
		{
			super.disconnect();
		}
	}

	private void initSFtpManager() throws VMHostException
	{
		try
		{
			SftpAccessInfo sai = null;
			// Each host-key exception gets exactly one retry with the key it reports; if the retry
			// throws again, that exception is not caught by these handlers.
			try
			{
				sai = new SftpAccessInfo(vmHost.sHost, vmHost.iPort, vmHost.sUser, vmHost.sPasswd);
				sftpManager = new SftpManager(sai, null, null, new CloudEvent(), null);
			}
			catch (HostKeyNotTrustedExpt hknts)
			{
				if (vmHost.isDebug())
				{
					vmHost.logDebug("initSFtpManagerInstance", "HostKeyNotTrustedExpt: key=" + hknts.getKey());
				}
				// retry with the reported host key
				sai = new SftpAccessInfo(vmHost.sHost, vmHost.iPort, vmHost.sUser, vmHost.sPasswd, hknts.getKey(), null, null);
				sftpManager = new SftpManager(sai, null, null, new CloudEvent(), null);
			}
			catch (HostKeyChangedExpt hkces)
			{
				if (vmHost.isDebug())
				{
					vmHost.logDebug("initSFtpManagerInstance", "HostKeyChangedExpt: old_key=" + hkces.getOldKey() + ", new_key=" + hkces.getNewKey());
				}
				// retry with the new host key
				sai = new SftpAccessInfo(vmHost.sHost, vmHost.iPort, vmHost.sUser, vmHost.sPasswd, hkces.getNewKey(), null, null);
				sftpManager = new SftpManager(sai, null, null, new CloudEvent(), null);
			}

			// The shell type follows the host type; any other host type is rejected after the
			// SftpManager has already been opened.
			if (vmHost.isEsx())
			{
				vmsh = SshVmgateShell.createEsxShell(this.sftpManager, this.lock, vmHost.sTempDir, vmHost.sVmgateDir, vmHost.logger, vmHost.sHostVersion);
			}
			else if (vmHost.isEsxi())
			{
				vmsh = SshVmgateShell.createEsxiShell(this.sftpManager, this.lock, vmHost.sTempDir, vmHost.sVmgateDir, vmHost.logger, vmHost.sHostVersion);
			}
			else
			{
				String msg = "Wrong vmhost type '" + vmHost.hostType.toString() + "'";
				throw new VMHostException(msg);
			}
		}
		catch (CloudException ce)
		{
			// Releases any SftpManager opened before the failure, for example when shell creation
			// throws a CloudException.
			closeSession();
			String msg = "Failed to establish SSH connection to VMware host \"" + vmHost.sHost + "\". Error=\"" + ce.getMessage() + "\".";
			// SshNotAvailableExpt gets an extra hint about the host's SSH service added to the
			// message.
			if (ce instanceof SshNotAvailableExpt)
			{
				msg = msg + " Please check if SSH service in VMware host is in running state.";
			}
			throw new VMHostConnectException(msg, ce);
		}
	}

	private void closeSession()
	{
		// The shell is only dropped, not closed; the shared SftpManager is the part that holds the
		// connection.
		vmsh = null;
		if (sftpManager != null)
		{
			sftpManager.disconnect();
			sftpManager = null;
		}
	}

	@Override
	protected boolean createFolder(VMFile destFolder)
	{
		DatastoreInfo dsi = vmHost.getDatastoreInfo(destFolder);
		// The datastore path is turned into a host-side path, which the existence check below
		// uses.
		VMFile path = destFolder.withHostPath(dsi.getHostPath());
		return createFolderViaSsh(dsi, path);
	}

	@SneakyThrows
	private boolean createFolderViaSsh(DatastoreInfo dsi, VMFile path)
	{
		if (vmHost.isDebug()) { vmHost.logDebug("mkdir", "sPath=" + path.getPath()); }

		String cmd = "mkdir -p " + quoteShellArg(dsi.getHostPath());
		// The command's output is ignored; success is judged only by vmHost.exists afterwards.
		execCommand(cmd);

		if (!vmHost.exists(path))
		{
			throw new VMHostException("Failed to create folder via ssh (9404): " + path.getPath());
		}
		return true;
	}

	@Override
	@SneakyThrows
	public void deleteFile(VMFile file)
	{
		DatastoreInfo dsi = vmHost.getDatastoreInfo(file);
		// With rm -rf, a path that is already missing is not an error, because the existence check
		// that follows passes.
		String cmd = "rm -rf " + quoteShellArg(dsi.getHostPath());
		execCommand(cmd);

		if (vmHost.exists(file))
		{
			throw new VMHostException ("Failed to delete file via ssh : " + file.getPath());
		}
	}

	@Override
	@SneakyThrows
	protected void createVm(VirtualMachine vm, String guestOSFamily, String sGuestOS, String sVmPath, String sVmName, boolean bUsbServer, boolean bUsbClient) 
	{
		if (vm == null)
		{
			throw new VMHostException("VirtualMachine is not defined");
		}

		if (vmsh == null)
		{
			throw new VMHostException("Vmsh is not defined");
		} 

		// The shell identifies the VM by its managed object reference value, not by name or path.
		String mor = vm.getMOR().getVal();
		vmsh.createVm(mor, sVmPath, sVmName, bUsbServer);
		vmsh.notifyVmChanged(mor, "create"); 
	}

	@Override
	@SneakyThrows
	protected boolean deleteVm(VirtualMachine vm, String sVRepInstanceUUID, String sJobName, String sVmName)
	{
		if (vm == null)
		{
			throw new VMHostException("VirtualMachine is not defined");
		}

		if (vmsh == null)
		{
			throw new VMHostException("Vmsh is not defined");
		} 

		boolean bRet = false; 

		String mor = vm.getMOR().getVal(); 
		// Listeners are told about the removal only when the shell reports that the delete
		// succeeded.
		bRet = vmsh.deleteVm(mor, sVmName);
		if (bRet)
		{
			vmsh.notifyVmChanged(mor, "remove");
		}

		return bRet;
	}

	@Override
	@SneakyThrows
	protected Object registerVm(VMFile vmFolder, String sVmxPath, Folder fDatacenterVmFld, boolean bOnTemplate, ResourcePool rp, HostSystem hs, String cloneName)
	{
		if (vmsh == null)
		{
			throw new VMHostException("Vmsh is not defined");
		} 

		DatastoreInfo dsi = vmHost.getDatastoreInfo(vmFolder);
		String sDsName = dsi.getHostPath();
		// A missing resource pool is passed as null; the method always returns null.
		vmsh.registerVm(sDsName, sVmxPath, rp != null ?  rp.getMOR().getVal() : null);
		return null;
	}

	@Override
	@SneakyThrows
	protected void unregisterVm(VirtualMachine vm)
	{
		if (vm == null)
		{
			throw new VMHostException("VirtualMachine is not defined");
		} 

		if (vmsh == null)
		{
			throw new VMHostException("Vmsh is not defined");
		} 

		vmsh.unregisterVm(vm.getMOR().getVal());
	}

	@Override
	@SneakyThrows
	protected void powerOnVm(VirtualMachine vm, String sVRepInstanceUUID, String sJobName)
	{
		if (vm == null)
		{
			throw new VMHostException("VirtualMachine is not defined");
		} 

		if (vmsh == null)
		{
			throw new VMHostException("Vmsh is not defined");
		} 

		vmsh.powerOnVm(vm.getMOR().getVal());
	}

	@Override
	@SneakyThrows
	protected void deleteVirtualDisk(VMFile vmDisk)
	{
		DatastoreInfo dsi = vmHost.getDatastoreInfo(vmDisk);
		// vmkfstools -U deletes the virtual disk; success is confirmed by the disk no longer
		// existing.
		String cmd = "vmkfstools -U " + quoteShellArg(dsi.getHostPath());
		execCommand(cmd);
		if (vmHost.exists(vmDisk))
		{
			throw new VMHostException("Fail to remove virtual disk '" + vmDisk.getPath() + "'");
		}
	}

	@Override
	@SneakyThrows
	protected void copyVirtualDisk(VMFile srcVmDisk, VMFile dstVmDisk, String sVRepInstanceUUID, String sJobName, Object morTasks)
	{
		// Cloning uses the host's SSH paths for both disks, not the datastore host path used by
		// the other commands.
		String sSrcVmDkPathSsh = vmHost.getSshPath(srcVmDisk);
		String sDstVmDkPathSsh = vmHost.getSshPath(dstVmDisk);
		String cmd = "vmkfstools " + "-i " + " " + quoteShellArg(sSrcVmDkPathSsh) + " " + quoteShellArg(sDstVmDkPathSsh);
		execCommand(cmd);
		if (!vmHost.exists(dstVmDisk))
		{
			throw new VMHostException("Fail to copy virtual disk '" + dstVmDisk.getPath() + "'");
		}
	}

	// - Utility methods for this class -----------------------------------------------------

	private static String quoteShellArg(String sArg)
	{
		// Wraps the argument in single quotes and turns each embedded quote into '\'' so the shell
		// treats it as literal text: a'b becomes 'a'\''b'. A null argument becomes 'null'.
		return "'" + String.valueOf(sArg).replace("'", "'\\''") + "'";
	}

	private String execCommand(String sCommand) throws VMHostException
	{
		try
		{
			// Both the shell and the manager must exist; the shell is also the source of the debug
			// flag and logger used here.
			if (vmsh == null)
			{
				throw new VMHostException("Vmsh is not defined");
			} 

			if (vmsh.isDebug())
			{
				vmsh.logDebug("execCommandViaSFtpManager", "command=" + sCommand);
			}

			if (sftpManager == null)
			{
				throw new VMHostException("SFtpManager is not defined");
			}

			String ret = sftpManager.exec(sCommand, true);

			if (vmsh.isDebug())
			{
				vmsh.logDebug("execCommandViaSFtpManager", "command=" + sCommand + ", output=" + ret);
			}
			return ret;
		}
		catch (IOException e)
		{
			// IOException from the SSH exec is wrapped with the command text so that callers see
			// which command failed.
			throw new VMHostException("Fail to exec command '" + sCommand + "' via SFtpManager", e);
		}
	}

	@Override
	protected void removeNasDatastore(String sPath) throws VMHostException
	{
		// esxcfg-nas -d removes the NAS datastore with the given name; the command output is not
		// checked.
		String cmd = "esxcfg-nas " + "-d" + " " + quoteShellArg(sPath);
		execCommand(cmd);
	}	

}
