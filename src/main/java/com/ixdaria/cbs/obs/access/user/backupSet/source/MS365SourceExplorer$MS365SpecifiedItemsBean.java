/*
 * Microsoft 365 items bean with no state of its own: it hands two tree beans, a label and selected
 * and deselected source strings to its base class.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

public class MS365SourceExplorer$MS365SpecifiedItemsBean extends M365GwsSourceExplorer.SpecifiedItemsBean {
   public MS365SourceExplorer$MS365SpecifiedItemsBean() {
      this(new M365GwsSourceExplorer.SourceTreeBean(), new M365GwsSourceExplorer.SourceTreeBean(), "", "", "");
   }

   public MS365SourceExplorer$MS365SpecifiedItemsBean(M365GwsSourceExplorer.SourceTreeBean treeBean, M365GwsSourceExplorer.SourceTreeBean usersTreeBean, String sourceLabel, String selectedSources, String deselectedSources) {
      super(treeBean, usersTreeBean, sourceLabel, selectedSources, deselectedSources);
   }

   @Override
   public MS365SourceExplorer$MS365SpecifiedItemsBean clone() {
      // Cloning fills a new default instance through the base clone, so the copy keeps this type.
      return this.clone(new MS365SourceExplorer$MS365SpecifiedItemsBean());
   }

   public MS365SourceExplorer$MS365SpecifiedItemsBean clone(MS365SourceExplorer$MS365SpecifiedItemsBean bean) {
      super.clone(bean);
      return bean;
   }
}
