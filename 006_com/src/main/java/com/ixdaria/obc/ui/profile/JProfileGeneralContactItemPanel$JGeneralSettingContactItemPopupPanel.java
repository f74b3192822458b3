/*
 * Wraps a contact form in a section popup and sends its buttons back to the owning contact panel.
 * OK asks the parent to save; if saving throws, the message is shown as an error and the base OK
 * handling is skipped. Cancel has the parent refresh its listener before the base escape handling.
 * The delete link is visible only when the parent edits an existing contact, and opens a confirm
 * panel that reports the delete back through finishDelete.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Popup dialog for managing the selected Contact record */
public class JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel extends JSectionPopupBasePanel  
{
	private final JProfileGeneralContactItemPanel parentPanel;
	
	public JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel(final JProfileGeneralContactItemPanel parentPanel, final UiContext owner, final JPanel contentPanel)
	{
		super(owner);
		this.parentPanel = parentPanel;
		
		// Errors while setting up the header controls are only printed, so setContentPanel below
		// still runs.
		try
		{
			setSectionColor(ThemeColors.getSectionColor());
			jDeleteItemTextLink.setVisible(JProfileGeneralContactItemPanel.getContact(this.parentPanel) != null);
			jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_CONTACT"));
			jHelpButton.setVisible(false);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Put the contact panel into this popup
		setContentPanel(contentPanel);
	} // JGeneralSettingContactItemPopupPanel
	
	protected final void setDeleteEnabled(boolean enabled)
	{
		jDeleteItemTextLink.setLinkEnabled(enabled);
	} // setDeleteEnabled
	
	public final void doEnter()
	{
		try
		{
			JProfileGeneralContactItemPanel.saveContact(parentPanel);
			// Reached only when saveContact returned without throwing.
			super.doEnter();
		}
		catch (Exception ex)
		{
			JMainPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, ex.getMessage());
		}
	} // onOk
	
	public final void doEscape()
	{
		JProfileGeneralContactItemPanel.notifyContactUpdated(parentPanel);
		super.doEscape();
	} // onCancel

	protected final void onDelete()
	{
		JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel$ConfirmDeleteContactPanel confirmDeleteContactPanel = new JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel$ConfirmDeleteContactPanel(this, mainController);
		confirmDeleteContactPanel.showConfirmMessage();
	} // onDelete
	
	/**
	 * Used by the parent's setEnabled to switch OK, Cancel, Help and the delete link together, for
	 * example while a certificate is being requested.
	 */
	static void setControlsEnabled(final JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel panel, boolean b)
	{
		panel.jOKButton.setEnabled(b);
		panel.jCancelButton.setEnabled(b);
		panel.jHelpButton.setEnabled(b);
		panel.jDeleteItemTextLink.setEnabled(b);
	} // setControlsEnabled
	
	static JProfileGeneralContactItemPanel getParentPanel(final JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel generalSettingContactItemPopupPanel)
	{
		return generalSettingContactItemPopupPanel.parentPanel;
	} // getParentPanel
	
	static void finishDelete(final JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel generalSettingContactItemPopupPanel)
	{
		generalSettingContactItemPopupPanel.notifyListener();
	} // finishDelete
	
} // JGeneralSettingContactItemPopupPanel
