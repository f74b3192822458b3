/*
 * A message panel whose OK button runs a supplied MessageAction, passing the panel itself, with
 * optional custom OK text and a given section colour.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

/*package */class JMainPanel$JActionMessagePanel extends JMainPanel$JBaseMessagePanel
{
	private MessageAction	action;

	public JMainPanel$JActionMessagePanel(final JMainPanel mainPanel0, final UiContext context, final String okText,
			final Color sectionColor, final MessageAction action)
	{
		super(mainPanel0, context);
		// Null or empty text keeps the base OK label.
		if (okText != null && okText.length() > 0)
			setOkText(okText);
		setSectionColor(sectionColor);
		this.action	= action;
	}
	
	protected final void onOk()
	{
		if (action != null)
			action.onAction(this);
	}
}
