/*
 * Restricts a module quantity field to at most three digits and, after each key release, passes
 * the field's text under fieldName to the module list's setModuleQuantity.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class JBuyInappSelectModuleListClosure5 extends KeyAdapter
{
	private final JBuyInappSelectModuleList outerList;
	private final String fieldName;

    JBuyInappSelectModuleListClosure5(JBuyInappSelectModuleList _outer, String fieldName)
	{
		outerList = _outer;
		this.fieldName = fieldName;
	}

	public final void keyTyped(KeyEvent e)
	{
		// A disabled list swallows every typed key, control keys included, and keyReleased then
		// skips the update too.
		if (! outerList.enabled){
			e.consume();
		}
		char c = e.getKeyChar();
		/*
		 * 0x08 for backspace, 0x1b for escape, 0x09 for tab and 0x7f for delete.
		 */
		if (c != 0x08 && c != 0x1b && c != 0x7f && c != 0x09){
			if (! Character.isDigit(c)){
				e.consume();
			}
			// limit digits to 3 only
			Component com = e.getComponent();
			if (! (com instanceof JTextField)){
				return;
			}
			JTextField field = (JTextField)com;
			String str = field.getText();
			int len = str.length();
			// A fourth digit is blocked, so typed quantities top out at 999.
			if (len == 3){
				e.consume();
			}
		}
	}

	public final void keyReleased(KeyEvent e)
	{
		if (! outerList.enabled){
			return;
		}
		Component com = e.getComponent();
		if (! (com instanceof JTextField)){
			return;
		}
		JTextField field = (JTextField)com;
		String str = field.getText();
		// Runs on every key release, backspace included, so edits reach the list at once.
		JBuyInappSelectModuleList.setModuleQuantity(outerList, fieldName, str);
	}
}
