/*
 * Combo box listing the twelve months, each a ComboItem whose value is the month number "1" to
 * "12" and whose label is a short name.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ComboItem;

import javax.swing.DefaultComboBoxModel;

public class JMonthComboBox extends JIxdariaComboBox
{

    public JMonthComboBox()
    {
        try
        {
            setModel(new DefaultComboBoxModel<Object>(months));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Public, static and mutable, this one array backs the model of every instance.
     */
    public static ComboItem months[] = {
        new ComboItem("1", "Jan"), new ComboItem("2", "Feb"), new ComboItem("3", "Mar"), new ComboItem("4", "Apr"), new ComboItem("5", "May"), new ComboItem("6", "Jun"), new ComboItem("7", "Jul"), new ComboItem("8", "Aug"), new ComboItem("9", "Sept"), new ComboItem("10", "Oct"), 
        new ComboItem("11", "Nov"), new ComboItem("12", "Dec")
    };

}
