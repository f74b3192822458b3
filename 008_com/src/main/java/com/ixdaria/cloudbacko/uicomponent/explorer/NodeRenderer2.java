/*
 * Renders a tree cell as an icon placed to the left of a name label, reusing one panel for every
 * cell. Each call to getTreeCellRendererComponent resets the icon, the font, the text and the
 * tooltip from the item and returns this same instance. Values that are not explorer items show
 * placeholder text with the default file icon.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

public class NodeRenderer2 extends JPanel implements TreeCellRenderer
{
	protected static final Icon defaultIcon = FileIcons.fileIcon;
	
	/**
	 * selected keeps the last rendered selection state, which is forced to false for values that
	 * are not explorer items.
	 */
	protected Color highlightColor = com.ixdaria.afc.util.ColorUtil.fromHex("9CDFFF");
	protected boolean selected = false;
    
    BorderLayout outerLayout = new BorderLayout(2, 0);
    JPanel iconPanel = new JPanel();
    BorderLayout iconLayout = new BorderLayout(0, 0);
    TextLabel iconLabel = new TextLabel();
    TextLabel nameLabel = new TextLabel();
    /**
     * Painting is suppressed, so the border acts only as padding of 1 and 2 pixels around the
     * name.
     */
    EmptyBorder labelBorder = new EmptyBorder(1, 2, 1, 2) {
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
		{
			//Do not draw border
		}
	};
    
    public NodeRenderer2()
    {
    	try
    	{
    		layoutComponents();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	
    }
    
    private void layoutComponents()
    {
    	setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    	setOpaque(false);
    	setLayout(outerLayout);
    	
    	iconLabel.setIcon(defaultIcon);
    	nameLabel.setText("[Filename]");
    	nameLabel.setBorder(labelBorder);
    	nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
    	
    	iconPanel.setLayout(iconLayout);
    	iconPanel.setOpaque(false);
    	iconPanel.add(iconLabel, BorderLayout.EAST);
    	
    	//Layout here
    	add(iconPanel, BorderLayout.WEST);
    	add(nameLabel, BorderLayout.CENTER);
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
    	// Without a tree, the default UI font is used.
    	Font font = (tree == null ? com.ixdaria.cloudbacko.UIConstants.DEFAULT_FONT : tree.getFont());
    	if (!(value instanceof ExplorerItem)) 
    	{
    		return updateRenderer(null, font, expanded, false);
    	}
    	return updateRenderer((ExplorerItem)value, font, expanded, selected);
    }

    protected NodeRenderer2 updateRenderer(ExplorerItem item, Font font, boolean expanded, boolean selected)
    {
    	Font f = (font != null ? font : com.ixdaria.cloudbacko.UIConstants.DEFAULT_FONT);
    	String value = (item != null ? item.toString() : "[Filename]");
    	// Uses the item's getIcon2 rather than getIcon.
    	Icon icon = (item != null ? item.getIcon2() : defaultIcon);
    	
    	iconLabel.setIcon(icon);
    	nameLabel.setFont(f);
    	nameLabel.setText(value);
    	setToolTipText(value);
    	
    	this.selected = selected;
    	// The same shared panel is returned for every cell, so every property shown must be set on
    	// each call.
    	return this;
    }
    
}
