/*
 * Marks the TooManyRequestAreProcessing fault, which carries only a reason.
 */
package com.ixdaria.obx.core.bset.pve;

public class TooManyRequestException extends PveException
{
    public TooManyRequestException(String reason)
    {
        super(reason);
    }
}
