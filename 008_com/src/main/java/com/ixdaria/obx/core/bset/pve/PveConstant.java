/*
 * Holds the constants and static helpers for PVE backup sets: the supported version range and
 * app-version options, the NodeType and VmDiskNodeType codes, and conversions between PveNode
 * objects and the names stored with backup files. NodeType codes tie most of these helpers
 * together. getPrefixedName writes a code in front of a raw name, parseTypeByName and removePrefix
 * split it back apart, and nodeTypeOf matches the same codes against a file's ext type. Display
 * names and prefixed names are built and parsed here in matching pairs, so a change to one format
 * needs the same change to its parser. The ExMail accessors pass values straight to BackupFile
 * fields.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.backup.cmd.PveNode;
import com.ixdaria.backup.cmd.PveNodeRef;

public abstract class PveConstant 
{
    public static boolean isEnabled() 
    {
        return true;
    }

    /**
     * Index 0 is the minimum version and index 1 the maximum. getVersionLabel and both range
     * checks cope with a shorter array.
     */
    public static final String[] versions = new String[] {
        "8",   // minimum version
        "9"    // maximum version
    };
    
    /**
     * The option keys are the strings isClusterAppVersion compares against. Both labels append
     * only versions[0], never the maximum.
     */
    public static final OptionItem[] appVersions = new OptionItem[] 
    {
        new OptionItem("APPVERSION_PVE"            , "Proxmox VE " + versions[0]),
        new OptionItem("APPVERSION_PVE_CLUSTER"    , "Proxmox VE " + versions[0] + " (Cluster)"),
    };

    /**
     * With the current array this yields "8/9". Equal ends collapse to one value, a single entry
     * is returned as is, and an empty array gives "N/A".
     */
    public static String getVersionLabel()
    {
        if (versions.length > 1)
        {
            final String ver1 = versions[0];
            final String ver2 = versions[1];
            return ver1.equalsIgnoreCase(ver2) ? ver1 : ver1 + "/" + ver2;
        }
        else if (versions.length > 0)
        {
            return versions[0];
        }
        else
        {
            return "N/A";
        }
    }
    
    public static boolean isClusterAppVersion(String appVersion)
    {
        return "APPVERSION_PVE_CLUSTER".equals(appVersion);
    }

    /**
     * Whether the version runs on more than one host: the cluster version (007 obx.cxp.cloud.BackupSet's
     * name; the flattened copy asks ProxmoxAppVersions.isClusterVersion at the same place).
     */
    public static boolean isMultipleHostVersion(String appVersion)
    {
        return isClusterAppVersion(appVersion);
    }

    /**
     * Returns true only when a non-empty minimum is configured and VersionUtil.isVersionAtLeast
     * rejects the given version against it. A missing, null or empty minimum never flags a
     * version.
     */
    public static boolean isBelowMinVersion(String intVersionStr) 
    {
        if (versions.length > 0)
        {
            String minVer = versions[0];
            if (minVer != null && !"".equals(minVer))
            {
                if (!VersionUtil.isVersionAtLeast(intVersionStr, minVer))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWithinMaxVersion(String intVersionStr) 
    {
        if (versions.length > 1)
        {
            String maxVer = versions[1];
            if (maxVer != null && !"".equals(maxVer))
            {
                if (VersionUtil.isVersionAbove(intVersionStr, maxVer))
                {
                    return false;
                }
                else if (VersionUtil.isVersionAtLeast(intVersionStr, maxVer))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each constant carries a short code that serves both as the name prefix before "_" and as the
     * value matched against a file's ext type. Every lookup below falls back to UNKNOWN instead of
     * returning null.
     */
    public enum NodeType
    {
        ROOT("d01"),
        QEMU("d11"),
        QEMU_DISK("d21"),
        NORMAL_FILE("f01"),
        VMDISK_FILE("f02"),
        UNKNOWN("u01");

        
        private final String value;

        private NodeType(String value) 
        {
            this.value = value;
        }
        
        public String getValue() 
        {
            return value;
        }

        public static NodeType getInstance(int ordinal)
        {
            // Ordinals 0 to 4 map to their constants. UNKNOWN's own ordinal, negatives and larger
            // values all give UNKNOWN.
            if (ordinal >= 0 && ordinal < UNKNOWN.ordinal())
            {
                return NodeType.values()[ordinal];
            }
            return UNKNOWN;
        }

        public static NodeType getInstanceByName(String name)
        {
            // The match is exact and case-sensitive, so "qemu" gives UNKNOWN, and so does null.
            for (NodeType type : NodeType.values())
            {
                if (type.name().equals(name))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static NodeType getInstanceByValue(String value)
        {
            // The code is the receiver of equals, so a null value simply gives UNKNOWN; the
            // null-safe nodeTypeOf helpers rely on this.
            for (NodeType type : NodeType.values())
            {
                if (type.getValue().equals(value))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public String getNameWithPrefix(String rawName)
        {
            return NodeType.addPrefix(rawName, this);
        }

        public static NodeType parseTypeByName(String name)
        {
            // The prefix is everything before the first underscore, so "d11_100" gives QEMU. A
            // name with no underscore, or one starting with "_", gives UNKNOWN because i must be
            // positive.
            int i = name.indexOf("_");
            if (i > 0)
            {
                String prefix = name.substring(0, i);
                for (NodeType type : NodeType.values())
                {
                    if (type.getValue().equals(prefix))
                    {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
        
        public static String removePrefix(String prefixedName)
        {
            int i = prefixedName.indexOf("_");
            // Strips up to and including the first underscore only, so "f01_my_disk_1" becomes
            // "my_disk_1". A name without an underscore is returned unchanged, and unlike
            // parseTypeByName a leading "_" is removed too.
            return i >= 0 ? prefixedName.substring(i + 1) : prefixedName;
        }
        
        private static String addPrefix(String rawName, NodeType type)
        {
            // Produces "<code>_<rawName>". For example, NORMAL_FILE with "a.conf" gives
            // "f01_a.conf", which parseTypeByName and removePrefix split back.
            return type.getValue() + "_" + rawName;
        }
    }
    
    public enum VmDiskNodeType
    {
        CLOUD_INIT_DRIVE,
        HARD_DISK,
        EFI_DISK,
        TPM_STATE,
        UNKNOWN;
        
        public static VmDiskNodeType getInstance(int ordinal)
        {
            // Ordinals 0 to 3 map to their constants. Any other ordinal, including UNKNOWN's own,
            // gives UNKNOWN.
            if (ordinal >= 0 && ordinal < UNKNOWN.ordinal())
            {
                return VmDiskNodeType.values()[ordinal];
            }
            return UNKNOWN;
        }
        
        public static VmDiskNodeType getInstanceByName(String name)
        {
            for (VmDiskNodeType type : VmDiskNodeType.values())
            {
                if (type.name().equals(name))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public static String getNodeValue(NodeType type) 
    {
        return type.getValue();
    }
    
    public static NodeType nodeTypeOf(BackupFileMetadata fm)
    {
        // A null metadata object and an ext type that matches no code both give UNKNOWN.
        return fm != null ? NodeType.getInstanceByValue(fm.getExtType()) : NodeType.UNKNOWN;
    }
    
    public static NodeType nodeTypeOf(RestoreFileView set)
    {
        return set != null ? NodeType.getInstanceByValue(set.getExtType()) : NodeType.UNKNOWN;
    }
    
    /**
     * QEMU nodes show the id first with the name in parentheses, QEMU_DISK nodes the reverse, and
     * every other type the bare name. extractName undoes the first two forms.
     */
    public static String getDisplayName(PveNode node)
    {
        NodeType nodeType = node.getNodeType();
        if (nodeType == NodeType.QEMU)
        {
            return node.getId() + " (" + node.getName() + ")";
        }
        else if (nodeType == NodeType.QEMU_DISK)
        {
            return node.getName() + " (" + node.getId() + ")";
        }
        return node.getName();
    }
    
    public static String extractName(NodeType nodeType, String displayName)
    {
        // The first " (" and the last ")" bound the name, so parentheses inside it survive: "101
        // (web (old))" gives "web (old)". A string lacking this shape, or one starting with " (",
        // is returned unchanged.
        if (nodeType == NodeType.QEMU) // 100 (vm-100)
        {
            String p1 = " (";
            String p2 = ")";
            int i1 = displayName.indexOf(p1);
            int i2 = displayName.lastIndexOf(p2);
            if (i1 > 0 && i2 > i1)
            {
                return displayName.substring(i1 + p1.length(), i2);
            }
        }
        else if (nodeType == NodeType.QEMU_DISK) // virtio0 (100)
        {
            String p1 = " (";
            String p2 = ")";
            // Here the last " (" is used, so a disk name that itself holds " (" stays whole: "sda
            // (x) (101)" gives "sda (x)".
            int i1 = displayName.lastIndexOf(p1);
            int i2 = displayName.lastIndexOf(p2);
            if (i1 > 0 && i2 > i1)
            {
                return displayName.substring(0, i1);
            }
        }
        return displayName;
    }

    public static String getPrefixedName(PveNode node)
    {
        NodeType nodeType = node.getNodeType();
        // ROOT keeps its plain name, QEMU and QEMU_DISK are keyed by id, and every other type is
        // keyed by name. A QEMU node with id 100 therefore becomes "d11_100".
        if (nodeType == NodeType.ROOT)
        {
            return node.getName();
        }
        else if (nodeType == NodeType.QEMU || nodeType == NodeType.QEMU_DISK)
        {
            return nodeType.getNameWithPrefix(node.getId());
        }
        else
        {
            return nodeType.getNameWithPrefix(node.getName());
        }
    }
    
    public static String getDiskKey(PveNode node)
    {
        // Only QEMU nodes get a key, built as "<pool name> (<node name>)". Every other type gets
        // null, which callers must handle.
        if (node.getNodeType() == NodeType.QEMU)
        {
            return node.getPoolName() + " (" + node.getNodeName() + ")";
        }
        return null;
    }
    
    public static boolean isFileNode(NodeType nodeType)
    {
        return nodeType != NodeType.NORMAL_FILE && nodeType != NodeType.VMDISK_FILE;
    }
    
    public static boolean isNotDiskOrFile(NodeType nodeType)
    {
        // True for ROOT, QEMU and UNKNOWN.
        return nodeType != NodeType.QEMU_DISK && nodeType != NodeType.NORMAL_FILE
            && nodeType != NodeType.VMDISK_FILE;
    }
    
    public static boolean isNotFileNode(NodeType nodeType) 
    {
        // True for every type except NORMAL_FILE and VMDISK_FILE, including UNKNOWN.
        return nodeType != NodeType.NORMAL_FILE && nodeType != NodeType.VMDISK_FILE;
    }
    
    public static boolean isQemu(NodeType nodeType)
    {
        return nodeType == NodeType.QEMU;
    }

    public static String getExMailId(BackupFile bf)
    {
        // The getters return null for a null file, but the setters dereference it, so they need a
        // non-null BackupFile.
        return bf != null ? bf.getExMailId() : null;
    }
    
    public static void setExMailId(BackupFile bf, String emailId)
    {
        bf.setExMailId(emailId);
    }

    public static String getExMailFrom(BackupFile bf)
    {
        return bf != null ? bf.getExMailFrom() : null;
    }
    
    public static void setExMailFrom(BackupFile bf, String from)
    {
        bf.setExMailFrom(from);
    }
    
    public static PveNodeRef getExMailTo(BackupFile bf)
    {
        // Builds a new PveNodeRef from the stored string on each call. setExMailTo stores the
        // ref's toString form and needs a non-null ref.
        return bf != null ? new PveNodeRef(bf.getExMailTo()) : null;
    }
    
    public static void setExMailTo(BackupFile bf, PveNodeRef to)
    {
        bf.setExMailTo(to.toString());
    }
}
