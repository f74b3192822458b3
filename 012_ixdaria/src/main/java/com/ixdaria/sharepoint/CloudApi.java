/*
 * Cloud client contract inheriting ApiConstantsD, using null as its unset marker.
 */
package com.ixdaria.sharepoint;

public interface CloudApi extends ApiConstantsD
{
	String UNSET_VALUE = null;
}
