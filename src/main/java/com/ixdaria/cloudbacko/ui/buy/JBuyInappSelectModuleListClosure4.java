package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class JBuyInappSelectModuleListClosure4 extends JIxdariaTextField
{
	JBuyInappSelectModuleListClosure4(JBuyInappSelectModuleList _outer)
	{
	}

	/*
	 * If the fields are empty after they clicked on it, set the value to zero.
	 */
	protected final void onFocusLost(FocusEvent e)
	{
		Component c = e.getComponent();
		if (c instanceof JTextField){
			JTextField f = (JTextField)c;
			String s = f.getText();
			if ("".equals(s)){
				f.setText("0");
			}else{
				// Non-numeric or out-of-int-range text becomes 0. Valid numbers are rewritten in
				// canonical form, for example "007" becomes "7".
				int num = 0;
				try{
					num = Integer.parseInt(s);
				}catch(Exception ex){
					// non-numeric text falls back to zero
				}
				f.setText(Integer.toString(num));
			}
		}
		// The field text is normalised before the superclass handles focus loss, so it sees the
		// corrected value.
		super.onFocusLost(e);
	}
}
