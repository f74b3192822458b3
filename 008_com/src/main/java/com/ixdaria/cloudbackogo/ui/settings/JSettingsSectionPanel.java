/*
 * Adds a Subscription Plan menu item with id 8 to the settings section. The constructor registers
 * the item, then sets its localized text. showTab routes id 8 to a lazily built
 * JSubscriptionPlanSettingPanel and passes every other id to the superclass.
 */
package com.ixdaria.cloudbackogo.ui.settings;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;

public class JSettingsSectionPanel extends com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel
{
	private JSubscriptionPlanSettingPanel subscriptionPlanPanel;
	/**
	 * The id 8 here must match case 8 in showTab, or selecting the item falls through to the
	 * superclass.
	 */
	private final JMenuSectionBasePanel.MenuItem subscriptionPlanMenuItem = new MenuItem( 8, "Subscription Plan" );

	public JSettingsSectionPanel( MainController mainController )
	{
		super( mainController, null );

		init5();
	}

	private void init5()
	{
		// Failures while registering the item are printed and swallowed, so construction still
		// completes.
		try
		{
			configureSection();

			addVisibleMenuItems();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void addVisibleMenuItems()
	{
		subscriptionPlanMenuItem.setText( Messages.bundle.getMessage( "SETTINGS_TAB_SUBSCRIPTION_PLAN" ) );
	}

	private void configureSection()
	{
		addMenuItem( subscriptionPlanMenuItem );

	}

	@Override
	protected void showTab( int tab )
	{
		switch( tab )
		{
			case 8:
				showSubscriptionPlanTab();
				break;
			default:
				super.showTab( tab );
				break;
		}
	}

	private void showSubscriptionPlanTab()
	{
		// Built on the first visit and reused afterward, so returning to this tab shows the same
		// panel instance.
		if( subscriptionPlanPanel == null )
		{
			subscriptionPlanPanel = new JSubscriptionPlanSettingPanel( mainController );
		}

		showSettingsPanel( subscriptionPlanPanel );
	}
}
