/*
 * Canvas base for a native-backed control that allocates a native handle when its peer is created
 * and frees it when the peer is removed or the object is finalized. All instances share one
 * NativeGuard, counted in refCount and created or released on the Swing event thread under the
 * class lock. Subclasses supply isSupported, allocateHandle and releaseHandle. While the control
 * is unsupported or has no handle, paint draws a yellow notice instead.
 */
package com.ixdaria.cbs;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import javax.swing.SwingUtilities;

abstract class AbstractComAxControl extends Canvas
{
	private static final String unsupportedMessage = "[JComAxControl] '" + Platform.OS_NAME + " (" + Platform.OS_ARCH + ") not Supported";
    
	/**
	 * A value above zero counts as a live handle; zero means none or already released.
	 */
	protected long      nativeHandle; // handle of the native control
	private static int  refCount = 0; // number of controls sharing the native guard
	static Releasable   sharedNative = null;

	public abstract boolean isSupported();
	protected abstract long allocateHandle();
	protected abstract void releaseHandle(long handle);

	private Font font;

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		
		// Display a message if the native control is not available.
        if ( isSupported() == false || isReady() == false )
        {
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    		
			final int w = getWidth();
			final int h = getHeight();
            final FontRenderContext frc = g2.getFontRenderContext();
            
            final String message = getMessage(); 
            font = g2.getFont();
            final LineMetrics lineM = font.getLineMetrics(message, frc);
            final float        advW = (float)font.getStringBounds(message, frc).getWidth();
            final float        advH = lineM.getAscent();
            final float       fDesc = lineM.getDescent();

            // Centers the text. For a width of 200 and a text width of 120, x is 40; for a height
            // of 100, an ascent of 12 and a descent of 3, the baseline y is 53.
            final float    fInitX = (w - advW)/2;
            final float    fInitY = (h + advH)/2 - fDesc;
            
            g2.setPaint(Color.yellow);
    		
            g2.drawString(message, fInitX, fInitY);
        }
	}
	
	public String getMessage()
	{
		return unsupportedMessage;
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
        if ( isSupported() == false ) return ;
                
		// The shared count is raised before allocating. If no positive handle comes back, the
		// count is lowered again so acquires and releases stay paired.
		acquireShared();
        nativeHandle = allocateHandle();
		
        if ( hasHandle() == false ) 
        {
        	releaseShared();
        }
	}
    
    public boolean isReady()
    {
        return hasHandle();
    }

    public boolean hasHandle()
    {
        return nativeHandle > 0;
    }

   	@Override
   	public void removeNotify()
	{
		releaseNative();// first release native resources
        super.removeNotify();// only then release Java objects
	}
	
	public void releaseNative()
	{
        if ( isSupported() == true && hasHandle() == true )
        {
        	releaseHandle(nativeHandle);
            // Zeroing the handle makes later calls, such as the one from finalize, skip the
            // release, so it runs once per allocation.
            nativeHandle = 0;			
            releaseShared();
        }
	}
	
	@Override
	protected void finalize() throws Throwable
    {
		try
		{
			releaseNative();
		}
		finally
		{
			super.finalize();
		}
	}
	
	private static synchronized void acquireShared()
    {
    	refCount++;
    	if ( sharedNative != null ) return ;

        // Creation is deferred to the event thread. The task rechecks under the class lock, the
        // same lock the static synchronized methods hold, so a release that dropped the count to
        // zero in the meantime prevents creation.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized ( AbstractComAxControl.class )
                {
                    if ( sharedNative == null && refCount > 0 )
                    {
                        sharedNative = new NativeGuard();
                    }
                }
            }
        });
    }
    
    private static synchronized void releaseShared()
    {
    	refCount--;
    	if ( refCount > 0 ) return ; // still in use by other controls

    	// While the guard has not been created yet, the deferred creation sees refCount and skips it.
    	if ( sharedNative == null ) return ;

        // On the event thread the guard is released at once. Elsewhere the release is scheduled
        // there, and the task rechecks refCount because another control may acquire before it
        // runs.
        if ( SwingUtilities.isEventDispatchThread() )
        {
        	sharedNative.release();
	        sharedNative = null;
        }
        else
        {
	        SwingUtilities.invokeLater(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	        		synchronized ( AbstractComAxControl.class )
	        		{
	        			if ( refCount > 0 || sharedNative == null ) return ;
	        			sharedNative.release();
	        			sharedNative = null;
	        		}
	            }
	        });
        }
    }
}
