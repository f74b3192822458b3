/*
 * A combo box listing the days built by ComboItem.createRange(1, 31) from the shared static days
 * array. JDatePanel searches that same array to turn a day number into a combo index.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;

import javax.swing.DefaultComboBoxModel;

public class JDateComboBox extends JIxdariaComboBox {

    public static ComboItem[] days = ComboItem.createRange(1, 31);

    public JDateComboBox() {
        super();
        init();
    }

    private void init() {
        try {
            setupComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupComponents() {
        setModel(new DefaultComboBoxModel(days));
    }

}
