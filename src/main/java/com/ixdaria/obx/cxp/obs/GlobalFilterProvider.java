/*
 * Supplies global filter settings to whoever holds an implementing object.
 */
package com.ixdaria.obx.cxp.obs;

public interface GlobalFilterProvider
{
	public GlobalFilterSettings getGlobalFilterSettings();
}
