/*
 * Shows the progress of one backup run for a single backup set across each of its destinations.
 * setProcessInfo fills the header with the set's icon and name, builds one list item per
 * destination, and then starts the job through BackupJobListener, passing each item's attached
 * listener and tagging every item with the returned job id. Each item reports status changes
 * through the shared processListener. Once every item reads "stopped", onJobStopped wakes a thread
 * waiting in cancelAllJobs and tells the ProcessDispatcher listeners. confirmCancelAll asks the
 * user first, then cancels the active items and waits on this panel's monitor.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ui.BackupJobListener;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // BackupFileHandler (in no file) -> built BackupApplicationManager: the set's source-application manager that callers test and cast (restore/explorer callers cast it to HostInfo, CloudFileBackupManager, ExchangeOnlineBackupManager)

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JBackupProcessPanel extends JPanel implements RestorePanel
{
	/**
	 * Used as the color for list items and confirm panels created later. setSectionColor updates
	 * only the title and this field, so items that already exist keep the old color.
	 */
	protected Color sectionColor = BACKUP_SECTION_COLOR;
	private BSetSelection processInfo;
	/**
	 * Holds one item per destination, in the same order as the destination list.
	 * populateProcessList clears and rebuilds it. onJobStopped, hasActiveJobs and the cancel
	 * methods all read it.
	 */
	private ArrayList<JBackupProcessListItem> listItems = new ArrayList<JBackupProcessListItem>();
	/**
	 * Stays empty until startBackup stores the id returned by BackupJobListener.startBackup.
	 */
	protected String jobId = "";
	protected ProcessDispatcher processDispatcher = new ProcessDispatcher();
	protected MainController owner;
	protected BackupApplicationManager fileHandler;

	/**
	 * A single instance is registered on every item, so any item's status change makes
	 * onJobStopped recount all the items.
	 */
	protected BackupProcessListener processListener = new BackupProcessListener() // JobListener/JobCallback = BackupProcessListener (JBackupProcessListItem.addListener's type)
	{
		@Override
		public void onStatusChanged()
		{
			onJobStopped();
		}
	};

	protected JIconTwoRowTextItem bSetItem;
	private JFixedWidthPanel bSetTitlePanel;
	protected JPanel jBSetPanel; // protected: OpenDirectRestorePanel (ui.restore) replaces the set header with its item header

	protected JIxdariaScrollablePanel scrollablePanel;
	public JIxdariaScrollPane scrollPane;
	protected JFixedWidthPanel listWrapperPanel;
	protected JPanel jProcessListPanel;

	protected JPanel jProcessPanel;
	protected JSectionTitleLabel titleLabel;

	/**
	 * fh is kept for startBackup, which hands it to BackupJobListener.startBackup along with the
	 * set.
	 */
	public JBackupProcessPanel(MainController o, BackupApplicationManager fh)
	{
		super();
		owner = o;
		fileHandler = fh;
		init();
	}

	/**
	 * createComponents must run first, because the later steps dereference the scroll pane and
	 * title label it creates. Any exception is printed and swallowed, which leaves the panel
	 * partly built.
	 */
	private void init()
	{
		try
		{
			createComponents();
			configureScrollPane();
			updateTexts();
			addViewportListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureScrollPane()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
			return;
		this.sectionColor = sectionColor;
		titleLabel.setForeground(sectionColor);
	}

	public void updateTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("BACKUP"));
	}

	private void addViewportListener()
	{
		scrollPane.getViewport().addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				// When the vertical scroll bar shows, the header panel is padded on the right by
				// the bar's width, so it matches the narrower viewport below it. When the bar is
				// hidden, the padding is removed.
				if (scrollPane.getVerticalScrollBar().isVisible())
				{
					// If there is a vertical scroll bar
					int width = scrollPane.getVerticalScrollBar().getWidth();
					jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
				}
				else
					jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				updateUI();
			}
		});
	}

	/**
	 * Stores the selection before the null checks, so a null selection or a selection with no set
	 * returns early and does nothing else. Otherwise the backup starts right away, and any failure
	 * from startBackup is passed back to the caller.
	 */
	public void setProcessInfo(BSetSelection processInfo) throws Exception
	{
		this.processInfo = processInfo;
		if (processInfo == null)
			return;
		BackupSet backupSet = processInfo.getBackupSet();
		if (backupSet == null)
			return;

		bSetItem.setIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));
		bSetItem.setName(backupSet.getName());

		populateProcessList(backupSet, processInfo.getDestinations());

		startBackup();
	}

	/**
	 * For three destinations this makes three items: the first shows an indeterminate progress
	 * bar, and the second and third get a 15-pixel top gap. With null destinations the list stays
	 * empty and the scroll position is not reset.
	 */
	private void populateProcessList(BackupSet set, List<DestinationType> destinations)
	{
		jProcessListPanel.removeAll();
		listItems.clear();

		if (destinations != null)
		{
			for (int i = 0; i < destinations.size(); i++)
			{
				// Each item is bound to the set and to the ID of its own destination.
				JBackupProcessListItem item = new JBackupProcessListItem(owner, set, destinations.get(i).getDestination().getID());
				item.addListener(processListener);
				if (i == 0)
				{
					item.setProgressIndeterminate(true);
				}
				else
				{
					item.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
				}
				item.setSectionColor(sectionColor);
				jProcessListPanel.add(item);
				listItems.add(item);
			}

			scrollPane.scrollToTop();
		}
	}

	/**
	 * Returns quietly if the selection has no set. On any failure, every item that is not already
	 * stopped is marked stopped, and the error is rethrown.
	 */
	protected void startBackup() throws Exception
	{
		try
		{
			BackupSet set = processInfo.getBackupSet();
			if (set == null)
				return;

			String selectedFullDate = processInfo.getSelectedFullDate();
			String selectedDiffDate = processInfo.getSelectedDiffDate();

			// The listeners are collected in listItems order, so the listener at index i belongs
			// to the item for destination i.
			ArrayList listeners = new ArrayList();
			for (JBackupProcessListItem item : listItems)
			{
				listeners.add(item.attachListener());
			}

			JMultiConfirmPanel confirmPanel = new JMultiConfirmPanel(owner, sectionColor);
			// The returned id becomes each item's log source in the loop below.
			jobId = BackupJobListener.startBackup(fileHandler, set, listeners, processInfo.getBackupType(), processInfo.getDeltaType(), selectedFullDate, selectedDiffDate, confirmPanel); // + the chosen backup/delta type (BSetSelection, set by JBackupWizardPanel)

			for (JBackupProcessListItem item : listItems)
			{
				item.setLogSource(jobId);
			}

		}
		catch (Throwable t)
		{
			stopUnfinishedJobs();
			throw t;
		}
	}

	/**
	 * Synchronized because notify needs this panel's monitor. Example: with two items and only one
	 * "stopped", 1 is not equal to 2, so nothing happens. With zero items, 0 equals 0, so any call
	 * fires.
	 */
	protected synchronized void onJobStopped()
	{
		int stoppedCount = 0;
		for (JBackupProcessListItem item : listItems)
		{
			if ("stopped".equals(item.getStatus()))
				stoppedCount++;
		}

		if (stoppedCount == listItems.size())
		{
			notify();
			processDispatcher.fireAllStopped();
		}
	}

	/**
	 * Returns true when nothing is active, and false when the user declines. Activity is checked
	 * again after the dialog, because items can finish while the question is shown.
	 */
	public boolean confirmCancelAll()
	{
		if (!hasActiveJobs())
			return true;

		// Ask for confirmation
		ConfirmCancelAllJobsPanel confirmPanel = new ConfirmCancelAllJobsPanel(owner);
		confirmPanel.showMessage(JOptionPane.QUESTION_MESSAGE, Messages.messages.getMessage("CONFIRM_BACKUP_CANCEL_ALL_QUESTION"), true);
		if (!confirmPanel.isYes())
			return false;

		if (hasActiveJobs())
			cancelAllJobs();

		return true;
	}

	/**
	 * Tells dispatcher listeners first, then schedules cancel on the event thread for each active
	 * item. It then waits on this panel's monitor until onJobStopped calls notify. An interrupt
	 * ends the wait silently.
	 */
	protected void cancelAllJobs()
	{
		processDispatcher.fireCancelAll();
		for (JBackupProcessListItem item : listItems)
		{
			if (item.isActive())
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						item.cancel();
					}
				});
			}
		}

		// Wait for jobs to stop
		try
		{
			synchronized (this)
			{
				this.wait();
			}
		}
		catch (InterruptedException e)
		{
			/*
			 * Received stop signal, do nothing
			 */
		}
	}

	/**
	 * True as soon as any single item reports active. With no items it returns false.
	 */
	protected boolean hasActiveJobs()
	{
		for (JBackupProcessListItem item : listItems)
		{
			if (item.isActive())
				return true;
		}
		return false;
	}

	/**
	 * Used after a failed start. Items already "stopped" are left alone, so setStopped runs at
	 * most once per item here.
	 */
	protected void stopUnfinishedJobs()
	{
		for (JBackupProcessListItem item : listItems)
		{
			if (!"stopped".equals(item.getStatus()))
			{
				item.setStopped();
			}
		}
	}

	/**
	 * The layout puts the title at the top and, below it, the set header above a scroll pane. The
	 * list sits in a fixed-width wrapper inside a GridBag cell with vertical fill and weight 1,
	 * which keeps it horizontally centered.
	 */
	private void createComponents()
	{
		titleLabel = new JSectionTitleLabel();
		jProcessPanel = new JPanel();
		jBSetPanel = new JPanel();
		bSetTitlePanel = new JFixedWidthPanel();
		bSetItem = new JIconTwoRowTextItem();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		listWrapperPanel = new JFixedWidthPanel();
		jProcessListPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(sectionColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// A placeholder that updateTexts, called from init, replaces with the localized text.
		titleLabel.setText("Backup");
		add(titleLabel, BorderLayout.NORTH);

		jProcessPanel.setOpaque(false);
		jProcessPanel.setLayout(new BorderLayout());

		jBSetPanel.setOpaque(false);
		jBSetPanel.setLayout(new GridBagLayout());

		bSetTitlePanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		bSetTitlePanel.setLayout(new BorderLayout());

		bSetItem.setTitleFont(bSetListItemTitleFont);
		bSetItem.setIconSize(48);
		bSetTitlePanel.add(bSetItem, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jBSetPanel.add(bSetTitlePanel, gridBagConstraints);

		jProcessPanel.add(jBSetPanel, BorderLayout.NORTH);

		// Leaves a 40-pixel gap between the set header and the process list.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		listWrapperPanel.setLayout(new BorderLayout());

		jProcessListPanel.setOpaque(false);
		jProcessListPanel.setLayout(new BoxLayout(jProcessListPanel, BoxLayout.Y_AXIS));
		listWrapperPanel.add(jProcessListPanel, BorderLayout.CENTER);

		GridBagConstraints consPanel = new GridBagConstraints();
		consPanel.fill = GridBagConstraints.VERTICAL;
		consPanel.weightx = 1.0;
		consPanel.weighty = 1.0;
		scrollablePanel.add(listWrapperPanel, consPanel);

		scrollPane.setViewportView(scrollablePanel);
		jProcessPanel.add(scrollPane, BorderLayout.CENTER);

		add(jProcessPanel, BorderLayout.CENTER);
	}

	/**
	 * Listeners are notified by fireAllStopped from onJobStopped and by fireCancelAll from
	 * cancelAllJobs.
	 */
	public void addProcessListener(ProcessListener listener)
	{
		processDispatcher.addListener(listener);
	}

	/**
	 * An inner, non-static class, so it can read the enclosing panel's current sectionColor. Its
	 * OK button means "stop all backups", which is why confirmCancelAll checks isYes.
	 */
	public class ConfirmCancelAllJobsPanel extends JBasicConfirmPanel
	{
		public ConfirmCancelAllJobsPanel(MainController owner)
		{
			super(owner);

			this.setSectionColor(JBackupProcessPanel.this.sectionColor);
			this.setOKButtonText(Messages.messages.getMessage("STOP_ALL_BACKUPS"));
			this.setCancelButtonText(Messages.messages.getMessage("CANCEL"));
		}
	}

}
