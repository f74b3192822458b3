package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TextLabel;

/**
 * GUI component that label used to describe the text fields.
 */
public class NoteLabel extends TextLabel
{
	public NoteLabel()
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
			applyFont();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void applyFont()
	{
		// NOTE_FONT comes from TextLabel; any failure is only printed.
		setFont(NOTE_FONT);
	}
}
