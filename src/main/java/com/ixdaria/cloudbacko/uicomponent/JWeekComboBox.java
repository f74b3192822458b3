/*
 * Combo box of the seven week days, Sunday first, where each item's two constructor arguments are
 * the same English day name. The array is static, so every instance's model is built over one
 * shared array.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ComboItem;

import javax.swing.DefaultComboBoxModel;

public class JWeekComboBox extends JIxdariaComboBox {
	private static ComboItem[] weekDays ={
	        new ComboItem("Sunday", "Sunday"),
	        new ComboItem("Monday", "Monday"),
	        new ComboItem("Tuesday", "Tuesday"),
	        new ComboItem("Wednesday", "Wednesday"),
	        new ComboItem("Thursday", "Thursday"),
	        new ComboItem("Friday", "Friday"),
	        new ComboItem("Saturday", "Saturday")
	};
	
	public JWeekComboBox() {
		super();
		
		try {
			
			this.setModel(new DefaultComboBoxModel(weekDays));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
