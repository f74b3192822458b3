/*
 * Text label for the main screen's version, set up with the version font, text colour and
 * background colour. It is opaque so the background colour is painted; any setup error is printed
 * rather than thrown.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import javax.swing.BorderFactory;

public class JMainVersionLabel extends JIxdariaTextLabel implements RestorePanel {
	public JMainVersionLabel() {
		this.setup();
	}

	private void setup() {
		try {
			this.configure();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void configure() {
		this.setBackground(mainVersionBgColor);
		this.setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 5));
		this.setFont(mainVersionFont);
		this.setForeground(mainVersionTextColor);
		this.setOpaque(true);
	}
}
