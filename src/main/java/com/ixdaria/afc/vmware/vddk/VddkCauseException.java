package com.ixdaria.afc.vmware.vddk;

/**
 * <p>
 * Exception class for VDDK stage failure with causal exception
 */
public class VddkCauseException extends VddkException
{
    /**
     * <p>
     * Constructor with the failure message and the causal exception
     * 
     * @param msg the failure message
     * @param cause the causal exception
     */
    public VddkCauseException(String msg, Throwable cause)
    {
        // Passes the cause on so the chain stays intact.
        super(msg, cause);
    }
}
