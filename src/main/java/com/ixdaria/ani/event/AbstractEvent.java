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
 * an abstract class which implement the {@link EventModel} and keeps the list of event listeners.
 */
public abstract class AbstractEvent<L extends EventListener> implements EventModel
{
    public static final String DEBUG_PROP = "com.ixdaria.afc.event.AbstractEvent.debug";
    /**
     * Read once at class load, so changing the system property later has no effect on existing or
     * new instances.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(DEBUG_PROP));

    /**
     * the list of event listener. In any event, the listener in the list will be notified
     */
    protected final List<L> llListeners = new LinkedList<L>();

    /**
     * One read-write lock per instance; R_LOCK and W_LOCK are always its two views, possibly
     * wrapped for logging.
     */
    protected final ReentrantReadWriteLock REENTRANT_LOCK = new ReentrantReadWriteLock();
    protected final Lock R_LOCK;
    protected final Lock W_LOCK;

    public AbstractEvent()
    {
        if ( DEBUG )
        {
            // Each wrapper logs the hash of the opposite view so read and write entries in the log
            // can be paired.
            R_LOCK = new DebugLock( REENTRANT_LOCK.readLock(), "Read", REENTRANT_LOCK.writeLock().hashCode() );
            W_LOCK = new DebugLock( REENTRANT_LOCK.writeLock(), "Write", REENTRANT_LOCK.readLock().hashCode() );

            ( ( DebugLock ) R_LOCK ).setOtherLock( W_LOCK );
            ( ( DebugLock ) W_LOCK ).setOtherLock( R_LOCK );
        }
        else
        {
            R_LOCK = REENTRANT_LOCK.readLock();
            W_LOCK = REENTRANT_LOCK.writeLock();
        }
    }

    /**
     * get the list of event listener. It is not a clone, but the orginal inrernal structure
     * @return the list of event listener
     */
    public final List<L> getListeners()
    {
        // Callers that iterate this list should hold the read lock, since add and remove change it
        // under the write lock.
        return this.llListeners;
    }

    /**
     * get the read lock form the class reentrant read write lock
     * @return read lock
     * @see ReentrantReadWriteLock
     */
    public Lock getReadLock()
    {
        return R_LOCK;
    }

    /**
     * get the write lock form the class reentrant read write lock
     * @return write lock
     * @see ReentrantReadWriteLock
     */
    public Lock getWriteLock()
    {
        return W_LOCK;
    }

    /**
     * add the event listener into the list to be notified, unless it is already there
     * @param listener the event listener to add
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public void addListener( EventListener listener )
    {
        // Null listeners are ignored silently rather than stored, so notification never meets a
        // null entry.
        if ( listener == null ) return;

        W_LOCK.lock();

        try
        {
            if ( DEBUG )
            {
                String msg = "{0} [AbstractEvent.addListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
                msg = MessageFormat.format( msg, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), listener.toString(), Integer.toString( llListeners.size() ), Integer.toString( listener.hashCode() ) } );
                System.out.println( msg );
            }

            // Keeps the list free of duplicates by equals, so each listener is notified once per
            // event.
            if ( !llListeners.contains( listener ) )
            {
                llListeners.add( ( L ) listener );
            }
        }
        finally
        {
            W_LOCK.unlock();
        }
    }

    /**
     * remove the event listener from the list to be notified
     * @param listener the event listener to remove from the event listener list
     */
    @Override
    public void removeListener( EventListener listener )
    {
        if ( listener == null ) return;

        W_LOCK.lock();

        try
        {
            if ( DEBUG )
            {
                String msg = "{0} [AbstractEvent.removeListener] TotalListeners=''{3}'' Thread=''{1}'' EventListener=''{2}(@{4})''";
                msg = MessageFormat.format( msg, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), listener.toString(), Integer.toString( llListeners.size() ), Integer.toString( listener.hashCode() ) } );
                System.out.println( msg );
            }

