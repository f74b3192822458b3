/*
 * Marker interface: adds nothing to CloudApi except a null string constant.
 */
package com.ixdaria.sharepoint;

public abstract interface CloudProvider
  extends CloudApi
{
  public static final String NULL_VALUE = null;
}
