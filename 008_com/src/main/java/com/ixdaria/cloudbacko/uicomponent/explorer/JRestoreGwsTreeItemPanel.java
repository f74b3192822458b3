/*
 * Builds the restore browser for one backed-up Google Workspace service: a file tree on the left
 * and, on the right, a paged item table or, for Chat, a row of tabs over a chat view and a
 * shared-items table. Selecting a tree node calls refresh, which records the node, resets paging,
 * starts a table reload with a filter set, and rebuilds the table columns for the service and mail
 * folder. Selection state is read from the restore set's isSelected/isExcluded answers, reduced to
 * 0–3, and pushed to the state listener and, for Chat, into the selected node's per-tab counters
 * and tab widgets. Date and keyword inputs are checked against the configured date pattern and
 * then written into a reusable SQL filter group.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.ActionEventAdapter;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ExplorerTable;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.backup.cmd.SelectionItem;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.SplitPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.TreeTableModel;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.ChatView;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.GoogleWorkspaceEmailRestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.DateInputField;
import com.ixdaria.cloudbacko.uicomponent.RestorerTab;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.SqlColumnFilter;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.restore.googleworkspace.ChatAttachmentFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JRestoreGwsTreeItemPanel extends JPanel implements GwsRestoreCallback,
													   GoogleWorkspaceBackupApi
{
	/**
	 * Owner passed to the wait panel, message dialogs, chat view, tree and email restore panel.
	 */
	MainController controller;
	/**
	 * Supplies the restore set, the initial tree selection and the backup set; the constructor
	 * always overwrites the null default.
	 */
	RestoreOption restoreOption = null;

	private RestoreFileTree fileTree;
	private GwsTreeNode rootNode;
	/**
	 * Fixed at construction; decides the title and whether the Chat tabs and chat view are built
	 * at all.
	 */
	protected final JRestoreGwsTreeItemPanel$GwsRestorerType restorerType;

	/**
	 * Derived once by buildTitle; most layout and open decisions compare this string rather than
	 * the enum, so changing a returned literal changes columns, isChat, sort keys and service
	 * filters.
	 */
	final String title;

	/**
	 * Registered on the tree in bindListeners; notifySelection also drives it directly with the
	 * root node.
	 */
	private final NodeSelectionListener selectionListener = new JRestoreGwsTreeItemPanelClosure(this);

	/**
	 * Six column slots; slots 0, 4 and 5 carry blank headers, and the array length sizes the
	 * columns array below.
	 */
	protected String[] columnNames = new String[]{"", "Name", "Modified", "Size", "", ""};
	/**
	 * Holds the table's original six TableColumn objects, captured at the end of setupTree, so
	 * updateColumns can re-add them after earlier layouts removed some.
	 */
	protected TableColumn[] columns = new TableColumn[columnNames.length];
	TreeTableModel<TreeNode> tableModel = new TreeTableModel<TreeNode>(columnNames);

	/**
	 * One item per visible Chat tab, in the order of the entry array it was built from; rebuilt by
	 * loadRestorers.
	 */
	protected final List<GwsRestorerItem> restorerItems = new ArrayList<>();
	private final ActionEventAdapter actionButton = new JRestoreGwsTreeItemPanelClosure4(this);
	/**
	 * Tab set with Messages first, used when JavaFX is available.
	 */
	private final GwsRestorerEntry[] chatEntries = {
		new GwsRestorerEntry(this, ObxResources.resources.getMessage("GWS_RS_CHAT"), JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES),
		new GwsRestorerEntry(this, ObxResources.resources.getMessage("GWS_RS_SHARED_FILES"), JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES),
		new GwsRestorerEntry(this, ObxResources.resources.getMessage("GWS_RS_SHARED_MEDIAS"), JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS)
	};
	/**
	 * Tab set without Messages, used when JavaFX is not available.
	 */
	private final GwsRestorerEntry[] sharedEntries = {
		new GwsRestorerEntry(this, ObxResources.resources.getMessage("GWS_RS_SHARED_FILES"), JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES),
		new GwsRestorerEntry(this, ObxResources.resources.getMessage("GWS_RS_SHARED_MEDIAS"), JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS)
	};
	/**
	 * Currently shown Chat tab; null until loadRestorers selects the first entry, and
	 * loadChatChildren loads nothing while it is null.
	 */
	private GwsRestorerItem selectedRestorer;
	protected ComponentListener componentListener = new JRestoreGwsTreeItemPanelClosure5(this);

	/**
	 * Listens on the chat view's scroll bar and forwards to onAdjusted, which does nothing here.
	 */
	protected AdjustmentListener scrollListener = event -> onAdjusted(event);
	protected AdjustmentListener scrollBarListener = new JRestoreGwsTreeItemPanelClosure6(this);
	/**
	 * Node whose contents the right side shows; refresh replaces it on every tree selection, and
	 * the chat counter methods read it without their own null guard.
	 */
	protected GwsTreeNode selectedNode = null;
	protected Color backgroundColor;
	/**
	 * Cleared when reloadTable starts a load.
	 */
	protected boolean ready = true;
	private ChatView chatView;
	/**
	 * Created lazily by buildFilterSet from the service title and then changed in place on every
	 * later call, so all filter sets built by this panel share it.
	 */
	protected SqlFilterGroup filterSet = null;
    /**
     * Last accepted start date, as typed in the configured date pattern; empty means no lower
     * bound.
     */
    protected String startDate = "";
    protected String endDate = "";
    /**
     * Last accepted search text; empty turns the contains-filter off in buildFilterSet.
     */
    protected String keyword = "";
	/**
	 * Receives the raw node in refresh and an integer state 0–3 from notifyStateChanged and
	 * refreshData.
	 */
	private ItemStateListener changeListener;
	private final RestorerTableHandler tableHandler = new RestorerTableHandler(this);
	private WaitPanel waitPanel;
	/**
	 * Page length passed to loadDirectory when shared Chat items are paged.
	 */
	private final int PAGE_SIZE = 50;
	private final int PREFETCH_ROWS = 20;
	/**
	 * One-based page counter; loadChatChildren passes pageIndex - 1, so page 1 reads offset index
	 * 0.
	 */
	protected int pageIndex = 1;
	protected boolean hasMore = true;
	/**
	 * Scroll maximum seen at the last page load; onScrollChanged only loads again after the
	 * maximum changes, so one content height triggers at most one load.
	 */
	protected int lastScrollMax = 0;
	/**
	 * Starts true so the first scroll event after construction is ignored.
	 */
	protected boolean skipNextScroll = true;
	/**
	 * Fraction of the scrollable range that must be passed before the next page loads.
	 */
	protected double loadThreshold = 0.0D;
	protected static final Icon DOWNLOAD_ICON = new ImageIcon(JRestoreGwsTreeItemPanel.class.getResource("/images/rcmdsrc_Download_18.png"));
	protected static final Icon PREVIEW_ICON = new ImageIcon(JRestoreGwsTreeItemPanel.class.getResource("/images/rcmdsrc_Preview_18.png"));
	protected static final Icon CHAT_DOWNLOAD_ICON = new ImageIcon(JRestoreGwsTreeItemPanel.class.getResource("/images/gws/chat_download_24.png"));
	protected ExplorerTable table;
	protected SplitPane splitPane;
	private JPanel chatBody;
	private DateInputField sharedStartField;
	private TextLabel sharedToLabel;
	private JPanel sharedDateRow;
	private DateInputField sharedEndField;
	JPanel sharedContent;
	JPanel chatPanel;
	private JPanel sharedPanel;
	ScrollPane sharedScroll;
	JPanel sharedToolbar;
	private JPanel sharedFilterPanel;
	private DateInputField sharedSearchField;
	private ButtonBase sharedShowButton;
	JPanel chatHeader;
	private JPanel restorerButtons;
	private DateInputField startDateField;
	private TextLabel toLabel;
	private JPanel dateRow;
	private DateInputField endDateField;
	protected JPanel tablePanel;
	protected ScrollPane tableScroll;
	protected ContentPanel tableContent;
	protected JPanel rightPanel;
	private JPanel messagesToolbar;
	private JPanel dateFilterPanel;
	private DateInputField searchField;
	private ButtonBase showButton;
	private JPanel messagesPanel;
	protected JPanel leftPanel;

	/**
	 * The title is set before initialize because setupTree and initChatPanel branch on isChat,
	 * which reads it.
	 */
	public JRestoreGwsTreeItemPanel(MainController controller, RestoreOption restoreOption, JRestoreGwsTreeItemPanel$GwsRestorerType restorerType, Color backgroundColor)
	{
		this.controller = controller;
		this.restoreOption = restoreOption;
		this.restorerType = restorerType;
		this.backgroundColor = backgroundColor;
		this.title = buildTitle(restoreOption, restorerType);

		initialize(false);
	}

	/**
	 * Maps the restorer type to the service title. GMAIL is checked first, so a Shared Drives
	 * option gives "Drive" for every other type: a CHAT restorer opened on shared drives is titled
	 * "Drive". A type matching no branch throws IllegalArgumentException, which makes the
	 * constructor fail.
	 */
	private String buildTitle(RestoreOption restoreOption, JRestoreGwsTreeItemPanel$GwsRestorerType restorerType)
	{
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.GMAIL)
		{
			return "Gmail";
		}
		if ((restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.DRIVE) ||
			(restoreOption.getSelectedOption() == RestoreOption.SelectedOption.SharedDrives))
		{
			return "Drive";
		}
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CALENDAR)
		{
			return "Calendar";
		}
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.TASKS)
		{
			return "Tasks";
		}
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CONTACTS)
		{
			return "Contacts";
		}
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT)
		{
			return "Chat";
		}
		if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.MEET)
		{
			return "Meet";
		}
		throw new IllegalArgumentException("[JRestoreGwsTreeItemPanel] Invalid restorer type: " + restorerType);
	}
	
	/**
	 * Based on the title, not the enum: a CHAT restorer titled "Drive" answers false here while
	 * restorerType checks still treat it as Chat.
	 */
	final boolean isChat()
	{
		return "Chat".equals(title);
	}

	/**
	 * The helper gets both the title and the node's file; updateColumns compares the result with
	 * DRAFT, SENT, TRASH, INBOX and SPAM.
	 */
	private String getFolderName(GwsTreeNode selectedNode)
	{
		return GwsItemHelper.getGmailFolderName(title, selectedNode.getFile());
	}

	@Override
	public boolean hasRootNode()
	{
		return rootNode != null;
	}

	/**
	 * Steps run in a fixed order: notify the listener with the raw node, store it, sync Chat
	 * counters for the new node, set the sort key, reset paging so page 1 loads, replace the rows
	 * with an empty list plus a reload, then rebuild columns. fileFilter must be non-null whenever
	 * the node is non-null. For CHAT the chat view is loaded last, after the table.
	 */
	public void refresh(Object nodeRef, GwsFilterSet fileFilter)
	{
		if (changeListener != null)
		{
			changeListener.onChanged(nodeRef);
		}
		selectedNode = (GwsTreeNode)nodeRef;
		syncChatState();

		if (selectedNode != null)
		{
			fileFilter.setSortKey(getSortKey());
		}
		resetPaging();
		reloadTable(new ArrayList<TreeNode>(), fileFilter);
		updateColumns(nodeRef);
		if (restorerType.equals(JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT))
		{
			loadChatNode(selectedNode, fileFilter);
		}
	}

	/**
	 * Reduces the restore set's view of the root file to a state: neither selected nor excluded 0,
	 * selected 1, excluded only 2, selected and excluded 3. Any throwable is logged and the
	 * listener still gets the value reached before the throw. Nothing happens without a listener.
	 */
	public void notifyStateChanged()
	{
		if (changeListener != null)
		{
			int state = 0;
			try
			{
				CloudRestoreSet selectedRestoreSet = restoreOption.getRestoreSet();
				if (selectedRestoreSet != null)
				{
					RestoreFile root = rootNode.getFile();
					if (selectedRestoreSet.isSelected(root))
					{
						state = 1;
						if (selectedRestoreSet.isExcluded(root))
						{
							state = 3;
						}
					}
					else if (selectedRestoreSet.isExcluded(root))
					{
						state = 2;
					}
				}
			}
			catch (Throwable t)
			{
				Logger.getLogger(JRestoreGwsTreeItemPanel.class.getName()).log(Level.SEVERE, null, t);
			}
			changeListener.onChanged(state);

			// For Chat the tab widgets are re-synced from the counters after the listener sees the
			// new root state.
			if ((selectedNode != null) && (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT))
			{
				applyChatCounts();
				updateRestorerCounts();
			}
		}
	}

	/**
	 * Runs only for a CHAT restorer with a node selected; otherwise the counters and tabs are left
	 * as they are.
	 */
	private void syncChatState()
	{
		if ((selectedNode == null) || (restorerType != JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT))
		{
			return;
		}
		applyChatCounts();
		updateRestorerCounts();
	}

	/**
	 * A chat state of 0 or 1 is copied into every counter; any other value leaves the counters
	 * untouched. With state 1 the shared files and media children are also loaded and selected so
	 * the tree matches the counters.
	 */
	private void applyChatCounts()
	{
		int chatState = selectedNode.getChatState();
		if ((chatState == 1) || (chatState == 0))
		{
			selectedNode.getCounters().setAll(chatState);
		}
		if (chatState == 1)
		{
			updateChatChildren(JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES, chatState);
			updateChatChildren(JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS, chatState);
		}
	}

	/**
	 * Order matters: createComponents must run first because every widget field is null until
	 * then; setupTree fills the tree and captures the columns; bindListeners needs the tree;
	 * initChatPanel needs the chat widgets; initLabels needs the table columns. An exception is
	 * printed and swallowed, leaving the panel partly built.
	 */
	private void initialize(boolean editMode)
	{
		try
		{
			createComponents();
			waitPanel = new WaitPanel(controller);
			setupTree(editMode);
			bindListeners();
			initChatPanel();
			initLabels();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Header text is localized only when the array length matches the table's column count. Slots
	 * 0 to 4 are set and the loop breaks at slot 5, so slot 5 keeps its blank header.
	 */
	private void initLabels()
	{
		toLabel.setText(Messages.MessageBundle.getMessage("TO"));
		showButton.setLabel(ObxResources.resources.getMessage("MS365_DATE_FILTER_SHOW"));
		searchField.setPlaceholder(ObxResources.resources.getMessage("MS365_SEARCH_PLACEHOLDER"));
		if ((columnNames != null) && (columnNames.length > 0) && (columnNames.length == table.getColumnModel().getColumnCount()))
		{
			for (int i = 0; i < columnNames.length; i++)
			{
				String val = "";
				if (i == 0)
				{
					val = "";
				}
				else if (i == 1)
				{
					val = Messages.MessageBundle.getMessage("NAME");
				}
				else if (i == 2)
				{
					val = Messages.MessageBundle.getMessage("DATE_MODIFIED");
				}
				else if (i == 3)
				{
					val = Messages.MessageBundle.getMessage("SIZE");
				}
				else if (i == 4)
				{
					val = "";
				}
				else
				{
					break;
				}
				columnNames[i] = val;
				table.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
				table.getColumnModel().removeColumn(columns[4]);
			}
			// Repainting the header makes the new header values visible without a full table
			// repaint.
			table.getTableHeader().repaint();
		}
	}

	/**
	 * Chat parts are built only for the CHAT restorer type; the chat panel stays hidden until
	 * loadChatNode finds a chat link node.
	 */
	private void initChatPanel()
	{
		if (restorerType != JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT)
		{
			return;
		}

		initChatView();
		initRestorers();
		layoutRestorers();
		initActionButton();
		chatPanel.setVisible(false);
		bindChatListeners();
	}

	/**
	 * The chat view becomes the content of the shared scroll pane, so the Messages tab shows it
	 * through sharedPanel.
	 */
	private void initChatView()
	{
		chatView = new ChatView(restoreOption, controller, this);
		sharedScroll.setViewportView(chatView);
	}

	@Override
	public void setStateListener(ItemStateListener listener)
	{
		changeListener = listener;
	}

	/**
	 * Returns without touching the tree when there is no restore set or no path.
	 */
	@Override
	public void showFolder(String gwsPath)
			throws Exception
	{
		CloudRestoreSet set = restoreOption.getRestoreSet();
		if ((set == null) || (gwsPath == null))
		{
			return;
		}
		fileTree.showFolder(gwsPath);
	}

	/**
	 * The component listener and scroll listener are attached only for Chat, after the chat panel
	 * and chat view exist.
	 */
	private void bindChatListeners()
	{
		chatPanel.addComponentListener(componentListener);
		sharedScroll.getVerticalScrollBar().addAdjustmentListener(scrollListener);
	}

	/**
	 * Skips when the chat parts are not built or no node is given. A node whose file is not a
	 * direct-message or space link hides the chat panel; a node with a null file still goes to the
	 * chat view. Heights come from the right panel minus header, toolbar and a 10 px margin: right
	 * 500, header 40, toolbar 52 gives 408 for the chat scroll and 388 for the table scroll.
	 */
	protected void loadChatNode(GwsTreeNode node, GwsFilterSet fileFilter)
	{
		if ((sharedScroll == null) || (chatView == null) || (node == null))
		{
			return;
		}
		updateRestorerCounts();
		sharedScroll.getVerticalScrollBar().setValue(0);
		RestoreFile file = node.getFile();
		if (file != null)
		{
			String extType = file.getExtType();
			if ((!"CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType)) &&
				(!"CHAT_USER_CHAT_SPACE_LINK".equals(extType)))
			{
				chatPanel.setVisible(false);
				return;
			}
		}
		chatView.loadFile(file, fileFilter);
		int height = rightPanel.getHeight() - (chatHeader.getHeight() + sharedToolbar.getHeight() + 10);
		sharedScroll.setPreferredSize(new Dimension((int) sharedContent.getPreferredSize().getWidth(), height));
		tableScroll.setPreferredSize(new Dimension((int) sharedContent.getPreferredSize().getWidth(), height - 20));
		chatPanel.revalidate();
		chatPanel.repaint();
		chatPanel.setVisible(true);
	}

	/**
	 * Each tab shows the counter stored under its own type on the selected node; selectedNode must
	 * be set.
	 */
	protected void updateRestorerCounts()
	{
		for (GwsRestorerItem item : restorerItems)
		{
			item.getRestorer().setState(selectedNode.getCounters().getCount(item.restorerType));
		}
	}

	/**
	 * Also localizes the shared toolbar's label, button and search placeholder, which only exist
	 * for Chat.
	 */
	private void initActionButton()
	{
		actionButton.setIcon(CHAT_DOWNLOAD_ICON);
		actionButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
		sharedToLabel.setText(Messages.MessageBundle.getMessage("TO"));
		sharedShowButton.setLabel(ObxResources.resources.getMessage("MS365_DATE_FILTER_SHOW"));
		sharedSearchField.setPlaceholder(ObxResources.resources.getMessage("MS365_SEARCH_PLACEHOLDER"));
	}

	/**
	 * Puts the chat panel at the top of the right panel. Without JavaFX only the shared-files and
	 * shared-media tabs are built and the messages date filter is hidden. This method is only
	 * reached from initChatPanel, so with JavaFX the three-tab set is always used.
	 */
	private void initRestorers()
	{
		rightPanel.add(chatPanel, "First");
		if (!ProjectInfo.isJavaFxAvailable())
		{
			loadRestorers(sharedEntries);
			showActionButtonOnly();
		}
		else if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT)
		{
			loadRestorers(chatEntries);
		}
		sharedPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		messagesPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
	}

	/**
	 * Hides the messages date filter panel and the chat panel; the action button stays visible.
	 */
	private void showActionButtonOnly()
	{
		actionButton.setVisible(true);
		dateFilterPanel.setVisible(false);
		chatPanel.setVisible(false);
	}

	/**
	 * Rebuilds the tab list from the entries and selects the first one. An empty array leaves no
	 * tab selected and selectedRestorer unchanged.
	 */
	private void loadRestorers(GwsRestorerEntry[] entries)
	{
		restorerItems.clear();
		GwsRestorerItem first = null;
		for (GwsRestorerEntry entry : entries)
		{
			RestorerTab tab = createRestorerTab(entry);
			GwsRestorerItem item = new GwsRestorerItem(this, tab, entry.getRestorerType());
			restorerItems.add(item);
			if (first == null)
			{
				first = item;
			}
		}
		if (first != null)
		{
			selectRestorer(first.getRestorer());
		}
	}

	/**
	 * The header is hidden while its children are replaced: tabs in the west button row, action
	 * button in the east slot.
	 */
	private void layoutRestorers()
	{
		chatHeader.setVisible(false);
		restorerButtons.removeAll();
		for (GwsRestorerItem item : restorerItems)
		{
			restorerButtons.add(item.getRestorer());
		}
		chatHeader.add(actionButton, "East");
		chatHeader.setVisible(true);
	}

	/**
	 * Marks the target tab selected and every other tab unselected. Re-clicking the current tab
	 * only re-marks it. A newly chosen non-Messages tab triggers refresh with a default filter
	 * set; during start-up selectedNode is still null at that point. Checked failures are rethrown
	 * unchecked.
	 */
	private void selectRestorer(RestorerTab target)
	{
		for (GwsRestorerItem item : restorerItems)
		{
			if (item.getRestorer() == target)
			{
				item.setSelected(true);
				if ((selectedRestorer != null) && (selectedRestorer.getRestorer() == target))
				{
					continue;
				}
				selectedRestorer = item;
				showRestorerBody(item);
				if (item.getRestorerType().equals(JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES))
				{
					continue;
				}
				try
				{
					refresh(selectedNode, createFilterSet());
				}
				catch (Exception ex)
				{
					throw new RuntimeException(ex.getMessage(), ex);
				}
			}
			else
			{
				item.setSelected(false);
			}
		}
	}

	/**
	 * The Messages tab shows sharedPanel, which holds the chat view, and the action button; the
	 * shared tabs show messagesPanel, which holds the paged table. The body is hidden during the
	 * swap and shown after revalidation.
	 */
	private void showRestorerBody(GwsRestorerItem item)
	{
		chatBody.setVisible(false);
		if (item.getRestorerType().equals(JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES))
		{
			chatBody.remove(messagesPanel);
			chatBody.add(sharedPanel, "Center");
			actionButton.setVisible(true);
		}
		else
		{
			chatBody.remove(sharedPanel);
			chatBody.add(messagesPanel, "Center");
			actionButton.setVisible(false);
		}
		chatBody.revalidate();
		chatBody.repaint();
		chatBody.setVisible(true);
	}

	private void selectRestorerTab(RestorerTab target)
	{
		selectRestorer(target);
	}

	/**
	 * Each tab is bound to its entry and uses light-grey idle colours with white for hover and
	 * selected.
	 */
	private RestorerTab createRestorerTab(GwsRestorerEntry entry)
	{
		RestorerTab tab = new JRestoreGwsTreeItemPanelClosure7(this, entry);
		tab.setTitle(entry.getName());
		tab.setBackgroundColor(Color.LIGHT_GRAY);
		tab.setForegroundColor(Color.BLACK);
		tab.setHoverBackgroundColor(Color.WHITE);
		tab.setHoverForegroundColor(Color.BLACK);
		tab.setSelectedBackgroundColor(Color.WHITE);
		tab.setSelectedForegroundColor(Color.BLACK);
		return tab;
	}

	/**
	 * Stores the tab's current state as the counter for its type. Messages selects only the
	 * messages node in the tree; the shared tabs select only their container node, then push the
	 * clicked state to the container's children. The tab widgets are finally reset from the
	 * counters, so the counter value is what the tab shows.
	 */
	private void handleRestorerClick(RestorerTab tab, GwsRestorerEntry entry)
	{
		JRestoreGwsTreeItemPanel$ChatRestorerType type = entry.getRestorerType();
		int state = tab.getState();
		selectedNode.getCounters().setCount(type, state);
		if (type == JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES)
		{
			fileTree.selectOnly(selectedNode.getMessagesNode());
		}
		else if ((type == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES) || (type == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS))
		{
			GwsTreeNode child = type == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES ? selectedNode.getSharedFilesNode() : selectedNode.getSharedMediasNode();
			fileTree.selectOnly(child);
			if (child != null)
			{
				applyFilterState(child, tab);
			}
			updateChatChildren(type, state);
		}
		updateRestorerCounts();
	}

	/**
	 * Same 0–3 reduction as notifyStateChanged, applied to one container node's file and written
	 * straight into the tab.
	 */
	private void applyFilterState(GwsTreeNode node, RestorerTab tab)
	{
		RestoreFile root = node.getFile();
		CloudRestoreSet rs = restoreOption.getRestoreSet();
		if (rs.isSelected(root))
		{
			tab.setState(1);
			if (rs.isExcluded(root))
			{
				tab.setState(3);
			}
		}
		else if (rs.isExcluded(root))
		{
			tab.setState(2);
		}
		else
		{
			tab.setState(0);
		}
	}

	/**
	 * Loads the container's children through the selected chat node and re-parents each file to
	 * the container so the new tree nodes attach under it. State 1 selects each unselected child,
	 * state 0 deselects each selected one, and states 2 and 3 change no child. Non-chat files
	 * return before the counters or the tree are touched.
	 */
	protected void updateChatChildren(JRestoreGwsTreeItemPanel$ChatRestorerType type, int state)
	{
		GwsFilterSet fileFilter = createFilterSet();
		List<GwsTreeNode> nodes = new ArrayList<>();
		List<RestoreFile> files = new ArrayList<>();
		if (selectedNode != null)
		{
			GwsTreeNode parentNode = selectedNode;
			RestoreFile parentFile = selectedNode.getFile();
			if (!ChatAttributeSource.isChatType(parentFile.getExtType()))
			{
				return;
			}
			GwsTreeNode containerNode = (type == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES)
										? selectedNode.getSharedFilesNode()
										: selectedNode.getSharedMediasNode();
			RestoreFile containerFile = containerNode.getFile();
			parentNode.loadDirectory(restoreOption.getRestoreSet(), files,
									 containerFile.getFullPath(), containerFile.getVirtualPath(),
									 1, 0,
									 fileFilter, parentFile.getFullBackupJob());
			for (RestoreFile file : files)
			{
				file.setParentRestoreFile(containerFile);
				nodes.add(parentNode.createChildNode(file));
			}
		}
		for (GwsTreeNode node : nodes)
		{
			if (state == 1)
			{
				if (!node.isSelected())
				{
					fileTree.selectNode(node);
				}
			}
			else if ((state == 0) && (node.isSelected()))
			{
				fileTree.deselectNode(node);
			}
		}
		selectedNode.getCounters().setCount(type, state);
		fileTree.repaintTree();
		tablePanel.repaint();
	}

	protected boolean isNotChat()
	{
		return !isChat();
	}

	/**
	 * Filter set without a sort key or SQL filters, used for the tree, for Chat child loading and
	 * for tab refreshes.
	 */
	protected GwsFilterSet createFilterSet()
	{
		return new GwsFilterSet("", "", getDefaultPath(), null, false, restoreOption.getRestoreSet());
	}

	/**
	 * Variant carrying a sort key and the shared SQL filter group; built by buildFilterSet.
	 */
	protected GwsFilterSet createFilterSet(String sortKey, SqlFilterGroup sqlFilterSet)
	{
		return new GwsFilterSet("", getDefaultPath(), sortKey, sqlFilterSet, false, restoreOption.getRestoreSet());
	}

	/**
	 * Protected, so a subclass can change the path value put into both filter sets.
	 */
	protected String getDefaultPath()
	{
		return "toFile";
	}

	/**
	 * Hook for the chat view's scroll bar; the base class does nothing.
	 */
	protected void onAdjusted(AdjustmentEvent event)
	{
	}

	/**
	 * Loads the next page when more rows may exist, the scroll value has passed the threshold, the
	 * maximum differs from the last load and the event is not skipped. Threshold = (maximum -
	 * extent) * loadThreshold: maximum 1000, extent 200, factor 0.8 gives 640; with the initial
	 * 0.0 it is 0, so any value passes. New rows are appended to the current rows, and every event
	 * clears the skip flag.
	 */
	protected void onScrollChanged(AdjustmentEvent event)
	{
		int extent = tableScroll.getVerticalScrollBar().getModel().getExtent();
		int value = event.getValue();
		int threshold = (int)((event.getAdjustable().getMaximum() - extent) * loadThreshold);
		if ((hasMore) && (value >= threshold) &&
			(lastScrollMax != event.getAdjustable().getMaximum()) && (!skipNextScroll))
		{
			if ((hasMore) && (!skipNextScroll))
			{
				++pageIndex;
			}
			reloadTable(tableModel.getRows(), buildFilterSet());
			lastScrollMax = event.getAdjustable().getMaximum();
		}
		skipNextScroll = false;
	}

	/**
	 * Null before setupTree has created the tree.
	 */
	public CloudRestoreSet getCloudRestoreSet()
	{
		if (fileTree == null)
		{
			return null;
		}
		return fileTree.getRestoreSet();
	}

	protected RestorerTableHandler getTableHandler()
	{
		return tableHandler;
	}

	/**
	 * Ignores anything that is not an ExplorerItem, null included. When the visible column count
	 * differs from six, every column is removed and the six originals are re-added in order. Each
	 * branch then removes columns and sets headers by view index, so indexes shift: Calendar
	 * removes 4 and 5, leaving original columns 0 to 3. Very large preferred widths let text
	 * columns take the spare width while 120, 60 and 30 px columns stay small.
	 */
	protected void updateColumns(Object node)
	{
		if (!(node instanceof ExplorerItem))
		{
			return;
		}
		GwsTreeNode treeNode = selectedNode;
		TableColumnModel colModel = table.getColumnModel();
		if (colModel.getColumnCount() != columns.length)
		{
			while (colModel.getColumnCount() != 0)
			{
				colModel.removeColumn(colModel.getColumn(0));
			}
			for (int i = 0; i < columns.length; ++i)
			{
				table.addColumn(columns[i]);
			}
		}
		String gmailFolderName = getFolderName(treeNode);
		if ("Calendar".equals(title))
		{
			table.removeColumn(columns[4]);
			table.removeColumn(columns[5]);
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("SUBJECT"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("START_TIME"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("END_TIME"));
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(10000);
			table.getColumnModel().getColumn(2).setMinWidth(120);
			table.getColumnModel().getColumn(2).setPreferredWidth(120);
			table.getColumnModel().getColumn(3).setMinWidth(120);
			table.getColumnModel().getColumn(3).setPreferredWidth(120);
		}
		else if ("Contacts".equals(title))
		{
			table.removeColumn(columns[3]);
			table.removeColumn(columns[4]);
			table.removeColumn(columns[5]);
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("NAME"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("EMAIL"));
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(5000);
			table.getColumnModel().getColumn(2).setPreferredWidth(5000);
		}
		else if (("DRAFT".equals(gmailFolderName)) || ("SENT".equals(gmailFolderName)))
		{
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("MAIL_TO"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("SUBJECT"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("SENT"));
			table.getColumnModel().getColumn(4).setHeaderValue(Messages.MessageBundle.getMessage("SIZE"));
			table.getColumnModel().getColumn(5).setHeaderValue("");
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(4000);
			table.getColumnModel().getColumn(2).setPreferredWidth(6000);
			table.getColumnModel().getColumn(3).setMinWidth(120);
			table.getColumnModel().getColumn(3).setPreferredWidth(120);
			table.getColumnModel().getColumn(4).setMinWidth(60);
			table.getColumnModel().getColumn(4).setPreferredWidth(60);
			table.getColumnModel().getColumn(5).setMinWidth(30);
			table.getColumnModel().getColumn(5).setPreferredWidth(30);
		}
		else if (("TRASH".equals(gmailFolderName)) || ("INBOX".equals(gmailFolderName)) || ("SPAM".equals(gmailFolderName)))
		{
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("MAIL_FROM"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("SUBJECT"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("RECEIVED"));
			table.getColumnModel().getColumn(4).setHeaderValue(Messages.MessageBundle.getMessage("SIZE"));
			table.getColumnModel().getColumn(5).setHeaderValue("");
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(4000);
			table.getColumnModel().getColumn(2).setPreferredWidth(6000);
			table.getColumnModel().getColumn(3).setMinWidth(120);
			table.getColumnModel().getColumn(3).setPreferredWidth(120);
			table.getColumnModel().getColumn(4).setMinWidth(60);
			table.getColumnModel().getColumn(4).setPreferredWidth(60);
			table.getColumnModel().getColumn(5).setMinWidth(30);
			table.getColumnModel().getColumn(5).setPreferredWidth(30);
		}
		else if ("Tasks".equals(title))
		{
			table.removeColumn(columns[5]);
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("SUBJECT"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("DUE_DATE"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("SIZE"));
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(10000);
			table.getColumnModel().getColumn(2).setMinWidth(120);
			table.getColumnModel().getColumn(2).setPreferredWidth(120);
			table.getColumnModel().getColumn(3).setMinWidth(60);
			table.getColumnModel().getColumn(3).setPreferredWidth(60);
		}
		else if (("Drive".equals(title)) || ("Meet".equals(title)))
		{
			table.removeColumn(columns[4]);
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("NAME"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("DATE_MODIFIED"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("SIZE"));
			table.getColumnModel().getColumn(4).setHeaderValue("");
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(10000);
			table.getColumnModel().getColumn(2).setMinWidth(120);
			table.getColumnModel().getColumn(2).setPreferredWidth(120);
			table.getColumnModel().getColumn(3).setMinWidth(60);
			table.getColumnModel().getColumn(3).setPreferredWidth(60);
			table.getColumnModel().getColumn(4).setMinWidth(30);
			table.getColumnModel().getColumn(4).setPreferredWidth(30);
		}
		else if ("Chat".equals(title))
		{
			table.removeColumn(columns[4]);
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("NAME"));
			table.getColumnModel().getColumn(2).setHeaderValue(ObxResources.resources.getMessage("SHARED_ON"));
			table.getColumnModel().getColumn(3).setHeaderValue(ObxResources.resources.getMessage("SENT_BY"));
			table.getColumnModel().getColumn(4).setHeaderValue("");
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(5000);
			table.getColumnModel().getColumn(2).setMinWidth(120);
			table.getColumnModel().getColumn(2).setPreferredWidth(120);
			table.getColumnModel().getColumn(3).setPreferredWidth(5000);
			table.getColumnModel().getColumn(4).setMinWidth(30);
			table.getColumnModel().getColumn(4).setPreferredWidth(30);
		}
		else
		{
			table.removeColumn(columns[4]);
			if ("Gmail".equals(title))
			{
				table.getColumnModel().getColumn(4).setHeaderValue("");
				table.getColumnModel().getColumn(4).setMinWidth(30);
				table.getColumnModel().getColumn(4).setPreferredWidth(30);
			}
			else
			{
				table.removeColumn(columns[5]);
			}
			table.getColumnModel().getColumn(0).setHeaderValue("");
			table.getColumnModel().getColumn(1).setHeaderValue(Messages.MessageBundle.getMessage("NAME"));
			table.getColumnModel().getColumn(2).setHeaderValue(Messages.MessageBundle.getMessage("DATE_MODIFIED"));
			table.getColumnModel().getColumn(3).setHeaderValue(Messages.MessageBundle.getMessage("SIZE"));
			table.getColumnModel().getColumn(0).setMinWidth(22);
			table.getColumnModel().getColumn(0).setPreferredWidth(22);
			table.getColumnModel().getColumn(1).setPreferredWidth(10000);
			table.getColumnModel().getColumn(2).setMinWidth(120);
			table.getColumnModel().getColumn(2).setPreferredWidth(120);
			table.getColumnModel().getColumn(3).setMinWidth(60);
			table.getColumnModel().getColumn(3).setPreferredWidth(60);
		}
		table.getTableHeader().repaint();
	}

	/**
	 * The mouse listener is added to the table itself, so click positions in handleTableClick are
	 * table coordinates.
	 */
	private void bindListeners()
	{
		fileTree.setSelectionListener(selectionListener);
		tableScroll.getVerticalScrollBar().addAdjustmentListener(scrollBarListener);
		table.addMouseListener(new JRestoreGwsTreeItemPanelClosure8(this));
	}

	/**
	 * Drives the tree selection listener with the root node as if it had been picked in the tree.
	 */
	@Override
	public void notifySelection()
	{
		selectionListener.onSelect(rootNode);
	}

	/**
	 * In column 0, x from 5 to 15 toggles the item's selection box and x below 5 is ignored; a
	 * double click elsewhere opens an expandable node in the tree or follows a directory link. In
	 * any other column only x from width - 27 to width - 3 counts: table width 800 gives 773 to
	 * 797, the narrow action column.
	 */
	private void handleTableClick(MouseEvent event)
			throws CloudException
	{
		int selectedColumn = table.getSelectedColumn();
		if (selectedColumn == 0)
		{
			int selectedRow = table.getSelectedRow();
			Object val = table.getModel().getValueAt(selectedRow, selectedColumn);
			if (!(val instanceof GwsTreeNode))
			{
				return;
			}
			GwsTreeNode tableNode = (GwsTreeNode)val;
			if (event.getX() >= 5)
			{
				if (event.getX() <= 15)
				{
					// Click on the selection check box
					if (!tableNode.isSelectable() || !tableNode.isVisible())
					{
						return;
					}
					if (tableNode.isReadOnly())
					{
						MessageDialog.show(controller, backgroundColor, 1, Messages.MessageBundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
						return;
					}
					if (tableNode.isFiltered())
					{
						MessageDialog.show(controller, backgroundColor, 1, ExplorerMessages.FILTERED_ITEM_MESSAGE);
						return;
					}
					try
					{
						tableNode.select();
					}
					catch (Exception e)
					{
						MessageDialog.show(controller, backgroundColor, 1, e.getMessage());
						return;
					}
					// After a change the table data, listener state and tree painting are
					// refreshed so both views agree.
					refreshData();
					fileTree.repaintTree();
				}
				else if (event.getClickCount() > 1)
				{
					if (tableNode.isExpandable())
					{
						// A link node that the tree resolves itself needs no further handling.
						if (fileTree.resolveLink(tableNode))
						{
							return;
						}
						if (this.selectedNode == null)
						{
							return;
						}
						// Expands the current tree node and selects its child that wraps the same
						// restore file as the clicked row.
						GwsTreeNode selectedNode = this.selectedNode;
						fileTree.tree.expandPath(new TreePath(selectedNode.getPath()));
						GwsTreeNode child = findChildNode(tableNode, selectedNode);
						if (child != null)
						{
							fileTree.selectAndScrollTo(child);
						}
					}
					else
					{
						RestoreFile restoreFile = tableNode.getRestoreFile();
						// Only a restore file that is also a java.io.File and a supported link is
						// followed, and the tree opens the target only when it is a directory.
						if (((Object) restoreFile instanceof File) && FileIcons.isSupportedLink((File) (Object) restoreFile))
						{
							String path = FileUtil.getFile(((File) (Object) restoreFile).getPath(), false).path;
							if (FileUtil.isDirectory(new File(path)))
							{
								fileTree.openFolder(path);
							}
						}
					}
				}
			}
		}
		else
		{
			// The action column hit zone is the table's last 27 px less a 3 px right edge.
			int cancelX = table.getWidth() - 30 + 3;
			int removeX = table.getWidth() - 3;
			if ((event.getX() < cancelX) || (event.getX() > removeX))
			{
				return;
			}
			int selectedRow = table.getSelectedRow();
			Object val = table.getModel().getValueAt(selectedRow, selectedColumn);
			if (!(val instanceof GwsTreeNode))
			{
				return;
			}
			activateNode((GwsTreeNode)val);
		}
	}

	/**
	 * Same 0–3 state reduction as notifyStateChanged, run after the table data changes; for Chat
	 * the shared-file and shared-media counters and tabs are also recomputed.
	 */
	protected void refreshData()
	{
		tableModel.fireTableDataChanged();
		if (changeListener != null)
		{
			int state = 0;
			try
			{
				final CloudRestoreSet selectedRestoreSet = restoreOption.getRestoreSet();
				if (selectedRestoreSet != null)
				{
					RestoreFile root = rootNode.getFile();
					if (selectedRestoreSet.isSelected(root))
					{
						state = 1;
						if (selectedRestoreSet.isExcluded(root))
						{
							state = 3;
						}
					}
					else if (selectedRestoreSet.isExcluded(root))
					{
						state = 2;
					}
				}
			}
			catch (Throwable t)
			{
				Logger.getLogger(JRestoreGwsTreeItemPanel.class.getName()).log(Level.SEVERE, null, t);
			}
			changeListener.onChanged(state);
			if (isChat())
			{
				refreshChatSections();
			}
		}
	}

	private void refreshChatSections()
	{
		refreshChatSection(JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES, selectedNode.getSharedFilesNode());
		refreshChatSection(JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS, selectedNode.getSharedMediasNode());
		updateRestorerCounts();
	}

	/**
	 * A missing container node is skipped. The counter gets 1, 2, 3 or 0 by the same rules as the
	 * root state; a failure is logged and the counter keeps its last value.
	 */
	private void refreshChatSection(JRestoreGwsTreeItemPanel$ChatRestorerType type, GwsTreeNode node)
	{
		if (node == null)
		{
			return;
		}
		RestoreFile file = node.getFile();
		try
		{
			CloudRestoreSet rs = getCloudRestoreSet();
			if (rs.isSelected(file))
			{
				selectedNode.getCounters().setCount(type, 1);
				if (rs.isExcluded(file))
				{
					selectedNode.getCounters().setCount(type, 3);
				}
			}
			else if (rs.isExcluded(file))
			{
				selectedNode.getCounters().setCount(type, 2);
			}
			else
			{
				selectedNode.getCounters().setCount(type, 0);
			}
		}
		catch (Throwable t)
		{
			Logger.getLogger(JRestoreGwsTreeItemPanel.class.getName()).log(Level.SEVERE, null, t);
		}
	}

	/**
	 * Returns to page 1, scrolls to the top and zeroes the last maximum, so the next growth of the
	 * table counts as new content.
	 */
	public void resetPaging()
	{
		pageIndex = 1;
		hasMore = true;
		tableScroll.getVerticalScrollBar().setValue(0);
		lastScrollMax = 0;
	}

	/**
	 * The page number is copied into a final local before the load task starts, so a later scroll
	 * increment cannot change which page this load reads. The wait panel is created on demand if
	 * initialize did not get that far.
	 */
	protected void reloadTable(final ArrayList<TreeNode> loadedRows, final GwsFilterSet fileFilter)
	{
		ready = false;
		if (waitPanel == null)
		{
			waitPanel = new WaitPanel(controller);
		}
		final int loadPage = pageIndex;
		new JRestoreGwsTreeItemPanelClosure9(this, "[JRestoreGwsTreeItemPanel.reloadTable]", loadedRows, loadPage, fileFilter).start();
	}

	/**
	 * Appends one page of shared files or media for the selected chat node to rows and returns how
	 * many were added. Page 3 reads index 2 with 50 rows. Returns 0 without a selected tab, on the
	 * Messages tab, for non-chat files or on any error, which is printed.
	 */
	private int loadChatChildren(List<TreeNode> rows, GwsFilterSet filter)
	{
		if (selectedRestorer == null)
		{
			return 0;
		}
		JRestoreGwsTreeItemPanel$ChatRestorerType type = selectedRestorer.getRestorerType();
		if ((type != JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES) && (type != JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS))
		{
			return 0;
		}
		List<RestoreFile> files = new ArrayList<>();
		try
		{
			GwsTreeNode parentNode = selectedNode;
			RestoreFile parentFile = selectedNode.getFile();
			if (!ChatAttributeSource.isChatType(parentFile.getExtType()))
			{
				return 0;
			}
			GwsTreeNode containerNode = (type == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES)
										? selectedNode.getSharedFilesNode()
										: selectedNode.getSharedMediasNode();
			RestoreFile containerFile = containerNode.getFile();
			parentNode.loadDirectory(restoreOption.getRestoreSet(), files,
									 containerFile.getFullPath(), containerFile.getVirtualPath(),
									 pageIndex - 1, PAGE_SIZE,
									 filter, parentFile.getFullBackupJob());
			for (RestoreFile file : files)
			{
				file.setParentRestoreFile(containerFile);
				rows.add(parentNode.createChildNode(file));
			}
			return files.size();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			return 0;
		}
	}

	/**
	 * Chat opens a node only when canOpenDirectly allows it, otherwise it warns. Drive and Meet
	 * open directly. Gmail first resolves a message link to the message it points to, requiring an
	 * exact full-path match, and rebuilds the node under that message's parent path before opening
	 * the email restore panel. Calendar, Tasks and Contacts do nothing here.
	 */
	private void activateNode(GwsTreeNode node)
			throws CloudException
	{
		if (isChat())
		{
			if (canOpenDirectly(node))
			{
				openChatNode(node);
			}
			else
			{
				warnUnavailable(node);
			}
		}
		else if (("Drive".equals(title)) || ("Meet".equals(title)))
		{
			openChatNode(node);
		}
		else if ("Gmail".equals(title))
		{
			RestoreFile file = null;
			if (node.getRestoreFile() instanceof RestoreFile)
			{
				file = node.getRestoreFile();
			}
			assert (file != null);
			if ("GMAIL_MESSAGE_LINK".equals(file.getExtType()))
			{
				try
				{
					String path = file.getFileSystemObjectTargetPath();
					RestoreFile foundFile = getCloudRestoreSet().findFileByPath(path);
					if ((foundFile == null) || (!StringUtil.isEqual(path, foundFile.getFullPath())))
					{
						throw new Exception("No file with matching path.");
					}
					String parentPath = FileUtil.getParent(foundFile.getFullPath());
					node = GwsTreeNode.create(foundFile, getCloudRestoreSet(), parentPath, restoreOption, null);
				}
				catch (Exception e)
				{
					throw new RuntimeException("Failed to find target message file. " + e.getMessage(), e);
				}
			}
			new GoogleWorkspaceEmailRestorePanel(controller, backgroundColor, node, restoreOption).open();
		}
	}

	/**
	 * Non-restore files cannot be opened; every chat file type other than a shared file can. A
	 * shared file needs a non-empty mail id and a message that the mail restorer finds for the
	 * restore set's user with the chat attachment filter.
	 */
	private boolean canOpenDirectly(GwsTreeNode node)
			throws CloudException
	{
		if (!(node.getRestoreFile() instanceof RestoreFile))
		{
			return false;
		}
		RestoreFile file = node.getRestoreFile();
		if (!"CHAT_SHARED_FILE".equals(file.getExtType()))
		{
			return true;
		}
		String mailId = file.getExMailTo();
		if ((mailId == null) || (mailId.isEmpty()))
		{
			return false;
		}
		CloudRestoreSet restoreSet = getCloudRestoreSet();
		return restoreSet.getMailRestorer().findMessage(restoreSet.getUserId(), mailId, ChatAttachmentFilter.getInstance()) != null;
	}

	private void warnUnavailable(GwsTreeNode node)
	{
		RestoreFile file = node.getRestoreFile();
		showUnavailableWarning((file instanceof RestoreFile) ? file.getDisplayName() : "");
	}

	public void showUnavailableWarning(String displayName)
	{
		MessageDialog.show(controller, backgroundColor, 0, ObxResources.resources.getMessage("GWS_CHAT_FILE_NOT_AVAILABLE_WARNING", displayName));
	}

	public void openChatNode(GwsTreeNode node)
	{
		new JRestoreGwsTreeItemPanelClosure10(this, node).start();
	}

	final void startBackgroundTask()
	{
		new JRestoreGwsTreeItemPanelClosure11(this).start();
	}

	/**
	 * Null fields count as empty. Each invalid field is cleared and each valid one rewritten, then
	 * the method stops if either was invalid, leaving the stored dates and keyword as they were.
	 * The keyword is read only while the search field is visible, which setupTree allows only
	 * outside Chat. Any failure is shown in a dialog.
	 */
	final void applyDateFilters()
	{
		if (selectedNode == null)
		{
			return;
		}
		try
		{
			String startVal = startDateField.getText() == null ? "" : startDateField.getText();
			boolean isStartValid = isValidDate(startVal);
			String endVal = endDateField.getText() == null ? "" : endDateField.getText();
			boolean isEndValid = isValidDate(endVal);
			if (!isEndValid)
			{
				endDateField.clear();
			}
			else
			{
				endDateField.setText(endVal);
			}
			if (!isStartValid)
			{
				startDateField.clear();
			}
			else
			{
				startDateField.setText(startVal);
			}
			if (!isEndValid || !isStartValid)
			{
				return;
			}
			String keywordVal = (!searchField.isVisible()) || (searchField.getText() == null) ? "" : searchField.getText();

			this.startDate = startVal;
			this.endDate = endVal;
			this.keyword = keywordVal;

			GwsFilterSet filter = buildFilterSet();
			refresh((Object) selectedNode, filter);
		}
		catch (Throwable ex)
		{
			MessageDialog.show(this.controller, this.backgroundColor, 0, ex.getMessage());
		}
	}

	/**
	 * Each column filter gets a contains-filter only when the keyword is non-empty and a
	 * between-filter only when both dates are set, so a single date disables date filtering. Dates
	 * are reformatted from the user's pattern to MM-dd-yyyy before they reach the filter.
	 */
	protected GwsFilterSet buildFilterSet()
	{
		if (filterSet == null)
		{
			filterSet = SqlFilterSet.createServiceFilters(title);
		}
		boolean hasKeyword = (!keyword.isEmpty());
		String start = formatDate(startDate);
		String end = formatDate(endDate);
		boolean hasDate = ((start != null) && (!start.isEmpty()) && (end != null) && (!end.isEmpty()));
		for (FilterItem item : filterSet.getFilters())
		{
			if (item instanceof SqlColumnFilter)
			{
				((SqlColumnFilter) item).setStringFilter(hasKeyword
					? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS
					: null, keyword);
				((SqlColumnFilter) item).setDateTimeFilter(hasDate
					? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN
					: null, start, end);
			}
		}
		return createFilterSet(getSortKey(), filterSet);
	}

	/**
	 * An empty value counts as valid, meaning no bound. Non-lenient parsing rejects rollovers such
	 * as a day 31 in a 30-day month; DateFormat.parse reads from the start of the text and accepts
	 * text left over after a valid date.
	 */
	private boolean isValidDate(String val) {
        if (val.isEmpty()) {
            return true;
        }
        boolean isValidDate = true;
        try
        {
            DateSettings dateSettings = AppConfig.getDateSettings();
            DateFormat format = new SimpleDateFormat(dateSettings.getDatePattern());
            format.setLenient(false);
            format.parse(val);
        }
        catch (ParseException e)
        {
            isValidDate = false;
        }
        return isValidDate;
	}

    /**
     * Empty or null input stays empty, so buildFilterSet treats the bound as absent.
     */
    private String formatDate(String val)
    {
        if ((val == null) || (val.isEmpty()))
        {
			return "";
        }
        DateSettings dateSettings = AppConfig.getDateSettings();
        return DateUtil.formatDate(DateUtil.parseDate(val, dateSettings.getDatePattern(), dateSettings.getLocale()), "MM-dd-yyyy", dateSettings.getLocale());
    }

    /**
     * The sort key depends on both the service title and the mail folder of the selected node.
     */
    protected String getSortKey()
	{
		String folder = getFolderName(selectedNode);
		return GwsItemHelper.getSortKey(title, folder);
	}

	/**
	 * Unlike applyDateFilters, both fields are cleaned up before the node check. Only a CHAT
	 * restorer stores the new dates, with the keyword forced empty; other types rebuild the filter
	 * from the dates and keyword stored earlier.
	 */
	final void applySharedFilters()
	{
		try
		{
			String startVal = sharedStartField.getText() == null ? "" : sharedStartField.getText();
			boolean isStartValid = isValidDate(startVal);
			String endVal = sharedEndField.getText() == null ? "" : sharedEndField.getText();
			boolean isEndValid = isValidDate(endVal);
			if (!isEndValid)
			{
				sharedEndField.clear();
			}
			else
			{
				sharedEndField.setText(endVal);
			}
			if (!isStartValid)
			{
				sharedStartField.clear();
			}
			else
			{
				sharedStartField.setText(startVal);
			}
			if (!isStartValid || !isEndValid)
			{
				return;
			}
			if (selectedNode == null)
			{
				return;
			}
			if (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT)
			{
				this.startDate = startVal;
				this.endDate = endVal;
				this.keyword = "";
			}
			GwsFilterSet filter = buildFilterSet();
			refresh((Object) selectedNode, filter);
		}
		catch (Throwable ex)
		{
			MessageDialog.show(this.controller, this.backgroundColor, 0, ex.getMessage());
		}
	}

	/**
	 * Scans only the direct children of the second argument and matches by restore-file equality
	 * with the first; non-GwsTreeNode children are skipped and null means no match.
	 */
	protected GwsTreeNode findChildNode(GwsTreeNode root, GwsTreeNode selectedNode2)
	{
		for (int i = 0; i < selectedNode2.getChildCount(); ++i)
		{
			if (!(selectedNode2.getChildAt(i) instanceof GwsTreeNode))
			{
				continue;
			}
			GwsTreeNode child = (GwsTreeNode)selectedNode2.getChildAt(i);
			if (child.getRestoreFile().equals(root.getRestoreFile()))
			{
				return child;
			}
		}
		return null;
	}

	protected void refreshState()
	{
		tableModel.fireTableDataChanged();
		notifyStateChanged();
	}

	/**
	 * Appends the service segment to the selected node path: "/a" for GMAIL gives "/a/Gmail".
	 * UNKNOWN takes the default branch and keeps the path unchanged.
	 */
	private String buildNodePath(GwsTreeNode cloudServiceNode)
	{
		String selectedPath = cloudServiceNode.getNodePath();
		switch (restorerType)
		{
			case DRIVE:
				return selectedPath + "/Drive";
			case GMAIL:
				return selectedPath + "/Gmail";
			case CALENDAR:
				return selectedPath + "/Calendar";
			case TASKS:
				return selectedPath + "/Tasks";
			case CONTACTS:
				return selectedPath + "/Contacts";
			case CHAT:
				return selectedPath + "/Chat";
			case MEET:
				return selectedPath + "/Meet";
			default:
				return selectedPath;
		}
	}

	private void setupTree(boolean isLoggedOn)
	{
		// The configured date pattern replaces the placeholder text set in createComponents.
		searchField.setVisible(isNotChat());
		sharedSearchField.setVisible(false);
		String pattern = AppConfig.getDateSettings().getDatePattern();
		startDateField.setPlaceholder(pattern);
		endDateField.setPlaceholder(pattern);
		sharedStartField.setPlaceholder(pattern);
		sharedEndField.setPlaceholder(pattern);
		fileTree = new RestoreFileTree(controller, restoreOption, createFilterSet());
		try
		{
			rootNode = null;
			SelectionItem item = restoreOption.getSelection();
			if (item != null)
			{
				GwsTreeNode cloudServiceNode = (GwsTreeNode)item.getItem();
				String selectedPath = buildNodePath(cloudServiceNode);
				GwsTreeNode selectedNode = null;
				// Under a users source the service node's children are loaded and the one whose
				// node path equals the built path becomes the root.
				if (cloudServiceNode.getSourceType() == RestoreSet$SourceType.USERS)
				{
					cloudServiceNode.loadChildren();
					int count = cloudServiceNode.getChildCount();
					for (int i = 0; i < count; ++i)
					{
						GwsTreeNode node = (GwsTreeNode)cloudServiceNode.getChildAt(i);
						if (selectedPath.equals(node.getNodePath()))
						{
							selectedNode = node;
							break;
						}
					}
				}
				// For Chat the restore set receives the chosen node's mail id, subject, display
				// name and full path.
				if ((selectedNode != null) && (isChat()))
				{
					RestoreFile file = selectedNode.getRestoreFile();
					CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
					restoreSet.setMailId(file.getExMailId());
					restoreSet.setMailSubject(file.getExMailSubject());
					restoreSet.setDisplayName(file.getDisplayName());
					restoreSet.setFilePath(file.getFullPath());
				}
				// Shared drives and UNKNOWN use the service node itself as root, overriding any
				// child found above.
				if ((cloudServiceNode.getSourceType() == RestoreSet$SourceType.SHARED_DRIVES)
						|| (restorerType == JRestoreGwsTreeItemPanel$GwsRestorerType.UNKNOWN))
				{
					selectedNode = cloudServiceNode;
				}
				if (selectedNode != null)
				{
					rootNode = selectedNode;
					fileTree.loadFolder(selectedNode, selectedPath);
					fileTree.setBackupSet(restoreOption.getBackupSet());
				}
			}
			// Without a root the tree is cleared, and rootNode stays null, so selectRoot,
			// deselectRoot and hasRootNode see no root.
			if (rootNode == null)
			{
				fileTree.clearView();
			}
		}
		catch (Exception ex)
		{
			Logger.getLogger(JRestoreGwsTreeItemPanel.class.getName()).log(Level.SEVERE, null, ex);
		}
		fileTree.setBorder(null);
		leftPanel.add(fileTree, "Center");
		// Outside Chat the table panel sits directly in the right panel; Chat reaches it through
		// the chat body instead.
		if (!isChat())
		{
			rightPanel.add(messagesPanel);
		}
		table.getColumnModel().getColumn(0).setMinWidth(20);
		table.getColumnModel().getColumn(0).setMaxWidth(20);
		table.getColumnModel().getColumn(1).setPreferredWidth(200);
		table.getColumnModel().getColumn(2).setPreferredWidth(150);
		table.getColumnModel().getColumn(3).setPreferredWidth(150);
		table.getColumnModel().getColumn(4).setPreferredWidth(100);
		table.getColumnModel().getColumn(5).setMinWidth(30);
		table.getColumnModel().getColumn(5).setMaxWidth(30);
		table.setFont(ThemeColors.defaultFont);
		table.setShowHorizontalLines(false);
		// Value 0 is ListSelectionModel.SINGLE_SELECTION, so one row at a time is selected.
		table.setSelectionMode(0);
		table.setTableHandler(getTableHandler());
		table.setRowHeight(18);
		// The table is inside a content panel rather than being the scroll pane's viewport view,
		// so its header has to be placed by hand.
		tablePanel.add(table.getTableHeader(), "North");
		tableScroll.getViewport().setBackground(Color.WHITE);
		TableColumnModel colModel = table.getColumnModel();
		// The columns are captured here, before any removal, so the array holds all six originals
		// that updateColumns later re-adds.
		for (int i = 0; i < columnNames.length; ++i)
		{
			columns[i] = colModel.getColumn(i);
		}
	}

	/**
	 * Does nothing when setupTree found no root.
	 */
	@Override
	public void selectRoot()
	{
		if (rootNode != null)
		{
			fileTree.selectNode(rootNode);
		}
	}

	@Override
	public void deselectRoot()
	{
		if (rootNode != null)
		{
			fileTree.deselectNode(rootNode);
		}
	}

	@Override
	public void selectPath(String path)
	{
		fileTree.selectPath(path);
	}

	public JRestoreGwsTreeItemPanel$GwsRestorerType getRestorerType()
	{
		return restorerType;
	}

	/**
	 * Builds every widget in the panel: a chat panel with a tab header and a swappable body; a
	 * messages panel with a date filter on the east, search on the west and the table below; a
	 * shared panel with the same toolbar and the chat scroll at the bottom; and a split pane of
	 * tree and right panel. Labels and placeholders set here are later replaced by setupTree,
	 * initLabels and initActionButton.
	 */
	private void createComponents()
	{
		chatPanel = new JPanel();
		chatHeader = new JPanel();
		restorerButtons = new JPanel();
		chatBody = new JPanel();
		messagesPanel = new JPanel();
		messagesToolbar = new JPanel();
		dateFilterPanel = new JPanel();
		dateRow = new JPanel();
		startDateField = new DateInputField();
		toLabel = new TextLabel();
		endDateField = new DateInputField();
		showButton = new JRestoreGwsTreeItemPanelClosure2(this);
		searchField = new DateInputField();
		tablePanel = new JPanel();
		tableScroll = new ScrollPane();
		tableContent = new ContentPanel();
		table = new ExplorerTable();
		sharedPanel = new JPanel();
		sharedToolbar = new JPanel();
		sharedFilterPanel = new JPanel();
		sharedDateRow = new JPanel();
		sharedStartField = new DateInputField();
		sharedToLabel = new TextLabel();
		sharedEndField = new DateInputField();
		sharedShowButton = new JRestoreGwsTreeItemPanelClosure3(this);
		sharedSearchField = new DateInputField();
		sharedContent = new JPanel();
		sharedScroll = new ScrollPane();
		splitPane = new SplitPane();
		leftPanel = new JPanel();
		rightPanel = new JPanel();

		//======== chatPanel ========
		{
			chatPanel.setOpaque(false);
			chatPanel.setLayout(new BorderLayout());

			//======== chatHeader ========
			{
				chatHeader.setOpaque(false);
				chatHeader.setLayout(new BorderLayout());

				//======== restorerButtons ========
				{
					restorerButtons.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
					restorerButtons.setOpaque(false);
					restorerButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
				}
				chatHeader.add(restorerButtons, BorderLayout.WEST);
			}
			chatPanel.add(chatHeader, BorderLayout.PAGE_START);

			//======== chatBody ========
			{
				chatBody.setBorder(BorderFactory.createEmptyBorder(0, 10, 20, 10));
				chatBody.setOpaque(false);
				chatBody.setLayout(new BorderLayout());
			}
			chatPanel.add(chatBody, BorderLayout.CENTER);
		}

		//======== messagesPanel ========
		{
			messagesPanel.setOpaque(false);
			messagesPanel.setLayout(new BorderLayout());

			//======== messagesToolbar ========
			{
				messagesToolbar.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				messagesToolbar.setOpaque(false);
				messagesToolbar.setLayout(new BorderLayout());

				//======== dateFilterPanel ========
				{
					dateFilterPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
					dateFilterPanel.setMaximumSize(new Dimension(32767, 52));
					dateFilterPanel.setOpaque(false);

					//======== dateRow ========
					{
						dateRow.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
						dateRow.setName("To");
						dateRow.setOpaque(false);
						dateRow.setLayout(new GridBagLayout());

						//---- startDateField ----
						startDateField.setMinimumSize(new Dimension(502, 42));
						startDateField.setNextFocusableComponent(endDateField);
						startDateField.setPlaceholder("dd/mm/yyyy");
						dateRow.add(startDateField, new GridBagConstraints());

						//---- toLabel ----
						toLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
						toLabel.setHorizontalAlignment(SwingConstants.CENTER);
						toLabel.setText("To");
						toLabel.setToolTipText("");
						toLabel.setHorizontalTextPosition(SwingConstants.CENTER);
						dateRow.add(toLabel, new GridBagConstraints());

						//---- endDateField ----
						endDateField.setMinimumSize(new Dimension(502, 42));
						endDateField.setNextFocusableComponent(showButton);
						endDateField.setPlaceholder("dd/mm/yyyy");
						endDateField.setRequestFocusEnabled(false);
						dateRow.add(endDateField, new GridBagConstraints());
					}
					dateFilterPanel.add(dateRow);

					//---- showButton ----
					showButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 2));
					showButton.setLabel("Show");
					dateFilterPanel.add(showButton);
				}
				messagesToolbar.add(dateFilterPanel, BorderLayout.EAST);

				//---- searchField ----
				searchField.setMaximumSize(new Dimension(32769, 42));
				searchField.setPlaceholder("Keyword Quick Search");
				searchField.setPreferredSize(new Dimension(200, 42));
				searchField.setColumnCount(200);
				searchField.setVerifyInputWhenFocusTarget(false);
				messagesToolbar.add(searchField, BorderLayout.WEST);
			}
			messagesPanel.add(messagesToolbar, BorderLayout.NORTH);

			//======== tablePanel ========
			{
				tablePanel.setOpaque(false);
				tablePanel.setLayout(new BorderLayout());

				//======== tableContent ========
				{
					tableContent.setLayout(new BorderLayout());

					//---- table ----
					table.setModel(tableModel);
					table.setColumnSelectionAllowed(true);
					table.setOpaque(false);
					tableContent.add(table, BorderLayout.CENTER);
				}
				tableScroll.setViewportView(tableContent);
				tablePanel.add(tableScroll, BorderLayout.CENTER);
			}
			messagesPanel.add(tablePanel, BorderLayout.CENTER);
		}

		//======== sharedPanel ========
		{
			sharedPanel.setOpaque(false);
			sharedPanel.setLayout(new BorderLayout());

			//======== sharedToolbar ========
			{
				sharedToolbar.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				sharedToolbar.setOpaque(false);
				sharedToolbar.setLayout(new BorderLayout());

				//======== sharedFilterPanel ========
				{
					sharedFilterPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
					sharedFilterPanel.setMaximumSize(new Dimension(32767, 52));
					sharedFilterPanel.setOpaque(false);

					//======== sharedDateRow ========
					{
						sharedDateRow.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
						sharedDateRow.setName("To");
						sharedDateRow.setOpaque(false);
						sharedDateRow.setLayout(new GridBagLayout());

						//---- sharedStartField ----
						sharedStartField.setMinimumSize(new Dimension(502, 42));
						sharedStartField.setNextFocusableComponent(endDateField);
						sharedStartField.setPlaceholder("dd/mm/yyyy");
						sharedDateRow.add(sharedStartField, new GridBagConstraints());

						//---- sharedToLabel ----
						sharedToLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
						sharedToLabel.setHorizontalAlignment(SwingConstants.CENTER);
						sharedToLabel.setText("To");
						sharedToLabel.setToolTipText("");
						sharedToLabel.setHorizontalTextPosition(SwingConstants.CENTER);
						sharedDateRow.add(sharedToLabel, new GridBagConstraints());

						//---- sharedEndField ----
						sharedEndField.setMinimumSize(new Dimension(502, 42));
						sharedEndField.setNextFocusableComponent(showButton);
						sharedEndField.setPlaceholder("dd/mm/yyyy");
						sharedEndField.setRequestFocusEnabled(false);
						sharedDateRow.add(sharedEndField, new GridBagConstraints());
					}
					sharedFilterPanel.add(sharedDateRow);

					//---- sharedShowButton ----
					sharedShowButton.setLabel("Show");
					sharedFilterPanel.add(sharedShowButton);
				}
				sharedToolbar.add(sharedFilterPanel, BorderLayout.EAST);

				//---- sharedSearchField ----
				sharedSearchField.setMaximumSize(new Dimension(32769, 42));
				sharedSearchField.setPlaceholder("Keyword Quick Search");
				sharedSearchField.setPreferredSize(new Dimension(200, 42));
				sharedSearchField.setColumnCount(200);
				sharedSearchField.setVerifyInputWhenFocusTarget(false);
				sharedToolbar.add(sharedSearchField, BorderLayout.WEST);
			}
			sharedPanel.add(sharedToolbar, BorderLayout.NORTH);

			//======== sharedContent ========
			{
				sharedContent.setLayout(new BorderLayout());

				//---- sharedScroll ----
				sharedContent.add(sharedScroll, BorderLayout.CENTER);
			}
			sharedPanel.add(sharedContent, BorderLayout.PAGE_END);
		}

		//---- this ----
		setMinimumSize(new Dimension(600, 250));
		setOpaque(false);
		setPreferredSize(new Dimension(600, 250));
		setLayout(new BorderLayout());

		//---- splitPane ----
		splitPane.setDividerSize(3);
		splitPane.setOpaque(false);

		//======== leftPanel ========
		{
			leftPanel.setMinimumSize(new Dimension(250, 250));
			leftPanel.setName("");
			leftPanel.setOpaque(false);
			leftPanel.setPreferredSize(new Dimension(250, 250));
			leftPanel.setLayout(new BorderLayout());
		}
		splitPane.setLeftComponent(leftPanel);

		//======== rightPanel ========
		{
			rightPanel.setMinimumSize(new Dimension(350, 250));
			rightPanel.setOpaque(false);
			rightPanel.setPreferredSize(new Dimension(350, 250));
			rightPanel.setLayout(new BorderLayout());
		}
		splitPane.setRightComponent(rightPanel);
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Returns the restorer type enum under the interface's generic Enum signature.
	 */
	@Override
	public Enum getRestorerKind()
	{
		return getRestorerType();
	}
}
