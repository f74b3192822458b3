package com.ixdaria.sharepoint;

/*
 * Marks every subclass of StatementCache
 */
public interface CacheMarker
{

}
