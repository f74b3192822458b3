/*
 * Holds the enums that classify tree nodes and VM disk kinds. Each NodeType has a three-character
 * code used as a name prefix. getNameWithPrefix joins the code and the name with '_',
 * parseTypeByName reads the code back from the text before the first '_', and removePrefix drops
 * everything up to that '_'. Every lookup falls back to UNKNOWN instead of returning null.
 */
package com.ixdaria.afc.pve;

public abstract class PveConstant
{
    public enum NodeType
    {
        // Note: Think twice before adding more types, and you must update buildNameWithPrefix() and parseTypeByName() below
        //       in sync for the prefix naming pattern.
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

        public String getNameWithPrefix(String name)
        {
            return buildNameWithPrefix(name, this);
        }

        public static NodeType getInstance(int num)
        {
            // Only ordinals below UNKNOWN's map directly, so 0 gives ROOT, 2 gives QEMU_DISK, and
            // -1 or 9 gives UNKNOWN.
            return (num >= 0 && num < UNKNOWN.ordinal()) ? values()[num] : UNKNOWN;
        }

        public static NodeType getInstanceByName(String name)
        {
            for (NodeType type : values())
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
            for (NodeType type : values())
            {
                if (type.getValue().equals(value))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public static NodeType parseTypeByName(String name)
        {
            // Example: "d11_my_vm" splits at the first '_' into the prefix "d11", which gives
            // QEMU. A name with no '_', or one starting with '_', gives UNKNOWN, and a null name
            // throws NullPointerException.
            int index = name.indexOf("_");
            if (index > 0)
            {
                String prefix = name.substring(0, index);
                for (NodeType type : values())
                {
                    if (type.getValue().equals(prefix))
                    {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }

        private static String buildNameWithPrefix(String name, NodeType type)
        {
            return type.getValue() + "_" + name;
        }

        public static String removePrefix(String name)
        {
            // Unlike parseTypeByName, this also strips a leading '_', and it keeps the text after
            // the first '_' whole, so "d11_my_vm" gives "my_vm".
            int index = name.indexOf("_");
            return index >= 0 ? name.substring(index + 1) : name;
        }
    }

    public enum VmDiskNodeType
    {
        CLOUD_INIT_DRIVE,
        HARD_DISK,
        EFI_DISK,
        TPM_STATE,
        UNKNOWN;

        public static VmDiskNodeType getInstance(int num)
        {
            // Same ordinal rule as NodeType.getInstance: 0 to 3 map to a constant and anything
            // else maps to UNKNOWN.
            return (num >= 0 && num < UNKNOWN.ordinal()) ? values()[num] : UNKNOWN;
        }

        public static VmDiskNodeType getInstanceByName(String name)
        {
            for (VmDiskNodeType t : values())
            {
                if (t.name().equals(name))
                {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
