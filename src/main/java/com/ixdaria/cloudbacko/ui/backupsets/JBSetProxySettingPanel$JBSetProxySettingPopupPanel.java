package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The popup of a JBSetProxySettingPanel (written for this build from its callers: created with the
 * owner and the controller, opened with the owner's type). OK applies the owner's settings and closes;
 * a failure is shown in the popup, which stays open. Cancel closes and tells the owner.
 */
public class JBSetProxySettingPanel$JBSetProxySettingPopupPanel extends JSectionPopupBasePanel
{
	final JBSetProxySettingPanel owner;

	public JBSetProxySettingPanel$JBSetProxySettingPopupPanel(JBSetProxySettingPanel owner, MainController mainController)
	{
		super(mainController);
		this.owner = owner;
		setSectionColor(owner.sectionColor);
		JPanel content = new JPanel(new BorderLayout());
		content.setOpaque(false);
		content.add(owner.proxyForm, BorderLayout.CENTER);
		setContentPanel(content);
	}

	/** type 1: the proxy is to be turned on, so the on/off switch is hidden (saving enables it). */
	public void open(int type)
	{
		if (type == 1)
		{
			owner.proxyForm.setProxyVisible(false);
		}
		open();
	}

	/** Same as open(int) (the name the licence screen's subclass uses). */
	public void showPopup(int type)
	{
		open(type);
	}

	@Override
	public void doEnter()
	{
		try
		{
			owner.applySettings();
			closePanel();
		}
		catch (Throwable t)
		{
			showMessage(0, t.getMessage());
		}
	}

	@Override
	public void doEscape()
	{
		closePanel();
		owner.onCancelled();
	}
}
