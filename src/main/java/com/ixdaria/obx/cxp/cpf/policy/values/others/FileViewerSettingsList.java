/*
 * Holds a list of FileViewerSettings entries with a list-level enable flag, built on
 * AbstractSettingsList. The subclass supplies the element type, the module support rule, a
 * readable form, and type-checked clone and copy.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FileViewerSettingsList extends AbstractSettingsList<FileViewerSettings> {

	public FileViewerSettingsList() {
		// A default list starts disabled and empty.
		this(false, new LinkedList<FileViewerSettings>());
	}

	public FileViewerSettingsList(boolean enable, List<FileViewerSettings> list) {
		super(FileViewerSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<FileViewerSettings> getSubKeyClass() {
		return FileViewerSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) {
		// Every module is supported, whatever the enable argument is.
		return true;
	}

	@Override
	public String toString() {
		return "File Viewer Settings List: "
				+ "Enable = " + isEnable()
				+ ", List = " + ListUtil.toListString(getList());
	}

	@Override
	public FileViewerSettingsList clone() {
		return (FileViewerSettingsList) clone(new FileViewerSettingsList());
	}

	@Override
	public FileViewerSettingsList copy(IKey o) {
		// A null source returns a clone; a source of any other IKey type throws
		// IllegalArgumentException.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FileViewerSettingsList)) {
			throw new IllegalArgumentException("[FileViewerSettingsList.copy] Incompatible type, FileViewerSettingsList object is required.");
		}

		return (FileViewerSettingsList) super.copy(o);
	}

}
