/*
 * Message panel whose OK button runs a supplied MessageAction, passing the panel itself. A null or
 * empty button text keeps the inherited label, and a null action makes submit do nothing.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

class JMainPanel$JActionMessagePanel extends JMainPanel$JBaseMessagePanel
{
	private MessageAction action;
	final JMainPanel mainPanel;

	public JMainPanel$JActionMessagePanel( JMainPanel panel, MainController controller, String buttonText, Color sectionColor, MessageAction action )
	{
		super( panel, controller );
		this.mainPanel = panel;
		if( buttonText != null && buttonText.length() > 0 )
			setOKButtonText( buttonText );
		setSectionColor( sectionColor );
		this.action = action;
	}

	@Override
	protected void submit()
	{
		if( this.action != null )
			this.action.onAction( this );
	}
}
