package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

/**
 * Interface for common definitions for general setting
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public interface AbstractSettings extends IKey
{
	/**
	 * Get the applied settings of this settings
	 * 
	 * @return an applied value settings object
	 */
	AppliedValueSettings getAppliedValueSettings();

	/**
	 * Update the applied value settings of this setting
	 * 
	 * @param pvs applied value settings object to set
	 */
	void setAppliedValueSettings(AppliedValueSettings pvs);

	/**
	 * Covert a settings object to a general key
	 * 
	 * @return key converted from the value settings
	 */
	Key convert2Key();

	/**
	 * Create a copy of a settings
	 */
	AbstractSettings copy(AbstractSettings vs);

}
