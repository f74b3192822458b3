/*
 * Runs a loop for one `BaseCommand` that calls `onElapsed` about once a second with the whole
 * seconds since the loop started. Every `logProcessInfoIntervalSeconds` ticks it also calls the
 * update, flush and log hooks in that order. With the default of 600, those hooks run roughly
 * every ten minutes of ticks. `stopCounting` sets the stop flag and wakes the pause so the loop
 * can end.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

public class ElapsedTimeThread extends Thread {

  final BaseCommand command;
  private Idle idle = new Idle();
  private boolean stopped = false;
  private int tickCounter = 0;

  public ElapsedTimeThread(BaseCommand aCommand) {
    super("[CountElapsedTimeThread]");
    command = aCommand;
  }

  @Override
  public void run() {
    long startTime = System.currentTimeMillis();

    while (!stopped) {
      // Elapsed time comes from the wall clock, not from counting ticks, so slow hooks delay the
      // callbacks but do not skew the reported seconds.
      long elapsedTime = (System.currentTimeMillis() - startTime) / 1000;

      command.onElapsed(elapsedTime);

      tickCounter++;

      if (tickCounter >= BaseCommand.logProcessInfoIntervalSeconds) {
        tickCounter = 0;
        command.onPeriodicUpdate();
        command.onPeriodicFlush();
        command.onPeriodicLog();
      }

      // The loop pauses on the same `Idle` object that `stopCounting` wakes.
      idle.sleep(1000);
    }
  }

  public void stopCounting() {
    stopped = true;
    idle.wakeUp();
  }
}
