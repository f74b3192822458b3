package com.ixdaria.atl.jsp;

/**
 * The link a LINK column draws around its text: href and target of the anchor, and the events on
 * which it calls the page's row functions.
 */
public interface ILinkInfo extends IEvents
{
    public String getHref();

    public String getTarget();

    /**
     * Tool tip of the link; null for none.
     */
    public String getTitle();
}
