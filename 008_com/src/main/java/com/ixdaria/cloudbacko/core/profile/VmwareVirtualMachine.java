/*
 * Represents one VMware virtual machine as a JSON object inside a VmwareProfile, holding its
 * hosts, inventory path, and multi-host and template flags. The static factories createFromHost
 * and createFromInventory gather host entries from a host agent or a service client and call the
 * field constructor. The string constructor rebuilds the same object from its serialized text and
 * turns each stored host into a VmwareHost; copy and toProfile go through this path. Both
 * constructors compute allHostsValid from the host list, and isUnavailable and getDescription read
 * that state and the stored hosts.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VirtualMachine;
import com.ixdaria.afc.vmware.VcenterHostAgent;
import com.ixdaria.afc.vmware.VcenterVirtualMachine;
import com.ixdaria.afc.vmware.CpuInfo;
import com.ixdaria.afc.vmware.EsxiServiceClient;
import com.ixdaria.afc.vmware.attrib.InventoryUtil;
import com.ixdaria.afc.vmware.attrib.VmAttribute;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class VmwareVirtualMachine extends VmwareItem
{
	/**
	 * Set by each constructor from areAllHostsValid and false while the host list is empty;
	 * isUnavailable reports true whenever it is set.
	 */
	protected boolean allHostsValid = false;

	protected VmwareVirtualMachine(VmwareProfile ps, String sXmlData)
	{
		super(ps, sXmlData);

		// The superclass has parsed the stored data, so these hosts are plain JSON objects; an
		// empty list returns early and leaves allHostsValid false.
		JSONArray jaHosts = getHosts();

		if (jaHosts.length() == 0)
		{
			return;
		}

		JSONArray jaNewHosts = new JSONArray();

		for (int i = 0; i < jaHosts.length(); i++)
		{
			// Each host is rebuilt as a VmwareHost from its JSON text; a host that fails to parse
			// is dropped from the list instead of failing the whole machine.
			try
			{
				JSONObject jObj = jaHosts.getJSONObject(i);
				jaNewHosts.put(new VmwareHost(ps, jObj.toString()));
			}
			catch (Throwable e)
			{
				if (VmwareProfile.DEBUG)
				{
					e.printStackTrace();
				}
			}
		}

		// Replacing the plain objects lets the later instanceof VmwareHost checks in
		// areAllHostsValid and getDescription match these entries.
		put("Hosts", jaNewHosts);
		this.allHostsValid = areAllHostsValid(jaNewHosts);
	}

	protected VmwareVirtualMachine(VmwareProfile ps, String sUUID, String sName, String sPath, String sVmInventoryPath, JSONArray ja, boolean bMultiHost, boolean bTemplate, String sOSName)
	{
		super(ps, sUUID, sName, sPath, sOSName);
		put("sVmInventoryPath", sVmInventoryPath);
		put("Hosts", ja);
		put("bMultiHost", bMultiHost);
		put("bTemplate", bTemplate);
		this.allHostsValid = areAllHostsValid(ja);
	}

	/**
	 * Returns true only when the list is non-empty and every VmwareHost entry reports
	 * isUnavailable; entries of other types and entries that throw are skipped. For example, two
	 * VmwareHost entries where the second is available return false at the second, while a list of
	 * only plain JSON objects returns true.
	 */
	protected boolean areAllHostsValid(JSONArray ja)
	{
		if (ja == null || ja.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < ja.length(); i++)
		{
			try
			{
				JSONObject jObj = ja.getJSONObject(i);
				if (!(jObj instanceof VmwareHost))
				{
					continue;
				}
				VmwareHost vmwareHost = (VmwareHost)jObj;
				if (!vmwareHost.isUnavailable())
				{
					return false;
				}
			}
			catch (Throwable e)
			{
				if (VmwareProfile.DEBUG)
				{
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public boolean isMultiHost()
	{
		return getBoolean("bMultiHost");
	}

	@Override
	public String getDescription(boolean bCPUQuota)
	{
		// Builds the display name, then an optional bracketed host part, then an optional socket
		// quota. For a multi-host VM in cluster C1 on hosts with 2 and 4 sockets, with bCPUQuota
		// set, the text is the name, then " (" plus the VMWARE_CLUSTER message plus ": C1", any
		// inventory path part, ")", then ", " plus the VMWARE_QUOTA_REQUIRED message plus ": 6".
		String host = "";
		String quotaInfo = "";
		int cpu = 0;

		if (profile.hasHostInfo())
		{
			JSONArray jaHosts = getHosts();
			JSONObject jObj = null;

			try
			{
				// Only the first host decides between the cluster and the single-host wording.
				jObj = jaHosts.length() > 0 ? jaHosts.getJSONObject(0) : null;
			}
			catch (Throwable e)
			{
				if (VmwareProfile.DEBUG)
				{
					e.printStackTrace();
				}
			}

			if (jObj instanceof VmwareHost)
			{
				VmwareHost vmwareHost = (VmwareHost)jObj;

				if (isMultiHost())
				{
					String clusterName = vmwareHost.getClusterName();

					// With a cluster name, sockets are summed over every host; without one, only
					// the first host's name and socket count are used.
					if (clusterName != null && !"".equals(clusterName))
					{
						host += ObcRes.resources.getMessage("VMWARE_CLUSTER") + ": " + clusterName;

						if (bCPUQuota)
						{
							quotaInfo = "CPU_SOCKET";

							for (int i = 0; i < jaHosts.length(); i++)
							{
								try
								{
									jObj = jaHosts.getJSONObject(i);

									if (jObj instanceof VmwareHost)
									{
										cpu += ((VmwareHost)jObj).getCpuSocketCount();
									}
								}
								catch (Throwable e)
								{
									if (VmwareProfile.DEBUG)
									{
										e.printStackTrace();
									}
								}
							}
						}
					}
					else
					{
						host += ObcRes.resources.getMessage("VMWARE_HOST") + ": " + vmwareHost.getDisplayName();

						if (bCPUQuota)
						{
							quotaInfo = "CPU_SOCKET";
							cpu = vmwareHost.getCpuSocketCount();
						}
					}
				}
				else
				{
					// A single-host machine adds no host text, only the first host's socket count.
					if (bCPUQuota)
					{
						quotaInfo = "CPU_SOCKET";
						cpu = vmwareHost.getCpuSocketCount();
					}
				}
			}
		}

		String vmInventoryPath = getVmInventoryPath();

		if (vmInventoryPath != null && !"".equals(vmInventoryPath))
		{
			host += ("".equals(host) ? "" : "; ") + ObcRes.resources.getMessage("VMWARE_INVENTORY_PATH") + ": " + vmInventoryPath;
		}

		String description = super.getDisplayName();

		if (!"".equals(host))
		{
			description += " (" + host + ")";
		}

		// The quota part is left out when no socket count was gathered, such as when the profile
		// has no host info or the count is zero.
		if (bCPUQuota && !"".equals(quotaInfo) && cpu > 0)
		{
			if (!"".equals(description))
			{
				description += ", ";
			}

			description += ObcRes.resources.getMessage("VMWARE_QUOTA_REQUIRED", ObcRes.resources.getMessage(quotaInfo)) + ": " + cpu;
		}

		return description;
	}

	public JSONArray getHosts()
	{
		return getJSONArray("Hosts");
	}

	public String getVmInventoryPath()
	{
		return getString("sVmInventoryPath");
	}

	/**
	 * Round-trips through toString, so the copy builds new VmwareHost objects and recomputes
	 * allHostsValid.
	 */
	public VmwareVirtualMachine copy()
	{
		return new VmwareVirtualMachine(this.profile, this.toString());
	}

	/**
	 * Path and inventory path stay null and both flags stay false. For a vCenter agent and VM,
	 * each connected host gets its UUID from getHostUuid, and its name and CPU info are read from
	 * the agent's current host. Any other pairing makes one host from the profile's hostUuid and
	 * hostName and the host's own info.
	 */
	public static VmwareVirtualMachine createFromHost(VmwareProfile ps, String sUUID, VMHost vmhost, VirtualMachine vm, String sOSName)
	{
		String sName = vm.getName();
		String sPath = null;
		String sVmInventoryPath = null;
		JSONArray jaHosts = new JSONArray();

		if (vmhost instanceof VcenterHostAgent && vm instanceof VcenterVirtualMachine)
		{
			VcenterHostAgent vmha = (VcenterHostAgent)vmhost;

			ArrayList hosts = vmha.getConnectedHosts(((VcenterVirtualMachine)vm).getVmEntity());

			if (hosts != null && !hosts.isEmpty())
			{
				for (Iterator it = hosts.iterator(); it.hasNext(); )
				{
					HostSystem host = (HostSystem)it.next();

					String sHostUUID = vmha.getHostUuid(host);

					String sHostName = vmha.getCurrentHostName();

					CpuInfo cpuInfo = vmha.getCurrentCpuInfo();

					jaHosts.put(new VmwareHost(ps, sHostUUID, sHostName, null, cpuInfo, null, sOSName));
				}
			}
		}
		else
		{
			String sHostUUID = ps.hostUuid;

			String sHostName = ps.hostName;

			jaHosts.put(new VmwareHost(ps, sHostUUID, sHostName, vmhost.getHostInfo(), sOSName));
		}

		return new VmwareVirtualMachine(ps, sUUID, sName, sPath, sVmInventoryPath, jaHosts, false, false, sOSName);
	}

	/**
	 * Both paths append the VM name only to a non-empty inventory path. For example, a folder path
	 * Datacenters/Folder and the name VM1 give Datacenters/Folder/VM1, while an empty or null path
	 * is kept as is.
	 */
	public static VmwareVirtualMachine createFromInventory(VmwareProfile ps, String sUUID, ServiceClient psc, VmAttribute vmAtt, String sOSName)
	{
		String sName = vmAtt.getName();

		String sPath = psc.getInventoryPath(InventoryUtil.getFolder(vmAtt.getManagedEntity(), true));

		if (sPath != null && !"".equals(sPath))
		{
			sPath += "/" + sName;
		}

		String sVmInventoryPath = psc.getInventoryPath(InventoryUtil.getDatacenter(vmAtt.getManagedEntity()));

		if (sVmInventoryPath != null && !"".equals(sVmInventoryPath))
		{
			sVmInventoryPath += "/" + sName;
		}

		JSONArray jaHosts = new JSONArray();

		ArrayList connectedHosts = psc.getConnectedHosts(vmAtt.getManagedEntity());

		if (connectedHosts != null && !connectedHosts.isEmpty())
		{
			for (Iterator it = connectedHosts.iterator(); it.hasNext(); )
			{
				HostSystem host = (HostSystem)it.next();

				String sHostUUID = psc.getHostUuid(host);

				String sHostName = psc.getHostName(host);

				CpuInfo cpuInfo = psc.getCpuInfo(host);

				if (cpuInfo == null)
				{
					// if cpuInfo not found in the host, we will not consider it in our host list
					continue;
				}

				String sMoreHostUUIDs = null;
				String sHostSettingFile = null;

				// Only non-ESXi clients get, for each host, the datacenter path plus the host name
				// and a setting file; for ESXi hosts both stay null.
				if (!(psc instanceof EsxiServiceClient))
				{
					sMoreHostUUIDs = psc.getInventoryPath(InventoryUtil.getDatacenter(host));
					if (sMoreHostUUIDs != null && !"".equals(sMoreHostUUIDs))
					{
						sMoreHostUUIDs += "/" + sHostName;
					}

					sHostSettingFile = psc.getSettingFile((ManagedEntity)host);
				}

				jaHosts.put(new VmwareHost(ps, sHostUUID, sHostName, sMoreHostUUIDs, cpuInfo, sHostSettingFile, sOSName));
			}
		}

		// Any non-ESXi client marks the VM multi-host, and only such clients can mark it a
		// template.
		boolean bMultiHost = !(psc instanceof EsxiServiceClient);
		boolean bTemplate = !(psc instanceof EsxiServiceClient) && vmAtt.isTemplate();

		return new VmwareVirtualMachine(ps, sUUID, sName, sPath, sVmInventoryPath, jaHosts, bMultiHost, bTemplate, sOSName);
	}

	@Override
	protected JSONArray getRestoreHosts()
	{
		// With host info, restores go to this VM's own hosts; otherwise the superclass chooses.
		return profile.hasHostInfo() ? getHosts() : super.getRestoreHosts();
	}

	public boolean isTemplate()
	{
		return getBoolean("bTemplate");
	}

	@Override
	public boolean isUnavailable()
	{
		// Templates, and machines whose hosts all report unavailable, are both treated as
		// unavailable.
		return allHostsValid || isTemplate();
	}

	@Override
	public String getTypeName()
	{
		return "Virtual Machine";
	}

	@Override
	public com.ixdaria.obx.core.profile.ProfileItem toProfile()
	{
		return copy();
	}
}
