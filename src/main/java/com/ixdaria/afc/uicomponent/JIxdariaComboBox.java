/*
 * A combo box with its own renderer, border, UI and hover listener, installed together during
 * construction. Hover flows from the JIxdariaComboBox$2 listener through onHoverEnter or
 * onHoverExit into setHovered, and the JIxdariaComboBox$1 border reads hovered at paint time. The
 * preferred height is fixed, and an "allowed" flag gates enabling.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

public class JIxdariaComboBox extends JComboBox implements ColumnRefreshable, Selectable {

	protected boolean hovered = false;
	protected boolean allowed = true;
	
	public JIxdariaComboBox() {
		super();
		JIxdariaComboBox.this.setup();
		return;
	}

	private void setup() {
		try {
			setupComponents();
			return;
		}
		catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void setupComponents() {
		setRenderer(new JIxdariaComboBox$IxdariaComboBoxRenderer(this));
		setFont(textFont);
		setBorder(new JIxdariaComboBox$1(this));
		setUI(new restoreOption());
		addMouseListener(new JIxdariaComboBox$2(this));
	}
	
	protected void onHoverEnter(MouseEvent e) {
		JIxdariaComboBox.this.setHovered(true);
	}
	
	protected void onHoverExit(MouseEvent e) {
		JIxdariaComboBox.this.setHovered(false);
	}
	
	/**
	 * Changing hover does not trigger a repaint while the box has focus, since the border already
	 * shows the highlight for focus.
	 */
	protected synchronized void setHovered(boolean val) {
		hovered = val;
		// a focused box is already highlighted, so only repaint otherwise
		if (!isFocusOwner()) {
			repaint();
		}
	}
	
	/**
	 * Subclasses override this to change the preferred height; getPreferredSize keeps the
	 * superclass width.
	 */
	protected int getFixedHeight() {
		return 32;
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension p = super.getPreferredSize();
		p.height = getFixedHeight();
		return p;
	}
	
	public String getDisplayText() {
		Object object;
		
		// An editable box returns the editor's live text, or the editor component's toString when
		// it is not a text component. A non-editable box returns the selected item's toString, or
		// null when nothing is selected.
		if (isEditable) {
			Component c = getEditor().getEditorComponent();
			
			if (c instanceof JTextComponent) {
				return ((JTextComponent) c).getText();
			} else {
				object = c;
			}
		} else {
			object = getSelectedItem();
		}
		
		return ((object != null) ? object.toString() : null);
	}
	
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b && isAllowed());
		return;
	}
	
	public boolean isAllowed() {
		return allowed;
	}
	
	@Override
	public void setAllowed(boolean b) {
		// allowed is set before setEnabled re-runs. setAllowed(true) does not re-enable a box that
		// is currently disabled.
		allowed = b;
		setEnabled(isEnabled());
		return;
	}
}
