package com.ixdaria.sharepoint;

/**
 * Base class for paged requests.
 */

public abstract class PagedRequest extends AbstractValueConverter
{
}
