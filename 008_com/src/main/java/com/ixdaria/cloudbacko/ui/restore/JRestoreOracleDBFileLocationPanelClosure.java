/*
 * Orders either two JFilePathItem objects or two RestoreLocationRow objects by comparing,
 * case-insensitively, the strings the panel returns from access$000 and access$300. A mixed pair,
 * any other type, or any exception while getting the strings compares as equal, so such elements
 * keep their relative order under a stable sort.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.util.Comparator;

// Orders path items or file entries by their path, ignoring case
class JRestoreOracleDBFileLocationPanelClosure implements Comparator {
   final JRestoreOracleDBFileLocationPanel panel;

   JRestoreOracleDBFileLocationPanelClosure(JRestoreOracleDBFileLocationPanel panel) {
      this.panel = panel;
   }

   @Override
   public int compare(Object obj1, Object obj2) {
      try {
         String str1 = "";
         String str2 = "";
         if (obj1 instanceof JFilePathItem && obj2 instanceof JFilePathItem) {
            str1 = JRestoreOracleDBFileLocationPanel.access$000(this.panel, (JFilePathItem)obj1);
            str2 = JRestoreOracleDBFileLocationPanel.access$000(this.panel, (JFilePathItem)obj2);
         } else {
            // Reached when the pair is not two path items; unless both are rows, the pair is
            // treated as equal.
            if (!(obj1 instanceof RestoreLocationRow) || !(obj2 instanceof RestoreLocationRow)) {
               return 0;
            }

            str1 = JRestoreOracleDBFileLocationPanel.access$300(this.panel, (RestoreLocationRow)obj1);
            str2 = JRestoreOracleDBFileLocationPanel.access$300(this.panel, (RestoreLocationRow)obj2);
         }

         return str1.compareToIgnoreCase(str2);
      } catch (Exception ex) {
         return 0;
      }
   }
}
