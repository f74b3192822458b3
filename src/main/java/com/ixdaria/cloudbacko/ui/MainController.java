package com.ixdaria.cloudbacko.ui;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The main window as the v10 screens name it: the same window as {@link UiContext} (which holds
 * the layer methods), so a MainController goes wherever the v7 screens take a UiContext.
 */
public interface MainController extends UiContext
{
	/**
	 * The window that popups of this controller are laid on: this window itself. A controller that
	 * lays its popups on another window returns that one.
	 */
	default MainController getCurrentRenderableFrame()
	{
		return this;
	}

	/**
	 * Shows in the window's title bar what a backup page is working on (the backup set's name
	 * with its chosen backup type, as BackupSet.getDisplayNameWithSetting gives it) while
	 * inBackup is true; false (or no text) puts the plain application title back.
	 */
	default void updateStatusInBackup(String status, boolean inBackup)
	{
		Window window = getLayeredPane() != null ? SwingUtilities.getWindowAncestor(getLayeredPane()) : null;
		if (!(window instanceof Frame) || AppContext.getProjectInfo() == null)
		{
			return;
		}
		String appName = AppContext.getAppName();
		((Frame) window).setTitle(inBackup && status != null && !status.isEmpty() ? appName + " - " + status : appName);
	}

	/**
	 * Told by the login panel once a login has completed (obc JLoginPanel.finishLogin).
	 */
	interface LoginHandler
	{
		void onLogin();
	}

	/**
	 * This window's login handler: a completed login (the first one, or the popup login shown
	 * when the session locked after idle time, JMainFrame's locked message) unlocks the window's
	 * session lock, so its idle timer starts over (SessionLockManager.unlock: "after the user has
	 * authenticated again"). A window without a lock controller has nothing locked.
	 */
	default LoginHandler getLoginHandler()
	{
		return () -> {
			SessionLockManager lock = getLockController();
			if (lock != null && lock.isLocked())
			{
				lock.unlock();
			}
		};
	}
}
