package com.ixdaria.atl.jsp;

/**
 * A fixed link for a LINK column, e.g. new LinkInfo("javascript:void(0)", null, null,
 * IEvents$Event.onClick) for a link handled by the page script.
 */
public class LinkInfo extends IEvents$Adapter implements ILinkInfo
{
    private String href;
    private String target;
    private String title;

    public LinkInfo(String href, String target, String title, IEvents$Event... events)
    {
        super(events);
        this.href = href;
        this.target = target;
        this.title = title;
    }

    @Override
    public String getHref()
    {
        return href;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    @Override
    public String getTarget()
    {
        return target;
    }

    @Override
    public String getTitle()
    {
        return title;
    }
}
