package com.ixdaria.sharepoint;

/**
 * This class describes base entry.
 * 
 * 
 */
public class BaseEntry extends KeyedItem
{

}
