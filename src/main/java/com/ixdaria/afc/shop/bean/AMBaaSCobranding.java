/*
 * Holds six co-branding strings as values of a Key: title, product name, company website, full and
 * short company name, and support team name. Each field has a public setter that calls a private
 * overload with the flag true. The constructor calls those private overloads with false, so the
 * initial values pass through updateValue with the flag off. Getters pass "" alongside the key to
 * getStringValue, and they also fall back to "" on SettingException$InvalidValueTypeExpt.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AMBaaSCobranding extends Key
{
	/**
	 * Delegates to the full constructor with an empty title and product name and fixed strings for
	 * website, full and short company name, and support team.
	 */
	public AMBaaSCobranding()
	{
		this("", "", "www.vendor.example", "Example Systems Corporation", "Example", "Example Support Team");
	}
	
	/**
	 * Uses the one-argument Key constructor, unlike the address and card keys, which also pass two
	 * flags.
	 */
	public AMBaaSCobranding(String title, String productName, String companyWebsite, String fullCompanyName, String shortCompanyName, String supportTeamName)
	{
		super("com.ixdaria.afc.shop.bean.AMBaaSCobranding");
		
		setTitle(title, false);
		setProductName(productName, false);
		setCompanyWebsite(companyWebsite, false);
		setFullCompanyName(fullCompanyName, false);
		setShortCompanyName(shortCompanyName, false);
		setSupportTeamName(supportTeamName, false);
	}
	
	public String getTitle()
	{
		try
		{
			return getStringValue("title", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setTitle(String title)
	{
		setTitle(title, true);
	}
	
	/**
	 * Every private setter has this shape: bNotify goes straight to updateValue, and only the
	 * public setters pass true.
	 */
	private void setTitle(String title, boolean bNotify)
	{
		updateValue("title", title, bNotify);
	}
	
	public String getProductName()
	{
		try
		{
			return getStringValue("product-name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setProductName(String prdName)
	{
		setProductName(prdName, true);
	}
	
	private void setProductName(String prdName, boolean bNotify)
	{
		updateValue("product-name", prdName, bNotify);
	}
	
	public String getCompanyWebsite()
	{
		try
		{
			return getStringValue("company-website", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCompanyWebsite(String strWebsite)
	{
		setCompanyWebsite(strWebsite, true);
	}
	
	private void setCompanyWebsite(String strWebsite, boolean bNotify)
	{
		updateValue("company-website", strWebsite, bNotify);
	}
	
	public String getFullCompanyName()
	{
		try
		{
			return getStringValue("full-company-name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setFullCompanyName(String fullCoName)
	{
		setFullCompanyName(fullCoName, true);
	}
	
	private void setFullCompanyName(String fullCoName, boolean bNotify)
	{
		updateValue("full-company-name", fullCoName, bNotify);
	}
	
	public String getShortCompanyName()
	{
		try
		{
			return getStringValue("short-company-name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setShortCompanyName(String shortCoName)
	{
		setShortCompanyName(shortCoName, true);
	}
	
	private void setShortCompanyName(String shortCoName, boolean bNotify)
	{
		updateValue("short-company-name", shortCoName, bNotify);
	}
	
	public String getSupportTeamName()
	{
		try
		{
			return getStringValue("support-team-name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setSupportTeamName(String supportTeamName)
	{
		setSupportTeamName(supportTeamName, true);
	}
	
	private void setSupportTeamName(String supportTeamName, boolean bNotify)
	{
		updateValue("support-team-name", supportTeamName, bNotify);
	}
	
	/**
	 * Built from the getters, so an unreadable field shows as an empty string; only five fields
	 * are listed, and the support team name does not appear.
	 */
	@Override
	public String toString()
	{
		return "Company Website = " + getCompanyWebsite() +
				", Full Company Name = " + getFullCompanyName() +
				", Product Name = " + getProductName() +
				", Short Company Name = " + getShortCompanyName() +
				", Title = " + getTitle();
	}
}
