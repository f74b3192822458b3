package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * Source Shortcut Settings List
 */
public class SourceShortcutSettingsList extends AbstractSettingsList {

	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	public SourceShortcutSettingsList() {
		// Starts disabled with an empty settings list.
		this(false, new LinkedList());
	}

	/**
	 * @param enabled Enable
	 * @param list List
	 */
	public SourceShortcutSettingsList(boolean enabled, List list) {
		super(TAG + '.' + "SourceShortcutSettingsList", enabled, list);
	}

	/**
	 * @return Class
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList#getSubKeyClass()
	 */
	public Class getSubKeyClass() {
		return SourceShortcutSettings.class;
	}

	/**
	 * Indicate if the condition whether the Source Shortcut Settings is supported in the module
	 * @param backupsetType BackupSetType
	 * @param isModuleSupported boolean
	 * @return boolean
	 */
	protected boolean _isModuleSupported(BackupSetType backupsetType, boolean isModuleSupported) {
		// Supported for file and Office 365 Exchange Online backup sets, and only when the caller
		// also reports that the module is supported.
		return ((backupsetType == BackupSetType.FILE 
				|| backupsetType == BackupSetType.OFFICE365_EXCHANGE_ONLINE) && isModuleSupported);
	}

	/**
	 * Represent the Source Shortcut Settings List using string
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Source Shortcut Settings List: ");
		buffer.append("Enable = ");
		buffer.append(this.isEnable());
		buffer.append(", ");
		buffer.append("List = ");
		buffer.append(ListUtil.toString(this.getList()));
		
		return buffer.toString();
	}

	/**
	 * Clone the Source Shortcut Settings List
	 * @return	SourceShortcutSettingsList
	 */
	public SourceShortcutSettingsList clone() {
		return (SourceShortcutSettingsList) this.clone(new SourceShortcutSettingsList());
	}

	public SourceShortcutSettingsList copy(IKey them) {
		if (them == null) {
			// A null source gives a clone, and a key of any other type is rejected.
			return this.clone();
		} else if (!(them instanceof SourceShortcutSettingsList)) {
			throw new IllegalArgumentException("[SourceShortcutSettingsList.copy] Incompatible type, SourceShortcutSettingsList object is required.");
		}
		
		return (SourceShortcutSettingsList) super.copy(them);
	}

	public String getID() {
		return super.getID();
	}

	public boolean isReadOnly() {
		return super.isReadOnly();
	}
}
