/*
 * Counts quota for virtualization backup sets, either per virtual machine or per CPU socket, as
 * the profile's quota type decides. Each VM node becomes a HyperVVmQuotaItem that lists its hosts.
 * The items ask this class, through isSocketQuota and getCpuSocketNum, how to count and how many
 * sockets each host has. Socket counts come from host info JSON in the profile, parsed once in the
 * constructor.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.sharepoint.HyperVFileFilter;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.List;

public class HyperVQuota extends HostLicenseQuota
{
	private static int VM_QUOTA_MODE = 0;
	private static int SOCKET_QUOTA_MODE = 1;
	
	private int quotaMode = VM_QUOTA_MODE;
	private HostInfo hostInfo = null;
	
	public HyperVQuota(final ProjectInfo cmdInfo)
	throws BackupJobException
	{
		super(cmdInfo, cmdInfo.getProfile().getMSHyperVVMQuota());
		
		// Only the exact value "SOCKET" selects socket mode; anything else, including null, keeps
		// VM mode.
		if (("SOCKET".equals(cmdInfo.getProfile().getMSHyperVVMQuotaType())))
		{
			quotaMode = SOCKET_QUOTA_MODE;
		}
		else
		{
			quotaMode = VM_QUOTA_MODE;
		}
		
		String sJSONHostInfo = cmdInfo.getProfile().getHostInfo();
		log("sJSONHostInfo: " + sJSONHostInfo);
		try
		{
			// If the JSON cannot be parsed, an empty HostInfo is used, so socket lookups return
			// their defaults instead of the constructor failing.
			hostInfo = new HostInfo(sJSONHostInfo);
		}
		catch(Throwable t)
		{
			hostInfo = new HostInfo();
		}
	}
	
	final boolean isSocketQuota()
	{
		return (quotaMode == SOCKET_QUOTA_MODE);
	}
	
	@Override
	protected QuotaItem createItemFromQuotaInfo(String sItemName)
	{
		return new HyperVVmQuotaItem(this, sItemName);
	}
	
	private QuotaItem createItem(final BackupSet bs, String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		return new HyperVVmQuotaItem(bs, this, sItemName, sItemDisplayName, sBackupJobName);
	}
	
	@Override
	protected boolean isGroupFile(final BackupSet bs, final RestoreFile selectedNode)
	{
		// Server nodes are groups. VM nodes count unless their path is a system store.
		return "SERVER_TYPE".equals(selectedNode.getExtType());
	}
	
	@Override
	protected boolean isFileInScope(final BackupSet bs, final RestoreFile selectedNode)
	{
		return "VM_TYPE".equals(selectedNode.getExtType()) &&
			   !MSVMManager.isSystemStore(selectedNode.getFullPath());
	}
	
	@Override
	protected boolean isSupportedSet(final BackupSet bs)
	{
		return isHyperVType(bs.getType());
	}
	
	public static boolean isHyperVType(final String sSetType)
	{
		return "Microsoft Windows Virtualization".equals(sSetType);
		
	}
	
	@Override
	public String getTypeName()
	{
		return Messages.MESSAGES.getMessage("VIRTUAL_MACHINE");
	}
	
	@Override
	public QuotaItem createItemFromFile(final BackupSet bs, final BackupFile bf, final String sBackupJobName)
	{
		// The key is the file name taken from the backup file's path, and the display name is the
		// file's own display name.
		String sDisplayName = HyperVFileFilter.getFileName(bf.getFullPath());
		String sEDN = bf.getDisplayName();
		
		return createItem(bs, sDisplayName, sEDN, sBackupJobName);
	}
	
	protected ArrayList buildQuotaItems(final BackupSet bs, final BackupApplicationManager bkpMgr, final String sBackupJobName)
	{
		throw new RuntimeException("Operation not support");
	}
	
	@Override
	public String getDisplayName()
	{
		String sRet = isSocketQuota() ? "CPU_SOCKET" : "VIRTUAL_MACHINE";
		return Messages.MESSAGES.getMessage(sRet);
	}
	
	/**
	 * Returns the socket count listed for the host in the profile's host info, or iDefault when
	 * the name is null or the host is not listed. For example, "HV1" listed with 2 sockets gives
	 * 2, and an unlisted "HV2" with a default of 1 gives 1.
	 */
	protected int getCpuSocketNum(final String sHostname, final int iDefault)
	{
		if (hostInfo != null && sHostname != null)
		{
			com.ixdaria.obx.cxp.HostInfo$HostItem hostItem = hostInfo.getHostItem(sHostname);
			if (hostItem != null)
			{
				return hostItem.getCPUSocketNum();
			}
		}
		
		return iDefault;
	}
	
	@Override
	protected List getQuotaItemsFromSource(final BackupSet bs, final BackupApplicationManager bkpMgr, final String sBackupJobName)
	{
		return buildQuotaItems(bs, bkpMgr, sBackupJobName);
	}
}
