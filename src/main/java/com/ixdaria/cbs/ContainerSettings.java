/*
 * Groups an enabled switch with a ReportOptions and a FilterConfig2 object, each replaceable
 * through a setter; the no-argument constructor starts disabled with new default instances of
 * both.
 */
package com.ixdaria.cbs;

public class ContainerSettings
{
  /**
   * These initialisers run before the constructor body, which then overwrites them, so a null
   * argument leaves the field null.
   */
  boolean enabled = false;
  ReportOptions options =  new ReportOptions();
  FilterConfig2 extras = new FilterConfig2();

  public ContainerSettings()
  {
    this(false, new ReportOptions(), new FilterConfig2());
  }

  public ContainerSettings(boolean enabled, ReportOptions options, FilterConfig2 extras)
  {
    this.enabled = enabled;
    this.options = options;
    this.extras = extras;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public ReportOptions getOptions()
  {
    return options;
  }

  public void setOptions(ReportOptions options)
  {
    this.options = options;
  }

  public FilterConfig2 getExtras()
  {
    return extras;
  }

  public void setExtras(FilterConfig2 extras)
  {
    this.extras = extras;
  }
}
