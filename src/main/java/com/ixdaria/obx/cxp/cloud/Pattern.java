package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * <b>This is the pattern that is used for detecting the user-inputs.</b>
 * <p>
 * Description:<br>
 * This class represents and manages all pattern related settings.<br>
 */
@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues",
											 "IPriority",
											 "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class Pattern extends Key
{
	/**
	 * Create a Pattern object initialized with default values.
	 */
	public Pattern()
	{
		this("");
	}

	/**
	 * Constructor, create a Pattern object with the specified settings.
	 *
	 * @param pattern the pattern string used for detecting the user-input.
	 */
	public Pattern(String pattern)
	{
		// The third flag differs from PasswordHistory's; the parent decides what it means.
		super("com.ixdaria.obx.cxp.cloud.Pattern", false, true);
		setPattern(pattern);
	}

	/**
	 * Get the pattern used for detecting the user-input.<br>
	 * if the 'pattern' does not exist, it returns "".
	 *
	 * @return the pattern used for detecting the user-input.
	 */
	public String getPattern()
	{
		try
		{
			return getStringValue("pattern");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the pattern used for detecting the user-input.
	 *
	 * @param pattern the pattern used for detecting the user-input.
	 */
	public void setPattern(String pattern)
	{
		updateValue("pattern", pattern);
	}

	// ----------------------------------- prevail methods ---------------------------------------

	/**
	 * Validate if this key is valid.
	 *
	 * @throws SettingException if the name space of this class is not com.ixdaria.obx.cxp.cloud.Pattern.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.Pattern"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.Pattern");
		}
	}

	/**
	 * Compare the object with this key for equality.
	 *
	 * @param object the object to be compared.
	 * @return true if the object has the same value as this key.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Pattern))
		{
			return false;
		}

		Pattern pattern = (Pattern) object;
		// Two patterns are equal when their pattern strings match; a missing value reads as "", so
		// it equals an empty pattern.
		if (!StringUtil.isEqual(getPattern(), pattern.getPattern()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Get the string representation of Pattern.
	 *
	 * @return the string representation of Pattern.
	 */
	@Override
	public String toString()
	{
		return "Pattern: Pattern = " + getPattern();
	}

	/**
	 * Create a clone of the Pattern object.
	 *
	 * @return a clone of this Pattern object.
	 */
	@Override
	public Pattern clone()
	{
		return clone(new Pattern());
	}

	/**
	 * To copy the Pattern object.
	 *
	 * @param pattern the copy destination.
	 * @return the copy of the Pattern object.
	 */
	public Pattern clone(Pattern pattern)
	{
		if (null == pattern)
		{
			return clone();
		}
		// The parent copies the stored values into the given object, which is returned as the
		// copy.
		super.clone(pattern);
		return pattern;
	}
}
