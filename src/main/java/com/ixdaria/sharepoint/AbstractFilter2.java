package com.ixdaria.sharepoint;

/**
 * Abstract Filter2.
 * 
 * 
 */
public abstract class AbstractFilter2 extends PageIterator
{

}
