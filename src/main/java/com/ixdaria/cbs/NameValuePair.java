package com.ixdaria.cbs;

/**
 * The fields are set only in the constructor, and owner is final. A null name or value is stored
 * as given.
 */
class NameValuePair
{
	private String name = null;
	private String value = null;
	final SnmpTrapSender owner;

	/**
	 * A simple Name/Value Pair.
	 */
	public NameValuePair( SnmpTrapSender owner, String name, String value )
	{
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	/**
	 * Return the name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Return the value associated with the name.
	 */
	public String getValue()
	{
		return this.value;
	}

}
