/*
 * Provides the section button's component, sized with the base maximum width and the owning
 * button's section height, which is read through a static accessor.
 */
package com.ixdaria.obc.ui;

import java.awt.Dimension;

public class JMainSectionButton$MainSectionButton extends com.ixdaria.cloudbacko.ui.JMainSectionButton.MainSectionButton
{
	private final JMainSectionButton owner;

	protected JMainSectionButton$MainSectionButton(final JMainSectionButton owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	public final Dimension getSectionSize()
	{
		return new Dimension(this.getBaseMaximumSize().width, JMainSectionButton.sectionHeightOf(owner));
	}
}
