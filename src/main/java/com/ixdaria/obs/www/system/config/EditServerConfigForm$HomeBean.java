/*
 * Holds one home path's display values as strings, plus a float usage ratio and credentials.
 * getCurrentRatio turns the ratio into display text. There are two copy routes. copy rebuilds the
 * bean from the getters, so its ratio is the formatted text parsed back. clone(bean) writes the
 * raw fields into a given bean, and clone() does the same into a fresh default bean.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.text.NumberFormat;

public class EditServerConfigForm$HomeBean implements Copyable<EditServerConfigForm$HomeBean>
{
	private String path;
	private String quota;
	private String size;
	private String quotaSum;
	private float currentRatio;
	private boolean passwordProtected;
	private String username;
	private String password;
	
	public EditServerConfigForm$HomeBean()
	{
		// The default quota text is "Unlimited" and the ratio is -1, which getCurrentRatio shows
		// as "0".
		this("", "Unlimited", "", "", -1, false, "", "");
	}
	
	public EditServerConfigForm$HomeBean(String path, String quota, String size, String quotaSum,
			                    float currentRatio, boolean passwordProtected, String username, String password)
	{
		this.path = path;
		this.quota = quota;
		this.size = size;
		this.quotaSum = quotaSum;
		this.currentRatio = currentRatio;
		this.passwordProtected = passwordProtected;
		this.username = username;
		this.password = password;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public void setPath(String path)
	{
		this.path = path;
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
		    // Formats with the default locale and at least one fraction digit, so a whole value
		    // such as 3 prints as "3.0".
		    NumberFormat numberFormatter = NumberFormat.getInstance();
		    numberFormatter.setMinimumFractionDigits(1);   
				return numberFormatter.format(NumberUtil.round(currentRatio, 1));
			}
			catch (Exception exp)
			{
				// On any failure, logs the raw ratio as a system error and shows "0".
				ServerContext.getSystemLog().logError("[CurrentRatio = " + Float.toString(currentRatio) + "]", exp, "", "", SystemLog.Type.SystemError);
			  return new String("0");
			}
		}
		else
		  return new String("0");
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
	
	public EditServerConfigForm$HomeBean copy()
	{
		// The ratio passes through getCurrentRatio, so a default ratio of -1 becomes 0 here, while
		// clone keeps -1.
		return new EditServerConfigForm$HomeBean(getPath(),
				                                getQuota(),
				                                getSize(),
				                                getQuotaSum(),
				                                Float.parseFloat(getCurrentRatio()),
				                                isPasswordProtected(),
				                                getUsername(),
				                                getPassword());
	}
	
	/**
	 * Default clone method to create a copy of this object.
	 * 
	 * @return  Returns a copy of this object.
	 */
	@Override
	public EditServerConfigForm$HomeBean clone()
	{
		// Hands clone(bean) a new default bean, which is never null, and then overwrites every
		// field of it.
		return clone(new EditServerConfigForm$HomeBean());
	}

	/**
	 * Clone the content of this object to the given object.
	 * 
	 * @param bean  the object to be updated. If this is null, then create an object.
	 * 
	 * @return  a copy of this object.
	 */
	public EditServerConfigForm$HomeBean clone(EditServerConfigForm$HomeBean bean)
	{
		// A null target falls back to clone(), which calls back with a new bean, so this recursion
		// stops after one step.
		if (bean == null)
		{
			return clone();
		}
		
		bean.setPath(getPath());
		bean.setSize(getSize());
		bean.setQuota(getQuota());
		bean.setQuotaSum(getQuotaSum());
		// Uses the field rather than the formatting getter, so the exact float is kept; for
		// example, -1 stays -1 instead of becoming 0.
		bean.setCurrentRatio(currentRatio);
		
		bean.setPasswordProtected(isPasswordProtected());
		
		bean.setUsername(getUsername());
		bean.setPassword(getPassword());
		
		// Returns the bean it was given, so a caller can update an existing object in place.
		return bean;
	}
}
