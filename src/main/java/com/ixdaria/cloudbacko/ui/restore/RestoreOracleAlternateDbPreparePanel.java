/*
 * Shows the preparation step of an Oracle alternate database restore and runs that step in the
 * background. startDownload hands the panel to an AlternateDbDownloadTask on a new thread. That
 * task calls cleanup on the OracleRestoreConfig and then, on the event dispatch thread, reveals
 * downloadFinishedLabel or downloadFailedLabel and fires the matching event through listenerGroup.
 * Listeners should be added with addDownloadListener before startDownload, since that call also
 * hides both result labels.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class RestoreOracleAlternateDbPreparePanel extends JPanel implements BackupSetAware
{
	/**
	 * Shared with AlternateDbDownloadTask, which fires its events after the background work ends.
	 */
	protected DownloadEventDispatcher listenerGroup = new DownloadEventDispatcher();

	private MainController treeRestorer;
	protected RestoreOption restoreOption;

	public RestoreOracleAlternateDbPreparePanel(MainController treeRestorer, RestoreOption option)
	{
		this.treeRestorer = treeRestorer;

		// The config type is checked before anything is stored or built, so a wrong type stops
		// construction with RuntimeException; a null option fails here with NullPointerException.
		if (!(option.getLocationConfig() instanceof OracleRestoreConfig))
		{
			throw new RuntimeException("[JOracleTreeRestorer] RestoreLocation.Oracle is required.");
		}

		this.restoreOption = option;

		initialize();
	}

	/*
	 * Initialization part of construct
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			initViewport();
			updateLabels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void initViewport()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	public void updateLabels()
	{
		titleLabel.setText(Messages.RESOURCE.getMessage("ALTERNATE_DATABASE"));

		prepareLabel.setText(Messages.RESOURCE.getMessage("PREPARE_ALTERNATE_DB_INFORMATION"));

		downloadingDescLabel.setText(Messages.RESOURCE.getMessage("DOWNLOADING_REQUIRED_FILES_MSG"));

		downloadFinishedLabel.setText(Messages.RESOURCE.getMessage("FILES_DOWNLOAD_FINISHED"));
		downloadFailedLabel.setText(Messages.RESOURCE.getMessage("FILES_DOWNLOAD_FAILED"));
	}

	/**
	 * Each call starts a separate thread and the panel keeps no handle to it, so calling twice
	 * runs cleanup twice and fires events twice. On failure the task appends " : " and the
	 * exception message to the failed label's current text; updateLabels resets it.
	 */
	public void startDownload()
	{
		AlternateDbDownloadTask task = new AlternateDbDownloadTask(this);
		Thread t = new Thread(task);
		t.start();        
	}

	/**
	 * Registering a listener also hides both result labels, which are visible from construction
	 * until this is called. The dispatcher keeps every listener it is given, so adding the same
	 * one twice makes it fire twice.
	 */
	public void addDownloadListener(DownloadListener l)
	{
		if (listenerGroup != null)
		{
			listenerGroup.addListener(l);
		}

		downloadFinishedLabel.setVisible(false);
		downloadFailedLabel.setVisible(false);
	}

	/**
	 * Unlike the title and headings, downloadingDescLabel keeps its own color.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		titleLabel.setForeground(color);
		prepareLabel.setForeground(color);
		downloadFinishedLabel.setForeground(color);
		downloadFailedLabel.setForeground(color);
	}

	private void createComponents()
	{
		titleLabel = new TitleLabel();

		scrollPane = new ScrollPane();

		contentPanel = new ContentPanel();
		mainPanel = new FixedWidthPanel();

		prepareSectionPanel = new JPanel();

		prepareLabel = new NoteLabel();

		downloadingPanel = new JPanel();
		downloadingDescLabel = new HintsTextArea();

		downloadResultPanel = new JPanel();
		downloadFinishedLabel = new NoteLabel();
		downloadFailedLabel = new NoteLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(DEFAULT_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setLayout(new GridBagLayout());

		mainPanel.setLayout(new BorderLayout());

		// A negative top inset of 8 pixels pulls the section up, closer to the title gap.
		prepareSectionPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		prepareSectionPanel.setOpaque(false);
		prepareSectionPanel.setLayout(new BorderLayout());

		prepareLabel.setForeground(DEFAULT_COLOR);
		prepareLabel.setText("Prepare alternate database information");
		prepareSectionPanel.add(prepareLabel, BorderLayout.NORTH);

		downloadingPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		downloadingPanel.setOpaque(false);
		downloadingPanel.setLayout(new BorderLayout());

		downloadingDescLabel.setText("Downloading required files to perform alternate database restore, please wait a moment.");
		downloadingPanel.add(downloadingDescLabel, BorderLayout.CENTER);

		prepareSectionPanel.add(downloadingPanel, BorderLayout.CENTER);

		mainPanel.add(prepareSectionPanel, BorderLayout.NORTH);

		// Both result labels share one panel: finished at north, failed at center.
		downloadResultPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		downloadResultPanel.setOpaque(false);
		downloadResultPanel.setLayout(new BorderLayout());

		downloadFinishedLabel.setForeground(DEFAULT_COLOR);
		downloadFinishedLabel.setText("Files download finished");
		downloadResultPanel.add(downloadFinishedLabel, BorderLayout.NORTH);

		downloadFailedLabel.setForeground(DEFAULT_COLOR);
		downloadFailedLabel.setText("Files download failed");
		downloadResultPanel.add(downloadFailedLabel, BorderLayout.CENTER);

		mainPanel.add(downloadResultPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		gridBagConstraints_1.weightx = 1;
		gridBagConstraints_1.weighty = 1;
		contentPanel.add(mainPanel, gridBagConstraints_1);

		scrollPane.setViewportView(contentPanel);
		add(scrollPane, BorderLayout.CENTER);
	}
	
    /**
     * Package-visible so the download task can extend its text with the failure message and show
     * it.
     */
    NoteLabel downloadFailedLabel;
    
    private JPanel downloadResultPanel;
    
    private ScrollPane scrollPane;
    
    /**
     * Package-visible so the download task can show it once the work succeeds.
     */
    NoteLabel downloadFinishedLabel;
    
    private JPanel prepareSectionPanel;
    
    private JPanel downloadingPanel;
    
    private TitleLabel titleLabel;
    
    private ContentPanel contentPanel;
    
    private NoteLabel prepareLabel;
    
    private HintsTextArea downloadingDescLabel;
    
    private FixedWidthPanel mainPanel;
}
