/*
 * Renders explorer tree rows by reusing one panel that holds an optional four-state checkbox, an
 * icon and a name label, with a hidden 16-pixel strut on the right. getTreeCellRendererComponent
 * resolves the font, sets the tree's tooltip and calls configure. configure gets the row's font,
 * colour, text and icon from the protected hooks resolveFont, nodeColor, nodeText and nodeIcon,
 * then sets checkbox state, enablement and focused. A subclass can override the protected hooks to
 * change fonts, colours or icons. ExplorerFocusBorder on the name label reads focused when it
 * paints the selection outline.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.ui.JIxdariaExplorer4StatesCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import unnamed.ColorUtil;

public class ExplorerTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	protected static final Icon defaultFileIcon = FileChooserUtil.FILE_ICON;
	protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF");
	protected boolean focused = false;

	/**
	 * Shown at the right edge only for rows that have no checkbox.
	 */
	protected Component dummyCheck = Box.createHorizontalStrut(16);
	EmptyBorder jTextLabelBorder = new ExplorerFocusBorder(this, 1, 2, 1, 2);
	
	private JPanel jBasePanel;
	protected JPanel jComponentPanel;
	protected JIxdariaTextLabel iconLabel;
	protected JIxdariaExplorer4StatesCheckBox jItemCheckBox;
	protected JIxdariaTextLabel nameLabel;
	
	public ExplorerTreeCellRenderer()
	{
		try
		{
			jBasePanel = new JPanel();
			jComponentPanel = new JPanel();
			iconLabel = new JIxdariaTextLabel();
			jItemCheckBox = new JIxdariaExplorer4StatesCheckBox();
			nameLabel = new JIxdariaTextLabel();

			this.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			
			jBasePanel.setOpaque(false);
			jBasePanel.setLayout(new BorderLayout(2, 0));
			
			jComponentPanel.setOpaque(false);
			jComponentPanel.setLayout(new BorderLayout());
			
			iconLabel.setIcon(defaultFileIcon);
			jComponentPanel.add(iconLabel, BorderLayout.EAST);

			jItemCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 4));
			jComponentPanel.add(jItemCheckBox, BorderLayout.CENTER);
			jBasePanel.add(jComponentPanel, BorderLayout.WEST);
				
			nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
			nameLabel.setText("[Filename]");
			jBasePanel.add(nameLabel, BorderLayout.CENTER);
			this.add(jBasePanel, BorderLayout.CENTER);

			iconLabel.setIcon(defaultFileIcon);
			nameLabel.setBorder(jTextLabelBorder);
			dummyCheck.setVisible(false);
			this.add(dummyCheck, BorderLayout.EAST);			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean isFocus)
	{
		Font font = null;
		String text = null;
		if(tree != null)
		{
			font = tree.getFont();
		}
		else
		{
			font = ThemeColors.defaultFont;
		}
		
		if(value instanceof ExplorerItem)
		{
			// The tooltip is computed only for ExplorerItem values; other values clear it to null.
			text = tooltipText((ExplorerItem) value);
			configure((ExplorerItem) value, font, expanded, isSelected);
		}
		else
		{
			configure(null, font, expanded, false);
		}
		tree.setToolTipText(text);
		return this;
	}
	
	protected ExplorerTreeCellRenderer configure(ExplorerItem node, Font font, boolean expanded, boolean isSelected)
	{
		Font myfont = resolveFont(node, font);
		Color color = nodeColor(node);
		String text = nodeText(node);
		Icon icon = nodeIcon(node, expanded);
		// A node that is disabled or blocked greys out both icon and name; for example, a blocked
		// node whose isCheckEnabled is true still gets a disabled checkbox.
		boolean disabled = node != null && (node.isDisabled() || node.isBlocked());
		boolean hasCheckBox = node != null && node.hasCheckBox();
		boolean checkEnabled = node != null && node.isCheckEnabled();
		//check the state for 3states check
		int checkstate = node != null ? node.getState() : 0;
		
		// Hide the spacer when the real checkbox is shown
		if(hasCheckBox)
		{
			setCheckBoxVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setState(checkstate);
			jItemCheckBox.setEnabled(!disabled && checkEnabled);
		}
		else
		{
			setCheckBoxVisible(true);
			jItemCheckBox.setVisible(false);
		}

		iconLabel.setIcon(icon);
		iconLabel.setEnabled(!disabled);
		
		// With AppConfig.useDisabledIcon set, the disabled look comes from wrapping the row's icon
		// in DisabledIcon, and this happens only for disabled rows.
		if (AppConfig.useDisabledIcon && disabled) {
			iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}
		
		nameLabel.setFont(myfont);
		nameLabel.setForeground(color);
		nameLabel.setText(text);
		nameLabel.setEnabled(!disabled);
		
		focused = isSelected;
		return this;
	}	
	
	/**
	 * True only for a node whose user object is a VirtualRootFile; a null node gives false.
	 */
	protected boolean isVirtualRoot(ExplorerItem node)
	{
		if(node != null && node.getUserObject() instanceof VirtualRootFile)
		{
			return true;
		}
		return false;
	}
	
	private static String nodeText(ExplorerItem node)
	{
		return node != null ? node.toString() : "[Filename]";
	}
	
	protected Font resolveFont(ExplorerItem node, Font font)
	{
		return font != null ? font : ThemeColors.defaultFont;
	}
	
	protected Color nodeColor(ExplorerItem node)
	{
		// Virtual roots draw their name in red; every other node, including null, draws in black.
		return isVirtualRoot(node) ? Color.RED : Color.BLACK;
	}
	
	/**
	 * Takes the node's icon and swaps in its open variant when the row is expanded and the icon is
	 * an OpenableIcon with a non-null open icon. It falls back to defaultFileIcon when there is no
	 * icon, so a collapsed folder keeps its closed icon and a null node gets the file icon.
	 */
	protected Icon nodeIcon(ExplorerItem node, boolean expanded)
	{
		Icon icon = null;
		if(node != null)
		{
			icon = node.getIcon();
		}
		
		Icon openIcon;
		if(expanded && icon instanceof OpenableIcon && ((openIcon = ((OpenableIcon) icon).getOpenIcon()) != null))
		{
			icon = openIcon;
		}
		return icon != null ? icon : defaultFileIcon;
	}
	
	/**
	 * Null for a null node, otherwise the same text as the name label.
	 */
	protected String tooltipText(ExplorerItem node)
	{
		return node != null ? nodeText(node) : null;
	}
	
	private void setCheckBoxVisible(boolean visible)
	{
		dummyCheck.setVisible(visible);
	}
}
