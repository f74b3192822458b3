/*
 * Section button body whose size takes its width from the base maximum size and its height from
 * the owning button.
 */
package com.ixdaria.obc.ui;

import java.awt.Dimension;

public class JMainSectionButton$MainSectionButton extends com.ixdaria.cloudbacko.ui.JMainSectionButton$MainSectionButton {
    final JMainSectionButton outerButton;
	
	protected JMainSectionButton$MainSectionButton(JMainSectionButton button) {
		super(button);
        outerButton = button;
	}

	@Override
	public Dimension getButtonSize() {
		return new Dimension(this.getBaseMaximumSize().width, outerButton.height);
	}
}
