/*
 * Combo box listing the seven weekdays, Sunday first. The entries come from a shared static array
 * of option items whose value and label are both the English day name.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.backup.cmd.ComboField;

import javax.swing.DefaultComboBoxModel;

/** 
 * UI component for handling dropdown list picking weekday value.
 * 
 */
public class WeekdayComboBox extends ComboField
{
    // ==================================================>> Static Variables <<====================================================
	public static OptionItem[] weekdays = new OptionItem[]
    {
    	new OptionItem("Sunday", "Sunday"),
    	new OptionItem("Monday", "Monday"),
    	new OptionItem("Tuesday", "Tuesday"),
    	new OptionItem("Wednesday", "Wednesday"),
    	new OptionItem("Thursday", "Thursday"),
    	new OptionItem("Friday", "Friday"),
    	new OptionItem("Saturday", "Saturday"),
    };

    // ===============================================>> Constructor and Initialization <<=========================================
	public WeekdayComboBox()
	{
		init();
	}
	
	/**
	 * Initialize UI.
	 */
	private void init()
	{
		try
		{
			// A failure here is printed and the combo box is left without this model.
			initModel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initModel()
	{
		// DefaultComboBoxModel copies the array references into its own list and selects the first
		// item, so each new box starts on Sunday while all boxes share the same OptionItem
		// objects.
		setModel(new DefaultComboBoxModel<OptionItem>(weekdays));
	}
}
