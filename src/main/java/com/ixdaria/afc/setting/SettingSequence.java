/*
 * Bundle subclass whose static sequence2 is assigned once by nextSeq at class load.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

class SettingSequence extends LocaleResourceBundle
{
  public static final String sequence2 = nextSeq();

  public SettingSequence()
  {
  }
}
