package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;

/**
 * A text field whose value must be one of its options (the monthly schedule's occurrence and
 * criteria); the notes are shown below the options.
 */
public class ChoiceField extends StringField
{
	public ChoiceField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, OptionItem[] options, String[] notes)
	{
		super(name, label, visible, readOnly, descriptions, options, notes, false);
	}
}
