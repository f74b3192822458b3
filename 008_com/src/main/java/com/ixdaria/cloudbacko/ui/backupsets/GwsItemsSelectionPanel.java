/*
 * Base for Google Workspace item selection panels that keeps the backup manager and source
 * settings for subclasses and turns a path, name and description into directory file entries.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.Color;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GoogleWorkspaceBackupSource;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;

public abstract class GwsItemsSelectionPanel
	extends JBSetM365GwsItemsSelectionPanel<FileEntry>
	implements GoogleWorkspaceBackupApi
{
	/**
	 * Debug is on only when this system property equals true, ignoring case.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.GwsItemsSelectionPanel.debug"));
	
	protected GoogleWorkspaceBackupMgr     gwsSettings;
	protected GoogleWorkspaceBackupSource itemSettings;
	
	@Override
	protected FileEntry createEntry(String path, String name, Object... args) { return createItem(path, name, (String) args[0]); }
	
	protected FileEntry createItem(String path, String name, String description)
	{
		// The entry is a placeholder directory named after the last path component, carrying the
		// given display name and description.
		return FileEntry.create(path,
				new GwsFileAttribute.Dummy(FileUtil.getName(path),
						FileSystemObjectType.DIRECTORY,
						name,
						description));
	}
	
	public GwsItemsSelectionPanel(MainController j, Color sectionColor, BackupSet backupSet, GoogleWorkspaceBackupMgr gwsSettings, GoogleWorkspaceBackupSource itemSettings, BackupSetListener listener)
	{
		super(j, sectionColor, backupSet, listener);
		this.gwsSettings  = gwsSettings;
		this.itemSettings = itemSettings;
	}
}
