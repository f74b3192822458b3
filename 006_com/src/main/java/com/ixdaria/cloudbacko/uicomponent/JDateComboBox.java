/*
 * Combo box whose choices come from the static day options built by IntOption.createRange(1, 31).
 * DefaultComboBoxModel copies that array into each box's model, so a later change to the array
 * does not affect boxes already created.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.IntOption;

import javax.swing.DefaultComboBoxModel;

public class JDateComboBox extends JIxdariaComboBox {
    public static IntOption[] days = IntOption.createRange(1, 31);

    public JDateComboBox() {
        super();
        try {
            this.setModel(new DefaultComboBoxModel<>(days));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
