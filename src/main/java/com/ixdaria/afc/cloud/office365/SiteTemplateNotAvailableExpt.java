/*
 * Office365Exception for an unavailable site template; the message quotes the template name, which
 * is also stored privately.
 */
package com.ixdaria.afc.cloud.office365;

public class SiteTemplateNotAvailableExpt extends Office365Exception
{
	private String templateName = null;
	
	public SiteTemplateNotAvailableExpt(String templateName)
	{
		super("[Office365Exception.SiteTemplateNotAvailableExpt] Site template is not available: " + 
			"Template Name: \"" + templateName + "\"");
		this.templateName = templateName;
	}
}
