/*
 * Image button for browse actions. The four state icons are loaded from the classpath once for the
 * class and shared by every instance; the constructor assigns them along with a fixed English
 * tooltip. updateTooltip replaces that tooltip with the text for the "BROWSE" message key.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.ActionEventAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class BrowseButton extends ActionEventAdapter
{
	private static final Icon normalIcon = new ImageIcon( BrowseButton.class.getResource( "/images/lnf/btn_browse.png" ) );
	private static final Icon disabledIcon = new ImageIcon( BrowseButton.class.getResource( "/images/lnf/btn_browse_disabled.png" ) );
	private static final Icon pressedIcon = new ImageIcon( BrowseButton.class.getResource( "/images/lnf/btn_browse_pressed.png" ) );
	private static final Icon rolloverIcon = new ImageIcon( BrowseButton.class.getResource( "/images/lnf/btn_browse_rollover.png" ) );

	public BrowseButton()
	{
		init();
	}

	// Component initialization
	private void init()
	{
		// Exceptions from icon setup are printed and swallowed, so construction still finishes.
		try
		{
			initIcons();

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initIcons()
	{
		setNormalImage( normalIcon );
		setDisabledImage( disabledIcon );
		setPressedImage( pressedIcon );
		setRolloverImage( rolloverIcon );

		setToolTipText( "Browse" );
	}

	public void updateTooltip()
	{
		// Unlike the constructor's fixed text, this takes the tooltip from the message bundle, so
		// it can be called again to refresh the text.
		setToolTipText( Messages.MessageBundle.getMessage( "BROWSE" ) );
	}
}
