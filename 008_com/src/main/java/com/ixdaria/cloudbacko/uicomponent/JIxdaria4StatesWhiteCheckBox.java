package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

/**
 * Four-state check box that draws its own CheckBoxIcon; the wrapped component is assumed to be a
 * JIxdariaTextLabel.
 */
public class JIxdaria4StatesWhiteCheckBox extends JIxdaria4StatesCheckBox {

	public JIxdaria4StatesWhiteCheckBox() {
		init();
	}

	private void init() {
		try {
			buildComponent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildComponent() {
		setComponentName("JAhsay4StatesWhiteCheckBox");
		CheckBoxIcon icon = new CheckBoxIcon(this);
		((JIxdariaTextLabel) component).setIcon(icon);
		((JIxdariaTextLabel) component).setDisabledIcon(icon);
		((JIxdariaTextLabel) component).setFont(textFont);
		((JIxdariaTextLabel) component).setIconTextGap(5);
	}

	public boolean isChecked() {
		return checked;
	}
}
