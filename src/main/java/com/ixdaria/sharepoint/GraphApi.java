/*
 * An empty interface that only inherits the members of the cloud constant interface.
 */
package com.ixdaria.sharepoint;

public interface GraphApi extends com.ixdaria.afc.cloud.IConstant
{

}
