/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.ixdaria.sharepoint;

public interface ResponseObject
{
}
