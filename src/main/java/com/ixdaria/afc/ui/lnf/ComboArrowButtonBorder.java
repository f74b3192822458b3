package com.ixdaria.afc.ui.lnf;

/** The border of a combo box's arrow button: as ArrowButtonBorder. */
public class ComboArrowButtonBorder extends ArrowButtonBorder
{
	public ComboArrowButtonBorder(IxdariaComboBoxUI$IxdariaComboBoxArrowButton owner, int top, int left, int bottom, int right)
	{
		super(owner, top, left, bottom, right);
	}
}
