package com.ixdaria.cloudbacko.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * The main window of the client, the window that panels show themselves in. Panels, popups,
 * masks and help pages are stacked in a layered pane; a higher layer paints over a lower one, and
 * within one layer the component added last is in front.
 * <p>
 * Only {@link #getLayeredPane()} must be given (every JFrame has one). The rest works on that
 * pane; a window that keeps its own pane or adds components differently overrides
 * {@link #addToLayer(Component, int)}, {@link #removeComponentLater(Component)} and
 * {@link #getLayer(Component)}. The many names the panels use for showing and closing (overlay,
 * mask, popup, panel) all come down to those. Besides showing panels it gives the named layers
 * the screens use, the session lock and the quick start; the layer methods all put the component
 * with {@link #addToLayer(Component, int)}, so a window only overrides those it places
 * differently.
 * <p>
 * The v10 screens name this window {@link MainController}, which extends this type, so a
 * MainController goes wherever a UiContext (the v7 screens' name) is taken.
 */
public interface UiContext
{
	/** Layer order, back to front. */
	int DEFAULT_LAYER = 0;
	int ALERT_LAYER = 10;
	int DIALOG_LAYER = 100;
	int MENU_LAYER = 101;
	int MENU_OFFSET_LAYER = 110;
	int PANEL_LAYER = 300;
	int WIZARD_LAYER = 310;
	int TIP_LAYER = 350;
	int HELP_LAYER = 400;
	int TOP_LAYER = 500;

	JLayeredPane getLayeredPane();

	/**
	 * Layer of a component shown in this window, or -1 if it is not shown here.
	 */
	default int getLayer(Component component)
	{
		JLayeredPane pane = getLayeredPane();
		if (pane == null || component == null || component.getParent() != pane)
		{
			return -1;
		}
		return pane.getLayer(component);
	}

	/**
	 * Show a component in a layer, in front of the others of that layer, filling the window. The
	 * change is made later on the event thread, so it may be asked from any thread.
	 */
	default void addToLayer(final Component component, final int layer)
	{
		final JLayeredPane pane = getLayeredPane();
		if (pane == null || component == null)
		{
			return;
		}
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				component.setVisible(true);
				pane.add(component, Integer.valueOf(layer), 0);
				// A layered pane has no layout manager: the component takes its full bounds.
				component.setBounds(0, 0, pane.getWidth(), pane.getHeight());
				component.validate();
				pane.repaint();
			}
		});
	}

	/**
	 * Take a component out of this window, later on the event thread.
	 */
	default void removeComponentLater(final Component component)
	{
		final JLayeredPane pane = getLayeredPane();
		if (pane == null || component == null)
		{
			return;
		}
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Hidden first so it stops painting even before the pane repaints.
				component.setVisible(false);
				Container parent = component.getParent();
				if (parent != null)
				{
					parent.remove(component);
					parent.repaint();
				}
			}
		});
	}

	// ---- showing ------------------------------------------------------------------------------

	/** Mask or overlay panel over the current content. */
	default void showOverlay(Component overlay)
	{
		addToLayer(overlay, DIALOG_LAYER);
	}

	/** Mask or overlay panel, at a level above the dialog layer (0 = lowest). */
	default void showOverlay(Component overlay, int level)
	{
		addToLayer(overlay, MENU_OFFSET_LAYER + level);
	}

	default void addOverlay(Component overlay)
	{
		showOverlay(overlay);
	}

	default void showMaskPanel(Component mask)
	{
		showOverlay(mask);
	}

	default void showMask(Component mask)
	{
		showOverlay(mask);
	}

	default void showPanel(Component panel)
	{
		addToLayer(panel, PANEL_LAYER);
	}

	default void showPanel(Component panel, int level)
	{
		showOverlay(panel, level);
	}

	default void showPopupPanel(Component popup, int level)
	{
		showOverlay(popup, level);
	}

	default void showPopup(Component popup)
	{
		addToLayer(popup, MENU_OFFSET_LAYER);
	}

	default void showPopup(Component popup, int level)
	{
		showOverlay(popup, level);
	}

	default void showSection(Component section)
	{
		addToLayer(section, PANEL_LAYER);
	}

	/** A section that stays in the window: it is put in the panel layer once (while it is in no container). */
	default void registerSection(Component section)
	{
		if (section.getParent() == null)
		{
			showSection(section);
		}
	}

	default void notifyPanel(Component panel)
	{
		showSection(panel);
	}

	default void showWizardPanel(Component wizard)
	{
		addToLayer(wizard, WIZARD_LAYER);
	}

	default void openPanel(Component panel)
	{
		showWizardPanel(panel);
	}

	default void setCurrentPanel(Component panel)
	{
		showWizardPanel(panel);
	}

	default void showDeletePanel(Component panel)
	{
		showOverlay(panel);
	}

	default void showDeleteItemPanel(Component panel)
	{
		showOverlay(panel);
	}

	/** Index (layer) of a panel shown in this window, -1 if it is not shown. */
	default int getPanelIndex(Component panel)
	{
		return getLayer(panel);
	}

	// ---- closing ------------------------------------------------------------------------------

	default void removeOverlay(Component overlay)
	{
		removeComponentLater(overlay);
	}

	default void closeOverlay(Component overlay)
	{
		removeComponentLater(overlay);
	}

	default void hideOverlay(Component overlay)
	{
		removeComponentLater(overlay);
	}

	default void hideMask(Component mask)
	{
		removeComponentLater(mask);
	}

	default void closePanel(Component panel)
	{
		removeComponentLater(panel);
	}

	default void removePanel(Component panel)
	{
		removeComponentLater(panel);
	}

	default void closePopup(Component popup)
	{
		removeComponentLater(popup);
	}

	default void popupClosed(Component popup)
	{
		removeComponentLater(popup);
	}

	default void onPanelDone(Component panel)
	{
		removeComponentLater(panel);
	}

	default void onPanelClosed(Component panel)
	{
		removeComponentLater(panel);
	}

	default void onSectionPopupClosed(Component popup)
	{
		removeComponentLater(popup);
	}

	default void onWizardPopupClosed(Component popup)
	{
		removeComponentLater(popup);
	}

	default void onWizardCancelled(Component wizard)
	{
		removeComponentLater(wizard);
	}

	/** A popup reports the button chosen; the popup is closed. */
	default void onPopupAction(Component popup, int action)
	{
		removeComponentLater(popup);
	}

	// ---- help and refresh ---------------------------------------------------------------------

	/**
	 * Show a help page (a file name under /help/&lt;language&gt;/). The second argument is the title
	 * or the section colour (hex) the page is shown with. A window without a help panel ignores
	 * the request.
	 */
	default void showHelpPanel(String page, String title)
	{
	}

	default void showHelp(String page, String sectionColor)
	{
		showHelpPanel(page, sectionColor);
	}

	default void showHelp(String page)
	{
		showHelpPanel(page, null);
	}

	default void openHelp(String page, String sectionColor)
	{
		showHelpPanel(page, sectionColor);
	}

	default void openHelp(String page)
	{
		showHelpPanel(page, null);
	}

	default void showHelpPage(String page, String sectionColor)
	{
		showHelpPanel(page, sectionColor);
	}

	/** Lay out and repaint everything shown in this window. */
	default void refresh()
	{
		JLayeredPane pane = getLayeredPane();
		if (pane != null)
		{
			pane.revalidate();
			pane.repaint();
		}
	}

	default void refreshMainFrame()
	{
		refresh();
	}

	// ---- window ----------------------------------------------------------------------------------

	/**
	 * The session lock of this window, or null if the window has none.
	 */
	default SessionLockManager getLockController()
	{
		return null;
	}

	/**
	 * The handler of popups, or null if the window has none; callers then show popups in a layer.
	 */
	default PopupHandler getPopupHandler()
	{
		return null;
	}

	/**
	 * Open the quick start when no backup set is set up yet. A window without backup sets does
	 * nothing.
	 */
	default void showQuickStartIfNoBackupSets()
	{
	}

	/**
	 * A message for the user from a background task. A window without a message area ignores it.
	 */
	default void notifyMessage(String title, String message)
	{
	}

	/**
	 * The window is being disposed of: release what it holds.
	 */
	default void onDispose()
	{
		SessionLockManager lock = getLockController();
		if (lock != null)
		{
			lock.logoff();
		}
	}

	// ---- named layers -------------------------------------------------------------------------

	default void setLayer(Component component, int layer)
	{
		addToLayer(component, layer);
	}

	default void hideComponent(Component component)
	{
		removeComponentLater(component);
	}

	default void addToDefaultLayer(Component component)
	{
		addToLayer(component, DEFAULT_LAYER);
	}

	default void addToAlertLayer(Component component)
	{
		addToLayer(component, ALERT_LAYER);
	}

	default void addToDialogLayer(Component component)
	{
		addToLayer(component, DIALOG_LAYER);
	}

	default void addToMenuLayer(Component component)
	{
		addToMenuLayerOffset(component, 0);
	}

	default void addToMenuLayerOffset(Component component, int offset)
	{
		addToLayer(component, MENU_OFFSET_LAYER + offset);
	}

	default void addToPanelLayer(Component component)
	{
		addToLayer(component, PANEL_LAYER);
	}

	default void addToWizardLayer(Component component)
	{
		addToWizardLayerOffset(component, 0);
	}

	default void addToWizardLayerOffset(Component component, int offset)
	{
		addToLayer(component, WIZARD_LAYER + offset);
	}

	default void addToTipLayer(Component component)
	{
		addToTipLayerOffset(component, 0);
	}

	default void addToTipLayerOffset(Component component, int offset)
	{
		addToLayer(component, TIP_LAYER + offset);
	}

	default void addToTopLayer(Component component)
	{
		addToLayer(component, TOP_LAYER);
	}

	default void addToFloatingLayer(Component component)
	{
		addToLayer(component, TOP_LAYER);
	}

	default void moveToLowestLayer(Component component)
	{
		addToAlertLayer(component);
	}

	default void moveToModalLayer(Component component)
	{
		addToDialogLayer(component);
	}

	default void moveToDialogLayer(Component component)
	{
		moveToDialogLayerWithOffset(component, 0);
	}

	default void moveToDialogLayerWithOffset(Component component, int offset)
	{
		addToMenuLayerOffset(component, offset);
	}

	default void moveToFrameLayer(Component component)
	{
		addToPanelLayer(component);
	}

	default void moveToPanelLayer(Component component)
	{
		moveToPanelLayerWithOffset(component, 0);
	}

	default void moveToPanelLayerWithOffset(Component component, int offset)
	{
		addToWizardLayerOffset(component, offset);
	}

	default void moveToMessageLayer(Component component)
	{
		moveToMessageLayerWithOffset(component, 0);
	}

	default void moveToMessageLayerWithOffset(Component component, int offset)
	{
		addToTipLayerOffset(component, offset);
	}

	default void moveToTopLayer(Component component)
	{
		addToTopLayer(component);
	}

	default void moveToTopmostLayer(Component component)
	{
		addToTopLayer(component);
	}
}
