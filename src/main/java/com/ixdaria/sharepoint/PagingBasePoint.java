package com.ixdaria.sharepoint;

/**
 * Represents the different base points for an IndexedPageView.
 */
public enum PagingBasePoint
{

    /**
     * BEGINNING is the default set by IndexedPageView2's no-argument constructor.
     */
    BEGINNING, END
}
