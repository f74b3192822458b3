package com.ixdaria.cloudbacko.ui;

import java.awt.Component;

/**
 * The main window of the client. Besides showing panels (see {@link UiContext}) it gives the
 * named layers the screens use, the session lock and the quick start. The layer methods all put
 * the component with {@link #addToLayer(Component, int)}, so a window only overrides those it
 * places differently.
 */
public interface MainController extends UiContext
{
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
