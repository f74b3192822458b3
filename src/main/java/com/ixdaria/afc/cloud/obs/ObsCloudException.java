/*
 * Empty CloudException subclass that also takes in the IConstant constants.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;

public class ObsCloudException extends CloudException implements IConstant
{

}
