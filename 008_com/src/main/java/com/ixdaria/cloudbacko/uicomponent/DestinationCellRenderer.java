/*
 * Renders destination rows of a JList. A pooled destination that isn't a system destination gets a
 * freshly built panel with its 32-pixel type icon, its name and a row of 16-pixel icons for its
 * member destinations. Any other destination is drawn by the inherited renderer with defaultPanel
 * in the centre. Every call first empties this component and then adds the panel for the row, so
 * no child carries over between rows. Null items render as emptyPanel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FontConstants;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;

public class DestinationCellRenderer extends BaseListCellRenderer
{
	public DestinationCellRenderer()
	{
		super();
	}

	public Component renderDestination(JList<? extends DestinationListItem> list, DestinationListItem item, int index, boolean isSelected, boolean cellHasFocus)
	{
		listSelected = isSelected;
		listEnabled = list.isEnabled();
		// Clearing first is needed because a child is added on every call; without it, the panels
		// of earlier rows would pile up inside this component.
		removeAll();
		if (item != null)
		{
			DestinationListItem destinationListItem = item;
			AbstractDestination abstractDestination = destinationListItem.getDestination();
			if (abstractDestination != null && abstractDestination instanceof PooledDestination && !abstractDestination.isSystemDestination())
			{
				PooledDestination pooledDestination = (PooledDestination) abstractDestination;
				itemSelected = destinationListItem.isSelected();
				JPanel destinationPanel = buildDestinationPanel(pooledDestination);
				// Applied to the whole new subtree so every label follows the list's enabled
				// state.
				setEnabledRecursive(destinationPanel, listEnabled);
				add(destinationPanel, BorderLayout.CENTER);
				
				return this;
			}
			
			add(defaultPanel, BorderLayout.CENTER);
			// For non-pooled or system destinations, the base renderer produces the result after
			// defaultPanel is placed in the centre.
			return super.getItemRendererComponent(list, item, index, isSelected, cellHasFocus);
		}
		
		return emptyPanel;
	}

	private JPanel buildDestinationPanel(PooledDestination pooledDestination)
	{
		JPanel destinationPanel = new JPanel();
		JPanel primaryBoxPanel = new JPanel();
		JPanel secondaryBoxPanel = new JPanel();
		JPanel secondaryTextPanel = new JPanel();
		TextLabel primaryIconTextLabel = new TextLabel();
		TextLabel primaryTextTextLabel = new TextLabel();
		
		destinationPanel.setOpaque(false);
		destinationPanel.setLayout(new BorderLayout(5, 0));
		destinationPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		Icon icon = DestinationListItem.getIconForType(pooledDestination.getType(), pooledDestination.getID(), 32);
		primaryIconTextLabel.setIcon(icon);
		destinationPanel.add(primaryIconTextLabel, BorderLayout.WEST);
		
		//======== primaryBoxPanel ========
		{
			primaryBoxPanel.setOpaque(false);
			primaryBoxPanel.setLayout(new BorderLayout());
			
			primaryTextTextLabel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
			primaryTextTextLabel.setFont(FontConstants.LABEL_FONT);
			primaryTextTextLabel.setText(pooledDestination.getName());
		}
		primaryBoxPanel.add(primaryTextTextLabel, BorderLayout.NORTH);
		
		//======== secondaryBoxPanel ========
		{
			secondaryBoxPanel.setOpaque(false);
			secondaryBoxPanel.setLayout(new BorderLayout());
			
			List<AbstractDestination> destinations = pooledDestination.getDestinationList();
			// A pool with a null or empty member list shows only its name, without the icon row.
			if (destinations != null && !destinations.isEmpty())
			{
				//======== secondaryTextPanel ========
				{
					secondaryTextPanel.setOpaque(false);
					secondaryTextPanel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
					GridBagLayout secondaryTextPanelLayout = new GridBagLayout();
					((GridBagLayout) secondaryTextPanelLayout).columnWidths = buildColumnWidths(destinations.size());
					((GridBagLayout) secondaryTextPanelLayout).rowHeights = new int[] { 0 };
					secondaryTextPanel.setLayout(secondaryTextPanelLayout);
					
					// Build the secondary text panel
					for (int i = 0; i < destinations.size(); i++)
					{
						TextLabel secondaryTextTextLabel = new TextLabel();
						AbstractDestination destination = destinations.get(i);
						icon = DestinationListItem.getIconForType(destination.getType(), destination.getID(), 16);
						secondaryTextTextLabel.setIcon(icon);
						
						GridBagConstraints c = new GridBagConstraints();
						// Even columns hold icons and odd columns hold the gaps, so member i goes
						// to column 2i; for 3 members the icons sit in columns 0, 2 and 4.
						c.gridx = i * 2;
						c.gridy = 0;
						secondaryTextPanel.add(secondaryTextTextLabel, c);
					}
					
				}
				
				secondaryBoxPanel.add(secondaryTextPanel, BorderLayout.WEST);
			}
		}
		primaryBoxPanel.add(secondaryBoxPanel, BorderLayout.CENTER);
		destinationPanel.add(primaryBoxPanel, BorderLayout.CENTER);
		
		return destinationPanel;
	}
	
	private int[] buildColumnWidths(int numDest)
	{
		// the array is for GridBagLayout columns
		// The first element is gap for image icon, default no gap (0)
		// the second element is the gap between image icons, by default it is 5
		int amount = numDest * 2 + 1;
		int[] columnWidths = new int[amount];
		for (int i = 0; i < amount; i++)
		{
			if (i % 2 == 0)
			{
				columnWidths[i] = 0;
			}
			else
			{
				columnWidths[i] = 5;
			}
		}
		return columnWidths;
	}
	
	private void setEnabledRecursive(Container c0, boolean enabled) 
	{
        // Recurses through every descendant; a component with no children ends the recursion.
        for(Component c: c0.getComponents()) 
        {
            c.setEnabled(enabled);
            if(c instanceof Container) 
            {
            	setEnabledRecursive((Container) c, enabled);
            }
        }
    }
	

	@Override
	public Component getItemRendererComponent(@SuppressWarnings("rawtypes") JList list, ListItem3 value, int index, boolean isSelected, boolean cellHasFocus)
	{
		return renderDestination(list, (DestinationListItem) value, index, isSelected, cellHasFocus);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// A value that isn't a DestinationListItem raises ClassCastException at the cast; null
		// reaches the empty panel.
		return renderDestination(list, (DestinationListItem) value, index, isSelected, cellHasFocus);
	}
}
