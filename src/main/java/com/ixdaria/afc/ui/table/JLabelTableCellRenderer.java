/*
 * Concrete cell renderer that puts one JIxdariaLabel in the centre of a BorderLayout. It routes
 * icon, text, alignment, colour and font to that label.
 */
package com.ixdaria.afc.ui.table;

import com.ixdaria.afc.ui.JIxdariaLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public class JLabelTableCellRenderer extends IxdariaTableCellRenderer
{
	BorderLayout thisBorderLayout = new BorderLayout(2, 0);
	JIxdariaLabel jLabelComponent = new JIxdariaLabel();

	public JLabelTableCellRenderer() {
		try {
			initialize();
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	private void initialize() {
		this.setLayout(thisBorderLayout);
		this.add(jLabelComponent, BorderLayout.CENTER);
	}

	/**
	 * The base renderer never sets content, so icon and text must be set for each cell.
	 */
	public void setIcon(Icon icon)
	{
		jLabelComponent.setIcon(icon);
	}
	
	public void setText(String sText)
	{
		jLabelComponent.setText(sText);
	}
	
	protected void setTextColor(Color clrText)
	{
		jLabelComponent.setForeground(clrText);
	}

	protected void applyFont(Font font)
	{
		jLabelComponent.setFont(font);
	}

	public void setHorizontalAlignment(int iAlignment)
	{
		jLabelComponent.setHorizontalAlignment(iAlignment);
	}
}
