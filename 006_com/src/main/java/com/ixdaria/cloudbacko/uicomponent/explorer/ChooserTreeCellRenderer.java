/*
 * Renders each row of a file-chooser JTree by reusing one panel, with an icon label on the left
 * and a name label filling the rest. getTreeCellRendererComponent takes the tree's font, or
 * ThemeColors.defaultFont when there is no tree. configure then loads the row's icon, text and
 * tooltip into the shared labels and copies the selection flag into focused. The name label's
 * ChooserFocusBorder reads focused and focusedBorderColor while painting, so a row must be
 * configured before it is painted.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import unnamed.ColorUtil;

public class ChooserTreeCellRenderer extends JPanel implements TreeCellRenderer
{
	protected static final Icon defaultFileIcon = FileChooserUtil.FILE_ICON;
	protected Color focusedBorderColor = ColorUtil.fromHex("9CDFFF");
	/**
	 * Set from the selection flag on each configure call and read by ChooserFocusBorder during
	 * paint; because the panel is reused, every row shares this one value.
	 */
	protected boolean focused = false;

	BorderLayout thisBorderLayout = new BorderLayout(2, 0);
	
	JPanel jComponentPanel = new JPanel();
	BorderLayout componentBorderLayout = new BorderLayout(0, 0);
	private JIxdariaTextLabel iconLabel = new JIxdariaTextLabel();
	private JIxdariaTextLabel nameLabel = new JIxdariaTextLabel();
	/**
	 * Draws the selection outline around the name text only, not around the icon.
	 */
	EmptyBorder jTextLabelBorder = new ChooserFocusBorder(this, 1, 2, 1, 2);
	
	public ChooserTreeCellRenderer()
	{
		try
		{
			this.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			this.setOpaque(false);
			this.setLayout(thisBorderLayout);
			
			iconLabel.setIcon(defaultFileIcon);
			nameLabel.setText("[Filename]");
			nameLabel.setBorder(jTextLabelBorder);
			nameLabel.setHorizontalAlignment(SwingConstants.LEFT);

			jComponentPanel.setLayout(componentBorderLayout);
			jComponentPanel.setOpaque(false);
			// The icon sits in its own west panel so the name label gets all remaining width in
			// the centre.
			jComponentPanel.add(iconLabel, BorderLayout.EAST);
			this.add(jComponentPanel, BorderLayout.WEST);
				
			this.add(nameLabel, BorderLayout.CENTER);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean isFocus)
	{
		Font font = null;
		if(tree != null)
		{
			font = tree.getFont();
		}
		else
		{
			font = ThemeColors.defaultFont;
		}
		
		// Anything that is not an ExplorerItem renders as the placeholder with the default icon
		// and is never drawn as selected.
		if(value instanceof ExplorerItem)
		{
			return configure((ExplorerItem) value, font, isSelected);
		}
		else
		{
			return configure(null, font, false);
		}
	}
	
	/**
	 * Always returns this same panel; a null node shows "[Filename]" and a null font falls back to
	 * ThemeColors.defaultFont.
	 */
	private ChooserTreeCellRenderer configure(ExplorerItem node, Font font, boolean isSelected)
	{		
		Font myfont = font != null ? font : ThemeColors.defaultFont;
		String text = node != null ? node.toString() : "[Filename]";
		Icon icon = node != null ? node.getIcon() : defaultFileIcon;
		iconLabel.setIcon(icon);
		nameLabel.setFont(myfont);
		nameLabel.setText(text);
		setToolTipText(text);
		focused = isSelected;
		return this;
	}
}
