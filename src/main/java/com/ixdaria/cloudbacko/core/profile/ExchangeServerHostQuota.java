/*
 * Counts Exchange hosts rather than mailboxes, with an Integer.MAX_VALUE quota that
 * LicensedQuota.isQuotaExempt compares against. loadQuotaItems rebuilds a set's host records at a
 * destination. It records the local host for Server, Mail and MAPI-mode sets, or each server
 * listed in the mail source for MAPI sets in EWS mode. Host keys are upper-cased to line up with
 * HostQuotaItem's case-insensitive equality.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;

import java.util.ArrayList;
import java.util.List;

public class ExchangeServerHostQuota extends LicensedQuota
{   
    
    public ExchangeServerHostQuota(ProjectInfo pi) throws LicenseException
    {
        super(pi, Integer.MAX_VALUE);
    }
    
    @Override
    protected QuotaItem createItemFromQuotaInfo(String id)
    {
        return new HostQuotaItem(id);
    }
    
    protected QuotaItem createHostItemFor(String id, String name, String backupJob)
    {
        return new HostQuotaItem(id, name, backupJob);
    }

    @Override
    public String getTypeName()
    {
        return ObcRes.messages.getMessage("HOST");
    }

    @Override
    protected boolean isGroupFile(BackupSet bs, RestoreFile rf)
    {
        return true;
    }

    @Override
    protected boolean isFileInScope(BackupSet bs, RestoreFile rf)
    {
        return false;
    }

    @Override
    protected boolean isSupportedSet(BackupSet bs)
    {
        return isExchangeType(bs.getType());
    }

    /**
     * Matches the three Exchange types regardless of mail mode; the split by mode happens in
     * loadQuotaItems.
     */
    public static boolean isExchangeType(String sType)
    {
        return "Microsoft Exchange Server".equals(sType)
            || "Microsoft Exchange Mail".equals(sType)
            || "Microsoft Exchange Mail (MAPI)".equals(sType);
    }

    @Override
    public void loadQuotaItems(BackupSet bs, AbstractDestination cloudNode)
    {
        if (cloudNode == null || bs == null)
        {
            return;
        }
        
        // Sets that are unsupported or excluded by trial return before removeDestinationRecords,
        // so their existing records at this destination stay as they were.
        if (!isSupportedSet(bs) || isSetExcluded(bs))
        {
            return;
        }
        
        // Old records for this set and destination go first, so the adds below replace rather than
        // accumulate; a set that then has no server list ends with no records here.
        removeDestinationRecords(bs, cloudNode);
        
        String bsName = bs.getBackupJobName();
        String type = bs.getType();
        
        // Because isSupportedSet admits only the three types, the else branch is reached only for
        // a MAPI-type set in EWS mode.
        if ("Microsoft Exchange Server".equals(type) 
                || "Microsoft Exchange Mail".equals(type) 
                || ("Microsoft Exchange Mail (MAPI)".equals(type) && !"EWS".equals(bs.getExchangeServerMailMode())))
        {
            // Uses the local hostname from LicensedQuota; for example, "ex01" gives key "EX01" and
            // display name "ex01".
            addRecord(createHostItemFor(hostname.toUpperCase(), hostname, bsName), bs, cloudNode);
        }
        else
        {
            ExchangeServerMailSource sources = bs.getExchangeServerMailSource();
            
            if (sources == null)
            {
                return;
            }

            List<String> hostList = sources.getServerList();
            
            if (hostList == null || hostList.isEmpty())
            {
                return;
            }
            
            // This loop variable shadows the hostname field, so each item takes the listed
            // server's name, not the local one.
            for (String hostname : hostList)
            {
                addRecord(createHostItemFor(hostname.toUpperCase(), hostname, bsName), bs, cloudNode);
            }
        }
    }
    
    /**
     * Throws for every call, so getQuotaItemsFromSource never returns items for this quota.
     */
    protected ArrayList<QuotaItem> collectItems(BackupSet bs, BackupApplicationManager bam, String cn)
    {
            throw new RuntimeException("Operation not support");
    }
    
    @Override
    protected List getQuotaItemsFromSource(BackupSet bs, BackupApplicationManager bam, String cn)
    {
        return collectItems(bs, bam, cn);
    }
}
