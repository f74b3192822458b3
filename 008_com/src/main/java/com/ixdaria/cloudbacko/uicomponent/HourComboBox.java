/*
 * Combo box of hour numbers: 0 to 23 by default, or 1 to 12 when built with is24Hour false.
 * setHour takes a 24-hour value and maps it onto the shown range, and getHour returns the selected
 * item's own value.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.NumberItem;
import com.ixdaria.backup.cmd.ComboField;

import javax.swing.DefaultComboBoxModel;

public class HourComboBox extends ComboField
{
	/**
	 * Shared by every 24-hour box; each 12-hour box builds its own range in loadItems.
	 */
	public static NumberItem[] hourItems = NumberItem.createRange( 0, 23 ); // default to 24 hr
	
	private boolean is24Hour = true;

	// items shown by this instance
	private NumberItem[] items = hourItems;

	public HourComboBox()
	{
		// 24 hr is the default
		initialize();
	}
	
	public HourComboBox( boolean is24Hour )
	{
		this.is24Hour = is24Hour;
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			loadItems();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private void loadItems()
	{
		if( !is24Hour )
		{
			items = NumberItem.createRange( 1, 12 );
		}

		DefaultComboBoxModel<NumberItem> model = new DefaultComboBoxModel<NumberItem>( items );
		this.setModel( model );
	}


	// set time in 24hr
	public void setHour( int hour )
	{
		int selectedHr = hour;
		if( !is24Hour )
		{
			// In 12-hour mode 0 maps to 12 and 13 to 23 drop by 12, so 15 selects 3 and 12 stays
			// 12.
			if( selectedHr == 0 )
			{
				selectedHr = 12;
			}
			else if( selectedHr > 12 )
			{
				selectedHr -= 12;
			}
		}
		
		int selectedIndex = NumberItem.indexOf( items, selectedHr );
		// An hour missing from the list, such as 30 in 24-hour mode, selects the first item.
		if( selectedIndex < 0 ) selectedIndex = 0;
		this.setSelectedIndex( selectedIndex );
	}

	// get time in 24hr
	public int getHour()
	{
		Object selectedItem = this.getSelectedItem();
		if( selectedItem instanceof NumberItem )
		{
			int selectedHour = ((NumberItem)selectedItem).getValue();
			return selectedHour;
		}
		
		return -1; // not selected
	}


}
