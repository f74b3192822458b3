/*
 * Shows a restore-wizard page where the user picks an Office 365 destination (a user, team, site
 * or public folder) from the items the backup manager lists for the option held in
 * restoreOption.selectedOption. The constructor builds the components, sets the texts and then
 * loads the nodes, wraps them as sorted ResultItem entries and fills a resizable grid. Typing in
 * the search field narrows allItems into filteredItems, or swaps in a "no results" panel. When an
 * item reports a change, its value goes into selectedLocation and the wizard refreshes its
 * buttons. applySelection later writes the destination and that location into the restore
 * location's option object.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JIxdariaHintedTextField;
import com.ixdaria.cloudbacko.uicomponent.JOffice365IconTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365Container;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365Site;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.ExchangeOnlineRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.Office365RestoreSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreOffice365AlternateLocationPanel extends JPanel
{
	/**
	 * Read once, when the class loads, from a system property. It only turns on the timing
	 * printouts in loadUsers.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.JBSetOffice365ItemsSelectionPanel.debug"));

	protected final MainController restoreWindow;
	protected final JRestoreWizardPanel wizardPanel;
	protected final RestoreOption restoreOption;
	protected final Color sectionColor;
	private final Office365BackupMgr office365Client;
	/**
	 * Written by applySelection into whichever restore option object is in use.
	 */
	protected Office365ExchangeOnlineDestination destination = null;

	protected List<? extends CloudNode> items;
	protected List<ResultItem> allItems = new ArrayList<ResultItem>();

	private List<Object> userGroupInfos;
	List<GroupPanelItem> groupPanels;

	/**
	 * When non-empty, refreshResults shows this subset instead of allItems.
	 */
	protected List<ResultItem> filteredItems = new ArrayList<ResultItem>();
	protected List<GroupPanelItem> filteredGroupPanels = new ArrayList<GroupPanelItem>();

	protected String searchText = "";
	/**
	 * Holds the value of the item that last reported a change: a site URL for Sites, otherwise the
	 * node path. It stays empty until then and is returned by getSelectedLocation.
	 */
	protected String selectedLocation = "";
	
	protected static final ImageIcon USER_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_User_18.png"));
	private static final ImageIcon GROUP_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_Group_18.png"));
	private static final ImageIcon FOLDER_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_PublicFolder_18.png"));
	private static final ImageIcon SITE_ICON = new ImageIcon(JRestoreOffice365NewOptionPanel.class.getResource("/images/rcmdsrc_Site_18.png"));
	/**
	 * Set by loadItemsForOption, then given to every entry that populateItems creates.
	 */
	protected ImageIcon iconToUse;

	/**
	 * Zero rows lets the grid add rows as needed. The column count is changed by
	 * componentListener, and there is a 20 px horizontal gap.
	 */
	protected GridLayout resultGridLayout = new GridLayout(0, 2, 20, 0);
	
	/**
	 * Fits as many 392 px columns as the width allows, with at least one. For example, width 1000
	 * gives 1000 / 392 = 2 columns, and width 380 gives 0, so it uses 1.
	 */
	private final ComponentListener componentListener = new ComponentAdapter()
	{
		public void componentResized(ComponentEvent e)
		{
			int parentWidth = e.getComponent().getWidth();
			int itemsPerRow = parentWidth / 392;

			if (itemsPerRow > 1)
			{
				resultGridLayout.setColumns(itemsPerRow);
			}
			else
			{
				resultGridLayout.setColumns(1);
			}

			jResultDisplayPanel.revalidate();
			jResultDisplayPanel.repaint();
		}
	};

	/**
	 * Applies the same 392 px column rule to every panel in groupPanels, then relays out the group
	 * display panel.
	 */
	private final ComponentListener groupComponentListener = new ComponentAdapter()
	{
		public void componentResized(ComponentEvent e)
		{
			int parentWidth = e.getComponent().getWidth();
			int itemsPerRow = parentWidth / 392;

			if (itemsPerRow < 1)
			{
				itemsPerRow = 1;
			}

			for (GroupPanelItem item : groupPanels)
			{
				item.getGridLayout().setColumns(itemsPerRow);
				item.getPanel().revalidate();
				item.getPanel().repaint();
			}

			jUserGroupDisplayPanel.revalidate();
			jUserGroupDisplayPanel.repaint();
		}
	};

	/**
	 * Entries whose name equals the selected value of restoreOption, ignoring case, sort first.
	 * For Users the secondary (group) name is compared; for other options the display name is. For
	 * example, with Users and value "Sales", an entry whose group is "sales" comes before "Alice".
	 * Null entries compare as equal.
	 */
	private final Comparator<ResultItem> itemComparator = new Comparator()
	{
		public int compareItems(ResultItem o1, ResultItem o2)
		{
			if (o1 == null || o2 == null)
			{
				return 0;
			}

			if (restoreOption != null && restoreOption.getSelectedValue() instanceof ListItem)
			{
				String restoreOptionValue = ((ListItem)restoreOption.getSelectedValue()).getValue();
				if (restoreOptionValue != null)
				{
					if (restoreOption.selectedOption == RestoreOption.SelectedOption.Users)
					{
						boolean firstMatches = restoreOptionValue.equalsIgnoreCase(o1.getSecondaryName());
						boolean secondMatches = restoreOptionValue.equalsIgnoreCase(o2.getSecondaryName());
						if (firstMatches && !secondMatches)
						{
							return -1;
						}
						else if (secondMatches && !firstMatches)
						{
							return 1;
						}
					}
					else
					{
						boolean firstMatches = restoreOptionValue.equalsIgnoreCase(o1.getDisplayName());
						boolean secondMatches = restoreOptionValue.equalsIgnoreCase(o2.getDisplayName());
						if (firstMatches && !secondMatches)
						{
							return -1;
						}
						else if (secondMatches && !firstMatches)
						{
							return 1;
						}
					}
				}
			}
			// Reached when neither entry matches or both do. It orders by lower-cased display
			// name.
			return o1.getDisplayName().toLowerCase().compareTo(o2.getDisplayName().toLowerCase());
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareItems((ResultItem)o1, (ResultItem)o2);
		}
	};

	/**
	 * Builds the whole UI right away. So restoreOption.selectedOption must already be set, since
	 * it decides the title, the hint and which items are loaded.
	 */
	public JRestoreOffice365AlternateLocationPanel(MainController restoreWindow, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, Office365BackupMgr office365Backup)
	{
		this.restoreWindow = restoreWindow;
		this.wizardPanel = wizardPanel;
		this.sectionColor = sectionColor;
		this.restoreOption = restoreOption;
		this.destination = destination;
		this.office365Client = office365Backup;
		initialize();
	}

	/**
	 * Initialize the UI for this panel
	 */
	private void initialize()
	{
		// createComponents must run first, because the other two steps use the fields it assigns.
		// Any Throwable is caught and dropped, so a failure leaves whatever was built so far.
		try
		{

			createComponents();

			applyTexts();

			buildLayout();

		}
		catch (Throwable t)
		{
		}
	}

	private void buildLayout()
	{
		// refreshResults fills jItemResultPanel before its layout is switched from the initial
		// two-column grid to resultGridLayout. Only after that is the panel placed in the display
		// panel and the resize listeners attached.
		loadItemsForOption();

		populateItems();

		refreshResults();

		jItemResultPanel.setLayout(resultGridLayout);

		jResultDisplayPanel.add(jItemResultPanel, BorderLayout.CENTER);

		updateFilterVisibility();

		registerListeners();
	}

	/**
	 * Hides the search box when there is exactly one item or none. At build time filteredItems is
	 * empty, so the size of allItems decides: 1 hides it and 5 shows it.
	 */
	private void updateFilterVisibility()
	{
		if (filteredItems != null && !filteredItems.isEmpty())
		{
			jFilterPanel.setVisible(filteredItems.size() != 1);
		}
		else if (allItems != null && !allItems.isEmpty())
		{
			jFilterPanel.setVisible(allItems.size() != 1);
		}
		else
		{
			jFilterPanel.setVisible(false);
		}
	}

	private void applyTexts()
	{
		titleLabel.setText(getTitleText());
		searchField.setHintText(getSearchHint());
	}

	/**
	 * Users and any other unlisted option fall to the default "USER" wording. getSearchHint
	 * follows the same mapping.
	 */
	protected String getTitleText()
	{
		switch (restoreOption.selectedOption)
		{
			case Groups:
				return CoreMessages.BUNDLE.getMessage("CHOOSE_ITEM", CoreMessages.BUNDLE.getMessage("TEAM"));
			case Sites:
				return CoreMessages.BUNDLE.getMessage("CHOOSE_ITEM", CoreMessages.BUNDLE.getMessage("SITE"));
			case Folders:
				return CoreMessages.BUNDLE.getMessage("CHOOSE_ITEM", CoreMessages.BUNDLE.getMessage("PUBLIC_FOLDER"));
			default:
				return CoreMessages.BUNDLE.getMessage("CHOOSE_ITEM", CoreMessages.BUNDLE.getMessage("USER"));
		}
	}

	protected String getSearchHint()
	{
		switch (restoreOption.selectedOption)
		{
			case Groups:
				return CoreMessages.BUNDLE.getMessage("SEARCH_GROUPS");
			case Sites:
				return CoreMessages.BUNDLE.getMessage("SEARCH_SITES");
			case Folders:
				return CoreMessages.BUNDLE.getMessage("SEARCH_PUBLIC_FOLDERS");
			default:
				return CoreMessages.BUNDLE.getMessage("SEARCH_USERS");
		}
	}

	private void registerListeners()
	{
		jResultDisplayPanel.addComponentListener(componentListener);
		jUserGroupDisplayPanel.addComponentListener(groupComponentListener);
	}

	/**
	 * Does nothing if no items were loaded. For Sites the value is the site URL, the name is the
	 * id and the secondary name is the node name. For other options the value is the path. For
	 * Users and Groups with a named group, " (group)" is appended to the id, so id "a1" in group
	 * "Sales" shows as "a1 (Sales)". Entries are appended to allItems and sorted once, at the end.
	 */
	protected void populateItems()
	{
		if (items == null)
		{
			return;
		}
		for (CloudNode item : items)
		{
			if (RestoreOption.SelectedOption.Sites.equals(restoreOption.selectedOption))
			{
				allItems.add(createItem(((Office365Site)item).getSiteUrl(), item.getId(), item.getName(), this.iconToUse));
			}
			else
			{
				String primaryName = item.getId();
				String secondaryName = "";
				if ((restoreOption.selectedOption == RestoreOption.SelectedOption.Users || restoreOption.selectedOption == RestoreOption.SelectedOption.Groups) && item.getGroup() != null && item.getGroup().getName() != null)
				{
					secondaryName = item.getGroup().getName();
					primaryName += " (" + item.getGroup().getName() + ")";
				}

				allItems.add(createItem(item.getPath(), primaryName, secondaryName, this.iconToUse));
			}
		}
		allItems.sort(itemComparator);
	}

	/**
	 * Each option loads from a fixed container path and then picks its icon. A null option returns
	 * and leaves items null. An exception is shown as a coloured message with its text, and the
	 * icon is not set.
	 */
	protected void loadItemsForOption()
	{
		try
		{
			if (restoreOption.selectedOption == null)
			{
				return;
			}

			switch (restoreOption.selectedOption)
			{
				case Groups:
					loadGroups();
					this.iconToUse = GROUP_ICON;
					break;

				case Sites:
					loadSites();
					this.iconToUse = SITE_ICON;
					break;

				case Folders:
					loadFolders();
					this.iconToUse = FOLDER_ICON;
					break;

				case Users:
					loadUsers();
					this.iconToUse = USER_ICON;
					break;

				default:
					break;
			}
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(restoreWindow, sectionColor, 0, t.getMessage());
		}
	}

	/**
	 * The Instants stay null unless debugEnabled is set; they exist only to print durations. Users
	 * come from the container's getItems, while the other options use getChildItems.
	 */
	protected void loadUsers() throws CloudException
	{
		Instant start = null;
		Instant loadGroupUserInfoEnd = null;
		Instant loadUserGroupEnd = null;

		if ((userGroupInfos) == null)
		{
			userGroupInfos = new ArrayList<Object>();
		}

		if (debugEnabled)
		{
			start = Instant.now();
		}

		Office365Container root = office365Client.getContainer("Office 365/Users");

		if (debugEnabled)
		{
			loadGroupUserInfoEnd = Instant.now();

			System.out.println("Getting of groupUserInfo =" + Duration.between(start, loadGroupUserInfoEnd));
		}

		items = root.getItems();

		if (debugEnabled)
		{
			loadUserGroupEnd = Instant.now();

			System.out.println("Creating userGroups =" + Duration.between(loadGroupUserInfoEnd, loadUserGroupEnd));

			System.out.println("Loading of users and user groups =" + Duration.between(start, loadUserGroupEnd));
		}
	}

	protected void loadGroups() throws CloudException
	{
		items = office365Client.getChildItems("Office 365/Groups");
	}

	protected void loadSites() throws CloudException
	{
		items = office365Client.getChildItems("Office 365/Site Collections");
	}

	protected void loadFolders() throws CloudException
	{
		items = office365Client.getChildItems("Office 365/Public Folders");
	}

	/**
	 * The anonymous item captures value, so each entry records its own location when it reports a
	 * change. It has a 5 px empty border above and below.
	 */
	private ResultItem createItem(String value, String primaryName, String secondaryName, ImageIcon icon)
	{
		ListItem listItem = new ListItem(primaryName);
		listItem.setIcon(icon);
		JOffice365IconTextItem jItem = new JOffice365IconTextItem(listItem)
		{
			@Override
			public void onItemChanged(ListItem li)
			{
				selectedLocation = value;
				notifySelectionChanged();
			}
		};

		jItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		return new ResultItem(this, jItem, primaryName, secondaryName);
	}

	/**
	 * Shows filteredItems if it has any entries, otherwise allItems. The display panel is hidden
	 * while the children are replaced and shown again afterwards. It only refills jItemResultPanel
	 * and does not put that panel back into the display panel; showResults does that.
	 */
	protected void refreshResults()
	{
		jResultDisplayPanel.setVisible(false);
		jItemResultPanel.removeAll();

		if (filteredItems != null && !filteredItems.isEmpty())
		{
			for (ResultItem item : filteredItems)
				jItemResultPanel.add(item.getComponent());
		}
		else
		{
			for (ResultItem item : allItems)
				jItemResultPanel.add(item.getComponent());
		}
		jResultDisplayPanel.setVisible(true);
		jResultDisplayPanel.revalidate();
		jResultDisplayPanel.repaint();
	}

	/**
	 * Matches a case-insensitive substring of the display name, so "ali" matches "Alice (Sales)"
	 * and an empty string matches everything. With no match, filteredItems stays empty and the
	 * no-results panel replaces the grid. A later refreshResults then lists all items.
	 */
	private void filterItems(String inputString)
	{
		searchText = inputString;
		filteredItems.clear();
		jResultDisplayPanel.setVisible(false);
		List<ResultItem> filteredList = new ArrayList<ResultItem>();
		for (ResultItem item : allItems)
		{
			if (item.getDisplayName().toLowerCase().contains(inputString.toLowerCase()))
			{
				filteredList.add(item);
			}
		}

		if (filteredList.isEmpty())
		{
			showNoResults();
			return;
		}
		filteredItems.addAll(filteredList);

		// Refresh display to show filtered item
		refreshResults();
		jResultDisplayPanel.setVisible(true);

		showResults();
	}

	/**
	 * Replaces whatever jResultDisplayPanel holds with the no-results panel; showResults does the
	 * reverse with the item grid.
	 */
	protected void showNoResults()
	{
		jResultDisplayPanel.setVisible(false);
		jResultDisplayPanel.removeAll();
		jResultDisplayPanel.add(jNoResultsPanel, BorderLayout.CENTER);
		jResultDisplayPanel.setVisible(true);
		jResultDisplayPanel.revalidate();
		jResultDisplayPanel.repaint();
	}

	protected void showResults()
	{
		jResultDisplayPanel.setVisible(false);
		jResultDisplayPanel.removeAll();
		jResultDisplayPanel.add(jItemResultPanel, BorderLayout.CENTER);
		jResultDisplayPanel.setVisible(true);
		jResultDisplayPanel.revalidate();
		jResultDisplayPanel.repaint();
	}

	/**
	 * Lets the wizard recompute its buttons for the new selection. Any Throwable is dropped.
	 */
	protected void notifySelectionChanged()
	{
		try
		{
			wizardPanel.updateButtons();
		}
		catch (Throwable t)
		{

		}
	}

	/**
	 * Only acts when the restore location already has an option. For a site-collections source it
	 * needs Office365RestoreSettings; for any other source, ExchangeOnlineRestoreOption. An option
	 * of the wrong type is replaced by a new, empty instance before the destination and location
	 * are set. Without an option, the option is set to null.
	 */
	public void applySelection()
	{
		RestoreLocation2 restoreLocation = restoreOption.getRestoreLocation();
		if (restoreLocation.hasRestoreOption())
		{
			FileRestoreOption restoreOption2 = restoreLocation.getRestoreOption();
			if (RestoreSet$SourceType.SITE_COLLECTIONS == restoreOption.getRestoreSet().getSourceType())
			{
				if (!(restoreOption2 instanceof Office365RestoreSettings))
				{
					restoreOption2 = new Office365RestoreSettings();
					restoreLocation.setRestoreOption(restoreOption2);
				}
				Office365RestoreSettings settings = (Office365RestoreSettings)restoreOption2;
				settings.setDestination(destination);
				settings.setLocation(getSelectedLocation());
			}
			else
			{
				if (!(restoreOption2 instanceof ExchangeOnlineRestoreOption))
				{
					restoreOption2 = new ExchangeOnlineRestoreOption();
					restoreLocation.setRestoreOption(restoreOption2);
				}
				ExchangeOnlineRestoreOption settings = (ExchangeOnlineRestoreOption)restoreOption2;

				settings.setDestination(destination);
				settings.setLocation(getSelectedLocation());
			}
		}
		else
		{
			restoreLocation.setRestoreOption((FileRestoreOption)null);
		}
	}

	protected String getSelectedLocation()
	{
		return selectedLocation;
	}

	public void setResultsVisible(boolean shownResult)
	{
		jResultDisplayPanel.setVisible(shownResult);
	}
	
	/**
	 * Builds a fixed tree: the title at NORTH and a scroll pane at CENTER. Inside it are the
	 * scrollable panel with 100 px side margins, then the content panel with a 50 px top margin,
	 * then a panel with the filter row at PAGE_START and the result display at PAGE_END. The
	 * "Choose User" and "Search" texts are later replaced by applyTexts.
	 */
	private void createComponents()
	{
		jSortUserButtonGroup = new ButtonGroup();
		jUserGroupDisplayPanel = new JPanel();
		jItemResultPanel = new JPanel();
		jNoResultsPanel = new JPanel();
		noResultsLabel = new JIxdariaTextLabel();
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jExistingLocationPanel = new JPanel();
		jFilterPanel = new JPanel();
		// Every text change reruns filterItems on the full item list.
		searchField = new JIxdariaHintedTextField()
			{
				@Override
				public void onTextChanged(String inputString)
				{
					filterItems(inputString);
				}
			};
		jResultDisplayPanel = new JPanel();

		jUserGroupDisplayPanel.setOpaque(false);
		jUserGroupDisplayPanel.setLayout(new BoxLayout(jUserGroupDisplayPanel, BoxLayout.Y_AXIS));

		jItemResultPanel.setOpaque(false);
		jItemResultPanel.setLayout(new GridLayout(0, 2));

		jNoResultsPanel.setOpaque(false);
		jNoResultsPanel.setLayout(new BorderLayout());

		noResultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noResultsLabel.setText("No results found");
		noResultsLabel.setVerticalAlignment(SwingConstants.TOP);
		jNoResultsPanel.add(noResultsLabel, BorderLayout.CENTER);

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(sectionColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Choose User");
		add(titleLabel, BorderLayout.NORTH);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 100, 0, 100));
		scrollablePanel.setLayout(new BorderLayout());
		
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(50, 0, 0, 0));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jExistingLocationPanel.setOpaque(false);
		jExistingLocationPanel.setLayout(new BorderLayout());

		jFilterPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jFilterPanel.setOpaque(false);
		jFilterPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		searchField.setMinimumSize(new Dimension(280, 32));
		searchField.setHintText("Search");
		searchField.setPreferredSize(new Dimension(280, 32));
		searchField.setFieldWidth(280);
		jFilterPanel.add(searchField);

		jExistingLocationPanel.add(jFilterPanel, BorderLayout.PAGE_START);

		jResultDisplayPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jResultDisplayPanel.setOpaque(false);
		jResultDisplayPanel.setLayout(new BorderLayout());
		jExistingLocationPanel.add(jResultDisplayPanel, BorderLayout.PAGE_END);

		jContentPanel.add(jExistingLocationPanel, BorderLayout.PAGE_START);

		scrollablePanel.add(jContentPanel, BorderLayout.CENTER);
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
	/**
	 * These components are assigned only in createComponents, so they are null until initialize
	 * runs.
	 */
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jContentPanel;
	private JPanel jExistingLocationPanel;
	private JPanel jFilterPanel;
	private JPanel jItemResultPanel;
	private JIxdariaTextLabel noResultsLabel;
	private JPanel jNoResultsPanel;
	private JSectionTitleLabel titleLabel;
	JPanel jResultDisplayPanel;
	private JIxdariaHintedTextField searchField;
	private ButtonGroup jSortUserButtonGroup;
	JPanel jUserGroupDisplayPanel;
}
