package com.ixdaria.cbs;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Counts write tokens and can freeze new acquires; all of its state is guarded by the
 * LoggedFileSystem monitor, which is shared with the file system's synchronized methods.
 */
@SuppressWarnings("unchecked")
class WriteTokenGate
{
  /** Indicates whether threads must wait before acquiring a token */
  private boolean frozen;

  /** Accounts for the number of tokens held */
  private volatile int tokenCount;

  /** Token records by thread name, kept while debugging */
  private HashMap tokenHolders;

  final LoggedFileSystem fs;

  /** Creates a new instance of WriteTokenGate
   */
  WriteTokenGate(LoggedFileSystem lfs)
  {
    fs = lfs;
    frozen = false;
    tokenCount = 0;
    tokenHolders = new HashMap();
  }

  /**
   * Waits to acquire a token that indicates that a thread is accessing the streams cache.
   *
   * @throws LfsException	if the thread is interrupted while waiting for a token
   */
  public void acquire() throws LfsException
  {
    acquire( "");
  }

  /**
   * Waits to acquire a token that indicates that a thread is accessing the streams cache.
   *
   * @throws LfsException	if the thread is interrupted while waiting for a token
   */
  public void acquire( String message) throws LfsException
  {
    synchronized( fs) {
      try {
        while( frozen) {
          LoggedFileSystem.debugLog( Thread.currentThread().getName() + " Waiting for write token" + ". Number of tokens = " + tokenCount );
          // Waits at most 10 minutes at a time, then checks frozen again, so a missed notify does
          // not block the thread for good.
          fs.wait( 10 * 60 * 1000);
        }
        if( LfsDebugFlags.lfsDebugEnabled || LfsDebugFlags.tokenDebugEnabled) {
          // Records are kept by thread name, so a thread holding nested tokens keeps only its
          // latest one, and its first release removes it.
          tokenHolders.put( Thread.currentThread().getName(), new TokenRecord( this, System.currentTimeMillis(), message) );
          LoggedFileSystem.debugLog( Thread.currentThread().getName() + "Write " + message);
        }
        tokenCount++;
      }
      catch( InterruptedException e) {
        throw new LfsException( e.getMessage());
      }
    }
  }

  /**
   * Releases a token indicating that a thread has finished accessing the streams cache.
   */
  public void release()
  {
    release("");
  }

  /**
   * Releases a token indicating that a thread has finished accessing the streams cache.
   */
  public void release( String message)
  {
    synchronized( fs) {
      // The count is not checked, so a release without a matching acquire takes it below zero.
      tokenCount--;
      if( LfsDebugFlags.lfsDebugEnabled || LfsDebugFlags.tokenDebugEnabled) {
        tokenHolders.remove( Thread.currentThread().getName() );
        LoggedFileSystem.debugLog( Thread.currentThread().getName() + "Release " + message);
      }
      if( tokenCount > 0) {
        LoggedFileSystem.debugLog( Thread.currentThread().getName() + " Released write token" + ". Number of tokens = " + tokenCount );
      }
        // Wakes both freeze, which waits for the count to reach 0, and any acquires that are
        // waiting.
        fs.notifyAll();
    }
  }

  /**
   * Waits until no thread holds a token, holding back new tokens meanwhile.
   * If tokens are still held after a wait, the freeze is released for a while.
   *
   * @throws LfsException	if the thread is interrupted while waiting
   */
  public void freeze() throws LfsException
  {
    long nWaitPeriod = 10 * 1000;
    LoggedFileSystem.debugLogVerbose( "Start freezeing lfs");

    synchronized( fs) {
      frozen = true;
    }
    while( tokenCount > 0) {
      try {
        synchronized( fs) {
          frozen = true;
          LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Freezing lfs" + ". Number of token = " + tokenCount );
          if( tokenCount > 0) {
            LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Waiting to freeze lfs" + ". Number of token = " + tokenCount );
          }

          // Check who is holding the tokens
          if( LfsDebugFlags.lfsDebugEnabled || LfsDebugFlags.tokenDebugEnabled) {
            TokenRecord tr;
            Set setKey = tokenHolders.keySet();
            for (Iterator iterator = setKey.iterator(); iterator.hasNext();) {
              String  threadName = (String) iterator.next();
              tr = (TokenRecord)tokenHolders.get( threadName);
              LoggedFileSystem.debugLogVerbose( "Threads having tokens = " + threadName + ", "
                  				 				    + "token obtained at " + new Date( tr.getTime()) + ", message: " + tr.getMessage());
            }
          }

          LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Freezing LFS for" + " " + nWaitPeriod/1000 + " seconds");
          // Waits for 10 s, then 20, 30 and so on up to 60 s, then starts again at 10 s.
          fs.wait( nWaitPeriod);

          if( nWaitPeriod < 60 * 1000) {
             nWaitPeriod += 10 * 1000;
             LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Freeze time is increased to" + " " + nWaitPeriod/1000 + " seconds");
          }else {
            nWaitPeriod = 10 * 1000;
          }

          // If tokens are still held, the freeze is lifted so that holders blocked on a nested
          // acquire can finish, and then a full 10 minutes passes before trying again.
          if( tokenCount > 0) {
            unfreeze();
            
            long nPeriod = 10 * 60 * 1000;
            long nTime = System.currentTimeMillis();
            long nTail = nTime + nPeriod;
            while( nPeriod > 0) {
              // wait can return early because of a notify or a spurious wakeup, so the time left
              // is worked out again until the whole 10 minutes has gone.
              fs.wait( nPeriod);
              nTime = System.currentTimeMillis();
              nPeriod = nTail - nTime;
            }
            frozen = true;

            LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " After unfreeze" + ", Number of token = " + tokenCount );
          }
        }
      }
      catch( InterruptedException e){ throw new LfsException( e.getMessage());}
    }
    LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Finished freeze" );
  }

  /**
   * Release the freeze state of the gate
   */
  public void unfreeze()
  {
    synchronized( fs) {
      frozen = false;
      LoggedFileSystem.debugLogVerbose( Thread.currentThread().getName() + " Unfreezing lfs" + ". Number of token = " + tokenCount );
      fs.notifyAll();
    }
  }

} // end of class WriteTokenGate
