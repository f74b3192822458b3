package com.ixdaria.cloudbacko.core;

import com.ixdaria.cloudbacko.IxdariaBrand; // AltBrandConstant = built IxdariaBrand, the base product (003 twin ServerAddress.getDomain: instanceof BaseEdition; ProjectInfo.isBaseEdition)
import com.ixdaria.core.ProjectInfo;

/**
 * Builds site URLs for the current brand. The host is picked from the type of
 * ProjectInfo.getConstant() on every call, so it always follows that constant.
 */
public class WebConstant
{
	private int type;
	
	public WebConstant(int type)
	{
		setType(type);
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public String getHttpBaseUrl()
	{
		return "http://" + getDomain();
	}
	
	public String getDomain()
	{
		if(ProjectInfo.getConstant() instanceof IxdariaBrand)
		{
			return "brand-one.example";
		}
		else
		{
			return "brand-two.example";
		}
	}
	
	public String getUrl(WebPage webPage)
	{
		return getUrl(webPage, null);
	}
	
	public String getUrl(WebPage webPage, String lang)
	{
		if(webPage == null)
			throw new IllegalArgumentException("[WebConstant.getUrl] WebPage cannot be null.");
		
		return buildUrl(webPage.getPath(), lang);
	}
	
	/** The page's URL in the given language (JMainFrame's download page); same as getUrl(webPage, lang). */
	public String getPageUrl(WebPage webPage, String lang)
	{
		return getUrl(webPage, lang);
	}

	/**
	 * The country (region) id the client reports to the server (SetProfileCmd "CountryID"): the
	 * web constant type this client was set up with (AppConfig.WEB_CONSTANT_TYPE); the 003 twin
	 * ServerAddress holds the same one int as its level.
	 */
	public int getCountryId()
	{
		return type;
	}

	/**
	 * The pages of the brand's web site the client opens (JMainPanel's social links, JMainFrame's
	 * download page). Each is a path on the brand's web host (getHttpBaseUrl), as the grace-period
	 * page is; no page URL is fixed here.
	 */
	public static enum WebPage
	{
		FACEBOOK("/facebook"),
		GOOGLE_PLUS("/google-plus"),
		LINKED_IN("/linkedin"),
		TWITTER("/twitter"),
		YOU_TUBE("/youtube"),
		VERSION_DOWNLOAD("/download");

		private final String path;

		WebPage(String path)
		{
			this.path = path;
		}

		public String getPath()
		{
			return path;
		}
	}

	public String buildUrl(String path, String lang)
	{
		// The path is trimmed first, so " /faq " is used as "/faq". A null or blank path throws.
		if(path == null || "".equals(path = path.trim()))
			throw new IllegalArgumentException("[WebConstant.getUrl] WebPage cannot be null.");
		
		return getHttpBaseUrl() + (!(lang == null || "".equals(lang))? "/" + lang : "") + path;
	}
	
	public String getShopDomain()
	{
		return "shop." + getDomain();
	}
	
	public String getWwwDomain()
	{
		return "www." + getDomain();
	}
	
	public String getLicDomain()
	{
		return "lic." + getDomain();
	}
	
	public String getSecureLicUrl()
	{
		return "https://" + getLicDomain();
	}

	public String getLicSystemDomain()
	{
		return "lic-system." +  getDomain();
	}
	
	/**
	 * The licence web site (JLicenseExtendGracePeriodPanel appends the licence query to it): the
	 * secure licence host, getSecureLicUrl.
	 */
	public String getLicenseUrl()
	{
		return getSecureLicUrl();
	}

	public String getSalesEnquiryUrl()
	{
		return "http://" + getWwwDomain() + "/form/sales-enquiry.jsp";
	}

	public String getCdnDomain()
	{
		return "cdn." + getDomain();
	}

	/**
	 * The host the software update index and patches are fetched from (UpdateManager). It is a
	 * setting, the system property "com.ixdaria.update.host", and not derived from the brand:
	 * with none set this gives null and no update is fetched.
	 */
	public String getUpdateHost()
	{
		String host = System.getProperty("com.ixdaria.update.host");
		return host == null || "".equals(host.trim()) ? null : host.trim();
	}
}
