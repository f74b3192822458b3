/*
 * Extends the icon item with two stacked text rows in a GridBag panel that takes the centre slot.
 * iconSize holds the drawn icon size plus padding on both sides: setIcon scales to iconSize minus
 * twice the padding, and setIconSize adds the padding back. setName fills the top row and setTitle
 * the bottom row, and the colour setters follow that same mapping.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * UI component class to display an icon item with a main text and subtext.
 */
public class JIconTwoRowTextItem extends JIconTextItem
{
	private JPanel jNamePanel;

	private JIxdariaTextLabel titleLabel;
		
	private JIxdariaTextLabel subtitleLabel;	
	
	/**
	 * Pixels added on each side of the icon; the value stays 0 unless the int constructor sets it.
	 */
	private int padding = 0;
		
	/**
	 * Creates a new Icon Item.
	 */
	public JIconTwoRowTextItem() {
		buildLayout();
	}
	
	// iconsize is set to desired icon size + padding
	public JIconTwoRowTextItem(int padding) {
		this.padding = 5;
		buildLayout();
	}
	
	private void buildLayout() {
		try {
			jNamePanel = new JPanel();
			titleLabel = new JIxdariaTextLabel();
			subtitleLabel = new JIxdariaTextLabel();
			
			jNamePanel.setOpaque(false);
			GridBagLayout gbl_jNamePanel = new GridBagLayout();
			gbl_jNamePanel.columnWidths = new int[] {0};
			// The middle row, 1 pixel high, keeps a one-pixel gap between the text rows at gridy 0
			// and gridy 2.
			gbl_jNamePanel.rowHeights = new int[] {0, 1, 0};
			jNamePanel.setLayout(gbl_jNamePanel);
			
			titleLabel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));	
			GridBagConstraints gbc_titleLabel = new GridBagConstraints();
			gbc_titleLabel.gridx = 0;
			gbc_titleLabel.gridy = 2;
			gbc_titleLabel.anchor = 23;
			gbc_titleLabel.weightx = 1;
			gbc_titleLabel.weighty = 1;			
			jNamePanel.add(titleLabel, gbc_titleLabel);
			
			subtitleLabel.setBorder(BorderFactory.createEmptyBorder(-1, 0, -1, 0));
			GridBagConstraints gbc_label = new GridBagConstraints();
			gbc_label.gridx = 0;
			gbc_label.gridy = 0;
			gbc_label.anchor = GridBagConstraints.LINE_START;
			jNamePanel.add(subtitleLabel, gbc_label);
			
			// In a BorderLayout this takes the CENTER slot away from the inherited text label.
			add(jNamePanel, BorderLayout.CENTER);	
			add(iconLabel, BorderLayout.WEST);
			
			// The default drawn size is 32; with padding 5, iconSize becomes 42 and setIcon still
			// scales icons to 32.
			iconSize = 32 + (2 * padding);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void setIcon(Icon icon)
	{
		int size = iconSize - (2 * padding);
		if (icon == null) {
			setLayoutGap(0);
		}
		else if ((icon.getIconWidth() != size) && (icon.getIconHeight() != size)) {
			ImageIcon imageIcon  = (ImageIcon) icon;
			Image image = imageIcon.getImage();
			Image newimg = image.getScaledInstance(size, size, java.awt.Image.SCALE_SMOOTH);
			icon = (new ImageIcon(newimg));
		}
		
		iconLabel.setIcon(icon);
	}

	public final void setTextFont(Font font)
	{
		subtitleLabel.setFont(font);
	}

	public final void setTitleFont(Font font)
	{
		titleLabel.setFont(font);
	}
	
	public void setName(String name)
	{
		subtitleLabel.setText(name);
	}

	public final void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	/** Colour of the row setName fills (JDefaultList passes its item's title there). */
	public final void setTitleColor(java.awt.Color color)
	{
		subtitleLabel.setForeground(color);
	}

	/** Colour of the row setTitle fills (JDefaultList passes its item's subtitle there). */
	public final void setSubtitleColor(java.awt.Color color)
	{
		titleLabel.setForeground(color);
	}

	public final void setIconSize(int iconSize) {
		// Only sizes at least as large as the current drawn size are accepted. With padding 5 and
		// iconSize 42, setIconSize(48) stores 58, and a later setIconSize(24) is ignored because
		// 24 is below 48.
		if (iconSize >= this.iconSize - (2 * padding)) {
			super.setIconSize(iconSize + (2 * padding));
		}
	}
	
	public void setEnabled(boolean state)
    {
    	super.setEnabled(state);
    	
    	subtitleLabel.setEnabled(state);
    	
    	titleLabel.setEnabled(state);
    	
    	iconLabel.setEnabled(state);
    }
}
