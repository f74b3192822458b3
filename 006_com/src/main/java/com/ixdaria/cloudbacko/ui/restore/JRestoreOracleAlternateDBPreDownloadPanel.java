/*
 * Shows the waiting screen of an alternate Oracle database restore: a note that required files are
 * being downloaded, plus labels for a finished and a failed download. startDownload runs a
 * DownloadRunnable given this panel on a new thread. handleDownloadState passes each DownloadState
 * to downloadTask and hides both result labels. Two static getters expose those labels to other
 * code in the package.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreOracleAlternateDBPreDownloadPanel extends JPanel implements RestorePanel
{
	/**
	 * Set only after the constructor has confirmed that the option holds an OracleRestoreLocation.
	 */
	protected RestoreOption restoreContext;
	
	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel contentPanel;

	private JFixedWidthPanel fixedWidthPanel;
	
	private JPanel jDBIdentificationPanel;
	private JSubTitleLabel prepareInfoLabel;
	private JPanel jGlobalDBPanel;
	private JIxdariaTextParagraph downloadDescription;
	private JPanel jDBIdentificationPanel1;
	private JSubTitleLabel downloadFinishedLabel;
	private JSubTitleLabel downloadFailedLabel;

	/**
	 * Created together with the panel, and receives every state passed to handleDownloadState.
	 */
	protected DownloadTask downloadTask = new DownloadTask();

	public JRestoreOracleAlternateDBPreDownloadPanel(UiContext context, RestoreOption option)
	{
		RestoreLocation location = option.getRestoreLocation();

		// Unlike the layout steps below, this check sits outside the try, so a non-Oracle location
		// makes the constructor throw to its caller. The UiContext argument is not used.
		if (!(location instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JOracleTreeRestorer] RestoreLocation.Oracle is required.");
		}
		this.restoreContext = option;

		// Layout failures are only printed, and the panel is still returned.
		try
		{
			initComponents();
			moreInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void moreInit()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	// Layout Code
	private void initComponents()  throws Exception
	{
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		contentPanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jDBIdentificationPanel = new JPanel();
		prepareInfoLabel = new JSubTitleLabel();
		jGlobalDBPanel = new JPanel();
		downloadDescription = new JIxdariaTextParagraph();
		jDBIdentificationPanel1 = new JPanel();
		downloadFinishedLabel = new JSubTitleLabel();
		downloadFailedLabel = new JSubTitleLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout());

		// The negative top inset of 8 pulls the first section up, into the space left by the
		// scroll pane's top inset of 49.
		jDBIdentificationPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		jDBIdentificationPanel.setOpaque(false);
		jDBIdentificationPanel.setLayout(new BorderLayout());

		prepareInfoLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		prepareInfoLabel.setText("Prepare alternate database information");
		jDBIdentificationPanel.add(prepareInfoLabel, BorderLayout.NORTH);

		jGlobalDBPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jGlobalDBPanel.setOpaque(false);
		jGlobalDBPanel.setLayout(new BorderLayout());

		downloadDescription.setText("Downloading required files to perform alternate database restore, please wait a moment.");
		jGlobalDBPanel.add(downloadDescription, BorderLayout.CENTER);

		jDBIdentificationPanel.add(jGlobalDBPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jDBIdentificationPanel, BorderLayout.NORTH);

		// The finished label goes in NORTH and the failed label in CENTER of the same panel, so
		// both take space in the layout until they are hidden.
		jDBIdentificationPanel1.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jDBIdentificationPanel1.setOpaque(false);
		jDBIdentificationPanel1.setLayout(new BorderLayout());

		downloadFinishedLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		downloadFinishedLabel.setText("Files download finished");
		jDBIdentificationPanel1.add(downloadFinishedLabel, BorderLayout.NORTH);

		downloadFailedLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		downloadFailedLabel.setText("Files download failed");
		jDBIdentificationPanel1.add(downloadFailedLabel, BorderLayout.CENTER);

		fixedWidthPanel.add(jDBIdentificationPanel1, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints1.weightx = 1;
		gridBagConstraints1.weighty = 1;
		contentPanel.add(fixedWidthPanel, gridBagConstraints1);

		scrollPane.setViewportView(contentPanel);

		add(scrollPane, BorderLayout.CENTER);
		
		// Called last, once every label exists, to replace the English placeholders with localized
		// text.
		loadLanguage();
	}
	
	private void loadLanguage()
	{
		titleLabel.setText(Messages.instance.getMessage("ALTERNATE_DATABASE"));
		prepareInfoLabel.setText(Messages.instance.getMessage("PREPARE_ALTERNATE_DB_INFORMATION"));
		downloadDescription.setText(Messages.instance.getMessage("DOWNLOADING_REQUIRED_FILES_MSG"));
		downloadFinishedLabel.setText(Messages.instance.getMessage("FILES_DOWNLOAD_FINISHED"));
		downloadFailedLabel.setText(Messages.instance.getMessage("FILES_DOWNLOAD_FAILED"));
	}

	/**
	 * Returns at once. The download work runs on a new thread that receives this panel, and no
	 * reference to the thread is kept.
	 */
	public final void startDownload()
	{
		Runnable dr = new DownloadRunnable(this);
		Thread t = new Thread(dr);
		t.start();
	}

	public final void handleDownloadState(DownloadState state)
	{
		// The null check skips the update when no task is set, but the labels are still hidden.
		if (downloadTask != null)
		{
			downloadTask.updateState(state);
		}
		
		/**
		 * Ensure the "Download Finished"/"File download failed"
		 * not show before the download task is done
		 */
		downloadFinishedLabel.setVisible(false);
		downloadFailedLabel.setVisible(false);
	}

	/**
	 * Implement RestorePanel interface
	 */
	
	@Override
	public final void setTitleColor(Color color)
	{
		// A null colour is ignored. Otherwise the title, the subtitle and both result labels take
		// the colour.
		if(color==null)
			return;
		titleLabel.setForeground(color);
		prepareInfoLabel.setForeground(color);
		downloadFinishedLabel.setForeground(color);
		downloadFailedLabel.setForeground(color);
	}

	/**
	 * Static package-private getters let other code in the package reach the result labels, which
	 * this class itself only ever hides.
	 */
	static JSubTitleLabel getDownloadFinishedLabel(JRestoreOracleAlternateDBPreDownloadPanel panel)
	{
		return panel.downloadFinishedLabel;
	}

	static JSubTitleLabel getDownloadFailedLabel(JRestoreOracleAlternateDBPreDownloadPanel panel)
	{
		return panel.downloadFailedLabel;
	}
}
