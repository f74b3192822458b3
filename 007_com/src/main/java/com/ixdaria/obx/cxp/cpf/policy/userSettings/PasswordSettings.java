/*
 * Stores a password policy as named values kept through the inherited Key methods, and checks
 * passwords and password expiry against it. Each getter reads its value by a string key and
 * returns a fixed fallback when the stored value has the wrong type. Each setter writes through
 * updateValue, so the constructors only pass their arguments through the setters. The static
 * isPasswordMatch either checks rules one by one for the DEFAULT type or matches a whole-string
 * regular expression for the CUSTOM type. getExpiryTime, getExpiryDays and isPasswordExpired turn
 * the age in days and a last-set time in milliseconds into the time that remains.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The class declares no fields of its own. Every getter reads afresh from what updateValue stored
 * under keys such as "enable" or "password-age", so equals, toString and the static checks always
 * see the latest stored values.
 */
public class PasswordSettings extends Key implements IMatch
{
    public PasswordSettings()
    {
        // The defaults are disabled, DEFAULT type, the shown pattern and description held for
        // CUSTOM use, all four single-rule checks off, minimum length 0, a 90-day age and history
        // enforcement on. Because enable is false, isPasswordMatch accepts any non-null password
        // for an instance built this way.
        this(false, PasswordSettings$Type.DEFAULT, "^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$", "Numbers (0-9), Uppercase, Lowercase, Minimum length of 6 characters.", false, false, false,
             false, 0, false, 90, true);
    }
    
    public PasswordSettings(boolean enable, PasswordSettings$Type type, String regex, String regexDescription, boolean number, boolean uppercase, boolean lowercase, boolean minimumLengthEnabled, int minimumLength, boolean specialCharacters, int passwordAge, boolean passwordHistory)
    {
        // The class's fully qualified name goes to Key before any setter runs, because every
        // setter below calls the inherited updateValue.
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings");
        this.setEnable(enable);
        // setType skips null, so passing a null type here writes nothing under "type".
        this.setType(type);
        this.setRegex(regex);
        this.setRegexDescription(regexDescription);
        this.setNumber(number);
        this.setUppercase(uppercase);
        this.setLowercase(lowercase);
        this.setMinimumLengthEnabled(minimumLengthEnabled);
        this.setMinimumLength(minimumLength);
        this.setSpecialCharacters(specialCharacters);
        this.setPasswordAge(passwordAge);
        this.setEnforcePasswordHistory(passwordHistory);
    }
    
