/*
 * Button component for a main section that holds its size, background colour, icons and label. Its
 * Swing view is a MainSectionButton created by createComponent. The colour and icon setters store
 * the value and repaint only once that view exists; otherwise the value is used at the first
 * paint.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaBasicComponent;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

public class JMainSectionButton extends JIxdariaBasicComponent implements ColumnRefreshable {
	/**
	 * Both sizes start at 200; only width has a setter here, and a new width takes effect on the
	 * next layout.
	 */
	public int height = 200;
	protected int width = 200;
	protected Color sectionColor;
	protected Icon sectionIcon;
	protected Icon sectionPressedIcon;
	protected JIxdariaTextLabel label;

	public JMainSectionButton() {
		// Black is the background until a section colour is set.
		this.sectionColor = Color.BLACK;
	}

	@Override
	protected JComponent createComponent() {
		return new JMainSectionButton$MainSectionButton(this);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setSectionColor(Color sectionColor) {
		this.sectionColor = sectionColor;
		if (this.component != null) {
			this.component.repaint();
		}

	}

	public void setSectionIcon(Icon sectionIcon) {
		this.sectionIcon = sectionIcon;
		if (this.component != null) {
			this.component.repaint();
		}

	}

	public void setSectionPressedIcon(Icon sectionPressedIcon) {
		this.sectionPressedIcon = sectionPressedIcon;
		if (this.component != null) {
			this.component.repaint();
		}

	}

	/**
	 * Text set before the view creates the label is dropped, not stored for later.
	 */
	public void setLabelText(String text) {
		if (this.label != null) {
			this.label.setText(text);
		}

	}

	@Override
	protected void onMouseClicked(MouseEvent event) {
		super.onMouseClicked(event);
		// Focus is requested after the base click handling.
		this.requestFocus();
	}
}
