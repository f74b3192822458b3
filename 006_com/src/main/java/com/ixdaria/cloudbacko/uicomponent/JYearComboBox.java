/*
 * Combo box listing year options built by IntOption.range; the public static array is shared by
 * every instance, so all of them draw items from one list.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.IntOption;

import javax.swing.DefaultComboBoxModel;

public class JYearComboBox extends JIxdariaComboBox {
	public static IntOption[] years = IntOption.range(2008, 2020);
	
	public JYearComboBox() {
		super();
		
		try {
			this.setModel(new DefaultComboBoxModel(years));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
