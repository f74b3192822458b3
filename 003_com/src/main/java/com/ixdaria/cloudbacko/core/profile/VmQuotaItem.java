/*
 * Represents one virtual machine as a quota entry whose "Hosts" key holds HostQuotaItem2 entries
 * for the hosts it can run on. The static factories build it from a direct host or from vCenter,
 * and the string constructor rebuilds it from serialized JSON, turning each host back into a
 * HostQuotaItem2 so the typed host methods work again. Exclusion follows the hosts' licenses and
 * the template flag, while in socket mode the label and wrapAsArray draw on the hosts instead of
 * the VM itself.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.sharepoint.GuestVmRemote;
import com.ixdaria.afc.vmware.HostInfo2;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.sharepoint.VCenterAgent;
import com.ixdaria.sharepoint.VCenterContext;
import com.ixdaria.afc.vmware.EsxHost;
import com.ixdaria.sharepoint.VMHostVSphereV2;
import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.afc.vmware.VMHost;
import com.vmware.vim25.mo.HostSystem;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class VmQuotaItem extends QuotaItemBase
{
	/**
	 * Computed once in each constructor from the hosts present at that time; later changes to
	 * "Hosts" do not update it.
	 */
	protected boolean allLicensed = false;

	protected VmQuotaItem(VMwareQuotaUtil qutil, String s)
	{
		super(qutil, s);

		// With no hosts the parsed array is kept as is and allLicensed stays false.
		JSONArray hostItems = getHosts();
		if (hostItems.length() == 0)
		{
			return;
		}

		JSONArray hosts = new JSONArray();
		for (int i = 0; i < hostItems.length(); i++)
		{
			try
			{
				JSONObject o = hostItems.getJSONObject(i);
				// Rebuilding from the JSON text restores licInfo inside each host; a host that
				// fails to parse is dropped from the new array.
				hosts.put(new HostQuotaItem2(qutil, o.toString()));
			}
			catch (Throwable t)
			{
				if (VMwareQuotaUtil.DEBUG)
				{
					t.printStackTrace();
				}
			}
		}
		put("Hosts", hosts);
		allLicensed = checkAllLicensed(hosts);
	}

	protected VmQuotaItem(VMwareQuotaUtil qutil, String id, String name, String iPath, String vPath, JSONArray hostItems, boolean mh, boolean template, String extraInfo)
	{
		super(qutil, id, name, iPath, extraInfo);
		put("sVmInventoryPath", vPath);
		put("Hosts", hostItems);
		put("bMultiHost", mh);
		put("bTemplate", template);
		allLicensed = checkAllLicensed(hostItems);
	}

	/**
	 * True only when every HostQuotaItem2 entry is free or evaluation; a null or empty array gives
	 * false so the VM still counts, and entries of other types or that fail to read are skipped.
	 * Example: [free, eval] gives true, while [free, licensed] stops at the second and gives
	 * false.
	 */
	protected boolean checkAllLicensed(JSONArray hostItems)
	{
		if (hostItems == null || hostItems.length() == 0)
		{
			return false;
		}

		for (int i = 0; i < hostItems.length(); i++)
		{
			try
			{
				JSONObject o = hostItems.getJSONObject(i);
				if (!(o instanceof HostQuotaItem2) || ((HostQuotaItem2)o).isExcluded())
				{
					continue;
				}

				return false;	// found a non-free server
			}
			catch (Throwable t)
			{
				if (VMwareQuotaUtil.DEBUG)
				{
					t.printStackTrace();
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
	public String getLabel(boolean isCountRequired)
	{
		String lbl = "";
		String cntRes = "";
		int cnt = 0;

		if (quotaUtil.isSocketQuota())
		{
			JSONArray hArray = getHosts();
			JSONObject o = null;
			try
			{
				// Only the first host decides the cluster or host shown, and a VM that is not
				// multi-host counts only that host's sockets.
				o = hArray.length() > 0 ? hArray.getJSONObject(0) : null;
			}
			catch (Throwable t)
			{
				if (VMwareQuotaUtil.DEBUG)
				{
					t.printStackTrace();
				}
			}

			if (o instanceof HostQuotaItem2)
			{
				HostQuotaItem2 hqi = (HostQuotaItem2)o;
				if (isMultiHost())
				{
					String cluDN = hqi.getClusterName();
					if (cluDN != null && !"".equals(cluDN))
					{
						lbl += (Messages.MESSAGES.getMessage("VMWARE_CLUSTER") + ": " + cluDN);

						if (isCountRequired)
						{
							cntRes = "CPU_SOCKET";

							// A VM in a cluster is charged the sockets of all its hosts, e.g.
							// hosts with 2 and 4 sockets give 6.
							for (int i = 0; i < hArray.length(); i++)
							{
								try
								{
									o = hArray.getJSONObject(i);
									if (o instanceof HostQuotaItem2)
									{
										cnt += ((HostQuotaItem2)o).getUsage();
									}
								}
								catch (Throwable t)
								{
									if (VMwareQuotaUtil.DEBUG)
									{
										t.printStackTrace();
									}
								}
							}
						}
					}
					else
					{
						lbl += Messages.MESSAGES.getMessage("VMWARE_HOST") + ": " + hqi.getDecodedId();
						if (isCountRequired)
						{
							cntRes = "CPU_SOCKET";
							cnt = hqi.getUsage();
						}
					}
				}
				else if (isCountRequired)
				{
					cntRes = "CPU_SOCKET";
					cnt = hqi.getUsage();
				}
			}
		}

		String iPath = getInventoryPath();
		if (iPath != null && !"".equals(iPath))
		{
			// The inventory part is joined with "; " only when a cluster or host part came first.
			lbl += (("".equals(lbl) ? "" : "; ") + Messages.MESSAGES.getMessage("VMWARE_INVENTORY_PATH") + ": " + iPath);
		}

		String vName = super.getDecodedId();
		if ("".equals(lbl))
		{
			lbl = vName;
		}
		else
		{
			lbl = (vName + " (" + lbl + ")");
		}

		// A zero count or a VM-mode label gets no quota suffix; a socket-mode multi-host VM "vm1"
		// in cluster "c1" with 6 sockets and no path gives "vm1 (<cluster text>: c1), <required
		// text>: 6".
		if (isCountRequired && !"".equals(cntRes) && cnt > 0)
		{
			if (!"".equals(lbl))
			{
				lbl += ", ";
			}
			lbl += (Messages.MESSAGES.getMessage("VMWARE_QUOTA_REQUIRED", Messages.MESSAGES.getMessage(cntRes)) + ": " + cnt);
		}

		return lbl;
	}

	public JSONArray getHosts()
	{
		return getJSONArray("Hosts");
	}

	/**
	 * This is the folder path stored under sVmInventoryPath, not the pool-based path QuotaItemBase
	 * stores under sInventoryPath.
	 */
	public String getInventoryPath()
	{
		return getString("sVmInventoryPath");
	}

	public VmQuotaItem copyVmItem()
	{
		return new VmQuotaItem(quotaUtil, toString());
	}

	public static VmQuotaItem createFromVmHost(VMwareQuotaUtil qutil, String id, VMHost vHost, ConfigEntry vm, String extraInfo)
	{
		String vName = vm.getDisplayName();
		String iPath = null;
		String vPath = null;

		JSONArray hosts = new JSONArray();
		// A remote guest on an EsxHost gets one host entry per HostSystem returned; otherwise a
		// single entry is made from the util's own host id and name, with the host version as its
		// product name and no license info.
		if (vHost instanceof EsxHost && vm instanceof GuestVmRemote)
		{
			EsxHost vHostV2 = (EsxHost)vHost;
			ArrayList hList = vHostV2.getHostsOf(((GuestVmRemote)vm).vmPrefix());
			if (hList != null && !hList.isEmpty())
			{
				HostSystem hs;
				Iterator iter = hList.iterator();
				while (iter.hasNext())
				{
					hs = (HostSystem)iter.next();
					String hId = vHostV2.getHostUuid(hs);
					String hName = vHostV2.getHostName();
					HostInfo2 pInfo = vHostV2.getHostInfo();
					hosts.put(new HostQuotaItem2(qutil, hId, hName, null, pInfo, null, extraInfo));
				}
			}
		}
		else
		{
			String s_id = qutil.hostId;
			String s_name = qutil.hostname;
			hosts.put(new HostQuotaItem2(qutil, s_id, s_name, vHost.getVersion(), extraInfo));
		}

		// Items from a direct host have no inventory paths and are never multi-host or templates.
		return new VmQuotaItem(qutil, id, vName, iPath, vPath, hosts, false, false, extraInfo);
	}

	public static VmQuotaItem createFromVm(VMwareQuotaUtil qutil, String id, VCenterAgent vAgent, VmConfig vmConfig, String extraInfo)
	{
		String vName = vmConfig.getDisplayName();

		// The pool or parent path gets "/" and the VM name appended, e.g. "pool1" becomes
		// "pool1/vm1"; a null or empty path is left as is.
		String iPath = vAgent.getEntityPath(VCenterContext.getParentOrPool(vmConfig.getManagedVm(), true));
		if (iPath != null && !"".equals(iPath))
		{
			iPath += ("/" + vName);
		}

		String vPath = vAgent.getEntityPath(VCenterContext.getParent(vmConfig.getManagedVm()));
		if (vPath != null && !"".equals(vPath))
		{
			vPath += ("/" + vName);
		}

		JSONArray hosts = new JSONArray();
		ArrayList hostList = vAgent.getHostsOf(vmConfig.getManagedVm());
		if (hostList == null || hostList.isEmpty())
		{
			// do nothing
		}
		else
		{
			Iterator iter = hostList.iterator();
			while (iter.hasNext())
			{
				HostSystem hs = (HostSystem)iter.next();
				String hId = vAgent.getHostUuid(hs);
				String hName = vAgent.getHostPath(hs);
				HostInfo2 pInfo = vAgent.getHostLicenseInfo(hs);
				// Hosts without license info are left out, so a VM whose hosts all lack it has an
				// empty host list and is never treated as fully licensed.
				if (pInfo == null)
				{
					continue;
				}

				String vdcName = null;
				String cluDN = null;
				// Datacenter path and cluster name are gathered only for agents that are not
				// VMHostVSphereV2; only those agents also mark the VM multi-host and check it for
				// a template.
				if (! (vAgent instanceof VMHostVSphereV2))
				{
					vdcName = vAgent.getEntityPath(VCenterContext.getParent(hs));
					if (vdcName != null && !"".equals(vdcName))
					{
						vdcName += ("/" + hName);
					}
					cluDN = vAgent.getClusterPath(hs);
				}
				hosts.put(new HostQuotaItem2(qutil, hId, hName, vdcName, pInfo, cluDN, extraInfo));
			}
		}

		return new VmQuotaItem(qutil, id, vName, iPath, vPath, hosts, !(vAgent instanceof VMHostVSphereV2), !(vAgent instanceof VMHostVSphereV2) && vmConfig.isTemplate(), extraInfo);
	}

	@Override
	protected JSONArray wrapAsArray()
	{
		// In socket mode the host entries are returned in place of what the base class wraps.
		return quotaUtil.isSocketQuota() ? getHosts() : super.wrapAsArray();
	}

	public boolean isTemplate()
	{
		return getBoolean("bTemplate");
	}

	@Override
	public boolean isExcluded()
	{
		// Templates and VMs whose hosts are all free or evaluation take no quota.
		return allLicensed || isTemplate();
	}

	@Override
	public String getType()
	{
		return "Virtual Machine";
	}

	@Override
	public QuotaItem duplicate()
	{
		return copyVmItem();
	}
}
