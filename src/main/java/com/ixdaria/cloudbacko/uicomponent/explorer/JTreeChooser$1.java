/*
 * Forwards each selection change on the chooser's tree to onTreeSelected, which records the new
 * lead node in the tracker.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class JTreeChooser$1 implements TreeSelectionListener 
{
	final JTreeChooser chooser;

	JTreeChooser$1(JTreeChooser chooser) 
	{
		this.chooser = chooser;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) 
	{
		chooser.onTreeSelected(e);
	}
}
