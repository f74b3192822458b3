/*
 * Holds an enable flag and a line-display value kept as a string. The one-argument constructor
 * fills lineDisplay with the literal "5000", the same text as _5K_LINES, while the no-argument
 * constructor leaves it null.
 */
package com.ixdaria.obs.www.system.config;

public class EditJobForm$HourlyJob
{
  public static final String _5K_LINES = "5000";
  public static final String _10K_LINES = "100000";
  private boolean enable;
  private String lineDisplay;
  
  public EditJobForm$HourlyJob() {}
  
  public EditJobForm$HourlyJob(boolean enable)
  {
    this(enable, "5000");
  }
  
  public EditJobForm$HourlyJob(boolean enable, String lineDisplay) {
    this.enable = enable;
    this.lineDisplay = lineDisplay;
  }
  
  public void setLineDisplay(String lineDisplay) {
    this.lineDisplay = lineDisplay;
  }
  
  public String getLineDisplay() {
    return lineDisplay;
  }
  
  public boolean isEnable() {
    return enable;
  }
  
  public void setEnable(boolean enable) {
    this.enable = enable;
  }
}
