package com.ixdaria.afc.setting;

/**
 * <br>
 * Thrown when there's an error in the setting
 */
public class SettingException extends Exception
{
    static final SettingSequence messages = new SettingSequence();

    public SettingException()
    {
        // The default message comes from the shared SettingSequence messages, entry sequence2.
        this(messages.getMessage(SettingSequence.sequence2));
    }

    public SettingException(String message)
    {
        super(message);
    }
}
