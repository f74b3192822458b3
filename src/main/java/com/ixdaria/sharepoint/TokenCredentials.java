/*
 * Credentials that also report the region they belong to.
 */
package com.ixdaria.sharepoint;

public interface TokenCredentials extends Credentials2
{
String getRegion();
}
