/*
 * Builds a borderless, transparent scroll pane with a transparent viewport, so the parent's
 * background shows through, and custom scroll bars for both axes. scrollToTop moves the vertical
 * bar back to its first position.
 */
package com.ixdaria.afc.uicomponent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class JIxdariaScrollPane extends JScrollPane
{
	public JIxdariaScrollPane()
	{
		JIxdariaScrollPane sp = this;

		try
		{
			sp.setBorder(null);

			sp.setOpaque(false);

			sp.getViewport().setOpaque(false);

			sp.setHorizontalScrollBar(new JIxdariaScrollBar(JScrollBar.HORIZONTAL));

			sp.setVerticalScrollBar(new JIxdariaScrollBar(JScrollBar.VERTICAL));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void scrollToTop()
	{
		final JIxdariaScrollPane pane = this;

		// Queued on the Swing event thread, so it may be called from any thread and runs after
		// events already pending, such as a layout that changes the bar's range.
		SwingUtilities.invokeLater(new Runnable()
		{
			public final void run()
			{
				JScrollBar scrollBar = null;

				if ((scrollBar = pane.getVerticalScrollBar()) == null)
				{
					return;
				}

				scrollBar.setValue(0);
			}
		});
	}
}
