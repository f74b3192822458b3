/*
 * Shows Linux bare-metal LVM tree nodes, whose names start with a type prefix. The title is the
 * name without that prefix, and the icon is picked from the type the prefix encodes. Only the
 * "VolumeGroups" node gets a localized title.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.sharepoint.LvmObjectType;

import javax.swing.Icon;

public class NixBareMetalDisplay implements FileInfoProvider {
    @Override
    public String getDisplayName4(FileItemBase abf, String sourceType)         { return getNodeTitle(abf); }
    @Override
    public Icon   getIcon        (FileItemBase abf, String sourceType)         { return getNodeIcon(abf); }

    // remove type prefix
    public static String getNodeTitle (FileItemBase abf) {
        String fileName = LvmObjectType.stripPrefix(abf.getName());
        // Only the volume-groups root node is translated; every other node keeps its stripped
        // name.
        if ("VolumeGroups".equals(fileName)) {
            return CoreMessages.bundle.getMessage(CoreMessages.bundle.getMessage("BS_NIX_BARE_METAL_VOLUME_GROUPS"));
        }
        return fileName;
    }

    public static Icon   getNodeIcon  (FileItemBase abf) {
        if (abf != null) {
            LvmObjectType nodeType = LvmObjectType.fromPrefixedName(abf.getName());
            // Disks and physical partitions share the physical-volume icon. Null items and any
            // type not listed get the plain file icon.
            if (nodeType == LvmObjectType.VOLUME_GROUPS) {
                return LinuxBareMetalIcons.vgsIcon;
            }
            else if (nodeType == LvmObjectType.ROOT_VOLUME_GROUP || nodeType == LvmObjectType.VOLUME_GROUP) {
                return LinuxBareMetalIcons.vgIcon;
            }
            else if (nodeType == LvmObjectType.DISK) {
                return LinuxBareMetalIcons.pvIcon;
            }
            else if (nodeType == LvmObjectType.PHYSICAL_PARTITION) {
                return LinuxBareMetalIcons.pvIcon;
            }
            else if (nodeType == LvmObjectType.LOGICAL_PARTITION) {
                return LinuxBareMetalIcons.lvIcon;
            }
        }
        return LinuxBareMetalIcons.fileIcon;
    }
}
