package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareMountControl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.event.DocumentListener;

/**
 * A path chooser that, when network shares are available, edits the path in a network address
 * dialog instead of the plain chooser.
 */
public class NetworkSourcePanel extends PathChooserPanel
{
	final NetSharePanel netSharePanel;
	Color highlightColor = BackupSetAware.bg;
	private WaitPanel busyIndicator = null;
	MainController dialogOwner = null;
	String helpPage = "";

	/**
	 * Instantiate a network share panel containing support to many network share protocols.
	 * When a path is to be chosen, this panel opens a dialog to edit the network share settings.
	 */
	public NetworkSourcePanel()
	{
		// The field is final and set here, so the null checks below never find it null.
		this.netSharePanel = new NetSharePanel( );
		// The panel starts read-only until setup shows whether a network share type has a value.
		setEditable( false );
	}

	/**
	 * Setup the NetworkSourcePanel.
	 * @param owner the controller owning the network address dialog.
	 * @param caption the backup set type to load the network share types for.
	 * @param mode the settings the network shares are used for.
	 * @param showType true to enable more than one protocol for user to choose; false to allow only a protocol sub panel.
	 */
	public void setup( MainController owner, String caption, NetShareConstants$BSetSettings mode, boolean showType )
	{
		dialogOwner = owner;
		// Without setup the busy indicator and dialog owner stay null, and chooseAndSetPath falls
		// back to the plain chooser.
		busyIndicator = new WaitPanel(owner);
		netSharePanel.loadTypes( caption, mode, showType );
		// The text field stays editable only when no network share handler takes the path.
		setEditable( !initialize() );
	}

	/**
	 * Set the section color of the network address dialog.
	 * @param c the color to set.
	 */
	public void setHighlightColor( Color c )
	{
		highlightColor = c;
	}

	public void setHelpPage( String v )
	{
		helpPage = v;
	}

	/**
	 * Indicate whether the network share panel exists and has a value to handle.
	 * @return See above.
	 */
	public boolean initialize()
	{
		return netSharePanel != null && netSharePanel.hasValue();
	}

	/**
	 * Select the panel that is designated to handle the type of path that is used by the back set.
	 * Then fill in the path for the panel.
	 * @param bset the backup set.
	 * @param path the network path used by the back set.
	 */
	public void applyBackupSet( BackupSet bset, String path )
	{
		// The text field is updated first, so it shows the path even when no handler accepts it.
		setPathOnly( path );
		if ( initialize() )
			this.netSharePanel.selectBackupSet( bset, path );
	}

	public NetShareTarget mountNetShare( String message, NetShareMountControl control ) throws Exception
	{
		// Returns null when no handler is active, and callers must treat null as nothing mounted.
		if ( !initialize() ) return null;
		return netSharePanel.mount( message, control );
	}

	@Override
	protected void chooseAndSetPath( Component parent, String caption, String fileName, int selectionMode )
	{
		// The dialog is opened on a new thread so the wait indicator can be shown while it is
		// built.
		if ( busyIndicator != null && dialogOwner != null && initialize() )
			new Thread( () ->
			{
				busyIndicator.showDefaultWait();
				try
				{
					NetworkAddressDialog naDlg = new NetworkAddressDialog( this );
					naDlg.open();
				}
				catch ( Throwable t ) { t.printStackTrace(); }
				finally { busyIndicator.hideWait(); }
			} ).start();
		else
			super.chooseAndSetPath( parent, caption, fileName, selectionMode );
	}

	@Override
	public void setEnabled( boolean b )
	{
		super.setEnabled( b );
		if ( netSharePanel != null ) netSharePanel.setEnabled( b );
	}

	@Override
	public void setEditable( boolean b )
	{
		super.setEditable( b );
		// Path tips depend on whether the field is editable, so they are refreshed on every
		// change.
		NetSharePanel.updatePathTips( this );
	}

	@Override
	public void setChangePathLabel( String s )
	{
		super.setChangePathLabel( s );
		if ( netSharePanel != null )
			netSharePanel.setUser( s );
	}

	@Override
	public void setBrowseText( String s )
	{
		super.setBrowseText( s );
		if ( netSharePanel != null )
			netSharePanel.setPath( s );
		NetSharePanel.updatePathTips( this );
	}

	@Override
	public void setColumns( int v )
	{
		super.setColumns( v );
		if ( netSharePanel != null )
			netSharePanel.setMaxLength( v );
	}

	@Override
	public void addDocumentListener( DocumentListener l )
	{
		super.addDocumentListener( l );
		if ( netSharePanel != null )
			netSharePanel.addPathListener( l );
	}

	@Override
	public void setPath( String path ) { applyBackupSet( null, path ); }

	/**
	 * Updates the text field only, without going through the share handlers, so it cannot recurse
	 * into setPath.
	 */
	final void setPathOnly( String path ) { super.setPath( path ); }
}
