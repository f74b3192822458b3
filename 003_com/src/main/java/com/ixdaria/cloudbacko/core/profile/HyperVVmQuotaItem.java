/*
 * One virtual machine's quota entry, holding a "Hosts" JSON array of HyperVHostQuotaItem entries.
 * Built from a backup set, it gathers the set's schedule and CDP computer names plus the local
 * host. Rebuilt from stored text, its hosts get fresh socket counts from the owner. In socket mode
 * wrapAsArray returns the host list, so usage is counted per host, and getLabel shows the summed
 * socket count.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HyperVVmQuotaItem extends HyperVQuotaItem
{
	protected HyperVVmQuotaItem(final HyperVQuota owner, String sItemName)
	{
		super(owner, sItemName);
		
		// Each stored host is recreated and its socket count refreshed from the owner's host info;
		// the stored count is kept when the host is not listed. A host entry that fails to rebuild
		// is left out of the new array.
		JSONArray arrHosts = getHosts();
		int iNumHosts = arrHosts.length();
		if (iNumHosts == 0)
		{
			return;
		}

		JSONArray arrHostsNew = new JSONArray();
		
		for (int i = 0; i < iNumHosts; i++)
		{
			try
			{
				JSONObject item = arrHosts.getJSONObject(i);
				HyperVHostQuotaItem hostQuotaItem = new HyperVHostQuotaItem(owner, item.toString());
				int iNumSocket = owner.getCpuSocketNum(hostQuotaItem.getKey(), hostQuotaItem.getCpuSocketNum());
				hostQuotaItem.setCpuSocketNum(iNumSocket);
				
				arrHostsNew.put(hostQuotaItem);
			}
			catch (Throwable t)
			{
				if (HyperVQuota.debugEnabled) { t.printStackTrace(); }
			}
		}
		put("Hosts", arrHostsNew);
	}

	protected HyperVVmQuotaItem(final BackupSet bs, final HyperVQuota owner, String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		super(owner, sItemName, sItemDisplayName, sBackupJobName);
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.HypervVmItem] Backup set cannot be NULL.");
		}
	
		// The LinkedHashMap keeps hosts in the order they are found and holds each name once. The
		// first socket count found for a name is kept, except for the local host.
		Map map = new LinkedHashMap();
		
		if (bs.isMultipleHostBackupSet())
		{
			// Schedule
			String[] saHost = bs.getScheduleComputerNames();
			for (int i = 0; saHost != null && i < saHost.length; i++)
			{
				String sHostname = saHost[i];
				// Null, empty and already-seen names are skipped; an unlisted host defaults to one
				// socket.
				if (sHostname != null && !"".equals(sHostname) && map.get(sHostname) == null)
				{
					map.put(sHostname, owner.getCpuSocketNum(sHostname, 1));
				}
			}
			
			// CDP
			String[] saCdpHost = bs.getCdpComputerNames();
			for (int i = 0; saCdpHost != null && i < saCdpHost.length; i++)
			{
				String sHostname = saCdpHost[i];
				if (sHostname != null && !"".equals(sHostname) && map.get(sHostname) == null)
				{
					map.put(sHostname, owner.getCpuSocketNum(sHostname, 1));
				}
			}
		}
		
		// The local host is always put last, using the socket count read at startup. If it is
		// already present it keeps its place but its count is replaced. For example, schedule
		// hosts A and B, CDP hosts B and C, and local host A give the order A, B, C, with A's
		// count taken from owner.iNumCPUSocket.
		map.put(owner.sHostname, new Integer(owner.iNumCPUSocket));

		JSONArray arrHost = new JSONArray();
		for (Iterator it = map.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)it.next();
			
			arrHost.put(new HyperVHostQuotaItem(owner, (String)entry.getKey(), ((Integer)entry.getValue()).intValue(), sBackupJobName));
		}
		
		if (arrHost.length() == 0)
		{
			return;
		}
		
		put("Hosts", arrHost);
	}
	
	@Override
	public String getLabel(boolean withCount)
	{
		String sCountLabel = "";
		int iHostCount = 0;
		// Sockets are summed only when socket mode and withCount are both on; otherwise the label
		// is just the decoded id. For example, hosts with 2 and 1 sockets give a total of 3.
		if(owner.isSocketQuota() && withCount)
		{
			sCountLabel = "CPU_SOCKET";
			JSONArray arrHost = getHosts();
			for (int i = 0; i < arrHost.length(); i++)
			{
				try
				{
					Object obj = arrHost.getJSONObject(i);
					if (obj instanceof HyperVHostQuotaItem)
					{
						HyperVHostQuotaItem hostQuotaItem = (HyperVHostQuotaItem)obj;
						iHostCount += hostQuotaItem.getUsage();
					}
				}
				catch (Throwable t)
				{
					if (HyperVQuota.debugEnabled) { t.printStackTrace(); }
				}
			}
		}
		
		String sDisplayName = super.getDecodedId();
		
		String sVMStore = "";
		if (!"".equals(sVMStore))
		{
			sDisplayName += " (" + sVMStore + ")";
		}
		
		// The count suffix is added only for a positive total, after a comma when the name is not
		// empty.
		if (withCount && !"".equals(sCountLabel) && iHostCount > 0)
		{
			if (!"".equals(sDisplayName))
			{
				sDisplayName += ", ";
			}
			
			sDisplayName += Messages.MESSAGES.getMessage("VMWARE_QUOTA_REQUIRED",
																  Messages.MESSAGES.getMessage(sCountLabel))
							+ ": " + iHostCount;
		}
		
		return sDisplayName;
	}
	
	public JSONArray getHosts()
	{
		return getJSONArray("Hosts");
	}
	
	@Override
	protected JSONArray wrapAsArray()
	{
		return owner.isSocketQuota() ? getHosts() : super.wrapAsArray();
	}
	
	@Override
	public String getType()
	{
		return "Virtual Machine";
	}

	public HyperVVmQuotaItem copyHyperVVmItem()
	{
		return new HyperVVmQuotaItem(owner, toString());
	}
	
	@Override
	public QuotaItem duplicate()
	{
		return copyHyperVVmItem();
	}
}
