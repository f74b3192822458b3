/*
 * Keeps its ActionOwner and uses the addEnterKeyListener hook to attach a key listener that calls
 * the owner's performAction whenever Enter is pressed while this panel has focus.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.KeyListeningComponent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class EnterKeyPanel extends KeyListeningComponent
{
	final ActionOwner owner;
	
	protected EnterKeyPanel( ActionOwner owner )
	{
		super( owner );
		this.owner = owner;
	}
	
	@Override
	protected void addEnterKeyListener()
	{
		// Run the owner's action when the Enter key is pressed.
		addKeyListener( new KeyAdapter()
		{
			@Override
			public void keyPressed( KeyEvent e )
			{
				if ( KeyEvent.VK_ENTER == e.getKeyCode() )
				{
					owner.performAction();
				}
			}
		} );
	}
	
}
