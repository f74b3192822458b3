package com.ixdaria.afc.cloud.obs;

/**
 * OBS base class for exception
 */
public class ObsBaseException extends com.ixdaria.afc.cloud.CloudException implements IConstant
{

}
