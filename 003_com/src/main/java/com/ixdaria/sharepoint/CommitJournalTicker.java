/*
 * A background loop that sleeps 30 seconds at a time until stopped or interrupted. After each
 * sleep it asks the block file to commit its journal up to one below the live journal file's max
 * sequence, and it skips rounds while a commit is pending.
 */
package com.ixdaria.sharepoint;

public class CommitJournalTicker implements Runnable {
  private static final String tickerProperty =
      System.getProperty("com.ixdaria.afc.db.bdb2.CommitJournalTicker");
  private static final boolean tickerDebug = "true".equalsIgnoreCase(tickerProperty);

  private BlockFile2 journal;
  private volatile boolean isStopped;

  public CommitJournalTicker(BlockFile2 journal) {
    this.journal = journal;
    isStopped = false;
  }

  /**
   * The flag is read only at the top of the loop, so a stop during the sleep still lets one more
   * commit round run after the thread wakes.
   */
  public synchronized void stop() {
    isStopped = true;
  }

  public void run() {
    Thread ticker = Thread.currentThread();

    long sleepPeriod = 30000; // 30 seconds
    while (!isStopped) {
      try {
        Thread.sleep(sleepPeriod);
      } catch (InterruptedException e) {
        return;
      }

      if (tickerDebug)
        System.out.println("[CommitJournalTicker.run] Going to commit.");

      try {
        if (!this.journal.isCommitPending()) {
          if (tickerDebug)
            System.out.println("[CommitJournalTicker.run] Can commit now.");

          long lastIncomplete =
              this.journal.getJournalFile().getHeader().getMaxSeq() - 1;

          // A max sequence of 0 gives -1, which is only logged, and nothing is committed.
          if (lastIncomplete < 0) {
            if (tickerDebug)
              System.out.println(
                  "[CommitJournalTicker.run] Invalid end sequence # " +
                      this.journal.getJournalFile().getHeader().getMaxSeq());
          } else {
            this.journal.commitJournalAt(lastIncomplete);
          }
        } else {
          if (tickerDebug)
            System.out.println("[CommitJournalTicker.run] Skip commit this time.");
        }
      } catch (Exception e) {
        // Any failure is printed and the loop keeps running.
        e.printStackTrace();
      }
    }
  }
}
