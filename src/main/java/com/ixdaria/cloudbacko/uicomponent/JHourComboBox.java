/*
 * Combo box for picking an hour, listing 0 to 23 in 24-hour mode or 1 to 12 in 12-hour mode.
 * setHour maps a 24-hour value onto the list, and getHour reads back the selected item's value
 * with no AM or PM kept.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;

import javax.swing.DefaultComboBoxModel;

public class JHourComboBox extends JIxdariaComboBox {
	/**
	 * Static and shared: the 0..23 list used by 24-hour instances; 12-hour instances keep their
	 * own 1..12 list.
	 */
	public static ComboItem[] hours	= ComboItem.range( 0, 23 );
	
	private boolean twentyFourHour		= true;
	
	private ComboItem[] items;
	
	
	public JHourComboBox() {
		setupComponents();
	}


	public JHourComboBox( boolean flag ) {
		twentyFourHour = flag;
		setupComponents();
	}

	
	private void setupComponents() {
		try {
				populateModel();
		} catch ( Exception e ) {
		    e.printStackTrace();
		}		
	}
	
	private void populateModel() {
		items	= hours;
		if ( !twentyFourHour ) {
			items	= ComboItem.range( 1, 12 );
		}
		
		setModel( new DefaultComboBoxModel( items ) );		
	}
	
	
	/**
	 * In 12-hour mode 0 becomes 12 and values from 13 to 23 drop by 12, so 15 selects 3; a value
	 * still missing from the list selects the first entry.
	 */
	public void setHour( int hour ) {
		if ( !twentyFourHour ) {
			if ( hour == 0 )
				hour = 12;
			else if ( hour > 12 )
				hour -= 12;
		}
		int index		= ComboItem.indexOf( items, hour );
		
		if ( index < 0 )
			index		= 0;
		
		setSelectedIndex( index );
	}


	public int getHour() {
		Object obj	= getSelectedItem();
		if ( obj instanceof ComboItem )
			return ( ( ComboItem )obj ).getValue();
		// Returned when the selection is not a ComboItem, such as when nothing is selected.
		return - 1;
	}
	
}
