package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.util.netshare.NetShareMountException;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareInvalidPathException;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;

import java.util.Locale;

/**
 * Class to perform common functions for backup source panels with mountable network share.
 */
public abstract class NetShareSourcePanel extends NetShareTypeHandler
{
	/**
	 * Shallow copy the designated constructor of the super class.
	 * @param type the network share type that this network share panel will handle.
	 * @param panelOwner the owner panel.
	 * @param index the index location of this network share panel.
	 * @param locale the language setting.
	 */
	protected NetShareSourcePanel( NetShareConstants$Type type, NetSharePanel panelOwner, int index, Locale locale ) { super( type, panelOwner, index, locale ); }

	/**
	 * Find the source resource that points to the path, perhaps.
	 * @param bset the backup set.
	 * @param path the path to find a related source resource for.
	 * @param forFullPath true to allow a full path to be used, in the event where a source resource could not be matched with the path.
	 * @return true if the path is handled by this network share panel; false otherwise.
	 */
	@Override
	protected boolean selectBackupSet( BackupSet bset, String path, boolean forFullPath )
	{
		// A null backup set or one without network settings falls through to the forFullPath
		// branch with no resource and no credentials.
		NetworkSourceSettings settings = bset != null ? bset.getNetworkSourceSettings() : null;
		// The resource is looked up by path, so only a path that some stored resource relates to
		// picks up its protocol and credentials.
		NetworkResource resource = settings != null ? settings.findRelatedNetworkResource(path) : null;
		// With no matching resource the path is still applied when forFullPath is set, using this
		// panel's own protocol so that applyResource accepts it.
		if ( resource != null || forFullPath )
		{
			// Credentials are fetched only when both settings and a resource exist; otherwise null
			// is passed and the panel clears its credential fields.
			return applyResource(
				resource != null ? NetShareConstants$Protocol.getInstanceByValue(resource.getProtocol()) : getProtocol(),
				path, resource,
				settings != null && resource != null ? settings.getCredentials( resource ) : null
			);
		}
		else return false;
	}

	/**
	 * Apply a source resource on the network share panel.
	 * @param protocol the protocol to apply.
	 * @param path the path related to the applied network share to show on the panel.
	 * @param resource the source resource to be applied; could be null.
	 * @param credentials a pre-configured credentials for the resource; could be null.
	 * @return true if the resource is allowed to be applied to this panel; false otherwise.
	 */
	protected abstract boolean applyResource( NetShareConstants$Protocol protocol, String path, NetworkResource resource, Credentials credentials );

	/**
	 * Perform a mount using the UI panel's settings.
	 * @param msg2 the message to provide if the mount attempt fails.
	 * @param control (optional) mount control ({@link NetShareMountControl} object); provide null to skip the verification of the connection.
	 * @return the created mount request.
	 * @throws Exception on mount errors.
	 */
	@Override
	protected NetShareTarget mount( String msg2, NetShareMountControl control ) throws Exception
	{
		// A null manager means network share support is unavailable, and the method ends with
		// NetShareInvalidPlatformException instead of a partial mount.
		NetShareUtil manager = NetShareUtil.getInstance();
		if ( manager != null )
		{
			NetShareConstants$Protocol protocol = getProtocol();
			String path = getPathText();
			// Reading credentials first lets a blank user name or password raise its own message
			// before any mount is attempted; that exception is not wrapped in msg2.
			NetShareCredentials credentials = getCredentials();
			String domain = getSubPath();
			try
			{
				NetShareTarget request = manager.requireResource( protocol, path, credentials, domain );
				// A null control skips connection verification and returns the request unchecked.
				if ( control != null )
					manager.verifyEntry( request, control, "JNetShareConfigPanel.getNetShareConfig" ); // verifyMount -> built NetShareUtil.verifyEntry (mount, check the root, unmount)
				return request;
			}
			catch ( NetShareMountException cade ) // credentials access denied
				{ throw new Exception( MessageBundle.messages.getMessage("CREDENTIAL_ACCESS_DENIED") ); }
			catch ( NetShareInvalidPathException mpe )
			{
				// The type is derived from the protocol so the error names the share type in the
				// current locale.
				NetShareConstants$Type type = NetShareConstants$Type.getInstanceByProtocol(protocol);
				// The message key is used as it stands to report the path together with the share
				// type name.
				throw new Exception(
					ObxResources.resources.getMessage( "SPACE3UP_DATE_FORMAT_INCORRECT", path, type.getDisplayName(locale) )
				);
			}
			catch ( Throwable t ) // general errors
				{ throw new Exception( msg2, t ); }
		}
		else throw new NetShareInvalidPlatformException();
	}

	/**
	 * Get the network share protocol used by the panel.
	 * @return the chosen network share protocol.
	 */
	protected abstract NetShareConstants$Protocol getProtocol();

	/**
	 * Get the current path from the network share panel.
	 * @return the path currently shown on the panel.
	 */
	@Override
	protected abstract String getPathText();

	/**
	 * Get credentials for the network share.
	 * @return the credentials.
	 * @throws Exception on user input errors.
	 */
	protected abstract NetShareCredentials getCredentials() throws Exception;

	/**
	 * Get the sub path to append to the path text, for use during mount.
	 * @return See above.
	 */
	protected abstract String getSubPath();
}
