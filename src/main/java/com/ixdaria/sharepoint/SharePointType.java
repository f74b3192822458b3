/*
 * Three package-private constants for online, on-premise and no deployment.
 */
package com.ixdaria.sharepoint;

enum SharePointType
{
	SHARE_POINT_ONLINE,
	SHARE_POINT_ON_PREMISE,
	NONE
}
