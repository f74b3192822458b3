/*
 * LvmLogger that writes each message to standard output with a bracketed level tag, treats every
 * level as enabled, never reports cancellation and returns paths unchanged.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.ExceptionUtil;

final class ConsoleLogger extends LvmLogger {

  @Override
  public void logInfo(String msg) {
    System.out.println("[Info]" + msg);
  }

  @Override
  public void logDebug(String msg) {
    System.out.println("[DBug]" + msg);
  }

  @Override
  public void logError(Throwable t) {
    // The full stack trace goes to standard error before the one-line description.
    t.printStackTrace();
    System.out.println("[Erro]" + ExceptionUtil.describe(t));
  }

  @Override
  public boolean isEnabled(LogLevel level) {
    return isLevelEnabled(level, LogLevel.ALL);
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public String escape(String pathValue) {
    return pathValue;
  }
}
