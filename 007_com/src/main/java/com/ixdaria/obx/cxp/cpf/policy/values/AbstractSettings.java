package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface AbstractSettings extends IKey
{
	/**
	 * @return the AppliedValueSettings of these settings.
	 */
	AppliedValueSettings getAppliedValueSettings();

	/**
	 * Set the AppliedValueSettings as specified by the passed in AppliedValueSettings
	 */
	void setAppliedValueSettings(AppliedValueSettings $appliedValueSettings);

	Key convert2Key();
}
