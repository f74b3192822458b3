package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;

import java.awt.event.ItemListener;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

/**
 * The UI panel to show the backup source from a UNC path.
 */
class WinUncSourcePanel extends NetShareSourcePanel
{
	/** The network share type handled by this panel. */
	static final NetShareConstants$Type type2 = NetShareConstants$Type.WinUNC;

	/**
	 * The constructor changes fields of the shared owner panel, so creating this handler sets the
	 * path pattern and user name pattern for every handler on that owner.
	 */
	protected WinUncSourcePanel( NetSharePanel panelOwner, int index, Locale locale )
	{
		// The super constructor runs before panelOwner is read below, so panelOwner must not be
		// null.
		super(type2, panelOwner, index, locale);
		// Path input is restricted to the UNC path pattern of the protocol.
		panelOwner.remotePathField.setPattern(NetShareConstants$Protocol.WinUNC.getPathPattern());
		// Allow the username to reflect a domain.
		panelOwner.localPathListener.setUserName(NetShareConstants$Protocol.WinUNC.getCredUserPattern());
	}

	/**
	 * Indicate that the active panel of the holder of this network panel
	 * has a panel which data relate to the network share panel.
	 * @return always true.
	 */
	@Override
	protected boolean hasValue()
	{
		// The UNC panel always offers a path field, so it always counts as holding a value.
		return true;
	}

	/**
	 * Get the main panel of the Windows UNC path panel.
	 * @return See above.
	 */
	@Override
	protected JPanel getPanel() { return panelOwner.remoteSectionPanel; }

	/**
	 * Get the main panel header text of the Windows UNC path panel.
	 * @return See above.
	 */
	@Override
	protected String getTitle() { return panelOwner.remotePathLabel.getText(); }

	/**
	 * Enable the components of the panel.
	 * @param enable true to enable; false otherwise.
	 */
	@Override
	protected void setEnabledState( boolean enable )
	{
		// The path field and the credential fields are switched together, so a disabled panel
		// cannot be edited partially.
		panelOwner.remotePathField.setEnabled( enable );
		setUserFieldEnabled( enable );
	}

	/**
	 * Enable the components specific to the user name of the panel.
	 * @param enable true to enable; false otherwise.
	 */
	@Override
	protected void setUserFieldEnabled( boolean enable )
	{
		// Only the credential fields are toggled here, which leaves the path field in its current
		// state.
		panelOwner.localPathListener.setEnabled( enable );
	}

	/**
	 * Repopulate the locale-dependent texts of the components of the panel
	 * based on the current UI language settings.
	 */
	@Override
	protected void refreshTexts()
	{
		// Labels are reset from the resource bundles so a language change is shown without
		// rebuilding the panel.
		panelOwner.remotePathLabel.setText( ObxResources.resources.getMessage("PATH") );
		panelOwner.localPathListener.updateLabels();
	}

	/**
	 * Apply a source resource on the Windows UNC path panel.
	 * @param protocol the network share protocol.
	 * @param path the path to show on the panel.
	 * @param resource the source resource to apply.
	 * @param credentials the credentials for the UNC resource if there may be any; null otherwise.
	 * @return true for UNC network share paths.
	 */
	@Override
	protected boolean applyResource( NetShareConstants$Protocol protocol, String path, NetworkResource resource, Credentials credentials )
	{
		// Resources of any other protocol are refused, and the caller can then try another
		// handler.
		if ( protocol == getProtocol() )
		{
			panelOwner.remotePathField.setValue(path);
			// Null credentials untick the access box and empty the user and password fields, so
			// values from an earlier resource do not linger.
			panelOwner.localPathListener.setCredentials(credentials);
			return true;
		}
		else return false;
	}

	/**
	 * Get the network share protocol used by the panel.
	 * @return the UNC protocol.
	 */
	@Override
	protected NetShareConstants$Protocol getProtocol()
	{
		// This value must agree with type2, because selectBackupSet compares a resource's protocol
		// with it.
		return NetShareConstants$Protocol.WinUNC;
	}

	/**
	 * Get the current path from the path text fields. For UNC path, only the remote path is used.
	 * @return the path currently displayed on the Windows UNC path panel.
	 */
	@Override
	protected String getPathText()
	{
		// Only the remote path field is read, since a UNC path carries both host and share.
		return panelOwner.remotePathField.getValue();
	}

	/**
	 * Get the credentials for the UNC path based on the current settings on the panel.
	 * @return See above.
	 * @throws Exception on errors of filling the user fields.
	 */
	@Override
	protected NetShareCredentials getCredentials() throws Exception
	{
		// An unticked access box gives NoCredentials, and a ticked one with a blank field throws.
		return panelOwner.localPathListener.getCredentials();
	}

	/**
	 * Return null because the UNC network share is already independent of any sub path.
	 * @return null.
	 */
	@Override
	protected String getSubPath()
	{
		// A null sub path is passed to requireResource as the domain argument.
		return null;
	}

	/**
	 * Set a limit of the path text field of the Windows UNC panel.
	 * @param length the maximum length.
	 */
	@Override
	protected void setMaxLength( int length )
	{
		// The limit applies to the remote path field only.
		panelOwner.remotePathField.setMaxLength( length );
	}

	/**
	 * Register the path text field of the Windows UNC panel so that when its text changes, the specified listener is called.
	 * @param l the listener to register.
	 */
	@Override
	protected void addPathListener( DocumentListener l )
	{
		// Only path edits trigger the listener; credential edits are registered through
		// addListeners.
		panelOwner.remotePathField.addDocumentListener( l );
	}

	/**
	 * Register the user credentials of the Windows UNC panel so that when these fields changes, the specified listener is called.
	 * @param l the item listener to register.
	 * @param d the document listener to register.
	 */
	@Override
	protected void addListeners( ItemListener l, DocumentListener d )
	{
		// Either listener may be null, and a null one is simply not registered.
		panelOwner.localPathListener.addListeners( l, d );
	}
}
