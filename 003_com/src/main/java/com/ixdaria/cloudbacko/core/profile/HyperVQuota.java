package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.sharepoint.HyperVFileFilter;
import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.sharepoint.ParticipantNode;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.QuotaItem;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hyper-V quota that counts either VMs or the CPU sockets of the hosts running them.
 */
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
		
		// Only the exact type "SOCKET" selects socket counting. Null or any other value counts
		// VMs.
		if (("SOCKET".equals(cmdInfo.getProfile().getMSHyperVVMQuotaType())))
		{
			quotaMode = SOCKET_QUOTA_MODE;
		}
		else
		{
			quotaMode = VM_QUOTA_MODE;
		}
		
		String sJSONHostInfo = cmdInfo.getProfile().getHostInfo();
		// The host info JSON is logged as read.
		logLine("sJSONHostInfo: " + sJSONHostInfo);
		try
		{
			// If parsing fails for any reason, an empty HostInfo is used, so socket lookups fall
			// back to their defaults.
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
	protected QuotaItem createItem(String sItemName)
	{
		return new HyperVVmQuotaItem(this, sItemName);
	}
	
	private QuotaItem createItem(final BackupSet bs, String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		return new HyperVVmQuotaItem(bs, this, sItemName, sItemDisplayName, sBackupJobName);
	}
	
	@Override
	protected boolean isContainerItem(final BackupSet bs, final ParticipantNode selectedNode)
	{
		// Server nodes are containers.
		return "SERVER_TYPE".equals(selectedNode.getExtType());
	}
	
	@Override
	protected boolean isUserItem(final BackupSet bs, final ParticipantNode selectedNode)
	{
		// Only VM nodes count as users, and system store paths are left out.
		return "VM_TYPE".equals(selectedNode.getExtType()) &&
			   !MSVMManager.isSystemStore(selectedNode.getPath());
	}
	
	@Override
	protected boolean isSetTypeSupported(final BackupSet bs)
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
		return MessageResources.RESOURCES.getMessage("VIRTUAL_MACHINE");
	}
	
	@Override
	public QuotaItem createItemFromSource(final BackupSet bs, final BackupFile2 bf, final String sBackupJobName)
	{
		String sDisplayName = HyperVFileFilter.getFileName(bf.getPath());
		String sEDN = bf.getEdn();
		
		return createItem(bs, sDisplayName, sEDN, sBackupJobName);
	}
	
	protected ArrayList buildQuotaItems(final BackupSet bs, final BackupSettings bkpMgr, final String sBackupJobName)
	{
		throw new RuntimeException("Operation not support");
	}
	
	@Override
	public String getTypeDisplayName()
	{
		// The label follows the quota mode.
		String sRet = isSocketQuota() ? "CPU_SOCKET" : "VIRTUAL_MACHINE";
		return MessageResources.RESOURCES.getMessage(sRet);
	}
	
	/**
	 * Looks up the host's socket count in the profile host info. iDefault is returned when the
	 * name is null or the host is not listed.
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
	protected List getQuotaItemsFromSource(final BackupSet bs, final BackupSettings bkpMgr, final String sBackupJobName)
	{
		return buildQuotaItems(bs, bkpMgr, sBackupJobName);
	}
}
