/*
 * Abstract base for class-named setting keys that are also match criteria and constants. Jackson
 * writes the concrete class into an "@class" property so that JSON deserializes back to the right
 * subclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class AbstractValueSettings extends Key implements IMatch, IConstant
{
	public AbstractValueSettings(String className)
	{
		super(className);
	}

	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
