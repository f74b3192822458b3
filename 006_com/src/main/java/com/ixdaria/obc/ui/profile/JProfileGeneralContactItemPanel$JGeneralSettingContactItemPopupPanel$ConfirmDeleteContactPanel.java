/*
 * Asks the user to confirm deleting the contact shown in the popup. On confirmation it calls the
 * parent contact panel's onClose, then finishDelete on the popup, which calls the popup's
 * notifyListener, and only then runs the base confirm handling.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JOptionPane;

// Confirmation panel for deleting the selected contact

public class JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel$ConfirmDeleteContactPanel extends JBasicConfirmPanel
{
	private final JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel popupPanel;
	
	public JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel$ConfirmDeleteContactPanel(final JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel popupPanel, final UiContext owner)
	{
		super(owner);
		this.popupPanel = popupPanel;
		setSectionColor(ThemeColors.getSectionColor());
	} // ConfirmDeleteContactPanel
	
	public final void doEnter()
	{
		// The order is the parent's onClose, then the listener notification through finishDelete,
		// then the base handling; moving super.doEnter first would run the base step before the
		// delete is reported.
		JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel.getParentPanel(popupPanel).onClose();
		JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel.finishDelete(popupPanel);
		super.doEnter();
	} // onOk
	
	public final void showConfirmMessage()
	{
		showMessage(JOptionPane.QUESTION_MESSAGE, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_CONTACT_QUESTION"));
	} // showConfirmMessage
} // ConfirmDeleteContactPanel
