/*
 * Predicate that accepts a module settings entry only when its name equals the name of the MSVM,
 * VMWARE or PROXMOX_VE module constant.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;

import java.util.function.Predicate;

class k$1 implements Predicate<ModuleSettings> {
	@Override
	public boolean test(final ModuleSettings o) {
		return isVirtualizationModuleName(o.getName());
	}
	
	private boolean isVirtualizationModuleName(final String name) {
		// Case-sensitive string equality.
		return IConstant$Module.MSVM.getName().equals(name) || IConstant$Module.VMWARE.getName().equals(name) || IConstant$Module.PROXMOX_VE.getName().equals(name);
	}
}
