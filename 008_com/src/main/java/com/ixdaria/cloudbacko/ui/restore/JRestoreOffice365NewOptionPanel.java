/*
 * Shows one step of a restore wizard in which the user picks a single Office 365 user, group, site
 * collection or public folder to restore. refresh() browses the restore set once for each source
 * type, turns the matching explorer-tree children into sorted ResultEntry lists, and fills one
 * scroll pane per category. Radio shortcuts switch which pane is shown. The search field filters
 * the current category, and users can also be grouped by the user groups found in their backup
 * files. Picking an entry records it in the RestoreOption and calls proceed on the wizard.
 * setRestoreOption must be called before refresh, because every load reads that option.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.ui.FileUtil2;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365ItemsSelectionPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption.SelectedOption;
import com.ixdaria.cloudbacko.uicomponent.JOffice365IconTextItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreTreeNode;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.profile.ItemSelectionFilter;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JRestoreOffice365NewOptionPanel extends JPanel implements RestorePanel
{
	/**
	 * The five icons are loaded once per class from classpath resources and are shared by list
	 * entries, group headers and the single-category label of every panel instance.
	 */
	private static final ImageIcon		USER_ICON			= new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_User_24.png"));
	private static final ImageIcon		USER_GROUP_ICON		= new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_UserGroup_24.png"));
	private static final ImageIcon		GROUP_ICON			= new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_Group_24.png"));
	private static final ImageIcon		FOLDER_ICON			= new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_PublicFolder_24.png"));
	private static final ImageIcon		SITE_ICON			= new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_Site_24.png"));

	/**
	 * Receives the chosen option through proceed and supplies the main controller that every error
	 * message is shown against.
	 */
	private final JRestoreWizardPanel	wizardPanel;
	private Office365BackupMgr				office365Backup;
	/**
	 * Stays null until setRestoreOption is called; loading, tree building and selection all read
	 * and write it.
	 */
	private RestoreOption				restoreOption		= null;

	/**
	 * Filled by loadDestinationInfo; while the name is still empty, getServerName falls back to
	 * the localized server label.
	 */
	private String						destinationType		= null;
	private String						destinationName		= "";

	/**
	 * Zero rows means rows grow as needed, with two columns, a 20 px horizontal gap and no
	 * vertical gap; setupLayouts puts this one instance on several result panels.
	 */
	GridLayout							resultGridLayout	= new GridLayout(0, 2, 20, 0);

	/**
	 * Full, sorted user list; addUserGroup also matches group members against it, and the USER and
	 * USER_GROUP searches filter it.
	 */
	private final List<ResultEntry>		userItems			= new ArrayList<>();

	/**
	 * One section per distinct group id found in the users' backup files, sorted by
	 * userGroupComparator after loading.
	 */
	final List<GroupSection>			userGroupSections	= new ArrayList<>();

	private final List<ResultEntry>		groupItems			= new ArrayList<>();
	private final List<ResultEntry>		siteItems			= new ArrayList<>();
	private final List<ResultEntry>		folderItems			= new ArrayList<>();

	/**
	 * Rebuilt on every search as views over the full lists, which stay intact, so clearing the
	 * search brings every entry back.
	 */
	private final List<ResultEntry>		filteredUsers		= new ArrayList<>();
	private final List<ResultEntry>		filteredGroups		= new ArrayList<>();
	private final List<ResultEntry>		filteredSites		= new ArrayList<>();
	private final List<ResultEntry>		filteredFolders		= new ArrayList<>();

	/**
	 * The category currently on screen; filterResults uses it to choose which list to filter and
	 * which remembered search text to update.
	 */
	private SelectionType				selectionType		= SelectionType.USER;

	/**
	 * ALL until a selection sets it through setSourceTypeFor; applyRestoreOption copies it into
	 * the restore set before proceeding.
	 */
	private RestoreSet$SourceType					sourceType			= RestoreSet$SourceType.ALL;

	/**
	 * One remembered search text per category, so switching tabs puts back what was last typed for
	 * that tab.
	 */
	private String						userSearchText		= "";
	private String						userGroupSearchText	= "";
	private String						groupSearchText		= "";
	private String						siteSearchText		= "";
	private String						folderSearchText	= "";

	/**
	 * Guards against proceeding twice: the first proceed clears it, and only enableRestore or a
	 * failed proceed sets it again.
	 */
	private boolean						restoreEnabled		= true;

	/**
	 * The listener is attached to the result display panel by registerListeners; the comparators
	 * sort the lists once loading finishes.
	 */
	private final ComponentListener		componentListener	= new JRestoreOffice365NewOptionPanelClosure(this);
	private final Comparator<ResultEntry>	itemComparator		= new JRestoreOffice365NewOptionPanelClosure11(this);
	private final Comparator<GroupSection>	userGroupComparator	= new JRestoreOffice365NewOptionPanelClosure12(this);

	/**
	 * Hides the search filter when the current selection holds a single item
	 */
	final void updateFilterVisibility()
	{
		// Sizes come from the full lists rather than the filtered ones, so a search can never hide
		// the field; USER_GROUP matches no branch and always keeps the filter visible.
		if (SelectionType.USER == selectionType && userItems.size() == 1)
		{
			jFilterSelectionPanel.setVisible(false);
		}
		else if (SelectionType.GROUP == selectionType && groupItems.size() == 1)
		{
			jFilterSelectionPanel.setVisible(false);
		}
		else if (SelectionType.SITE == selectionType && siteItems.size() == 1)
		{
			jFilterSelectionPanel.setVisible(false);
		}
		else if (SelectionType.FOLDER == selectionType && folderItems.size() == 1)
		{
			jFilterSelectionPanel.setVisible(false);
		}
		else
		{
			jFilterSelectionPanel.setVisible(true);
		}
	}

	/**
	 * Returns true only after handing the sole entry to applySelection, when exactly one entry
	 * exists across the four lists; user-group sections are not counted. For example, one user and
	 * nothing else selects that user, while one user plus one site returns false and leaves the
	 * choice to the user.
	 */
	public boolean selectSingleItem()
	{
		// skip the selection if there is only one user, group, site or folder and nothing else
		if(userItems.size() == 1 && groupItems.isEmpty() && siteItems.isEmpty() && folderItems.isEmpty())
		{
			applySelection(RestoreOption.SelectedOption.Users, userItems.get(0).item.getListItem());
			return true;
		}
		else if(userItems.isEmpty() && groupItems.size() == 1 && siteItems.isEmpty() && folderItems.isEmpty())
		{
			applySelection(RestoreOption.SelectedOption.Groups, groupItems.get(0).item.getListItem());
			return true;
		}
		else if(userItems.isEmpty() && groupItems.isEmpty() && siteItems.size() == 1 && folderItems.isEmpty())
		{
			applySelection(RestoreOption.SelectedOption.Sites, siteItems.get(0).item.getListItem());
			return true;
		}
		else if(userItems.isEmpty() && groupItems.isEmpty() && siteItems.isEmpty() && folderItems.size() == 1)
		{
			applySelection(RestoreOption.SelectedOption.Folders, folderItems.get(0).item.getListItem());
			return true;
		}
		return false;
	}

	/**
	 * Each shortcut is shown exactly when its list has at least one entry. This runs on every
	 * refresh, so it also decides the group and site shortcuts that setupShortcuts hid.
	 */
	private void updateShortcutVisibility() {
		userShortcut.setVisible(!userItems.isEmpty());
		groupShortcut.setVisible(!groupItems.isEmpty());
		siteShortcut.setVisible(!siteItems.isEmpty());
		folderShortcut.setVisible(!folderItems.isEmpty());
	}

	/**
	 * Selects the first visible shortcut in the order users, groups, sites, folders; when none is
	 * visible, nothing is selected and the display stays as it was.
	 */
	private void selectVisibleShortcut() {
		if (userShortcut.isVisible()) {
			userShortcut.setSelected(true);
		} else if (groupShortcut.isVisible()) {
			groupShortcut.setSelected(true);
		} else if (siteShortcut.isVisible()) {
			siteShortcut.setSelected(true);
		} else if (folderShortcut.isVisible()) {
			folderShortcut.setSelected(true);
		}
	}

	private void updateSelectionLabel()
	{
		// Counts the visible shortcuts; when exactly one is left there is nothing to choose, so
		// the row of radio shortcuts is replaced by a plain icon-and-text label. With zero or
		// several visible shortcuts, the row is left untouched.
		int count = 0;
		if (userShortcut.isVisible()) count++;
		if (groupShortcut.isVisible()) count++;
		if (siteShortcut.isVisible()) count++;
		if (folderShortcut.isVisible()) count++;

		if (count == 1)
		{

			jSelectionPanel.removeAll();

			JIxdariaTextLabel label = new JIxdariaTextLabel();
			label.setIconTextGap(15);
			label.setOpaque(false);

			if (userShortcut.isVisible())
			{
				label.setText(CoreMessages.Messages.getMessage("MS365_SHORTCUT_USERS"));
				label.setIcon(USER_ICON);
			}
			else if (groupShortcut.isVisible())
			{
				label.setText(CoreMessages.Messages.getMessage("MS365_SHORTCUT_GROUPS"));
				label.setIcon(GROUP_ICON);
			}
			else if (siteShortcut.isVisible())
			{
				label.setText(CoreMessages.Messages.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES"));
				label.setIcon(SITE_ICON);
			}
			else
			{
				label.setText(CoreMessages.Messages.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS"));
				label.setIcon(FOLDER_ICON);
			}

			jSelectionPanel.add(label);
		}
	}

	/**
	 * Any option other than Users, Folders or Groups, including null, selects the site shortcut;
	 * filter visibility is then recomputed for the new tab.
	 */
	protected void selectOption(SelectedOption option)
	{
		if (option == SelectedOption.Users)
		{
			userShortcut.setSelected(true);
		}
		else if (option == SelectedOption.Folders)
		{
			folderShortcut.setSelected(true);
		}
		else if (option == SelectedOption.Groups)
		{
			groupShortcut.setSelected(true);
		}
		else
		{
			siteShortcut.setSelected(true);
		}
		updateFilterVisibility();
	}

	/**
	 * The flag check makes any repeated selection a no-op until enableRestore is called. The
	 * source type is written into the restore set before proceed, so the next wizard step sees the
	 * right type.
	 */
	private void applyRestoreOption(RestoreOption option)
	{
		try
		{
			if (!restoreEnabled)
			{
				return;
			}
			restoreEnabled = false;
			restoreOption.getRestoreSet().setSourceType(sourceType);
			wizardPanel.proceed(option);
		}
		catch (Exception e)
		{
			// Re-arms the guard on failure so the user can pick again after reading the message.
			enableRestore();
			JMainPanel.showColoredMessage(wizardPanel.getMainController(),
										  BACKUP_SETS_SECTION_COLOR,
										  0,
										  e.getMessage(),
										  false);
		}
	}

	/**
	 * Re-arms applyRestoreOption after a successful proceed; without this call, every later
	 * selection is ignored.
	 */
	protected void enableRestore()
	{
		restoreEnabled = true;
	}

	/**
	 * A null option maps to SITE_COLLECTIONS; any other option supplies its own sourceType field.
	 */
	private void setSourceTypeFor(RestoreOption.SelectedOption option)
	{
		sourceType = option != null ? option.sourceType : RestoreSet$SourceType.SITE_COLLECTIONS;
	}

	public RestoreSet$SourceType getSourceType()
	{
		return sourceType;
	}

	/**
	 * Creates the panel for the given restore wizard
	 */
	public JRestoreOffice365NewOptionPanel(JRestoreWizardPanel aWizardPanel, Office365BackupMgr anOffice365Backup)
	{
		// Only stores the collaborators and builds the widgets; nothing is loaded until
		// setRestoreOption and refresh are called.
		this.wizardPanel = aWizardPanel;
		this.office365Backup = anOffice365Backup;
		init();
	}

	public void setRestoreOption(RestoreOption aRestoreOption)
	{
		// Rejected at once, because every later load and selection dereferences this option.
		if (aRestoreOption == null)
		{
			throw new RuntimeException("[JRestoreOffice365NewOptionPanel] restoreOption cannot be null.");
		}

		this.restoreOption = aRestoreOption;
	}

	private void init()
	{
		try
		{
			// initComponents must run first, since the shortcuts, button groups and result panels
			// that the next two calls use are created there.
			initComponents();

			setupShortcuts();
			registerListeners();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private void loadTrees()
	{
		try
		{
			// Loaded first so that the root nodes built by getUsersTree carry the destination's
			// name and icon.
			loadDestinationInfo();

			CloudRestoreSet restoreSet = getRestoreSet();
			// Browse mode stays on for all three listings; the finally block turns it off even
			// when a load throws.
			restoreSet.getCloudBasic().setBrowseMode(true);
			try
			{
				// Clearing the backup job also means that, while these nodes are built,
				// hasBackupJob depends only on whether an AppContext is current.
				restoreSet.setBackupJob("");
				// The USERS listing serves three categories at once: users, public folders and
				// user groups.
				restoreSet.setSourceType(RestoreSet$SourceType.USERS);

				ExplorerItem tree = getUsersTree(restoreSet);
				// Narrows from the server root to the "Office 365" node; if that node is missing,
				// findNodeByPath returns null and the category is skipped.
				tree = findNodeByPath(tree, "Office 365");
				if (tree != null)
				{
					// The order matters, because loadUserGroups matches group members against
					// userItems, which loadUsers fills.
					loadUsers(tree);
					loadFolders(tree);
					loadUserGroups(tree);
					restoreSet.setBackupJob("");
				}

				restoreSet.setSourceType(RestoreSet$SourceType.SITE_COLLECTIONS);

				// Site collections are listed through an inclusion filter, and loadSites later
				// uses isIncluded to drop children left out by it.
				ItemSelectionFilter filter = new ItemSelectionFilter(true, JBSetOffice365ItemsSelectionPanel.debugEnabled,
																	 restoreSet);
				tree = getUsersTree(restoreSet, filter);
				tree = findNodeByPath(tree, "Office 365");
				if (tree != null)
				{
					loadSites(tree);
				}

				// Groups are listed with no filter, so every child under the groups node becomes
				// an entry.
				restoreSet.setSourceType(RestoreSet$SourceType.GROUPS);
				tree = getUsersTree(restoreSet);
				tree = findNodeByPath(tree, "Office 365");
				if (tree != null)
				{
					loadGroups(tree);
				}
			}
			finally
			{
				restoreSet.getCloudBasic().setBrowseMode(false);
			}
		}
		catch (Exception e)
		{
			// Any failure only shows a message; lists already loaded stay filled and are displayed
			// by refreshResults.
			JMainPanel.showColoredMessage(wizardPanel.getMainController(),
										  BACKUP_SETS_SECTION_COLOR,
										  0,
										  e.getMessage(),
										  false);
		}
	}

	/**
	 * The filtered lists are not cleared here; they are rebuilt by the next search.
	 */
	private void clearLists()
	{
		userItems.clear();
		userGroupSections.clear();
		groupItems.clear();
		siteItems.clear();
		folderItems.clear();
	}

	/**
	 * Depth-first search: loads a node's children, returns the first child whose RestoreFile full
	 * path equals aPath, and otherwise descends into children for which JTreeExplorer.isSubPath
	 * holds or whose path starts with "::". Children that are not ExplorerItems, hold no
	 * RestoreFile or have a null path are skipped, and null is returned when nothing matches.
	 */
	private ExplorerItem findNodeByPath(ExplorerItem item, String aPath)
	{
		if (item == null)
		{
			return null;
		}
		else
		{
			item.loadChildren();
			int iCount = item.getChildCount();
			for (int i = 0; i < iCount; i++)
			{
				TreeNode node = item.getChildAt(i);
				if (!(node instanceof ExplorerItem))
				{
					continue;
				}

				ExplorerItem ti = (ExplorerItem) node;
				Object userObject = ti.getUserObject();
				if (!(userObject instanceof RestoreFile))
				{
					continue;
				}

				RestoreFile rf = (RestoreFile) userObject;
				String sTargetPath = rf.getFullPath();
				if (sTargetPath != null)
				{
					if (sTargetPath.equals(aPath))
					{
						return ti;
					}
					else if (JTreeExplorer.isSubPath(sTargetPath, aPath) || sTargetPath.startsWith("::"))
					{
						ExplorerItem tiChild = findNodeByPath(ti, aPath);
						if (tiChild != null)
						{
							return tiChild;
						}
					}
				}
			}
		}
		return null;
	}

	private ExplorerItem getUsersTree(CloudRestoreSet aRestoreSet)
	{
		return getUsersTree(aRestoreSet, null);
	}

	/**
	 * Builds a root that is enabled, not selectable, not loadable and named after the server,
	 * removes any children, and adds one node per listed file. An empty or null listing leaves the
	 * root without children, so the following findNodeByPath returns null.
	 */
	private ExplorerItem getUsersTree(CloudRestoreSet aRestoreSet, ItemSelectionFilter aFilter)
	{
		ExplorerItem tree = createTreeNode(null, aRestoreSet, getDestinationIcon(), getServerName(), true, false, false,
										   true, aFilter);
		tree.removeAllChildren();

		Collection<RestoreFile> files = listRestoreFiles();

		if (files != null && files.size() > 0)
		{
			for (RestoreFile rf : files)
			{
				addRestoreFileNode(tree, rf, aRestoreSet);
			}
		}

		return tree;
	}

	/**
	 * Every node carries the current restoreOption and the given filter, which ExplorerItem uses
	 * when it loads and displays children.
	 */
	private ExplorerItem createTreeNode(RestoreFile aRestoreFile, CloudRestoreSet aRestoreSet, Icon anIcon, String aName,
										boolean isEnabled, boolean isSelectable, boolean isLoadable, boolean isRoot,
										ItemSelectionFilter aFilter)
	{
		return new ExplorerItem(aRestoreFile, aRestoreSet, anIcon, aName, isEnabled, isSelectable, isLoadable, isRoot,
								restoreOption, aFilter);
	}

	/**
	 * A null parent or file is ignored. The child takes its parent's filter and is selectable only
	 * when hasBackupJob holds; updateState runs before the node is attached.
	 */
	private void addRestoreFileNode(ExplorerItem aParentNode, RestoreFile aChildFile, CloudRestoreSet aRestoreSet)
	{
		if (aParentNode == null || aChildFile == null)
		{
			return;
		}

		RestoreTreeNode node = createTreeNode(aChildFile, aRestoreSet, getFileIcon(aChildFile),
											  aChildFile.getFullPath(), true, hasBackupJob(), true, false,
											  aParentNode.getFilter());
		if (node == null)
		{
			return;
		}

		node.updateState();

		aParentNode.add(node);
	}

	/**
	 * Lists the current restore set's files through ExplorerItem.listFiles; the result becomes the
	 * root's children in getUsersTree.
	 */
	private Collection<RestoreFile> listRestoreFiles()
	{
		String filterPattern = "";
		return ExplorerItem.listFiles(getRestoreSet(), "", "", filterPattern);
	}

	private CloudRestoreSet getRestoreSet()
	{
		return restoreOption.getRestoreSet();
	}

	private String getServerName()
	{
		// An empty destinationName (its initial value, or no destination found) gives the
		// localized BACKUP_SERVER label instead.
		return "".equals(destinationName) ? Messages.instance.getMessage("BACKUP_SERVER") : destinationName;
	}

	private Icon getDestinationIcon()
	{
		return DestinationType.getIcon(destinationType, restoreOption.getDestinationId(), 16);
	}

	/**
	 * True when the restore set names a non-empty backup job; otherwise, including when the set is
	 * null, true only if an AppContext is current.
	 */
	private boolean hasBackupJob()
	{
		CloudRestoreSet restoreSet = getRestoreSet();
		if (restoreSet != null && !"".equals(restoreSet.getBackupJob()))
		{
			return true;
		}

		return AppContext.getCurrent() != null;
	}

	private Icon getFileIcon(RestoreFile aRestoreFile)
	{
		return FileUtil2.getFileIcon(aRestoreFile.getFullPath());
	}

	/**
	 * When the backup set or destination id is null, the name and type keep their previous values,
	 * initially "" and null.
	 */
	private void loadDestinationInfo()
	{
		BackupSet backupSet = restoreOption.getBackupSet();
		String destKey = restoreOption.getDestinationId();
		if (backupSet != null && destKey != null)
		{
			AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destKey);
			destinationName = destination.getName();
			destinationType = destination.getType();
		}
	}

	/**
	 * Uses the main text both as the displayed text and as the entry's value.
	 */
	private ResultEntry createItem(SelectedOption selectedOption, String toolTip, String mainText, ImageIcon icon,
								   ExplorerItem node)
	{
		return createItem(selectedOption, toolTip, mainText, mainText, icon, node);
	}

	private ResultEntry createItem(SelectedOption selectedOption, String toolTip, String mainText, String value,
								   ImageIcon icon, ExplorerItem node)
	{
		// With no tooltip the value is used; otherwise the main text is appended in brackets, so
		// tooltip "Team" with main text "abc" becomes "Team (abc)".
		toolTip = toolTip == null ? value : toolTip + " (" + mainText + ")";
		ListItem item = new ListItem(toolTip, value, node);
		item.setIcon(icon);

		// Pre-selects the entry when the option's selected path starts with this node's full path.
		// Each match overwrites the previous one, so the entry created last wins; member copies
		// made later by addUserGroup can therefore replace a pre-selected user.
		if (!restoreOption.getSelectedPath().isEmpty() && node.getUserObject() instanceof RestoreFile)
		{
			RestoreFile rf = (RestoreFile) node.getUserObject();
			if (restoreOption.getSelectedPath().startsWith(rf.getFullPath()))
			{
				restoreOption.setSelectedOption(selectedOption);
				restoreOption.setSelectedItem(item);
				setSourceTypeFor(selectedOption);

				try
				{
					restoreOption.getRestoreSet().setSourceType(sourceType);
				}
				catch (Exception ex)
				{
					JMainPanel.showColoredMessage(wizardPanel.getMainController(),
												  BACKUP_SETS_SECTION_COLOR,
												  0,
												  ex.getMessage(),
												  false);
				}
			}
		}
		JOffice365IconTextItem comp = new JRestoreOffice365NewOptionPanelClosure2(this, item, selectedOption);

		// Adds 5 px of space above and below every row in the result grids.
		comp.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		return new ResultEntry(JRestoreOffice365NewOptionPanel.this, comp, value, toolTip);

	}

	/**
	 * Records the option and item, derives the source type, then hands over to applyRestoreOption,
	 * which drops the call while restoreEnabled is false.
	 */
	private void applySelection(SelectedOption selectedOption, ListItem item)
	{
		// If we have selected a new option then clear up any old selection
		restoreOption.setSelectedItemPath("");
		restoreOption.setSelectedItemName("");
		restoreOption.setSelectedOption(selectedOption);
		restoreOption.setSelectedItem(item);
		setSourceTypeFor(selectedOption);

		applyRestoreOption(restoreOption);
	}

	private void loadUsers(ExplorerItem aOfficeScanTopNodes)
	{
		userItems.clear();

		ExplorerItem officeScanNode = null;
		// Entries come from the direct children of the users node; each shows the RestoreFile
		// name, and children with a null name are skipped.
		officeScanNode = findNodeByPath(aOfficeScanTopNodes, "Office 365/Users");

		if (officeScanNode == null)
		{
			return;
		}

		officeScanNode.loadChildren();
		int count = officeScanNode.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TreeNode item = officeScanNode.getChildAt(i);
			if (!(item instanceof ExplorerItem))
			{
				continue;
			}

			ExplorerItem childNode = (ExplorerItem) item;
			Object userObject = childNode.getUserObject();
			if (!(userObject instanceof RestoreFile))
			{
				continue;
			}

			RestoreFile rf = (RestoreFile) userObject;
			String sCurrentFullPath = rf.getName();

			if (sCurrentFullPath != null)
			{
				ResultEntry item2 = createItem(SelectedOption.Users, null, sCurrentFullPath, USER_ICON, childNode);

				userItems.add(item2);
			}
		}

		Collections.sort(userItems, itemComparator);
	}

	private void loadUserGroups(ExplorerItem aOfficeScanTopNodes)
	{
		userGroupSections.clear();

		String parentName = "Office 365/Users";
		// This lookup only checks that the users node exists and holds a RestoreFile; the group
		// data itself comes from the file iterator below.
		ExplorerItem officeScanNode = findNodeByPath(aOfficeScanTopNodes, parentName);
		if (officeScanNode == null)
		{
			return;
		}
		Object userObject = officeScanNode.getUserObject();
		if (!(userObject instanceof RestoreFile))
		{
			return;
		}

		HashSet<String> set = new HashSet<>();

		try
		{
			CloudRestoreSet restoreSet = getRestoreSet();
			BackupFileIterator itr = restoreSet.getCloudBasic().getFileIterator(parentName, null, false, true, false,
																				  true,
																				  true);

			JSONParser parser = new JSONParser();
			while (itr.hasNext())
			{
				BackupFile file = itr.nextFile();
				if (file == null)
				{
					continue;
				}

				// Each file carries its user's groups as a JSON array of objects with groupId,
				// groupName and members; files without that text are skipped.
				String groupsJson = file.getExMailTo();
				if (groupsJson == null || groupsJson.isEmpty())
				{
					continue;
				}
				JSONArray array = parseJsonArray(parser, groupsJson);

				for (Object obj : array)
				{
					JSONObject group = (JSONObject) obj;
					String id = (String) group.get("groupId");
					// A group listed by several users is built only once; addUserGroup records its
					// id in the set.
					if (set.contains(id))
					{
						continue;
					}

					addUserGroup(aOfficeScanTopNodes, group, set);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Collections.sort(userGroupSections, userGroupComparator);
	}

	/**
	 * A syntax error gives an empty array, so the caller's loop simply runs zero times; valid JSON
	 * that is not an array throws ClassCastException back to loadUserGroups.
	 */
	private JSONArray parseJsonArray(JSONParser parser, String aJson)
	{
		JSONArray array = null;
		try
		{
			array = (JSONArray) parser.parse(aJson);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			array = new JSONArray(); // assign an empty array instance to avoid null pointer exception
		}

		return array;
	}

	/**
	 * Builds one section: a header that cannot be selected, above a two-column member grid
	 * indented 30 px. Members are matched by exact equality of their userPrincipalName against
	 * userItems values, and names with no matching user entry are left out.
	 */
	private void addUserGroup(ExplorerItem aParentTree, JSONObject aGroup, HashSet<String> aSet)
	{
		String id = (String) aGroup.get("groupId");
		String name = (String) aGroup.get("groupName");

		JSONArray array = (JSONArray) aGroup.get("members");

		// This is to capture the members
		List<String> memberList = new ArrayList<>();
		for (Object member : array)
		{
			JSONObject memberJsonObj = (JSONObject) member;
			String memberName = (String) memberJsonObj.get("userPrincipalName");
			memberList.add(memberName);
		}

		JPanel groupPanel = new JPanel();
		groupPanel.setOpaque(false);
		groupPanel.setLayout(new BorderLayout());

		ListItem item = new ListItem(name, id, aParentTree);
		item.setIcon(USER_GROUP_ICON);
		item.setSelectable(false);
		JOffice365IconTextItem labelGroup = new JOffice365IconTextItem(item);
		labelGroup.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		groupPanel.add(labelGroup, BorderLayout.PAGE_START);

		final GridLayout layout = new GridLayout(0, 2);
		JPanel memberPanel = new JPanel();
		memberPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
		memberPanel.setOpaque(false);
		memberPanel.setLayout(layout);
		groupPanel.add(memberPanel, BorderLayout.CENTER);

		// Gives the section a node under the groups path, keyed by the group id and named after
		// the group.
		CloudNode file = new CloudNode("Office 365/Groups/" + id, name, name,
											   Constant.Office365DummyFolder.GROUPS, false);
		GroupSection section = new GroupSection(this, file, labelGroup, groupPanel, memberPanel, layout);
		for (ResultEntry child : userItems)
		{
			if (memberList.contains(child.getValue()))
			{
				ExplorerItem userNode = (ExplorerItem) child.getItem().getListItem().getNode();
				// A new entry is created instead of reusing the user's own one, because a Swing
				// component can have only one parent, and the user already sits in the
				// alphabetical panel.
				ResultEntry memberItem = createItem(SelectedOption.Users, null, child.getValue(), USER_ICON, userNode);
				section.addMember(memberItem);
			}
		}

		userGroupSections.add(section);
		aSet.add(id); // remember the id so that the group is added only once
	}

	private void loadGroups(ExplorerItem aOfficeScanTopNodes)
	{
		groupItems.clear();

		ExplorerItem officeScanNode = null;
		// The entry value is the RestoreFile name (the group id), the tooltip is its display name,
		// and getExMailCCs supplies the main text, so a display name "Team" with main text "abc"
		// yields tooltip "Team (abc)".
		officeScanNode = findNodeByPath(aOfficeScanTopNodes, "Office 365/Groups");

		if (officeScanNode == null)
		{
			return;
		}

		officeScanNode.loadChildren();
		int count = officeScanNode.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TreeNode item = officeScanNode.getChildAt(i);
			if (!(item instanceof ExplorerItem))
			{
				continue;
			}

			ExplorerItem childNode = (ExplorerItem) item;
			Object userObject = childNode.getUserObject();
			if (!(userObject instanceof RestoreFile))
			{
				continue;
			}

			RestoreFile rf = (RestoreFile) userObject;
			String id = rf.getName();

			if (id != null)
			{
				String toolTip = ((RestoreFile) userObject).getDisplayName();
				String value = ((RestoreFile) userObject).getExMailCCs();
				ResultEntry item2 = createItem(SelectedOption.Groups, toolTip, value, id, GROUP_ICON, childNode);

				groupItems.add(item2);
			}
		}

		Collections.sort(groupItems, itemComparator);
	}

	private void loadSites(ExplorerItem aOfficeScanTopNodes)
	{
		siteItems.clear();

		// The filter is set on the node before loadChildren, so the site children are loaded under
		// it and isIncluded reflects it.
		CloudRestoreSet restoreSet = getRestoreSet();
		ItemSelectionFilter filter = new ItemSelectionFilter(true, JBSetOffice365ItemsSelectionPanel.debugEnabled,
															 restoreSet);

		ExplorerItem officeScanNode = null;
		officeScanNode = findNodeByPath(aOfficeScanTopNodes, "Office 365/Site Collections");

		if (officeScanNode == null)
		{
			return;
		}

		officeScanNode.setFilter(filter);

		officeScanNode.loadChildren();
		int count = officeScanNode.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TreeNode item = officeScanNode.getChildAt(i);
			if (!(item instanceof ExplorerItem))
			{
				continue;
			}

			ExplorerItem childNode = (ExplorerItem) item;
			// Site collections left out by the filter get no entry.
			if (!childNode.isIncluded())
			{
				continue;
			}

			Object userObject = childNode.getUserObject();
			if (!(userObject instanceof RestoreFile))
			{
				continue;
			}

			RestoreFile rf = (RestoreFile) userObject;
			String sCurrentFullPath = rf.getDisplayName();

			if (sCurrentFullPath != null)
			{
				ResultEntry item2 = createItem(SelectedOption.Sites, null, sCurrentFullPath, SITE_ICON, childNode);

				siteItems.add(item2);
			}
		}

		Collections.sort(siteItems, itemComparator);
	}

	private void loadFolders(ExplorerItem aOfficeScanTopNodes)
	{
		folderItems.clear();

		ExplorerItem officeScanNode = null;
		// Works like loadUsers, except that entries show the RestoreFile display name rather than
		// its name.
		officeScanNode = findNodeByPath(aOfficeScanTopNodes, "Office 365/Public Folders");

		if (officeScanNode == null)
		{
			return;
		}

		officeScanNode.loadChildren();
		int count = officeScanNode.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TreeNode item = officeScanNode.getChildAt(i);
			if (!(item instanceof ExplorerItem))
			{
				continue;
			}

			ExplorerItem childNode = (ExplorerItem) item;
			Object userObject = childNode.getUserObject();
			if (!(userObject instanceof RestoreFile))
			{
				continue;
			}

			RestoreFile rf = (RestoreFile) userObject;
			String sCurrentFullPath = rf.getDisplayName();

			if (sCurrentFullPath != null)
			{
				ResultEntry item2 = createItem(SelectedOption.Folders, null, sCurrentFullPath, FOLDER_ICON, childNode);

				folderItems.add(item2);
			}
		}

		Collections.sort(folderItems, itemComparator);
	}

	/**
	 * Fills every panel from the full lists, ignoring any search text; the sort radios appear only
	 * when at least one user group exists.
	 */
	private void refreshResults()
	{
		showUsers();
		showGroups();
		showSites();
		showFolders();

		JSortUserRadioButtonPanel.setVisible(!userGroupSections.isEmpty());
		showUserGroups();

		jResultDisplayPanel.revalidate();
		jResultDisplayPanel.repaint();
	}

	/**
	 * The panel is hidden while its children are replaced and shown again after revalidate and
	 * repaint; entries appear in list order.
	 */
	private void showItems(List<ResultEntry> list, JIxdariaScrollablePanel panel)
	{
		panel.setVisible(false);
		panel.removeAll();
		for (ResultEntry entry : list)
		{
			panel.add(entry.getItem());
		}
		panel.revalidate();
		panel.repaint();
		panel.setVisible(true);
	}

	private void showUsers()
	{
		showItems(userItems, userResultPanel);
	}

	/**
	 * Member panels are emptied and refilled from each section's members on every call, so
	 * repeated calls never duplicate rows.
	 */
	private void showUserGroups()
	{
		userGroupResultPanel.setVisible(false);
		userGroupResultPanel.removeAll();
		for (GroupSection section : userGroupSections)
		{
			JPanel groupPanel = section.getGroupPanel();
			JPanel memberPanel = section.getMemberPanel();
			memberPanel.removeAll();
			for (ResultEntry child : section.getMembers())
			{
				memberPanel.add(child.getItem());
			}

			userGroupResultPanel.add(groupPanel);
		}
		userGroupResultPanel.revalidate();
		userGroupResultPanel.repaint();
		userGroupResultPanel.setVisible(true);
	}

	private void showGroups()
	{
		showItems(groupItems, groupResultPanel);
	}

	private void showSites()
	{
		showItems(siteItems, siteResultPanel);
	}

	private void showFolders()
	{
		showItems(folderItems, folderResultPanel);
	}

	private void registerListeners()
	{
		jResultDisplayPanel.addComponentListener(componentListener);
	}

	/**
	 * The sort radio decides the pane: alphabetical shows the flat user list, otherwise the
	 * grouped pane with USER_GROUP as the selection type; each mode restores its own search text.
	 */
	private void onUserSelected(ItemEvent evt)
	{
		selectionType = SelectionType.USER;

		if (jSortUserButtonGroup.isSelected(sortAlphabeticalButton.getModel()))
		{
			switchPane(evt, userScrollPane);
			searchField.setSearchText(userSearchText);
		}
		else
		{
			selectionType = SelectionType.USER_GROUP;
			switchPane(evt, userGroupScrollPane);
			searchField.setSearchText(userGroupSearchText);
		}

		searchField.setHint(CoreMessages.Messages.getMessage("SEARCH_USERS"));
		// Sorting by user group is offered only when sections were found; the other tabs hide
		// these radios.
		JSortUserRadioButtonPanel.setVisible(!userGroupSections.isEmpty());
	}

	private void onGroupSelected(ItemEvent evt)
	{
		selectionType = SelectionType.GROUP;
		switchPane(evt, groupScrollPane);
		JSortUserRadioButtonPanel.setVisible(false);
		searchField.setHint(CoreMessages.Messages.getMessage("SEARCH_GROUPS"));
		searchField.setSearchText(groupSearchText);
	}

	private void onSiteSelected(ItemEvent evt)
	{
		selectionType = SelectionType.SITE;
		switchPane(evt, siteScrollPane);
		JSortUserRadioButtonPanel.setVisible(false);
		searchField.setHint(CoreMessages.Messages.getMessage("SEARCH_SITES"));
		searchField.setSearchText(siteSearchText);
	}

	private void onFolderSelected(ItemEvent evt)
	{
		selectionType = SelectionType.FOLDER;
		switchPane(evt, folderScrollPane);
		JSortUserRadioButtonPanel.setVisible(false);
		searchField.setHint(CoreMessages.Messages.getMessage("SEARCH_PUBLIC_FOLDERS"));
		searchField.setSearchText(folderSearchText);
	}

	/**
	 * Carries the text typed in group mode over to the alphabetical list, so "ann" typed while
	 * grouped still filters the users after the switch. switchPane runs for both state changes, so
	 * a deselect event clears the display.
	 */
	private void onUserRadioChanged(ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			selectionType = SelectionType.USER;
			userSearchText = userGroupSearchText;
			filterResults(userSearchText);
		}
		switchPane(evt, userScrollPane);
	}

	/**
	 * Mirror of onUserRadioChanged: the alphabetical search text carries over into group mode
	 * before filtering.
	 */
	private void onUserGroupRadioChanged(ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			selectionType = SelectionType.USER_GROUP;
			userGroupSearchText = userSearchText;
			filterResults(userGroupSearchText);
		}
		switchPane(evt, userGroupScrollPane);
	}

	private void setupShortcuts()
	{
		// Without a current AppContext, or when it is not OBM, the group and site shortcuts start
		// hidden.
		if (AppContext.getCurrent() == null || !AppContext.getCurrent().isOBM())
		{
			groupShortcut.setVisible(false);
			siteShortcut.setVisible(false);
		}

		jSelectionButtonGroup.add(userShortcut.getRadioButton());
		// Users is the default tab and is selected before the other radios join the group.
		userShortcut.setSelected(true);

		jSelectionButtonGroup.add(groupShortcut.getRadioButton());
		jSelectionButtonGroup.add(siteShortcut.getRadioButton());
		jSelectionButtonGroup.add(folderShortcut.getRadioButton());

		setupLayouts();
	}

	/**
	 * Replaces the layouts set in initComponents: the grid panels take the shared
	 * resultGridLayout, and the user-group panel stacks its sections vertically.
	 */
	private void setupLayouts()
	{
		userResultPanel.setLayout(resultGridLayout);
		// A BoxLayout is tied to the container it is built for, so it cannot be shared like the
		// grid layout and must be constructed with this panel.
		userGroupResultPanel.setLayout(new BoxLayout(userGroupResultPanel, BoxLayout.Y_AXIS));
		groupResultPanel.setLayout(resultGridLayout);
		siteResultPanel.setLayout(resultGridLayout);
		folderResultPanel.setLayout(resultGridLayout);
	}

	/**
	 * Hides and removes whatever is shown, then adds the pane only on a SELECTED event; a
	 * DESELECTED event leaves the display empty until the newly selected tab adds its own pane.
	 */
	private void switchPane(ItemEvent evt, JIxdariaScrollPane pane)
	{
		Component[] components = jResultDisplayPanel.getComponents();
		for (Component comp : components)
		{
			comp.setVisible(false);
		}

		jResultDisplayPanel.removeAll();
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			jResultDisplayPanel.add(pane, BorderLayout.CENTER);
			pane.setVisible(true);
		}
		jResultDisplayPanel.revalidate();
		jResultDisplayPanel.repaint();
	}

	/**
	 * Expects a non-null criteria. Matching is a case-insensitive substring test on each entry's
	 * getText, so "AN" keeps "Anna" and "Joanne", and an empty criteria keeps every entry. The
	 * criteria is also stored as the remembered text of the current category.
	 */
	protected void filterResults(String criteria)
	{
		switch (selectionType)
		{
			case USER:
				userSearchText = criteria;
				filteredUsers.clear();
				for (ResultEntry item : userItems)
				{
					if (item.getText().toLowerCase().contains(criteria.toLowerCase()))
					{
						filteredUsers.add(item);
					}
				}
				showItems(filteredUsers, userResultPanel);
				break;

			case USER_GROUP:
				userGroupSearchText = criteria;
				filteredUsers.clear();
				// With search text, the grouped view becomes one flat grid of matching users drawn
				// from all users; empty text restores the vertical stack of group sections.
				if (!userGroupSearchText.isEmpty())
				{
					for (ResultEntry item : userItems)
					{
						if (item.getText().toLowerCase().contains(criteria.toLowerCase()))
						{
							filteredUsers.add(item);
						}
					}
					userGroupResultPanel.setLayout(resultGridLayout);
					showItems(filteredUsers, userGroupResultPanel);
				}
				else
				{
					// A new BoxLayout is required here, because this layout type is bound to its
					// target panel.
					userGroupResultPanel.setLayout(new BoxLayout(userGroupResultPanel, BoxLayout.Y_AXIS));
					showUserGroups();
				}
				break;

			case GROUP:
				groupSearchText = criteria;
				filteredGroups.clear();
				for (ResultEntry item : groupItems)
				{
					if (item.getText().toLowerCase().contains(criteria.toLowerCase()))
					{
						filteredGroups.add(item);
					}
				}
				showItems(filteredGroups, groupResultPanel);
				break;

			case SITE:
				siteSearchText = criteria;
				filteredSites.clear();
				for (ResultEntry item : siteItems)
				{
					if (item.getText().toLowerCase().contains(criteria.toLowerCase()))
					{
						filteredSites.add(item);
					}
				}
				showItems(filteredSites, siteResultPanel);
				break;

			case FOLDER:
				folderSearchText = criteria;
				filteredFolders.clear();
				for (ResultEntry item : folderItems)
				{
					if (item.getText().toLowerCase().contains(criteria.toLowerCase()))
					{
						filteredFolders.add(item);
					}
				}
				showItems(filteredFolders, folderResultPanel);
				break;
		}

	}

	public void updateTitle()
	{
		// The DATA message is substituted into the title message as its argument.
		String title = CoreMessages.Messages.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE",
														CoreMessages.Messages.getMessage("DATA"));
		titleLabel.setText(title);
	}

	/**
	 * Reloads and redisplays all item entries
	 */
	public void refresh()
	{
		updateTitle();
		// The order matters: lists are cleared and reloaded before any display step, and the
		// shortcut visibility has to be known before one is selected, the label is built and the
		// filter visibility is decided.
		clearLists();
		loadTrees();
		refreshResults();
		updateShortcutVisibility();
		selectVisibleShortcut();
		updateSelectionLabel();
		updateFilterVisibility();
	}

	/**
	 * Sets the title color
	 */
	public void setTitleColor(Color aColor)
	{
		// A null color is ignored and the current foreground is kept.
		if (aColor == null)
		{
			return;
		}
		titleLabel.setForeground(aColor);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Creates every widget first and then configures and nests them; setupLayouts later
		// replaces several of the result-panel layouts set here.
		jSelectionButtonGroup = new javax.swing.ButtonGroup();
		jSortUserButtonGroup = new javax.swing.ButtonGroup();
		groupScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		groupResultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		siteScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		siteResultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		folderScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		folderResultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		userGroupScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		userGroupResultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		userScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		userResultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		titleLabel = new com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel();
		jListSelectionPanel = new javax.swing.JPanel();
		jSelectionPanel = new javax.swing.JPanel();
		userShortcut = new JRestoreOffice365NewOptionPanelClosure5(this);
		groupShortcut = new JRestoreOffice365NewOptionPanelClosure6(this);
		siteShortcut = new JRestoreOffice365NewOptionPanelClosure7(this);
		folderShortcut = new JRestoreOffice365NewOptionPanelClosure8(this);
		jSelectionDisplayPanel = new javax.swing.JPanel();
		jFilterSelectionPanel = new javax.swing.JPanel();
		searchField = new JRestoreOffice365NewOptionPanelClosure9(this);
		JSortUserRadioButtonPanel = new javax.swing.JPanel();
		sortAlphabeticalButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		sortUserGroupButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jResultDisplayPanel = new javax.swing.JPanel();

		groupScrollPane.setName(""); // NOI18N

		groupResultPanel.setMaximumSize(null);
		groupResultPanel.setLayout(new java.awt.GridLayout(0, 2, 0, 10));
		groupScrollPane.setViewportView(groupResultPanel);

		siteScrollPane.setName(""); // NOI18N

		siteResultPanel.setMaximumSize(null);
		siteResultPanel.setLayout(new java.awt.GridLayout(0, 2, 0, 10));
		siteScrollPane.setViewportView(siteResultPanel);

		folderScrollPane.setName(""); // NOI18N

		folderResultPanel.setMaximumSize(null);
		folderResultPanel.setLayout(new java.awt.GridLayout(0, 2, 0, 10));
		folderScrollPane.setViewportView(folderResultPanel);

		userGroupScrollPane.setName(""); // NOI18N

		userGroupResultPanel.setMaximumSize(null);
		userGroupResultPanel.setLayout(new java.awt.GridLayout(0, 1, 0, 10));
		userGroupScrollPane.setViewportView(userGroupResultPanel);

		userScrollPane.setName(""); // NOI18N

		userResultPanel.setMaximumSize(null);
		userResultPanel.setLayout(new java.awt.GridLayout(0, 2, 0, 10));
		userScrollPane.setViewportView(userResultPanel);

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		titleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 20, 0));
		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// This initial title is replaced by updateTitle on each refresh.
		titleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.instance.getMessage("SELECT_DESTINATION_FROM_WHICH_TO_RESTORE_TITLE")); // NOI18N
		add(titleLabel, java.awt.BorderLayout.NORTH);

		jListSelectionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 100, 1, 100));
		jListSelectionPanel.setOpaque(false);
		jListSelectionPanel.setLayout(new java.awt.BorderLayout());

		jSelectionPanel.setOpaque(false);
		jSelectionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		userShortcut.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 20));
		userShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_User_24.png")));
		userShortcut.setOpaque(false);
		userShortcut.setItemName(CoreMessages.Messages.getMessage("MS365_SHORTCUT_USERS"));
		jSelectionPanel.add(userShortcut);

		groupShortcut.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 20));
		groupShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Group_24.png")));
		groupShortcut.setOpaque(false);
		groupShortcut.setItemName(CoreMessages.Messages.getMessage("MS365_SHORTCUT_GROUPS"));
		jSelectionPanel.add(groupShortcut);

		siteShortcut.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 20));
		siteShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_Site_24.png")));
		siteShortcut.setOpaque(false);
		siteShortcut.setItemName(CoreMessages.Messages.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES"));
		jSelectionPanel.add(siteShortcut);

		folderShortcut.setItemIcon(new ImageIcon(getClass().getResource("/images/rcmdsrc_PublicFolder_24.png")));
		folderShortcut.setOpaque(false);
		folderShortcut.setItemName(CoreMessages.Messages.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS"));
		jSelectionPanel.add(folderShortcut);

		jListSelectionPanel.add(jSelectionPanel, java.awt.BorderLayout.PAGE_START);

		jSelectionDisplayPanel.setOpaque(false);
		jSelectionDisplayPanel.setLayout(new java.awt.BorderLayout());

		jFilterSelectionPanel.setOpaque(false);
		jFilterSelectionPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		searchField.setMinimumSize(new java.awt.Dimension(280, 32));
		searchField.setName(""); // NOI18N
		searchField.setHint("Search");
		searchField.setPreferredSize(new java.awt.Dimension(280, 32));
		searchField.setFieldWidth(280);
		jFilterSelectionPanel.add(searchField);

		JSortUserRadioButtonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 20, 1, 1));
		JSortUserRadioButtonPanel.setOpaque(false);

		sortAlphabeticalButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 20));
		jSortUserButtonGroup.add(sortAlphabeticalButton);
		// Alphabetical is the default, so the Users tab opens on the flat user list.
		sortAlphabeticalButton.setSelected(true);
		sortAlphabeticalButton.setText(CoreMessages.Messages.getMessage("SORT_BY_ALPHABETICAL_ORDER"));
		sortAlphabeticalButton.addItemListener(new JRestoreOffice365NewOptionPanelClosure3(this));
		JSortUserRadioButtonPanel.add(sortAlphabeticalButton);

		jSortUserButtonGroup.add(sortUserGroupButton);
		sortUserGroupButton.setText(CoreMessages.Messages.getMessage("SORT_BY_USER_GROUP"));
		sortUserGroupButton.addItemListener(new JRestoreOffice365NewOptionPanelClosure4(this));
		JSortUserRadioButtonPanel.add(sortUserGroupButton);

		jFilterSelectionPanel.add(JSortUserRadioButtonPanel);

		jSelectionDisplayPanel.add(jFilterSelectionPanel, java.awt.BorderLayout.PAGE_START);

		jResultDisplayPanel.setOpaque(false);
		jResultDisplayPanel.setLayout(new java.awt.BorderLayout());
		jSelectionDisplayPanel.add(jResultDisplayPanel, java.awt.BorderLayout.CENTER);

		jListSelectionPanel.add(jSelectionDisplayPanel, java.awt.BorderLayout.CENTER);

		add(jListSelectionPanel, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Package-visible entry points that forward radio changes to the private handlers.
	 */
	final void handleUserChange(ItemEvent evt)
	{
		onUserRadioChanged(evt);
	}

	final void handleUserGroupChange(ItemEvent evt)
	{
		onUserGroupRadioChanged(evt);
	}

	/**
	 * Static package-visible bridges that let other classes in this package invoke the private
	 * selection and tab handlers on a given panel.
	 */
	static void access$500(JRestoreOffice365NewOptionPanel aPanel, SelectedOption anOption, ListItem anItem)
	{
		aPanel.applySelection(anOption, anItem);
	}

	static void access$700(JRestoreOffice365NewOptionPanel aPanel, ItemEvent evt)
	{
		aPanel.onUserSelected(evt);
	}

	static void access$900(JRestoreOffice365NewOptionPanel aPanel, ItemEvent evt)
	{
		aPanel.onGroupSelected(evt);
	}

	static void access$1000(JRestoreOffice365NewOptionPanel aPanel, ItemEvent evt)
	{
		aPanel.onSiteSelected(evt);
	}

	static void access$1300(JRestoreOffice365NewOptionPanel aPanel, ItemEvent evt)
	{
		aPanel.onFolderSelected(evt);
	}

	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel folderResultPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane folderScrollPane;
	private com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel folderShortcut;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel groupResultPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane groupScrollPane;
	private com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel groupShortcut;
	private javax.swing.JPanel jFilterSelectionPanel;
	private javax.swing.JPanel jListSelectionPanel;
	private javax.swing.JPanel jResultDisplayPanel;
	javax.swing.JPanel jSelectionDisplayPanel;
	private javax.swing.ButtonGroup jSelectionButtonGroup;
	private javax.swing.JPanel jSelectionPanel;
	private javax.swing.ButtonGroup jSortUserButtonGroup;
	private javax.swing.JPanel JSortUserRadioButtonPanel;
	private com.ixdaria.cloudbacko.uicomponent.JIxdariaHintedTextField searchField;
	private com.ixdaria.afc.uicomponent.JIxdariaRadioButton sortAlphabeticalButton;
	private com.ixdaria.afc.uicomponent.JIxdariaRadioButton sortUserGroupButton;
	private com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel siteShortcut;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel siteResultPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane siteScrollPane;
	private com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel titleLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel userGroupResultPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane userGroupScrollPane;
	private com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel userShortcut;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane userScrollPane;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel userResultPanel;

}
