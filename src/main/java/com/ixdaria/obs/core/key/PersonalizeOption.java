/*
 * Holds one option made of an id, a name, a type, an enabled flag and a long value, and moves it
 * to and from the named values of the Key base class. preWrite pushes the fields in before
 * writing, and postRead pulls them back out after reading. Equality, hashing and ordering depend
 * on optionId alone.
 */
package com.ixdaria.obs.core.key;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class PersonalizeOption extends Key
{
	private String	optionId;
	private String	optionName;
	private String	optionType;
	private boolean	enabled;
	private long	optionValue;

	public PersonalizeOption()
	{
		super( cxpClass );
	}

	protected PersonalizeOption( String className )
	{
		super( className );
	}

	/**
	 * Copies through the five-argument constructor, so the copy takes its class name from cxpClass
	 * rather than from obj.
	 */
	public PersonalizeOption( PersonalizeOption obj )
	{
		this( obj.optionId, obj.optionName, obj.optionType, obj.optionValue, obj.enabled );
	}

	public PersonalizeOption( String optionId, String optionName, String optionType, long optionValue, boolean enabled )
	{
		super( cxpClass );

		this.optionId = optionId;
		this.optionName = optionName;
		this.optionType = optionType;
		this.enabled = enabled;
		this.optionValue = optionValue;
	}

	/**
	 * Passed to super by the public constructors; it equals this class's own fully qualified name.
	 */
	private static final String cxpClass = "com.ixdaria.obs.core.key.PersonalizeOption";

	/**
	 * The five keys must match those read in postRead, and clear() runs before they are set.
	 */
	@Override
	protected void preWrite()
	{
		clear();
		updateValue( "opt-id", optionId );
		updateValue( "opt-name", optionName );
		updateValue( "opt-type", optionType );
		updateValue( "opt-enable", enabled );
		updateValue( "opt-value", optionValue );
	}

	@Override
	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		optionId = getStringValue( "opt-id" );
		optionName = getStringValue( "opt-name" );
		optionType = getStringValue( "opt-type" );
		enabled = getBooleanValue( "opt-enable" );
		optionValue = getLongValue( "opt-value" );
	}

	@Override
	public boolean equals( Object obj )
	{
		return compareTo( obj ) == 0;
	}

	/**
	 * Consistent with equals: equal ids give equal hashes, and every option with a null id hashes
	 * to -1.
	 */
	@Override
	public int hashCode()
	{
		return optionId == null ? -1 : optionId.hashCode();
	}

	/**
	 * Orders by optionId only, with null first: null against "b" gives -1, "a" against null gives
	 * 1, and two nulls give 0. The argument must be a non-null PersonalizeOption because it is
	 * cast and dereferenced. equals inherits this rule, so options with the same id are equal
	 * whatever their other fields hold.
	 */
	@Override
	public int compareTo( Object obj )
	{
		PersonalizeOption o = (PersonalizeOption)obj;
		if( optionId == null )
			return o.optionId == null ? 0 : -1;
		return o.optionId == null ? 1 : optionId.compareTo( o.optionId );
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}

	public String getOptionID()
	{
		return optionId;
	}

	public void setOptionID( String optionId )
	{
		this.optionId = optionId;
	}

	public String getOptionName()
	{
		return optionName;
	}

	public void setOptionName( String optionName )
	{
		this.optionName = optionName;
	}

	public String getOptionType()
	{
		return optionType;
	}

	public void setOptionType( String optionType )
	{
		this.optionType = optionType;
	}

	public long getValue()
	{
		return optionValue;
	}

	public void setValue( long optionValue )
	{
		this.optionValue = optionValue;
	}
}
