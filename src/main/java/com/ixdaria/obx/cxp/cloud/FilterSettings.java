/*
 * Groups a set of filters under one enabled switch. The switch is a boolean under the tag enable,
 * and the filters are kept as sub-keys of the inherited Key, typed by AbstractFilter. Typed views
 * pick M365 or GWS filters out of the same sub-key collection, and filters can be looked up,
 * inserted or removed by instance or by ID. equals and toString cover the switch and the whole
 * filter list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FilterSettings extends Key {
	public FilterSettings() {
		// No filters are supplied, and because setFilterList ignores null, nothing is written as
		// sub-keys here.
		this(false, null);
	}

	public FilterSettings(boolean isEnabled, List<? extends AbstractFilter> filterList) {
		this(FilterSettings.class.getName(), isEnabled, filterList, false);
	}

	protected FilterSettings(String type, boolean isEnabled, List<? extends AbstractFilter> filterList, boolean isEncrypted) {
		// The false passed to the base sits between type and encryption; the public constructors
		// always leave encryption off.
		super(type, false, isEncrypted);
		setEnabled(isEnabled);
		setFilterList(filterList);
	}

	public boolean isEnabled() {
		try {
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setEnabled(boolean isEnabled) {
		updateValue("enable", isEnabled);
	}

	public List<AbstractFilter> getFilterList() {
		return getSubKeys(AbstractFilter.class);
	}

	public void setFilterList(List<? extends AbstractFilter> filterList) {
		// A null list is a no-op that keeps the existing sub-keys; it does not mean an empty list.
		if (filterList == null) {
			return;
		}

		setSubKeys(filterList, AbstractFilter.class);
	}

	@JsonIgnore
	public List<M365Filter> getM365FilterList() {
		return getSubKeys(M365Filter.class);
	}

	public void removeM365FilterList() {
		removeSubKeys(M365Filter.class);
	}
	
	@JsonIgnore
    public List<GwsFilter> getGwsFilterList() {
		return getSubKeys(GwsFilter.class);
	}

	public AbstractFilter getFilter(String filterID) {
		IKey key = getSubKeyByID(filterID, AbstractFilter.class);
		// A lookup miss, or a sub-key of another class, comes back as null instead of causing a
		// ClassCastException.
		return key instanceof AbstractFilter? (AbstractFilter)key : null;
	}

	public void addFilter(AbstractFilter filter) {
		if (filter == null) {
			return;
		}

		// The index -1 is handed unchanged to addSubKey, which decides where the filter goes.
		addFilter(-1, filter);
	}

	public void addFilter(int index, AbstractFilter filter) {
		if (filter == null) {
			return;
		}

		addSubKey(index, filter);
	}

	public void removeFilter(AbstractFilter filter) {
		if (filter == null) {
			return;
		}

		removeSubKeys(filter);
	}

	public AbstractFilter removeFilter(String filterID) {
		// A null or empty ID returns null without touching the sub-keys.
		if (filterID == null || "".equals(filterID)) {
			return null;
		}

		IKey key = removeSubKeyByID(filterID, AbstractFilter.class);
		return key instanceof AbstractFilter? (AbstractFilter)key : null;
	}

	//---------------------------------------------------------- Override IKey methods ----------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		// No base comparison is made here: only the switch and the filter list count, and
		// ListUtil.equalsNullable compares the lists.
		if (!(o instanceof FilterSettings)) {
			return false;
		}

		FilterSettings key = (FilterSettings) o;
		if (isEnabled() != key.isEnabled()) {
			return false;
		}

		if (!ListUtil.equalsNullable(getFilterList(), key.getFilterList())) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		// The switch is printed first, then each filter's own text joined by ListUtil.listToString
		// inside brackets.
		return "Filter Settings: Enabled = " + isEnabled() + ", Filter List = [" + ListUtil.listToString(getFilterList()) + "]";
	}

	@Override
	public FilterSettings clone() {
		return (FilterSettings) clone(new FilterSettings());
	}

	@Override
	public FilterSettings copy(IKey key) {
		if (key == null) {
			return clone();
		}

		if (!(key instanceof FilterSettings)) {
			throw new IllegalArgumentException("[FilterSettings.copy] Incompatible type, FilterSettings object is required.");
		}

		return copy((FilterSettings) key);
	}

	public FilterSettings copy(FilterSettings key) {
		if (key == null) {
			return clone();
		}

		super.copy(key);
		return key;
	}

}
