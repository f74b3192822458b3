/*
 * Resource bundle that holds one localizable message under a key generated by nextSeq(). Every
 * bundle instance returns the same shared static contents table.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.BaseResourceBundle;

import java.util.Locale;

public class SystemStateRes extends BaseResourceBundle
{
	public static final String MESSAGE_KEY = nextSeq();

	static final Object[][] contents = {
	// LOCALIZE THIS
			{ MESSAGE_KEY, "System State Backup is only supported on Windows XP/2000/2003" },

	// END OF MATERIAL TO LOCALIZE
	};

	@Override
	public Object[][] getContents()
	{
		return contents;
	}

	public SystemStateRes()
	{
		super();
	}

	public SystemStateRes(Locale locale)
	{
		super(locale);
	}
}
