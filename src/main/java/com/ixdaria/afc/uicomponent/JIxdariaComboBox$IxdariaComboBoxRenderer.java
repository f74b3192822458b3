/*
 * Renders combo box cells as a reused, opaque text label. Colours start from the list's normal or
 * selection colours. A ComboItem value can override the foreground, background and font, and it
 * supplies separate text for the closed box (index -1) and for popup rows. Any other value, or an
 * empty text, falls back to toString. For a selected popup row, the item's tooltip is pushed onto
 * the list.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class JIxdariaComboBox$IxdariaComboBoxRenderer extends JIxdariaTextLabel implements ListCellRenderer {
	final JIxdariaComboBox owner;
	
	public JIxdariaComboBox$IxdariaComboBoxRenderer (JIxdariaComboBox owner) {
		super();
		this.owner = owner;
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		// The label must be opaque or the background set for each cell would not be painted.
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.LEADING);
		setVerticalAlignment(SwingConstants.CENTER);
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension p = super.getPreferredSize();
		// Every cell reports a height of 28 pixels whatever its font, while the width still comes
		// from the text.
		p.height = 28;
		return p;
	}
	
	@Override
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		Font font = list.getFont();
		String text = "";
		Color background = isSelected
				? list.getSelectionBackground()
				: list.getBackground();
		Color foreground = isSelected
				? list.getSelectionForeground()
				: list.getForeground();
		
		// an item's own colors and font take precedence over the list's
		if ((value instanceof ComboItem)) {
			Color itemForeground = isSelected
					? ((ComboItem)value).getSelectedForeground()
					: ((ComboItem)value).getForeground();
			
			// A null item colour or font keeps the list's value; for example, a ComboItem with no
			// foreground shown selected uses list.getSelectionForeground().
			if (itemForeground != null) {
				foreground = itemForeground;
			}
			
			Font itemFont = ((ComboItem)value).getFont();
			
			// index -1 renders the selected value shown in the combo box itself
			if (index == -1)
				text = ((ComboItem)value).getDisplayText();
			else
				text = ((ComboItem)value).getListText();
			
			Color itemBackground = ((ComboItem)value).getBackground();
			
			if (itemFont != null) {
				font = itemFont;
			}
			
			if (itemBackground != null) {
				background = itemBackground;
			}
		}
		
		setBackground(background);
		setForeground(foreground);
		
		// Non-ComboItem values, and ComboItems whose text is empty, show toString(); for example,
		// an Integer 5 shows "5". A null value shows empty text.
		if ("".equals(text) && value != null) {
			text = value.toString();
		}
		
		// A ComboItem's tooltip may be null, but for any other value the tooltip is the rendered
		// text itself.
		String toolTip = (value instanceof ComboItem)
				? ((ComboItem)value).getToolTipText()
				: text;
		
		setFont(font);
		setText(text);

		// Only real popup rows (index 0 or more) set the tooltip, never the closed box's display,
		// and an empty or null tooltip clears the list's tooltip.
		if (isSelected && index >= 0) {
			list.setToolTipText((toolTip == null || "".equals(toolTip)) ? null : toolTip);
		}

		return this;
	}
}
