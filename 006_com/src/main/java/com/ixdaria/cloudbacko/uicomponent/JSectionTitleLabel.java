/*
 * Text label preset to the section title font; a failure while setting it is only printed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JSectionTitleLabel extends JIxdariaTextLabel {
	public JSectionTitleLabel() {
		super();
		
		try {
			this.setFont(sectionTitleFont);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
