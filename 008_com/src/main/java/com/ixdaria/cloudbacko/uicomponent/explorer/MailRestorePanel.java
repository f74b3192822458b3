package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.TreeTableModel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.profile.EffectiveFilter;
import com.ixdaria.obx.core.profile.EffectiveViewFilter;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main container class for the mail restore panel. <br>
 * Initializes and manages the panel and its subcomponents used during mail restore process. <br>
 * Handles UI rendering and events.
 * Extends BaseExplorerPanel with mail-specific table model, rendering, file tree and overrides.
 */
public class MailRestorePanel extends BaseExplorerPanel
{
	/**
	 * Fixed set of column header names for the table (mail-specific).
	 */
	protected static String[] columnNames = {
			"From/To", "Subject", "Date modified", "Size" };

	/**
	 * Table columns, in header order.
	 */
	protected TableColumn[] columns = new TableColumn[columnNames.length];

	/**
	 * Cell renderer. To be used by table.
	 */
	protected RestoreTreeCellRenderer2 cellRenderer = new RestoreTreeCellRenderer2();

	/**
	 * Creates the panel and builds its view.
	 */
	public MailRestorePanel( MainController ui, RestoreOption restoreOption )
	{
		super( ui, restoreOption );
		initView();
	}

	/**
	 * Initialize the view. <br>
	 * <ul>
	 * <li>Build the tree
	 * <li>Update labels
	 * <li>Bind listener
	 * </ul>
	 */
	private void initView()
	{
		// Any failure while building the view is only printed, so the constructor still returns a
		// panel, which may be partly built.
		try
		{
			rebuildTable();
			updateLabels();
			bindListener();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuild the file tree and the table.
	 */
	private void rebuildTable()
	{
		// The file tree is replaced twice during the rebuild: first without a profile, and then
		// again once the columns are in place, with the profile from createProfile().
		contentPanel.remove( fileTree );
		fileTree = new RestoreFileTree( ui, restoreOption, null );
		fileTree.setBorder( null );
		contentPanel.add( fileTree, BorderLayout.CENTER );

		// The model is built from the static columnNames, so the loop below can rely on the column
		// model having exactly columnNames.length columns.
		tableModel = new TreeTableModel<>( columnNames );
		table.setModel( tableModel );

		// set cell renderer
		table.setCellRenderer( cellRenderer );

		TableColumnModel cm = table.getColumnModel();
		for( int i = 0; i < columnNames.length; i++ )
		{
			columns[ i ] = cm.getColumn( i );
		}

		// The second tree is created only after columnsReady is set, so it is built with the
		// filter profile and the columns already captured.
		columnsReady = true;
		contentPanel.remove( fileTree );
		fileTree = new RestoreFileTree( ui, restoreOption, createProfile() );
		fileTree.setBorder( null );
		contentPanel.add( fileTree, BorderLayout.CENTER );

		// reset cell renderer
		table.setCellRenderer( new RestoreTreeCellRenderer2() );
	}

	/**
	 * Update the labels.
	 */
	@Override
	public void updateLabels()
	{
		super.updateLabels();
		this.setTitle( Messages.bundle.getMessage( "SHOW_MAILS" ) );
		showItemsLabel.setText( Messages.bundle.getMessage( "SHOW_ITEMS" ) );
		// The button may be null here, since updateLabels is also reached through
		// super.updateLabels().
		if( restoreToLocalButton != null )
			restoreToLocalButton.setText( Messages.bundle.getMessage( "RESTORE_TO_LOCAL_COMPUTER" ) );
	}

	/**
	 * Bind the selection listener to the file tree.
	 */
	private void bindListener()
	{
		fileTree.setSelectionListener( selectionListener );
	}

	/**
	 * Create profile with mail-related filter.
	 * 
	 * @return A new instance of GwsFilterSet
	 */
	public GwsFilterSet createProfile()
	{
		// A new filter set is built on every call, with a fresh EffectiveViewFilter; no instance
		// is cached or shared.
		return new GwsFilterSet( super.getProfile(), RestoreFileTree.DEBUG, new EffectiveViewFilter() );
	}

	/**
	 * Refreshes the content of the panel.
	 * <p>
	 * Reloads the panel. If an exception occurs, it displays an error message dialog with the exception message.
	 */
	@Override
	protected void reload()
	{
		super.reload();

		try
		{
			// Any Throwable from the refresh, Errors included, is shown as an error dialog instead
			// of being passed on.
			refreshContent();
		}
		catch( Throwable e )
		{
			MessageDialog.showError( ui, frame, 0, e.getMessage() );
		}
	}

	/**
	 * Sets the active state of the panel.
	 * <p>
	 * Clears any existing selection, then calls the superclass's setActive method with the specified active state.
	 * 
	 * @param active
	 *            true to set the panel as active, false to set it as inactive.
	 */
	@Override
	public void setActive( boolean active )
	{
		// The selection is cleared before the active state changes, so the state never switches
		// while a stale selection is still set.
		clearSelection();
		super.setActive( active );
	}

	/**
	 * Refreshes the content of the panel.
	 * <p>
	 * This method performs the following actions:
	 * <ul>
	 * <li>Refreshes the file tree.</li>
	 * <li>Updates the content of the table.</li>
	 * <li>Sets the panel as active.</li>
	 * </ul>
	 * 
	 * @throws Exception
	 *             if an error occurs during content refresh.
	 */
	@Override
	public void refreshContent() throws Exception
	{
		fileTree.refresh();
		super.refreshContent();
		// This calls the overridden setActive, so the selection is cleared on every refresh.
		setActive( true );
	}

	/**
	 * Prepare restore setting.
	 * <p>
	 * Invokes the superclass's prepareRestore method with the provided restore option, without a shared drive check.
	 */
	@Override
	public void prepareRestore( RestoreOption option ) throws Exception
	{
		// Passing a null manager skips the shared drive existence check and keeps only the base
		// preparation.
		checkSharedDriveAccess( option, null );
	}

	/**
	 * Prepares the restore and, when restoring shared drives to the original location, verifies that the original
	 * shared drive still exists.
	 */
	public void checkSharedDriveAccess( RestoreOption option, GoogleWorkspaceBackupMgr backupMgr ) throws Exception
	{
		// The base preparation always runs first, so it still takes effect even when the shared
		// drive check below throws.
		super.prepareRestore( option );
		
		RestoreSet restoreSet = option.getRestoreSet();
		if( restoreSet.getSourceType() == RestoreSet$SourceType.SHARED_DRIVES 
		&& option.isOriginalLocation()
		&& backupMgr != null )
		{
			ArrayList<RestoreFile> files = restoreSet.getFiles();
			
			// Only the first file's path is used to find the shared drive; with an empty file list
			// the check is skipped and no error is raised.
			if( !files.isEmpty() )
			{
				String sharedDriveFullPath = PathUtil.getSharedDriveSubPath( files.get( 0 ).getFullPath() );
				
				if( !backupMgr.exists( sharedDriveFullPath ) )
				{
					String tip = ObxResources.bundle.getMessage( "GWS_DRIVE_RESTORE_ORIGINAL_SHARED_DRIVE_UNAVAILABLE" );
					throw new Exception( tip );
				}
			}
		}
	}

	/**
	 * Get Profile that contains mails-related filter.
	 * 
	 * @return A new instance of GwsFilterSet
	 */
	@Override
	public EffectiveFilter getProfile()
	{
		// getProfile is overridden to return a new filter set, so createProfile must call
		// super.getProfile() or it would recurse into this method.
		return createProfile();
	}
}
