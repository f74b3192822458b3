package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * FileSettingsList
 * 
 */
public class FileSettingsList extends AbstractSettingsList {

	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	public FileSettingsList() {
		// Starts disabled with an empty settings list.
		this(false, new LinkedList());
	}

	/**
	 * @param enabled Enable
	 * @param list List
	 */
	public FileSettingsList(boolean enabled, List list) {
		super(TAG + '.' + "FileSettingsList", enabled, list);
	}

	/**
	 * @return Class
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList#getSubKeyClass()
	 */
	public Class getSubKeyClass() {
		return FileSettings.class;
	}

	/**
	 * Indicate if the condition whether the file Settings is suported in the module
	 * @param backupsetType BackupSetType
	 * @return boolean
	 */
	protected boolean _isModuleSupported(BackupSetType backupsetType, boolean isModuleSupported) {
		// Supported only for file backup sets, and only when the caller also reports that the
		// module is supported.
		return (backupsetType == BackupSetType.FILE && isModuleSupported);
	}

	/**
	 * Represent the file settings list using string
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("File Settings List: ");
		buffer.append("Enable = ");
		buffer.append(this.isEnable());
		buffer.append(", ");
		buffer.append("List = ");
		buffer.append(ListUtil.toString(this.getList()));

		return buffer.toString();
	}

	/**
	 * Clone the file settings List
	 * @return	FileSettingsList
	 */
	public FileSettingsList clone() {
		return (FileSettingsList) this.clone(new FileSettingsList());
	}

	public FileSettingsList copy(IKey them) {
		if (them == null) {
			// A null source gives a clone, and a key of any other type is rejected.
			return this.clone();
		} else if (!(them instanceof FileSettingsList)) {
			throw new IllegalArgumentException("[FileSettingsList.copy] Incompatible type, FileSettingsList object is required.");
		}
		return (FileSettingsList) super.copy(them);
	}
}
