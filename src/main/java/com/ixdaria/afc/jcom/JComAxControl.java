/*
 * Canvas base for native ActiveX controls, where subclasses supply support detection and the
 * native create, destroy and resize calls. When the canvas gets its peer, addNotify creates the
 * control and keeps its handle, and only a positive handle counts as active. Resize events forward
 * the canvas bounds to the control, and paint draws a centred message whenever the control is
 * unsupported or not running. A static count of live controls decides when a shared IJCom instance
 * is created and uninitialised, both on the event dispatch thread. removeNotify and finalize both
 * go through dispose.
 */
package com.ixdaria.afc.jcom;

import com.ixdaria.cloudbacko.AppConfig;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import javax.swing.SwingUtilities;

/**
 * Java COM Active X Control class.
 * <P>
 * Base class for ActiveX controls hosted on an AWT canvas. When the control is not supported or failed to start, a message is
 * drawn onto the canvas instead.
 */
abstract class JComAxControl extends Canvas implements IDisposable
{

	/**
	 * Built once when the class loads; subclasses may return a different message from
	 * getNotSupportedMsg.
	 */
	private final static String notSupportedMsg = "[JComAxControl] '" + AppConfig.OS_NAME + " (" + AppConfig.OS_VERSION + ") not Supported";

	/**
	 * Zero means no native control; only values above zero count as active.
	 */
	protected long handle = 0;

	/**
	 * Number of controls that called retain without release yet; read and changed under the class
	 * lock.
	 */
	private static int instanceCount = 0;

	static IJCom sharedCom = null;

	private Font font;

	public abstract boolean isSupported();

	protected abstract long createControl();

	protected abstract void destroyControl(long handle);

	protected abstract void resizeControl(long handle, int x, int y, int w, int h);

	public JComAxControl()
	{
		// Keeps the native window sized with the canvas for as long as the canvas exists.
		addComponentListener(new ComponentHandler(this));

		font = new Font("Dialog", Font.BOLD, 12);
		setFont(font);
		setBackground(Color.black);
	}

	private static class ComponentHandler extends ComponentAdapter
	{

		private JComAxControl control;

		private ComponentHandler(JComAxControl control)
		{
			this.control = control;
		}

		public void componentResized(ComponentEvent e)
		{
			if (!control.isSupported())
			{
				return;
			}
			Rectangle r = control.getBounds();
			// Position comes from getX/getY, relative to the parent, and size from the bounds.
			control.resizeControl(control.handle, control.getX(), control.getY(), r.width, r.height);
		}
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		// While the control runs its native window covers the canvas, so nothing is drawn.
		if (isSupported() && isStartedOK())
		{
			return;
		}

		Graphics2D g2;
		g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int w = getWidth();
		int h = getHeight();

		FontRenderContext frc = g2.getFontRenderContext();

		String msg = getNotSupportedMsg();
		LineMetrics lm = font.getLineMetrics(msg, frc);
		float sw = (float) font.getStringBounds(msg, frc).getWidth();
		float sh = lm.getAscent();
		float sd = lm.getDescent();

		// Centres the text: on a 600x600 canvas with text width 200, ascent 12 and descent 3, sx
		// is 200 and the baseline sy is (600+12)/2-3 = 303.
		float sx = (w - sw) / 2;
		float sy = (h + sh) / 2 - sd;

		g2.setPaint(Color.yellow);
		g2.drawString(msg, sx, sy);
	}

	public String getNotSupportedMsg()
	{
		return notSupportedMsg;
	}

	public void addNotify()
	{
		super.addNotify();

		if (!isSupported())
		{
			return;
		}

		// retain comes before createControl so the shared instance is counted; a non-positive
		// handle releases at once, keeping the count balanced.
		retain();
		handle = createControl();
		if (!isActive())
		{
			release();
		}
	}

	public boolean isStartedOK()
	{
		return isActive();
	}

	public boolean isActive()
	{

		if (handle > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void removeNotify()
	{
		// Disposes before the peer goes away, so the native control is destroyed while its host
		// still exists.
		dispose();
		super.removeNotify();
	}

	/****************************************************************************
	 * Interface IDisposable
	 ****************************************************************************/

	public void dispose()
	{
		// Repeated calls are harmless because handle is reset to zero below, which makes isActive
		// false.
		if (!isSupported() || !isActive())
		{
			return;
		}

		destroyControl(handle);
		handle = 0;
		release();
	}

	protected void finalize() throws Throwable
	{
		try
		{
			dispose();
		}
		finally
		{
			super.finalize();
		}
	}

	/****************************************************************************
	 * Reference counting of the shared JCom instance.
	 ****************************************************************************/

	private static synchronized void retain()
	{
		// Creation is deferred to the event dispatch thread, so sharedCom may still be null when
		// retain returns.
		instanceCount++;
		if (sharedCom != null)
		{
			return;
		}
		Runnable create = new Runnable()
		{

			public void run()
			{
				synchronized (JComAxControl.class)
				{
					// Re-checked under the class lock because several retains can each queue a
					// creation before any runs.
					if (sharedCom == null)
					{
						sharedCom = new IJCom.Impl();
					}
				}
			}
		};
		SwingUtilities.invokeLater(create);
	}

	private static synchronized void release()
	{
		// When the deferred creation has not yet run, uninitialisation is queued behind it.
		instanceCount--;
		// Only the release that brings the count to zero uninitialises the shared instance.
		if (instanceCount > 0)
		{
			return;
		}
		Runnable destroy = new Runnable()
		{

			public void run()
			{
				synchronized (JComAxControl.class)
				{
					// The count is checked again because a retain may occur between queuing and
					// running.
					if (instanceCount == 0 && sharedCom != null)
					{
						sharedCom.uninitialize();
						sharedCom = null;
					}
				}
			}
		};
		// Uninitialisation always runs on the event dispatch thread, at once if already there and
		// the shared object exists.
		if (SwingUtilities.isEventDispatchThread() && sharedCom != null)
		{
			destroy.run();
		}
		else
		{
			SwingUtilities.invokeLater(destroy);
		}
	}
}
