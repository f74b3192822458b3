package com.ixdaria.afc.uicomponent;

import java.awt.Component;
import java.awt.Insets;

/**
 * The border of JIxdariaTextField's inner field: the line of FieldBorder, which follows the owner's
 * rollover and the field's focus, with the text padding inside it (2 pixels above and below, 5 to
 * the sides), so the text area of the 32 pixel field is 32 - 3 - 3 = 26 pixels high.
 */
public class TextFieldBorder extends FieldBorder
{
	public TextFieldBorder(JIxdariaTextField owner)
	{
		super(owner);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(3, 6, 3, 6);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(3, 6, 3, 6);
		return insets;
	}
}
