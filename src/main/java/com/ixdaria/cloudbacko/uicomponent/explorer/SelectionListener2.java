/*
 * Callback for selection changes, given either the changed path or file, or a count of selected
 * rows.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public interface SelectionListener2
{
	void onChanged(Object pathOrFile);

	void onChanged(int selectedRows);
}
