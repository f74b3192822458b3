/*
 * Counts Exchange mailbox users backed up in MAPI mode against the user profile's mailbox quota,
 * under the serial and trial rules of LicensedQuota. Each mailbox becomes a MailboxUserQuotaItem
 * keyed by its user DN. Its display name is looked up through the MAPI backup manager, with a
 * DN-only lookup as fallback. isMapiType decides which sets qualify, and collectMailboxItems turns
 * the set's mailbox list into items, one per mailbox node.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.microsoft.MAPINodes$MAPIUserNode;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.List;

public class ExchangeMapiMailQuota extends LicensedQuota
{

    /**
     * Uses the same profile quota getter as ExchangeServerMailQuota, which covers the EWS-mode
     * sets.
     */
    public ExchangeMapiMailQuota(ProjectInfo pi) throws LicenseException
    {
        super(pi, pi.getUserProfile().getMSExMailboxQuota());
    }

    @Override
    protected QuotaItem createItemFromQuotaInfo(String id)
    {
        return new MailboxUserQuotaItem(id);
    }

    private QuotaItem createUserItemFor(String userDN, String displayName, String bsName)
    {
        return new MailboxUserQuotaItem(userDN, displayName, bsName);
    }
    
    @Override
    public String getTypeName()
    {
        return ObxResources.messages.getMessage("MAILBOX");
    }

    @Override
    protected boolean isGroupFile(BackupSet bs, RestoreFile rf)
    {
        // Splits the full path on backslashes. Two segments whose second is a public folder name
        // are not group files, and more than three segments are not group files either. Everything
        // else counts: for example, a three-segment path returns true and a four-segment one
        // returns false.
        String[] collector = StringUtil.split(rf.getFullPath(), "\\");
        
        if (collector.length == 2 && ("Public Folder Store".equals(collector[1]) || "Public Folder".equals(collector[1])))
        {
            // Ignore files in the "Public Folder" group.
            return false;
        }
        
        if (collector.length > 3)
        {
            return false;
        }

        return true;
    }
    
    @Override
    protected boolean isFileInScope(BackupSet bs, RestoreFile rf)
    {
        // Only entries whose extension type is USER_TYPE are in scope.
        if ("USER_TYPE".equals(rf.getExtType()))
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    protected boolean isSupportedSet(BackupSet bs)
    {
        // The mode is read only for the MAPI type; other types pass null, which isMapiType ignores
        // for them.
        String type = bs.getType();
        
        return isMapiType(type, "Microsoft Exchange Mail (MAPI)".equals(type) ? bs.getExchangeServerMailMode() : null);
    }    
    
    /**
     * "Microsoft Exchange Mail" qualifies in any mode. The MAPI type qualifies unless the mode is
     * "EWS", so a null mode counts as MAPI; this is the opposite of
     * ExchangeServerMailQuota.isEwsMode for the MAPI type.
     */
    public static boolean isMapiType(String type, String mode)
    {
        return "Microsoft Exchange Mail".equals(type)
                || ("Microsoft Exchange Mail (MAPI)".equals(type) && !"EWS".equals(mode));
    }

    public QuotaItem createUserItemByName(String userDN, MAPIExMessageBackupManager mgr, String bsName)
    {
        // If the manager-based lookup throws anything, the lookup that needs only the DN is tried
        // instead, so a failing manager does not stop item creation.
        String displayName;
        try
        {
            displayName = MAPINodes.getUserDisplayName(userDN, mgr);
        }
        catch (Throwable t)
        {
            displayName = MAPINodes.getUserDisplayName(userDN);
        }

        return createUserItemFor(userDN, displayName, bsName);
    }
    
    public QuotaItem createUserItemFromFile(BackupFile bf, MAPIExMessageBackupManager mgr, String bsName)
    {
        // The file name is URL-decoded and used as the user DN.
        return createUserItemByName(UrlEncoder.decode(bf.getName()), mgr, bsName);
    }
    
    public QuotaItem createUserItemFromNode(MAPINodes$MAPIUserNode node, MAPIExMessageBackupManager mgr, String bsName)
    {
        return createUserItemByName(node.getUserDN(), mgr, bsName);
    }
    
    protected ArrayList<QuotaItem> collectMailboxItems(BackupSet bs, BackupApplicationManager bam, String cn) throws MSExMessageExpt
    {
        if (bs == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.ExchangeMAPIMail.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
        }
        
        // The handler must be the MAPI one because the mailbox list is read through its
        // MAPIExMessageBackupManager.
        if (!(bam instanceof MAPIExchangeBackupHandler))
        {
            throw new IllegalArgumentException("[QuotaUtil.ExchangeMAPIMail.getQuotaItemFromSelectedSource] MAPIBackupMgr is required.");
        }
        
        ArrayList<QuotaItem> pool = new ArrayList<QuotaItem>();
        MAPIExMessageBackupManager mgr = ((MAPIExchangeBackupHandler) bam).getMapiBackupManager();
        
        // Casts to the same-package BackupSet, which lists the MAPI mailboxes; any other BackupSet
        // implementation fails with ClassCastException.
        com.ixdaria.cloudbacko.core.profile.BackupSet backupSet = (com.ixdaria.cloudbacko.core.profile.BackupSet) bs;
        List<MAPINodes$MAPIUserNode> totalMailBoxes = backupSet.getTotalMAPIMailBox(mgr);
        
        // Produces one item per mailbox node in list order, with cn stored as each item's backup
        // job name; duplicate nodes are not merged here.
        for (MAPINodes$MAPIUserNode aNode : totalMailBoxes)
        {
            pool.add(createUserItemFromNode(aNode, mgr, cn));
        }        

        return pool;
    }
    
    @Override
    protected List getQuotaItemsFromSource(BackupSet bs, BackupApplicationManager bam, String cn) throws MSExMessageExpt
    {
        return collectMailboxItems(bs, bam, cn);
    }
}
