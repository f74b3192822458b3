package com.ixdaria.cloudbacko.ui;

import javax.swing.SwingUtilities;

/**
 * Animates the splash screen's bottom line while it is shown (JSplashScreen.showSplash starts it,
 * hideSplash stops it): every half second the progress count goes up and the line shows the current
 * message followed by 0 to 3 dots. setMessage resets progress to 0, so a new message starts plain.
 * message and progress are volatile on the screen because this thread reads and writes them.
 */
class SplashAnimator implements Runnable
{
	private static final long STEP_MILLIS = 500L;

	private final JSplashScreen screen;
	private volatile Thread thread;

	SplashAnimator(JSplashScreen screen)
	{
		this.screen = screen;
	}

	public synchronized void start()
	{
		if (thread != null)
			return;
		thread = new Thread(this, "SplashAnimator");
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop()
	{
		Thread t = thread;
		thread = null;
		if (t != null)
			t.interrupt();
	}

	public void run()
	{
		Thread self = Thread.currentThread();
		while (thread == self)
		{
			String message = screen.message;
			int step = screen.progress;
			screen.progress = step + 1;
			final String text = (message != null ? message : "") + ".".repeat(step % 4);
			SwingUtilities.invokeLater(() -> screen.bottomLabel.setText(text));
			try
			{
				Thread.sleep(STEP_MILLIS);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
