/*
 * A base panel that adds a Help button to the navigation row after OK and Cancel. The button is
 * always created, but it is added only when helpEnabled holds and JavaFX is supported. helpEnabled
 * is computed once when the class loads, and it is true outside OBC or when
 * PrivilegeChecker.allowed is set. onHelp is empty here, for subclasses to fill in.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;

public class JBasicSectionBasePanel extends JBasicBasePanel
{
	protected static final boolean helpEnabled = !AppContext.getInstance().isOBC() || PrivilegeChecker.allowed;
	protected JIxdariaBorderButton helpButton;

	public JBasicSectionBasePanel(MainController mc)
	{
		super(mc);
		init();
	}

	private void init()
	{
		try
		{
			buildNavigationPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildNavigationPanel()
	{
		helpButton = new JBasicSectionBasePanel$1(this);

		// the help button is only shown where JavaFX is supported
		if (helpEnabled && ProjectInfo.isJavaFXSupported()) {
			helpButton.setButtonText(Messages.bundle.getMessage("HELP"));
			jNavigationButtonPanel.add(helpButton);
		}
	}

	protected void onHelp()
	{
	}
}
