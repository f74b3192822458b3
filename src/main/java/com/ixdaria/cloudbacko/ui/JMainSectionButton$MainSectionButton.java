/*
 * Swing panel that draws a JMainSectionButton. It takes its size from the parent's width and
 * height, and gives that same size as its minimum, preferred and maximum, so layouts cannot
 * stretch or shrink it. Painting fills the section or pressed colour, draws the normal or pressed
 * icon, then sets the label colour by rollover and pressed state before the default painting.
 * initLayout creates the parent's label, so the parent has no label until this component exists.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class JMainSectionButton$MainSectionButton extends JPanel {
	final JMainSectionButton parentButton;

	public JMainSectionButton$MainSectionButton(JMainSectionButton parentButton) {
		super();
		this.parentButton = parentButton;
		this.init();
	}

	private void init() {
		try {
			this.initLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initLayout() {
		// The label is stored on the parent, and setLabelText there has no effect until this line
		// has run.
		this.parentButton.label = new JIxdariaTextLabel();
		this.setBorder(BorderFactory.createEmptyBorder(30, 10, 30, 10));
		// Cursor type 0 is the default arrow cursor.
		this.setCursor(new Cursor(0));
		this.setLayout(new BorderLayout(0, 0));
		this.setOpaque(false);
		this.parentButton.label.setFont(ColumnRefreshable.mainSectionButtonNameFont);
		this.parentButton.label.setHorizontalAlignment(0);
		this.parentButton.label.setText("JMainSectionButton");
		this.parentButton.label.setTextColor(ColumnRefreshable.mainSectionButtonTextColor);
		// "Last" puts the label at the bottom, below the top-aligned icon.
		this.add(this.parentButton.label, "Last");
	}

	public Dimension getButtonSize() {
		return new Dimension(this.parentButton.width, this.parentButton.height);
	}

	/**
	 * Gives JPanel's own maximum size, bypassing the fixed-size override below.
	 */
	public Dimension getBaseMaximumSize() {
		return super.getMaximumSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return this.getButtonSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return this.getButtonSize();
	}

	@Override
	public Dimension getPreferredSize() {
		return this.getButtonSize();
	}

	protected void paintSection(Graphics graphics) {
		Rectangle bounds = this.getBounds();

		Color color;
		// The pressed colour wins over the section colour; a null colour skips the fill and leaves
		// the panel transparent.
		color = this.parentButton.isPressed() ? ColumnRefreshable.mainSectionButtonPressedColor : this.parentButton.sectionColor;
		if (color != null) {
			graphics.setColor(color);
			graphics.fillRect(0, 0, bounds.width, bounds.height);
		}

		Icon icon;
		// The pressed icon is shown while rolled over or pressed. It is centred across and drawn
		// from the top, e.g. a 64-pixel icon on a 200-wide button starts at x = 68.
		icon = !this.parentButton.isRollover() && !this.parentButton.isPressed() ? this.parentButton.sectionIcon : this.parentButton.sectionPressedIcon;
		if (icon != null) {
			icon.paintIcon(this, graphics, (bounds.width - icon.getIconWidth()) / 2, 0);
		}

	}

	@Override
	protected void paintComponent(Graphics graphics) {
		// The original graphics colour is restored after the section painting, so the default
		// painting below starts with the colour it was given.
		Color originalColor = graphics.getColor();
		this.paintSection(graphics);
		graphics.setColor(originalColor);
		Color textColor;
		textColor = !this.parentButton.isRollover() && !this.parentButton.isPressed() ? ColumnRefreshable.mainSectionButtonTextColor : ColumnRefreshable.mainSectionButtonRolloverTextColor;
		// The label colour is set during painting, before the children are drawn, so the label
		// matches the current rollover and pressed state.
		this.parentButton.label.setTextColor(textColor);
		super.paintComponent(graphics);
	}
}