            // Removes only the first equal entry; the duplicate check in addListener means there
            // is at most one.
            llListeners.remove( listener );
        }
        finally
        {
            W_LOCK.unlock();
        }
    }

    /**
     * remove all listeners from the list to be notified.
     */
    @Override
    public void removeAllListeners()
    {
        W_LOCK.lock();

        try
        {
            if ( DEBUG )
            {
                String msg = "{0} [AbstractEvent.removeAllListeners] TotalListeners=''{2}'' Thread=''{1}''";
                msg = MessageFormat.format( msg, new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), Integer.toString( llListeners.size() ) } );
                System.out.println( msg );
            }

            llListeners.clear();
        }
        finally
        {
            W_LOCK.unlock();
        }
    }

    /**
     * Lock wrapper that logs every lock operation and remembers where the lock was last taken.
     */
    public static class DebugLock implements Lock
    {
        private final Lock delegate;
        private final String side;
        private final int otherHash;
        private Lock otherLock;
        private Exception lastAction = null;

        /**
         * @param lock the wrapped lock
         * @param side name of the wrapped lock, used in the log
         * @param otherHash hash code of the counterpart lock, used in the log
         */
        public DebugLock( Lock lock, String side, int otherHash )
        {
            super();
            this.delegate = lock;
            this.side = side;
            this.otherHash = otherHash;
        }

        /**
         * @param otherLock the counterpart lock
         */
        public void setOtherLock( Lock otherLock )
        {
            this.otherLock = otherLock;
        }

        /**
         * @param lastAction where the lock was last taken, or null
         */
        public void setLastAction( Exception lastAction )
        {
            this.lastAction = lastAction;
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#lock()
         */
        public void lock()
        {
            System.out.println( "[DebugLock.lock][" + hashCode() + "] lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );

            // Probe first: if the lock is free it is released again at once, and the blocking lock
            // below takes it for real.
            boolean tryLock = delegate.tryLock();

            // The probe and the real lock are separate steps, so another thread may take the lock
            // in between and this call can still block.
            if ( tryLock )
                delegate.unlock();
            else
            {
                System.out.println( "[DebugLock.lock][" + hashCode() + "] lock = " + delegate.hashCode() + " trylock = " + tryLock + " " + side + " other = " + otherHash );

                // The exception is thrown and caught only to capture and print the current stack,
                // never to abort the lock.
                try
                {
                    throw new Exception( "Not able to lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );
                }
                catch ( Exception e1 )
                {
                    e1.printStackTrace();

                    // Shows where the lock was last taken, which helps identify the holder when
                    // this thread is about to block.
                    if ( lastAction != null )
                    {
                        System.out.println( "[DebugLock.lock][" + hashCode() + "] lock = Unable to lock " + delegate.hashCode() + ", last lock at" );
                        lastAction.printStackTrace();
                    }
                }

            }

            delegate.lock();

            // Captures the acquiring stack as the new last action on both sides of the pair.
            try
            {
                throw new Exception( "Locked at " + System.currentTimeMillis() + ", lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );
            }
            catch ( Exception e )
            {
                setLastAction( e );

                if ( otherLock instanceof DebugLock )
                    ( ( DebugLock ) otherLock ).setLastAction( e );
            }
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#lockInterruptibly()
         */
        public void lockInterruptibly() throws InterruptedException
        {
            // Unlike lock, this and the tryLock variants only log and do not record the last
            // action.
            System.out.println( "[DebugLock.lockInterruptibly()] lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );
            delegate.lockInterruptibly();
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#tryLock()
         */
        public boolean tryLock()
        {
            System.out.println( "[DebugLock.tryLock()] lock = " + delegate.hashCode() );
            return delegate.tryLock();
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#tryLock(long, java.util.concurrent.TimeUnit)
         */
        public boolean tryLock( long time, TimeUnit unit ) throws InterruptedException
        {
            System.out.println( "[DebugLock.tryLock(time, unit)] lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );
            return delegate.tryLock( time, unit );
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#unlock()
         */
        public void unlock()
        {
            System.out.println( "[DebugLock.unlock][" + hashCode() + "]lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );

            // Unlock before clearing the trace, so a failing unlock leaves the previous trace in
            // place.
            delegate.unlock();
            lastAction = null;

            // Clearing the counterpart too means a read unlock also erases a write trace, and the
            // reverse.
            if ( otherLock instanceof DebugLock )
                ( ( DebugLock ) otherLock ).setLastAction( null );
        }

        /*
         * (non-Javadoc)
         * @see java.util.concurrent.locks.Lock#newCondition()
         */
        public Condition newCondition()
        {
            System.out.println( "[DebugLock.newCondition] lock = " + delegate.hashCode() + " " + side + " other = " + otherHash );
            return delegate.newCondition();
        }
    }
}
