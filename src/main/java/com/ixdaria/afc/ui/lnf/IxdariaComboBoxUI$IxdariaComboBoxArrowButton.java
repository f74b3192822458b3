/*
 * Combo box arrow button pointing SOUTH; the superclass constructor installs an ArrowButtonBorder,
 * and this constructor then replaces it with a ComboArrowButtonBorder built with the same four
 * numbers.
 */
package com.ixdaria.afc.ui.lnf;

public class IxdariaComboBoxUI$IxdariaComboBoxArrowButton extends IxdariaArrowButton {

	private final IxdariaComboBoxUI ui;
	
	
    public IxdariaComboBoxUI$IxdariaComboBoxArrowButton(IxdariaComboBoxUI ui)
    {
        super(SOUTH);
        this.ui = ui;

        try
		{
        	initComponent();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }


    private void initComponent()
    {
        setBorder(new ComboArrowButtonBorder(this, 2, 2, 2, 2));
    }

    
}
