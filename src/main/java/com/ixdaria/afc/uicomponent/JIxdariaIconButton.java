/*
 * A fixed-size icon button built on JIxdariaBasicComponent. createComponent supplies the inner
 * JButton that draws the icon and fires actions, and init attaches the action listener from
 * createActionListener. No mouse listener is installed. The icon, tooltip and enabled setters
 * forward to the inner button.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public class JIxdariaIconButton extends JIxdariaBasicComponent {
	protected int height;
	protected int width;
	
	public JIxdariaIconButton() {
		// The default is a 24 by 24 square; the single-argument constructor uses its size for both
		// width and height.
		this(24);
		return;
	}
	
	public JIxdariaIconButton(int size) {
		this(size, size);
		return;
	}
	
	public JIxdariaIconButton(int width, int height) {
		super();
		// The inner button reads these fields at each size query and does not copy them.
		this.width = width;
		this.height = height;
		init();
	}
	
	private void init() {
		try {
			setupListener();
			return;
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void setupListener() {
		// The listener is attached only when createActionListener returns non-null and component
		// is the inner button type; a subclass that returns null gets no action listener.
		ActionListener newListener = createActionListener();
		if (newListener != null && component instanceof JIxdariaIconButton$IxdariaIconButton) {
			((JIxdariaIconButton$IxdariaIconButton) component).addActionListener(newListener);
		}
	}
	
	protected ActionListener createActionListener() {
		return new MonthOptions(this);
	}
	
	/**
	 * This hook does nothing here, and subclasses may override it.
	 */
	protected void onAction(ActionEvent e) {
	}
	
	@Override
	protected JComponent createComponent() {
		return new JIxdariaIconButton$IxdariaIconButton(this);
	}
	
	// no mouse listener is installed for this component
	@Override
	protected MouseListener createMouseListener() {
		return null;
	}
	
	/**
	 * This cast and the ones below assume component is the inner button, so overriding
	 * createComponent with another type makes them throw ClassCastException.
	 */
	public void setIcon2(Icon icon) {
		((JIxdariaIconButton$IxdariaIconButton) component).setIcon(icon);
	}

	public void setDisabledIcon2(Icon icon) {
		((JIxdariaIconButton$IxdariaIconButton) component).setDisabledIcon(icon);
	}

	public void setPressedIcon2(Icon icon) {
		((JIxdariaIconButton$IxdariaIconButton) component).setPressedIcon(icon);
	}

	public void setRolloverIcon2(Icon icon) {
		((JIxdariaIconButton$IxdariaIconButton) component).setRolloverIcon(icon);
	}

	@Override
	public void setToolTipText(String toolTipText) {
		((JIxdariaIconButton$IxdariaIconButton) component).setToolTipText(toolTipText);
	}

	@Override
	public void setEnabled(boolean w) {
		// This component takes the requested value, but the inner button is enabled only when the
		// value and isAllowed() are both true, and its paint checks both components.
		super.setEnabled(w);
		((JIxdariaIconButton$IxdariaIconButton) component).setEnabled(w && isAllowed());
		return;
	}
}
