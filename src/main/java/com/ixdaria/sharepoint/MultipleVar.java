/*
 * Marker interface; PvalVarMultiple requires its DataVar to implement it.
 */
package com.ixdaria.sharepoint;

public interface MultipleVar 
{
}
