/*
 * Shows an icon beside a line of text in a transparent BorderLayout panel, with the icon on the
 * left and the text in the middle. Icons are rescaled to the square iconSize, which also fixes the
 * preferred height, and the alias methods below forward to the main setters.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * UI component class to display an icon item with a text.
 */
public class JIconTextItem extends JPanel
{
	protected JIxdariaTextLabel iconLabel;
	
	private JIxdariaTextLabel textLabel;
	
    /**
     * Size in pixels used both for rescaling icons and for the preferred height; a negative value
     * leaves the height to the layout.
     */
    protected int iconSize = 48;
	
	/**
	 * Creates a new Icon Item.
	 */
	public JIconTextItem()
	{
		try
		{
			iconLabel = new JIxdariaTextLabel();
			textLabel = new JIxdariaTextLabel();
			setOpaque(false);
			setLayout(new BorderLayout(5, 0));
			add(iconLabel, BorderLayout.WEST);
			add(textLabel, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}	
    
	public void setIcon(Icon icon)
	{
		if (icon == null) {
			// Drops the 5-pixel gap so the text is not indented beside a missing icon; setting a
			// non-null icon later does not restore the gap.
			setLayoutGap(0);
		}
		else if ((icon.getIconWidth() != iconSize) && (icon.getIconHeight() != iconSize)) {
			ImageIcon imageIcon  = (ImageIcon) icon;
			Image image = imageIcon.getImage();
			Image newimg = image.getScaledInstance(iconSize, iconSize, java.awt.Image.SCALE_SMOOTH);
			icon = (new ImageIcon(newimg));
		}
		
		iconLabel.setIcon(icon);
	}

	public void setTextFont(Font font)
	{
		textLabel.setFont(font);
	}

	/**
	 * Overrides Component.setName without calling it, so the string becomes the visible text and
	 * the component's own name is left unchanged.
	 */
	public void setName(String name)
	{
		textLabel.setText(name);
	}
	
	public Dimension getPreferredSize() {
		Dimension preferedSize = super.getPreferredSize();
		if (iconSize >= 0) {
			preferedSize.height = iconSize;
		}
		return preferedSize;
	}
	
	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}
	
	public final void setLayoutGap(int gap) {
		LayoutManager manager = getLayout();
		if (manager instanceof BorderLayout) {
			BorderLayout layout = (BorderLayout) manager;
			layout.setHgap(gap);
		}
	}
	
	public void setEnabled(boolean state)
    {
    	// JPanel does not pass its enabled state on to children, so both labels are set
    	// explicitly.
    	super.setEnabled(state);
    	
    	iconLabel.setEnabled(state);
    	
    	textLabel.setEnabled(state);
    }

	/** Other names of setIcon, setTextFont, setIconSize and setLayoutGap that the screens call. */
	public void setItemIcon(Icon icon)
	{
		setIcon(icon);
	}

	public void setItemFont(Font font)
	{
		setTextFont(font);
	}

	public void setLabelFont(Font font)
	{
		setTextFont(font);
	}

	public void setItemHeight(int height)
	{
		setIconSize(height);
	}

	public void setIconHeight(int height)
	{
		setIconSize(height);
	}

	public void setTextGap(int gap)
	{
		setLayoutGap(gap);
	}

	/** The colour of the item's text. */
	public void setTextColor(java.awt.Color color)
	{
		textLabel.setForeground(color);
	}
}
