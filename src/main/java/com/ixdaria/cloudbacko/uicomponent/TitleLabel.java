package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TextLabel;

/**
 * GUI component that label used to describe the text fields.
 */
public class TitleLabel extends TextLabel
{
	public TitleLabel()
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
			applyTitleFont();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void applyTitleFont()
	{
		// TITLE_FONT is inherited from TextLabel; failures are logged, not thrown.
		setFont(TITLE_FONT);
	}
}
