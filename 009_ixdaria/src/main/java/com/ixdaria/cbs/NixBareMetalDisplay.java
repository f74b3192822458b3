package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.nixbaremetal.Constant$NodeType;

import javax.swing.Icon;

/**
 * Display provider for bare-metal nodes, whose names carry a node-type prefix.
 */
public class NixBareMetalDisplay implements FileInfoProvider {
    @Override
    public String getDisplayText (FileItemBase abf, String sourceType)         { return getNodeTitle(abf); }
    @Override
    public Icon   getIcon        (FileItemBase abf, String sourceType)         { return getNodeIcon(abf); }

    // remove type prefix
    public static String getNodeTitle (FileItemBase abf) {
        // abf must not be null here, unlike in getNodeIcon.
        String fileName = Constant$NodeType.removePrefix(abf.getName());
        if ("VolumeGroups".equals(fileName)) {
            // The VolumeGroups node shows a bundle message instead of its raw name.
            return CoreMessages.bundle.getMessage(CoreMessages.bundle.getMessage("BS_NIX_BARE_METAL_VOLUME_GROUPS"));
        }
        return fileName;
    }

    /**
     * Null items and unrecognised types get the default icon, and physical partitions share the
     * disk icon.
     */
    public static Icon   getNodeIcon  (FileItemBase abf) {
        if (abf != null) {
            Constant$NodeType nodeType = Constant$NodeType.parseTypeByName(abf.getName());
            if (nodeType == Constant$NodeType.VOLUME_GROUPS) {
                return BareMetalIcons.VOLUME_GROUPS;
            }
            else if (nodeType == Constant$NodeType.ROOT_VOLUME_GROUP || nodeType == Constant$NodeType.VOLUME_GROUP) {
                return BareMetalIcons.VOLUME_GROUP;
            }
            else if (nodeType == Constant$NodeType.DISK) {
                return BareMetalIcons.DISK;
            }
            else if (nodeType == Constant$NodeType.PHYSICAL_PARTITION) {
                return BareMetalIcons.DISK;
            }
            else if (nodeType == Constant$NodeType.LOGICAL_PARTITION) {
                return BareMetalIcons.LOGICAL_PARTITION;
            }
        }
        return BareMetalIcons.DEFAULT;
    }
}
