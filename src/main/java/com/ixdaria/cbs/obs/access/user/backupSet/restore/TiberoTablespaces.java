/*
 * Finds the tablespaces of a backed-up Tibero database by walking down a restore listing.
 * listTablespaces lists the children of the given entry, or of the root when none is given, and
 * parses the first child's extended type as Tibero JSON info. It then either returns that
 * database's attached tablespaces or repeats the walk one level lower.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoJsonInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespaceMap;
import com.ixdaria.obx.core.restore.RestoreListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class TiberoTablespaces
{
    /**
     * Descends through the first listed entry until a database entry is found and returns its attached tablespaces.
     */
    public static Collection<TiberoTablespace> listTablespaces(RestoreListUtil i_RestoreListUtil, String i_sBackupJobId, RestoreFile i_RestoreFile)
    {
        try
        {
            Iterator<RestoreFile> iter = i_RestoreListUtil.listRestoreFiles(i_sBackupJobId, (i_RestoreFile != null) ? i_RestoreFile.getFullPath() : "", (i_RestoreFile != null) ? i_RestoreFile.getVirtualPath() : "" // relPath
            , "ALL", "", "").iterator();

            while (iter.hasNext())
            {
                RestoreFile restoreFile = iter.next();

                TiberoJsonInfo tiberoJsonInfo = new TiberoJsonInfo(getExtTypeOf(restoreFile));

                if (TiberoConstants.Type.Database == tiberoJsonInfo.getType())
                {
                    TiberoTablespaceMap tablespaceMap = new TiberoTablespaceMap(tiberoJsonInfo.getInfo());

                    return tablespaceMap.getAttachedTablespaces(tablespaceMap.getTablespaces()).values();
                }

                // Both branches return, so only the first listed entry is ever examined. An empty
                // listing falls through to the empty result.
                return listTablespaces(i_RestoreListUtil, i_sBackupJobId, restoreFile);

            }
        }
        catch (Throwable t)
        {
            // any failure yields an empty result
        }

        return new ArrayList<TiberoTablespace>();
    }

    static public String getExtTypeOf(BackupFile i_BackupFile)
    {
        // A null entry gives an empty type rather than throwing.
        if (i_BackupFile == null) { return ""; } // i_BackupFile == null

        return i_BackupFile.getExtType();
    }
}
