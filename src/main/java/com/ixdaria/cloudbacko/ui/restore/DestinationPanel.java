package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * The wizard's item page of an Office 365 / Google Workspace restore (step 86; the next step
 * validates what is selected here with the set type's explorer): the restore explorer page of the
 * set - JFileRestorerMainPanel, the same (owner, option, MAPI manager) page SelectSourcePanel shows
 * for the other set types, which picks the type's restorer (Office365Explorer for the source type
 * the wizard chose) with its job date and filter - under the "select what to restore" title. The
 * wizard keeps the page while the set type stays the same (isTypeChanged), binds it to the restore
 * option (setRestoreOption; a new option gets a new explorer page) and reloads it on each visit
 * (refresh).
 */
public class DestinationPanel extends JPanel
{
	private final MainController mainController;
	private final String backupSetType;
	private Color panelColor = null;
	private RestoreOption restoreOption = null;
	private JFileRestorerMainPanel explorer = null;

	public DestinationPanel(MainController mainController, String backupSetType)
	{
		this.mainController = mainController;
		this.backupSetType = backupSetType;
		setOpaque(false);
		setLayout(new BorderLayout());
	}

	/** Whether the page was built for another backup set type than the given one. */
	public boolean isTypeChanged(String type)
	{
		return backupSetType == null ? type != null : !backupSetType.equals(type);
	}

	/** The section colour of the explorer page (a null colour changes nothing). */
	public void setPanelColor(Color color)
	{
		if (color == null)
			return;
		this.panelColor = color;
		if (explorer != null)
			explorer.setSectionColor(color);
	}

	/** Binds the page to the restore option: a new option gets a new explorer page on its restore set. */
	public void setRestoreOption(RestoreOption option)
	{
		if (option == null)
			throw new RuntimeException("[DestinationPanel] RestoreOption cannot be null.");
		if (option == this.restoreOption && explorer != null)
			return;
		this.restoreOption = option;
		if (explorer != null)
			remove(explorer);
		// Office 365 / Google Workspace sets hold no MAPI mailboxes: no MAPI manager.
		explorer = new JFileRestorerMainPanel(mainController, option, null);
		if (panelColor != null)
			explorer.setSectionColor(panelColor);
		explorer.setTitleText(com.ixdaria.cloudbacko.ui.Messages.resources.getMessage("SELECT_WHAT_TO_RESTORE"));
		add(explorer, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	/** Reloads the explorer's tree of the bound restore set (nothing before an option is bound). */
	public void refresh()
	{
		if (explorer != null)
			explorer.refreshRestorer();
	}
}
