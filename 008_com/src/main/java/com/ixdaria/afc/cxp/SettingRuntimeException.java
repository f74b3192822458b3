package com.ixdaria.afc.cxp;

/**
 * RuntimeException for com.ixdaria.afc.cxp package
 *
 */
public class SettingRuntimeException
extends RuntimeException
{
    /**
     * Shared by every instance to look up the default message.
     */
    static final SettingRes resources = new SettingRes();

    /**
     * Creates an exception with the default message.
     */
    public SettingRuntimeException()
    {
        // Default message comes from SettingRes using its sequence key.
        this(resources.getMessage(SettingRes.sequence));
    }

    public SettingRuntimeException(String message)
    {
        super(message);
    }

    /**
     * Exception for an invalid key.
     *
     */
    public static class InvalidKeyExpt
    extends SettingRuntimeException
    {
    }
}
