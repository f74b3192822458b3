/*
 * Holds a list of FilePermissionsSettings entries with a list-level enable flag, built on
 * AbstractSettingsList. The subclass supplies the element type, the modules for which the list is
 * supported, a readable form, and type-checked clone and copy.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FilePermissionsSettingsList extends AbstractSettingsList<FilePermissionsSettings> {

	public FilePermissionsSettingsList() {
		// A default list starts disabled and empty.
		this(false, new LinkedList<FilePermissionsSettings>());
	}

	public FilePermissionsSettingsList(boolean enable, List<FilePermissionsSettings> list) {
		super(FilePermissionsSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<FilePermissionsSettings> getSubKeyClass() {
		return FilePermissionsSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) {
		// Only the FILE module is supported, and the enable argument is ignored: FILE with false
		// still gives true, while any other module gives false.
		return module == IConstant$Module.FILE;
	}

	@Override
	public String toString() {
		return "File Permissions Settings List: "
				+ "Enable = " + isEnable()
				+ ", List = " + ListUtil.toListString(getList());
	}

	@Override
	public FilePermissionsSettingsList clone() {
		return (FilePermissionsSettingsList) clone(new FilePermissionsSettingsList());
	}

	@Override
	public FilePermissionsSettingsList copy(IKey o) {
		// A null source returns a clone; a source of another IKey type throws.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FilePermissionsSettingsList)) {
			throw new IllegalArgumentException("[FilePermissionsSettingsList.copy] Incompatible type, FilePermissionsSettingsList object is required.");
		}

		return (FilePermissionsSettingsList) super.copy(o);
	}

}
