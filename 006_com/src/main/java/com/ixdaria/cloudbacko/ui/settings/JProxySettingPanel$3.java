/*
 * Filters keys typed into a text field so only digits are accepted and the text stops growing at
 * five characters, while the listed control keys are never consumed.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class JProxySettingPanel$3 extends KeyAdapter {
   JProxySettingPanel$3(JProxySettingPanel panel) {
   }

   public final void keyTyped(KeyEvent e) {
      char c;
      // backspace, escape, delete and tab pass through unchanged
      if((c = e.getKeyChar()) != 8 && c != 27 && c != 127 && c != 9) {
         if(!Character.isDigit(c)) {
            e.consume();
         }

         // a port has at most 5 digits
         Component component;
         // The length is read before the typed character is inserted, so a field holding four
         // characters accepts a fifth digit but rejects a sixth, even when text is selected for
         // replacement.
         if((component = e.getComponent()) instanceof JTextField) {
            JTextField textField;
            int length = (textField = (JTextField)component).getText().length();
            if(length == 5) {
               e.consume();
            }
         }

      }
   }
}
