package com.ixdaria.backup.cmd;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A transparent panel holding the content of a screen or of a scroll pane.
 */
public class ContentPanel extends JPanel
{
	public ContentPanel()
	{
		super();
		setOpaque(false);
	}

	public ContentPanel(LayoutManager layout)
	{
		super(layout);
		setOpaque(false);
	}
}
