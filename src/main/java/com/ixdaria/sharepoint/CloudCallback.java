/*
 * Marker interface with no members beyond those inherited from IConstant.
 */
package com.ixdaria.sharepoint;

public interface CloudCallback extends com.ixdaria.afc.cloud.IConstant
{
}
