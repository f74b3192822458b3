/*
 * Combo box listing a fixed range of year items, shared through the static years array; errors
 * while setting the model are printed, not thrown.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;

import javax.swing.DefaultComboBoxModel;

public class JYearComboBox extends JIxdariaComboBox {

  public static ComboItem[] years = ComboItem.range(2008, 2020);

  public JYearComboBox() {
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
    setModel(new DefaultComboBoxModel(years));
  }
}
