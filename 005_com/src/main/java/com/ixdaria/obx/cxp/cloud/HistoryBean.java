/*
 * Stores a password together with the time it was last disabled, as two named settings in the
 * inherited key. The constructor writes both through their setters, equals compares both, and
 * toString never shows the password.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class HistoryBean extends Key
{
	public HistoryBean()
	{
		// Defaults to an empty password and -1 as the last disabled time, the same value
		// getLastDisabledTime returns when the stored value has a mismatched type.
		this("", -1);
	}

	public HistoryBean(String pPwd, long pLastDisabled)
	{
		super("com.ixdaria.obx.cxp.cloud.HistoryBean", false, true);
		setPassword(pPwd);
		setLastDisabledTime(pLastDisabled);
	}
	
	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of a mismatched type yields an empty string.
			return "";
		}
	}

	public void setPassword(String pValue)
	{
		updateValue("password", pValue);
	}
	
	public long getLastDisabledTime()
	{
		try
		{
			return getLongValue("last-disabled-time");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastDisabledTime(long pValue)
	{
		updateValue("last-disabled-time", pValue);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof HistoryBean)) return false;
		
		HistoryBean lOther = (HistoryBean)o;

		// Both fields must match: the password under StringUtil.isEqual, the time as an exact long
		// value.
		if(!StringUtil.isEqual(getPassword(), lOther.getPassword())) return false;
		if(getLastDisabledTime() != lOther.getLastDisabledTime()) return false;		
		
		return true;
	}
	
	@Override
	public String toString()
	{
		// The password is masked.
		return "History Bean: Password = ******, Last Disabled Time = " + getLastDisabledTime();
	}
	
	@Override
    public HistoryBean clone()
    {
        // Hands a fresh default instance to the inherited clone overload and casts the result
        // back.
        return (HistoryBean)clone(new HistoryBean());
    }

	@Override
	public HistoryBean copy(IKey pOrigin)
	{
		if(pOrigin == null) return clone();

		if(!(pOrigin instanceof HistoryBean)) throw new IllegalArgumentException("[HistoryBean.copy] Incompatible type, HistoryBean object is required.");

		return copy((HistoryBean) pOrigin);
	}

	public HistoryBean copy(HistoryBean pOrigin)
	{
		if(pOrigin == null) return clone();

		// The base class does the copying, and the origin argument is returned, not this object.
		super.copy(pOrigin);

		return pOrigin;
	}

    @Override
    public String getID()
    {
        // Only delegates to Key.getID, so the result is the same as the inherited method's.
        return super.getID();
    }
    
}
