/*
 * Adapts a VMware ESX or ESXi host reached through vSphere web services. It builds on
 * VMHostVCenter, but treats the single host as the root server and uses identity name and path
 * conversion. validateHost rejects a host in maintenance mode and, unless the allowmsip system
 * property is "true", a host that reports a vCenter management IP. The version from the service
 * instance's about info decides snapshot support and which vmx config versions are allowed below
 * version 4. NAS datastore creation retries once after removing the datastore at the conflicting
 * local path.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.ixdaria.ani.util.VersionUtil;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.PlatformConfigFault;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostDatastoreSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * VM host of VMware ESX / ESXi based host with vSphere WS-based protocol.
 */
public class VSphereV2Host extends VMHostVCenter
{
	// when set, a host that is managed by vCenter is accepted
	private static final boolean allowManagedServerIp = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHostVSphereV2.allowmsip"));

	public VSphereV2Host(String url, String user, String password, String port, String name, VMHost.Type hostType, RestoreLogger logger)
	{
		super (url, user, password, port, name, hostType, logger);
	}

	@Override
	protected String getTypeName()
	{
		return "VMHostVSphereV2";
	}

	@Override
	@SneakyThrows
	protected void validateHost()
	{
		super.validateHost();

		// The maintenance-mode check runs after the parent validation and before the vCenter
		// check. The property does not bypass it.
		if (getHostSystemInstance().getRuntime().isInMaintenanceMode())
		{
			String sMsg = "VMware host \"" + hostName + "\" is running in Maintenance mode.";
			throw new InvalidVMHostException(sMsg);
		}

		if (allowManagedServerIp)
			return;

		// if we cannot determine managed ip, just assume it is not mounted with VCenter
		String managementServerIp = null;
		try
		{
			managementServerIp = getHostSystemInstance().getSummary().getManagementServerIp();
		}
		catch (Throwable t)
		{
		}

		// Any non-empty management IP rejects the host. A null or empty IP, including one left by
		// a swallowed failure above, lets validation pass.
		if (managementServerIp != null && !"".equals(managementServerIp))
		{
			String sMsg = "VMware vCenter with IP address \"" + managementServerIp + "\" is managing this host. Please either connect through VMware vCenter or disconnect this host from VMware vCenter.";
			throw new VMHostException(sMsg);
		}
	}

	@Override
	public String normalizeName(String name)
	{
		return name;
	}

	@Override
	public String toVmfsPath(String path)
	{
		return path;
	}

	@Override
	protected boolean isEsxV2()
	{
		return hostType == VMHost.Type.VM_ESX_V2 || super.isEsxV2();
	}

	@Override
	protected boolean isEsxiV2()
	{
		return hostType == VMHost.Type.VM_ESXI_V2 || super.isEsxiV2();
	}

	@Override
	protected String readInstanceUuid(com.vmware.vim25.mo.VirtualMachine vm, boolean deviceChanged)
	{
		// always read the uuid through VmUuids.getUuid()
		return VmUuids.getUuid(vm);
	}

