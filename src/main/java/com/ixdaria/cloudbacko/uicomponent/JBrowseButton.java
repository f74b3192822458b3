/*
 * An icon button for browsing that uses four static images, loaded once from the classpath, for
 * its normal, disabled, pressed and rollover states. The constructor sets these icons and a fixed
 * English tooltip, and prints rather than throws any failure. init must be called separately to
 * replace that tooltip with the localized BROWSE message.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JBrowseButton extends JIxdariaIconButton
{
	private static final Icon browseIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JBrowseButton.class.getResource("/images/lnf/btn_browse.png"));
	private static final Icon browseDisabledIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JBrowseButton.class.getResource("/images/lnf/btn_browse_disabled.png"));
	private static final Icon browsePressedIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JBrowseButton.class.getResource("/images/lnf/btn_browse_pressed.png"));
	private static final Icon browseRolloverIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JBrowseButton.class.getResource("/images/lnf/btn_browse_rollover.png"));

	public JBrowseButton()
	{
		super();
		setupListener();
	}

	private void setupListener()
	{
		try
		{
			setupIcons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupIcons()
	{
		setIcon2(browseIcon);
		setDisabledIcon2(browseDisabledIcon);
		setPressedIcon2(browsePressedIcon);
		setRolloverIcon2(browseRolloverIcon);
		setToolTipText("Browse");
	}

	public void init()
	{
		setToolTipText(Messages.bundle.getMessage("BROWSE"));
	}
}
