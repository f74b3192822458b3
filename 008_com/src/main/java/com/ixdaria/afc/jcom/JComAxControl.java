/*
 * Hosts a native control inside an AWT Canvas, with subclasses supplying whether the platform is
 * supported and how to create, destroy and resize the control by its handle. addNotify acquires a
 * shared, reference-counted COM instance and creates the control, and removeNotify or finalize
 * calls dispose to destroy it and release that instance. A component listener forwards size
 * changes to the control. When the platform is unsupported or no control is active, paint draws a
 * yellow message centered in the canvas.
 */
package com.ixdaria.afc.jcom;

import com.ixdaria.afc.SystemInfo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

abstract class JComAxControl extends Canvas implements IDisposable {
  private static final String unsupportedMessage = "[JComAxControl] '" + SystemInfo.osName + " (" + SystemInfo.osArch + ") not Supported";
  protected long controlHandle;
  private Font font;

  public abstract boolean isSupported();
  protected abstract long createControl();
  protected abstract void destroyControl(long hreference);
  protected abstract void resizeControl(long hreference, int x, int y, int width, int height);

  public JComAxControl() {
    controlHandle = 0;
    final ComponentListener listener = createComponentListener();
    addComponentListener(listener);
    font = new Font("Dialog", Font.BOLD, 12);
    setFont(font);
    setBackground(Color.black);
  }

   public void paint(final Graphics gr) {
    super.paint(gr);

    if (!isSupported() || !isStartedOK()) {
      final Graphics2D g2 = (Graphics2D) gr;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      final int width = getWidth();
      final int height = getHeight();

      final FontRenderContext renderContext = g2.getFontRenderContext();
      final String notSuppMsg = getNotSupportedMsg();
      final LineMetrics metrics = font.getLineMetrics(notSuppMsg, renderContext);
      final Rectangle2D bounds = font.getStringBounds(notSuppMsg, renderContext);
      final float msgWidth = (float) bounds.getWidth();
      final float lnAsc = metrics.getAscent();
      final float lnDsc = metrics.getDescent();
      // Centers the text horizontally; for example, a 300-pixel canvas and a 200-pixel message
      // give x = 50.
      final float orgX = (width - msgWidth) / 2f;
      // Computes the baseline that centers the text vertically; for example, height 100, ascent 12
      // and descent 3 give (12 + 100) / 2 - 3 = 53.
      final float orgY = (lnAsc + height) / 2f - lnDsc;
      g2.setPaint(Color.yellow);
      g2.drawString(notSuppMsg, orgX, orgY);
    }
  }

   public String getNotSupportedMsg() {
    return unsupportedMessage;
  }

  public void addNotify() {
    super.addNotify();

    if (!isSupported()) 
      return;

    acquire();

    controlHandle = createControl();

    // A handle of zero or less means creation failed, so the acquire is undone to keep the
    // reference count balanced.
    if (!isActive())
      release();
  }

  public boolean isStartedOK() {
    return isActive();
  }

  public boolean isActive() {
    return (controlHandle > 0);
  }

  public void removeNotify() {
    dispose();
    super.removeNotify();
  }

  public void dispose() {
    if (!isSupported() || !isActive())
      return;

    destroyControl(controlHandle);
    // Zeroing the handle makes isActive false, so a later dispose, such as from finalize after
    // removeNotify, returns early instead of releasing twice.
    controlHandle = 0;

    release();
  }

  protected void finalize() throws Throwable {
    try {
      dispose();
    } finally {
      super.finalize();
    }
  }

  //
  // creates the handler that keeps the native control sized to this component
  //
  protected ComponentListener createComponentListener() {
    return new ComponentHandler();
  }

  class ComponentHandler extends ComponentAdapter {
    public void componentResized(ComponentEvent e) {
      if (!isSupported()) 
        return;

      final Rectangle bounds = getBounds();
      // The handle is still zero if no control was created; it is passed through unchanged.
      resizeControl(controlHandle, getX(), getY(), bounds.width, bounds.height);
    }
  };

  static IJCom comInstance;
  private static int refCount = 0;

  static {
    comInstance = null;
  }

  // counts users of the shared COM instance and creates it on the event thread when missing
  private static synchronized void acquire() {
    // Every call is counted, even when the instance already exists, so each release has a matching
    // acquire.
    refCount++;
    if (null != comInstance) 
      return;
    
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        synchronized (JComAxControl.class) {
          // Rechecked because several creations may be queued before the first one runs.
          if (null == comInstance)
            comInstance = new IJCom.Impl();
        }
      }
    });
  }

  // uninitializes the shared COM instance on the event thread once the last user is gone
  private static synchronized void release() {
    // If the deferred creation has not run yet, the uninitialize is queued behind it.
    refCount--;
    if (refCount > 0)
      return;

    Runnable destroy = new Runnable() {
      public void run() {
        synchronized (JComAxControl.class) {
          // Rechecked because an acquire may have run between queueing and running, in which case
          // the instance is kept.
          if (refCount == 0 && null != comInstance) {
            comInstance.uninitialize();
            comInstance = null;
          }
        }
      }
    };
    // Uninitializes right away on the event thread when the instance exists, otherwise queues it
    // there, where the instance is also created.
    if (SwingUtilities.isEventDispatchThread() && null != comInstance) {
      destroy.run();
    } else {
      SwingUtilities.invokeLater(destroy);
    }
  }
}
