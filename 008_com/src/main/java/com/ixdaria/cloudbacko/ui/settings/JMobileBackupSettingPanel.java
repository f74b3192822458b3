/*
 * Shows the mobile backup settings page: a scrollable list with one cell per registered mobile
 * device and an Add button below it. The device list comes from two places: items reported by the
 * BackupSetWrapper listener, and later the user profile's MobileBackupSettings, which loadSettings
 * uses to rebuild every cell. Adding, removing and re-pathing a device each run on a new
 * background thread that disables the panel while it works. Removing or re-pathing first loads the
 * runtime status to get a StatusFile and its DataChannel, then makes the remote call, then commits
 * the profile and updates the on-screen list. The devices field is shared by all of these paths
 * and is replaced whenever loadSettings or a path update runs.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DataChannel;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MessageChannelUtil;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.MobileAuthFeature;
import com.ixdaria.cloudbacko.MobileBackupFeature;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.RuntimeStatus;
import com.ixdaria.cloudbacko.StatusFile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.UnregisterDeviceReceiver;
import com.ixdaria.cloudbacko.UpdateDevicePathReceiver;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JMobileBackupSetupPanel;
import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MobileFeatureException;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.Mobile;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;
import com.ixdaria.obx.cxp.cloud.MobileBackupSettings;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

@SuppressWarnings({"CallToPrintStackTrace","FieldMayBeFinal","serial"})
public class JMobileBackupSettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	MainController frame;
	Color sectionColor;
	// Reset and given a listener in loadDeviceList, and passed to the setup panel that the Add
	// button opens.
	BackupSetWrapper taskRunner = new BackupSetWrapper();
	// Working list of devices in the order of the cells; the setup flow receives it, addDevice
	// appends to it, and loadSettings and a path update replace it with the profile's list.
	List<MobileBackupDevice> devices = new LinkedList<MobileBackupDevice>();
	RuntimeStatus runtimeStatus;
	ProjectInfo projectInfo = AppContext.getProjectInfo();
	// Shows a "please wait" mask while a remote unregister or path update is in progress; created
	// in initHelpers.
	JRunningPanel runningPanel;
	// Used only by updateDevicePath to pick a directory, through either the native dialog or the
	// Swing chooser.
	private JFilePathItem filePathItem;
	private JPanel jContentPanel;
	// Holds one CellRenderer per device, stacked vertically; removeDeviceCell and
	// setControlsEnabled search its children for renderers.
	JPanel jListPanel;
	private JPanel jMobileBackupContentPanel;
	private JPanel jMobileBackupPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel subTitleLabel;
	private JIxdariaButton addButton;
	private JPanel jMobilePanel;
	private JIxdariaTextLabel registeredDeviceLabel;

	public JMobileBackupSettingPanel(final MainController frame, final Color sectionColor, final RuntimeStatus oRuntimeStatus)
	{
		this.frame = frame;
		this.sectionColor = sectionColor;
		runtimeStatus = oRuntimeStatus;
		// The remove and path-update threads call runtimeStatus without a null check, so a null
		// value is rejected here, before init runs.
		if (runtimeStatus == null)
		{
			throw new RuntimeException("[JMobileBackupSettingPanel] Null RuntimeStatus");
		}
		init();
	}

	// Any failure while building is only printed, so the constructor still returns, possibly with
	// a partly built panel.
	private void init()
	{
		try
		{
			// This call must run first, because updateTexts and the list code use the labels, the
			// button and jListPanel that it creates.
			buildLayout();
			initHelpers();
			updateTexts();
			loadDeviceList();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void initHelpers()
	{
		runningPanel = new JRunningPanel(frame);
		filePathItem = new JFilePathItem();
	}

	// Replaces the English placeholder texts set in buildLayout with localised ones; loadSettings
	// later changes the button text again to match the device count.
	public void updateTexts()
	{
		subTitleLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP"));
		registeredDeviceLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_REGISTERED_MOBILE_DEVICE",
			CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICES")));
		addButton.setButtonText(CoreMessages.messages.getMessage("ADD"));
	}

	// The quota check runs on the calling thread; only when it passes does a worker thread build a
	// fresh MobileBackupDevice and open the setup panel.
	private void onAddClicked(MouseEvent event)
	{
		if (MobileAuthChecker.isQuotaExceeded(projectInfo))
		{
			JMainPanel.showColoredMessage(frame, sectionColor, 0, Messages.messages.getMessage("QUOTA_EXCEEDED_MSG"));
			return;
		}
		new Thread()
		{
			@Override
			public void run()
			{
				// The anonymous class is a Thread and has no setEnabled, so this call and the one
				// in finally reach the outer panel's override and disable the button and every
				// cell.
				setEnabled(false);
				try
				{
					MobileAppInfo oAppInfo = ThemeColors.getMobileAppInfo();
					MobileBackupFlowModel flowModel = new MobileBackupFlowModel();
					MobileBackupDevice device = new MobileBackupDevice();
					MobileBackupFeature backupFeature = new MobileBackupFeature();
					backupFeature.setDevice(device);
					backupFeature.setDeviceList(devices);
					flowModel.setBackupFeature(backupFeature);
					// The cast gives the null argument a type, so the compiler knows which setter
					// overload to call.
					flowModel.setAuthFeature((MobileAuthFeature) null);
					JMobileBackupSetupPanel panel = new JMobileBackupSetupPanel(frame, sectionColor, taskRunner, runtimeStatus, flowModel, oAppInfo);
					panel.open();
				}
				catch (Throwable e)
				{
					// Any failure while building or opening the setup panel is shown through the
					// feature reminder panel instead of being thrown out of the thread.
					JMobileFeatureReminderPanel.showFeatureMessage(frame, sectionColor, 0, e.getMessage(), JMobileBackupSettingPanel.this);
				}
				finally
				{
					setEnabled(true);
				}
			}
		}.start();
	}

	// Only clears the wrapper and registers callbacks; this method does not start any loading.
	private void loadDeviceList()
	{
		taskRunner.reset();
		taskRunner.addListener(new ListListener()
		{
			@Override
			public void itemLoaded(ListEvent event)
			{
				Object result = event.getValue();
				if (result instanceof MobileBackupDevice)
				{
					// Items that are not MobileBackupDevice instances are ignored.
					addDevice((MobileBackupDevice) result);
				}
			}

			@Override
			public void loadCompleted()
			{
				// Completion rebuilds the whole list from the profile, so cells added one by one
				// during loading are cleared and recreated in sorted order.
				loadSettings(UserProfileProvider.getUserProfile());
			}

		});
	}

	// Keeps three things in step: the working list, a new cell at the end of jListPanel, and the
	// profile settings, which receive the same list object.
	private void addDevice(MobileBackupDevice newDevice)
	{
		devices.add(newDevice);
		addDeviceCell(newDevice);
		userProfile.getMobileBackupSettings().setDeviceList(devices);
	}

	// Steps run in order: get the status file and channel, ask for confirmation, unregister on the
	// server, drop the device from the profile and commit, update the screen, then refresh the
	// status file. A failure at any step is shown as a message, and the panel is enabled again in
	// finally.
	final void removeDevice(MobileBackupDevice device, JMobileBackupSettingListItem cell)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				setEnabled(false);
				try
				{
					StatusFile statusFile;
					DataChannel dataChannel;
					try
					{
						// Failures here, including a hold failure only when isDebug is set, end up
						// wrapped below as a MobileFeatureException carrying the login context.
						runtimeStatus.loadStatus(projectInfo, false);
						statusFile = runtimeStatus.getStatusFile();
						try
						{
							// Put the mbs message channel on hold
							MessageChannelUtil.holdMessageChannel(statusFile, -1L);
						}
						catch (Throwable t)
						{
							// A failed hold is only logged when debugging and does not stop the
							// removal.
							if (runtimeStatus.isDebug())
							{
								System.out.println("[JMobileBackupSettingPanel.removeDevice] Failed to on hold mbs message channel. Reason=" + t.getMessage());
							}
						}
						dataChannel = statusFile == null ? null : statusFile.getDataChannel();
					}
					catch (Throwable e)
					{
						throw new MobileFeatureException(e.getMessage(), LoginHelper.getLoginContext(projectInfo));
					}
					// Both objects are required, because the unregister call needs the channel and
					// the refresh at the end needs the status file.
					if (statusFile == null || dataChannel == null)
					{
						throw new MobileFeatureException("Failed to get status file", LoginHelper.getLoginContext(projectInfo));
					}

					JMobileFeatureReminderPanel.JMobileFeatureConfirmPanel panel = new JMobileFeatureReminderPanel.JMobileFeatureConfirmPanel(frame, JMobileBackupSettingPanel.this);
					panel.setSectionColor(sectionColor);
					// The message joins the localised delete confirmation and the data-loss
					// warning with a newline; the numeric type and flag are passed through
					// unchanged.
					panel.showMessage
					(
						3,
						CoreMessages.messages.getMessage("MOBILE_FEATURE_DELETE_DEVICE_CONFIRM_MSG",
							CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICE"),
							CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP")) + "\n" + CoreMessages.messages.getMessage("MOBILE_BACKUP_DELETE_DATA_WARNING"),
						true
					);

					if (panel.isYes())
					{
						// The device may already have left the working list, for example after a
						// reload during the dialog; the method then stops quietly, and finally
						// still re-enables the panel.
						if (!devices.contains(device))
						{
							return;
						}

						runningPanel.showMask(Messages.messages.getMessage("PLEASE_WAIT_MSG"));
						try
						{
							try
							{
								UnregisterDeviceReceiver unregisterDataReceiver = new UnregisterDeviceReceiver()
								{
									@Override
									public void onDeviceUnregistered()
									{
										if (runtimeStatus.isDebug())
										{
											System.out.println("[JMobileBackupSettingPanel.DataReceiverUtil] UnRegDevice");
										}
									}
								};

								// The user ID and token of the device identify it to the server
								// for unregistering.
								unregisterDataReceiver.unregisterDevice(runtimeStatus, dataChannel, device.getUserID(), device.getToken());
							}
							catch (Exception e)
							{
								if (runtimeStatus.isDebug())
								{
									System.out.println("[JMobileBackupSettingPanel.DataReceiverUtil] UnRegDevice failed (" + e.getMessage() + ")");
								}
								// The exception is rethrown, so the profile, the working list and
								// the cells stay unchanged when unregistering fails.
								throw e;
							}

							MobileBackupSettings settings = UserProfileProvider.getUserProfile().getMobileBackupSettings();
							List<MobileBackupDevice> list = settings.getDeviceList();
							// Only the first entry equal to the device is removed; if no entry
							// matches, the list is saved unchanged.
							for (int i = 0; i < list.size(); i++)
							{
								if (device.equals(list.get(i)))
								{
									list.remove(i);
									break;
								}
							}
							settings.setDeviceList(list);
							// The trimmed list is committed before the status file is refreshed;
							// the on-screen list and cell are updated with it, so a failed refresh
							// leaves them consistent with the saved list.
							AuthUrlDialog.commit();

							// The in-memory list and the visible cell are updated once the remote
							// call has succeeded.
							userProfile.setMobileBackupSettings(settings);
							devices.remove(device);
							removeDeviceCell(cell);

							try
							{
								// The refresh uses the setting home path and the mobile user ID
								// from the project's own user profile.
								MessageChannelUtil.refreshStatusFile(statusFile,
									   projectInfo.getSettingHome().getPath(),
									   projectInfo.getUserProfile().getMobileUserID());
							}
							catch (Throwable e)
							{
								// By this point the device is already gone from the profile and
								// the screen; a refresh failure is only reported to the user.
								throw new MobileFeatureException(e.getMessage(), LoginHelper.getLoginContext(projectInfo));
							}
						}
						finally
						{
							// The mask is hidden whether unregistering succeeds or fails; a No
							// answer never shows it.
							runningPanel.hideMask();
						}
					}
				}
				catch (Throwable t)
				{
					// Every error path in this method ends here as a colored message of type 0;
					// the same value is used for failures throughout this class.
					JMainPanel.showColoredMessage(frame, sectionColor, 0, t.getMessage());
				}
				finally
				{
					setEnabled(true);
				}
			}
		}.start();
	}

	// The directory is chosen and checked on the calling thread first; only a directory that
	// exists and is writable goes to the background thread that asks the server to change the
	// path.
	final void updateDevicePath(MobileBackupDevice device, JMobileBackupSettingListItem cell)
	{
		if (runtimeStatus.isDebug()) System.out.println("[JMobileBackupSettingPanel.updateDevicePath] start");
		String strOldPath = device.getPath();
		File dir = null;
		String strNewPath;

		// This disable and the enable in finally cover only the chooser and the local checks; the
		// worker thread disables the panel again itself.
		setEnabled(false);
		try
		{
			try
			{
				String title = Messages.messages.getMessage("FILE_CHOOSER_TITLE", Messages.messages.getMessage("BACKUP_DESTINATION"));
				// A global SystemInfo flag chooses between the native file dialog and the Swing
				// JFileChooser; both are limited to directories and open at the device's current
				// path.
				if (SystemInfo.useNativeFileDialog)
				{
					dir = this.filePathItem.showFileDialog(title, strOldPath, JFileChooser.DIRECTORIES_ONLY);
				}
				else
				{
					dir = this.filePathItem.chooseFile(this, title, strOldPath, JFileChooser.DIRECTORIES_ONLY);
				}
			}
			catch (Throwable e)
			{
				// ignore
			}

			// A cancelled chooser or a chooser that threw leaves dir as null, and the method
			// returns without showing any message.
			if (dir == null)
			{
				return;
			}

			try
			{
				strNewPath = dir.getAbsolutePath();

				if ("".equals(strNewPath))
				{
					throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("LOCAL_PATH")));
				}

				// A missing directory is created if possible; whether mkdirs worked is judged only
				// by checking that the directory exists afterwards.
				if (!FileUtil.exists(dir))
				{
					try
					{
						FileUtil.mkdirs(dir);
					}
					catch (Exception e)
					{
						// ignore as we check dir after this
					}

					if (!FileUtil.exists(dir))
					{
						throw new Exception(CoreMessages.messages.getMessage("BS_FILE_DOES_NOT_EXIST", strNewPath));
					}
				}

				// Any writability failure is turned into an access-denied message that names the
				// chosen path.
				try
				{
					FileUtil.checkDirectoryWritable(dir);
				}
				catch (Throwable t)
				{
					throw new Exception(CoreMessages.messages.getMessage("BS_ACCESS_DENIED", strNewPath));
				}
			}
			catch (Exception e)
			{
				JMainPanel.showColoredMessage(frame, sectionColor, 0, e.getMessage());
				return;
			}
		}
		finally
		{
			setEnabled(true);
		}

		// The value is copied into a final local, so the anonymous thread can capture it.
		final String sNewPath = strNewPath;

		new Thread()
		{
			@Override
			public void run()
			{
				setEnabled(false);
				try
				{
					StatusFile statusFile;
					DataChannel dataChannel;
					try
					{
						runtimeStatus.loadStatus(projectInfo, false);
						statusFile = runtimeStatus.getStatusFile();
						try
						{
							// Put the mbs message channel on hold
							MessageChannelUtil.holdMessageChannel(statusFile, -1L);
						}
						catch (Throwable t)
						{
							if (runtimeStatus.isDebug())
							{
								System.out.println("[JMobileBackupSettingPanel.updateDevicePath] Failed to on hold mbs message channel. Reason=" + t.getMessage());
							}
						}
						dataChannel = statusFile == null ? null : statusFile.getDataChannel();
					}
					catch (Throwable e)
					{
						throw new MobileFeatureException(e.getMessage(), LoginHelper.getLoginContext(projectInfo));
					}
					if (statusFile == null || dataChannel == null)
					{
						throw new MobileFeatureException("Failed to get status file", LoginHelper.getLoginContext(projectInfo));
					}

					runningPanel.showMask(Messages.messages.getMessage("PLEASE_WAIT_MSG"));
					try
					{
						// The callback receives the path the server sends back, and that path, not
						// sNewPath, is the one stored on the device. Example: you choose
						// D:\backup, and whatever string comes back in sMbsResponsePath becomes
						// device.getPath() and appears in the cell.
						UpdateDevicePathReceiver updateDevicePath = new UpdateDevicePathReceiver()
						{
							@Override
							public void onDevicePathUpdated(String sMbsResponsePath) throws Exception
							{
								if (runtimeStatus.isDebug())
								{
									System.out.println("[JMobileBackupSettingPanel.DataReceiverUtil] UpdateDevicePath sMbsResponsePath = " + sMbsResponsePath);
								}
								MobileBackupSettings settings = UserProfileProvider.getUserProfile().getMobileBackupSettings();
								List<MobileBackupDevice> list = settings.getDeviceList();
								// The old path is kept before the device is changed in the loop,
								// so the success message can show both old and new paths.
								String originalPath = device.getPath();

								// The device object passed in is changed in place and put back
								// into its slot; if no entry is equal to it, neither the device
								// nor the list is changed.
								for(int i = 0; i < list.size(); i++)
								{
									if(device.equals(list.get(i)))
									{
										device.setPath(sMbsResponsePath);
										list.set(i, device);
										break;
									}
								}

								settings.setDeviceList(list);
								AuthUrlDialog.commit();
								userProfile.setMobileBackupSettings(settings);
								// The working list is replaced by the profile's list, so later
								// adds and removes act on the same list object the profile holds.
								devices = list;
								cell.applyDevice(device);
								jListPanel.revalidate();
								// The path from the server is created on disk if missing; if it
								// still does not exist, an exception is thrown, after the profile
								// has already been committed.
								File f = new File(device.getPath());
								if (runtimeStatus.isDebug())
								{
									System.out.println("[ServerUtil.UpdateDevicePath.doDevicePathUpdated] old path = " + originalPath + ", new path = " + device.getPath());
									System.out.println("[ServerUtil.UpdateDevicePath.doDevicePathUpdated] fNewPath = " + f);
								}
								if (!FileUtil.exists(f))
								{
									try
									{
										FileUtil.mkdirs(f);
									}
									catch (Exception e)
									{
										// ignore as we check dir after this
									}
									if (!FileUtil.exists(f))
									{
										throw new Exception(CoreMessages.messages.getMessage("BS_FILE_DOES_NOT_EXIST", device.getPath()));
									}
								}
								if (runtimeStatus.isDebug())
								{
									System.out.println("[ServerUtil.UpdateDevicePath.doDevicePathUpdated] " + Messages.messages.getMessage("MOBILE_BACKUP_PATH_UPDATED", originalPath, device.getPath()));
								}
								// The mask is hidden here before the success message of type 1,
								// and hidden again by the finally block around the call.
								runningPanel.hideMask();
								JMainPanel.showColoredMessage(frame, sectionColor, 1, Messages.messages.getMessage("MOBILE_BACKUP_PATH_UPDATED", originalPath, device.getPath()));
							}
						};

						try
						{
							// The receiver is given the device's user ID and token together with
							// the new path that was checked on the calling thread.
							updateDevicePath.updateDevicePath(runtimeStatus, dataChannel, device.getUserID(), device.getToken(), sNewPath);
						}
						catch (Throwable t)
						{
							if (runtimeStatus.isDebug())
							{
								System.out.println("[JMobileBackupSettingPanel.DataReceiverUtil] UpdateDevicePath failed (" + t.getMessage() + ")");
							}
							// The exception is rethrown after optional logging, so the outer catch
							// shows it as an error message.
							throw t;
						}
					}
					finally
					{
						runningPanel.hideMask();
					}
				}
				catch (Throwable t)
				{
					JMainPanel.showColoredMessage(frame, sectionColor, 0, t.getMessage());
				}
				finally
				{
					setEnabled(true);
				}
			}
		}.start();
	}

	// Each cell wraps a list item built for this panel and this device; the new cell goes at the
	// bottom of the vertical list.
	private void addDeviceCell(MobileBackupDevice backupDevice)
	{
		JMobileBackupSettingPanel$CellRenderer cellRenderer = createCellRenderer(new JMobileBackupSettingPanelClosure5(this, backupDevice));

		jListPanel.add(cellRenderer);
		jListPanel.revalidate();
	}

	// Renderers are matched by their wrapped list item; only the first match is removed, and if
	// nothing matches, nothing changes.
	private void removeDeviceCell(JMobileBackupSettingListItem deviceItem)
	{
		for(Component cell : jListPanel.getComponents())
		{
			if(cell instanceof JMobileBackupSettingPanel$CellRenderer)
			{
				if(deviceItem.equals(((JMobileBackupSettingPanel$CellRenderer)cell).getListItem()))
				{
					jListPanel.remove(cell);
					jListPanel.revalidate();
					return;
				}
			}
		}
	}

	private void reloadSettings()
	{
		loadSettings(userProfile);
	}

	// Clears every cell and rebuilds the list from the profile's device list, which is sorted in
	// place by device name. A device with a null name makes the sort throw NullPointerException.
	public void loadSettings(UserProfile profile)
	{
		jListPanel.removeAll();
		devices = profile.getMobileBackupSettings().getDeviceList();
		Comparator comparator = Comparator.comparing(Mobile::getDeviceName);
		Collections.sort(devices, comparator);
		for (MobileBackupDevice deviceEntry : devices)
		{
			addDeviceCell(deviceEntry);
		}
		// An empty list shows the ADD text; one or more devices shows ADD_OR_MIGRATE_DEVICE
		// instead.
		addButton.setButtonText(CoreMessages.messages.getMessage(devices.isEmpty() ? "ADD" : "ADD_OR_MIGRATE_DEVICE"));
	}

	@Override
	public boolean validateSettings()
	{
		return true;
	}

	@Override
	protected void loadSettings()
	{
		// No rebuild happens until the inherited userProfile has been set.
		if (userProfile == null)
			return;

		reloadSettings();
	}

	@Override
	protected String getTitle()
	{
		return null;
	}

	@Override
	public String getHelpPage()
	{
		return "Settings_MobileBackup.html";
	}

	// Protected, so a subclass can supply a different wrapper; removeDeviceCell and
	// setControlsEnabled only recognise CellRenderer instances.
	protected JMobileBackupSettingPanel$CellRenderer createCellRenderer(JMobileBackupSettingListItem deviceItem)
	{
		return new JMobileBackupSettingPanel$CellRenderer(deviceItem);
	}

	// Holds a reference to its list item, so a cell can be found by item and its item can be
	// enabled or disabled.
	protected static class JMobileBackupSettingPanel$CellRenderer extends JPanel
	{
		private JMobileBackupSettingListItem listItem;

		public JMobileBackupSettingPanel$CellRenderer(JMobileBackupSettingListItem item)
		{
			super(new BorderLayout());
			this.add(item, BorderLayout.CENTER);
			listItem = item;
		}

		public JMobileBackupSettingListItem getListItem()
		{
			return listItem;
		}
	}

	// Disabling a Swing container does not disable its children, so the Add button and every
	// cell's list item are set here as well.
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}

	private void setControlsEnabled(boolean enabled)
	{
		addButton.setEnabled(enabled);
		for(Component cell : jListPanel.getComponents())
		{
			if(cell instanceof JMobileBackupSettingPanel$CellRenderer)
			{
				((JMobileBackupSettingPanel$CellRenderer)cell).getListItem().setEnabled(enabled);
			}
		}
	}

	// Nesting, from outside in: scroll pane, scrollable panel, padded content panel, section panel
	// with the subtitle on top, content panel with the label (NORTH), the device list (CENTER) and
	// the Add button (SOUTH).
	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jMobileBackupPanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		jMobileBackupContentPanel = new JPanel();
		registeredDeviceLabel = new JIxdariaTextLabel();
		jListPanel = new JPanel();
		jMobilePanel = new JPanel();
		// The Add button is built from JMobileBackupSettingPanelClosure6 and given this panel.
		addButton = new JMobileBackupSettingPanelClosure6(this);

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		// With no horizontal scrollbar, the content width follows the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setFocusable(false);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new java.awt.BorderLayout());

		jMobileBackupPanel.setOpaque(false);
		jMobileBackupPanel.setLayout(new java.awt.BorderLayout());

		subTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setText("Mobile Backup");
		subTitleLabel.setTextColor(sectionColor);
		jMobileBackupPanel.add(subTitleLabel, java.awt.BorderLayout.NORTH);

		jMobileBackupContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jMobileBackupContentPanel.setOpaque(false);
		jMobileBackupContentPanel.setLayout(new java.awt.BorderLayout(0, 5));

		registeredDeviceLabel.setText("Registered Mobile Device");
		jMobileBackupContentPanel.add(registeredDeviceLabel, java.awt.BorderLayout.NORTH);

		jListPanel.setOpaque(false);
		// With a vertical BoxLayout, the device cells stack top to bottom in the order they are
		// added.
		jListPanel.setLayout(new javax.swing.BoxLayout(jListPanel, BoxLayout.Y_AXIS));
		jMobileBackupContentPanel.add(jListPanel, java.awt.BorderLayout.CENTER);

		jMobilePanel.setOpaque(false);
		jMobilePanel.setLayout(new java.awt.BorderLayout());

		addButton.setButtonText("Add");
		jMobilePanel.add(addButton, java.awt.BorderLayout.CENTER);

		jMobileBackupContentPanel.add(jMobilePanel, java.awt.BorderLayout.SOUTH);

		jMobileBackupPanel.add(jMobileBackupContentPanel, java.awt.BorderLayout.CENTER);

		jContentPanel.add(jMobileBackupPanel, java.awt.BorderLayout.NORTH);

		scrollablePanel.add(jContentPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

	// Static entry point that forwards to the private onAddClicked for the given panel.
	static void access$2300(JMobileBackupSettingPanel panel, MouseEvent event)
	{
		panel.onAddClicked(event);
	}

}
