/*
 * Counts host licences for server and mail backup sets, one item per host name. The maximum is
 * Integer.MAX_VALUE, so the quota is exempt. Every selected node counts as a container and none as
 * a user. recordQuotaItems clears the destination's items for a set and then adds them again.
 * Non-EWS sets record the local host taken by HostLicenseQuota, and EWS-mode sets record each
 * server listed in the set's mail source.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.sharepoint.ParticipantNode;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;

import java.util.ArrayList;
import java.util.List;

public class ExchangeServerQuota extends HostLicenseQuota
{
	public ExchangeServerQuota(final ProjectInfo cmdInfo)
	throws BackupJobException
	{
		// With Integer.MAX_VALUE as the limit, isQuotaExempt in HostLicenseQuota returns true.
		super(cmdInfo, Integer.MAX_VALUE);
	}
	
	@Override
	protected QuotaItem createItem(String sItemName)
	{
		return new HostQuotaItem(sItemName);
	}
	
	protected QuotaItem createItem(String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		return new HostQuotaItem(sItemName, sItemDisplayName, sBackupJobName);
	}
	
	@Override
	public String getTypeName()
	{
		return MessageResources.RESOURCES.getMessage("HOST");
	}
	
	@Override
	protected boolean isContainerItem(final BackupSet bs,
									  final ParticipantNode selectedNode)
	{
		return true;
	}
	
	@Override
	protected boolean isUserItem(final BackupSet bs,
								 final ParticipantNode selectedNode)
	{
		return false;
	}
	
	@Override
	protected boolean isSetTypeSupported(final BackupSet bs)
	{
		return isExchangeServerType(bs.getType());
	}
	
	public static boolean isExchangeServerType(final String sSetType)
	{
		// All three types pass whatever the mail mode, so EWS-mode sets also reach
		// recordQuotaItems and take its server-list branch.
		return "Microsoft Exchange Server".equals(sSetType) ||
			   "Microsoft Exchange Mail".equals(sSetType) ||
			   ("Microsoft Exchange Mail (MAPI)".equals(sSetType));
	}
	
	@Override
	public void recordQuotaItems(final BackupSet bs,
								 final AbstractDestination dest)
	{
		// Nothing is removed or added when the destination or set is null, when the type is
		// unsupported, or when the set is excluded.
		if (dest == null || bs == null || !isSetTypeSupported(bs) || isExcluded(bs))
		{
			return;
		}
			
		removeDestinationItems(bs, dest);
		
		String sBackupJobName = bs.getBackupJobName();
		String sSetType = bs.getType();
		
		// The server type, the plain mail type and the non-EWS (MAPI) type use the local host; a
		// null mode counts as non-EWS.
		if ("Microsoft Exchange Server".equals(sSetType) ||
			"Microsoft Exchange Mail".equals(sSetType) ||
			("Microsoft Exchange Mail (MAPI)".equals(sSetType) && !"EWS".equals(bs.getExchangeServerMailMode())))
		{
			// The key is upper-cased while the display keeps the original case, so "srv01" is
			// keyed "SRV01" and matches "Srv01".
			QuotaItem item = createItem(sHostname.toUpperCase(), sHostname, sBackupJobName);
			addItem(item, bs, dest);
		}
		else
		{
			// Reached only for the (MAPI) type in EWS mode. A missing source or an empty server
			// list records nothing.
			ExchangeServerMailSource source = bs.getExchangeServerMailSource();
			if (source == null)
			{
				return;
			}
			
			List<String> list = source.getServerList();
			if (list == null || list.isEmpty())
			{
				return;
			}
			
			for (String sHostname2 : list)
			{
				// Each listed server gets its own item, keyed the same upper-case way, so servers
				// whose names differ only in case get equal keys.
				QuotaItem item = createItem(sHostname2.toUpperCase(), sHostname2, sBackupJobName);
				addItem(item, bs, dest);
			}
		}
	}
    
    protected ArrayList buildQuotaItems(final com.ixdaria.obx.cxp.cloud.BackupSet bs,
                                         final BackupSettings bkpMgr,
                                         final String sBackupJobName)
    {
	    throw new RuntimeException("Operation not support");
    }

    @Override
    protected List getQuotaItemsFromSource(final com.ixdaria.obx.cxp.cloud.BackupSet bs,
                                            final BackupSettings bkpMgr,
                                            final String sBackupJobName)
    {
	    return buildQuotaItems(bs, bkpMgr, sBackupJobName);
    }
}
