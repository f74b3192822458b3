/*
 * Progress listener that also receives named events with an arbitrary payload.
 */
package com.ixdaria.sharepoint;

public abstract class LogListener extends ProgressListener2
{
  public abstract void onEvent(String source, Object event);
}
