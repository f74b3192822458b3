/*
 * Backup set settings page for the temporary working directory and the option to delete temporary
 * files. loadSettings fills a JBSetTempDirContentPanel from the backup set, falling back to a temp
 * folder under the application's setting home. saveSettings runs a verify manager over the chosen
 * path before writing both values back. The content panel holds the edited state between these
 * calls, and the other widgets only frame it in a scrolling, fixed-width layout.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager.Type;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBSetCreateTempDirPanel extends JBSetBasicPanel implements RestorePanel
{
	protected MainController mainController;

	private JFixedWidthPanel fixedWidthPanel;

	private JBSetTempDirContentPanel contentPanel;

	private JPanel jTempDirPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JSectionTitleLabel titleLabel;
	// End of Variables declaration

	public JBSetCreateTempDirPanel(MainController mainController)
	{
		super();
		this.mainController = mainController;

		init();
	}

	private void init()
	{
		try
		{
			initComponents();
			// The localized title replaces the English text set in initComponents.
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void refreshTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("TEMPORARY_DIRECTORY"));
	}

	protected void populateFields()
	{
		// Load working directory
		final String workingDirectory;
		// With no backup set the path starts empty, which selects the default below.
		if (null != backupSet)
		{
			workingDirectory = backupSet.getWorkingDir();
		}
		else
		{
			workingDirectory = "";
		}

		// Set default temporary directory if none was set
		final String workingDir;
		// Only the empty string selects the default. For example, a setting home of /opt/app gives
		// /opt/app/temp. A null working directory is passed on as it is.
		if ("".equals(workingDirectory))
		{
			final ProjectInfo info = AppContext.getProjectInfo();
			final File defaultTempDir = new File(info.getSettingHome(), "temp");
			workingDir = defaultTempDir.getAbsolutePath();
		}
		else
		{
			workingDir = workingDirectory;
		}

		// Without a backup set the type defaults to FILE, which keeps the delete option visible.
		final String type = null != backupSet ? backupSet.getType() : "FILE";

		contentPanel.setWorkingDirPath(workingDir);

		// The delete option is hidden for the one type string compared here. When hidden, its
		// selection is left as it was.
		final boolean autoDeleteVisible = !"ShadowProtect Bare Metal".equals(type);
		contentPanel.setDeleteTempFileVisible(autoDeleteVisible);
		if (autoDeleteVisible)
		{
			// Defaults to unselected when there is no backup set.
			final boolean autoDelete = null != backupSet ? backupSet.isDeleteTempFile() : false;
			contentPanel.setDeleteTempFileSelected(autoDelete);
		}
	}

	/**
	 * Both values are read from the content panel before verification. The backup set must be
	 * non-null, which saveSettings checks before calling.
	 */
	protected void applySettings() throws Exception
	{
		// Save temporary directory
		final String workingDir = contentPanel.getWorkingDirPath();
		// Save delete temporary file checkbox
		final boolean autoDelete = contentPanel.isDeleteTempFileSelected();

		// When create returns null the path is saved without verification. If runAll throws,
		// neither setter runs, so the set keeps its previous values.
		final AbstractVerifyManager mgr = AbstractVerifyManager.create(backupSet);
		if (null != mgr)
		{
			mgr.runAll(mainController, BACKUP_SETS_SECTION_COLOR, AbstractVerifyManager.Type.Temp_Dir, workingDir);
		}

		backupSet.setWorkingDir(workingDir);
		backupSet.setDeleteTempFile(autoDelete);
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		if (null != backupSet)
		{
			applySettings();

			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	protected void loadSettings()
	{
		populateFields();
		// Fields are filled before the content panel refreshes its display.
		contentPanel.refreshContent();
	}

	/**
	 * This page supplies no help id and no panel key.
	 */
	@Override
	protected String getHelpId()
	{
		return null;
	}

	@Override
	protected Key getPanelKey()
	{
		return null;
	}

	@Override
	protected void setEditable(boolean editable)
	{
		// Editing is enabled or disabled on the content panel as a whole.
		contentPanel.setEnabled(editable);
	}

	private void initComponents()
	{
		jTempDirPanel = new JPanel();
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		contentPanel = new JBSetTempDirContentPanel(mainController);

		setOpaque(false);
		setLayout(new BorderLayout());

		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Temporary Directory");
		titleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
		jTempDirPanel.add(titleLabel, BorderLayout.NORTH);

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		fixedWidthPanel.add(contentPanel, BorderLayout.CENTER);

		// With vertical fill and both weights at 1, the fixed-width panel is centred horizontally
		// and stretches to the full height of the scrollable panel.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1;
		gbc.weighty = 1;

		scrollablePanel.add(fixedWidthPanel, gbc);
		scrollPane.setViewportView(scrollablePanel);

		jTempDirPanel.add(scrollPane, BorderLayout.CENTER);

		add(jTempDirPanel, BorderLayout.CENTER);
	}
}
