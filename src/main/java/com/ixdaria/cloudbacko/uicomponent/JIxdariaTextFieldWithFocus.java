/*
 * A text field whose attachFocusListener registers the listener on the wrapped component field
 * rather than on this wrapper itself.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;

import java.awt.event.FocusListener;

public class JIxdariaTextFieldWithFocus extends JIxdariaTextField {
	public JIxdariaTextFieldWithFocus() {
		this(false);
	}

	public JIxdariaTextFieldWithFocus(final boolean isOpaque) {
		super(isOpaque);
	}

	public void attachFocusListener(final FocusListener focusListener) {
		component.addFocusListener(focusListener);
	}
}
