/*
 * Picks out MAPI-type Exchange sets running in EWS mode and turns the mailboxes selected in them
 * into quota items. It uses the inherited Office 365 item building and the profile's Exchange
 * mailbox quota.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ExchangeServerMailBackupManager;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedList;
import java.util.List;

/**
 * Quota for Exchange mailboxes backed up in EWS mode.
 */
public class ExchangeServerMailQuota extends Office365ItemQuota
{

    public ExchangeServerMailQuota(ProjectInfo pi)
    {
        super(pi, pi.getUserProfile().getMSExMailboxQuota());
    }

    @Override
    protected boolean isSupportedSet(BackupSet bs)
    {
        String sBSType = bs.getType();
        return isEwsMode(sBSType, "Microsoft Exchange Mail (MAPI)".equals(sBSType) ? bs.getExchangeServerMailMode() : null);
    }

    /**
     * True only for the MAPI type with mode "EWS"; a null mode or any other type gives false.
     */
    public static boolean isEwsMode(String sBSType, String sMode)
    {
        return "Microsoft Exchange Mail (MAPI)".equals(sBSType) && "EWS".equals(sMode);
    }

    @Override
    protected List<QuotaItem> getQuotaItemsFromSource(BackupSet bs, BackupApplicationManager bam, String cn)
    {
        if (bs == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.ExchangeServerMail.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
        }

        // The selected mailboxes come from the EWS backup manager, so any other manager type is
        // rejected.
        if (!(bam instanceof ExchangeServerMailBackupManager))
        {
            throw new IllegalArgumentException("[QuotaUtil.ExchangeServerMail.getQuotaItemFromSelectedSource] ExchangeServerMailBackupMgr is required.");
        }

        List<QuotaItem> pool = new LinkedList<QuotaItem>();
        ExchangeServerMailBackupManager ewsBackupMgr = (ExchangeServerMailBackupManager) bam;
        List<CloudNode> itemList = ewsBackupMgr.getSelectedMailboxes(bs);        
        // Produces one item per selected mailbox, built by the inherited createQuotaItem with cn
        // passed along.
        for (CloudNode anItem : itemList)
        {
            pool.add(createQuotaItem(anItem, cn));
        }
        
        return pool;
    }
}
