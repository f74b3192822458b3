/*
 * Builds the pre-download step of an alternate Oracle database restore: a centred section title, a
 * "preparing" heading, a please-wait paragraph, and finished and failed status labels inside a
 * scroll pane. The constructor accepts only an Oracle restore location, then builds the
 * components, paints the viewport white and swaps the English defaults for bundle messages, in
 * that order. startDownload runs a DownloadTask on a new thread and hands it this panel.
 * setDownloadResult stores the result in the shared DownloadState and hides both status labels.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

/**
 * <p>
 * Shows the progress of downloading the files required for an alternate Oracle database restore.
 */
public class JRestoreOracleAlternateDBPreDownloadPanel extends JPanel implements RestorePanel
{
	/**
	 * Holds the download result that setDownloadResult writes into; it is created with the panel,
	 * so the null check there only matters if code with access to this protected field replaces it
	 * with null.
	 */
	protected DownloadState state = new DownloadState();

	private MainController host;
	protected RestoreOption restoreOption;

	private JSectionTitleLabel sectionTitle;

	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;

	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jDBIdentificationPanel;
	private JSubTitleLabel prepareLabel;

	private JPanel jGlobalDBPanel;
	private JIxdariaTextParagraph downloadParagraph;

	private JPanel jDBIdentificationPanel1;
	JSubTitleLabel finishedLabel;
	JSubTitleLabel failedLabel;

	public JRestoreOracleAlternateDBPreDownloadPanel(MainController host, RestoreOption restoreOption)
	{
		this.host = host;

		// Rejects any other location type before anything is stored or built, so a wrong restore
		// option never yields a panel.
		if (!(restoreOption.getRestoreLocation() instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JOracleTreeRestorer] RestoreLocation.Oracle is required.");
		}
		this.restoreOption = restoreOption;

		initialize();
	}

	/**
	 * createComponents must run first because applyViewportBackground and refreshTexts use fields
	 * it creates; any exception is printed and swallowed, so the constructor can return a partly
	 * built panel.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			applyViewportBackground();
			refreshTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void applyViewportBackground()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	/**
	 * Replaces the hard-coded English texts set in createComponents with bundle messages; calling
	 * it again relabels the panel in place.
	 */
	public void refreshTexts()
	{
		sectionTitle.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
		prepareLabel.setText(Messages.bundle.getMessage("PREPARE_ALTERNATE_DB_INFORMATION"));
		downloadParagraph.setText(Messages.bundle.getMessage("DOWNLOADING_REQUIRED_FILES_MSG"));
		finishedLabel.setText(Messages.bundle.getMessage("FILES_DOWNLOAD_FINISHED"));
		failedLabel.setText(Messages.bundle.getMessage("FILES_DOWNLOAD_FAILED"));
	}

	/**
	 * Each call makes a new task and a new thread, so the download runs off the calling thread;
	 * calling it twice starts two tasks.
	 */
	public void startDownload()
	{
		DownloadTask downloadTask = new DownloadTask(this);
		Thread thread = new Thread(downloadTask);
		thread.start();
	}

	/**
	 * Both status labels are hidden whatever the result is; the result itself only reaches the
	 * shared state when state is non-null.
	 */
	public void setDownloadResult(DownloadResult downloadResult)
	{
		if (state != null)
		{
			state.setResult(downloadResult);
		}
		finishedLabel.setVisible(false);
		failedLabel.setVisible(false);
	}

	/**
	 * A null colour is ignored; the download paragraph is not recoloured, only the title and the
	 * three labels.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		sectionTitle.setForeground(color);

		prepareLabel.setForeground(color);

		finishedLabel.setForeground(color);
		failedLabel.setForeground(color);
	}

	private void createComponents()
	{
		sectionTitle = new JSectionTitleLabel();

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();

		fixedWidthPanel = new JFixedWidthPanel();
		jDBIdentificationPanel = new JPanel();
		prepareLabel = new JSubTitleLabel();
		jGlobalDBPanel = new JPanel();
		downloadParagraph = new JIxdariaTextParagraph();

		jDBIdentificationPanel1 = new JPanel();
		finishedLabel = new JSubTitleLabel();
		failedLabel = new JSubTitleLabel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		sectionTitle.setForeground(RESTORE_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		sectionTitle.setText("Alternate Database");
		add(sectionTitle, java.awt.BorderLayout.NORTH);

		// The 49-pixel empty top border keeps the scrolled content clear of the section title
		// above it.
		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		// The negative top inset of -8 pulls the heading up against the scroll pane's own top
		// border.
		jDBIdentificationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		jDBIdentificationPanel.setOpaque(false);
		jDBIdentificationPanel.setLayout(new java.awt.BorderLayout());

		prepareLabel.setForeground(RESTORE_SECTION_COLOR);
		prepareLabel.setText("Prepare alternate database information");
		jDBIdentificationPanel.add(prepareLabel, java.awt.BorderLayout.NORTH);

		jGlobalDBPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jGlobalDBPanel.setOpaque(false);
		jGlobalDBPanel.setLayout(new java.awt.BorderLayout());

		downloadParagraph.setText("Downloading required files to perform alternate database restore, please wait a moment.");
		jGlobalDBPanel.add(downloadParagraph, java.awt.BorderLayout.CENTER);

		jDBIdentificationPanel.add(jGlobalDBPanel, java.awt.BorderLayout.CENTER);

		fixedWidthPanel.add(jDBIdentificationPanel, java.awt.BorderLayout.NORTH);

		jDBIdentificationPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jDBIdentificationPanel1.setOpaque(false);
		jDBIdentificationPanel1.setLayout(new java.awt.BorderLayout());

		finishedLabel.setForeground(RESTORE_SECTION_COLOR);
		finishedLabel.setText("Files download finished");
		jDBIdentificationPanel1.add(finishedLabel, java.awt.BorderLayout.NORTH);

		failedLabel.setForeground(RESTORE_SECTION_COLOR);

		failedLabel.setText("Files download failed");
		jDBIdentificationPanel1.add(failedLabel, java.awt.BorderLayout.CENTER);

		fixedWidthPanel.add(jDBIdentificationPanel1, java.awt.BorderLayout.CENTER);

		// Fill BOTH with both weights at 1.0 makes the fixed-width panel take all the space of the
		// scrollable panel's single grid cell.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

}
