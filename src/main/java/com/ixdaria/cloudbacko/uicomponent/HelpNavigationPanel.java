/*
 * Navigation panel that can add a Help button after the inherited OK and Cancel buttons. Clicks on
 * it call onHelp, which does nothing here, so subclasses override it to provide help.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton; // 008 backup.cmd.BorderButton = twin of the built JIxdariaBorderButton
import com.ixdaria.backup.cmd.PrivilegeChecker;

import java.awt.event.MouseEvent;

public class HelpNavigationPanel extends NavigationPanel
{
	/**
	 * Evaluated once when the class loads: true when the app context is not OBC, or when
	 * PrivilegeChecker.granted is set.
	 */
	protected static final boolean helpAvailable = !AppContext.getInstance().isOBC() || PrivilegeChecker.granted;
	
	protected JIxdariaBorderButton helpButton;
	
	public HelpNavigationPanel( MainController mainController )
	{
		super(mainController);
		init();
	}
	
	// Component initialization
	private void init()
	{
		try
		{
			initComponents();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	// Component initialization
	private void initComponents()
	{
		// The button is always created, so the field is never null, even when it is not placed in
		// the panel.
		helpButton = new JIxdariaBorderButton()
		{
			@Override
			protected void onClick(MouseEvent e)
			{
				onHelp();
			}
		};
		
		// Without help availability and JavaFX support, the button is never added, so it is
		// neither shown nor clickable.
		if (helpAvailable && ProjectInfo.isJavaFXSupported())
		{
			helpButton.setButtonText(Messages.MessageBundle.getMessage("HELP"));
			
			// The superclass constructor has already added OK and Cancel, so Help ends up last in
			// the row.
			jNavigationButtonPanel.add(helpButton);
		}
	}
	
	protected void onHelp()
	{
		
	}
}
