package com.ixdaria.sharepoint;

/**
 * The base request to the service.
 * 
 * 
 */
public abstract class BaseRequest extends PageIterator
{

}
