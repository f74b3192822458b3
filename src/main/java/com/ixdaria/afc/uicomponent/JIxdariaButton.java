/*
 * A text link turned into a push button: the constructor sets default text, and createComponent
 * supplies the IxdariaButtonLabel that draws it. Mouse callbacks set the inherited rollover and
 * pressed flags and repaint, and the label reads those flags while painting. Several text setters
 * are aliases that all forward to setText2.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class JIxdariaButton extends JIxdariaTextLink {
	/**
	 * label is only stored and returned; setLabel does not change the text that is shown, which
	 * goes through setText2.
	 */
	protected String label;

	public JIxdariaButton() {
		super(false);
		JIxdariaButton.this.setup();
	}
	
	/** Shows the button busy (wait cursor) while the work it started runs, as JTreeChooser.showBusy. */
	public void showBusy() {
		// Only this component's cursor changes, and showIdle must be called to undo it.
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	}

	/** Back to the normal cursor once the work is done. */
	public void showIdle() {
		setCursor(java.awt.Cursor.getDefaultCursor());
	}

	private void setup() {
		try {
			setupComponent();
			return;
			
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void setupComponent() {
		setText2("JIxdariaButton");
	}
	
	@Override
	protected JComponent createComponent() {
	    return new JIxdariaButton$IxdariaButtonLabel(this);
	}
	
	@Override
	protected void onMouseEntered(MouseEvent e) {
		// The flag takes effect only at the next paint, which is why each mouse callback ends with
		// repaint.
		rollover = true;
		repaint();
	}
	
	@Override
	protected void onMouseExited(MouseEvent e) {
	    rollover = false;
	    repaint();
	}
	
	@Override
	protected void onMousePressed(MouseEvent e) {
	    // pressed is cleared on release wherever the pointer is, so the pressed colours last only
	    // while the button is held.
	    pressed = true;
	    repaint();
	}
	
	@Override
	protected void onMouseReleased(MouseEvent e) {
	    pressed = false;
	    repaint();
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
	    this.label = label;
	}

	/** Other names of setText2/getText2 that the screens call. */
	public void setButtonText(String text) {
		setText2(text);
	}

	public String getButtonText() {
		return getText2();
	}

	public void setButtonLabel(String text) {
		setText2(text);
	}

	public void setLabelText(String text) {
		setText2(text);
	}

	public void setDisplayText(String text) {
		setText2(text);
	}

	/**
	 * Overriding setText this way routes all callers, including the superclass, to the inner
	 * component's text.
	 */
	public void setText(String text) {
		setText2(text);
	}
}
