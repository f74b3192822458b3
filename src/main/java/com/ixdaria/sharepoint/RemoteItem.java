package com.ixdaria.sharepoint;

/**
 * Remote item.
 * 
 * 
 */
public class RemoteItem extends PagedResult
{

}
