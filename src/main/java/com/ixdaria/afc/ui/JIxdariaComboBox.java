/*
 * Draws a combo box with its own vertical gradient background and one-pixel border, then lets the
 * installed UI paint the rest on top. Entries are drawn by one reused renderer that takes colours,
 * text and tool tips from ComboBoxItem values. Every constructor calls init after the superclass
 * constructor. init installs the editor, an empty border, the renderer and the IxdariaComboBoxUI,
 * makes the box non-opaque and sets the font and colours, printing and swallowing any exception.
 */
package com.ixdaria.afc.ui;

import com.ixdaria.afc.ui.lnf.IxdariaComboBoxUI;
import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class JIxdariaComboBox extends JComboBox
{
	/**
	 * A negative value makes getPreferredSize keep the superclass height; any other value replaces
	 * it.
	 */
	protected int preferredHeight = 19;
	protected Color borderColor = ColorUtil.toColor("B1B1B1"),
			disabledBorderColor = ColorUtil.toColor("D3D3D3"),
			topBgColor = ColorUtil.toColor("D8D8D8"),
			bottomBgColor = Color.white,
			disabledBgColor = Color.white;
	/**
	 * The field initializer runs after the superclass constructor returns and before init, so the
	 * UI object exists when configureComponents installs it.
	 */
	protected IxdariaComboBoxUI comboBoxUI = new IxdariaComboBoxUI();

	public JIxdariaComboBox()
	{
		super();
		init();
	}

	public JIxdariaComboBox(ComboBoxModel dataModel)
	{
		super(dataModel);
		init();
	}

	public JIxdariaComboBox(Object[] dataModel)
	{
		super(dataModel);
		init();
	}

	public JIxdariaComboBox(Vector dataVector)
	{
		super(dataVector);
		init();
	}

	private void init()
	{
		try
		{
			configureComponents();
			initColors();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureComponents()
	{
		setEditor(new IxdariaComboBoxEditor());
		setBorder(new EmptyBorder(0, 0, 0 ,0));
		setRenderer(new IxdariaComboBoxRenderer());
		setUI(comboBoxUI);
		setOpaque(false);
		setFont(new Font("Dialog", Font.PLAIN, 12));
	}

	private void initColors()
	{
		borderColor = ColorUtil.toColor("B1B1B1");
		disabledBorderColor = ColorUtil.toColor("D3D3D3");
		topBgColor = ColorUtil.toColor("D8D8D8");
		bottomBgColor = Color.white;
		disabledBgColor = Color.white;
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if (preferredHeight < 0) return d;
		d.height = preferredHeight;
		// Six pixels are added to the superclass width, so 100 by 22 becomes 106 by 19 with the
		// default height.
		d.width += 6;
		return d;
	}

	protected void paintComponent(Graphics g)
	{
		// Preparation works.
		boolean b = isEnabled();
		Rectangle r = getBounds();
		Graphics2D g2 = (Graphics2D) g;
		Paint originalPaint = g2.getPaint();
		Color topColor = topBgColor, bottomColor = bottomBgColor;

		// Draw background paint.
		if (!b) topColor = bottomColor = disabledBgColor;
		// The gradient is vertical, from y 1 to height minus 2, so a 19-pixel box spans y 1 to 17.
		// When the box is disabled both ends use the same colour, giving a flat fill.
		g2.setPaint(new GradientPaint(2, 1, topColor, 2, r.height - 2, bottomColor, false));
		g2.fillRect(1, 1, r.width - 2, r.height - 2);
		g2.setPaint(originalPaint);

		// Draw border.
		Color c = g.getColor();
		if (b) g.setColor(borderColor);
		else g.setColor(disabledBorderColor);
		// The four lines stop one pixel short of each corner. The corner pixels stay unpainted
		// and, because the box is not opaque, show whatever is behind it.
		g.drawLine(1, 0, r.width - 2, 0);	// Upper
		g.drawLine(0, 1, 0, r.height - 2);	// Left
		g.drawLine(1, r.height - 1, r.width - 2, r.height - 1);	// Lower
		g.drawLine(r.width - 1, 1, r.width - 1, r.height - 2);		// Right
		g.setColor(c);

		// Let super does the remaining work.
		super.paintComponent(g);
	}

	protected class IxdariaComboBoxRenderer extends BasicComboBoxRenderer
	{
		/**
		 * A foreground set on this renderer is replaced by the selected item's own colour when
		 * that item is a ComboBoxItem with a non-null colour and the box is enabled.
		 */
		public void setForeground(Color c)
		{
			// If item is assigned a color, apply it. Otherwise, use Look and Feel default color instead.
			Object o = getSelectedItem();
			if (o instanceof ComboBoxItem && JIxdariaComboBox.this.isEnabled())
			{
				Color tmp = ((ComboBoxItem) o).getForegroundColor();
				if (tmp != null) c = tmp;
			}
			super.setForeground(c);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			// Get background and foreground color.
			Color bgColor = (isSelected) ? list.getSelectionBackground() : list.getBackground(),
			      fgColor = (isSelected) ? list.getSelectionForeground() : list.getForeground();
			if (value instanceof ComboBoxItem)
			{
				Color tmp = (isSelected) ? ((ComboBoxItem) value).getSelectedForegroundColor() : ((ComboBoxItem) value).getForegroundColor();
				if (tmp != null) fgColor = tmp;
			}
			setBackground(bgColor);
			// Calls the superclass directly so the override above does not replace the per-row
			// colour with the selected item's colour.
			super.setForeground(fgColor);

			// Get text value.
			String text = "";
			if (value != null)
			{
				text = (value instanceof ComboBoxItem) ? ((ComboBoxItem) value).getText() : value.toString();
			}

			// Get tool tip text.
			String toolTipText = (value instanceof ComboBoxItem) ? ((ComboBoxItem) value).getToolTipText() : text;

			// Configure font and text.
			setFont(list.getFont());
			setText(text);

			// Configure tool tip text.
			if (isSelected && index >= 0)
			{
				// Only a selected row with index 0 or more sets the list's tool tip, so the
				// closed-box value, which Swing renders with index -1, leaves it unchanged. A null
				// or empty tip clears it.
				list.setToolTipText((toolTipText != null && !"".equals(toolTipText)) ? toolTipText : null);
			}

			// The same instance is returned for every cell, so colours, font and text are set on
			// each call rather than carried over.
			return this;
		}
	}
}
