package com.ixdaria.obx.core.backup.hotUpload;

/**
 * Method <code>hasDeselectFilter</code> checks whether the filter has any deselect criteria specified.
 */
public interface DeselectFilter
{
	/**
	 * Returns true when the path is excluded, and nextItem then skips it.
	 */
	public boolean isDeselected(String aPath);

	public boolean hasDeselectFilter();
}
