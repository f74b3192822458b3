/*
 * Passes progress log messages to the session as debug events. isCancelled is true for every level
 * up to maxLevel; for example, with maxLevel 2, levels 1 and 2 report cancelled and level 3 does
 * not.
 */
package com.ixdaria.cbs;

class LogTaskAdapter implements ProgressListener2 {

  private GeneralEvent session;
  private boolean completed = false;
  private int maxLevel;

  public LogTaskAdapter(VddkMountVerifier verifier, GeneralEvent session, int maxLevel) {
    this.session = session;
    this.maxLevel = maxLevel;
  }

  @Override
  public void log(String message) {
    session.fireDebugEvent(message);
  }

  public boolean isSessionDone() {
    return session.isInterrupted();
  }

  @Override
  public boolean isCancelled(int level) {
    return maxLevel >= level;
  }

  public boolean isCompleted() {
    return completed;
  }

}
