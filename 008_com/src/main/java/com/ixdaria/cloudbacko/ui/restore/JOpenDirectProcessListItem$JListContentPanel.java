/*
 * Keeps one row per virtual node in a vertical GridBag column, keyed by the node's key so that a
 * key appears at most once, with insertion order kept by the LinkedHashMap. addItem picks the row
 * type from the node's class and places it in the next free row. removeItem drops a row and lays
 * out the rest again so the rows stay contiguous. The map and the panel's children must stay in
 * step, so rows are added and removed only through these methods.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VolumeNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.FileSystemNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNode;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class JOpenDirectProcessListItem$JListContentPanel
  extends JPanel implements RestorePanel
{
  protected Map<String, JOpenDirectProcessListItem$JListContentItem> items = new LinkedHashMap<>();
  protected JOpenDirectProcessListItem owner;
  
  JOpenDirectProcessListItem$JListContentPanel(JOpenDirectProcessListItem owner)
  {
    setOpaque(false);
    setLayout(new GridBagLayout());
    this.owner = owner;
  }
  
  /**
   * Builds the cell for the row about to be added, so it must run before that item is put in the
   * map. With 0 items, gridy is 2 and the top inset is 0; with 1 item, gridy is 4 and the inset is
   * 10. Fill 1 is BOTH and anchor 23 is FIRST_LINE_START.
   */
  protected GridBagConstraints createConstraints()
  {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(items.size() > 0 ? 10 : 0, 0, 0, 0);
    c.gridx = 0;
    c.gridy = ((items.size() + 1) * 2);
    c.fill = 1;
    c.anchor = 23;
    c.weightx = 1.0D;
    c.weighty = 1.0D;
    return c;
  }
  
  final JOpenDirectProcessListItem$JListContentItem getItem(VirtualNode node)
  {
    return node != null ? items.get(node.getKey()) : null;
  }
  
  /**
   * A null node, or a node that is none of the three handled types, returns null and adds nothing.
   * An existing key throws instead.
   */
  protected JOpenDirectProcessListItem$JListContentItem addItem(VirtualNode node)
  {
    JOpenDirectProcessListItem$JListContentItem item = getItem(node);
    if (item != null) {
      throw new RuntimeException(node.getDisplayName() + " already exist");
    }
    if ((node instanceof FileSystemNode)) {
      item = new JOpenDirectProcessListItem$FileSystemItem(owner, node);
    } else if ((node instanceof VDiskNode)) {
      item = new JOpenDirectProcessListItem$VDiskItem(owner, node);
    } else if ((node instanceof VolumeNode)) {
      item = new JOpenDirectProcessListItem$VolumeItem(owner, node);
    } 
    if (item != null)
    {
      item.addTo(this, createConstraints());
      items.put(node.getKey(), item);
    }
    return item;
  }
  
  protected boolean removeItem(VirtualNode node)
  {
    JOpenDirectProcessListItem$JListContentItem item = node != null ? items.remove(node.getKey()) : null;
    if (item == null) {
      return false;
    }
    item.removeFrom(this);
    if (items.size() > 0)
    {
      removeAll();
      Map<String, JOpenDirectProcessListItem$JListContentItem> remaining = new LinkedHashMap<>(items);
      items.clear();
      for (String key : remaining.keySet()) {
        remaining.get(key).addTo(this, createConstraints());
        items.put(key, remaining.get(key));
      }
    }
    return true;
  }
  
  protected boolean updateItem(VirtualNode node)
  {
    JOpenDirectProcessListItem$JListContentItem item = node != null ? items.get(node.getKey()) : null;
    if (item != null) {
      item.refresh();
    }
    return item != null;
  }
  
  protected boolean hasActiveItem()
  {
    for (JOpenDirectProcessListItem$JListContentItem item : items.values()) {
      if (item.isButtonVisible())
        return true;
    }
    return false;
  }
  
  protected void updateStatus(String statusKey)
  {
    for (JOpenDirectProcessListItem$JListContentItem item : items.values()) {
      item.setStatus(statusKey);
    }
  }
}
