/*
 * Extends the cloud exclude filter with a GlobalFilterSettings sub-key, which every constructor
 * path attaches as a fresh default. The getter returns the first attached settings, or a detached
 * default when none exists. getDetails appends that settings' text to the base details. clone and
 * copy start from a blank instance built with a generated ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.List;

public class GwsExcludeFilter extends com.ixdaria.obx.cxp.cloud.GwsExcludeFilter implements GlobalFilterProvider
{
	public GwsExcludeFilter()
	{
		this(null, null, null, null, null, false, false, null);
	}

	public GwsExcludeFilter(String name, String folder, String mimetype, String itemStatus, String owner, boolean invert, boolean matchCase, List<Pattern> patterns)
	{
		// This shorter constructor takes itemStatus before owner and reorders them for the full
		// constructor, which takes owner first. GwsIncludeFilter's shorter constructor keeps owner
		// first.
		this(generateID(), name, folder, mimetype, owner, itemStatus, invert, matchCase, patterns);
	}

	public GwsExcludeFilter(String id, String name, String folder, String mimetype, String owner, String itemStatus, boolean invert, boolean matchCase, List<Pattern> patterns)
	{
		super("com.ixdaria.obx.cxp.obs.GwsExcludeFilter", id, name, folder, mimetype, owner, itemStatus, invert, matchCase, patterns);

		setGlobalFilterSettings(new GlobalFilterSettings());
	}

	@Override
	public GlobalFilterSettings getGlobalFilterSettings()
	{
		List<GlobalFilterSettings> globalFilterSettingsList = getSubKeys(GlobalFilterSettings.class);
		// A detached default is returned when none is attached. Edits to it are not stored unless
		// it is passed to the setter.
		return globalFilterSettingsList.isEmpty() ? new GlobalFilterSettings() : globalFilterSettingsList.get(0);
	}

	public void setGlobalFilterSettings(GlobalFilterSettings globalFilterSettings)
	{
		// Null is ignored, so any existing settings stay attached.
		if (globalFilterSettings == null)
			return;

		setSubKey(globalFilterSettings);
	}

	@Override
	protected String getDetails()
	{
		return super.getDetails() + ", Global Filter Settings = [" + toString(getGlobalFilterSettings()) + "]";
	}

	@Override
	public GwsExcludeFilter clone()
	{
		return (GwsExcludeFilter) clone(new GwsExcludeFilter());
	}

	@Override
	public GwsExcludeFilter copy(IKey key)
	{
		if (key == null)
			return clone();

		if (!(key instanceof GwsExcludeFilter))
			throw new IllegalArgumentException("[GwsExcludeFilter.copy] Incompatible type, GwsExcludeFilter object is required.");

		return copy((GwsExcludeFilter) key);
	}

	public GwsExcludeFilter copy(GwsExcludeFilter gwsExcludeFilter)
	{
		// A null target yields a fresh clone. Otherwise the base copy runs with the target, and
		// that same target is returned.
		if (gwsExcludeFilter == null)
			return clone();

		super.copy(gwsExcludeFilter);
		return gwsExcludeFilter;
	}
}
