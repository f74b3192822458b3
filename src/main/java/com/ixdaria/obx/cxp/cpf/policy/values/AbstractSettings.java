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

	/**
	 * Copy these settings into the given settings object (a new one when it is null), as the
	 * v7 settings classes declare it; by default the key copy of IKey does it.
	 */
	default AbstractSettings copy(AbstractSettings vs)
	{
		return (AbstractSettings)copy((IKey)vs);
	}
}
