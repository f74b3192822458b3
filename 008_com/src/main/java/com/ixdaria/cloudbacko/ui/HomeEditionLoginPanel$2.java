/*
 * Watches the system clipboard during authorization. When the clipboard changes while a code panel
 * is active, it reads the copied text. If that text is a tagged CBH key, it fills in the panel,
 * starts authentication and raises the main window.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;

class HomeEditionLoginPanel$2 implements FlavorListener
{
	final MainController mainController;

	HomeEditionLoginPanel$2(MainController mainController)
	{
		this.mainController = mainController;
	}

	@Override
	public void flavorsChanged(FlavorEvent e)
	{
		// no active panel
		if (HomeEditionLoginPanel.activeAuthPanel == null)
		{
			return;
		}

		Object whoAmI = e.getSource();

		// gets the current contents on the clipboard
		try
		{
			// Only a Clipboard source is read; any other source yields null. A read that throws
			// ends the handling quietly.
			whoAmI = whoAmI instanceof Clipboard ? ((Clipboard)whoAmI).getData(DataFlavor.stringFlavor) : null;
		}
		catch (Throwable t2)
		{
			// ignore as no access to clipboard
			return;
		}

		if (whoAmI == null)
		{
			return;
		}

		whoAmI = whoAmI.toString();

		// The text must be non-empty after trimming and wrapped in CBH-Key tags. For example, "
		// <CBH-Key>abc</CBH-Key> " is trimmed and passed on with its tags, which
		// AuthorizationCodePanel.getAuthCode strips later. Any other copied text is ignored.
		if (whoAmI != null && !"".equals(whoAmI = ((String)whoAmI).trim()) && ((String)whoAmI).startsWith("<CBH-Key>") && ((String)whoAmI).endsWith("</CBH-Key>"))
		{
			HomeEditionLoginPanel.activeAuthPanel.setCode((String)whoAmI);
			HomeEditionLoginPanel.activeAuthPanel.startAuth();

			// Only a DialogUtil controller is raised. Toggling always-on-top and restoring it
			// brings the window forward, with toFront and repaint as the fallback if that throws.
			if (mainController instanceof DialogUtil)
			{
				try
				{
					// bring the window to the front
					boolean bIsAlwayOnTopEnabled = ((DialogUtil)mainController).isAlwaysOnTop();
					((DialogUtil)mainController).setAlwaysOnTop(true);
					((DialogUtil)mainController).setAlwaysOnTop(bIsAlwayOnTopEnabled); // reset back to the original alwaysOnTop value
				}
				catch (Throwable t)
				{
					((DialogUtil)mainController).toFront();
					((DialogUtil)mainController).repaint();
				}
			}
		}
	}
}
