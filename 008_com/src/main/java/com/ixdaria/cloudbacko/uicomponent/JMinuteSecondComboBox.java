/*
 * A combo box whose model holds the shared ComboItem.range(0, 59) items, so callers select and
 * read by integer value instead of by index.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;

import javax.swing.DefaultComboBoxModel;

public class JMinuteSecondComboBox extends JIxdariaComboBox
{
	/**
	 * Static and public, so one array backs every instance's model.
	 */
	public static ComboItem items[] = ComboItem.range(0, 59) ;
	
	public JMinuteSecondComboBox()
	{
		super() ;
		initialize() ;
	}
	
	private void initialize()
	{
		try
		{
			populateModel() ;
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
		}
	}
	
	private void populateModel()
	{
		setModel(new DefaultComboBoxModel<ComboItem>(items)) ;
	}
	
	public void selectValue(int value)
	{
		int index = ComboItem.indexOf(items, value) ;
		// A value that is not found selects the first item instead of clearing the selection.
		if(index < 0) index = 0 ;
		setSelectedIndex(index) ; 
	}
	
	public int getSelectedValue()
	{
		Object selectedItem = getSelectedItem() ;
		// Returns -1 when nothing is selected, since getSelectedItem then gives null.
		if(!(selectedItem instanceof ComboItem))
			return -1 ;
		return ((ComboItem)selectedItem).getValue() ;
	}
}
