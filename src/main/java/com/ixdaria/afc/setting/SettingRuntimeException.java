/*
 * Unchecked base exception for setting errors, holding one shared SettingSequence for subclass
 * messages.
 */
package com.ixdaria.afc.setting;

public class SettingRuntimeException extends RuntimeException
{
  final static SettingSequence messages = new SettingSequence();

  public SettingRuntimeException(String sMessage)
  {
    super(sMessage);
  }
}
