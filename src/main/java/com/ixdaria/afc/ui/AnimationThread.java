package com.ixdaria.afc.ui;

import java.awt.Insets;

import javax.swing.SwingUtilities;

/**
 * Moves the highlight of a JAnimatedProgressBar: a block a fifth of the bar wide that slides
 * across the bar's inner area, one step every 50 ms, until stopAnimation is called.
 */
class AnimationThread extends Thread
{
	private static final int STEPS = 40;
	private static final long STEP_MS = 50;

	private final JAnimatedProgressBar bar;
	private volatile boolean stopped = false;

	AnimationThread(JAnimatedProgressBar bar)
	{
		super("JAnimatedProgressBar animation");
		setDaemon(true);
		this.bar = bar;
	}

	void stopAnimation()
	{
		stopped = true;
		interrupt();
	}

	@Override
	public void run()
	{
		while (!stopped)
		{
			Insets insets = bar.getInsets();
			int width = bar.getWidth() - insets.left - insets.right;
			int height = bar.getHeight() - insets.top - insets.bottom;
			int block = Math.max(1, width / 5);
			bar.animationStep = (bar.animationStep + 1) % STEPS;
			bar.fillX = insets.left + (width - block) * bar.animationStep / (STEPS - 1);
			bar.fillY = insets.top;
			bar.fillWidth = block;
			bar.fillHeight = height;
			SwingUtilities.invokeLater(bar::repaint);
			try
			{
				Thread.sleep(STEP_MS);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
