/*
 * Orders group sections by title without regard to case, so "beta" sorts after "Alpha" because
 * "alpha" is less than "beta".
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.util.Comparator;

class JRestoreOffice365NewOptionPanelClosure12 implements Comparator<GroupSection> {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure12(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public int compare(GroupSection o1, GroupSection o2) {
      if(o1 != null && o2 != null) {
         String title1 = o1.getTitle();
         String title2 = o2.getTitle();
         return title1.toLowerCase().compareTo(title2.toLowerCase());
      } else {
         // A null section on either side makes the pair compare as equal.
         return 0;
      }
   }
}
