package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.YearOption;
import com.ixdaria.backup.cmd.ComboField;

import javax.swing.DefaultComboBoxModel;
import java.util.Calendar;

/** 
 * UI component for handling dropdown list picking year value.
 * 
 */
public class YearComboBox extends ComboField
{
    // ==================================================>> Static Variables <<====================================================
	public static YearOption[] years = YearOption.range(2008, Calendar.getInstance().get(Calendar.YEAR));
	
    // ===============================================>> Constructor and Initialization <<=========================================
	public YearComboBox()
	{
		// Uses the shared static years array.
		init();
	}
	
	/**
	 * Initialize UI.
	 */
	private void init()
	{
		try
		{
			initModel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initModel()
	{
		// The range from 2008 to the current year comes from YearOption.range; years outside it cannot be
		// picked.
		setModel(new DefaultComboBoxModel<YearOption>(years));
	}
}
