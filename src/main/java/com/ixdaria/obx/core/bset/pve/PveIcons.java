/*
 * Loads the host, VM and disk icons from the classpath once, when the class is initialised, and
 * maps the ROOT, QEMU and QEMU_DISK node types to them.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.pve.PveConstant.NodeType; // canonical name: NodeType is declared in afc.pve.PveConstant (built obx PveConstant inherits it)

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PveIcons
{
    public static final Icon HOST_ICON    = new ImageIcon(PveIcons.class.getResource("/images/pve/node_pve_host_16.png"));
    public static final Icon VM_ICON      = new ImageIcon(PveIcons.class.getResource("/images/pve/node_pve_vm_16.png"));
    public static final Icon DISK_ICON    = new ImageIcon(PveIcons.class.getResource("/images/pve/node_pve_vd_16.png"));

    /**
     * Other node types have no entry, so a lookup for them returns null.
     */
    private static Map<NodeType, Icon> iconsByNodeType = new HashMap<NodeType, Icon>();
    static
    {
        iconsByNodeType.put(NodeType.ROOT, HOST_ICON);
        iconsByNodeType.put(NodeType.QEMU, VM_ICON);
        iconsByNodeType.put(NodeType.QEMU_DISK, DISK_ICON);
    }
}
