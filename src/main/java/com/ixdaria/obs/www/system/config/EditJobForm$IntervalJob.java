/*
 * Holds an enable flag and an integer interval, set through the constructor or the setters; the
 * no-argument constructor leaves them false and 0, and neither setter checks a range.
 */
package com.ixdaria.obs.www.system.config;

public class EditJobForm$IntervalJob
{
  private boolean enable;
  private int interval;
  
  public EditJobForm$IntervalJob() {}
  
  public EditJobForm$IntervalJob(boolean enable, int interval) {
    this.enable = enable;
    this.interval = interval;
  }
  
  public boolean isEnable() {
    return enable;
  }
  
  public void setEnable(boolean enable) {
    this.enable = enable;
  }
  
  public int getInterval() {
    return interval;
  }
  
  public void setInterval(int interval) {
    this.interval = interval;
  }
}
