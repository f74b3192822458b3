package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Restore wizard page (steps 85 and 87) listing the users of the Microsoft 365 / Google Workspace
 * destination so one can be picked as the restore target. The list is loaded from the manager the
 * first time the page becomes active; applySelection writes the chosen user into the restore
 * option. One base for the Office 365 and Google Workspace pages (the names RestoreItemsPanel /
 * RestoreItemSelectionPanel of the unbuilt item panels play the same role).
 *
 * @param <M> the cloud manager the users are listed from
 */
public abstract class M365GwsUserSelectionPanel<M> extends JPanel
{
	/** One user row: the user's path in the manager's tree and the text shown. */
	public static class UserEntry
	{
		private final String path;
		private final String label;

		public UserEntry(String path, String label)
		{
			this.path = path;
			this.label = label;
		}

		public String getPath()
		{
			return path;
		}

		public String getLabel()
		{
			return label;
		}

		@Override
		public String toString()
		{
			return label;
		}
	}

	protected final MainController mainController;
	protected final JRestoreWizardPanel wizardPanel;
	protected final Color sectionColor;
	protected final RestoreOption restoreOption;
	protected final M manager;

	protected final JLabel titleLabel = new JLabel();
	protected final DefaultListModel<UserEntry> listModel = new DefaultListModel<UserEntry>();
	protected final JList<UserEntry> userList = new JList<UserEntry>(listModel);

	private boolean loaded = false;

	protected M365GwsUserSelectionPanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, M manager)
	{
		this.mainController = mainController;
		this.wizardPanel = wizardPanel;
		this.sectionColor = sectionColor;
		this.restoreOption = restoreOption;
		this.manager = manager;

		setLayout(new BorderLayout(0, 8));
		setOpaque(false);
		titleLabel.setText(getTitleText());
		if (sectionColor != null)
		{
			titleLabel.setForeground(sectionColor);
		}
		userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroll = new JScrollPane(userList);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		add(titleLabel, BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
	}

	/** The page title. */
	protected abstract String getTitleText();

	/** The users of the destination, in the order shown. */
	protected abstract List<UserEntry> loadEntries() throws Exception;

	/** Writes the chosen user into the restore option's location config. */
	public abstract void applySelection();

	/**
	 * Called by the wizard when the page is shown (true) or left (false). The first activation
	 * loads the users; a failure is shown and the list stays empty so a later activation retries.
	 */
	public void setPanelActive(boolean active)
	{
		if (!active || loaded)
		{
			return;
		}
		try
		{
			List<UserEntry> entries = loadEntries();
			listModel.clear();
			for (UserEntry entry : entries)
			{
				listModel.addElement(entry);
			}
			if (!listModel.isEmpty() && userList.getSelectedIndex() < 0)
			{
				userList.setSelectedIndex(0);
			}
			loaded = true;
		}
		catch (Throwable t)
		{
			wizardPanel.showMessage(0, t.getMessage() != null ? t.getMessage() : t.toString(), false);
		}
	}

	/** The chosen user's path, or null when none is chosen. */
	public String getSelectedPath()
	{
		UserEntry entry = userList.getSelectedValue();
		return entry != null ? entry.getPath() : null;
	}

	/** The loaded rows (a copy). */
	public List<UserEntry> getEntries()
	{
		List<UserEntry> entries = new ArrayList<UserEntry>();
		for (int i = 0; i < listModel.size(); i++)
		{
			entries.add(listModel.get(i));
		}
		return entries;
	}
}
