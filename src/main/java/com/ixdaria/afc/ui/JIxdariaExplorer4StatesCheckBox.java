/*
 * Shows one of four checkbox images in a label, chosen by an integer state: 0 white unchecked, 1
 * white checked, 2 gray unchecked, 3 gray checked. setState swaps the icon and records the state.
 * The label starts unchecked, centered both ways, with a fixed preferred height.
 */
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class JIxdariaExplorer4StatesCheckBox extends JLabel {
	
	protected Icon UncheckedIcon = new IconFactory(this, JIxdariaExplorer4StatesCheckBox.class.getResource("/images/lnf/chkbox_whiteUnselected.gif"));
	protected Icon CheckedIcon = new IconFactory(this, JIxdariaExplorer4StatesCheckBox.class.getResource("/images/lnf/chkbox_whiteSelected.gif"));
	protected Icon GUncheckedIcon = new IconFactory(this, JIxdariaExplorer4StatesCheckBox.class.getResource("/images/lnf/chkbox_grayUnselected.gif"));
	protected Icon GCheckedIcon = new IconFactory(this, JIxdariaExplorer4StatesCheckBox.class.getResource("/images/lnf/chkbox_graySelected.gif"));
	
	protected Color borderColor = UIManager.getColor("CheckBox.darkShadow");
	protected Color disabledBorderColor = UIManager.getColor("CheckBox.shadow");
	
	private int preferredHeight = 19;
	
	private int state = 0;
	protected boolean enabled = true;
	
	public JIxdariaExplorer4StatesCheckBox() {
		this.setIcon(UncheckedIcon);
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVerticalAlignment(SwingConstants.CENTER);
	}
	
	public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // A negative preferredHeight keeps the height the label computes for itself. Otherwise
        // only the height is replaced, so the width still follows the icon and text.
        if (preferredHeight < 0) {
        	return size;
        } else {
        	size.height = preferredHeight;
        	return size;
        }
	}
	
	/**
	 * Only records the flag; JLabel's own enabled state is not changed here.
	 */
	public void setEnabled(boolean b) {
		this.enabled = b;
	}
	
	// ****************************************************************************
    // setState to modify checkbox state
    // ****************************************************************************
    public final void setState(int newState) {
        if (state == newState) {
        	return;
        }
        int stateToSet = newState;
        // Values outside 0 to 3 fall back to 0, so setState(7) shows the white unchecked image and
        // stores 0. The equality test above compares the raw value, so that call still runs when
        // the state is already 0.
        if (newState < 0 || 3 < newState) {
        	stateToSet = 0;
        }
        switch (stateToSet) {
        	case 0 : this.setIcon(UncheckedIcon); break;
        	case 1 : this.setIcon(CheckedIcon); break;
        	case 2 : this.setIcon(GUncheckedIcon); break;
        	case 3 : this.setIcon(GCheckedIcon); break;
        }
        state = stateToSet;
    }

}
