package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.ani.util.FilePathWrapper; // FilePath -> built FilePathWrapper (the filterable made from a path for BackupSet.isSelected)
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareOptions;

import java.awt.Color;

public abstract class AbstractNetworkAddressDialog extends TitledScrollPanel implements HelpProvider
{
	private final NetSharePanel netSharePanel;
	private final BackupSet backupSet;

	/**
	 * Create a dialog to add network address(es).
	 * @param owner the owner of this dialog.
	 * @param bColor the section color of this dialog.
	 * @param bset the backup set to handle.
	 */
	public AbstractNetworkAddressDialog( MainController owner, Color bColor, BackupSet bset )
	{
		super(owner);

		jDeleteItemTextLink.setVisible(false);
		jOKButton.setVisible(true);
		jCancelButton.setVisible(true);
		jHelpButton.setVisible(true);

		// The share panel is created here rather than shared, so its state belongs to this dialog
		// alone.
		netSharePanel = new NetSharePanel();
		backupSet = bset;
		setSectionColor(bColor);
		setTitle(ObxResources.resources.getMessage("NETWORK_ADDRESS_TITLE"));
		setContent( netSharePanel );
		netSharePanel.loadTypes(
			bset != null ? bset.getType() : "",
			NetShareConstants$BSetSettings.BackupSource,
			false
		);
	}

	public void setSourcePath( String path )
	{
		// When a handler accepts the path, the panel is locked to stop an existing resource from
		// being edited.
		if ( netSharePanel.selectBackupSet(backupSet, path) )
		{
			netSharePanel.setEnabled(false);
			netSharePanel.setTopSpacing(true);
		}
		else netSharePanel.setEnabled(true);
	}

	/**
	 * Add the source resource that points to the remote path.
	 * @throws Exception on verification errors of the settings and storage connection.
	 */
	@Override
	protected void initComponents() throws Exception
	{
		// The changes go to a clone and are written back only after the mount succeeds, so a
		// failed mount leaves the backup set untouched.
		NetworkSourceSettings settings = backupSet.getNetworkSourceSettings().clone();
		String path = netSharePanel.getPathText();
		NetShareTarget request = netSharePanel.mount(
			MessageBundle.messages.getMessage("PATH_DOES_NOT_EXIST_MSG", path),
			new NetShareMountControl( new NetShareOptions(), AppSettings.getCurrentProject().getValidateMode() ) // getMountTimeout -> the client project's mount validate mode (UserScheduler mounts with projectInfo.getValidateMode())
		);
		// A null request leaves both the settings and the selection unchanged.
		if ( request == null )
			return;
		// Add the source resource.
		NetworkResource resource = settings.updateNetworkResource( request );
		// Select the path unless it is already selected or partially selected.
		if ( !backupSet.isSelected( new FilePathWrapper(path) ) )
		if ( !backupSet.isPartial( path ) )
			backupSet.addSelectedSource( path );
		backupSet.setNetworkSourceSettings(settings); // Always apply the network share settings changed.
		// Runs after the settings are saved, so overrides see the updated backup set.
		onResourceAdded( resource ); // Call the event. This is supposed to be overridden by the UI.
	}

	/**
	 * Notify that a network resource is added.
	 * @param resource the network resource added.
	 */
	protected void onResourceAdded( NetworkResource resource )
	{
	}

	@Override
	protected void onHelpClick()
	{
		// Help is skipped when no main controller exists.
		if ( mainController == null ) return;
		mainController.showHelp( getHelpPage(), getHexSectionColor() );
	}

	@Override public String getHelpPage() { return "BS_Source_Add_Network_Address.html"; }

	/**
	 * Indicate whether the NetShare features is enabled.
	 */
	public static boolean isNetShareAvailable( BackupSet bset )
	{
		NetShareUtil manager = NetShareUtil.getInstance();
		// A null backup set is checked as the empty type name.
		return manager != null && manager.isSupported(
			bset != null ? bset.getType() : "", NetShareConstants$BSetSettings.BackupSource
		);
	}
}
