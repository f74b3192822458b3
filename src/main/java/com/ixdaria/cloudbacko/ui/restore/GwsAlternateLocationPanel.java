package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.backupsets.GwsDestinationItemPanel;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Destination picker for restoring to another Google Workspace organisation. readOnly decides
 * whether access is validated through the parent or a client is built directly.
 */
public class GwsAlternateLocationPanel extends GwsDestinationItemPanel
{
	private AbstractDestination lastDestination = null;
	boolean readOnly = false;
	final GwsRestoreLocationPanel owner;

	public GwsAlternateLocationPanel(GwsRestoreLocationPanel owner, MainController controller, Color accentColor,
			FilterCallback filterCallback, BackupSet backupSet, String destId, boolean readOnly)
	{
		super(controller, accentColor, filterCallback, backupSet, destId, true, null);

		this.owner = owner;
		setReadOnly(readOnly);
		this.initPanel2();
	}

	private void initPanel2()
	{
		try
		{
			loadDestination();
			updateVisibility();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void loadDestination()
	{
		AbstractDestination destination = getCloudFileDestination(); // findSavedDestination -> the base's getCloudFileDestination (set's own source)
		
		this.destination = destination != null ? destination : createDestination(null); // currentDestination -> base destination
		
		loadDestination(this.destination); // updateSource -> the base hook loadDestination(AbstractDestination)
		resetAccessInfo(); // refreshFields -> resetAccessInfo (as the Exchange restore panels)
		// A clone is kept so that setupView can roll back any edits to this saved destination.
		lastDestination = this.destination.clone();
		
		// The access check is marked done after loading. isAccessCheckPending afterwards reports
		// readOnly.
		accessCheckPending = false;
	}
	
	@Override
	protected void updateVisibility() // showPanel -> the base's visibility hook updateVisibility
	{
		super.updateVisibility();

		jExtraOptionsPanel.setVisible(false); // extraOptionsPanel -> the base's extra options panel
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	@Override
	protected CloudSettings validateAccessInfo(IAccessInfo accessInfo)
	{
		if (!(accessInfo instanceof CloudSettings))
		{
			throw new IllegalArgumentException("[JGwsInputPanel.testConnect] accessInfo must be an instance of IAccessInfo.GWS");
		}
		
		if (readOnly)
		{
			return super.validateAccessInfo((CloudSettings) accessInfo);
		}
		createCloudClient((CloudSettings) accessInfo);
		
		return (CloudSettings) accessInfo;
	}
	
	@Override
	protected boolean isAccessCheckPending()
	{
		return readOnly;
	}

	protected GoogleWorkspaceSource initPanel()
	{
		return (GoogleWorkspaceSource) destination;
	}
	
	protected void setupView()
	{
		// Unsaved edits are discarded by restoring the clone taken at load time.
		if (!destination.equals(lastDestination))
		{
			destination = lastDestination.clone();
		}
		loadDestination(destination);
		resetAccessInfo();
	}
	
	protected OptionItem[] getAlternateDestinations()
	{
		OptionItem[] destinations = null;
		
		try
		{
			if(backupManager != null)
			{
				// Lists the users under "Google Workspace/Users" as path and display-name options.
				// The cursor is closed when it supports closing.
				Iterator<? extends FileEntry> itr = backupManager.listObjects("Google Workspace/Users", null, null, true); // listFiles -> listObjects (path, checkpoint, id token, filtered)
				
				try
				{
					ArrayList<OptionItem> list = new ArrayList<OptionItem>();
					itr.forEachRemaining((entry) -> {list.add(new OptionItem(((FileEntry)entry).getPath(), ((FileEntry)entry).getDisplayName()));});
					int cnt = list.size();
					if(cnt > 0)
					{
						destinations = list.toArray(new OptionItem[cnt]);
					}
				}
				finally
				{
					if(itr instanceof AutoCloseableResource)
					{
						((AutoCloseableResource)itr).close();
					}
				}
			}
		}
		catch(Throwable t) {}
		
		// Callers always get at least one entry; with no users it is the "NO_ALTERNATE_DEST_FOUND"
		// placeholder.
		if(destinations == null)
		{
			destinations = new OptionItem[1];
			destinations[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND", MessageBundle.resources.getMessage("NO_USER_FOUND"));
		}
		
		return destinations;
	}
	
	protected GoogleWorkspaceBackupMgr getWorkspaceSource()
	{
		return backupManager;
	}
	
	@Override
	protected void loadDestination(AbstractDestination source) // updateSource -> loadDestination
	{
		GoogleWorkspaceSource gwsSource = source != null ? (GoogleWorkspaceSource)source : null;
		
		super.loadDestination(source); // applyDestination -> the base's loadDestination
	}
	
	@Override
	protected boolean usesServiceAccount()
	{
		// The service-account setting is taken from the saved destination, not from the one being
		// edited.
		if(lastDestination instanceof GoogleWorkspaceSource)
		{
			return ((GoogleWorkspaceSource)lastDestination).isServiceAccount();
		}
		else
		{
			return super.usesServiceAccount();
		}

	}

	@Override
	protected void disablePanel() // onConfirm -> disablePanel (the base's operation-start hook, as AUClosure)
	{
		owner.disablePanel();
	}

	@Override
	protected void enablePanel() // onCancel -> enablePanel
	{
		owner.enablePanel();
	}
	
	
	@Override
	protected IAccessInfo prepareAccessInfo(IAccessInfo accessInfo)
	{
		return this.validateAccessInfo(accessInfo);
	}

	/**
	 * Whether this panel holds an alternate location the restore can use (GwsRestoreLocationPanel
	 * builds its GwsRestoreTarget only then): a Google Workspace destination (what initPanel hands
	 * the target) and a connected Workspace backup manager (getWorkspaceSource; set once the
	 * access info was checked, createCloudClient), the two things the target reads.
	 */
	public boolean validateSettings()
	{
		return destination instanceof GoogleWorkspaceSource && backupManager != null;
	}
}
