package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.HashMap;
import java.util.List;

/**
 * Profile for backup sets of type "Office 365 Exchange Online". Its items are UpperCaseEntry, so
 * getName(boolean) on them is always upper-cased.
 */
public class MailboxProfile extends ItemQuotaUtil {

    // We need to keep a cache of list of remote child files of each backup sets
    protected HashMap<String, HashMap<String, List<ProfileItem>>> resultCache =
            new HashMap<String, HashMap<String, List<ProfileItem>>>();

    public MailboxProfile(AbstractCommandInfo info) {
        // The quota defaults to the user's Office 365 mail quota.
        this(info, info.getUser().getOffice365MailQuota());
    }

    public MailboxProfile(AbstractCommandInfo info, long size) {
        super(info, size);
    }

    @Override
    protected ProfileItem createItem(String name) {
        return new UpperCaseEntry(name);
    }

    @Override
    public ProfileItem createNamedItem(String namePath, String displayName, String emailAddr) {
        return new UpperCaseEntry(namePath, displayName, emailAddr);
    }

    public ProfileItem createMailboxEntry(CloudEntry fse, String location) {
        return createNamedItem(fse.getName(), fse.getDisplayName(), location);
    }

    @Override
    public String getTypeName() {
        return ObxMessages.MessageBundle.getMessage("MAILBOX", cmdInfo.getLocale());
    }

    @Override
    protected boolean isSupported(BackupSet set) {
        return isOffice365Type(set.getType());
    }

    public static boolean isOffice365Type(String type) {
        return "Office 365 Exchange Online".equals(type);
    }

    @Override
    protected boolean isQuotaItem(BackupSet set, RestoreFile rsf) {
        String etyp = rsf.getExtType();

        // A restore file counts as a quota item when its ext type is "USER_TYPE" or the name of
        // the MAILBOX dummy folder.
        return "USER_TYPE".equals(etyp) ||
                Office365DummyFolder.MAILBOX.name().equals(etyp);
    }

    // We need to keep a cache of list of remote child files of each backup sets
    @Override
    protected List<ProfileItem> collectItems(RestoreListUtil ruFs, String relLoc) {
        List<ProfileItem> result = super.collectItems(ruFs, relLoc);

        String indexKey = ruFs.getCloud().getIndexKey();

        // Empty results and clouds without an index key are not cached, so any list already cached
        // for that location is left in place.
        if (result.size() > 0 && indexKey != null) {
            // HashMap is not thread-safe, so every read and write of resultCache in this method
            // holds this lock.
            synchronized (resultCache) {
                HashMap<String, List<ProfileItem>> bsCache = resultCache.get(indexKey);

                if (bsCache == null) {
                    bsCache = new HashMap<String, List<ProfileItem>>();
                }

                // A later listing of the same location replaces the earlier one.
                bsCache.put(relLoc, result);

                resultCache.put(indexKey, bsCache);
            }
        }
        return result;
    }

    /**
     * Returns true for a quota item of a single host backup set that has files listed under it.
     */
    @Override
    protected boolean isLeafItem(RestoreListUtil ruFs, BackupSet bset, RestoreFile blf) {
        if (isQuotaItem(bset, blf)) {
            // Only single-host sets can have leaf items. The item is a leaf when a "Current"
            // listing under its own full path is non-empty.
            if (!bset.isMultipleHostBackupSet()) {
                String fullPath_ = blf.getFullPath();
                return !ruFs.listRestoreFiles("Current", fullPath_, fullPath_, "ALL", null, "",
                        "", false).isEmpty();
            }
        }
        return false;
    }
}
