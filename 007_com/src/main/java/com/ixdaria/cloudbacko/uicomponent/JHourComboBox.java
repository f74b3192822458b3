/*
 * Combo box of hours: the shared 0 to 23 options, or a 1 to 12 range in 12-hour mode, with setHour
 * mapping a 24-hour value onto the options shown.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ComboOption;

import javax.swing.DefaultComboBoxModel;

public class JHourComboBox extends JIxdariaComboBox
{
	public static ComboOption[] hours = ComboOption.createRange(0, 23);
	
	private boolean use24Hour = true;

	private ComboOption[] items;

	public JHourComboBox()
	{
		init();
	}

	public JHourComboBox(boolean use24Hour)
	{
		this.use24Hour = use24Hour;
		
		init();
	}

	private void init()
	{
		try
		{
			populateHours();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void populateHours()
	{
		items = hours;
		if(!use24Hour)
		{
			items = ComboOption.createRange(1, 12);
		}

		this.setModel(new DefaultComboBoxModel(items));
	}

	public void setHour(int hour)
	{
		int index = hour;
		if(!use24Hour)
		{			
			// 0 and 24 both will match to 12.
			if(index == 0)
			{
				index = 12;
			}
			// HOUR 13 to 23 will be minused by 12 to get 1 to 11
			else if(index > 12)
			{			
				index -= 12;
			}
			// 1 to 12 does not need to change			
		}		
		
		// A value with no matching option selects the first entry; for example 30 in 24-hour mode,
		// or 30 mapped to 18 in 12-hour mode.
		index = ComboOption.indexOf(items, index);		
		if(index < 0)
		{
			index = 0;
		}

		this.setSelectedIndex(index);
	}

	public int getHour()
	{
		Object obj = this.getSelectedItem();
		// Returns -1 when the selection is not a ComboOption, for example when nothing is
		// selected.
		return obj instanceof ComboOption ? ((ComboOption) obj).getValue() : -1;
	}
}
