/*
 * An empty type with no state or behavior of its own.
 */
package com.ixdaria.sharepoint;

public class RestoreSession
{	

}
