/*
 * Drives deletion of one backup set's data across its storage destinations, one destination at a
 * time, while showing progress in this panel. confirmDestinations first asks about each
 * destination and fills the destinations list. The submit or cancel buttons then start work on a
 * background thread through beginRunning, buildNavigationPanel and runDestinations. Job events
 * from progressNotifier and file events from cloudNotifier update the message label. Each job end
 * advances to the next destination until the list is used up, cancelled or aborted. The running
 * and finished flags decide what cancel() does at each stage.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudEventSource;
import com.ixdaria.afc.cloud.CloudFileAdapter;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.DeleteJob;
import com.ixdaria.cloudbacko.DeleteJobFactory;
import com.ixdaria.cloudbacko.JobEvent;
import com.ixdaria.cloudbacko.ProgressAdapter;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.utilities.JDestinationItemPanel;
import com.ixdaria.cloudbacko.uicomponent.JCancellableConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.ProfileUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.ui.BasicConfirmController;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import javax.swing.JOptionPane;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class JBSetDeleteProgressPanel extends JCancellableConfirmPanel
{
	private JRunningPanel runningPanel;

	private boolean cancelRequested = false;

	protected BackupSet backupSet = null;

	protected List<AbstractDestination> destinations = null;

	/**
	 * Starts at -1 so the first pre-increment in nextDestination picks index 0.
	 */
	private int destinationIndex = -1;

	/**
	 * Child of the set's working dir named after the set ID, e.g. ID "42" gives "42-Delete".
	 */
	protected File deleteFolder = null;

	boolean running = false;

	boolean finished = false;

	protected ProgressNotifier progressNotifier = new ProgressNotifier();

	protected DeleteJob job = null;

	protected boolean aborted = false;

	/**
	 * Both notifiers get exactly one listener each in registerListeners, which first clears any
	 * others.
	 */
	protected CloudEventSource cloudNotifier = new CloudEventSource();

	protected ProgressAdapter jobListener = new ProgressAdapter()
	{
		@Override
		public void doError(JobEvent e)
		{
			// Once aborted, error, progress and end events are dropped, but doStop below still
			// runs.
			if (aborted)
				return;

			Object o = e.getData();
			if (o instanceof String)
			{
				showError((String) o);
			}
		}

		@Override
		public void doProgress(JobEvent e)
		{
			if (aborted)
				return;

			Object o = e.getData();
			if (o instanceof String)
			{
				showStatus((String) o);
			}
		}

		@Override
		public void doJobEnd(JobEvent e)
		{
			if (aborted)
				return;

			Object o = e.getData();
			if (o instanceof String)
			{
				showResult((String) o);
			}
			// Clears the finished job before runDestinations so the next destination gets a fresh
			// job.
			job = null;
			runDestinations();
		}

		@Override
		public void doStop(JobEvent e)
		{
			Object o = e.getData();
			if (o instanceof String)
			{
				showCompletion((String) o);
			}
			// Sets aborted before finish so that later events from this job are ignored.
			abort();
			finish();
		}
	};

	protected CloudFileAdapter fileListener = new CloudFileAdapter()
	{
		@Override
		public void doDeleting(JobEvent e)
		{
			Object o = e.getData();
			if (o instanceof String)
			{
				// Shortens long paths for the status line before prefixing the localized
				// "deleting" text.
				String f = StringUtil.shortenPath(o.toString(), 3, 2);
				String s = Messages.res.getMessage("DELETING") + " ... " + f;
				showStatus(s);
			}
		}

		@Override
		public void doDeleteError(JobEvent e)
		{
			Object o = e.getData();
			if (o instanceof String)
			{
				String s = ObcRes.res.getMessage("DELETE_FILE_ERROR", o.toString());
				showError(s);
			}
		}
	};

	protected AbstractDestination currentDestination = null;

	public JBSetDeleteProgressPanel(MainController m, BackupSet b)
	{
		super(m);

		runningPanel = new JRunningPanel(m);
		backupSet = b;
		deleteFolder = new File(b.getWorkingDir(), b.getID() + "-Delete");
		destinations = new ArrayList<AbstractDestination>();
		registerListeners();

		setSectionColor(BACKUP_SETS_SECTION_COLOR);
	}

	private void registerListeners()
	{
		progressNotifier.removeAllListeners();
		progressNotifier.addListener(jobListener);

		cloudNotifier.removeAllListeners();
		cloudNotifier.addListener(fileListener);
	}

	@Override
	protected void submit()
	{
		// The popup path is taken only for an immutable destination that is neither OBS nor a
		// system destination. currentDestination is set only while confirmImmutableDeletion is
		// asking in this panel.
		if (currentDestination != null && !IConstant$Cloud.OBS.name().equals(currentDestination.getType()) && !currentDestination.isSystemDestination() && currentDestination.isImmutable())
		{
			new Thread()
			{
				@Override
				public void run()
				{
					final JRunningPanel runningPanel = new JRunningPanel(mainController);
					new JDestinationItemPanel.JDestinationPopupPanel(mainController, getSectionColor(), runningPanel, backupSet, currentDestination)
					{
						@Override
						protected void cancel()
						{
							super.cancel();
							JBSetDeleteProgressPanel.this.cancelByEscape();
						}

						@Override
						protected void buildNavigationPanel()
						{
							setButtonsEnabled(false);

							try
							{
								// If the destination check throws, the job is not started. A
								// warning is shown on its own thread, and any answer but YES
								// cancels this panel.
								ProfileUtil.checkDestination(AppContext.getProjectInfo(), currentDestination);
								startJob();
							} 
							catch (Throwable t)
							{
								new Thread()
								{
									public void run()
									{
										if (showConfirm(null, JOptionPane.WARNING_MESSAGE, t.getMessage()) != BasicConfirmController.OPTION.YES)
											JBSetDeleteProgressPanel.this.cancelByEscape();
									}
								}.start();								
							}
							finally
							{
								// Buttons are re-enabled whether the check passed or failed.
								setButtonsEnabled(true);
							}							
						}
					}.openAndWait();
				}
			}.start();
		} else
		{
			startJob();
		}
	}

	final void startJob() 
	{
		new Thread()
		{
			@Override
			public void run()
			{
				beginRunning();
			}
		}.start();		
	}

	@Override
	protected void cancel()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				// Before running, the last destination is the one confirmDestinations added
				// unconditionally and asked about in this panel, so cancelling here drops it. The
				// remaining confirmed ones still run, and the panel closes only if none remain.
				if (!running)
				{
					if (destinations.size() > 0)
					{
						destinations.remove(destinations.size() - 1);
					}

					if (destinations.isEmpty())
					{
						JBSetDeleteProgressPanel.super.cancel();
						init();
						onFinished();
					} else
					{
						beginRunning();
					}
				} else if (!finished)
				{
					// While a job runs, cancel stops it. After finish, the same button reads Close
					// and closes the panel.
					cancelJob();
				} else
				{
					JBSetDeleteProgressPanel.super.cancel();
					onFinished();
				}
			}
		}.start();
	}

	protected void init()
	{
		// The mask is hidden in finally even if addListeners throws.
		runningPanel.showWithDefaultMessage();
		try
		{
			addListeners();
		} finally
		{
			runningPanel.hideMask();
		}
	}

	protected void buildNavigationPanel()
	{
		// Marks the set for deletion before any destination job is created.
		backupSet.setDelete(true);
		runDestinations();
	}

	abstract protected void addListeners();

	abstract protected void onFinished();

	protected void beginRunning()
	{
		running = true;

		// Swaps the OK and cancel buttons for the single jCancelButton, which cancelJob and later
		// close use.
		jOKButton.setVisible(false);
		cancelButton.setVisible(false);
		jCancelButton.setVisible(true);
		jCancelButton.setButtonText(Messages.res.getMessage("CANCEL"));

		buildNavigationPanel();
	}

	protected void runDestinations()
	{
		// nextDestination returns false when a job could not be created, so the loop skips to the
		// next destination. It stops once a job is created, since doJobEnd calls back in, or once
		// finish runs.
		while (!nextDestination())
			;
	}

	protected boolean nextDestination()
	{
		// With two destinations, the index goes -1 to 0, then 0 to 1. When it is 1, finish is
		// called.
		if (!cancelRequested && !aborted && backupSet != null && destinations != null && destinationIndex < (destinations.size() - 1))
		{
			AbstractDestination destination = destinations.get(++destinationIndex);
			return startDestinationJob(destination);
		}
		finish();
		return true;
	}

	protected boolean startDestinationJob(AbstractDestination destination)
	{
		try
		{
			ProjectInfo project = AppContext.getProjectInfo();
			if (project == null)
			{
				throw new RuntimeException("[JBSetDeleteProgressPanel.startDeleteJob] Project info cannot be null.");
			}
			job = DeleteJobFactory.create(project, backupSet, destination.getID(), progressNotifier, project.getReportManager(), project.getSystemLogger());

			return true;
		} catch (Throwable t)
		{
			// A failed job creation is reported and counted as not started, not rethrown.
			showError(t.getMessage());
		}
		return false;
	}

	protected void cancelJob()
	{
		// Set before stopping so nextDestination starts no further destination after this job
		// ends.
		cancelRequested = true;

		if (job != null)
		{
			job.stop();
		}
	}

	protected void finish()
	{
		jCancelButton.setButtonText(Messages.res.getMessage("CLOSE"));

		finished = true;

		init();
	}

	private List<AbstractDestination> getDestinations(BackupSet b)
	{
		// Null is returned when the set or its destination settings are missing.
		// confirmDestinations treats that like an empty list.
		if (b == null)
			return null;

		DestinationSettings s = b.getDestinationSettings();
		if (s == null)
			return null;

		List<AbstractDestination> l = s.getDestinationList();

		return l;
	}

	public void showStatus(String s)
	{
		showMessageAt(1, s);
	}

	public void showResult(String m)
	{
		showMessageAt(1, m);
	}

	public void showCompletion(String m)
	{
		showMessageAt(2, m);
	}

	public void showError(String e)
	{
		showMessageAt(0, e);
	}

	/**
	 * Index 0 is error, 1 is status or result, 2 is completion. Null or blank messages leave the
	 * label unchanged.
	 */
	private synchronized void showMessageAt(int index, String m)
	{
		if (m == null || "".equals(m.trim()))
			return;
		setMessageType(index);

		messageLabel.setText(m);
		messageLabel.invalidate();
		jMaskPanel.validate();
	}

	public void confirmDestinations()
	{
		List<AbstractDestination> l = getDestinations(backupSet);
		if (l == null || l.isEmpty())
		{
			init();
			onFinished();
		} else
		{
			for (int i = 0; i < l.size(); i++)
			{
				AbstractDestination d = l.get(i);
				BasicConfirmController.OPTION o = null;
				// Every destination but the last is asked in a separate panel and kept only on
				// YES. The last is always added and asked in this panel, where cancel() removes it
				// again.
				if (i == l.size() - 1)
				{
					destinations.add(d);
					o = confirmDestination(this, d);
				} else
				{
					o = confirmDestination(null, d);
					if (o == BasicConfirmController.OPTION.YES)
					{
						destinations.add(d);
					}
				}
				// An UNKNOWN answer ends the loop, so later destinations are neither asked about
				// nor added.
				if (o == OPTION.UNKNOWN)
				{
					// User has cancelled the job. So we stop here.
					JMessagePanel p = new JMessagePanel(mainController);
					p.setSectionColor(BACKUP_SETS_SECTION_COLOR);
					p.showMessage(1, Messages.res.getMessage("DELETION_CANCELLED_MSG", Messages.res.getMessage("BACKUP_SET")), true);
					break;
				}
			}
		}
	}

	protected BasicConfirmController.OPTION confirmDestination(JCancellableConfirmPanel c, AbstractDestination d)
	{
		// OBS and system destinations only get an informational OK prompt. All others get a yes/no
		// question.
		return IConstant$Cloud.OBS.name().equals(d.getType()) || d.isSystemDestination() ? confirmFileDeletion(c, d) : confirmImmutableDeletion(c, d);
	}

	final BasicConfirmController.OPTION showConfirm(JCancellableConfirmPanel c, int messageType, String message)
	{
		// Without a given panel a new one is made. Only the OK button is shown.
		if (c == null)
			c = new JCancellableConfirmPanel(mainController);

		c.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		c.setOKButtonText(Messages.res.getMessage("OK"));
		c.setCancelButtonVisible(false);
		c.showMessage(messageType, message, true);

		return c.getOption();
	}

	protected OPTION confirmFileDeletion(JCancellableConfirmPanel c, AbstractDestination d)
	{
		return showConfirm(c, JOptionPane.INFORMATION_MESSAGE, Messages.res.getMessage("DELETE_DEST_BACKUP_FILES_MSG", d.getName()));
	}

	private OPTION askYesNo(JCancellableConfirmPanel c, String message)
	{
		if (c == null)
			c = new JCancellableConfirmPanel(mainController);

		c.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		// The OK button serves as Yes and the cancel button as No.
		c.setOKButtonText(Messages.res.getMessage("YES"));
		c.setCancelButtonText(Messages.res.getMessage("NO"));
		c.setCancelButtonVisible(true);
		c.showMessage(JOptionPane.QUESTION_MESSAGE, message, true);

		return c.getOption();
	}

	protected OPTION confirmImmutableDeletion(JCancellableConfirmPanel c, final AbstractDestination d)
	{
		OPTION o = null;
		if (c == this)
		{
			currentDestination = d;
			try
			{
				o = askYesNo(this, Messages.res.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION", d.getName()));
			} finally
			{
				currentDestination = null;
			}
		} 
		else
		{
			// Repeats while the user answers YES to a failed destination check. A passed check
			// returns the YES. Any other warning answer is returned as is.
			do
			{
				o = askYesNo(null, Messages.res.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION", d.getName()));
				if (o == OPTION.YES && d.isImmutable())
				{
					try
					{
						if (!d.isSystemDestination())
						{
							IConstant$Cloud dt = IConstant$Cloud.parse(d.getType());
							// The destination popup opens only for parsed, non-OBS types that
							// support immutability, before the check.
							if (dt != null && dt != IConstant$Cloud.OBS && dt.isImmutabilitySupported())
							{
								final JRunningPanel runningPanel = new JRunningPanel(mainController);
								new JDestinationItemPanel.JDestinationPopupPanel(mainController, getSectionColor(), runningPanel, backupSet, d)
								{
									@Override
									protected void cancel()
									{
										super.cancel();
									}
								}.openAndWait();
							}
						}
						ProfileUtil.checkDestination(AppContext.getProjectInfo(), d);
						break;
					} catch (Throwable t)
					{
						o = showConfirm(null, JOptionPane.WARNING_MESSAGE, t.getMessage());
						if (o == OPTION.YES)
							continue;
					}
				}
				break;
			} while (true);
		}
		return o;
	}

	public void abort()
	{
		aborted = true;
	}
}
