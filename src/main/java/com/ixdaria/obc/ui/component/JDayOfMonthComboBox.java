/*
 * Combo box of days of the month, 1 to 31, plus a final entry with value 32 labelled as the last
 * day. Callers read and write the choice as an int through getSelectedDay and setSelectedDay.
 * These work on the model built in the constructor.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.Messages;

import javax.swing.DefaultComboBoxModel;

public class JDayOfMonthComboBox extends JIxdariaComboBox
{
	/**
	 * 32 is the value that stands for the month's last day, so it cannot be confused with a real
	 * day number.
	 */
	IntOption[] dayOptions = {
	                           new IntOption( 1 ), new IntOption( 2 ), new IntOption( 3 ), new IntOption( 4 ),
																					new IntOption( 5 ), new IntOption( 6 ), new IntOption( 7 ), new IntOption( 8 ),
																					new IntOption( 9 ), new IntOption( 10 ), new IntOption( 11 ), new IntOption( 12 ),
																					new IntOption( 13 ), new IntOption( 14 ), new IntOption( 15 ), new IntOption( 16 ),
																					new IntOption( 17 ), new IntOption( 18 ), new IntOption( 19 ), new IntOption( 20 ),
																					new IntOption( 21 ), new IntOption( 22 ), new IntOption( 23 ), new IntOption( 24 ),
																					new IntOption( 25 ), new IntOption( 26 ), new IntOption( 27 ), new IntOption( 28 ),
																					new IntOption( 29 ), new IntOption( 30 ), new IntOption( 31 ),
																					new IntOption( 32, Messages.messages.getMessage( "LAST" ) ) };

	DefaultComboBoxModel model;

	public JDayOfMonthComboBox()
	{
		try
		{
			configureComponents();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void configureComponents()
	{
		model = new DefaultComboBoxModel( dayOptions );
		this.setModel( model );
	}

	public int init()
	{
		// Reads from the stored model, so it reflects this class's options as long as setModel has
		// not been called again.
		Object selectedObj = model.getSelectedItem();
		if ( selectedObj instanceof IntOption )
		{
			return ( (IntOption)selectedObj ).getValue();
		}
		else
		{
			return 0;
		}

	}
	
	/**
	 * The selected day, 32 for the month's last day, 0 when none is selected (as {@link #init()}).
	 */
	public int getSelectedDay()
	{
		return init();
	}

	public void setSelectedDay( int aDay )
	{
		// model stays null if configureComponents failed, and the call then does nothing.
		if ( model == null )
		{
			return;
		}
		int modelSize = model.getSize();
		if ( modelSize <= 0 )
		{
			return;
		}
		// Copies the model into an array so that IntOption.indexOf can search it; any element that
		// is not an IntOption is replaced by a placeholder with value 1.
		IntOption[] intOptions = new IntOption[modelSize];
		// Populate the array
		for ( int i = 0; i < modelSize; i++ )
		{
			Object elementAt = model.getElementAt( i );
			if ( elementAt instanceof IntOption )
			{
				intOptions[i] = (IntOption)elementAt;
			}
			else
			{
				intOptions[i] = new IntOption( 1 );
			}
		}
		// Example: 32 finds the last entry at index 31; an unmatched value such as 40 falls back
		// to index 0, which is day 1.
		int index = IntOption.indexOf( intOptions, aDay );
		if ( index == -1 )
		{
			index = 0;
		}
		setSelectedIndex( index );
	}
}
