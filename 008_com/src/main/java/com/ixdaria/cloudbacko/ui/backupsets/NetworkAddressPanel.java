/*
 * Shows a delete-item style panel in the backup source flow that lets the user add network shares
 * to the backup set being edited. Construction loads the owner's settings before building the
 * layout. The add link is shown only when the net-share check on owner.editedBackupSet passes;
 * otherwise the link and the help button are hidden. addListeners opens a network address dialog,
 * and each resource added in it is passed to owner.sourcePanel. onEnter runs on a new thread: it
 * may check Windows authentication, then copies between the owner's edited and saved backup sets,
 * applies the changes and finally calls the inherited onEnter.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.AbstractNetworkAddressDialog;
import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;
import com.ixdaria.backup.cmd.ObcFlags;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.NetworkResource;

import java.util.Iterator;

import javax.swing.JPanel;

public class NetworkAddressPanel extends DeleteItemPanel
{
	/**
	 * The owner holds all the shared state used here: section color, help link, the edited and
	 * saved backup sets, and the source panel.
	 */
	final BackupSourcePanel owner;
	
	public NetworkAddressPanel( BackupSourcePanel owner, MainController controller, JPanel contentPanel )
	{
		super( controller );
		this.owner = owner;
		initComponents();
		setContentPanel( contentPanel );
	}
	
	private void initComponents()
	{
		try
		{
			// Runs before buildLayout, which reads owner.sectionColor and owner.editedBackupSet.
			// Any exception is printed, and the panel keeps its inherited default layout.
			owner.loadSettings();
			buildLayout();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private void buildLayout()
	{
		this.setSectionColor( owner.sectionColor );
		
		boolean isWindowsAuth = AbstractNetworkAddressDialog.isNetShareAvailable( owner.editedBackupSet );
		if( isWindowsAuth )
		{
			jDeleteItemTextLink.setVisible( true );
			jDeleteItemTextLink.setLinkText( ObxResources.Messages.getMessage( "ADD_NETWORK_ADDRESS" ) );
		}
		else
		{
			// The help button is touched only in this branch; when shares are available, its
			// visibility is left as the superclass set it.
			jHelpButton.setVisible( false );
			jDeleteItemTextLink.setVisible( false );
		}
	}
	
	@Override
	protected void onHelpClick()
	{
		if( mainController == null )
		{
			return;
		}
		
		String docLink = owner.getHelpLink();
		
		mainController.openHelp( docLink, this.getHexSectionColor() );
	}
	
	@Override
	protected void onEnter()
	{
		// Everything after this point, including the inherited onEnter, runs on this new thread
		// rather than on the calling thread.
		new Thread()
		{
			@Override
			public void run()
			{
				// New backup sets, and runs with the skip flag set, go straight to the copy step
				// without any Windows authentication check.
				if( !BackupSetHandler.isNewBackupSet( owner.backupSet ) && !ObcFlags.skipWindowsAuthCheck )
				{
					// Check access to Windows Auth data sources, if any, before storing the values
					
					boolean isWindowsAuth = false;
					Iterator iter = owner.editedBackupSet.getSelectedSourceList().iterator();
					
					// Stops at the first UNC source. For example, with sources "C:\data" then
					// "\\srv\share", the loop ends on the second entry with isWindowsAuth true.
					while( !isWindowsAuth && iter.hasNext() )
					{
						String src = (String)iter.next();
						isWindowsAuth = BackupSet.isUNCPath( src );
					}
					
					if( isWindowsAuth && !BackupSetHandler.validateWindowsAuth( mainController, owner.editedBackupSet ) )
					{
						// A failed validation returns before the copy, so owner.backupSet is left
						// unchanged and the inherited onEnter is not called.
						return;
					}
				}
				
				// Reached only when the check passed or was skipped. The copy, applyChanges and
				// the inherited onEnter must run in this order.
				owner.editedBackupSet.copy( owner.backupSet );
				
				owner.applyChanges();
				
				NetworkAddressPanel.super.onEnter();
			}
		}.start();
	}
	
	@Override
	protected void addListeners()
	{
		new AbstractNetworkAddressDialog( mainController, owner.sectionColor, owner.editedBackupSet )
		{
			@Override
			protected void onResourceAdded( NetworkResource res )
			{
				// The superclass handling runs first. Errors thrown while updating the source
				// panel are printed and are not passed back into the dialog.
				super.onResourceAdded( res );
				try
				{
					owner.sourcePanel.addNetworkResource( res );
					
					owner.sourcePanel.refreshView();
				}
				catch( Throwable t )
				{
					t.printStackTrace();
				}
			}
		}.open();
	}
	
}
