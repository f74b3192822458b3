/*
 * Base for quota managers whose items are backup files. Each file becomes an item through the
 * subclass's createItem, with the file name as ID and the display name as name. A restore file
 * whose full path splits into fewer than three "/"-separated parts counts as a group folder, which
 * readItemsFrom searches when it is out of scope.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class FileQuotaManager extends QuotaManager
{
    protected FileQuotaManager(AbstractCommandInfo cmdInfo, long quota)
    {
        super(cmdInfo, quota);
    }

    public abstract QuotaItem createItem(String id, String name, String jobName);

    @Override
    public QuotaItem createItemFromFile(BackupSet bs, BackupFile bf, String jobName)
    {
        return createItem(bf.getName(), bf.getDisplayName(), jobName);
    }

    @Override
    protected boolean isGroupFile(BackupSet bs, RestoreFile f)
    {
        String[] paths = StringUtil.split(f.getFullPath(), "/");
        return paths.length < 3;
    }

}
