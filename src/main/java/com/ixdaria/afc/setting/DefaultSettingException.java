package com.ixdaria.afc.setting;

/**
 * <br>
 * A SettingException for the default setting
 */
public class DefaultSettingException extends SettingException
{
    public DefaultSettingException()
    {
        // Uses the same default message as SettingException.
        this(messages.getMessage(SettingSequence.sequence2));
    }

    public DefaultSettingException(String error)
    {
        super(error);
    }
}
