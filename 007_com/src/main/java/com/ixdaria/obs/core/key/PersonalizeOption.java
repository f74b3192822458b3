/*
 * Persists one personalization option as a settings Key. It holds an id, a name, a type, a long
 * value and an enabled flag. preWrite turns the fields into named values before the key is
 * written, and postRead loads the fields back from those same names after a read. Equality,
 * ordering and hashing use only the option id, so two options with the same id but different
 * values are treated as equal.
 */
package com.ixdaria.obs.core.key;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;

import java.util.ArrayList;
import java.util.List;

public class PersonalizeOption extends Key
{
	/**
	 * The option id alone decides equals, compareTo and hashCode.
	 */
	private String m_optionId;
	private String m_optionName;
	private String m_optionType;
	private long m_value;
	private boolean m_enabled;
	
	public PersonalizeOption()
	{
		super(PersonalizeOption.class.getName());
	}
	
	protected PersonalizeOption(String name)
	{
		super(name);
	}
	
	public PersonalizeOption(PersonalizeOption key)
	{
		// Copies field by field and always uses this class's name as the key name, even when the
		// source was built through the protected name constructor.
		this(key.m_optionId, key.m_optionName, key.m_optionType, key.m_value, key.m_enabled);
	}
	
	public PersonalizeOption(String optId, String optName, String optType, long value, boolean enabled)
	{
		super(PersonalizeOption.class.getName());
		m_optionId = optId;
		m_optionName = optName;
		m_optionType = optType;
		m_enabled = enabled;
		m_value = value;
	}
	
	@Override
	protected synchronized void preWrite()
	{
		// Replaces every stored value with exactly these five, so any other value on the key is
		// dropped on write. The names must match the ones postRead reads.
		List list = new ArrayList(10);
		list.add(new StringValue("opt-id", m_optionId));
		list.add(new StringValue("opt-name", m_optionName));
		list.add(new StringValue("opt-type", m_optionType));
		list.add(new BooleanValue("opt-enable", m_enabled));
		list.add(new LongValue("opt-value", m_value));
		
		this.replaceAllValues(list);
	}
	
	@Override
	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Reads the same five names preWrite stores; a value of the wrong type makes this throw
		// InvalidValueTypeExpt.
		m_optionId = this.getStringValue("opt-id");
		m_optionName = this.getStringValue("opt-name");
		m_optionType = this.getStringValue("opt-type");
		m_enabled = this.getBooleanValue("opt-enable");
		m_value = this.getLongValue("opt-value");
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return 0 == compareTo(obj);
	}
	
	@Override
	public int hashCode()
	{
		// Returns -1 for a null id, which stays consistent with equals because compareTo treats
		// two null ids as equal.
		return (null == m_optionId) ? -1 : m_optionId.hashCode();
	}
	
	@Override
	public int compareTo(Object obj)
	{
		// The argument must be a PersonalizeOption, otherwise the cast throws ClassCastException.
		// A null id sorts before any non-null id, so ids null, "a", "b" order as null < "a" < "b".
		PersonalizeOption rhs = (PersonalizeOption) obj;
		if (null == m_optionId)
		{
			return (null == rhs.m_optionId) ? 0 : -1;
		}
		
		return (null == rhs.m_optionId) ? 1 : m_optionId.compareTo(rhs.m_optionId);
	}
	
	public boolean isEnabled()
	{
		return m_enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}
	
	public String getOptionID()
	{
		return m_optionId;
	}
	
	public void setOptionID(String optionId)
	{
		m_optionId = optionId;
	}
	
	public String getOptionName()
	{
		return m_optionName;
	}
	
	public void setOptionName(String name)
	{
		m_optionName = name;
	}
	
	public String getOptionType()
	{
		return m_optionType;
	}
	
	public void setOptionType(String type)
	{
		m_optionType = type;
	}
	
	public long getValue()
	{
		return m_value;
	}
	
	public void setValue(long value)
	{
		m_value = value;
	}
}
