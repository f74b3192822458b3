/*
 * Logging interface for the VMware host code: level and mode queries decide whether to log, and
 * logError, logMessage and logProgress write. VmHost.isDebugMode reads isWarnEnabled, and logEvent
 * sends formatted lines to logMessage.
 */
package com.ixdaria.sharepoint;

public abstract interface VmLogger
{
  public abstract boolean isDebugEnabled();
  
  public abstract boolean isInfoEnabled();
  
  public abstract boolean isWarnEnabled();
  
  public abstract boolean isErrorEnabled();
  
  public abstract boolean isEnabledFor(String key);
  
  public abstract boolean isTraceEnabled();
  
  public abstract boolean isVerbose();
  
  public abstract boolean isQuiet();
  
  public abstract boolean isSilent();
  
  public abstract boolean isDetailed();
  
  public abstract void logError(String message, Throwable cause);
  
  public abstract void logMessage(String message);
  
  public abstract void logProgress(Object source, int current, int total);
  
  public abstract boolean shouldLog(Object source);
}