	@Override
	public VirtualMachine findVmByDatastorePath(Datacenter dc, String datastorePath)
	{
		try
		{
			// The dc argument is not used. Every VirtualMachine under the search root is compared
			// on its vmPathName with exact, case-sensitive equality, such as "[datastore1]
			// vm/vm.vmx". VMs whose config cannot be read are skipped, and any other failure
			// returns null.
			ManagedEntity[] entities = getSearchRoot().searchManagedEntities("VirtualMachine");
			if (entities == null)
				return null;
			for (ManagedEntity entity : entities)
			{
				try
				{
					VirtualMachine vm = (VirtualMachine) entity;
					String vmDatastorePath = vm.getConfig().getFiles().getVmPathName();
					if (datastorePath.equals(vmDatastorePath))
						return vm;
				}
				catch (Exception ex1)
				{
				}
			}
			return null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	protected boolean isSameEntity(ManagedEntity left, ManagedEntity right)
	{
		// Returns true for any pair of entities, so no two entities are told apart here.
		return true;
	}

	@Override
	public String getHostId()
	{
		return getVmHostId();
	}

	@Override
	public String getRootFolderName()
	{
		return IConstants.Type.RootServer.toString();
	}

	@Override
	public void addComputeEntityPaths(ManagedEntity entity, ArrayList<String> paths, ArrayList<String> names)
	{
		// Every insert goes to index 0, so the last path added ends up first. names gets an empty
		// string per path to keep both lists the same length. A compute resource ends up as
		// [resource pool, resource]. A datacenter ends up as datastore, network, VM and host
		// folders, then the datacenter, leaving out any folder whose lookup throws.
		if (entity instanceof ComputeResource)
		{
			ComputeResource res = ConfigContext.getComputeAttrib(entity);
			paths.add(0, EsxHost.getPath(res, false));
			names.add(0, "");
			paths.add(0, EsxHost.getPath(res.getResourcePool(), false));
			names.add(0, "");
		}
		else if (entity instanceof Datacenter)
		{
			Datacenter datacenter = ConfigContext.getDatacenterAttrib(entity);
			paths.add(0, EsxHost.getPath(datacenter, false));
			names.add(0, "");
			try
			{
				paths.add(0, EsxHost.getPath(datacenter.getHostFolder(), false));
				names.add(0, "");
			}
			catch (Exception ex)
			{
				// ignore
			}
			try
			{
				paths.add(0, EsxHost.getPath(datacenter.getVmFolder(), false));
				names.add(0, "");
			}
			catch (Exception ex)
			{
				// ignore
			}
			try
			{
				paths.add(0, EsxHost.getPath(datacenter.getNetworkFolder(), false));
				names.add(0, "");
			}
			catch (Exception ex)
			{
			}
			try
			{
				paths.add(0, EsxHost.getPath(datacenter.getDatastoreFolder(), false));
				names.add(0, "");
			}
			catch (Exception ex)
			{
			}
		}
	}

	@Override
	public boolean isConfigOptionSupported(String configVer, ComputeResource res, HostSystem host)
	{
		// The host argument is never forwarded; the parent always receives null for it.
		if (configVer == null || "".equals(configVer))
			return super.isConfigOptionSupported(configVer, res, null);

		try
		{
			// If the host reports a version below 4, only vmx-04 is accepted, in any case. For
			// example, "3.5" with "VMX-04" gives true and with "vmx-07" gives false. If the
			// version cannot be read, the parent decides.
			if (! VersionUtil.isCompatible(getServiceInstance().getAboutInfo().getVersion(), "4"))
			{ // hosts earlier than version 4 support vmx-04 only
				return "vmx-04".equals(configVer.toLowerCase());
			}
		}
		catch (Exception ex)
		{
			// ignore
		}

		return super.isConfigOptionSupported(configVer, res, null);
	}

	@Override
	public boolean isSnapshotSupported(){
		// Uses the same version-4 test as isConfigOptionSupported but without a catch, so a
		// failure to read the about info propagates.
		return VersionUtil.isCompatible(getServiceInstance().getAboutInfo().getVersion(), "4");
	}

	@Override
	protected String getDefaultPath()
	{
		return getDefaultHostPath();
	}

	@Override
	protected com.vmware.vim25.mo.HostSystem getHostSystem()
	{
		return getHostSystemInstance();
	}

	@Override
	protected StorageHandler createStorageHandler() throws VMHostException
	{
		// When the VM config is enabled, storage operations go over SSH instead of through the
		// parent's handler.
		if (getVmConfig().isEnabled())
			return new SshVmwareHost(this);
		else
			return super.createStorageHandler();
	}

	@Override
	protected Datastore createNasDatastore(HostDatastoreSystem ds, HostNasVolumeSpec spec)
	{
		try
		{
			return super.createNasDatastore(ds, spec);
		}
		catch (PlatformConfigFault ex)
		{
			// remove the datastore at the local path and try again
			String localPath = spec.getLocalPath();
			try
			{
				StorageHandler storage = getStorageHandler();
				logger.log("Remove datastore \"" + localPath + "\" since it causes create NAS datastore failed", ex);
				storage.removeDatastore(localPath);
			}
			catch (Throwable t)
			{
				logger.log("Failed to remove datastore \"" + localPath + "\"", t);
				// If the removal fails, the original PlatformConfigFault is rethrown and the retry
				// is skipped.
				throw ex;
			}
			// The retry is not guarded, so a second fault reaches the caller.
			return super.createNasDatastore(ds, spec);
		}
	}
}
