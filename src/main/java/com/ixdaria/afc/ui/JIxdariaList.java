/*
 * A JList with a one-pixel empty border, plain Dialog 12 font and fixed colours. Its renderer
 * paints a vertical gradient behind the selected row and does not read the list's selection
 * colours. The renderer is one transparent label reused for every cell.
 * getListCellRendererComponent stores only the selection flag, enabled state, font and text, and
 * paint uses the stored flag to draw the gradient before the label paints itself.
 */
package com.ixdaria.afc.ui;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

public class JIxdariaList extends JList
{
	public JIxdariaList()
	{
		super();
		init();
	}

	private void init()
	{
		try
		{
			configureBasics();
			configureColors();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure basics.
	 */
	private void configureBasics()
	{
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		setCellRenderer(new IxdariaListCellRenderer());
		setFont(new Font("Dialog", Font.PLAIN, 12));
	}

	/**
	 * Configure colors.
	 */
	private void configureColors()
	{
		setForeground(Color.black);
		setBackground(Color.white);
		setSelectionBackground(ColorUtil.toColor("0C4A7E"));
		setSelectionForeground(Color.white);
	}

	protected static class IxdariaListCellRenderer extends JLabel implements ListCellRenderer
	{
		/**
		 * Carries the selection state from getListCellRendererComponent to the paint call that
		 * follows it for the same cell.
		 */
		protected boolean selected = false;
		protected Color selectedUpperBgColor = Color.white,
		                selectedLowerBgColor = ColorUtil.toColor("D6F3FF"),
		                selectedBorderColor = ColorUtil.toColor("9CDFFF");
		/**
		 * Insets are 1 above and below and 2 on the left and right; the border is built with a
		 * reference to this renderer.
		 */
		EmptyBorder border = new ListCellBorder(this, 1, 2, 1, 2);

		public IxdariaListCellRenderer()
		{
			setBorder(border);
			// Non-opaque, so unselected rows show the list background and the label's own painting
			// does not cover the gradient.
			setOpaque(false);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			selected = isSelected;
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			setText(value.toString());
			return this;
		}

		public void paint(Graphics g)
		{
			if (selected)
			{
				// Preparation works.
				int width = getWidth(), height = getHeight();
				Graphics2D g2 = (Graphics2D) g;
				Paint originalPaint = g2.getPaint();

				// Draw background paint.
				g2.setPaint(new GradientPaint(0, 1, selectedUpperBgColor, 0, height - 2, selectedLowerBgColor, false));
				g2.fillRect(1, 1, width - 2, height - 2);
				g2.setPaint(originalPaint);
			}

			// Let super does the remaining work.
			super.paint(g);
		}
	}
}
