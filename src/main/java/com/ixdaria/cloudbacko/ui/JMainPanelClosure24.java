/*
 * Icon button that calls mainPanel.openFacebook only when mainPanel.isLeftButtonClicked accepts
 * the action event; any other event returns without effect.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import java.awt.event.ActionEvent;

class JMainPanelClosure24 extends JIxdariaIconButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure24( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onAction( ActionEvent event )
	{
		if( !mainPanel.isLeftButtonClicked( event ) )
			return;

		mainPanel.openFacebook();
	}
}
