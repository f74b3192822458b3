package com.ixdaria.backup.cmd;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * A borderless, transparent scroll pane for the content of a screen; the wheel scrolls by a
 * readable step.
 */
public class ScrollPane extends JScrollPane
{
	private static final int SCROLL_UNIT = 16;

	public ScrollPane()
	{
		this(null);
	}

	public ScrollPane(Component view)
	{
		super(view);
		setBorder(BorderFactory.createEmptyBorder());
		setOpaque(false);
		getViewport().setOpaque(false);
		getVerticalScrollBar().setUnitIncrement(SCROLL_UNIT);
		getHorizontalScrollBar().setUnitIncrement(SCROLL_UNIT);
	}
}
