package com.ixdaria.sharepoint;

/**
 * Abstract Event.
 * 
 * 
 */
public abstract class AbstractEvent extends PageIterator
{

}
