/*
 * Empty marker interface; OneDrive4BizManager implements it and it adds no members.
 */
package com.ixdaria.sharepoint;

public interface OneDriveMarker
{
}
