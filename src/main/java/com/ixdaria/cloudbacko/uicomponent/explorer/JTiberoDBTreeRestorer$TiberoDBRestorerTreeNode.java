/*
 * A restore tree node for database tablespaces. When the restore option targets the original or an
 * alternate location, children are built from the in-memory tablespace collection, and the backup
 * directory listing is never read. In that mode, labels and icons come from the restore set and
 * the database file, and select records each choice in the TiberoRestoreState. Otherwise every
 * override defers to RestoreTreeNode. Child nodes made through createChildNode share this node's
 * restoreOption and tablespace collection.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupSession;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // ListingFilter (in no file) -> CloudFileFilterHolder: the filter holder of the overridden RestoreFileTreeNode.loadDirectory

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode extends RestoreTreeNode
{

	protected RestoreOption restoreOption;
	protected Collection<TiberoTablespace> tablespaces;
	protected TiberoTablespace tablespace = null;

	/**
	 * The superclass constructor already calls resolveIcon and resolveDisplayPath, but
	 * restoreOption is still null at that point, so isTiberoRestore is false and the base results
	 * are used. Both are therefore computed again once the fields are set. aRestoreOption is the
	 * parent's full path, and aTablespaces is the RestoreOption.
	 */
	private JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode(RestoreFile aRestoreFile, CloudRestoreSet path, String aRestoreOption,
			RestoreOption aTablespaces, Collection<TiberoTablespace> tablespaces)
	{
		super(aRestoreFile, path, aRestoreOption);
		this.restoreOption = aTablespaces;
		this.tablespaces = tablespaces;
		icon = resolveIcon(aRestoreFile, aRestoreOption);
		displayName = resolveDisplayPath(aRestoreFile, aRestoreOption);

		if(aRestoreFile instanceof JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile)
		{
			this.tablespace = ((JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile) aRestoreFile).tblspace;
		}
	}

	/**
	 * Used by JTiberoDBTreeRestorer.createNode. The boolean flags go positionally to
	 * RestoreTreeNode as expandable, selectable, lazy and visible.
	 */
	JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode(RestoreFile aRestoreFile, CloudRestoreSet path, RestoreOption aRestoreOption,
			javax.swing.Icon aIcon, String aObject, boolean aTablespaces, boolean root,
			boolean aCollection, boolean aRestoreProfile, Collection<TiberoTablespace> tablespaces)
	{
		super(aRestoreFile, path, aIcon, aObject, aTablespaces, root, aCollection, aRestoreProfile);
		this.restoreOption = aRestoreOption;
		this.tablespaces = tablespaces;
		if(aRestoreFile instanceof JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile)
		{
			this.tablespace = ((JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile) aRestoreFile).tblspace;
		}
	}

	private boolean isTiberoRestore()
	{
		// True only for an original or alternate location. Every override below branches on this.
		return restoreOption != null && (restoreOption.isOriginalLocation() || restoreOption.isAlternateLocation());
	}

	/**
	 * For a Tibero restore, the display path is resolved through the restore set.
	 * @param aRestoreFile RestoreFile object.
	 * @param aRestoreProfile String of file path.
	 * @return Its display path.
	 */
	@Override
	protected String resolveDisplayPath(RestoreFile aRestoreFile, String aRestoreProfile)
	{
		// A node without a file gets an empty label. In tablespace mode, a null restore set
		// throws.
		if (aRestoreFile == null) return "";

		if (isTiberoRestore())
		{
			if (profile == null) throw new RuntimeException("RestoreSet cannot be null.");
			return profile.getNodeDisplay().getDisplayLabel(aRestoreFile, aRestoreProfile);
		}
		else
		{
			return super.resolveDisplayPath(aRestoreFile, aRestoreProfile);
		}
	}

	/**
	 * For a Tibero restore,
	 * if File object is RestoreDatabaseFile,
	 * to return its special icon.
	 * @param aRestoreFile RestoreFile object.
	 * @param aFilePath String of file path.
	 * @return Its Icon.
	 */
	@Override
	protected javax.swing.Icon resolveIcon(RestoreFile aRestoreFile, String aFilePath)
	{
		// The tablespace icon is used only in tablespace mode and only for a RestoreDatabaseFile.
		// All other cases use the base icon.
		if (isTiberoRestore() && aRestoreFile instanceof JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile)
		{
			return ((JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile) aRestoreFile).getIcon();
		}
		else
		{
			return super.resolveIcon(aRestoreFile, aFilePath);
		}
	}


	@Override
	protected RestoreTreeNode createChildNode(RestoreFile aRestoreFile)
	{
		// The parent path passed to the child is this node's full path, or "" when the user object
		// is not a RestoreFile, as at the tree's root.
		String tPath = "";
		if(userObject instanceof RestoreFile)
		{
			tPath = ((RestoreFile) userObject).getFullPath();
		}

		return new JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode(aRestoreFile, profile, tPath, restoreOption, tablespaces);
	}

	@Override
	public void select() throws Exception
	{
		super.select();

		// After the base selection, this node's tablespace and its new selection state are
		// recorded in the location config. Any config other than TiberoRestoreState throws.
		if (isTiberoRestore())
		{
			RestoreLocation baseCmd = this.restoreOption.getLocationConfig();
			if (baseCmd instanceof TiberoRestoreState) {
				((TiberoRestoreState) baseCmd).setTablespaceChosen(tablespace, this.isSelected());
			} else {
				throw new RuntimeException("[TiberoDBRestorerTreeNode.doUserSelect] RestoreLocation.Tibero is required for Tibero.");
			}
		}
	}

	@Override
	public List<RestoreFile> listChildren(RestoreFile aRestoreFile)
	{
		if (!isTiberoRestore())
		{
			return super.listChildren(aRestoreFile);
		}

		// Without tablespaces, the result is null rather than an empty list.
		if (this.tablespaces == null || this.tablespaces.size() == 0)
		{
			return null;
		}

		List<RestoreFile> list = new LinkedList<RestoreFile>();

		String file = getFilePath();
		if (file != null)
		{
			TiberoTablespace child = null;
			// The child path is built by resolvePath from this node's path plus the separator that
			// TiberoBackupSession picks for it. The match on parent id ignores case.
			// this.tablespace must be set, which means the node wraps a RestoreDatabaseFile.
			String path = file + TiberoBackupSession.getPathSeparator(file);

			Iterator<TiberoTablespace> _iterator = this.tablespaces.iterator();
			while(_iterator.hasNext())
			{
				child = _iterator.next();
				if (this.tablespace.getId().equalsIgnoreCase(child.getParentId()))
				{
					list.add(new JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile(child, child.resolvePath(path), child.getName()));
				}
			}
		}

		// An empty result is returned as null.
		return list.size() > 0 ? list : null;
	}

	@Override
	protected int loadDirectory(CloudRestoreSet aRestoreProfile, List<RestoreFile> aRestoreFile, String bfsPath, String aPath,
			int aStartSet, int aRetryTime, CloudFileFilterHolder aTablespaces, String aRestoreOption)
	{
		// In tablespace mode, 0 is returned and nothing is read, so children come only from
		// listChildren.
		if(isTiberoRestore())
		{
			return 0;
		}
		else
		{
			return super.loadDirectory(aRestoreProfile, aRestoreFile, bfsPath, aPath, aStartSet, aRetryTime, aTablespaces, aRestoreOption);
		}
	}

	@Override
	protected String getFilePath()
	{
		// A database file gives the full path set when it was built, which is what listChildren
		// uses as the parent path.
		if (this.userObject instanceof JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile)
		{
			return ((JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RestoreDatabaseFile)this.userObject).getFullPath();
		}
		else
		{
			return super.getFilePath();
		}
	}
}
