package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

/**
 * The common backup set type settings structure. <br>
 * The child class must:
 * <ul>
 * <li>Implement getName() to return the module name.
 * <li>Perform validation implementation for validate().
 * <li>Perform implementation for equals(Object).
 * </ul>
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
@JsonIgnoreProperties( {
		"Values",
		"ValueList",
		"ValueSize",
		"SubKeyList",
		"SubKeys",
		"SubKeySize",
		"Attributes",
		"AttributeList",
		"AttributeSize",
		"NestedValues",
		"IPriority",
		"Priority",
		"InheritParentAttribs",
		"Content",
		"ReadOnly",
		"AllowMultiple",
		"KeyName",
		"Id"
} )
public abstract class AbstractBackupSetType extends Key
{
	/**
	 * Instantiates a new backup set type settings.
	 * @param keyName the key name
	 */
	protected AbstractBackupSetType( String keyName ) { super( keyName, false, false ); }

	/**
	 * Returns the module name of the backup set type.
	 * @return the name
	 */
	public abstract String getName();

	@Override
	public boolean equals( Object target )
	{
		if( target == null || !( target instanceof AbstractBackupSetType ) )
			return false;
		AbstractBackupSetType type = (AbstractBackupSetType)target;

		return true;
	}

	@Override
	public String toString() { return getName(); }

	@Override
	public abstract AbstractBackupSetType clone();

	public AbstractBackupSetType clone( AbstractBackupSetType target )
	{
		if( target == null )
			return clone();

		super.clone( target );

		return target;
	}
}
