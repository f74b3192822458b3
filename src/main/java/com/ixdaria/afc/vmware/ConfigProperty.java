package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.StringUtil;

public class ConfigProperty extends ConfigEntry2 {
  
  protected String key;
  
  protected String value;
  
  protected String separator;
  
  protected boolean quoted;
  
  
  protected ConfigProperty(String key, String value, String separator, boolean quoted)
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

  public String getKey()
  {
    return key;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  /**
   * The entry as parseLine reads it: key, separator, and the value in quotes when it was quoted,
   * e.g. displayName = "My VM".
   */
  public String getLine()
  {
    return key + separator + (quoted ? "\"" + value + "\"" : value);
  }

  /** A new entry in the usual form of a VMware configuration file: key = "value". */
  public static ConfigProperty create(String key, String value)
  {
    return new ConfigProperty(key, value, " = ", true);
  }

  
  /**
   * Tries " = " before "=", and the separator used is kept. Example: displayName = "My VM" gives
   * key displayName, value My VM, quoted true. A line without "=" gives null.
   */
  protected static ConfigProperty parseLine(String line)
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

    return new ConfigProperty(key, value0, sep, !value.equals(value0));
  }
}
