package com.ixdaria.afc.cloud.office365;

public class SiteTemplateNotAvailableException extends Office365Exception
{
    private String templateName = null;

    /**
     * Constructor for <b>SiteTemplateNotAvailableException</b>.
     * 
     * @param templateName - name of the template that is not available.
     */
    public SiteTemplateNotAvailableException(String templateName)
    {
        // The message starts with a bracketed key, then the template name in double quotes; a null
        // name shows as null.
        super("[Office365Exception.SiteTemplateNotAvailableExpt] Site template is not available: Template Name: \"" + templateName + "\"");
        this.templateName = templateName;
    }
}
