package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This object is used for forgot password.
 */
public class ForgotPasswordSettings extends Key
{
	public ForgotPasswordSettings()
	{
		// An empty token and -1 for both times mean "no request yet".
		this("", -1, -1);
	}
	
	public ForgotPasswordSettings(String token, long requestTime, long resetTime)
	{
		super("com.ixdaria.obx.cxp.obs.ForgotPasswordSettings", false, false);
		setToken(token);
		setRequestTime(requestTime);
		setResetTime(resetTime);
	}
	
	/**
	 * Return the token for the forgot password request.
	 *
	 * @return String The token for the forgot password request.
	 */
	public String getToken()
	{
		try
		{
			return getStringValue("token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as an empty token instead of throwing.
			return "";
		}
	}
	
	/**
	 * Set the token for the forgot password request.
	 *
	 * @param token The token for the forgot password request.
	 */
	public void setToken(String token)
	{
		updateValue("token", token);
	}
	
	/**
	 * Return the time when the user requested a new password.
	 *
	 * @return long The time when the user requested a new password.
	 */
	public long getRequestTime()
	{
		try
		{
			return getLongValue("request-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as -1, the same as the default.
			return -1;
		}
	}
	
	/**
	 * Set the time when the user requested a new password.
	 *
	 * @param requestTime The time when the user requested a new password.
	 */
	public void setRequestTime(long requestTime)
	{
		updateValue("request-time", requestTime);
	}
	
	/**
	 * Return the time when the user successfully reset his password.
	 *
	 * @return long The time when the user successfully reset his password.
	 */
	public long getResetTime()
	{
		try
		{
			return getLongValue("reset-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as -1, the same as the default.
			return -1;
		}
	}
	
	/**
	 * Set the time when the user successfully reset his password.
	 *
	 * @param resetTime The time when the user successfully reset his password.
	 */
	public void setResetTime(long resetTime)
	{
		updateValue("reset-time", resetTime);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.ForgotPasswordSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.ForgotPasswordSettings");
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ForgotPasswordSettings))
		{
			return false;
		}
		ForgotPasswordSettings other = (ForgotPasswordSettings) obj;
		
		// Equality compares only token and the two times, through the getters, so wrongly typed
		// values compare equal to the defaults.
		if (!StringUtil.isEqual(this.getToken(), other.getToken()))
		{
			return false;
		}
		if (this.getRequestTime() != other.getRequestTime())
		{
			return false;
		}
		if (this.getResetTime() != other.getResetTime())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		
		buf.append("Forgot Password Settings: ");
		// The token is printed in full in this text.
		buf.append("Token = ").append(getToken());
		buf.append(", Request Time = ").append(getRequestTime());
		buf.append(", Reset Time = ").append(getResetTime());
		
		return buf.toString();
	}
	
	@Override
	public ForgotPasswordSettings clone()
	{
		return clone(new ForgotPasswordSettings());
	}
	
	public ForgotPasswordSettings clone(ForgotPasswordSettings o)
	{
		if (o == null)
		{
			return clone();
		}
		
		super.clone(o);
		
		return o;
	}
}
