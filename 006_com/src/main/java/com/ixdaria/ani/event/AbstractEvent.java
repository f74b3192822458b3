package com.ixdaria.ani.event;

import com.ixdaria.ani.util.DateUtil;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <p>
 * Title: AbstractEvent Abstract Event Model
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * <ul>
 * <li>This is an abstract event model used to create other event models.</li>
 * <li>Sub classes can use the following methods to ensure read/write access:-</li>
 * <li>{@link #addListener(EventListener)}</li>
 * <li>{@link #removeListener(EventListener)}</li>
 * <li>{@link #getReadLock()}</li>
 * <li>{@link #getWriteLock()}</li>
 * <li><b>NOTE: {@link #addListener(EventListener)} and {@link #removeListener(EventListener)} will
 * obtain the write lock automatically</b></li>
 * </ul>
 * 
 * @param <L>
 *            The EventListener type
 */
public abstract class AbstractEvent<L extends EventListener>
  implements EventModel<L>
{
  public static final String DEBUG_PROP = "com.ixdaria.afc.event.AbstractEvent.debug";
  /**
   * Debug mode is read once at class load, so changing the system property later has no effect on
   * existing or new instances.
   */
  public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(DEBUG_PROP));
  // Declare a List variable and use LinkedList as the container
  protected final List<L> llListeners = new LinkedList<L>();

  // Declare a ReentrantReadWriteLock object
  protected final ReentrantReadWriteLock REENTRANT_LOCK = new ReentrantReadWriteLock();

  // Get the read and write locks
  protected final Lock R_LOCK = (DEBUG) ? new DebugLock(REENTRANT_LOCK.readLock(), "Read", REENTRANT_LOCK.writeLock().hashCode()) : REENTRANT_LOCK.readLock();
  /**
   * Each debug lock logs its own hash and the other lock's hash, so read and write entries for one
   * event model can be paired in the log.
   */
  protected final Lock W_LOCK = (DEBUG) ? new DebugLock(REENTRANT_LOCK.writeLock(), "Write", REENTRANT_LOCK.readLock().hashCode()) : REENTRANT_LOCK.writeLock();

  /**
   * Both locks are final fields set before this body runs, so each wrapper can be given its
   * counterpart here without a null check.
   */
  public AbstractEvent() {
    // Let each debug lock know its counterpart
    if (this.R_LOCK instanceof DebugLock) ((DebugLock)this.R_LOCK).setOtherLock(this.W_LOCK);
    if (this.W_LOCK instanceof DebugLock) ((DebugLock)this.W_LOCK).setOtherLock(this.R_LOCK);
  }

  /**
   * <p>
   * DebugLock Class for use in debug mode.
   * </p>
   * <p>
   * Description:
   * </p>
   * 
   * <ul>
   * <li>This DebugLock is for debugging purposes</li>
   * <li>This is just a wrapper to the Lock class</li>
   * </ul>
   */
  protected static final class DebugLock
    implements Lock
  {
    private final Lock _r_lock;
    private final String _sLockName;
    private Lock _r_other_lock;
    private final int _i_other_lock_hash;

    /**
     * i_other_lock_hash is taken at construction because the counterpart wrapper does not exist
     * yet; setOtherLock supplies the lock itself later.
     */
    public DebugLock(Lock r_lock, String sLockName, int i_other_lock_hash) {
      this._r_lock = r_lock;
      this._sLockName = sLockName;
      this._i_other_lock_hash = i_other_lock_hash;
    }

    // Getters and Setters
    public Lock getLock() {
      return this._r_lock;
    }

    public String getLockName() {
      return this._sLockName;
    }

    /**
     * Only the first call takes effect, so the counterpart set by the AbstractEvent constructor
     * cannot be replaced afterwards.
     */
    public void setOtherLock(Lock r_other_lock) {
      if (this._r_other_lock == null) this._r_other_lock = r_other_lock;
    }

    public Lock getOtherLock() {
      return this._r_other_lock;
    }

    public int getOtherLockHash() {
      return this._i_other_lock_hash;
    }

    /**
     * Logs before and after the inner lock() call, so a "Waiting" line with no matching
     * "Returning" line marks a thread that is still blocked.
     */
    @Override
    public void lock() {
      String sMessageLoader = null;
      if (DEBUG) {
        sMessageLoader = "{0} [{1}Lock.lock()] Waiting for {1}Lock (Lock1@{2}, Lock2@{3}) From Thread=''{4}'' ...";
        String sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), this._sLockName, // 1
            Integer.toString(this._r_lock.hashCode()), // 2
            Integer.toString(this._i_other_lock_hash), // 3
            Thread.currentThread().getName() // 4
        );
        System.out.println(sMessage);
      }
      // Obtain the lock
      this._r_lock.lock();
      if (DEBUG) {
        sMessageLoader = "{0} [{1}Lock.lock()] Returning {1}Lock (Lock1@{2}, Lock2@{3}) To Thread=''{4}''";
        String sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), this._sLockName, // 1
            Integer.toString(this._r_lock.hashCode()), // 2
            Integer.toString(this._i_other_lock_hash), // 3
            Thread.currentThread().getName() // 4
        );
        System.out.println(sMessage);
      }
    }

    /**
     * Only lock, tryLock and unlock are delegated; callers that need interruptible locking or
     * conditions fail in debug mode but not otherwise.
     */
    @Override
    public void lockInterruptibly()
      throws InterruptedException {
      throw new UnsupportedOperationException("lockInterruptibly");
    }

    @Override
    public Condition newCondition() {
      throw new UnsupportedOperationException("newCondition");
    }

    /**
     * tryLock calls pass straight through without logging, so debug output covers only lock() and
     * unlock().
     */
    @Override
    public boolean tryLock() {
      return this._r_lock.tryLock();
    }

    @Override
    public boolean tryLock(long lTime,
        TimeUnit r_unit)
      throws InterruptedException {
      return this._r_lock.tryLock(lTime, r_unit);
    }

    /**
     * The message is printed before the release, so it appears even if unlock() throws because the
     * thread does not hold the lock.
     */
    @Override
    public void unlock() {
      if (DEBUG) {
        String sMessageLoader = "{0} [{1}Lock.unlock()] Returning {1}Lock (Lock1@{2}, Lock2@{3}) To Thread=''{4}''";
        String sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), this._sLockName, // 1
            Integer.toString(this._r_lock.hashCode()), // 2
            Integer.toString(this._i_other_lock_hash), // 3
            Thread.currentThread().getName() // 4
        );
        System.out.println(sMessage);
      }
      // Release the lock
      this._r_lock.unlock();
    }
  };
  // END: DebugLock Class

  public final List<L> getListeners() {
    // Returns the live list, not a copy; callers iterating it should hold the read lock, and
    // changes should go through the write-locked methods.
    return this.llListeners;
  }

  public Lock getReadLock() {
    return this.R_LOCK;
  }

  public Lock getWriteLock() {
    return this.W_LOCK;
  }

  /**
   * A null listener is ignored, and a listener that is already present, by equals(), is not added
   * twice.
   */
  public void addListener(L r_Listener) {
    // Null event listener
    if (r_Listener == null) return;
    // Obtain the write lock
    this.W_LOCK.lock();
    // The debug count is the size before the add, so a duplicate add logs the same total as the
    // add that went before.
    try {
      // Debug message
      String sMessage;
      if (DEBUG) {
        String sMessageLoader = "{0} [AbstractEvent.addListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
        sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), Thread.currentThread().getName(), r_Listener.toString(), Integer.toString(this.llListeners.size()), Integer.toString(r_Listener.hashCode()));
        System.out.println(sMessage);
      }
      // Add the listener if needed
      if (!this.llListeners.contains(r_Listener)) this.llListeners.add(r_Listener);
    }
    // Always release the lock
    finally {
      this.W_LOCK.unlock();
    }
  }
  // END: addListener()

  public void removeListener(L r_Listener) {
    // Null event listener
    if (r_Listener == null) return;
    // Obtain the write lock
    this.W_LOCK.lock();
    // Removes only the first entry equal to the listener; because addListener never stores
    // duplicates, that is the only one.
    try {
      // Debug message
      String sMessage;
      if (DEBUG) {
        String sMessageLoader = "{0} [AbstractEvent.removeListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
        sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), Thread.currentThread().getName(), r_Listener.toString(), Integer.toString(this.llListeners.size()), Integer.toString(r_Listener.hashCode()));
        System.out.println(sMessage);
      }
      // Remove the listener if needed
      this.llListeners.remove(r_Listener);
    }
    // Always release the lock
    finally {
      this.W_LOCK.unlock();
    }
  }
  // END: removeListener()

  public void removeAllListeners() {
    // Obtain the write lock
    this.W_LOCK.lock();
    try {
      // Debug message
      String sMessage;
      if (DEBUG) {
        String sMessageLoader = "{0} [AbstractEvent.removeAllListeners] TotalListeners=''{2}'' Thread=''{1}''";
        sMessage = MessageFormat.format(sMessageLoader, DateUtil.getLogTime(), Thread.currentThread().getName(), Integer.toString(this.llListeners.size()));
        System.out.println(sMessage);
      }
      // Clear all listeners
      this.llListeners.clear();
    }
    // Always release the lock
    finally {
      this.W_LOCK.unlock();
    }
  }
  // END: removeAllListeners()

}// (end AbstractEvent Class)
