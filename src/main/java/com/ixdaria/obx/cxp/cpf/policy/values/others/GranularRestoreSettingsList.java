/*
 * Holds a list of GranularRestoreSettings entries with a list-level enable flag, built on
 * AbstractSettingsList. The subclass supplies the element type, a module support rule that also
 * depends on the enable argument, a readable form, and type-checked clone and copy.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class GranularRestoreSettingsList extends AbstractSettingsList<GranularRestoreSettings> {

	public GranularRestoreSettingsList() {
		// A default list starts disabled and empty.
		this(false, new LinkedList<GranularRestoreSettings>());
	}

	public GranularRestoreSettingsList(boolean enable, List<GranularRestoreSettings> list) {
		super(GranularRestoreSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<GranularRestoreSettings> getSubKeyClass() {
		return GranularRestoreSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) {
		// Both conditions must hold: MSVM or VMWARE, and enable true. For example, VMWARE with
		// true gives true, VMWARE with false gives false, and FILE with true gives false.
		return (module == IConstant$Module.MSVM || module == IConstant$Module.VMWARE) && enable;
	}

	@Override
	public String toString() {
		return "Granular Restore Settings List: "
				+ "Enable = " + isEnable()
				+ ", List = " + ListUtil.toListString(getList());
	}

	@Override
	public GranularRestoreSettingsList clone() {
		return (GranularRestoreSettingsList) clone(new GranularRestoreSettingsList());
	}

	@Override
	public GranularRestoreSettingsList copy(IKey o) {
		// A null source returns a clone; a source of any other IKey type throws.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof GranularRestoreSettingsList)) {
			throw new IllegalArgumentException("[GranularRestoreSettingsList.copy] Incompatible type, GranularRestoreSettingsList object is required.");
		}

		return (GranularRestoreSettingsList) super.copy(o);
	}

}
