/*
 * Text label preset to the subtitle font, printing any exception instead of throwing it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JSubTitleLabel extends JIxdariaTextLabel {
	public JSubTitleLabel() {
		super();
		
		try {
			this.setFont(subTitleFont);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
