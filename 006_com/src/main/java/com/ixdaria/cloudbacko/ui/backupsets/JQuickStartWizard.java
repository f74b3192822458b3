/*
 * Runs a four-step quick-start wizard that builds a new file backup set: choose sources (step 1),
 * a destination (step 2), a password lock (step 3), then a review (step 4). cancel() resets all
 * state: it creates a fresh backup set, pre-selects recommended sources for the OS, clones the
 * user profile and shows step 1. doWork() moves forward through nextStep(), which skips the
 * destination step when the set already has destinations and skips the password step for OBC. At
 * step 4 it saves through saveBackupSet() and opens the backup wizard. The review panel's
 * callbacks set finished, so the next forward move jumps straight back to the review.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.io.EncryptionKeyFactory;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.bset.file.WindowsMailDetector;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JQuickStartWizard extends JWizardBasePanel implements BackupSetHandler {

	/**
	 * Step index, kept in the range 1 to 4 by nextStep and previousStep; showPanel and
	 * updateButtons use the same numbering.
	 */
	private int currentStep = 1;

	private JBSetSourcePanel sourcePanel;
	private JQuickStartDestinationPanel destinationPanel;
	private JPasswordLockSettingPanel passwordPanel;
	private JQuickStartReviewPanel reviewPanel;
	/**
	 * Set by the review panel callbacks. While it is true, nextStep jumps straight to step 4 and
	 * the Previous button stays hidden on the middle steps.
	 */
	private boolean finished = false;

	/**
	 * True when the new backup set was created with an empty destination list. Only then is the
	 * destination step shown, and saveBackupSet may wrap the first destination in a pool.
	 */
	private boolean noDestination = false;
	/**
	 * The same list object is handed to the review panel when that panel is built, so clearing it
	 * in cancel() also empties what the review panel holds.
	 */
	private ArrayList<String> selectedSources = new ArrayList<String>();

	private BackupSet backupSet;
	private ProjectInfo projectInfo;
	/**
	 * profileCopy is a clone that the password step edits; saveBackupSet copies only its password
	 * back into userProfile.
	 */
	private UserProfile userProfile, profileCopy;
	private ArrayList<BackupSet> backupSets;

	private JPanel jCurrentPanel = null;

	/**
	 * The help button is taken off the navigation bar, but setControlsEnabled still toggles it; a
	 * failed removal is printed and otherwise ignored.
	 */
	public JQuickStartWizard(UiContext listener) {
		super(listener);
		setSectionColor(ThemeColors.getDefaultColor());
		try {
			jNavigationButtonPanel.remove(helpButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onCancel() {
		try {
			saveBackupSet();
		} catch (Throwable t) {
			String message = t.getMessage();
			// Falls back to DebugFlags for a readable text when the throwable has no message.
			if (message == null || "".equals(message)) {
				message = DebugFlags.getErrorMessage(t);
			}
			showMessage(JOptionPane.ERROR_MESSAGE, message);
		}

		super.onCancel();
	}

	/**
	 * Does nothing for a disabled item. For an enabled item, each of its paths ends up fully
	 * selected in the backup set and is recorded in selectedSources for the review panel.
	 */
	private void selectSourceItems(BackupSet backupSet, JBSetSource4StatesListItem biset4StateHome) {
		if (!biset4StateHome.isEnabled()) {
			return;
		}

		ArrayList<String> paths = biset4StateHome.getPaths();

		if (paths != null && !paths.isEmpty()) {
			for (String path : paths) {
				if (path != null) {
					boolean isSelected = backupSet.isSelected(path);
					boolean isPartial = backupSet.isPartial(path);

					// A partially selected path is reset by selectAll, an unselected one is
					// selected through doUserSelect, and an already fully selected path is left
					// unchanged.
					if (isPartial) {
						// clean up the selection
						backupSet.selectAll(path, null);
					} else if (!isSelected) {
						backupSet.doUserSelect(path, null);
					}
				}

				selectedSources.add(path);
			}
		}
	}

	@Override
	protected final synchronized void nextStep() {
		boolean valid = false;

		switch (currentStep) {
		case 1: // Source panel
			sourcePanel.saveSelection();
			valid = true;
			break;
		case 2: // Destination panel
			valid = destinationPanel.validateDestination();
			break;
		case 3: // Password setting
			passwordPanel.save();
			valid = true;
			break;
		default:
			valid = true;
		}

		if (valid) {
			currentStep++;

			if (currentStep == 2 && !noDestination) {
				currentStep++;
			}

			if (currentStep == 3 && projectInfo.isOBC()) {
				currentStep++;
			}

			// Returning from an edit requested on the review panel goes straight back to the
			// review instead of walking through the remaining steps.
			if (finished) {
				currentStep = 4;
			}

			if (currentStep > 4) {
				currentStep = 4;
			}

			showPanel(currentStep, true);
			updateButtons(currentStep);
		}
	}

	/**
	 * Applies the same skip rules as nextStep in the reverse direction and clamps at 1. It passes
	 * retrieve=false, so a revisited panel keeps its current state instead of being handed the
	 * backup set again.
	 */
	private synchronized void previousStep() {
		currentStep--;

		if (currentStep == 2 && !noDestination) {
			currentStep--;
		}

		if (currentStep == 3 && projectInfo.isOBC()) {
			currentStep--;
		}

		if (currentStep <= 0) {
			currentStep = 1;
		}

		setControlsEnabled(false);

		showPanel(currentStep, false);

		setControlsEnabled(true);

		updateButtons(currentStep);
	}

	@SuppressWarnings("serial")
	private boolean showPanel(final int step, boolean retrieve) {
		switch (step) {
		case 1: // Source panel
			// The source panel is rebuilt when it is missing or when isSourceValid() reports true;
			// otherwise the existing instance is shown again.
			if (sourcePanel == null || sourcePanel.isSourceValid()) {
				sourcePanel = JBSetSourcePanel.createSourcePanel(listener, backupSet);
				sourcePanel.setSectionColor(getSectionColor());
				sourcePanel.setOpaque(true);
				sourcePanel.setBackground(bgColor);
				sourcePanel.setBackupSet(backupSet);
				sourcePanel.reloadSource();
				sourcePanel.showWhatToBackup();
			}

			setCurrentPanel(sourcePanel);
			break;
		case 2: // Destination panel
			if (destinationPanel == null) {
				destinationPanel = new JQuickStartDestinationPanel(listener, getSectionColor(), this);
				destinationPanel.setOpaque(true);
				destinationPanel.setBackground(bgColor);
			}

			if (retrieve) {
				destinationPanel.setBackupSet(backupSet);
			}

			setCurrentPanel(destinationPanel);
			break;
		case 3: // Password setting panel
			if (passwordPanel == null) {
				// Anonymous subclass that embeds a change-password panel. Turning the lock on
				// first verifies the profile's current password, then shows the new-password form.
				passwordPanel = new JPasswordLockSettingPanel(listener, getSectionColor()) {

					private JChangePasswordSettingPanel passwordChangePanel;

					{
						passwordChangePanel = new JChangePasswordSettingPanel(JQuickStartWizard.this.listener,
								JQuickStartWizard.this.getSectionColor());
					}

					@Override
					public void togglePasswordLock() {
						boolean isEnabled = isPasswordLockEnabled();
						if (isEnabled) {
							passwordChangePanel.verifyCurrentPassword(profile);
							setContentPanel(passwordChangePanel.getChangePasswordContentPanel());
						} else {
							hideContentPanel();
						}
					}

					/**
					 * Save the user password and password lock setting to the user profile
					 */
					@Override
					public void save() {
						// With no profile attached, for example after notifyListener detached it,
						// nothing is saved.
						if (profile == null) {
							return;
						}

						// validateNewPassword runs before save, so an exception from it stops the
						// step; nextStep's caller then shows that exception as an error.
						if (isPasswordLockEnabled()) {
							passwordChangePanel.validateNewPassword();
							passwordChangePanel.save();
						} else {
							profile.setPassword("");
						}
					}

					@Override
					protected void refreshContent() {
					}
				};

				passwordPanel.setOpaque(true);
				passwordPanel.setBackground(bgColor);
				passwordPanel.setTitleVisible(false);
				passwordPanel.layoutContent();
			}

			if (retrieve) {
				passwordPanel.setUserProfile(profileCopy);
			}

			setCurrentPanel(passwordPanel);
			break;
		case 4: // Review panel
			if (reviewPanel == null) {
				// The sources, the noDestination flag and the profile copy are captured here once.
				// Later wizard runs reuse this panel and only refresh its backup set.
				reviewPanel = new JQuickStartReviewPanel(listener, getSectionColor(), selectedSources, noDestination, profileCopy);
				reviewPanel.addListener(listener2);
				reviewPanel.setOpaque(true);
				reviewPanel.setBackground(bgColor);
			}

			if (retrieve) {
				reviewPanel.setBackupSet(backupSet);
			}

			setCurrentPanel(reviewPanel);
			break;

		default:
			return false;
		}

		return true;
	}

	/**
	 * Step 1 has neither Previous nor Cancel. Step 4 hides Previous, shows Cancel labelled Close
	 * and labels OK as Backup Now. Steps 2 and 3 show Previous unless finished is set.
	 */
	private void updateButtons(int step) {
		switch (step) {
		case 1: // First screen
			previousButton.setVisible(false);
			cancelButton.setVisible(false);
			okButton.setText2(Messages.bundle.getMessage("NEXT"));
			break;
		case 4: // Last progress
			previousButton.setVisible(false);
			cancelButton.setVisible(true);
			okButton.setText2(Messages.bundle.getMessage("BACKUP_NOW"));
			cancelButton.setText2(Messages.bundle.getMessage("CLOSE"));
			break;
		default:
			previousButton.setVisible(!finished);
			cancelButton.setVisible(false);
			okButton.setText2(Messages.bundle.getMessage("NEXT"));
			break;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}

	@Override
	protected final void setControlsEnabled(boolean enabled) {
		previousButton.setEnabled(enabled);
		okButton.setEnabled(enabled);
		cancelButton.setEnabled(enabled);
		helpButton.setEnabled(enabled);

		if (jCurrentPanel != null) {
			jCurrentPanel.setEnabled(enabled);
		}
	}

	private void setCurrentPanel(JPanel panel) {
		jCurrentPanel = panel;
		// Every page gets the same empty top border of 34 pixels before it is installed as the
		// content panel.
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		setContentPanel(panel);
	}

	@Override
	protected final void onPrevious() {
		// Step 1 ignores Previous. Any other step goes through previousStep's skip rules.
		switch (currentStep) {
		case 1: // Source is the first screen, there is no previous step
			break;
		default:
			previousStep();
		}
	}

	@Override
	protected final void doWork() throws Exception {
		int step = currentStep;

		switch (step) {
		case 4: // Last step
			saveBackupSet();
			JBackupWizardPanel.showBackupWizard(listener, backupSet, getSectionColor());
			notifyListener();
			break;
		default:
			new Thread() {
				@Override
				public void run() {
					setControlsEnabled(false);

					try {
						nextStep();
					} catch (Throwable t) {
						showMessage(JOptionPane.ERROR_MESSAGE, DebugFlags.getErrorMessage(t));
					} finally {
						setControlsEnabled(true);
					}
				}
			}.start();
		}
	}

	private void saveBackupSet() throws Exception {
		// The snapshot is null when the list is empty; the catch block uses it to refill
		// backupSets after a failed save.
		ArrayList<BackupSet> previousSets = backupSets.size() > 0 ? new ArrayList<BackupSet>(backupSets) : null;
		ArrayList<BackupSet> newSets = BSetHandler.setBackupSets(ColorUtil.getBackupSets());

		try {
			// Only a set that started without destinations is wrapped, and only when no pool
			// destination type is already available. A server, pool or system destination is left
			// as it is.
			if (noDestination && !JBSetDestinationItemPanel.hasDestinationType(DestinationType.POOL_TYPE)) {
				DestinationSettings settings = backupSet.getDestinationSettings();
				ArrayList<AbstractDestination> destinations = settings.getDestinationList();

				if (destinations == null || destinations.isEmpty()) {
					throw new RuntimeException("[JQuickStartWizard.doSave] No destination found");
				}

				AbstractDestination firstDestination = destinations.get(0);
				String destinationType = firstDestination.getType();

				// Wrap the first destination in a pooled destination if it is not a system
				// destination.
				if (!DestinationType.SERVER_TYPE.equals(destinationType) && !DestinationType.POOL_TYPE.equals(destinationType) && !firstDestination.isSystemDestination()) {

					ArrayList<AbstractDestination> tempDestinations = new ArrayList<AbstractDestination>();

					String destinationName = firstDestination.getName();

					// The destination is renamed using an empty list, then moved into a new pool.
					// The pool takes the original name and an id from the current time in
					// milliseconds. Example: [D named "Home"] becomes [pool "Home" holding D under
					// its generated name].
					firstDestination.setName(ColorUtil.createDestinationName(tempDestinations, destinationType));

					tempDestinations.add(firstDestination);

					PooledDestination poolDestination = new PooledDestination(Long.toString(System.currentTimeMillis()), destinationName,
							tempDestinations, -1L);

					ArrayList<AbstractDestination> newDestinationList = new ArrayList<AbstractDestination>();

					newDestinationList.add(poolDestination);

					settings.setDestinationList(newDestinationList);
				}
			}

			if (backupSet != null) {
				EncryptionSettings settings = backupSet.getEncryptionSettings();
				// A missing settings object or missing key is replaced with the default algorithm,
				// key, mode and key length from EncryptionKeyFactory, so the key hash below always
				// has a key to hash.
				if (settings == null || settings.getKey() == null) {
					// create default encryption key
					EncryptionKeyFactory keyFactory = EncryptionKeyFactory.createDefault();
					settings = new EncryptionSettings(keyFactory.getAlgorithm(), keyFactory.getKey(), keyFactory.getMode(),
							keyFactory.getKeyLength());
					backupSet.setEncryptionSettings(settings);
				}

				backupSet.setHashedEncryptionKey(BackupSet.hashEncryptionKey(settings.getKey()));
				backupSet.takeOwnership();

				// A clone of the set, not the working instance, is added to backupSets and
				// registered.
				BackupSet nBackupSet = new BackupSet(backupSet.getProjectInfo());
				nBackupSet = backupSet.clone(nBackupSet);
				backupSets.add(nBackupSet);

				if (backupSets != null && !backupSets.isEmpty()) {
					BSetHandler.setBackupSets(backupSets);
				}
			}

			// Only the password is carried over from the copy edited in step 3; other profile
			// changes on the copy are not applied.
			userProfile.setPassword(profileCopy.getPassword());

			ColorUtil.saveSettings();
		} catch (Exception e) {
			// Restore previous settings
			backupSets.clear();
			if (previousSets != null && previousSets.size() > 0) {
				backupSets.addAll(previousSets);
			}

			BSetHandler.setBackupSets(newSets);
			throw e;
		}

		// Runs only after a successful save, writing this set's settings into the user profile for
		// OBC.
		if (projectInfo.isOBC()) {
			userProfile.writeBackupSetSettings(backupSet.getID(), true, false);
		}

	}

	@Override
	protected final void notifyListener() {
		if (sourcePanel != null) {
			sourcePanel.setBackupSet(null);
		}

		if (destinationPanel != null) {
			destinationPanel.setBackupSet(null);
		}

		if (passwordPanel != null) {
			passwordPanel.setUserProfile(null);
		}

		if (reviewPanel != null) {
			reviewPanel.setBackupSet(null);
		}

		jCurrentPanel = null;

		super.notifyListener();
	}

	/**
	 * Each callback sets finished before navigating, so the next forward move from the edited step
	 * returns directly to the review.
	 */
	private ReviewListener listener2 = new ReviewListener() {

		@Override
		public void showDestinationStep() {
			finished = true;
			gotoDestinationStep();
		}

		@Override
		public void showPasswordStep() {
			finished = true;
			gotoPasswordStep();
		}

		@Override
		public void goBackStep() {
			finished = true;
			goBack();
		}

	};

	@Override
	public final void gotoDestinationStep() {
		currentStep = 2;
		onPrevious();
	}

	@Override
	public final void gotoPasswordStep() {
		currentStep = 3;
		onPrevious();
	}

	@Override
	public final void goBack() {
		onPrevious();
	}

	@Override
	public final void cancel() {
		finished = false;
		selectedSources.clear();

		backupSets = new ArrayList<BackupSet>(1);

		// Create a new backupset based on product file settings
		backupSet = BSetHandler.newBackupSet("FILE");
		if (backupSet == null) {
			throw new RuntimeException("[JQuickStartWizard.reset] Cannot create new backup set.");
		}

		projectInfo = backupSet.getProjectInfo();
		if (projectInfo == null) {
			throw new RuntimeException("[JQuickStartWizard.reset] ProjectInfo not found.");
		}

		userProfile = projectInfo.getProfile();
		if (userProfile == null) {
			throw new RuntimeException("[JQuickStartWizard.reset] UserProfile not found.");
		}

		noDestination = backupSet.getDestinationSettings().getDestinationList().isEmpty();

		// Recommended sources are pre-selected unless this is OBC and a policy for the advanced
		// source settings list exists for this set's type and version.
		if (!projectInfo.isOBC() || PrivilegeChecker.findPolicy("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", backupSet.getType(),
				backupSet.getApplicationVersion()) == null) {
			AbstractApplicationSettings appSettings = null;
			if (backupSet != null) {
				appSettings = backupSet.getApplicationSettings();
			}

			if (!(appSettings instanceof FileSettings)) {
				throw new RuntimeException("[JQuickStartWizard.addRecommendedBackupSources] File settings is invalid.");
			}

			FileSettings fileSettings = (FileSettings) appSettings;

			// For Windows
			if (AppConfig.IS_WINDOWS) {
				if (JBSetSourceListItem.createDesktopItem().isEnabled()) {
					fileSettings.setWindowsDesktop(true);
				}

				if (JBSetSourceListItem.createMyDocumentsItem().isEnabled()) {
					fileSettings.setWindowsMyDocuments(true);
				}

				if (JBSetSourceListItem.createFavouritesItem().isEnabled()) {
					fileSettings.setWindowsFavourites(true);
				}

				if (JBSetSourceListItem.createOutlookItem().isEnabled()) {
					fileSettings.setWindowsOutlook(true);
				}

				// For the Outlook Express item, Outlook Express is preferred when installed;
				// Windows Mail is selected only when Outlook Express is absent.
				if (JBSetSourceListItem.createOutlookExpressItem().isEnabled()) {
					if (WindowsMailDetector.isOutlookExpressInstalled()) {
						fileSettings.setWindowsOutlookExpress(true);
					} else if (WindowsMailDetector.isWindowsMailInstalled()) {
						fileSettings.setWindowsMail(true);
					}
				}

				if (JBSetSourceListItem.createWindowsLiveMailItem().isEnabled()) {
					if (WindowsMailDetector.isWindowsLiveMailInstalled()) {
						fileSettings.setWindowsLiveMail(true);
					}
				}
			} else if (AppConfig.IS_MAC) {
				selectSourceItems(backupSet, JBSetSource4StatesListItem.createOutlookExpressItem());

				selectSourceItems(backupSet, JBSetSource4StatesListItem.createHomeItem());

				selectSourceItems(backupSet, JBSetSource4StatesListItem.createDocumentsItem());

				selectSourceItems(backupSet, JBSetSource4StatesListItem.createMoviesItem());

				selectSourceItems(backupSet, JBSetSource4StatesListItem.createMusicItem());

				selectSourceItems(backupSet, JBSetSource4StatesListItem.createPicturesItem());
			} else {
				selectSourceItems(backupSet, JBSetSource4StatesListItem.createLinuxHomeItem());
			}
		}

		// Backup a copy of user profile
		profileCopy = userProfile.clone();

		// Start at source destination enumeration screen
		currentStep = 1;

		// The profile copy is taken after source selection, and step 1 is shown with controls
		// disabled while the panel is built, before the base reset runs.
		setControlsEnabled(false);
		showPanel(currentStep, true);
		setControlsEnabled(true);

		updateButtons(currentStep);
		super.cancel();
	}

	@Override
	public final ArrayList<BackupSet> getBackupSets() {
		return backupSets;
	}

	@Override
	public final void onDestinationChanged(AbstractDestination selectedDestination) {
	}

}
