package com.ixdaria.atl.jsp;

/**
 * One tab of an edit page (editTabs.jsp). The tab's body is the page "TabN.jsp" at its 1-based
 * position. A delay-loading tab is loaded on demand through a link that carries externalParams.
 * The tab shows only when the user holds one of readPrivileges (null: no check). helpPageIndex
 * picks the help page (IConstant.DEFAULT_HELP_PAGE_IDX, -1, for none).
 * <p>
 * The privileges are com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege objects; they are held
 * as Object[] so that callers passing Privilege[] compile before that class is in the build.
 */
public class TabInfo extends LabelInfo
{
    public static final int DEFAULT_HELP_PAGE_IDX = -1;

    private boolean delayLoading;
    /** The tab link's query parameters: a Map of names to values (Struts link property) or a query string. */
    private Object externalParams;
    private Object[] readPrivileges;
    private int helpPageIndex;

    public TabInfo(String labelRes, String imageURL)
    {
        this(labelRes, imageURL, false, null);
    }

    public TabInfo(String labelRes, String imageURL, int helpPageIndex)
    {
        this(labelRes, imageURL, false, null, helpPageIndex);
    }

    public TabInfo(String labelRes, String imageURL, boolean delayLoading, Object externalParams)
    {
        this(labelRes, imageURL, delayLoading, externalParams, DEFAULT_HELP_PAGE_IDX);
    }

    public TabInfo(String labelRes, String imageURL, boolean delayLoading, Object externalParams, int helpPageIndex)
    {
        this(labelRes, imageURL, delayLoading, externalParams, null, null, helpPageIndex);
    }

    public TabInfo(String labelRes, String imageURL, boolean delayLoading, Object externalParams, Object[] readPrivileges, String customName)
    {
        this(labelRes, imageURL, delayLoading, externalParams, readPrivileges, customName, DEFAULT_HELP_PAGE_IDX);
    }

    /** The 007 beans' form: parameters and privileges with a help page, without a custom name. */
    public TabInfo(String labelRes, String imageURL, boolean delayLoading, Object externalParams, Object[] readPrivileges, int helpPageIndex)
    {
        this(labelRes, imageURL, delayLoading, externalParams, readPrivileges, null, helpPageIndex);
    }

    public TabInfo(String labelRes, String imageURL, boolean delayLoading, Object externalParams, Object[] readPrivileges, String customName, int helpPageIndex)
    {
        super(labelRes, imageURL, null, null, customName, (IEvents$Event[]) null);
        this.delayLoading = delayLoading;
        this.externalParams = externalParams;
        this.readPrivileges = readPrivileges;
        this.helpPageIndex = helpPageIndex;
    }

    /**
     * Link parameters given as a name -> value map (accounts.EditSysUserBean's TAB_LEVELS_PARAM,
     * built with View.buildImageMap) as the "name=value&..." text a tab link carries; null stays null.
     */
    public static String toParamString(java.util.Map<String, String> params)
    {
        if (params == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet())
        {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public boolean isDelayLoading()
    {
        return delayLoading;
    }

    public void setDelayLoading(boolean delayLoading)
    {
        this.delayLoading = delayLoading;
    }

    public Object getExternalParams()
    {
        return externalParams;
    }

    public void setExternalParams(Object externalParams)
    {
        this.externalParams = externalParams;
    }

    public Object[] getReadPrivileges()
    {
        return readPrivileges;
    }

    public void setReadPrivileges(Object[] readPrivileges)
    {
        this.readPrivileges = readPrivileges;
    }

    public int getHelpPageIndex()
    {
        return helpPageIndex;
    }

    public void setHelpPageIndex(int helpPageIndex)
    {
        this.helpPageIndex = helpPageIndex;
    }
}
