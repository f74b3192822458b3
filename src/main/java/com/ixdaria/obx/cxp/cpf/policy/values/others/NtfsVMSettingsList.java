/*
 * Holds a list of NtfsVMSettings entries with a list-level enable flag, built on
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

public class NtfsVMSettingsList extends AbstractSettingsList<NtfsVMSettings> {

	public NtfsVMSettingsList() {
		// A default list starts disabled and empty.
		this(false, new LinkedList<NtfsVMSettings>());
	}

	public NtfsVMSettingsList(boolean enable, List<NtfsVMSettings> list) {
		super(NtfsVMSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<NtfsVMSettings> getSubKeyClass() {
		return NtfsVMSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) {
		// Only PROXMOX_VE is supported, and the enable argument is ignored.
		return module == IConstant$Module.PROXMOX_VE;
	}

	@Override
	public String toString() {
		return "Ntfs VM Settings List: "
				+ "Enable = " + isEnable()
				+ ", List = " + ListUtil.toListString(getList());
	}

	@Override
	public NtfsVMSettingsList clone() {
		return (NtfsVMSettingsList) clone(new NtfsVMSettingsList());
	}

	@Override
	public NtfsVMSettingsList copy(IKey o) {
		// A null source returns a clone; a source of another IKey type throws
		// IllegalArgumentException.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof NtfsVMSettingsList)) {
			throw new IllegalArgumentException("[NtfsVMSettingsList.copy] Incompatible type, NtfsVMSettingsList object is required.");
		}

		return (NtfsVMSettingsList) super.copy(o);
	}

}
