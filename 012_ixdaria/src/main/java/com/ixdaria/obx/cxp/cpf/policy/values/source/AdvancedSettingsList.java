package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * Advanced Backup Set Settings List
 */
public class AdvancedSettingsList extends AbstractSettingsList {

	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	public AdvancedSettingsList() {
		// Starts disabled with an empty settings list.
		this(false, new LinkedList());
	}

	/**
	 * @param enabled Enable
	 * @param list List
	 */
	public AdvancedSettingsList(boolean enabled, List list) {
		super(TAG + '.' + "AdvancedSettingsList", enabled, list);
	}

	/**
	 * @return Class
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList#getSubKeyClass()
	 */
	public Class getSubKeyClass() {
		return AdvancedSettings.class;
	}

	/**
	 * Indicate if the condition whether the Advanced Settings is suported in the module
	 * @param backupsetType BackupSetType
	 * @return boolean
	 */
	protected boolean _isModuleSupported(BackupSetType backupsetType, boolean isModuleSupported) {
		// Supported for every backup set type except cloud file and Office 365 Exchange Online;
		// the isModuleSupported flag is ignored here.
		return !(backupsetType == BackupSetType.CLOUD_FILE
		        || backupsetType == BackupSetType.OFFICE365_EXCHANGE_ONLINE);
	}

	/**
	 * Represent the Advanced Settings List using string
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Advanced Settings List: ");
		buffer.append("Enable = ");
		buffer.append(this.isEnable());
		buffer.append(", ");
		buffer.append("List = ");
		buffer.append(ListUtil.toString(this.getList()));
		return buffer.toString();
	}

	/**
	 * Clone the Advanced Settings List
	 * @return	AdvancedSettingsList
	 */
	public AdvancedSettingsList clone() {
		return (AdvancedSettingsList) this.clone(new AdvancedSettingsList());
	}

	public AdvancedSettingsList copy(IKey them) {
		if (them == null) {
			// A null source gives a clone, and a key of any other type is rejected.
			return this.clone();
		} else if (!(them instanceof AdvancedSettingsList)) {
			throw new IllegalArgumentException("[AdvancedSettingsList.copy] Incompatible type, AdvancedSettingsList object is required.");
		}
		return (AdvancedSettingsList) super.copy(them);
	}
}
