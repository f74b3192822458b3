package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Restore wizard step 61 for Lotus Notes: the mail database the items are restored into, the Notes
 * ID file that opens it and that ID file's password. The wizard copies them into the
 * LotusNotesRestoreConfig (setTargetDatabase, setIdFile, putPassword per entry of getPasswords).
 * The ID file chooser starts in the Notes data folder (the folder of the set's notes.ini).
 */
public class MailboxPanel extends JPanel
{
	protected final JRestoreWizardPanel wizardPanel;
	protected final RestoreOption restoreOption;
	protected final LotusNotesSettings notesSettings;

	protected final JLabel titleLabel = new JLabel();
	protected final JLabel databaseLabel = new JLabel();
	protected final JTextField databaseField = new JTextField(30);
	protected final JLabel idFileLabel = new JLabel();
	protected final JTextField idFileField = new JTextField(30);
	protected final JButton browseButton = new JButton();
	protected final JLabel passwordLabel = new JLabel();
	protected final JPasswordField passwordField = new JPasswordField(30);

	private Color panelColor;
	private boolean initialized = false;

	public MailboxPanel(JRestoreWizardPanel wizardPanel, RestoreOption restoreOption, LotusNotesSettings notesSettings)
	{
		this.wizardPanel = wizardPanel;
		this.restoreOption = restoreOption;
		this.notesSettings = notesSettings;
	}

	/** The section colour of the title. */
	public void setPanelColor(Color color)
	{
		this.panelColor = color;
		if (color != null)
		{
			titleLabel.setForeground(color);
		}
	}

	/** Builds the form once. */
	public void init()
	{
		if (initialized)
		{
			return;
		}
		initialized = true;

		titleLabel.setText("Mailbox");
		databaseLabel.setText("Target mail database");
		idFileLabel.setText("Notes ID file");
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		browseButton.setText(Messages.bundle.getMessage("BROWSE"));
		browseButton.addActionListener(e -> chooseIdFile());

		JPanel form = new JPanel(new GridBagLayout());
		form.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 0, 4, 8);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		c.gridy = 0;
		c.gridx = 0;
		form.add(databaseLabel, c);
		c.gridx = 1;
		c.weightx = 1;
		form.add(databaseField, c);

		c.gridy = 1;
		c.gridx = 0;
		c.weightx = 0;
		form.add(idFileLabel, c);
		c.gridx = 1;
		c.weightx = 1;
		form.add(idFileField, c);
		c.gridx = 2;
		c.weightx = 0;
		form.add(browseButton, c);

		c.gridy = 2;
		c.gridx = 0;
		form.add(passwordLabel, c);
		c.gridx = 1;
		c.weightx = 1;
		form.add(passwordField, c);

		setOpaque(false);
		setLayout(new BorderLayout(0, 8));
		add(titleLabel, BorderLayout.NORTH);
		add(form, BorderLayout.CENTER);
		if (panelColor != null)
		{
			titleLabel.setForeground(panelColor);
		}
	}

	/** The Notes data folder: the folder of the set's notes.ini, or null when none is known. */
	protected File getNotesDataDir()
	{
		String ini = notesSettings != null ? notesSettings.getNotesIniPath() : null;
		return ini == null || ini.isEmpty() ? null : new File(ini).getParentFile();
	}

	private void chooseIdFile()
	{
		String current = getIdFile();
		JFileChooser chooser = new JFileChooser(current != null ? new File(current).getParentFile() : getNotesDataDir());
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null)
		{
			idFileField.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	/** The target mail database as typed (trimmed), or null when empty. */
	public String getTargetDatabase()
	{
		String s = databaseField.getText().trim();
		return s.isEmpty() ? null : s;
	}

	/** The Notes ID file path as typed or chosen (trimmed), or null when empty. */
	public String getIdFile()
	{
		String s = idFileField.getText().trim();
		return s.isEmpty() ? null : s;
	}

	/**
	 * The passwords to hand to the restore: the ID file's password keyed by the ID file path; empty
	 * when no ID file is given.
	 */
	public Map<String, String> getPasswords()
	{
		Map<String, String> passwords = new LinkedHashMap<String, String>();
		String idFile = getIdFile();
		if (idFile != null)
		{
			passwords.put(idFile, new String(passwordField.getPassword()));
		}
		return passwords;
	}
}
