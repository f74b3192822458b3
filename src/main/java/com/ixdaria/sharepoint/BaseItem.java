package com.ixdaria.sharepoint;

/**
 * Base class for items. Inherits basic properties from {@link ExchangeItem}.
 *
 */
public abstract class BaseItem extends ExchangeItem
{
    /**
     * The container of this item.
     */
    FileEntry3 container;

}
