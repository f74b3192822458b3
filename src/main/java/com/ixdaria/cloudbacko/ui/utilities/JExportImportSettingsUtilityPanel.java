/*
 * Provides a utilities page with two sections: export writes the current user profile as
 * settings.sys into a folder the user picks, and import reads a settings.sys or an encrypted,
 * gzip-compressed *.xml.cgz file, lets the user choose which settings to take, and merges them
 * into the live profile. The constructor builds the components in jbInit, then fills in localized
 * texts and drops the import section when the product constant says import is unsupported. The
 * export button runs doExport directly; the import button goes through startImport, which runs
 * doImport on a new thread with both buttons disabled. Import holds every backup set for the whole
 * operation, saves the profile before changing it, and puts a saved copy back if writing the
 * merged profile fails.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.io.MultiMemberGZIPInputStream; // DecompressInputStream -> built MultiMemberGZIPInputStream (.cgz = gzip inside DecryptInputStream, as built BdbDecryptor reads it)
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.UpgradeFromInfo;
import com.ixdaria.cloudbacko.core.UpgradeToInfo;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.User;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

import com.ixdaria.cloudbacko.ui.UserProfileProvider;

public class JExportImportSettingsUtilityPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Taken once, when the class loads, from the process working directory; the export chooser
	 * opens here and the import default path is built from it.
	 */
	private static String currentDirectory = new File("").getAbsolutePath();

	/**
	 * Default path for the import chooser: the working directory, the separator and settings.sys,
	 * e.g. /opt/app becomes /opt/app/settings.sys.
	 */
	private static String settingsFilePath = new StringBuffer(currentDirectory)
															.append(File.separator)
															.append("settings.sys")
															.toString();

	/**
	 * Both are set by the constructor; doImport and doExport read them through the panel argument,
	 * and userProfile is the live profile that import rewrites in place.
	 */
	private ProjectInfo projectInfo = null;
	private UserProfile userProfile = null;
	/**
	 * Parent window handed to showSection for result messages, and cast to MainController when the
	 * import selection dialog is opened.
	 */
	private UiContext owner;

	/**
	 * Static, so every constructor call overwrites these English defaults with localized text that
	 * all instances then share.
	 */
	private static String exportDialogTitle = "Select the location to export";
	private static String importDialogTitle = "Select the configuration file (settings.sys / *.xml.cgz) to import";

	/**
	 * Created lazily by getImportFileChooser and reused by every instance afterwards, so its
	 * filters are configured only once.
	 */
	protected static JFileChooser importFileChooser;

	/** Defines the UI components begins here **/
	private Box.Filler filler1;
	/**
	 * Shows import progress and results next to the import button; icon type 1 goes with failures,
	 * 2 with the running import and 3 with success.
	 */
	private JBulletLabel statusLabel;
	private JPanel jExportImportSettingsPanel;
	private JPanel jExportPanel;
	private JPanel jExportContentPanel;
	private JPanel jImportPanel;
	private JIxdariaButton importButton;
	private JIxdariaTextParagraph exportDescription;
	private JPanel jImportContentPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel exportTitleLabel;
	private JPanel jImportSettingProgressPanel;
	private JIxdariaButton exportButton;
	private JIxdariaTextParagraph importDescription;
	private JSubTitleLabel importTitleLabel;
	/** Defines the UI components ends here **/

	public final String getHelpPage()
	{
		return "Utilities_ExportImport.html";
	}

	/**
	 * If no profile can be found, the exception is only printed, so the panel is still built but
	 * its labels keep the English texts set in jbInit.
	 */
	public JExportImportSettingsUtilityPanel(UiContext owner)
	{
		this.owner = owner;
		try
		{
			jbInit();

			ProjectConstant cons = ProjectInfo.getConstant();
			// Without import support the whole import section is taken out of the layout;
			// otherwise the status label is hidden and the button text set, the same idle state
			// used after a cancelled import.
			if (cons instanceof CloudBackupConstant && !((CloudBackupConstant) cons).isImportSupported())
			{
				jExportImportSettingsPanel.remove(jImportPanel);
			}
			else
			{
				this.resetImportControls();
			}

			projectInfo = AppContext.getProjectInfo();
			if (projectInfo != null)
			{
				userProfile = projectInfo.getUserProfile();
			}
			if (userProfile == null)
			{
				throw new Exception(Messages.INSTANCE.getMessage("PROFILE_CANNOT_BE_FOUND"));
			}

			String productName = AppContext.getProductName();

			exportTitleLabel.setText(Messages.INSTANCE.getMessage("EXPORT_SETTINGS", productName));
			ProjectConstant cons2 = ProjectInfo.getConstant();
			String strExportText = null;

			// Same check as above; without import support the export text also names the upgrade
			// source and target texts.
			if (cons2 instanceof CloudBackupConstant && !((CloudBackupConstant) cons2).isImportSupported())
			{
				strExportText = Messages.INSTANCE.getMessage("EXPORT_SETTINGS_TO_CONFIG_FILE_FOR_UPGRADE_MSG", productName, "settings.sys", UpgradeFromInfo.getText(), UpgradeToInfo.getText());
			}
			else
			{
				strExportText = Messages.INSTANCE.getMessage("EXPORT_SETTINGS_TO_CONFIG_FILE_MSG", productName, "settings.sys");
			}

			exportDescription.setText(strExportText);
			exportButton.setButtonText(Messages.INSTANCE.getMessage("EXPORT_NOW"));

			importTitleLabel.setText(Messages.INSTANCE.getMessage("IMPORT_SETTINGS", productName));
			importDescription.setText(Messages.INSTANCE.getMessage("IMPORT_SELECTED_SETTINGS_TO_CONFIG_FILE_MSG", productName, "settings.sys / *.xml.cgz"));
			importButton.setButtonText(Messages.INSTANCE.getMessage("IMPORT_NOW"));

			// initiating export dialog title
			exportDialogTitle = Messages.INSTANCE.getMessage("SELECT_EXPORT_LOCATION");
			importDialogTitle = Messages.INSTANCE.getMessage("SELECT_IMPORT_CONFIGFILE", "settings.sys / *.xml.cgz");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization.
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		// Builds the tree scrollPane, scrollablePanel, settings panel, with the export section at
		// NORTH and the import section at SOUTH; the texts set here are replaced by localized ones
		// in the constructor once a profile is found.
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jExportImportSettingsPanel = new JPanel();
		this.jExportPanel = new JPanel();
		this.exportTitleLabel = new JSubTitleLabel();
		this.jExportContentPanel = new JPanel();
		this.exportDescription = new JIxdariaTextParagraph();
		// The click runs doExport right away on the thread that delivered the event, so the export
		// chooser and the write happen there.
		this.exportButton = new JIxdariaButton()
		{
			public final void onMouseClicked(MouseEvent e)
			{
				doExport(JExportImportSettingsUtilityPanel.this);
			}
		};
		this.jImportPanel = new JPanel();
		this.importTitleLabel = new JSubTitleLabel();
		this.jImportContentPanel = new JPanel();
		this.importDescription = new JIxdariaTextParagraph();
		this.jImportSettingProgressPanel = new JPanel();
		// Unlike export, the import click goes through startImport, so the import and its dialogs
		// run on a separate thread.
		this.importButton = new JIxdariaButton()
		{
			public final void onMouseClicked(MouseEvent e)
			{
				startImport(JExportImportSettingsUtilityPanel.this);
			}
		};
		this.statusLabel = new JBulletLabel();
		// Zero preferred width but a maximum of 32767, with weightx 1 below, so it takes up spare
		// width and keeps the button and status label at the left.
		this.filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new BorderLayout());

		// export/import settings panel
		jExportImportSettingsPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jExportImportSettingsPanel.setOpaque(false);
		jExportImportSettingsPanel.setLayout(new BorderLayout());

		// export settings panel
		jExportPanel.setOpaque(false);
		jExportPanel.setLayout(new BorderLayout());
		exportTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		exportTitleLabel.setForeground(UTILITIES_SECTION_COLOR);
		exportTitleLabel.setText("Export CloudBacko Settings");
		jExportPanel.add(exportTitleLabel, BorderLayout.NORTH);

		jExportContentPanel.setOpaque(false);
		jExportContentPanel.setLayout(new GridBagLayout());

		exportDescription.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		exportDescription.setText("Export all CloudBacko's settings to a configuration file (ixdaria.cfg) so that you don't have to configure them again after reinstallation of the software. ");
		GridBagConstraints gc_exportText = new GridBagConstraints();
		gc_exportText.fill = GridBagConstraints.HORIZONTAL;
		gc_exportText.anchor = GridBagConstraints.LINE_START;
		gc_exportText.weightx = 1f;
		jExportContentPanel.add(exportDescription, gc_exportText);

		exportButton.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		exportButton.setButtonText("Export now");
		// Second row of the same grid, below the description, which takes the default relative
		// position.
		GridBagConstraints gc_exportButton = new GridBagConstraints();
		gc_exportButton.gridx = 0;
		gc_exportButton.gridy = 1;
		gc_exportButton.anchor = GridBagConstraints.LINE_START;
		gc_exportButton.weightx = 1f;
		jExportContentPanel.add(exportButton, gc_exportButton);

		jExportPanel.add(jExportContentPanel, BorderLayout.CENTER);
		jExportImportSettingsPanel.add(jExportPanel, BorderLayout.NORTH);

		// import settings panel
		jImportPanel.setOpaque(false);
		jImportPanel.setLayout(new BorderLayout());
		importTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		importTitleLabel.setForeground(UTILITIES_SECTION_COLOR);
		importTitleLabel.setText("Import CloudBacko Settings");
		jImportPanel.add(importTitleLabel, BorderLayout.NORTH);

		jImportContentPanel.setOpaque(false);
		jImportContentPanel.setLayout(new GridBagLayout());

		importDescription.setBorder(BorderFactory.createEmptyBorder(14, 0, 4, 0));
		importDescription.setText("Import an CloudBacko's settings from a configuration file (ixdaria.cfg) to restore your previous configured settings.");
		GridBagConstraints gc_importText = new GridBagConstraints();
		gc_importText.fill = GridBagConstraints.HORIZONTAL;
		gc_importText.anchor = GridBagConstraints.LINE_START;
		gc_importText.weightx = 1f;
		jImportContentPanel.add(importDescription, gc_importText);

		jImportSettingProgressPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jImportSettingProgressPanel.setOpaque(false);
		jImportSettingProgressPanel.setLayout(new GridBagLayout());

		importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		importButton.setButtonText("Import Now");
		GridBagConstraints gc_importButton = new GridBagConstraints();
		gc_importButton.gridx = 0;
		gc_importButton.gridy = 0;
		jImportSettingProgressPanel.add(importButton, gc_importButton);

		// Failure text and icon type 1 at build time; resetImportControls hides the label before
		// it is first shown.
		statusLabel.setText("Fail to import settings");
		statusLabel.setIconType(1);
		GridBagConstraints gc_statusLabel = new GridBagConstraints();
		gc_statusLabel.gridx = 1;
		gc_statusLabel.gridy = 0;
		gc_statusLabel.anchor = GridBagConstraints.LINE_START;
		jImportSettingProgressPanel.add(statusLabel, gc_statusLabel);

		GridBagConstraints gc_filler1 = new GridBagConstraints();
		gc_filler1.anchor = GridBagConstraints.LINE_START;
		gc_filler1.weightx = 1f;
		jImportSettingProgressPanel.add(filler1, gc_filler1);

		// The button and status row goes on row 1 of the import grid, under the description.
		GridBagConstraints gc_importProgress = new GridBagConstraints();
		gc_importProgress.gridx = 0;
		gc_importProgress.gridy = 1;
		gc_importProgress.anchor = GridBagConstraints.LINE_START;
		jImportContentPanel.add(jImportSettingProgressPanel, gc_importProgress);

		jImportPanel.add(jImportContentPanel, BorderLayout.CENTER);

		jExportImportSettingsPanel.add(jImportPanel, BorderLayout.SOUTH);

		scrollablePanel.add(jExportImportSettingsPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Lets callers outside this class put the import controls back to their idle state.
	 */
	protected final void refreshImportState()
	{
		this.resetImportControls();
	}

	/**
	 * Idle state: button visible with its localized text, status label hidden; used at
	 * construction and after a cancelled selection.
	 */
	private void resetImportControls()
	{
		importButton.setVisible(true);
		importButton.setButtonText(Messages.INSTANCE.getMessage("IMPORT_NOW"));
		statusLabel.setVisible(false);
	}

	/**
	 * Builds the shared import chooser on first use and returns the same object on every later
	 * call.
	 */
	private static JFileChooser getImportFileChooser()
	{
		if (importFileChooser == null)
		{
			importFileChooser = JFilePathItem.createFileChooser(); // newFileChooser = built JFilePathItem.createFileChooser (a new chooser)
			// The returned array is separate from the chooser's own list, so removing filters
			// while looping over it works, and the accept-all filter goes too.
			FileFilter[] fileFilters = importFileChooser.getChoosableFileFilters();

			// only the settings file filters below are offered
			if (fileFilters != null && fileFilters.length > 0)
			{
				for (FileFilter ft : fileFilters)
				{
					importFileChooser.removeChoosableFileFilter(ft);
				}
			}

			importFileChooser.addChoosableFileFilter(new FileFilter()
			{
				// Matches on the lower-cased name, so backup.XML.CGZ is listed as well;
				// directories always pass so the user can move between folders.
				public boolean accept(File f)
				{
					if (f == null)
					{
						return false;
					}
					if (f.isDirectory())
					{
						return true;
					}
					String fn = f.getName().toLowerCase();
					return (fn.endsWith(".xml.cgz"));
				}

				public String getDescription()
				{
					return new StringBuffer("*").append(".xml.cgz").toString();
				}
			});

			importFileChooser.addChoosableFileFilter(new FileFilter()
			{
				public boolean accept(File f)
				{
					if (f == null)
					{
						return false;
					}
					if (f.isDirectory())
					{
						return true;
					}
					String fn = f.getName().toLowerCase();
					// Only a file named exactly settings.sys in any letter case passes, e.g.
					// Settings.SYS but not settings.sys.bak.
					return "settings.sys".equals(fn);
				}

				public String getDescription()
				{
					return "settings.sys";
				}
			});
		}
		return importFileChooser;
	}

	/**
	 * Any exception from the dialog becomes null, which both callers treat like a cancelled dialog
	 * and simply return.
	 */
	private File chooseFile(JFileChooser fileChooser, String title, String defaultPath, int action)
	{
		File file = null;
		try
		{
			file = JFilePathItem.showFileChooser(this, fileChooser, title, defaultPath, action); // selectFile = built showFileChooser(component, chooser, title, path, mode)
		}
		catch (Exception e)
		{
			file = null;
		}
		return file;
	}

	/**
	 * Copies source into target, decoding it on the way when the name ends with .cgz; a plain
	 * settings.sys is copied byte for byte.
	 */
	private void copySettingsFile(File source, File target) throws IOException, com.ixdaria.cloudbacko.util.license.LicenseInitException // + the licence look-up of a .cgz key (its only caller catches Exception)
	{
		byte[] buffer = new byte[1024];
		InputStream in = null;
		OutputStream out = null;

		try
		{
			// The target is opened first, so if the source cannot be opened the finally block
			// still closes the target, which is then left empty.
			out = new FileOutputStream(target);
			File data = source;

			in = new FileInputStream(data);

			File settingsFile = source;
			String settingFileName = settingsFile.getName().toLowerCase();

			// decode the cgz.
			if (settingFileName.endsWith(".cgz"))
			{
				// Decryption is applied first and gzip decompression second, so a .cgz file is
				// read as compressed data wrapped in encryption keyed by the licence's encryption
				// key.
				LicenseInfo2 license = projectInfo.getLicenseManager().getLicenseInfo(false);
				String keyString = license.getEncryptionKey();
				in = new DecryptInputStream(in, keyString);
				in = new MultiMemberGZIPInputStream(in);
			}

			int len;
			// read returns -1 at end of stream; the loop also stops on a count of 0, and each pass
			// moves at most 1024 bytes.
			while ((len = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, len);
			}

		}
		finally
		{
			if (in != null)
			{
				in.close();
			}

			if (out != null)
			{
				out.close();
			}
		}
	}

	/**
	 * Used by startImport to lock both buttons while an import runs, so neither action can start
	 * during it.
	 */
	protected final void setControlsEnabled(boolean en)
	{
		exportButton.setEnabled(en);
		importButton.setEnabled(en);
	}

	/**
	 * Runs the whole import on the caller's thread: hold backup sets, pick a file, copy and parse
	 * it, let the user select settings, merge them into the live profile and report the result in
	 * the status label.
	 */
	static void doImport(final JExportImportSettingsUtilityPanel panel)
	{
		java.util.List<BackupSet> backupSets = BSetHandler.backupSetsOf(UserProfileProvider.getUserProfile());
		// A null list is treated as empty, so the hold loop is skipped.
		if (backupSets == null)
		{
			backupSets = new ArrayList<BackupSet>();
		}

		ArrayList<BackupSetDeleter> deleters = new ArrayList<BackupSetDeleter>();
		String importPath = null;
		File file = null;

		try
		{
			// hold every backup set while the settings are imported; stop on the first one in error
			for (BackupSet set : backupSets)
			{
				String type = set.getType(); // the built BackupSet type is a String (buildTitle takes it as one)
				String fileName = set.getName();

				String deleterName = BackupSetDeleter.buildTitle(type, fileName, "IMPORT_SETTINGS"); // createName = built buildTitle(type, name, action)
				BackupSetDeleter deleter = new BackupSetDeleter(set.getIpcDir(), deleterName, null, null); // built ctor (ipcHome, title, locale, logger)
				// Stops on the first blocked set; the finally block still releases the sets
				// already started, e.g. if the third set is blocked the first two are released.
				boolean bErrorhandling = deleter.isBlocked(); // hasError/getErrorMessage = isBlocked/getBlockingName (another job holds the folder; as JBSetDestinationItemPopupPanel)
				if (bErrorhandling)
				{
					String internalMessage = deleter.getBlockingName();
					String rawMsg = Messages.INSTANCE.getMessage("IMPORT_SETTINGS_FAILED_MSG");
					JUtilitiesSectionPanel.showSection(panel.owner, 0, ObcRes.INSTANCE.getMessage("MSG_WITH_REASON", rawMsg, internalMessage));
					return;
				}
				deleter.start();
				deleters.add(deleter);
			}

			// Opens with the working directory's settings.sys as the default path; a cancelled
			// dialog returns here and the finally block releases the held sets.
			if ((file = panel.chooseFile(getImportFileChooser(), importDialogTitle, settingsFilePath, JFileChooser.FILES_ONLY)) == null)
			{
				return;
			}
			importPath = file.getAbsolutePath();
			WinFileUtil driveInfoProvider = ThemeColors.getDriveInfoProvider();
			// When a drive-info provider exists the path is mapped through getUNC; a null result
			// stops the import without any message.
			if (driveInfoProvider != null)
			{
				importPath = driveInfoProvider.getUNC(importPath);
			}

			if (importPath == null)
			{
				return;
			}

			// remove the previous import status / error
			panel.importButton.setVisible(false);
			panel.statusLabel.setVisible(true);
			panel.statusLabel.setText(Messages.INSTANCE.getMessage("IMPORTING"));
			panel.statusLabel.setIconType(2);

			File sourceFile = new File(importPath);
			if (!sourceFile.exists())
			{
				// This message becomes the reason text in the failure status built by the outer
				// catch.
				throw new FileNotFoundException(Messages.INSTANCE.getMessage("PATH_DOES_NOT_EXIST_MSG", sourceFile.getAbsolutePath()));
			}

			// save the current profile before overwriting it, to prevent loss of
			// settings if something goes wrong in between
			panel.userProfile.write();

			// Temporary copy beside the profile file, e.g. /data/profile.xml becomes
			// /data/profile.xml.tmp; the finally block below deletes it whatever happens.
			File tmpSettingsFile = new File(new StringBuffer(panel.projectInfo.getProfileFile()
																				.getAbsolutePath())
																						.append(".tmp").toString());
			User importedUser = null;
			try
			{
				panel.copySettingsFile(sourceFile, tmpSettingsFile);

				UserProfile importedProfile = new UserProfile(panel.projectInfo, tmpSettingsFile);

				// import backup set setting from selected profile into current profile
				JImportSettingsSelectionPanel importPanel = new JImportSettingsSelectionPanel((MainController) panel.owner, UTILITIES_SECTION_COLOR, importedProfile); // the owner UiContext is the MainController window (as JMainPanel.showMessage casts it)
				importPanel.open(); // waitForClose -> 008 open() (its popup open() blocks until submit or cancel)
				importedUser = importPanel.getUpdatedProfile(); // getClonedProfile -> 008 getUpdatedProfile (the clone the selection was applied to; null after cancel)
			}
			catch (Exception e)
			{
				throw new Exception(Messages.INSTANCE.getMessage("CORRUPTED_PROFILE_MSG", "settings.sys"));
			}
			finally
			{
				FileUtil.deleteFile(tmpSettingsFile);
			}

			// act the import tasks
			if (importedUser == null)
			{
				// User cancelled
				panel.resetImportControls();
				return;
			}

			// Copy of the current profile taken before the merge; used both to put back the fields
			// kept below and to roll back if the merge or write fails.
			UserProfile cloneProfile = panel.userProfile.clone();

			try
			{
				// Copies the imported settings into the live profile object, the same call
				// direction the rollback below uses with the saved copy.
				importedUser.clone(panel.userProfile);

				// restore critical user details
				panel.userProfile.setID(cloneProfile.getID());
				panel.userProfile.setName(cloneProfile.getName());
				panel.userProfile.setSecurityIdentifier(cloneProfile.getSecurityIdentifier());
				panel.userProfile.setLastShowingLicViolationTime(cloneProfile.getLastShowingLicViolationTime());

				// save it
				panel.userProfile.write();
			}
			catch (Exception e)
			{
				// restore previous user profile
				cloneProfile.clone(panel.userProfile);
				panel.userProfile.write();
				// Rethrown to the outer catch, which shows the failure status with the error's
				// message as the reason.
				throw e;
			}

			// Success leaves the status label showing the result with icon type 3 and brings the
			// button back.
			panel.statusLabel.setVisible(true);
			panel.statusLabel.setText(Messages.INSTANCE.getMessage("IMPORT_SELECTED_SETTINGS_SUCCESSFULLY_MSG"));
			panel.statusLabel.setIconType(3);
			panel.importButton.setButtonText(Messages.INSTANCE.getMessage("IMPORT_NOW"));
			panel.importButton.setVisible(true);
			panel.projectInfo.getSystemLogger().logInfo("JExportImportSettingsUtilityPanel.doImport", "Utilities", Messages.INSTANCE.getMessage("IMPORT_SELECTED_SETTINGS_SUCCESSFULLY_MSG"));
		}
		catch (Exception e)
		{
			String s = Messages.INSTANCE.getMessage("IMPORT_SETTINGS_FAILED_MSG");

			String reason = e.getMessage();
			// The reason is appended only when non-empty, e.g. failure text F and message disk
			// full give F [Reason: disk full].
			if (reason != null && !"".equals(reason))
			{
				s = new StringBuffer(s).append(" [Reason: ")
										.append(reason)
										.append("]")
										.toString();
			}

			panel.statusLabel.setVisible(true);
			panel.statusLabel.setText(s);
			panel.statusLabel.setIconType(1);
			panel.importButton.setButtonText(Messages.INSTANCE.getMessage("IMPORT_NOW"));
			panel.importButton.setVisible(true);
			panel.projectInfo.getSystemLogger().logError("JExportImportSettingsUtilityPanel.doImport", "Utilities", s);
			return;
		}
		finally
		{
			// release the backup sets held above
			for (BackupSetDeleter deleter : deleters)
			{
				// Runs on every exit path, including the early returns for a blocked set, a
				// cancelled dialog, a null path or a cancelled selection.
				deleter.release(); // finish = built release (gives up the running file)
			}
		}

	}

	/**
	 * Writes the live profile as settings.sys into a folder the user picks and reports the outcome
	 * through showSection, with 1 on success and 0 on failure.
	 */
	static void doExport(JExportImportSettingsUtilityPanel panel)
	{
		String exportPath = null;

		try
		{
			// Uses the shared chooser from JFilePathItem in directory mode, starting at the
			// working directory.
			File file = panel.chooseFile(JFilePathItem.getFileChooser(), exportDialogTitle, currentDirectory, JFileChooser.DIRECTORIES_ONLY);
			if (file == null)
			{
				return;
			}
			exportPath = file.getAbsolutePath();
			WinFileUtil driveInfoProvider = ThemeColors.getDriveInfoProvider();
			if (driveInfoProvider != null)
			{
				exportPath = driveInfoProvider.getUNC(exportPath);
			}

			if (exportPath == null)
			{
				return;
			}

			// The file name is fixed, e.g. a chosen D:\backup gives D:\backup\settings.sys.
			file = new File(new StringBuffer(exportPath).append(File.separator)
														.append("settings.sys").toString());
			panel.userProfile.write(file);

			String msg = Messages.INSTANCE.getMessage("EXPORT_SETTINGS_SUCCESSFULLY_TO_MSG", file.getPath());
			panel.projectInfo.getSystemLogger().logInfo("JExportImportSettingsUtilityPanel.doExport", "Utilities", msg);

			JUtilitiesSectionPanel.showSection(panel.owner, 1, msg);
		}
		catch (Exception e)
		{
			String s = Messages.INSTANCE.getMessage("EXPORT_SETTINGS_FAILED_MSG");

			String reason = e.getMessage();
			// Same reason format as import: the message is appended in brackets only when
			// non-empty.
			if (reason != null && !"".equals(reason))
			{
				s = new StringBuffer(s).append(" [Reason: ")
										.append(reason)
										.append("]")
										.toString();
			}
			panel.projectInfo.getSystemLogger().logError("JExportImportSettingsUtilityPanel.doExport", "Utilities", s);
			JUtilitiesSectionPanel.showSection(panel.owner, 0, s);
		}
	}

	/**
	 * Runs doImport on a new thread so its selection dialog and file work do not hold up the click
	 * handler.
	 */
	static void startImport(final JExportImportSettingsUtilityPanel panel)
	{
		Thread thread = new Thread()
		{
			public final void run()
			{
				// Buttons are disabled before doImport and re-enabled in finally, so they come
				// back even if doImport throws.
				panel.setControlsEnabled(false);
				try
				{
					doImport(panel);
				}
				finally
				{
					panel.setControlsEnabled(true);
				}
			}
		};
		thread.start();
	}
}
