package com.ixdaria.cloudbacko.ui;

/**
 * The main window's controller: a MainController that can go back to its home page. The restore
 * wizard uses it in restore-only mode, where Escape returns to the home page instead of closing.
 */
public interface MainWindowController extends MainController
{
	/**
	 * Shows the main window's home page.
	 */
	void showHome();
}
