package com.ixdaria.sharepoint;

/**
 * The base response to the service.
 * 
 * 
 */
public abstract class BaseResponse extends PageIterator
{

}
