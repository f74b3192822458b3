/*
 * Keeps an enable flag and a list of NtfsVMSettings entries, and getSubKeyClass tells the base
 * list class which entry type it holds. Support is limited to the Proxmox VE module, and clone and
 * copy both return this list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.ModuleType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class NtfsVMSettingsList extends AbstractSettingsList {
	public NtfsVMSettingsList() {
		// The default list starts disabled and empty.
		this(false, new LinkedList());
	}

	public NtfsVMSettingsList(boolean enable, List list) {
		super(NtfsVMSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class getSubKeyClass() {
		return NtfsVMSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(ModuleType moduleType, boolean enable) {
		// The enable argument plays no part here: Proxmox VE returns true and every other module
		// returns false.
		if (moduleType == ModuleType.PROXMOX_VE) {
			return true;
		}
		
		return false;
	}

	/*
	 * @return Ntfs VM Settings List: Enable = {Enable}, List = {subList}
	 */
	@Override
	public String toString() {	
		StringBuilder sb = new StringBuilder("Ntfs VM Settings List: ").append("Enable = ").append(this.isEnable()).append(", ").
				append("List = ").append(ListUtil.listToString(this.getList()));
		
		return sb.toString();
	}	
	
	@Override
	public NtfsVMSettingsList clone() {
		// A fresh empty, disabled list is the target of the base clone.
		return (NtfsVMSettingsList) super.clone(new NtfsVMSettingsList());
	}
	
	@Override
	public NtfsVMSettingsList copy(IKey aKey) {
		// A null source copies by cloning, and any type other than this list throws
		// IllegalArgumentException.
		if (aKey == null) {
			return this.clone();
		}
		
		if (!(aKey instanceof NtfsVMSettingsList)) {
	        throw new IllegalArgumentException("[NtfsVMSettingsList.copy] Incompatible type, NtfsVMSettingsList object is required.");
		}		
		
		return (NtfsVMSettingsList) super.copy(aKey);
	}
}
