/*
 * Unchecked settings exception whose no-argument form takes its message from
 * messages.getMessage(SettingSequence.sequence2).
 */
package com.ixdaria.afc.setting;

public class SettingDefaultException extends SettingRuntimeException
{
  public SettingDefaultException()
  {
    this(messages.getMessage(SettingSequence.sequence2));
  }

  public SettingDefaultException(String sMessage)
  {
    super(sMessage);
  }
}
