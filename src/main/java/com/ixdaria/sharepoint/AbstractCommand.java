package com.ixdaria.sharepoint;

/**
 * Abstract command.
 * 
 * 
 */
public abstract class AbstractCommand extends PageIterator
{

}
