/*
 * Base for value settings held as a named Key that can be matched through Matcher2 and carries
 * IConstant; Jackson records each concrete subclass in an "@class" property.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Matcher2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class AbstractValueSettings
	extends Key
	implements Matcher2, IConstant
{
	public AbstractValueSettings(String name)
	{
		super(name);
	}

	// The read-only flag is not serialized as a JSON property
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
