/*
 * Vertical list of node rows, keyed by node id in insertion order. addItem picks the row type from
 * the node's class and appends it at the next grid row. removeItem drops one row and re-adds the
 * rest so rows and spacing close up, and refreshItem redraws a row from its node. The map and the
 * components must stay in step, because createConstraints derives each position from the map size.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectFileSystem;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.MountUtils$VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class JOpenDirectProcessListItem$JListContentPanel extends JPanel implements RestorePanel {
    protected Map<String, JOpenDirectProcessListItem$JListContentItem> items = new LinkedHashMap<String, JOpenDirectProcessListItem$JListContentItem>();

    protected JOpenDirectProcessListItem owner;

    JOpenDirectProcessListItem$JListContentPanel(JOpenDirectProcessListItem owner) {
        super();
        setOpaque(false);

        // setup layout
        setLayout(new GridBagLayout());

        this.owner = owner;
    }

    protected GridBagConstraints createConstraints() {
        GridBagConstraints c = new GridBagConstraints();

        // Called before the new row is put into the map, so the first row gets gridy 2 and no top
        // inset, and the second gets gridy 4 with a 10-pixel gap.
        c.insets = new Insets(items.size() > 0 ? 10 : 0, 0, 0, 0);
        c.gridx = 0;
        c.gridy = (items.size() + 1) * 2;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0d;
        c.weighty = 1.0d;

        return c;
    }

    final JOpenDirectProcessListItem$JListContentItem findItem(AbstractNode n) {
        return n != null ? items.get(n.getId()) : null;
    }

    protected JOpenDirectProcessListItem$JListContentItem addItem(AbstractNode n) {
        JOpenDirectProcessListItem$JListContentItem item = findItem(n);
        // A node whose id is already listed is refused with an exception rather than shown twice.
        if (item != null) {
            throw new RuntimeException(n.getName() + " already exist");
        }

        if (n instanceof OpenDirectFileSystem) {
            item = new JOpenDirectProcessListItem$FileSystemItem(owner, n);
        } else if (n instanceof MountUtils$VDiskNode) {
            item = new JOpenDirectProcessListItem$VDiskItem(owner, n);
        } else if (n instanceof OpenDirectVirtualDisk) {
            item = new JOpenDirectProcessListItem$VolumeItem(owner, n);
        }

        // A null node or one of any other type gets no row, and null is returned.
        if (item != null) {
            item.addTo(this, createConstraints());
            items.put(n.getId(), item);
        }

        return item;
    }

    protected boolean removeItem(AbstractNode n) {
        JOpenDirectProcessListItem$JListContentItem item = n != null ? items.remove(n.getId()) : null;
        if (item == null) {
            // item does not exist
            return false;
        }

        item.removeFrom(this);

        if (items.size() > 0) {
            // re-add everything, one row per item
            removeAll();

            Map<String, JOpenDirectProcessListItem$JListContentItem> remaining =
                    new LinkedHashMap<String, JOpenDirectProcessListItem$JListContentItem>(items);
            // Clearing the map before re-adding makes createConstraints count from zero again.
            // After removing the first of three rows, the other two move to gridy 2 and 4, and the
            // new first row loses its top gap.
            items.clear();
            for (Map.Entry<String, JOpenDirectProcessListItem$JListContentItem> entry : remaining.entrySet()) {
                entry.getValue().addTo(this, createConstraints());
                items.put(entry.getKey(), entry.getValue());
            }
        }

        return true;
    }

    protected boolean refreshItem(AbstractNode n) {
        JOpenDirectProcessListItem$JListContentItem item = n != null ? items.get(n.getId()) : null;

        if (item != null) {
            item.refresh();
        }

        // Reports whether a row existed for the node.
        return item != null;
    }
}
