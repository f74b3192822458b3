package com.ixdaria.cloudbacko.ui;

/**
 * The host of the embedded ("cbf" edition) GUI that JMainFrame.createMainPanel hands to
 * JAppletMainPanel (the 006 twin names it AppletController): the applet main panel tells it
 * through onClose when it (re)initialises, so the host can close its own view.
 */
public interface CloseListener
{
	void onClose();
}
