/*
 * Decides, for a fixed set of backup set types, which files sit at the level where the index is
 * linked, which files are index objects and what key each index object is stored under. The
 * path-based types measure depth by splitting the full path on their separator, while the
 * node-typed branch asks PveConstant for the node type. getIndexKey fills pathMap as keys are
 * handed out, and resolveFullPath and findKeyForPath see only keys registered that way, so
 * getIndexKey must run first.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.cloud.IndexLinkPolicy;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveConstant$NodeType;

import java.util.HashMap;
import java.util.Map;

public class IndexLinkFilter implements IndexLinkPolicy
{
    /**
     * Matched by exact string; a type that none of the branches names makes every check return
     * false.
     */
    private final String backupSetType;
    /**
     * Appended to a stored full path in findKeyForPath to match the files beneath it.
     */
    private final String pathSeparator;
    /**
     * Maps each index key to the full path it came from; a later key with the same text replaces
     * the earlier path.
     */
    private final Map<String, String> pathMap = new HashMap<>();

    public IndexLinkFilter(String backupSetType, String pathSeparator)
    {
        this.backupSetType = backupSetType;
        this.pathSeparator = pathSeparator;
    }

    /**
     * Return true if the specified file is at the level that we need to link.
     */
    @Override
    public boolean isLinkLevel(BackupFile backupFile)
    {
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            // Example with level 3: a path that splits into 3 parts, or fewer, is at link level,
            // while 4 parts is too deep.
            String[] path = StringUtil.split(backupFile.getFullPath(), "/");
            return (path.length <= indexLinkLevel("Office 365 Exchange Online"));
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            String[] path = StringUtil.split(backupFile.getFullPath(), "\\");
            return (path.length <= indexLinkLevel("Microsoft Exchange Server"));
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            String[] path = StringUtil.split(backupFile.getFullPath(), "\\");
            return (path.length <= indexLinkLevel("Microsoft Windows Virtualization"));
        }
        else if ("ProxmoxVE".equals(backupSetType))
        {
            // The cast needs the file to be a BackupFileMetadata; any other BackupFile throws
            // ClassCastException.
            PveConstant$NodeType nodeType = PveConstant.nodeTypeOf((BackupFileMetadata) backupFile);
            return (nodeType == PveConstant$NodeType.ROOT || nodeType == PveConstant$NodeType.QEMU);
        }
        return false;
    }

    /**
     * Return true if the specified file is at the parent level of the level that we need to link.
     */
    @Override
    public boolean isLinkParentLevel(BackupFile backupFile)
    {
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            String[] path = StringUtil.split(backupFile.getFullPath(), "/");
            // One level above the link level: with level 3, only paths of up to 2 parts count.
            return (path.length <= indexLinkLevel("Office 365 Exchange Online") - 1);
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            String[] path = StringUtil.split(backupFile.getFullPath(), "\\");
            return (path.length <= indexLinkLevel("Microsoft Exchange Server") - 1);
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            String[] path = StringUtil.split(backupFile.getFullPath(), "\\");
            return (path.length <= indexLinkLevel("Microsoft Windows Virtualization") - 1);
        }
        else if ("ProxmoxVE".equals(backupSetType))
        {
            // The node-typed branch gives the same answer as isLinkLevel: a root or QEMU node
            // counts both as link level and as its parent.
            PveConstant$NodeType nodeType = PveConstant.nodeTypeOf((BackupFileMetadata) backupFile);
            return (nodeType == PveConstant$NodeType.ROOT || nodeType == PveConstant$NodeType.QEMU);
        }
        return false;
    }

    /**
     * Called only from the three path-based branches, so neither throwing case is reached from
     * this class.
     */
    private int indexLinkLevel(String backupSetType)
    {
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            return 3;
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            return 3;
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            return 2;
        }
        else if ("ProxmoxVE".equals(backupSetType))
        {
            throw new RuntimeException("[IndexLinkUtil.getIndexLinkLevel] Proxmox is not supported");
        }
        else
        {
            throw new RuntimeException("[IndexLinkUtil.getIndexLinkLevel] Unexpected backup set type: " + backupSetType);
        }
    }

    /**
     * Return true if the specified file is the object that we need to index.
     */
    @Override
    public boolean isIndexObject(BackupFile backupFile)
    {
        // extType is dereferenced in two branches, so a null extended type throws there; the
        // database-type branch passes it to MSExchangeBackupManager instead.
        String extType = backupFile.getExtType();
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            if (extType.equals(Office365DummyFolder.MAILBOX.name()) || extType.equals(Office365DummyFolder.PUBLIC_FOLDER.name()) || extType.equals(SharePointObjectType.SITE_COLLECTION.name()))
            {
                return true;
            }
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            if (MSExchangeBackupManager.isDatabaseType(extType))
            {
                return true;
            }
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            // A VM_TYPE entry counts unless MSVMManager reports its path as a default config
            // component.
            if (extType.equals("VM_TYPE") && !MSVMManager.isDefaultConfigComponent(backupFile.getFullPath()))
            {
                return true;
            }
        }
        else if ("ProxmoxVE".equals(backupSetType))
        {
            // Only QEMU nodes are index objects; root nodes are link levels but not index objects.
            return PveConstant.nodeTypeOf((BackupFileMetadata) backupFile) == PveConstant$NodeType.QEMU;
        }
        return false;
    }

    /**
     * Return the index key for the path and cache the mapping for later lookup.
     */
    @Override
    public String getIndexKey(BackupFile backupFile)
    {
        String fullPath = backupFile.getFullPath();
        if ("ProxmoxVE".equals(backupSetType))
        {
            // Node-typed sets use the file name with its node prefix removed, so two files with
            // the same stripped name share a key and the later path wins.
            String key = PveConstant$NodeType.removePrefix(backupFile.getName());
            pathMap.put(key, fullPath);
            return key;
        }
        // All other types use the full path as both key and value.
        pathMap.put(fullPath, fullPath);
        return fullPath;
    }

    /**
     * Return the full path for the specified index key.
     */
    public String resolveFullPath(String key)
    {
        // For other types the key already is the full path, so it comes back without a lookup; an
        // unregistered node key is also returned unchanged.
        if ("ProxmoxVE".equals(backupSetType))
        {
            String fullPath = pathMap.get(key);
            if (fullPath != null)
            {
                return fullPath;
            }
        }
        return key;
    }

    /**
     * Find the index key that corresponds to the given filePath.
     */
    public String findKeyForPath(String filePath)
    {
        // Scans every registered path; HashMap defines no order, so when nested paths both match,
        // either key may be returned.
        for (Map.Entry<String, String> entry : pathMap.entrySet())
        {
            String key = entry.getKey();
            String fullPath = entry.getValue();

            // exact match: the file IS an index file
            if (filePath.equals(fullPath))
            {
                return key;
            }

            // sub-folder match: the file is UNDER an index file
            if (filePath.startsWith(fullPath + pathSeparator))
            {
                return key;
            }
        }
        return null; // no match
    }
}
