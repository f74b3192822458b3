/*
 * Combo box whose items are the shared IntOption array from IntOption.createRange(0, 59);
 * setSelectedValue maps a number to its item, and getSelectedValue maps the item back.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.IntOption;

import javax.swing.DefaultComboBoxModel;

public class JMinuteSecondComboBox extends JIxdariaComboBox
{

    public JMinuteSecondComboBox()
    {
        try
        {
            setModel(new DefaultComboBoxModel<Object>(values));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void setSelectedValue(int value)
    {
        int i = IntOption.indexOf(values, value);
        // A value not in the list, such as 75, selects the first item instead.
        if(i < 0)
            i = 0;
        setSelectedIndex(i);
    }

    public final int getSelectedValue()
    {
        Object o = getSelectedItem();
        // -1 means that no IntOption item is selected.
        if(o instanceof IntOption)
            return ((IntOption)o).getValue();
        else
            return -1;
    }

    private static IntOption values[] = IntOption.createRange(0, 59);

}
