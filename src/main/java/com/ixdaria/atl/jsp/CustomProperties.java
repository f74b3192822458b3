package com.ixdaria.atl.jsp;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Source of the branded texts that replace the built-in labels of the edit and list pages (a tab
 * or label with a custom name). EditTabsBean.setCustomProperties installs the one in use.
 */
public interface CustomProperties
{
    /**
     * The text of the custom property named key for the admin and language of the request; ""
     * when there is none.
     */
    public String getCustomPropValue(HttpServletRequest req, String key);
}
