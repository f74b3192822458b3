/*
 * Makes a destination list that draws destination groups in their own layout. Its renderer clears
 * itself on every call. A non-system PooledDestination is drawn as a 32-px icon, its name and a
 * row of 16-px icons for its member destinations. Any other DestinationType and every ListItem
 * reuse the inherited itemPanel and the parent renderer. Any other value gets the empty dummy
 * panel. The scroll margin and reordering come from JAddNewDestList.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;

public class JAddNewDestGroupList extends JAddNewDestList
{

	public JAddNewDestGroupList()
	{
		// This private method is separate from the superclass method of the same name; that one
		// has already run in the superclass constructor before this renderer is installed.
		showScrollablePanel();
	}
	
	private void showScrollablePanel()
	{
		try
		{
			attachListener();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void attachListener()
	{
		jList.setCellRenderer(new AddNewDestGroupListCellRenderer());
	}
	
	public static class AddNewDestGroupListCellRenderer extends JDefaultList.DefaultListCellRenderer
	{		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			this.selected = isSelected;
			listEnabled = list.isEnabled();
			// One renderer instance draws every row, so children added for an earlier row must be
			// removed before this row is built.
			removeAll();
    		if (value instanceof DestinationType)
    		{
    			DestinationType destinationType = (DestinationType)value;
    			AbstractDestination dest = destinationType.getDestination();
    			// Only pooled destinations that are not system destinations get the group layout.
    			// A null, non-pooled or system destination takes the else branch.
    			if (null != dest && dest instanceof PooledDestination && !dest.isSystemDestination()) 
    			{
	    			PooledDestination destGroup = (PooledDestination)dest;
	    			this.focused = destinationType.isFocused();
	    			JPanel destinationPanel = createDestinationPanel(destGroup);
	    			// A new panel is built on each call, so the list's enabled state is pushed
	    			// down to every nested label to make them look disabled.
	    			setEnabledRecursive(destinationPanel, listEnabled);
	    			add(destinationPanel, BorderLayout.CENTER);
	    			return this;
    			}
    			else
    			{
    				add(itemPanel, BorderLayout.CENTER);    			
    				// itemPanel has to be added back after removeAll before the parent renderer
    				// fills it.
    				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    			}
    		}
    		else if(value instanceof ListItem)
    		{
    			add(itemPanel, BorderLayout.CENTER);    			
    			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);    			
    		}
			return jDummyPanel;
		}
		
		private JPanel createDestinationPanel(PooledDestination destination)
		{
			JPanel mainPanel = new JPanel();
			JPanel middlePanel = new JPanel();
			JPanel smlBottomPanel = new JPanel();
			JPanel smlBottomContentPanel = new JPanel();
			JIxdariaTextLabel iconLabel = new JIxdariaTextLabel();
			JIxdariaTextLabel labelDestName = new JIxdariaTextLabel();

			mainPanel.setOpaque(false);
			mainPanel.setLayout(new BorderLayout(5,0));
			mainPanel.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
			
			iconLabel.setIcon(DestinationType.createIcon(destination.getType(), destination.getID(), 32));

			mainPanel.add(iconLabel, BorderLayout.WEST);
			
			middlePanel.setOpaque(false);
			middlePanel.setLayout(new BorderLayout());
			// The -1 top and bottom insets pull the name label 1 px tighter on each side.
			labelDestName .setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
			labelDestName.setFont(ColumnRefreshable.listItemTitleFont);
			labelDestName.setText(destination.getName());
    		middlePanel.add(labelDestName, BorderLayout.NORTH);
    		smlBottomPanel.setOpaque(false);
    		smlBottomPanel.setLayout(new BorderLayout());
    		
    		
    		List destinationList = destination.getDestinationList();
			
			// A null or empty member list leaves the bottom panel empty, so only the icon and the
			// name are shown.
			if(destinationList != null && !destinationList.isEmpty())
			{
    		
	    		smlBottomContentPanel.setOpaque(false);
	    		smlBottomContentPanel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
	    		GridBagLayout gridBagLayout = new GridBagLayout();
	    		// Icons go in even columns (i * 2), with 5-px gaps between them. For 3 members,
	    		// the widths are {0,5,0,5,0,5,0} and the icons sit in columns 0, 2 and 4.
	    		gridBagLayout.columnWidths = createColumnWidths(destinationList.size());
	    		gridBagLayout.rowHeights = new int[]{0};
	    		smlBottomContentPanel.setLayout(gridBagLayout);
	    		for(int i = 0; i < destinationList.size(); ++i)
	    		{
	    			JIxdariaTextLabel iconLabel2 = new JIxdariaTextLabel();
	    			
	    			// The list is untyped, so every element must be an AbstractDestination, or the
	    			// cast throws.
	    			AbstractDestination dest = (AbstractDestination) destinationList.get(i);
	    			iconLabel2.setIcon(DestinationType.createIcon(dest.getType(), dest.getID(), 16));
	    			
	    			GridBagConstraints gridBagConstraints = new GridBagConstraints();
		    		gridBagConstraints.gridx = i * 2;
		    		gridBagConstraints.gridy = 0;

		    		smlBottomContentPanel.add(iconLabel2, gridBagConstraints);
	    		}
	    		
	    		smlBottomPanel.add(smlBottomContentPanel, BorderLayout.WEST);
			}
    		
    		middlePanel.add(smlBottomPanel, BorderLayout.CENTER);
			mainPanel.add(middlePanel, BorderLayout.CENTER);

			return mainPanel;
		}
		
		private int[] createColumnWidths(int size)
		{
			// The array has 2 * size + 1 slots: even slots are 0, so the content sets their width,
			// and odd slots are 5 px. A size of 0 gives {0}.
			int[] res = new int[size * 2 + 1];
			for(int i = 0; i < size * 2 + 1; ++i)
			{
				if(i % 2 == 0)
				{
					res[i] = 0;
				}
				else
				{
					res[i] = 5;
				}
			}
			
			return res;
		}
		
		/**
		 * Walks the tree depth-first and sets only the descendants; the container passed in is
		 * left unchanged.
		 */
		private void setEnabledRecursive(Container c, boolean enable)
		{
			Component[] comps = c.getComponents();
			for (Component comp: comps)
			{
				comp.setEnabled(enable);
	            if (comp instanceof Container)
	            {
	            	setEnabledRecursive((Container)comp, enable);
	            }
			}
		}
	}
}