    public boolean isEnable()
    {
        try
        {
            // On a wrong-typed value this getter falls back to true. The other boolean getters in
            // this class fall back to false.
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return true;
    }
    
    public void setEnable(boolean enable)
    {
        updateValue("enable", enable);
    }
    
    /**
     * Turns the stored name back into an enum constant by comparing it with each constant's
     * getName. An unknown name or a wrong-typed value gives null. isPasswordMatch then rejects
     * every password, and equals treats null as one more type value.
     */
    public PasswordSettings$Type getType()
    {
        try
        {
            String value = getStringValue("type");
            for (PasswordSettings$Type type : PasswordSettings$Type.values())
            {
                if (type.getName().equals(value))
                {
                    return type;
                }
            }
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return null;
    }
    
    public void setType(PasswordSettings$Type type)
    {
        // A null type is ignored rather than stored, so the type stored before stays in place.
        if (type == null)
        {
            return;
        }
        updateValue("type", type.getName());
    }
    
    public String getRegex()
    {
        try
        {
            return getStringValue("regular-expression");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        // This is the same pattern the no-argument constructor stores. It needs at least one
        // lowercase letter, one uppercase letter and one digit, and six or more characters in all.
        return "^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$";
    }
    
    public void setRegex(String regex)
    {
        updateValue("regular-expression", regex);
    }
    
    public String getRegexDescription()
    {
        try
        {
            return getStringValue("regular-expression-description");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return "";
    }
    
    public void setRegexDescription(String regexDescription)
    {
        updateValue("regular-expression-description", regexDescription);
    }
    
    public boolean isNumber()
    {
        try
        {
            return getBooleanValue("number");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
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
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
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
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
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
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }
    
    public void setMinimumLengthEnabled(boolean enabled)
    {
        updateValue("minimum-length-enabled", enabled);
    }
    
    public int getMinimumLength()
    {
        try
        {
            return getIntegerValue("minimum-length");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        // A minimum length of 0 lets the length rule pass for any password, the empty string
        // included.
        return 0;
    }
    
    public void setMinimumLength(int length)
    {
        updateValue("minimum-length", length);
    }
    
    public boolean isSpecialCharacters()
    {
        try
        {
            return getBooleanValue("special-characters");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }
    
    public void setSpecialCharacters(boolean includedSpecialCharacters)
    {
        updateValue("special-characters", includedSpecialCharacters);
    }
    
    public int getPasswordAge()
    {
        try
        {
            return getIntegerValue("password-age");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        // The fallback is 90 days. An age of -1 is what the expiry helpers below treat as a
        // password that never expires.
        return 90;
    }
    
    public void setPasswordAge(int age)
    {
        updateValue("password-age", age);
    }
    
    public boolean isEnforcePasswordHistory()
    {
        try
        {
            return getBooleanValue("enforce-password-history");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }
    
    public void setEnforcePasswordHistory(boolean passwordHistory)
    {
        updateValue("enforce-password-history", passwordHistory);
    }
    
    @Override
    public boolean equals(Object object)
    {
        // instanceof is false for null, so a null argument returns false without a separate check.
        if (!(object instanceof PasswordSettings))
        {
            return false;
        }
        PasswordSettings that = (PasswordSettings) object;
        if (this.isEnable() != that.isEnable())
        {
            return false;
        }
        // Enum constants compare by reference, so != is exact here. Two null types, which come
        // from unknown stored names, count as equal.
        if (this.getType() != that.getType())
        {
            return false;
        }
        if (!StringUtil.isEqual(this.getRegex(), that.getRegex()))
        {
            return false;
        }
        if (!StringUtil.isEqual(this.getRegexDescription(), that.getRegexDescription()))
        {
            return false;
        }
        if (this.isNumber() != that.isNumber())
        {
            return false;
        }
        if (this.isUppercase() != that.isUppercase())
        {
            return false;
        }
        if (this.isLowercase() != that.isLowercase())
        {
            return false;
        }
        if (this.isMinimumLengthEnabled() != that.isMinimumLengthEnabled())
        {
            return false;
        }
        if (this.getMinimumLength() != that.getMinimumLength())
        {
            return false;
        }
        if (this.isSpecialCharacters() != that.isSpecialCharacters())
        {
            return false;
        }
        if (this.getPasswordAge() != that.getPasswordAge())
        {
            return false;
        }
        if (this.isEnforcePasswordHistory() != that.isEnforcePasswordHistory())
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        // Lists every value in the same order that equals compares them. A null type is appended
        // as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("Password Settings : ");
        builder.append("Enable = ");
        builder.append(this.isEnable());
        builder.append(", ");
        
        builder.append("Type = ");
        builder.append(this.getType());
        builder.append(", ");
        
        builder.append("Regular Expression = ");
        builder.append(this.getRegex());
        builder.append(", ");
        
        builder.append("Regular Expression Description = ");
        builder.append(this.getRegexDescription());
        builder.append(", ");
        
        builder.append("Number = ");
        builder.append(this.isNumber());
        builder.append(", ");
        
        builder.append("Uppercase = ");
        builder.append(this.isUppercase());
        builder.append(", ");
        
        builder.append("Lowercase = ");
        builder.append(this.isLowercase());
        builder.append(", ");
        
        builder.append("Minimum Length Enabled = ");
        builder.append(this.isMinimumLengthEnabled());
        builder.append(", ");
        
        builder.append("Minimum Length = ");
        builder.append(this.getMinimumLength());
        builder.append(", ");
        
        builder.append("Special Characters = ");
        builder.append(this.isSpecialCharacters());
        builder.append(", ");
        
        builder.append("Password Age = ");
        builder.append(this.getPasswordAge());
        builder.append(", ");
        
        builder.append("Enforce Password History = ");
        builder.append(this.isEnforcePasswordHistory());
        
        return builder.toString();
    }
    
    @Override
    public PasswordSettings clone()
    {
        // Gives a freshly built default instance to Key's clone overload and casts what comes back
        // to this type.
        return (PasswordSettings) this.clone(new PasswordSettings());
    }
    
    @Override
    public PasswordSettings copy(IKey key)
    {
        // A null key falls back to a clone of this object.
        if (key == null)
        {
            return this.clone();
        }
        else if (!(key instanceof PasswordSettings))
        {
            // Any key of another class is rejected here with IllegalArgumentException, before
            // Key's copy is ever given it.
            throw new IllegalArgumentException("[PasswordSettings.copy] Incompatible type, PasswordSettings object is required.");
        }
        return (PasswordSettings) super.copy(key);
    }
    
    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        // Only Policy$Criteria is handled. instanceof also turns a null criteria into false.
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }
        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        // Only the ENABLE key is understood: its value is compared with the text that
        // Policy$Criteria.toBooleanText gives for isEnable. Any other key gives false.
        if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
        {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
        }
        return false;
    }
    
    /**
     * Says whether a password set at lastSetTime, in epoch milliseconds, is past its allowed age.
     * It is never expired when isOffice365 is true, when the settings are null or disabled, or
     * when the age is -1. Example: with an age of 90 and a last set 91 days ago, about minus one
     * day remains, so the result is true.
     */
    public static boolean isPasswordExpired(boolean isOffice365, PasswordSettings pwSettings, long lastSetTime)
    {
        // These early returns must come before the call below. In the same cases getExpiryTime
        // returns -1, and -1 < 0 would report the password as expired.
        if (isOffice365 || pwSettings == null || !pwSettings.isEnable())
        {
            return false;
        }
        
        // This repeats a check inside getExpiryTime because that method's -1 result for this age
        // would otherwise count as negative and as expired.
        if (-1 == pwSettings.getPasswordAge())
        {
            return false;
        }
        
        return PasswordSettings.getExpiryTime(isOffice365, pwSettings, lastSetTime) < 0;
    }
    
    /**
     * Returns the milliseconds left before expiry, which turn negative once it has passed. Returns
     * -1 under the same conditions that make isPasswordExpired return false.
     */
    public static long getExpiryTime(boolean isOffice365, PasswordSettings pwSettings, long lastSetTime)
    {
        if (isOffice365 || pwSettings == null || !pwSettings.isEnable())
        {
            return -1;
        }
        
        // Holding the age in a long makes the product below use long arithmetic. One day is
        // 86,400,000 ms, and 90 days is 7,776,000,000 ms, which is beyond int range.
        long passwordAge = pwSettings.getPasswordAge();
        if (-1 == passwordAge)
        {
            return -1;
        }
        // Example: the password was set at T with an age of 90, and now is T plus 10 days. The
        // result is 80 days, or 6,912,000,000 ms.
        return lastSetTime + (passwordAge * 24 * 60 * 60 * 1000) - System.currentTimeMillis();
    }
    
    /**
     * Turns getExpiryTime into whole days with long division, which truncates toward zero. So 36
     * hours left gives 1, and 12 hours past expiry gives 0, not -1.
     */
    public static long getExpiryDays(boolean isOffice365, PasswordSettings pwSettings, long lastSetTime)
    {
        if (isOffice365 || pwSettings == null || !pwSettings.isEnable())
        {
            return -1;
        }
        
        // This check is needed apart from getExpiryTime, because that method's -1 result for this
        // age would divide to 0 days.
        if (-1 == pwSettings.getPasswordAge())
        {
            return -1;
        }
        return PasswordSettings.getExpiryTime(isOffice365, pwSettings, lastSetTime) / (1000 * 60 * 60 * 24);
    }
    
    /**
     * Checks if password match the criteria of the settings
     *
     * @param pwSettings
     *            The password settings
     * @param password
     *            The password
     * @return true if all criteria matches
     */
    public static boolean isPasswordMatch(PasswordSettings pwSettings, String password)
    {
        // A null policy or a null password fails at once, before the enable flag is read.
        if (pwSettings == null || password == null)
        {
            return false;
        }
        
        // A disabled policy accepts any non-null password, whatever its type or rules.
        if (!pwSettings.isEnable())
        {
            return true;
        }
        
        // In DEFAULT mode each enabled rule must hold and the stored regex is not used. With every
        // rule off, any password passes.
        if (PasswordSettings$Type.DEFAULT == pwSettings.getType())
        {
            if (pwSettings.isNumber() && !hasNumber(password))
            {
                return false;
            }
            
            if (pwSettings.isUppercase() && !hasUpperCase(password))
            {
                return false;
            }
            
            if (pwSettings.isLowercase() && !hasLowerCase(password))
            {
                return false;
            }
            
            // String.length counts UTF-16 char units, so a character outside the Basic
            // Multilingual Plane counts as two toward the minimum.
            if (pwSettings.isMinimumLengthEnabled() && password.length() < pwSettings.getMinimumLength())
            {
                return false;
            }
            
            // The password needs at least one character from the fixed punctuation set passed
            // here. Spaces, letters, digits and symbols not in that set do not meet the rule.
            if (pwSettings.isSpecialCharacters() && !hasSpecChar(password, "?!~$%^&*-+=:;\\\"',.#()/<>@[]_`{|}"))
            {
                return false;
            }
        }
        else if (PasswordSettings$Type.CUSTOM == pwSettings.getType())
        {
            // In CUSTOM mode the stored regex alone decides and the single-rule flags are not
            // used. String.matches needs the whole password to match, and a malformed pattern
            // throws PatternSyntaxException.
            return isRegEx(password, pwSettings.getRegex());
        }
        else
        {
            // Any other type, including the null that getType returns for an unknown name, rejects
            // every password.
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks if password contains number
     */
    private static boolean hasNumber(String pwStr)
    {
        if (pwStr == null)
        {
            return false;
        }
        
        for (int i = 0; i < pwStr.length(); i++)
        {
            char c = pwStr.charAt(i);
            // Character.isDigit also accepts digits from scripts other than Latin, not only 0 to
            // 9.
            if (Character.isDigit(c))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks if password contains uppercase
     */
    private static boolean hasUpperCase(String pwStr)
    {
        if (pwStr == null)
        {
            return false;
        }
        
        for (int i = 0; i < pwStr.length(); i++)
        {
            char c = pwStr.charAt(i);
            // Character.isUpperCase works on Unicode, so an accented capital such as É counts.
            if (Character.isUpperCase(c))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks if password contains lowercase
     */
    private static boolean hasLowerCase(String pwStr)
    {
        if (pwStr == null)
        {
            return false;
        }
        
        for (int i = 0; i < pwStr.length(); i++)
        {
            char c = pwStr.charAt(i);
            if (Character.isLowerCase(c))
            {
                return true;
            }
        }
        return false;
    }
    
    private static boolean hasSpecChar(String pwStr, String specChars)
    {
        if (pwStr == null || specChars == null)
        {
            return false;
        }
        
        // Returns at the first password character found in specChars. In the worst case the cost
        // is the password length times the length of the set.
        for (int i = 0; i < pwStr.length(); i++)
        {
            char c1 = pwStr.charAt(i);
            for (int j = 0; j < specChars.length(); j++)
            {
                char c2 = specChars.charAt(j);
                if (c1 == c2)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    private static boolean isRegEx(String pwStr, String pwRegEx)
    {
        if (pwStr == null || pwRegEx == null)
        {
            return false;
        }
        
        return pwStr.matches(pwRegEx);
    }
    
    /**
     * The override only adds JsonIgnore, so Jackson leaves the ID out of this object's JSON. The
     * value itself comes unchanged from Key.
     */
    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
    
    /**
     * Like getID, the override only adds JsonIgnore, so Jackson leaves the read-only flag out of
     * the JSON.
     */
    @JsonIgnore
    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
