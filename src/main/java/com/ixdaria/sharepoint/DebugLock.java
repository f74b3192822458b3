/*
 * Wraps a Lock and prints each call to standard output. lock first probes with tryLock, releasing
 * the lock at once if the probe succeeds. If the probe fails, it prints a stack trace and, when
 * one is known, the stack saved by the last successful lock on this lock or its peer. After the
 * real acquisition it saves a fresh stack on both, and unlock clears both, so a blocked caller
 * sees where the pair was last taken.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

// Lock wrapper that logs every call and remembers where the lock was last taken.
public class DebugLock implements Lock {

    private final Lock delegate;
    private final String label;
    /**
     * Appears only in log text.
     */
    private final int otherLockId;
    private Lock peer;
    /**
     * Created at acquisition and never thrown; only its stack trace is used.
     */
    private Exception lastLockStack = null;

    public DebugLock(Lock delegate, String label, int otherId) {
        super();
        this.delegate = delegate;
        this.label = label;
        this.otherLockId = otherId;
    }

    public void setPeer(Lock peer) {
        this.peer = peer;
    }

    public void setLastLockStack(Exception lastLockStack) {
        this.lastLockStack = lastLockStack;
    }

    @Override
    public void lock() {
        System.out.println("[DebugLock.lock][" + this.hashCode() + "] lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );
        // The probe and the real lock below are separate steps, so another thread can take the
        // lock in between and a successful probe does not mean lock() will not block.
        boolean bLocked = this.delegate.tryLock();
        if (bLocked) {
            this.delegate.unlock();
        }
        else {
            System.out.println("[DebugLock.lock][" + this.hashCode() + "] lock = " + this.delegate.hashCode() + " trylock = " + bLocked + " " + this.label + " other = " + this.otherLockId );
            Exception exp = new Exception("Not able to lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );
            exp.printStackTrace();
            if (this.lastLockStack != null) {
                System.out.println("[DebugLock.lock][" + this.hashCode() + "] lock = Unable to lock " + this.delegate.hashCode() + ", last lock at");
                this.lastLockStack.printStackTrace();
            }
        }
        this.delegate.lock();
        Exception exp = new Exception("Locked at " + System.currentTimeMillis() + ", lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );
        setLastLockStack(exp);
        if (this.peer instanceof DebugLock) {
            ((DebugLock)this.peer).setLastLockStack(exp);
        }
    }

    /**
     * Unlike lock, this method and the tryLock variants only log and delegate; they neither probe
     * nor record or clear stacks.
     */
    @Override
    public void lockInterruptibly() throws InterruptedException {
        System.out.println("[DebugLock.lockInterruptibly()] lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );
        this.delegate.lockInterruptibly();
    }

    @Override
    public boolean tryLock() {
        System.out.println("[DebugLock.tryLock()] lock = " + this.delegate.hashCode() );
        return this.delegate.tryLock();
    }

    @Override
    public boolean tryLock(long time, TimeUnit unit)
            throws InterruptedException {
        System.out.println("[DebugLock.tryLock(time, unit)] lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );

        return this.delegate.tryLock(time, unit);
    }

    @Override
    public void unlock() {
        System.out.println("[DebugLock.unlock][" + this.hashCode() + "]lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );

        // The delegate is released before the stacks are cleared, so if its unlock throws, the
        // saved stacks stay set.
        this.delegate.unlock();
        this.lastLockStack = null;
        if (this.peer instanceof DebugLock) {
            ((DebugLock)this.peer).setLastLockStack((Exception) null);
        }
    }

    @Override
    public Condition newCondition() {
        System.out.println("[DebugLock.newCondition] lock = " + this.delegate.hashCode() + " " + this.label + " other = " + this.otherLockId );
        return this.delegate.newCondition();
    }

}
