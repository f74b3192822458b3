/*
 * Shows an add icon button at 32 or 100 pixels, picking the image and the inherited width and
 * height once, at construction, from the size string.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JAddButton extends JIxdariaIconButton {	
	protected static final Icon add_32Icon  = new ImageIcon(JAddButton.class.getResource("/images/lnf/btn_add_32.png"));
	protected static final Icon add_100Icon = new ImageIcon(JAddButton.class.getResource("/images/lnf/btn_add_100.png"));
	
	private String iconSize = "SMALL_ICON";
	
	public JAddButton() {
		super();
		initIcon();
	}
	
	public JAddButton(String iconSize) {
		super();
		this.iconSize = iconSize;
		initIcon();
	}
	
	private void initIcon() {
		try {		
			// Only the exact string LARGE_ICON selects the 100-pixel image; any other value,
			// including null, falls back to 32 pixels.
			if ("LARGE_ICON".equals(iconSize)) {
				width = 100;
				height = 100;
				setIcon2(add_100Icon);
			}
			else {
				width = 32;
				height = 32;
				setIcon2(add_32Icon);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
