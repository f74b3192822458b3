package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Two sort orders, alphabetical or by group; the constants carry no data.
 */
public enum JBSetM365GwsItemsSelectionPanel$SortingState {
   SORT_BY_ALPHABETICAL,
   SORT_BY_GROUP
}
