/*
 * Extends the cloud include filter with a GlobalFilterSettings sub-key, which every constructor
 * path attaches as a fresh default. The getter returns the first attached settings, or a detached
 * default when none exists. getDetails appends that settings' text to the base details. clone and
 * copy start from a blank instance built with a generated ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.List;

public class GwsIncludeFilter extends com.ixdaria.obx.cxp.cloud.GwsIncludeFilter implements GlobalFilterProvider
{
	public GwsIncludeFilter()
	{
		// All criteria start null, with invert and matchCase off. The next constructor supplies a
		// generated ID.
		this(null, null, null, null, null, false, false, null);
	}

	public GwsIncludeFilter(String name, String folder, String mimetype, String owner, String itemStatus, boolean invert, boolean matchCase, List<Pattern> patterns)
	{
		this(generateID(), name, folder, mimetype, owner, itemStatus, invert, matchCase, patterns);
	}

	public GwsIncludeFilter(String id, String name, String folder, String mimetype, String owner, String itemStatus, boolean invert, boolean matchCase, List<Pattern> patterns)
	{
		super("com.ixdaria.obx.cxp.obs.GwsIncludeFilter", id, name, folder, mimetype, owner, itemStatus, invert, matchCase, patterns);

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
	public GwsIncludeFilter clone()
	{
		return (GwsIncludeFilter) clone(new GwsIncludeFilter());
	}

	@Override
	public GwsIncludeFilter copy(IKey key)
	{
		if (key == null)
			return clone();

		if (!(key instanceof GwsIncludeFilter))
			throw new IllegalArgumentException("[GwsIncludeFilter.copy] Incompatible type, GwsIncludeFilter object is required.");

		return copy((GwsIncludeFilter) key);
	}

	public GwsIncludeFilter copy(GwsIncludeFilter gwsIncludeFilter)
	{
		// A null target yields a fresh clone. Otherwise the base copy runs with the target, and
		// that same target is returned.
		if (gwsIncludeFilter == null)
			return clone();

		super.copy(gwsIncludeFilter);
		return gwsIncludeFilter;
	}
}
