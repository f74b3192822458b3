package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.Dimension;

/**
 * Subtitle label that reports a fixed preferred width of 250 and the inherited height, cast to
 * int. For example, a base size of 312 by 18.0 gives 250 by 18.
 */
class JMainPanelClosure21 extends JSubTitleLabel
{
	final JMainPanel mainPanel;

	JMainPanelClosure21( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension base = super.getPreferredSize();
		return new Dimension( 250, (int) base.getHeight() );
	}
}
