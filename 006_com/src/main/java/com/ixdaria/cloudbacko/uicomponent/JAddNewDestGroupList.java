/*
 * Renders destination groups in an add-new destination list. Each pooled, non-system destination
 * is drawn as its group icon, its name and a row of small icons for its member destinations. Other
 * list items fall back to the inherited renderer with its item panel, and values that are not list
 * items yield the dummy panel. The renderer removes its children and builds fresh panels on every
 * call, so nothing from a previous row carries over, at the cost of new components for every
 * painted cell.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;

public class JAddNewDestGroupList extends JAddNewDestList {
	public JAddNewDestGroupList() {
		super();
		try {
			jList.setCellRenderer(new JAddNewDestGroupList.AddNewDestGroupListCellRenderer());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static class AddNewDestGroupListCellRenderer extends JDefaultList.DefaultListCellRenderer {
		public AddNewDestGroupListCellRenderer() {
			super();
		}
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {
			this.selected = selected;
			this.enabled = list.isEnabled();
			// Clearing first is needed because the same renderer instance serves every row and
			// each branch adds its own content.
			removeAll();
			
			if (value instanceof DestinationType) {
				DestinationType destinationItem = (DestinationType) value;
				AbstractDestination destination = destinationItem.getDestination();
				// A destination type that holds no destination, a non-pooled one or a system
				// destination drops to the inherited rendering below.
				if (destination != null && destination instanceof PooledDestination && !destination.isSystemDestination()) {
					PooledDestination destinationGroup = (PooledDestination) destination;
					this.focused = destinationItem.isFocused();
					
					JPanel innerPanel = new JPanel();
					JPanel detailPanel = new JPanel();
					JPanel destinationIconParentPanel = new JPanel();
					JIxdariaTextLabel iconLabel = new JIxdariaTextLabel();
					JIxdariaTextLabel nameLabel = new JIxdariaTextLabel();
					
					innerPanel.setOpaque(false);
					innerPanel.setLayout(new BorderLayout(5, 0));
					innerPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
					// Setup the icon
					iconLabel.setIcon(DestinationType.getIcon(destinationGroup.getType(), destinationGroup.getID(), 32));
					innerPanel.add(iconLabel, BorderLayout.WEST);
					// Setup the detail panel
					detailPanel.setOpaque(false);
					detailPanel.setLayout(new BorderLayout());
					// Name label
					nameLabel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
					nameLabel.setFont(UiTheme.listItemTitleFont);
					nameLabel.setText(destinationGroup.getName());
					detailPanel.add(nameLabel, BorderLayout.NORTH);
					
					// Generate the list of children destinations for this group
					destinationIconParentPanel.setOpaque(false);
					destinationIconParentPanel.setLayout(new BorderLayout());
					ArrayList<AbstractDestination> destinationList = destinationGroup.getDestinationList();
					// A group with a null or empty member list shows only its name, with an empty
					// area below it.
					if (destinationList != null && !destinationList.isEmpty()) {
						// Create the sub-icon panel
						JPanel subIconPanel = new JPanel();
						
						subIconPanel.setOpaque(false);
						subIconPanel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
						GridBagLayout layout = new GridBagLayout();
						layout.columnWidths = createSpacingWidths(destinationList.size());
						layout.rowHeights = new int[]{0};
						subIconPanel.setLayout(layout);
						
						for (int i = 0; i < destinationList.size(); i++) {
							JIxdariaTextLabel destinationIconLabel = new JIxdariaTextLabel();
							AbstractDestination childDestination = (AbstractDestination) destinationList.get(i);
							
							destinationIconLabel.setIcon(DestinationType.getIcon(childDestination.getType(), childDestination.getID(), 16));
							
							GridBagConstraints gbc = new GridBagConstraints();
							// Icons go in the even columns 0, 2, 4 and so on, which leaves the odd
							// columns as the 5-pixel gaps set by createSpacingWidths.
							gbc.gridx = (i << 1);
							gbc.gridy = 0;
							subIconPanel.add(destinationIconLabel, gbc);
						}
						destinationIconParentPanel.add(subIconPanel, BorderLayout.WEST);
					}
					detailPanel.add(destinationIconParentPanel, BorderLayout.CENTER);
					innerPanel.add(detailPanel, BorderLayout.CENTER);
					
					// Update the enabled status of the whole item panel
					setChildrenEnabled(innerPanel, enabled);
					this.add(innerPanel, BorderLayout.CENTER);
				}
				else {
					this.add(itemPanel, BorderLayout.CENTER);
					return super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);
				}
			}
			else if (value instanceof ListItem) {
				this.add(itemPanel, BorderLayout.CENTER);
				return super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);
			}
			else {
				return jDummyPanel;
			}
			
			return this;
		}
		
		// Column widths alternating between the icon columns (0) and a 5 pixel gap
		private static int[] createSpacingWidths(int size) {
			// For n members the array has 2n+1 entries, so 3 members give {0, 5, 0, 5, 0, 5, 0},
			// with a trailing zero-width column after the last icon.
			int len = (size << 1) + 1;
			int[] result = new int[len];
			
			for (int i = 0; i < len; i++) {
				if (i % 2 == 0)
					result[i] = 0;
				else
					result[i] = 5;
			}
			return result;
		}
		
		/**
		 * Walks the component tree depth first, setting each component's enabled flag before
		 * descending into it.
		 */
		private void setChildrenEnabled(Container container, boolean enabled) {
			Component[] children = container.getComponents();
			for (Component comp : children) {
				comp.setEnabled(enabled);
				if (comp instanceof Container)
					setChildrenEnabled((Container) comp, enabled);
			}
		}
	}
}
