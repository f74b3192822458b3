package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * FilterSettingsList
 * 
 */
public class FilterSettingsList extends AbstractSettingsList {

	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	public FilterSettingsList() {
		// Starts disabled with an empty settings list.
		this(false, new LinkedList());
	}

	/**
	 * @param enabled Enable
	 * @param list List
	 */
	public FilterSettingsList(boolean enabled, List list) {
		super(TAG + '.' + "FilterSettingsList", enabled, list);
	}

	/**
	 * @return Class
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList#getSubKeyClass()
	 */
	public Class getSubKeyClass() {
		return FilterSettings.class;
	}

	/**
	 * Indicate if the condition whether the filter Settings is suported in the module
	 * @param backupsetType BackupSetType
	 * @return boolean
	 */
	protected boolean _isModuleSupported(BackupSetType backupsetType, boolean isModuleSupported) {
		// Supported only for file backup sets; unlike file settings, the isModuleSupported flag is
		// ignored.
		return (backupsetType == BackupSetType.FILE);
	}

	/**
	 * Represent the filter settings list using string
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Filter Settings List: ");
		buffer.append("Enable = ");
		buffer.append(this.isEnable());
		buffer.append(", ");
		buffer.append("List = ");
		buffer.append(ListUtil.toString(this.getList()));

		return buffer.toString();
	}

	/**
	 * Clone the filter settings List
	 * @return	FilterSettingsList
	 */
	public FilterSettingsList clone() {
		return (FilterSettingsList) this.clone(new FilterSettingsList());
	}

	public FilterSettingsList copy(IKey them) {
		if (them == null) {
			// A null source gives a clone, and a key of any other type is rejected.
			return this.clone();
		} else if (!(them instanceof FilterSettingsList)) {
			throw new IllegalArgumentException("[FilterSettingsList.copy] Incompatible type, FilterSettingsList object is required.");
		}
		return (FilterSettingsList) super.copy(them);
	}
}
