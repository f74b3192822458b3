package com.ixdaria.cloudbacko.uicomponent;

import java.util.ArrayList;

/**
 * Written for this build (in no copy): what JBSetTable tells its report panel (setSelectionListener).
 * The table fires onFiltersChanged when a header filter combo box changes: the selected keys of the
 * boxes in column order 0, 1, 3 ("ALL" = no filter) and the column whose box changed.
 */
public interface TableListener
{
	void onFiltersChanged(ArrayList<String> filters, int columnIndex);
}
