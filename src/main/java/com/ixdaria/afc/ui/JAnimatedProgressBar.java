package com.ixdaria.afc.ui;

import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JProgressBar;

public
class JAnimatedProgressBar extends JProgressBar
{
	// instance variables
	AnimationThread animationThread = new AnimationThread(this);
	private boolean animating = false;

	// animation variables
	int animationStep = 0;
	int fillX = 0;
	int fillY = 0;
	int fillWidth = 0;
	int fillHeight = 0;

	/**
	 * myOwner must not be null; a window listener is registered on it here.
	 */
	public
	JAnimatedProgressBar(Window myOwner)
	{
		// attach the window listener
		listenToWindow(myOwner);
	} // JAnimatedProgressBar(Window)


	private
	void listenToWindow(Window window)
	{
		// add the window lister to the window
		window.addWindowListener(new ProgressBarWindowListener(this));
	} // listenToWindow(Window)


	@Override
	protected
	void paintComponent(Graphics g)
	{
		// paint the parent graphic first
		super.paintComponent(g);

		// paint the animation
		if(animating)
		{
			// make sure the fill width is above zero
			if(fillWidth > 0)
			{
				// Drawn after the bar itself so it overlays it, in the graphics' current color; a
				// zero or negative width draws nothing.
				g.fillRect(fillX, fillY, fillWidth, fillHeight);
			} // if(fillWidth > 0)
		} // if(animating)
	} // paintComponent(Graphics)


	/**
	 * Repeat calls with the same value do nothing; only a change starts or stops the animation.
	 */
	public
	void setAnimating(boolean animating)
	{
		// check if we are starting or stopping the animation
		if(animating)
		{
			// check if we are not animating already
			if(!this.animating)
			{
				// set the boolean that we are animating
				this.animating = true;

				// start thread
				animationThread.start();
			} // if(!this.animating)
		}
		else
		{
			// check if we are animating
			if(this.animating)
			{
				// set the boolean that we are no longer animating
				this.animating = false;

				// stop the animation thread
				animationThread.stopAnimation();
			} // if(this.animating)
		} // if(animating)
	} // setAnimating(boolean)
} // JAnimatedProgressBar class
