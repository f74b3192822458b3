package com.ixdaria.cloudbacko.ui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Locks the session of a main window after a time without user input. Each mouse or key event
 * in the window restarts the idle timer; when the timer runs out the lock action is performed,
 * on the event thread. The lock action decides whether to show the locked message or to log off.
 */
public class SessionLockManager
{
	/** Idle time before the session locks: 30 minutes, unless set otherwise. */
	public static final long DEFAULT_IDLE_TIMEOUT = 30L * 60L * 1000L;

	private final Window window;
	private final Action lockAction;
	private final Timer idleTimer;
	private final AWTEventListener activityListener;

	private volatile boolean locked = false;
	private volatile boolean loggedOff = false;

	public SessionLockManager(Window window, Action lockAction)
	{
		this(window, lockAction, DEFAULT_IDLE_TIMEOUT);
	}

	public SessionLockManager(Window window, Action lockAction, long idleTimeout)
	{
		this.window = window;
		this.lockAction = lockAction;
		this.idleTimer = new Timer((int) Math.min(Integer.MAX_VALUE, Math.max(1000L, idleTimeout)), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				lock();
			}
		});
		this.idleTimer.setRepeats(false);
		this.activityListener = new AWTEventListener()
		{
			public void eventDispatched(AWTEvent event)
			{
				Object src = event.getSource();
				// Only input inside this window counts as activity.
				if (!locked && !loggedOff && SessionLockManager.this.window != null
						&& (src == SessionLockManager.this.window
							|| src instanceof java.awt.Component
								&& SwingUtilities.getWindowAncestor((java.awt.Component) src) == SessionLockManager.this.window))
				{
					idleTimer.restart();
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(activityListener,
				AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		idleTimer.start();
	}

	/**
	 * Lock the session now: the lock action runs once until {@link #unlock()} is called.
	 */
	public void lock()
	{
		if (locked || loggedOff)
		{
			return;
		}
		locked = true;
		idleTimer.stop();
		if (lockAction != null)
		{
			lockAction.actionPerformed(new ActionEvent(window != null ? window : this, ActionEvent.ACTION_PERFORMED, "lock"));
		}
	}

	/**
	 * Unlock after the user has authenticated again; the idle timer starts over.
	 */
	public void unlock()
	{
		if (loggedOff)
		{
			return;
		}
		locked = false;
		idleTimer.restart();
	}

	/**
	 * End the session: no more locking, the activity watch is removed.
	 */
	public void logoff()
	{
		loggedOff = true;
		locked = false;
		idleTimer.stop();
		Toolkit.getDefaultToolkit().removeAWTEventListener(activityListener);
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isLoggedOff()
	{
		return loggedOff;
	}

	public void setIdleTimeout(long idleTimeout)
	{
		idleTimer.setInitialDelay((int) Math.min(Integer.MAX_VALUE, Math.max(1000L, idleTimeout)));
		if (!locked && !loggedOff)
		{
			idleTimer.restart();
		}
	}
}
