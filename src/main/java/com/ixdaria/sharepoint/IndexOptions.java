/*
 * Carries no state; WithIndexClause keeps one as its index options.
 */
package com.ixdaria.sharepoint;

public class IndexOptions
{
    public IndexOptions()
    {
    }
}
