package com.ixdaria.sharepoint;

/**
 * Local item.
 * 
 * 
 */
public class LocalItem extends PagedResult
{

}
