package com.ixdaria.afc.ui;

import javax.swing.SwingUtilities;

/**
 * The thread that scrolls the text of a {@link Marquee}. It moves the text a step at a time in
 * the direction of the marquee's scroll mode ("scroll-left" or "scroll-right"); text that has
 * left the panel on one side comes in again from the other. It waits while scrolling is paused
 * and ends when terminated.
 */
public class MarqueeScrollThread extends Thread
{
	private static final long STEP_DELAY_MS = 30 ;
	
	private final Marquee marquee ;
	private boolean scrolling = false ;
	private boolean terminated = false ;
	private int step = 1 ;
	
	public MarqueeScrollThread ( Marquee marquee )
	{
		super ( "MarqueeScrollThread" ) ;
		this. marquee = marquee ;
		// The marquee never keeps the program running.
		this. setDaemon ( true ) ;
	}
	
	public synchronized void startThread ( )
	{
		if ( ! this. isAlive ( ) && ! terminated )
		{
			this. start ( ) ;
		}
	}
	
	/**
	 * Scroll the text, the given number of pixels each step.
	 */
	public synchronized void startScroll ( int step )
	{
		this. step = Math. max ( 1, step ) ;
		scrolling = true ;
		this. notifyAll ( ) ;
	}
	
	public synchronized void pauseScroll ( )
	{
		scrolling = false ;
	}
	
	public synchronized void terminate ( )
	{
		terminated = true ;
		scrolling = false ;
		this. notifyAll ( ) ;
	}
	
	public void run ( )
	{
		while ( true )
		{
			int pixels ;
			synchronized ( this )
			{
				while ( ! terminated && ! scrolling )
				{
					try
					{
						this. wait ( ) ;
					}
					catch ( InterruptedException e )
					{
						return ;
					}
				}
				if ( terminated )
				{
					return ;
				}
				pixels = step ;
			}
			
			final int move = pixels ;
			SwingUtilities. invokeLater ( new Runnable ( )
			{
				public void run ( )
				{
					moveText ( move ) ;
				}
			} ) ;
			
			try
			{
				Thread. sleep ( STEP_DELAY_MS ) ;
			}
			catch ( InterruptedException e )
			{
				return ;
			}
		}
	}
	
	private void moveText ( int pixels )
	{
		JTextPanel textPanel = marquee. jMarqueeTextPanel ;
		int width = textPanel. getWidth ( ) ;
		int textWidth = textPanel. getTextWidth ( ) ;
		if ( "scroll-right". equals ( marquee. scrollMode ) )
		{
			textPanel. textX += pixels ;
			if ( textPanel. textX > width )
			{
				textPanel. textX = - textWidth ;
			}
		}
		else if ( "scroll-left". equals ( marquee. scrollMode ) )
		{
			textPanel. textX -= pixels ;
			if ( textPanel. textX + textWidth < 0 )
			{
				textPanel. textX = width ;
			}
		}
		textPanel. repaint ( ) ;
	}
}
