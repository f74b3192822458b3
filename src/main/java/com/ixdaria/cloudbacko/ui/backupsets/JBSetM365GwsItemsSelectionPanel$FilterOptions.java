/*
 * Three filter choices, each holding a display label looked up in ObxResources under a key equal
 * to its constant name, once when the enum is first loaded.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obx.core.ObxResources;

public enum JBSetM365GwsItemsSelectionPanel$FilterOptions {
   SHOW_ALL(ObxResources.resources.getMessage("SHOW_ALL")),
   SELECTED_ONLY(ObxResources.resources.getMessage("SELECTED_ONLY")),
   NO_LONGER_AVAILABLE(ObxResources.resources.getMessage("NO_LONGER_AVAILABLE"));

   private final String option;

   private JBSetM365GwsItemsSelectionPanel$FilterOptions(String option) {
      this.option = option;
   }

   public String getLabel() {
      return this.option;
   }
}
