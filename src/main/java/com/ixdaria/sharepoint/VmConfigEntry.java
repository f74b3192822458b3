package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class VmConfigEntry extends VmConfigValue {
  
  protected String key;
  
  protected String value;
  
  protected String separator;
  
  protected boolean quoted;
  
  
  protected VmConfigEntry(String key, String value, String separator, boolean quoted)
  {
    this.key = key;
    this.value = value;
    this.separator = separator;
    this.quoted = quoted;
  }

  
  public String getValue()
  {
    return value;
  }

  
  /**
   * Tries " = " before "=", and the separator used is kept. Example: displayName = "My VM" gives
   * key displayName, value My VM, quoted true. A line without "=" gives null.
   */
  protected static VmConfigEntry parseLine(String line)
  {
    String sep = " = ";
    int pos = line.indexOf(sep);
    if(pos == -1)
    {
      sep = "=";
      pos = line.indexOf(sep);
    }
    if(pos == -1) return null;

    String key = line.substring(0, pos);
    String value = line.substring(pos + sep.length());
    key = key.trim();
    value = value.trim();

    String value0 = StringUtil.trimLeft(value, "\"");
    value0 = StringUtil.trimRight(value0, "\"");

    return new VmConfigEntry(key, value0, sep, !value.equals(value0));
  }
}
