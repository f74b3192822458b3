/*
 * Builds the list row for a virtual disk: the inherited label and a browse button form a top row,
 * a hidden sub-panel sits beneath it, and the mount button is pinned in a column on the left.
 * Lookups for child nodes are passed to that sub-panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

class JOpenDirectProcessListItem$VDiskItem extends JOpenDirectProcessListItem$JListContentItem {
	JOpenDirectProcessListItem$VDiskItem$JSubPanel subPanel;

	JOpenDirectProcessListItem$VDiskItem(JOpenDirectProcessListItem owner, AbstractNode node)
	{
		super(owner, node);
	}
	
	@Override
	protected void buildLabel(JPanel panel)
	{
		JPanel topPanel = new JPanel();
		// The inherited label goes into topPanel instead of panel, because panel itself is re-laid
		// out below as a BorderLayout holding the button column and mainPanel.
		super.buildLabel(topPanel);
		
		subPanel = new JOpenDirectProcessListItem$VDiskItem$JSubPanel(this.owner);
		subPanel.setVisible(false);
		
		secondaryButton = new JOpenDirectProcessListItem$VDiskItem$JDiskBrowseButton(this);
		topPanel.add(secondaryButton, BorderLayout.EAST);
		
		primaryButton = new JOpenDirectProcessListItem$VDiskItem$JDiskMountButton(this);
		
		GridBagConstraints gbc = new GridBagConstraints();
		// Anchoring at the first line start with full weights keeps the mount button at the top
		// left of its cell when the sub-panel makes the row taller.
		gbc.anchor    = GridBagConstraints.FIRST_LINE_START;
			gbc.weightx   = 1;
			gbc.weighty   = 1;		
		
		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setLayout(new GridBagLayout());
		p.add(primaryButton, gbc);
		
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout(5, 0));	

		JPanel mainPanel = new JPanel();
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(topPanel, BorderLayout.NORTH);
		mainPanel.add(subPanel, BorderLayout.CENTER);
		
		panel.add(mainPanel, BorderLayout.CENTER);
		panel.add(p, BorderLayout.WEST);
	}

	protected JOpenDirectProcessListItem$JListContentItem findItem(AbstractNode node)
	{
		// Before buildLabel has run there is no sub-panel, so lookups answer null or false instead
		// of failing.
		return (subPanel != null)? subPanel.findItem(node): null;		
	}

	protected boolean hasItem(AbstractNode node)
	{
		return (subPanel != null)? subPanel.hasItem(node): false;
	}

	protected boolean isItemLoaded(AbstractNode node)
	{
		return (subPanel != null)? subPanel.isItemLoaded(node): false;
	}

}
