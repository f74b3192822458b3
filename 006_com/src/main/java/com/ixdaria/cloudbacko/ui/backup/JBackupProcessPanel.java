/*
 * Runs a backup of one backup set and shows one progress row per destination. setBackupSource
 * fills the header and the rows, then startBackup2 collects an event listener from every row and
 * starts the backup on a thread of its own. Each row reports status changes to one shared listener
 * that calls checkAllStopped. When every row reads "stopped", that call wakes a thread blocked in
 * cancelAllJobs and fires allStopped to registered JobEventListeners. confirmCancelAll asks the
 * user before cancelling rows that are still active.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.microsoft.MSExchangeExpt.ExchangeNotInstalled;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.BackupException;
import com.ixdaria.cloudbacko.BackupRunnable;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.DefaultPaths;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JBackupProcessPanel extends JPanel implements UiTheme, RestorePanel
{
	/**
	 * Tints the title and each new process row and confirm panel; setSectionColor changes only the
	 * title, so rows already built keep their old colour.
	 */
	protected Color sectionColor = BACKUP_SECTION_COLOR;

	private BackupProcessSource backupSource;

	/**
	 * One row per destination, in destination order; setDetails refills it, and the start, stop
	 * and cancel methods all walk it.
	 */
	private ArrayList<JBackupProcessListItem> processItems = new ArrayList<JBackupProcessListItem>();
	/**
	 * Stays empty until startBackup2 has started a backup thread, then holds that set's job name.
	 */
	private String backupJobName = "";
	protected EventDispatcher eventDispatcher = new EventDispatcher();

	// UI
	protected UiContext owner;

	private FileBackupSetManager fileBackupSetManager;

	/**
	 * This single listener is registered on every row so that any row's stop leads to the
	 * all-stopped check.
	 */
	private StateListener processListener = new JBackupProcessPanel$1(this);

	protected JIconTwoRowTextItem bSetItem;
	private JFixedWidthPanel bSetItemPanel;
	private JPanel jBSetPanel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel processListWrapper;
	protected JPanel jProcessListPanel;
	protected JPanel jProcessPanel;
	protected JSectionTitleLabel sectionTitle;

	/**
	 * Any exception during construction is printed and swallowed, so the panel can be left partly
	 * built; the viewport listener is added after jbInit because the scroll pane is created there.
	 */
	public JBackupProcessPanel(UiContext owner, FileBackupSetManager fileBackupSetManager)
	{
		this.owner = owner;
		this.fileBackupSetManager = fileBackupSetManager;

		try
		{
			jbInit();

			scrollPane.getViewport().setBackground(Color.WHITE);

			refreshTitle();
			// Pad the backup set header by the scroll bar width while the bar is shown
			scrollPane.getViewport().addChangeListener(new JBackupProcessPanel$2(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the title on top, with the backup set header above a scroll pane that holds the
	 * vertical list of process rows.
	 */
	private void jbInit() throws Exception
	{
		sectionTitle = new JSectionTitleLabel();
		jProcessPanel = new JPanel();
		jBSetPanel = new JPanel();
		bSetItemPanel = new JFixedWidthPanel();
		bSetItem = new JIconTwoRowTextItem();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		processListWrapper = new JFixedWidthPanel();
		jProcessListPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());
		sectionTitle.setForeground(sectionColor);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitle.setText("Backup");
		add(sectionTitle, BorderLayout.NORTH);

		jProcessPanel.setOpaque(false);
		jProcessPanel.setLayout(new BorderLayout());
		jBSetPanel.setOpaque(false);
		jBSetPanel.setLayout(new GridBagLayout());
		// The 49 pixel top gap matches the scroll pane top gap in the backup set selection panel.
		bSetItemPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		bSetItemPanel.setLayout(new BorderLayout());
		bSetItem.setTitleFont(bSetListItemTitleFont);
		bSetItem.setIconSize(48);
		bSetItemPanel.add(bSetItem, BorderLayout.CENTER);
		GridBagConstraints bSetConstraints = new GridBagConstraints();
		bSetConstraints.gridx = 0;
		bSetConstraints.gridy = 0;
		jBSetPanel.add(bSetItemPanel, bSetConstraints);
		jProcessPanel.add(jBSetPanel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());
		processListWrapper.setLayout(new BorderLayout());
		jProcessListPanel.setOpaque(false);
		jProcessListPanel.setLayout(new BoxLayout(jProcessListPanel, BoxLayout.Y_AXIS));
		processListWrapper.add(jProcessListPanel, BorderLayout.CENTER);
		// A vertical fill with both weights at 1 stretches the fixed-width wrapper to full height
		// while the default centre anchor keeps it centred across the width.
		GridBagConstraints listConstraints = new GridBagConstraints();
		listConstraints.fill = GridBagConstraints.VERTICAL;
		listConstraints.weightx = 1.0;
		listConstraints.weighty = 1.0;
		scrollablePanel.add(processListWrapper, listConstraints);
		scrollPane.setViewportView(scrollablePanel);
		jProcessPanel.add(scrollPane, BorderLayout.CENTER);
		add(jProcessPanel, BorderLayout.CENTER);
	}

	/**
	 * A null colour is ignored and leaves the current colour in place.
	 */
	public final void setSectionColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		sectionColor = color;
		sectionTitle.setForeground(sectionColor);
	}

	/**
	 * Replaces the fixed "Backup" text set in jbInit with the localized title.
	 */
	public void refreshTitle()
	{
		sectionTitle.setText(Messages.bundle.getMessage("BACKUP"));
	}

	//
	// Start a backup of the selected backup set
	//

	public final void setBackupSource(BackupProcessSource source)
			throws ExchangeNotInstalled, BackupException
	{
		// The source is stored even when null; the header, rows and backup start only happen when
		// both the source and its backup set are non-null, and setDetails must run before
		// startBackup2 so the rows exist to supply event listeners.
		backupSource = source;

		if (source != null)
		{
			BackupSet bset = source.getBackupSet();
			if (bset != null)
			{
				bSetItem.setIcon(BackupSetItem.getTypeIcon(bset.getType(), 1));
				bSetItem.setName(bset.getName());
				ArrayList<DestinationType> destinations = source.getDestinations();
				setDetails(bset, destinations);
				startBackup2();
			}
		}
	}

	protected void startBackup2() throws ExchangeNotInstalled, BackupException
	{
		try
		{
			// Needs backupSource to be set; a null source throws here, and the catch below then
			// stops the rows and rethrows.
			BackupSet bset = backupSource.getBackupSet();
			if (bset == null)
			{
				return;
			}

			String dateTimeFormat = backupSource.getDateTimeFormat();
			String shellCmdKey = backupSource.getShellCmdKey();
			boolean isBackupBest = backupSource.isBackupBest();

			// One listener per row, in row order, so the backup can report progress to each
			// destination's row.
			ArrayList destEventList = new ArrayList();
			for (JBackupProcessListItem item : processItems)
			{
				destEventList.add(item.prepareEventListener());
			}

			JMultiConfirmPanel multiConfirmPanel = new JMultiConfirmPanel(owner, sectionColor);

			if (bset == null)
			{
				throw new NullPointerException("[UI][ActionHandler][startBackup(BackupSet, BackupSetEvent, String, String)] BackupSet = null");
			}
			if (destEventList == null)
			{
				throw new NullPointerException("[UI][ActionHandler][startBackup(BackupSet, ArrayList<BackupSetEvent>, String, String)] DestEventList = null");
			}
			ProjectInfo info = AppContext.getProjectInfo();
			if (info == null)
			{
				throw new NullPointerException("[UI][ActionHandler][startBackup(BackupSet, BackupSetEvent, String, String)] ProjectInfo = null");
			}

			bset.getApplicationVersion();
			String jobName = bset.getBackupJobName();
			String type = bset.getType();

			// Every branch builds the runnable the same way, except that the bare-metal branch
			// first rejects an invalid install location with a BackupException, the last named
			// type also passes the multi-confirm panel, and any unlisted type gets an empty
			// date-time format.
			BackupRunnable backupRunnable;
			if ("Lotus Domino".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Lotus Notes".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("MySQL".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Oracle Database Server".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("System State".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				String shadowProtectInstallLocation = bset.getShadowProtectInstallLocation();
				if (!DefaultPaths.isValidPath(shadowProtectInstallLocation))
				{
					throw new BackupException(Messages.bundle.getMessage("INVALID_SHADOW_PROTECT_PATH", shadowProtectInstallLocation));
				}
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Microsoft Windows System Backup".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, null);
			}
			else if ("VMware Virtualization".equals(type))
			{
				// Only VMware backups get the confirm panel
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, dateTimeFormat,
						destEventList, shellCmdKey, isBackupBest, multiConfirmPanel);
			}
			else
			{
				backupRunnable = new BackupRunnable(fileBackupSetManager, bset, jobName, "",
						destEventList, shellCmdKey, isBackupBest, null);
			}

			// The backup runs off the calling thread; only after it starts are the job name
			// recorded and shown on every row.
			new Thread(backupRunnable).start();
			backupJobName = jobName;

			for (JBackupProcessListItem item : processItems)
			{
				item.setStatusText(backupJobName);
			}
		}
		catch (Throwable e)
		{
			// On any failure, every row not yet "stopped" is marked stopped before the same error
			// is rethrown to the caller.
			stopRunningItems();
			throw e;
		}
	}

	//---------------------------------------------------------------
	//
	// Stopping various backup jobs when cancelling
	//
	//---------------------------------------------------------------

	protected synchronized void checkAllStopped()
	{
		// Counts rows whose status is "stopped" and acts only when that count equals the row
		// count. With 3 rows and 2 stopped, 2 differs from 3, so nothing happens. An empty list
		// matches at 0 and fires at once. Being synchronized on the panel lets it call notify for
		// a thread waiting in cancelAllJobs.
		int count = 0;

		for (JBackupProcessListItem item : processItems)
		{
			if ("stopped".equals(item.getStatus()))
			{
				count++;
			}
		}

		if (count == processItems.size())
		{
			notify();
			eventDispatcher.fireAllStopped();
		}
	}

	public boolean confirmCancelAll()
	{
		// With no active row, the method returns true without asking.
		if (!hasRunningJobs())
		{
			return true;
		}

		JBackupProcessPanel$ConfirmCancelAllJobsPanel confPanel = new JBackupProcessPanel$ConfirmCancelAllJobsPanel(this, owner);
		confPanel.showMessageDetailed(JOptionPane.QUESTION_MESSAGE,
				Messages.bundle.getMessage("CONFIRM_BACKUP_CANCEL_ALL_QUESTION"),
				true);

		// It returns false only when the user declines, and true otherwise.
		if (!confPanel.isConfirmed())
		{
			return false;
		}

		// The check runs again because rows can finish while the question is shown.
		if (hasRunningJobs())
		{
			cancelAllJobs();
		}

		return true;
	}

	/**
	 * Queues a cancel for each active row on the event thread, then blocks the caller on this
	 * panel's monitor until checkAllStopped calls notify.
	 */
	protected void cancelAllJobs()
	{
		for (JBackupProcessListItem item : processItems)
		{
			if (item.isActive())
			{
				SwingUtilities.invokeLater(new JBackupProcessPanel$3(this, item));
			}
		}

		// Wait until checkAllStopped() reports that every item has stopped
		try
		{
			synchronized (this)
			{
				wait();
			}
		}
		catch (InterruptedException ex)
		{
		}
	}

	/**
	 * Returns true as soon as any row is active.
	 */
	protected boolean hasRunningJobs()
	{
		for (JBackupProcessListItem item : processItems)
		{
			if (item.isActive())
			{
				return true;
			}
		}
		return false;
	}

	private void stopRunningItems()
	{
		// Marks each row as stopped unless its status already reads "stopped".
		for (JBackupProcessListItem item : processItems)
		{
			if (!"stopped".equals(item.getStatus()))
			{
				item.setStopped();
			}
		}
	}

	/**
	 * Listeners added here receive the allStopped event fired from checkAllStopped.
	 */
	public final void setProcessListener(JobEventListener l)
	{
		eventDispatcher.addListener(l);
	}

	//--------------------------------------------------------------------------------------------
	// After backup is started, the progress of each destination is shown.
	//
	// Methods related to initialising status information in the backup transfer window.
	//--------------------------------------------------------------------------------------------

	/**
	 * Call this method before backup starts
	 */
	private void setDetails(BackupSet bset, ArrayList<DestinationType> destinations)
	{
		// Clears the old rows first, so a null destination list leaves the panel with no rows.
		JBackupProcessListItem item = null;

		jProcessListPanel.removeAll();
		processItems.clear();

		if (destinations == null)
		{
			return;
		}

		for (int i = 0; i < destinations.size(); i++)
		{
			// Each row is keyed by its destination's ID and reports to the shared stop listener.
			item = new JBackupProcessListItem(
					owner, bset, destinations.get(i).getDestination().getID());

			item.addStatusListener(processListener);

			// Only the first row starts with a busy progress bar, and every later row gets a 15
			// pixel gap above it.
			if (i == 0)
			{
				item.setProgressBusy(true);
			}
			else
			{
				item.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			}

			item.setSectionColor(sectionColor);
			jProcessListPanel.add(item);
			processItems.add(item);
		}

		scrollPane.scrollToTop();
	}

	/**
	 * Lets the viewport listener reach the private scroll pane; getBSetPanel does the same for the
	 * header panel.
	 */
	static JIxdariaScrollPane getScrollPane(JBackupProcessPanel panel)
	{
		return panel.scrollPane;
	}

	static JPanel getBSetPanel(JBackupProcessPanel panel)
	{
		return panel.jBSetPanel;
	}
}
