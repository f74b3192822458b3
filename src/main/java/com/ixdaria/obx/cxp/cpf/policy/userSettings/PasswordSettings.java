/*
 * Stores a password policy as named values on a settings key and applies it to candidate passwords
 * and expiry dates. Instance getters and setters read and write each rule, and the getters fall
 * back to a fixed value when the stored type is wrong. The static helpers take a PasswordSettings
 * and evaluate it. isPasswordMatch checks a password against either the DEFAULT set of flags and
 * minimum length or the CUSTOM regular expression, while getExpiryTime, getExpiryDays and
 * isPasswordExpired turn the password age in days into a remaining time. Administrators and
 * disabled or missing policies are exempt from expiry.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class PasswordSettings extends Key implements IMatch
{
	public PasswordSettings()
	{
		// The default pattern requires at least one lowercase letter, one uppercase letter and one
		// digit, and six or more characters overall; getRegex also uses it as its fallback.
		this(false, Type.DEFAULT, "^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$", false, false, false, false, 0, false, 90, true);
	}

	public PasswordSettings(boolean enable, Type type, String regularExpression, boolean number, boolean uppercase, boolean lowercase, boolean minimumLengthEnabled, int minimumLength, boolean specialCharacters, int passwordAge, boolean enforcePasswordHistory)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings");

		setEnable(enable);
		// setType ignores null, so a null type here leaves the type value untouched.
		setType(type);
		setRegex(regularExpression);
		setNumber(number);
		setUppercase(uppercase);
		setLowercase(lowercase);
		setMinimumLengthEnabled(minimumLengthEnabled);
		setMinimumLength(minimumLength);
		setSpecialCharacters(specialCharacters);
		setPasswordAge(passwordAge);
		setEnforcePasswordHistory(enforcePasswordHistory);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// The fallback here is true, whereas the no-argument constructor stores false.
			return true;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	// Maps the stored lowercase name back to the enum, so "custom" gives CUSTOM; an unknown name
	// or a value of the wrong type gives null, which isPasswordMatch then rejects.
	public Type getType()
	{
		try
		{
			String type = getStringValue("type");

			for (Type values : Type.values())
			{
				if (values.getName().equals(type))
					return values;
			}

			return null;
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	// Stored by lowercase name, as Type.getName produces it; null leaves the current value
	// unchanged.
	public void setType(Type type)
	{
		if (type == null)
			return;
		
		updateValue("type", type.getName());
	}

	/**
	 * The custom pattern with its description (EditConfigBean's password bean): the description is
	 * the text shown to the user in place of the pattern (PasswordPolicyChecker).
	 */
	public PasswordSettings(boolean enable, Type type, String regularExpression, String regexDescription, boolean number, boolean uppercase, boolean lowercase, boolean minimumLengthEnabled, int minimumLength, boolean specialCharacters, int passwordAge, boolean enforcePasswordHistory)
	{
		this(enable, type, regularExpression, number, uppercase, lowercase, minimumLengthEnabled, minimumLength, specialCharacters, passwordAge, enforcePasswordHistory);
		setRegexDescription(regexDescription);
	}

	/** The description of the custom pattern; "" when none is stored. */
	public String getRegexDescription()
	{
		try
		{
			return getStringValue("regular-expression-description", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRegexDescription(String regexDescription)
	{
		updateValue("regular-expression-description", regexDescription == null ? "" : regexDescription);
	}

	public String getRegex()
	{
		try
		{
			return getStringValue("regular-expression");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$";
		}
	}

	public void setRegex(String regular)
	{
		updateValue("regular-expression", regular);
	}

	public boolean isNumber()
	{
		try
		{
			return getBooleanValue("number");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setNumber(boolean number)
	{
		updateValue("number", number);
	}

	public boolean isUppercase()
	{
		try
		{
			return getBooleanValue("uppercase");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setUppercase(boolean uppercase)
	{
		updateValue("uppercase", uppercase);
	}

	public boolean isLowercase()
	{
		try
		{
			return getBooleanValue("lowercase");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLowercase(boolean lowercase)
	{
		updateValue("lowercase", lowercase);
	}

	public boolean isMinimumLengthEnabled()
	{
		try
		{
			return getBooleanValue("minimum-length-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setMinimumLengthEnabled(boolean minimumLengthEnabled)
	{
		updateValue("minimum-length-enabled", minimumLengthEnabled);
	}

	public int getMinimumLength()
	{
		try
		{
			// Read as an int; isPasswordMatch uses it only when minimum-length-enabled is set.
			return getIntegerValue("minimum-length");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setMinimumLength(int minimumLength)
	{
		updateValue("minimum-length", minimumLength);
	}

	public boolean isSpecialCharacters()
	{
		try
		{
			return getBooleanValue("special-characters");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSpecialCharacters(boolean specialCharacters)
	{
		updateValue("special-characters", specialCharacters);
	}

	public int getPasswordAge()
	{
		try
		{
			// Password age in days, which getExpiryTime converts to milliseconds; the fallback is
			// 90.
			return getIntegerValue("password-age");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 90;
		}
	}

	public void setPasswordAge(int passwordAge)
	{
		updateValue("password-age", passwordAge);
	}

	public boolean isEnforcePasswordHistory()
	{
		try
		{
			return getBooleanValue("enforce-password-history");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnforcePasswordHistory(boolean enforcePasswordHistory)
	{
		updateValue("enforce-password-history", enforcePasswordHistory);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings");
	}

	// Compares the eleven rule values through the getters, with StringUtil.isEqual for the pattern
	// and identity for the enum; the instanceof test also turns away null.
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PasswordSettings))
			return false;

		PasswordSettings settings = (PasswordSettings) obj;

		if (isEnable() != settings.isEnable())
			return false;

		if (getType() != settings.getType())
			return false;

		if (!StringUtil.isEqual(getRegex(), settings.getRegex()))
			return false;

		if (isNumber() != settings.isNumber())
			return false;

		if (isUppercase() != settings.isUppercase())
			return false;

		if (isLowercase() != settings.isLowercase())
			return false;

		if (isMinimumLengthEnabled() != settings.isMinimumLengthEnabled())
			return false;

		if (getMinimumLength() != settings.getMinimumLength())
			return false;

		if (isSpecialCharacters() != settings.isSpecialCharacters())
			return false;

		if (getPasswordAge() != settings.getPasswordAge())
			return false;

		if (isEnforcePasswordHistory() != settings.isEnforcePasswordHistory())
			return false;

		return true;
	}

	public String toString()
	{
		StringBuffer buff = new StringBuffer();

		buff.append("Password Settings : ");
		buff.append("Enable = ").append(isEnable());
		buff.append(", Type = ").append(getType());
		buff.append(", Regular Expression = ").append(getRegex());
		buff.append(", Number = ").append(isNumber());
		buff.append(", Uppercase = ").append(isUppercase());
		buff.append(", Lowercase = ").append(isLowercase());
		buff.append(", Minimum Length Enabled = ").append(isMinimumLengthEnabled());
		buff.append(", Minimum Length = ").append(getMinimumLength());
		buff.append(", Special Characters = ").append(isSpecialCharacters());
		buff.append(", Password Age = ").append(getPasswordAge());
		buff.append(", Enforce Password History = ").append(isEnforcePasswordHistory());

		return buff.toString();
	}

	public PasswordSettings clone()
	{
		return clone(new PasswordSettings());
	}

	public PasswordSettings clone(PasswordSettings clone)
	{
		if (clone == null)
			return clone();

		super.clone(clone);

		return clone;
	}

	public boolean isMatch(IMatch.Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria matchCriteria = (Policy$Criteria) criteria;

		if (Policy$CriteriaType.ENABLE.getName().equals(matchCriteria.getType()))
			return Policy$Criteria.toValue(isEnable()).equals(matchCriteria.getValue());

		return false;
	}
	
	// The administrator and disabled checks come first because getExpiryTime returns -1 in those
	// cases, which the final test would otherwise read as expired.
	public static boolean isPasswordExpired(boolean isAdministrator, PasswordSettings pwdSettings, long passwordLastModifiedDate)
	{
		if (isAdministrator)
			return false;
		
		if (pwdSettings != null && pwdSettings.isEnable())
		{
			// A password age of -1 means the password never expires
			if (-1 == pwdSettings.getPasswordAge())
				return false;
			else
			{
				long expireTime = getExpiryTime(isAdministrator, pwdSettings, passwordLastModifiedDate);
				
				// A negative value means the expiry instant is already in the past.
				return expireTime < 0;
			}
		}
		else
			return false;
	}
	
	// Returns the milliseconds left before expiry, negative once that point has passed, or -1 when
	// expiry does not apply. For example, an age of 90 adds 86400000 × 90 = 7776000000 ms to the
	// last-modified time; if that change was 100 days ago, the result is about -864000000.
	public static long getExpiryTime(boolean isAdministrator, PasswordSettings pwdSettings, long passwordLastModifiedDate)
	{	
		if (isAdministrator || pwdSettings == null || !pwdSettings.isEnable())
			return -1;
		
		int passwordAge = pwdSettings.getPasswordAge();
		
		if (-1 == passwordAge)
			return -1;
		
		// 86400000L is the number of milliseconds in a day; the long literal keeps the product in
		// long arithmetic, so large ages do not overflow int.
		return (passwordLastModifiedDate + 86400000L * passwordAge) - System.currentTimeMillis();
	}
	
	public static long getExpiryDays(boolean isAdministrator, PasswordSettings pwdSettings, long passwordLastModifiedDate)
	{
		if (isAdministrator || pwdSettings == null || !pwdSettings.isEnable())
			return -1;
		
		if (-1 == pwdSettings.getPasswordAge())
			return -1;
		
		// Integer division truncates toward zero, so 1.5 days left reports 1 and 0.5 days overdue
		// reports 0.
		return getExpiryTime(isAdministrator, pwdSettings, passwordLastModifiedDate)/86400000L;
	}
	
	// A null policy or password fails, and a disabled policy accepts anything. An unrecognised or
	// null type falls through to the final branch and fails.
	public static boolean isPasswordMatch(PasswordSettings pwdSettings, String password)
	{
		if (pwdSettings == null || password == null)
			return false;
		
		if (!pwdSettings.isEnable())
			return true;
		
		if (Type.DEFAULT == pwdSettings.getType())
		{
			// DEFAULT checks each enabled rule on its own; with only number and uppercase set, for
			// example, "abc1" fails the uppercase rule while "Abc1" passes.
			if (pwdSettings.isNumber() && !hasNumber(password))
				return false;
			
			if (pwdSettings.isUppercase() && !hasUpperCase(password))
				return false;
			
			if (pwdSettings.isLowercase() && !hasLowerCase(password))
				return false;
			
			if (pwdSettings.isMinimumLengthEnabled() && password.length() < pwdSettings.getMinimumLength())
				return false;
			
			// Any single character from this list satisfies the rule; characters outside it, such
			// as '@', do not count.
			if (pwdSettings.isSpecialCharacters() && !hasSpecChar(password, "?!~$%^&*-+=:;\"',."))
				return false;
			
			return true;
		}
		else if (Type.CUSTOM == pwdSettings.getType())
		{
			// CUSTOM ignores the individual flags and relies on the stored pattern alone.
			return isRegEx(password, pwdSettings.getRegex());
		}
		else
		{
			return false;
		}
	}
	
	// Uses Character.isDigit, so non-ASCII digits also count.
	private static boolean hasNumber(String password)
	{
		if (password == null)
			return false;
		
		for (int i = 0; i < password.length(); i++)
		{
			if (Character.isDigit(password.charAt(i)))
				return true;
		}
		
		return false;
	}
	
	// Like the other scanners, it returns on the first qualifying character and treats null as
	// having none.
	private static boolean hasUpperCase(String password)
	{
		if (password == null)
			return false;
		
		for (int i = 0; i < password.length(); i++)
		{
			if (Character.isUpperCase(password.charAt(i)))
				return true;
		}
		
		return false;
	}

	private static boolean hasLowerCase(String password)
	{
		if (password == null)
			return false;
		
		for (int i = 0; i < password.length(); i++)
		{
			if (Character.isLowerCase(password.charAt(i)))
				return true;
		}

		return false;
	}

	// A nested scan compares each password character with each allowed special character and stops
	// at the first hit.
	private static boolean hasSpecChar(String password, String specialChar)
	{
		if (password == null || specialChar == null)
			return false;

		for (int i = 0; i < password.length(); i++)
		{
			for (int j = 0; j < specialChar.length(); j++)
			{
				if (password.charAt(i) == specialChar.charAt(j))
					return true;
			}
		}

		return false;
	}

	// String.matches requires the whole password to match the pattern, not just part of it; an
	// invalid pattern makes it throw PatternSyntaxException.
	private static boolean isRegEx(String password, String regEx)
	{
		if (password == null || regEx == null)
			return false;

		return password.matches(regEx);
	}
	
	// The lowercase form of each constant's name is what gets stored under "type".
	public enum Type
	{
		DEFAULT, CUSTOM;
		
		public String getName()
		{
			return name().toLowerCase();
		}
		
		/**
		 * Uses the same lookup as the instance getType, an exact, case-sensitive match on the
		 * lowercase name, so "Default" gives null.
		 */
		public static Type getType(String type)
		{
			if (type == null)
				return null;
			
			for (Type t : values())
			{
				if (t.getName().equals(type))
					return t;
			}
			
			return null;
		}
	}
}
