package com.ixdaria.obx.cxp.cloud;

/**
 * Declares a checked exception that carries only a message string.
 */
public class CloudConfigException extends Exception
{
    public CloudConfigException(String msg)
    {
        super(msg);
    }
}
