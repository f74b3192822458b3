/*
 * Base for console items whose backup source is a file tree under a product data root. Subclasses
 * supply the settings class name, privilege id, default notes.ini path, the virtual data root, a
 * formatter for the data-folder path, and a way to narrow the backup manager to a LotusFileLister.
 * newSettings builds a settings page holding a single notes.ini path field. createPathField builds
 * a path field whose validation maps the entered virtual path onto the lister's physical root and
 * checks that the file exists on disk.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.LotusFileLister;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.ArrayList;

abstract class FileSourceConsoleItem extends DatabaseBackupSetType
{
	FileSourceConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	protected ArrayList<ConsoleField> createItems(ProjectInfo projInfo)
	{
		return new ArrayList<ConsoleField>();
	}

	protected SettingsConsoleItem newSettings()
	{
		return new SettingsConsoleItem() 
		{
			protected String productName()
			{
				return getLabel();
			}

			protected String settingsClassName()
			{
				return FileSourceConsoleItem.this.settingsClassName();
			}

			protected String privilegeId()
			{
				return FileSourceConsoleItem.this.privilegeId();
			}

			protected void addFields(KeyTemplate g)
			{
				// Subclasses return "" when the default lookup fails, so the example is appended
				// to the hint only when a real default path is known.
				final String iniPath = defaultIniPath();
				String dialogMsg = "Input your path to notes.ini";
				if (!"".equals(iniPath))
				{
					dialogMsg += ", e.g. \"" + iniPath + "\"";
				}

				g.addField(new FileSettingItem(
						"notes-ini-path",
						"Path to notes.ini",
						isVisible(),
						!isReadOnly(),
						new String[] { dialogMsg },
						false));
			}
		};
	}

	protected StringField createPathField(final boolean supportWildCard, final boolean readOnly, final boolean locked, final BackupSetSettingsState settingsState)
	{
		// The third argument is true when wildcards are supported or the item is read-only; the
		// fourth is true only when wildcards are not supported and the item is not locked.
		return new StringField(
				"path",
				"Path",
				supportWildCard || readOnly,
				!supportWildCard && !locked,
				new String[]
				{
						"Please enter the path in the format of \"" + dataRootPath() + File.separator + "_YOUR_FILE_NAME_\""
				},
				true)
		{
			@Override
			protected void validate(Value v) throws Exception
			{
				super.validate(v);

				String path = extractString(v);

				// A null or empty path skips the checks here, so only the base validation applies
				// to it.
				if (path != null && !"".equals(path))
				{
					// The data folder itself is accepted without touching the disk, in either
					// separator form; for the Domino subclass that is "Lotus Domino/Data" or
					// "Lotus Domino\Data".
					if (path.equals(formatDataPath("/")) || path.equals(formatDataPath("\\")))
					{
						return;
					}

					// A path outside the virtual data root gets the same "does not exist" message
					// as a missing file.
					if (!path.startsWith(dataRootPath()))
					{
						throw new Exception("The file " + '"' + path + '"' + " does not exist!");
					}
					else
					{
						BackupSet backupSet = settingsState.getUpdateTarget().backupSet;
						BackupApplicationManager manager = BackupSetFactory.getBackupManager(backupSet);

						// The subclass throws when the backup set's manager is not the expected
						// kind, which makes validation fail with that message.
						LotusFileLister idlFileLister = getBackupManager(manager);
						String currentDataPath = idlFileLister.getRootFile().getPhysicalPath();
						// Every occurrence of the virtual root text in the path is swapped for the
						// lister's physical root path before the existence check.
						File f = new File(path.replace(dataRootPath(), currentDataPath));

						if (!f.exists())
						{
							throw new Exception("The file " + '"' + path + '"' + " does not exist!");
						}
					}


				}
			}
		};
	}

	protected abstract String settingsClassName();

	protected abstract String privilegeId();

	protected abstract String defaultIniPath();

	protected abstract String dataRootPath();

	protected abstract String formatDataPath(String base);

	protected abstract LotusFileLister getBackupManager(BackupApplicationManager manager) throws Exception;

	@Override
	protected String getSourceKind()
	{
		return "files";
	}

	/**
	 * The extra settings page is the notes.ini page built by newSettings.
	 */
	@Override
	protected SettingsPageBase createExtraSettingsPage()
	{
		return newSettings();
	}
}
