package com.ixdaria.ani.util;

/**
 * Wrapper for Object wait() and notifyAll() with interrupt control.
 * 
 */
public class Idle
{	
	private boolean interrupted = false;
	
	public Idle()
	{
		
	}
	
	/**
	 * Interrupt wait()
	 */
	synchronized public void interrupt()
	{
		interrupted = true;
		notifyAll();
	}
	
	/**
	 * Check is interrupted.
	 * 
	 * @return true if interrupted by a call to {@link #interrupt()}, otherwise false
	 */
	synchronized public boolean isInterrupted()
	{
		return interrupted;
	}
		
	/**
	 * Wait until {@link #interrupt()} is called or when the thread is granted access to monitor
	 * by call to {@link #notifyAll()}
	 * 
	 */
	synchronized public void sleep()
	{
		if (interrupted) return;
		
		try
		{
			// Any notifyAll, including the one from reset(), or a spurious wakeup also ends the
			// wait; a thread interrupt is swallowed.
			wait();
		}
		catch (InterruptedException e)
		{						
		}
	}

	/**
	 * Wait until {@link #interrupt()} is called or when the thread is granted access to monitor
	 * by call to {@link #notifyAll()} or when the specified amount of time has elapsed.
	 * 
	 * @param timeout	the maximum time to wait in milliseconds. No wait if timeout less than or equals to 0 or object was interrupted
	 */
	synchronized public void sleep(final long timeout)
	{
		if (timeout <= 0) return;
		if (interrupted) return;
		
		try
		{
			wait(timeout);
		}
		catch (InterruptedException e)
		{						
		}
	}	
	
	/**
	 * Reset interrupted flag to false.
	 */
	synchronized public void reset()
	{
		interrupted = false;
		// Waiting threads are woken here too, so they return even though the flag is now false.
		notifyAll();
	}	
}
