package com.ixdaria.sharepoint;

/**
 * Abstract Notice.
 * 
 * 
 */
public abstract class AbstractNotice extends PageIterator
{

}
