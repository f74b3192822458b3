/*
 * Section button that supplies this package's inner component, which takes its height from this
 * button.
 */
package com.ixdaria.obc.ui;

import javax.swing.JComponent;

public class JMainSectionButton extends com.ixdaria.cloudbacko.ui.JMainSectionButton {
	@Override
	protected JComponent createComponent() { // createButtonComponent = the built base's createComponent
		return new JMainSectionButton$MainSectionButton(this);
	}
}
