/*
 * Holds one home directory's display values as strings, plus a float usage ratio and credentials.
 * getCurrentRatio turns the ratio into display text. copy builds a new bean from the getters, so
 * the copy's ratio is that text parsed back into a float.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.text.NumberFormat;

public class EditServerConfigForm$AutoUserHomeBean
{
	private String userHome;
	private String quota;
	private String size;
	private String quotaSum;
	private float currentRatio;
	private boolean passwordProtected;
	private String username;
	private String password;

	public EditServerConfigForm$AutoUserHomeBean()
	{
		// The default is empty strings, ratio 0 and no password protection; a ratio of 0 displays
		// as "0".
		this("", "", "", "", 0, false, "", "");
	}
	
	public EditServerConfigForm$AutoUserHomeBean(String userHome, String quota, String size, String quotaSum, float currentRatio, boolean passwordProtected, String username, String password)
	{
		this.userHome = userHome;
		this.quota = quota;
		this.size = size;
		this.quotaSum = quotaSum;
		this.currentRatio = currentRatio;
		this.passwordProtected = passwordProtected;
		this.username = username;
		this.password = password;
	}

	public String getUserHome()
	{
		return userHome;
	}

	public String getQuota()
	{
		return quota;
	}

	public String getSize()
	{
		return size;
	}

	public String getQuotaSum()
	{
		return quotaSum;
	}
	
	public void setUserHome(String userHome)
	{
		this.userHome = userHome;
	}
	
	public void setQuota(String quota)
	{
		this.quota = quota;
	}
	
	public void setSize(String size)
	{
		this.size = size;
	}
	
	public void setQuotaSum(String quotaSum)
	{
		this.quotaSum = quotaSum;
	}
	
	public void setCurrentRatio(float currentRatio)
	{
		this.currentRatio = currentRatio;
	}
	
	// a ratio that is not positive is shown as 0
	public String getCurrentRatio()
	{
		if (currentRatio > 0)
		{
			try
			{
		    // NumberFormat.getInstance uses the default locale, so the separators follow that
		    // locale. With at least one fraction digit, a whole value such as 3 prints as "3.0".
		    NumberFormat numberFormatter = NumberFormat.getInstance();
		    numberFormatter.setMinimumFractionDigits(1);   
				return numberFormatter.format(NumberUtil.round(currentRatio, 1));
			}
			catch (Exception exp)
			{
				// If rounding or formatting throws, the raw ratio is logged as a system error and
				// "0" is shown instead.
				ServerContext.getSystemLog().logError("[CurrentRatio = " + Float.toString(currentRatio) + "]", exp, "", "", SystemLog.Type.SystemError);
			  return new String("0");
			}
		}
		else
		  return new String("0");
	}

	/**
	 * Returns the stored value as is, including zero or negative values that getCurrentRatio shows
	 * as "0".
	 */
	public float getCurrentRatioFloat()
	{
		return currentRatio;
	}

	public boolean isPasswordProtected()
	{
		return passwordProtected;
	}
	
	public void setPasswordProtected(boolean passwordProtected)
	{
		this.passwordProtected = passwordProtected;
	}
	
	public String getUsername()
	{
		return username;
	}
	
	public void setUsername(String username)
	{
		this.username = username;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}

	public EditServerConfigForm$AutoUserHomeBean copy()
	{
		// The ratio passes through getCurrentRatio, so a ratio that is not positive becomes 0 in
		// the copy, and a positive one carries the rounding applied for display.
		return new EditServerConfigForm$AutoUserHomeBean(getUserHome(),
				                                getQuota(),
				                                getSize(),
				                                getQuotaSum(),
				                                Float.parseFloat(getCurrentRatio()),
				                                isPasswordProtected(),
				                                getUsername(),
				                                getPassword());
	}
}
