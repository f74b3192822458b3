/*
 * Adds a type check to the enabled test: the string stored under the subclass's type key must
 * equal the expected value, and with no type key the module is disabled.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

public abstract class TypedModuleSetting extends ModuleSetting
{
	@Override
	public boolean isEnabled(ModuleSettings moduleSettings) throws SettingException$InvalidValueTypeExpt
	{
		return super.isEnabled(moduleSettings) && getTypeKey() != null &&
				moduleSettings.getStringValue(getTypeKey()).equals(getExpectedValue());
	}
}
