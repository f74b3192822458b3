/*
 * Gathers the Exchange Online restore choices: a mail option typed as BaseUserOptions, two
 * SharePoint option sets for the personal site and the site collections, a mode and a raw-to-UI
 * path map. Each field maps to a JSON key of the same name. Callers read the mode, which starts as
 * Default, only through the three predicates. Each predicate matches one constant, so at most one
 * returns true.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class RestoreLocation$Office365ExchangeOnline$UserOptions extends UserOptions
{
	@JsonProperty("outlookOption")
	private BaseUserOptions outlookOption;

	@JsonProperty("personalSiteOption")
	private RestoreLocation$Office365SharePointOnline$UserOptions personalSiteOption;

	@JsonProperty("siteCollectionsOption")
	private RestoreLocation$Office365SharePointOnline$UserOptions siteCollectionsOption;
	
	@JsonProperty("mode")
	private RestoreLocation$Office365ExchangeOnline$UserOptions$Mode mode = RestoreLocation$Office365ExchangeOnline$UserOptions$Mode.Default;


	/**
	 * Null until set; the setter stores the caller's map itself, so later changes to that map show
	 * through here.
	 */
	@JsonProperty("rawToUiPath")
	private Map<String, String> rawToUiPath = null;

	public BaseUserOptions getOutlookOption()
	{
		return this.outlookOption;
	}

	public void setOutlookOption(BaseUserOptions outlookOption)
	{
		this.outlookOption = outlookOption;
	}
	
	public RestoreLocation$Office365SharePointOnline$UserOptions getPersonalSiteOption()
	{
		return this.personalSiteOption;
	}

	public void setPersonalSiteOption(RestoreLocation$Office365SharePointOnline$UserOptions personalSiteOption)
	{
		this.personalSiteOption = personalSiteOption;
	}
	
	public RestoreLocation$Office365SharePointOnline$UserOptions getSiteCollectionsOption()
	{
		return this.siteCollectionsOption;
	}

	public void setSiteCollectionsOption(RestoreLocation$Office365SharePointOnline$UserOptions siteCollectionsOption)
	{
		this.siteCollectionsOption = siteCollectionsOption;
	}

	public void setMode(RestoreLocation$Office365ExchangeOnline$UserOptions$Mode mode)
	{
		this.mode = mode;
	}

	/**
	 * With the Default mode all three predicates return false.
	 */
	@JsonIgnore
	public boolean isPreview()
	{
		return RestoreLocation$Office365ExchangeOnline$UserOptions$Mode.Preview == this.mode;
	}

	@JsonIgnore
	public boolean isQuickDownloadWithHtml()
	{
		return RestoreLocation$Office365ExchangeOnline$UserOptions$Mode.QuickDownloadWithHtml == this.mode;
	}

	@JsonIgnore
	public boolean isQuickDownloadFileOnly()
	{
		return RestoreLocation$Office365ExchangeOnline$UserOptions$Mode.QuickDownloadFileOnly == this.mode;
	}
	
	public Map<String, String> getRawToUiPath()
	{
		return this.rawToUiPath;
	}
	
	public void setRawToUiPath(Map<String, String> rawToUiPath)
	{
		this.rawToUiPath = rawToUiPath;
	}	

	public String toString()
	{
		// Lists the three option objects through their own toString and then the mode's name;
		// rawToUiPath is left out.
		return "outlookOption=" + this.outlookOption +
					", personalSiteOption=" + this.personalSiteOption +
					", siteCollectionsOption=" + this.siteCollectionsOption +
					", mode=" + this.mode.name();
	}
}
