/*
 * Loads the 16-pixel host, VM and disk icons from classpath images once, when the class loads, and
 * maps the ROOT, QEMU and QEMU_DISK node types to them.
 */
package com.ixdaria.afc.pve;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.afc.pve.PveConstant.NodeType;

public class PveNodeIcons
{
    public static final Icon hostIcon = new ImageIcon(PveNodeIcons.class.getResource("/images/pve/node_pve_host_16.png"));
    public static final Icon vmIcon = new ImageIcon(PveNodeIcons.class.getResource("/images/pve/node_pve_vm_16.png"));
    public static final Icon diskIcon = new ImageIcon(PveNodeIcons.class.getResource("/images/pve/node_pve_vd_16.png"));

    private static Map<NodeType, Icon> iconMap = new HashMap<NodeType, Icon>();

    static
    {
        iconMap.put(NodeType.ROOT, hostIcon);
        iconMap.put(NodeType.QEMU, vmIcon);
        iconMap.put(NodeType.QEMU_DISK, diskIcon);
    }

    public static Icon getIcon(NodeType type)
    {
        // Types without an entry, such as NORMAL_FILE, VMDISK_FILE or UNKNOWN, give null.
        return iconMap.get(type);
    }
}
