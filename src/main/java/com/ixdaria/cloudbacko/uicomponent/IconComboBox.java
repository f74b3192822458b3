/*
 * Combo field whose list cells are drawn by an IconListCellRenderer tied to this box.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ComboField;

public class IconComboBox extends ComboField
{

	public IconComboBox() 
	{
		initRenderer();
	}
	
	private void initRenderer()
	{
		this.setRenderer( new IconListCellRenderer( this ) );
	}

	
}
