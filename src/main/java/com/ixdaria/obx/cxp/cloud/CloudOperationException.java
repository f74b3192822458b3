package com.ixdaria.obx.cxp.cloud;

/**
 * Declares a checked exception that carries only a message string.
 */
public class CloudOperationException extends Exception
{

    public CloudOperationException(String msg)
    {
        super(msg);
    }
}
