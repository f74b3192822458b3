/*
 * Marks a settings entry that Jackson serializes with its class name in an "@class" property and
 * that converts itself to a Key for storage.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface AbstractSettings extends Key2
{
	AppliedValueSettings getAppliedValueSettings();

	void setAppliedValueSettings(AppliedValueSettings settings);

	Key convert2Key();
}
