/*
 * Wraps one PveDiskNode as a tree row, either a node returned by the explorer or one built from a
 * parent path and a name. Every accessor derives its value from that node, and the stored locale
 * is used only for disk labels.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.cbs.PveDiskNode;
import com.ixdaria.cbs.PveVmConfig;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import java.util.Locale;

public class SourceItem extends RecursiveItem
{
    private PveDiskNode node;
    private final Locale locale;

    /**
     * The row name is parent/nodeName, the type is parsed from nodeName, and both node names drop
     * the type prefix; the navigable, selectable and listable flags follow that type.
     */
    public SourceItem(String parent, String nodeName, String name, boolean isExpandable, Locale locale)
    {
        super(parent + "/" + nodeName, isExpandable);

        NodeType type = NodeType.parseTypeByName(nodeName);

        this.node = new PveDiskNode(parent, NodeType.removePrefix(name), NodeType.removePrefix(name), type, null, "", "", PveConstant.isNavigable(type), PveConstant.isSelectable(type), PveConstant.isListable(type));
        this.locale = locale;
    }

    public SourceItem(PveDiskNode node, Locale locale)
    {
        super(node.getPath(), node.isDirectory());
        this.node = node;
        this.locale = locale;
    }


    public String getFolderType()
    {
        return node.getShortName();
    }

    public String getDisplayName()
    {
        // Only QEMU disks are described through PveVmConfig with the locale; all other types use
        // the node's own display name.
        return node.getNodeType() == NodeType.QEMU_DISK ? PveVmConfig.describe(node.getVmDiskNodeType(), node.getKey(), node.getRawName(), locale) /* getDiskDisplayName -> built describe: the localized disk label, "volume (dev)" otherwise, as PveConstant.getDisplayName */ : node.getDisplayName();
    }

    public String getTooltip()
    {
        return node.getLabel();
    }

    public PveDiskNode getNode()
    {
        return node;
    }

    public boolean isExpandable()
    {
        return node == null || node.isExpandable();
    }

    public FileAttribute getFileAttribute()
    {
        // Uses the node's plain display name rather than the QEMU description, and marks
        // directories by node.isDirectory().
        return new FileAttribute(node.getDisplayName(),
            node.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE
        );
    }
}
