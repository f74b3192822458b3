/*
 * Orders result entries by name without regard to case, by comparing the lowercased names.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.util.Comparator;

class JRestoreOffice365NewOptionPanelClosure11 implements Comparator<ResultEntry> {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure11(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public int compare(ResultEntry o1, ResultEntry o2) {
      if(o1 != null && o2 != null) {
         String username1 = o1.getName();
         String username2 = o2.getName();
         return username1.toLowerCase().compareTo(username2.toLowerCase());
      } else {
         // If either entry is null, the pair counts as equal and 0 is returned.
         return 0;
      }
   }
}
