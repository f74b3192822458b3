package com.ixdaria.sharepoint;

/**
 * Archive item.
 * 
 * 
 */
public class ArchiveItem extends PagedResult
{

}
