/*
 * Builds the final review screen of a quick-start backup set wizard. It shows what will be backed
 * up, the destinations, and the OpenDirect and lock settings, all as values the user cannot edit
 * here. The constructor builds the Swing tree once in createComponents, then applyInitialState
 * locks the widgets and refreshTexts applies localized strings. Each reloadSettings call rereads
 * the inherited currentBackupSet and the userProfile. It rebuilds the source items, the
 * selected-path text, the flattened destination list and both switch states. Clicks on the four
 * Change links go to a ReviewActionHandler, whose listener is supplied through setListener.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.bset.file.FileSettingsChecker;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Panel of settings for Quick Start Backup Set wizard
 */
public class JQuickStartReviewPanel extends JBSetBasicPanel implements RestorePanel
{
	private MainController backupSetWizard;
	/**
	 * Used as the title colour of every section label and as the switch colour. It must be
	 * assigned before createComponents runs, which the constructor ensures.
	 */
	private Color sectionColor;
	/**
	 * Paths removed from the displayed selected sources; null or empty removes nothing.
	 */
	private ArrayList<String> excludedSourcePaths;
	/**
	 * Only its password is read, to set the lock switch. reloadSettings throws if it is null.
	 */
	private UserProfile userProfile;
	/**
	 * A field initializer runs before the constructor body, so this exists before the anonymous
	 * Change links built in createComponents refer to it.
	 */
	ReviewActionHandler actionHandler = new ReviewActionHandler();

	/**
	 * Creates a new instance of JQuickStartReviewPanel.
	 *
	 * @param backupSetWizard MainController
	 * @param sectionColor Color
	 * @param excludedSourcePaths ArrayList of Strings
	 * @param showDestination boolean
	 * @param userProfile UserProfile
	 */
	public JQuickStartReviewPanel(MainController backupSetWizard, Color sectionColor, ArrayList<String> excludedSourcePaths, boolean showDestination, UserProfile userProfile)
	{
		super();

		// All fields are set before init because createComponents reads sectionColor while
		// building the labels and switches.
		this.backupSetWizard = backupSetWizard;
		this.sectionColor = sectionColor;
		this.excludedSourcePaths = excludedSourcePaths;
		this.userProfile = userProfile;

		init(showDestination);
	}

	private void init(boolean showDestination)
	{
		// Any exception from building, initial state or texts is printed and swallowed, so
		// construction still returns. This includes the null project info error thrown in
		// applyInitialState.
		try
		{
			// Create components
			createComponents();

			// Initialize component settings
			applyInitialState(showDestination);

			// Refresh for internationalization and localization
			refreshTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void applyInitialState(boolean showDestination)
	{
		// Removing the list's mouse and motion listeners and turning off scroll mode leaves the
		// destination list for display only.
		destinationList.removeMouseListeners();
		destinationList.removeMouseMotionListeners();
		destinationList.setScrollMode(false);
		// showDestination sets only the starting visibility; applyPermissions may still hide the
		// link.
		changeDestinationLink.setVisible(showDestination);

		// Both switches stay disabled for the panel's lifetime, because setControlsEnabled toggles
		// only the links. Their state comes from reloadSettings.
		openDirectSwitch.setEnabled(false);
		// Shown for now; updateOpenDirect later sets the real visibility from the backup set.
		jReviewOpenDirectPanel.setVisible(true);
		
		privacyLockSwitch.setEnabled(false);
		
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			// init catches this, so the privacy lock panel then keeps its default visibility.
			throw new RuntimeException("[JQuickStartReviewPanel.initMore] Project info cannot be NULL.");
		}
		// The lock section is hidden whenever isOBC() is true.
		jReviewPrivacyLockPanel.setVisible(!projectInfo.isOBC());
	}

	/**
	 * Refreshes all texts displayed.
	 */
	public void refreshTexts()
	{
		// Runs from init and again on every reloadSettings. It replaces the fixed English texts
		// set in createComponents. The title gets a literal "!" appended to the localized message.
		reviewTitleLabel.setText(Messages.BUNDLE.getMessage("OKAY_READY") + "!");

		whatToBackupLabel.setText(Messages.BUNDLE.getMessage("WHAT_TO_BACKUP"));
		changeBackupSourceLink.setLinkText(Messages.BUNDLE.getMessage("CHANGE"));

		backupToWhereLabel.setText(Messages.BUNDLE.getMessage("BACKUP_TO_WHERE"));
		changeDestinationLink.setLinkText(Messages.BUNDLE.getMessage("CHANGE"));

		// The OpenDirect title depends on currentBackupSet rather than a message key, so it is
		// refreshed along with the other texts.
		openDirectLabel.setText(OpenDirectDisplay.getTitle(currentBackupSet));
		changeOpenDirectLink.setLinkText(Messages.BUNDLE.getMessage("CHANGE"));
		
		ProjectConstant projectConstant = ProjectInfo.getConstant();
		// PRIVACY_LOCK is used only when the project constant is a CloudBackupConstant that does
		// not use a password lock. Any other constant type, or a password-lock constant, gives
		// PASSWORD_LOCK.
		privacyLockLabel.setText(Messages.BUNDLE.getMessage(projectConstant instanceof CloudBackupConstant && !((CloudBackupConstant) projectConstant).usesPasswordLock() ? "PRIVACY_LOCK" : "PASSWORD_LOCK"));
		changePrivacyLockLink.setLinkText(Messages.BUNDLE.getMessage("CHANGE"));
	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		// Only the four Change links are toggled; the switches remain disabled from
		// applyInitialState.
		changeBackupSourceLink.setEnabled(enabled);
		changeDestinationLink.setEnabled(enabled);
		changeOpenDirectLink.setEnabled(enabled);
		changePrivacyLockLink.setEnabled(enabled);
	}

	@Override
	protected boolean isBackupSetChanged(BackupSet bs)
	{
		// Besides the superclass test, a missing previous set or any set that is not equal by
		// equals counts as changed. For example, a first load with previousBackupSet null always
		// reports a change.
		return super.isBackupSetChanged(bs) ||
				previousBackupSet == null ||
				!previousBackupSet.equals(bs);
	}

	@Override
	protected void reloadSettings()
	{
		if (currentBackupSet == null)
		{
			// Precondition: every loader below dereferences currentBackupSet.
			throw new RuntimeException("[JQuickStartReviewPanel.showSetting] Backup Set cannot be NULL.");
		}

		if (userProfile == null)
		{
			throw new RuntimeException("[JQuickStartReviewPanel.showSetting] User Profile cannot be NULL.");
		}

		// Order matters: loadBackupSources must fill the item panel before
		// showSelectedSourcePaths, because the latter picks its top gap from that panel's
		// component count.
		refreshTexts();
		loadBackupSources();
		showSelectedSourcePaths();
		loadDestinations();
		updateOpenDirect();
		updatePrivacyLock();
	}

	@Override
	protected String getPrivilegeId()
	{
		// No privilege id or key is supplied; the one privilege check is done directly in
		// applyPermissions.
		return null;
	}

	@Override
	protected Key getKey()
	{
		return null;
	}

	@Override
	protected void applyPermissions()
	{
		// Without the new-destination privilege the destination link is hidden regardless of
		// showDestination. Nothing in this class shows it again afterwards.
		if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()))
		{
			changeDestinationLink.setVisible(false);
		}
	}

	private void loadBackupSources()
	{
		// Cleared first so repeated reloads do not stack duplicate items.
		jBackupSourceListItemPanel.removeAll();

		AbstractApplicationSettings abstractSettings = currentBackupSet.getApplicationSettings();
		// Only file-based backup sets are accepted; any other settings type throws.
		if (!(abstractSettings instanceof FileSettings))
		{
			throw new RuntimeException("[JQuickStartReviewPanel.loadRecommendedBackupSources] File settings is invalid.");
		}
		FileSettings fileSettings = (FileSettings) abstractSettings;

		// The configuration flags choose one of three layouts. USE_FILE_SETTINGS_SOURCES wins if
		// both flags are set.
		if (AppConfig.USE_FILE_SETTINGS_SOURCES)
		{
			addFileSourceItems(fileSettings);
		}
		else if (AppConfig.USE_FOUR_STATE_SOURCES)
		{
			addStatesSourceItems();
		}
		else
		{
			addDefaultSourceItem();
		}
	}

	private void addFileSourceItems(FileSettings fileSettings)
	{
		// Categories found in the file settings are added in a fixed order: documents, pictures,
		// music, videos, email, desktop. Each is added unchecked but enabled, and missing
		// categories are skipped.
		if (FileSettingsChecker.hasDocuments(fileSettings))
			addSourceListItem(JBSetSourceListItem.createDocumentsItem(), false, true);

		if (FileSettingsChecker.hasPictures(fileSettings))
			addSourceListItem(JBSetSourceListItem.createPicturesItem(), false, true);

		if (FileSettingsChecker.hasMusic(fileSettings))
			addSourceListItem(JBSetSourceListItem.createMusicItem(), false, true);

		if (FileSettingsChecker.hasVideos(fileSettings))
			addSourceListItem(JBSetSourceListItem.createVideosItem(), false, true);

		// Either of the two checks shows the same item
		if (FileSettingsChecker.hasEmail(fileSettings) || FileSettingsChecker.hasEmailArchive(fileSettings))
			addSourceListItem(JBSetSourceListItem.createEmailItem(), false, true);

		if (FileSettingsChecker.hasDesktop(fileSettings))
			addSourceListItem(JBSetSourceListItem.createDesktopItem(), false, true);
	}

	private void addStatesSourceItems()
	{
		// Every four-state category is offered, but addSourceItem drops those whose loaded state
		// is 0.
		addSourceItem(JBSetSource4StatesListItem.createDocumentsStateItem());
		addSourceItem(JBSetSource4StatesListItem.createPicturesStateItem());
		addSourceItem(JBSetSource4StatesListItem.createMusicStateItem());
		addSourceItem(JBSetSource4StatesListItem.createVideosStateItem());
		addSourceItem(JBSetSource4StatesListItem.createEmailStateItem());
		addSourceItem(JBSetSource4StatesListItem.createDesktopStateItem());
	}

	private void addDefaultSourceItem()
	{
		// The fallback layout shows a single home item, still subject to the state-0 filter.
		addSourceItem(JBSetSource4StatesListItem.createHomeStateItem());
	}

	private void addSourceItem(JBSetSource4StatesListItem item)
	{
		// State must be loaded from the current set before getState is read; otherwise the filter
		// below would see the item's initial state.
		item.loadState(currentBackupSet);
		// State 0 means nothing to show for this source
		if (item.getState() != 0)
		{
			// Four-state items are shown checked but disabled, the opposite of the file-settings
			// items.
			addSourceListItem(item, true, false);
		}
	}

	private void addSourceListItem(JBSetSourceListItem item, boolean isSelected, boolean isEnabled)
	{
		// A 5 px top gap separates items stacked by the vertical BoxLayout.
		item.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		item.setChecked(isSelected);
		item.setEnabled(isEnabled);
		jBackupSourceListItemPanel.add(item);
	}

	private void showSelectedSourcePaths()
	{
		boolean isBackupSourceEmpty = true;
		String backupSourcePaths = "";

		List<String> selectedSourceList = currentBackupSet.getSelectedSourceList();
		// The list is copied so the exclusions below never change the backup set's own list; a
		// null list is treated as empty.
		ArrayList<String> copiedSelectedSourceList = selectedSourceList != null ? new ArrayList<>(selectedSourceList) : new ArrayList<>(0);

		// Remove excluded source paths only if applicable
		if (excludedSourcePaths != null && !excludedSourcePaths.isEmpty())
		{
			// removeAll drops every occurrence of each excluded path by equals. For example,
			// selected [/a, /b, /a] with excluded [/a] leaves [/b].
			copiedSelectedSourceList.removeAll(excludedSourcePaths);
		}

		// Preparing result
		if (!copiedSelectedSourceList.isEmpty())
		{
			isBackupSourceEmpty = false;
			// Paths are joined with newlines and no trailing newline, so [/a, /b] becomes
			// "/a\n/b".
			for (int i = 0; i < copiedSelectedSourceList.size(); i++)
			{
				if (i > 0)
				{
					backupSourcePaths += "\n";
				}
				backupSourcePaths += copiedSelectedSourceList.get(i);
			}

			// Dynamically adjust spacing
			Border emptyBorder;
			// A 15 px gap is used when source items sit above the path box, and 5 px when the path
			// box comes first.
			if (jBackupSourceListItemPanel.getComponentCount() > 0)
			{
				emptyBorder = BorderFactory.createEmptyBorder(15, 0, 0, 0);
			}
			else
			{
				emptyBorder = BorderFactory.createEmptyBorder(5, 0, 0, 0);
			}

			jBackupSourcePathPanel.setBorder(emptyBorder);
		}

		// Apply result to UI
		backupSourcePathText.setText(backupSourcePaths);
		// When nothing remains, the text is cleared to "" and the whole path box is hidden.
		jBackupSourcePathPanel.setVisible(!isBackupSourceEmpty);
	}

	private void loadDestinations()
	{
		ArrayList<ListItem> itemList = new ArrayList<>();
		// The destination settings must be non-null; only its list may be null or empty.
		collectDestinations(itemList, currentBackupSet.getDestinationSettings().getDestinationList());
		destinationList.setItems(itemList);
	}

	/**
	 * Collects recursively all the added destinations
	 *
	 * @param itemList list of {@link ListItem}
	 * @param destList list of {@link AbstractDestination}
	 */
	private void collectDestinations(ArrayList<ListItem> itemList, List<AbstractDestination> destList)
	{
		// A null or empty list adds nothing, which also ends recursion into empty pools.
		if (destList == null || destList.isEmpty())
		{
			return;
		}

		for (AbstractDestination dest : destList)
		{
			// Non-system pooled destinations are replaced by their members, recursively and
			// depth-first. System pools and all other destinations become one item each. For
			// example, [pool{A, pool{B}}, C] yields A, B, C.
			if (dest instanceof PooledDestination && !dest.isSystemDestination())
			{
				collectDestinations(itemList, ((PooledDestination) dest).getDestinationList());
			}
			else
			{
				itemList.add(new DestinationType(dest));
			}
		}
	}

	private void updateOpenDirect()
	{
		// This replaces the visible-by-default state from applyInitialState with the wizard's
		// support check for this set.
		jReviewOpenDirectPanel.setVisible(JQuickStartWizard.isOpenDirectSupported(currentBackupSet));
		
		// The switch mirrors the backup set's flag but stays disabled.
		openDirectSwitch.setOn(currentBackupSet.isOpenDirectEnabled());
	}
	
	private void updatePrivacyLock()
	{
		String password = userProfile.getPassword();
		// The switch is on when the profile password is non-null and non-empty. It reflects the
		// user profile, not the backup set.
		privacyLockSwitch.setOn(password != null && !"".equals(password));
	}

	private void createComponents()
	{
		jReviewPanel = new JPanel();
		reviewTitleLabel = new JSectionTitleLabel();
		reviewScrollPane = new JIxdariaScrollPane();
		reviewScrollablePanel = new JIxdariaScrollablePanel();
		reviewContentPanel = new JFixedWidthPanel();
		jReviewBackupSourcePanel = new JPanel();
		jBackupSourceLabelPanel = new JPanel();
		whatToBackupLabel = new JSubTitleLabel();
		// Each Change link forwards its click to actionHandler. This is why that handler must
		// exist before createComponents runs.
		changeBackupSourceLink = new JIxdariaTextLink()
		{
			@Override
			protected void handleClick(MouseEvent e)
			{
				actionHandler.onChangeBackupSource();
			}
		};
		jBackupSourcePanel = new JPanel();

		jBackupSourceListItemPanel = new JPanel();

		jBackupSourcePathPanel = new JPanel();
		// The preferred height is always 100 px, with width taken from the superclass. A longer
		// path list therefore scrolls inside this box instead of growing the page.
		backupSourcePathScrollPane = new JIxdariaScrollPane()
		{
			@Override
			public Dimension getPreferredSize()
			{
				Dimension dm = super.getPreferredSize();
				dm.height = 100;
				return dm;
			}
		};
		// Returning false keeps long paths at their natural width instead of fitting them to the
		// viewport width.
		backupSourcePathText = new JIxdariaTextParagraph()
		{
			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				return false;
			}
		};
		jReviewDestinationPanel = new JPanel();
		jDestinationLabelPanel = new JPanel();
		backupToWhereLabel = new JSubTitleLabel();
		changeDestinationLink = new JIxdariaTextLink()
		{
			@Override
			protected void handleClick(MouseEvent e)
			{
				actionHandler.onChangeDestination();
			}
		};
		jDestinationListPanel = new JPanel();
		destinationList = new JDefaultList();

		jReviewOptionPanel = new JPanel();

		jReviewOpenDirectPanel = new JPanel();
		jOpenDirectLabelPanel = new JPanel();
		openDirectLabel = new JSubTitleLabel();
		changeOpenDirectLink = new JIxdariaTextLink()
		{
			@Override
			protected void handleClick(MouseEvent e)
			{
				actionHandler.onChangeOpenDirect();
			}
		};		
		openDirectSwitch = new JIxdariaSwitch();
		
		jReviewPrivacyLockPanel = new JPanel();
		jPrivacyLockLabelPanel = new JPanel();
		privacyLockLabel = new JSubTitleLabel();
		changePrivacyLockLink = new JIxdariaTextLink()
		{
			@Override
			protected void handleClick(MouseEvent e)
			{
				actionHandler.onChangePrivacyLock();
			}
		};		
		privacyLockSwitch = new JIxdariaSwitch();

		setOpaque(false);
		setLayout(new BorderLayout());

		jReviewPanel.setOpaque(false);
		jReviewPanel.setLayout(new BorderLayout());

		reviewTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 41, 0));
		reviewTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The fixed English texts here and below are overwritten by refreshTexts.
		reviewTitleLabel.setText("Okay, ready!");
		reviewTitleLabel.setSectionColor(sectionColor);
		jReviewPanel.add(reviewTitleLabel, BorderLayout.NORTH);

		// The outer pane never scrolls horizontally; width is controlled by the fixed-width
		// content panel.
		reviewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		reviewScrollablePanel.setLayout(new GridBagLayout());

		reviewContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		reviewContentPanel.setLayout(new BorderLayout());

		jReviewBackupSourcePanel.setOpaque(false);
		jReviewBackupSourcePanel.setLayout(new BorderLayout());

		jBackupSourceLabelPanel.setOpaque(false);
		jBackupSourceLabelPanel.setLayout(new BorderLayout());

		whatToBackupLabel.setText("What to Backup");
		whatToBackupLabel.setTitleColor(sectionColor);
		jBackupSourceLabelPanel.add(whatToBackupLabel, BorderLayout.WEST);

		changeBackupSourceLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changeBackupSourceLink.setLinkText("Change");
		changeBackupSourceLink.setLinkColor(GRAY_COLOR);
		jBackupSourceLabelPanel.add(changeBackupSourceLink, BorderLayout.CENTER);

		jReviewBackupSourcePanel.add(jBackupSourceLabelPanel, BorderLayout.NORTH);

		jBackupSourcePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBackupSourcePanel.setOpaque(false);
		jBackupSourcePanel.setLayout(new BorderLayout());

		jBackupSourceListItemPanel.setOpaque(false);
		// A vertical BoxLayout stacks the source items one under another, in the order they are
		// added.
		jBackupSourceListItemPanel.setLayout(new BoxLayout(jBackupSourceListItemPanel, BoxLayout.Y_AXIS));
		jBackupSourcePanel.add(jBackupSourceListItemPanel, BorderLayout.NORTH);

		jBackupSourcePathPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jBackupSourcePathPanel.setOpaque(false);
		jBackupSourcePathPanel.setLayout(new BorderLayout());

		backupSourcePathScrollPane.setBorder(BorderFactory.createLineBorder(borderColor));

		backupSourcePathText.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		backupSourcePathScrollPane.setViewportView(backupSourcePathText);

		jBackupSourcePathPanel.add(backupSourcePathScrollPane, BorderLayout.CENTER);

		jBackupSourcePanel.add(jBackupSourcePathPanel, BorderLayout.CENTER);

		jReviewBackupSourcePanel.add(jBackupSourcePanel, BorderLayout.CENTER);

		reviewContentPanel.add(jReviewBackupSourcePanel, BorderLayout.NORTH);

		jReviewDestinationPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jReviewDestinationPanel.setOpaque(false);
		jReviewDestinationPanel.setLayout(new BorderLayout());

		jDestinationLabelPanel.setOpaque(false);
		jDestinationLabelPanel.setLayout(new BorderLayout());

		backupToWhereLabel.setText("Backup to Where");
		backupToWhereLabel.setTitleColor(sectionColor);
		jDestinationLabelPanel.add(backupToWhereLabel, BorderLayout.WEST);

		changeDestinationLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changeDestinationLink.setLinkText("Change");
		changeDestinationLink.setLinkColor(GRAY_COLOR);
		jDestinationLabelPanel.add(changeDestinationLink, BorderLayout.CENTER);

		jReviewDestinationPanel.add(jDestinationLabelPanel, BorderLayout.NORTH);

		// Negative left, bottom and right insets let the destination list extend 5 px past the
		// panel edges on those sides.
		jDestinationListPanel.setBorder(BorderFactory.createEmptyBorder(9, -5, -5, -5));
		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout());
		jDestinationListPanel.add(destinationList, BorderLayout.CENTER);

		jReviewDestinationPanel.add(jDestinationListPanel, BorderLayout.CENTER);

		reviewContentPanel.add(jReviewDestinationPanel, BorderLayout.CENTER);

		jReviewOptionPanel.setOpaque(false);
		jReviewOptionPanel.setLayout(new BorderLayout());
		
		jReviewOpenDirectPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jReviewOpenDirectPanel.setOpaque(false);
		jReviewOpenDirectPanel.setLayout(new BorderLayout());

		jOpenDirectLabelPanel.setOpaque(false);
		jOpenDirectLabelPanel.setLayout(new BorderLayout());
		
		openDirectLabel.setText("OpenDirect");
		openDirectLabel.setTitleColor(sectionColor);
		jOpenDirectLabelPanel.add(openDirectLabel, BorderLayout.WEST);
		
		changeOpenDirectLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changeOpenDirectLink.setLinkText("Change");
		changeOpenDirectLink.setLinkColor(GRAY_COLOR);
		jOpenDirectLabelPanel.add(changeOpenDirectLink, BorderLayout.CENTER);
		
		jReviewOpenDirectPanel.add(jOpenDirectLabelPanel, BorderLayout.NORTH);
		
		openDirectSwitch.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		openDirectSwitch.setSwitchColor(sectionColor);
		// Both switches start off until reloadSettings sets their real state.
		openDirectSwitch.setOn(false);
		jReviewOpenDirectPanel.add(openDirectSwitch, BorderLayout.CENTER);
		
		jReviewOptionPanel.add(jReviewOpenDirectPanel, BorderLayout.NORTH);

		jReviewPrivacyLockPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jReviewPrivacyLockPanel.setOpaque(false);
		jReviewPrivacyLockPanel.setLayout(new BorderLayout());

		jPrivacyLockLabelPanel.setOpaque(false);
		jPrivacyLockLabelPanel.setLayout(new BorderLayout());
		
		privacyLockLabel.setText("Privacy Lock");
		privacyLockLabel.setTitleColor(sectionColor);
		jPrivacyLockLabelPanel.add(privacyLockLabel, BorderLayout.WEST);
		
		changePrivacyLockLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changePrivacyLockLink.setLinkText("Change");
		changePrivacyLockLink.setLinkColor(GRAY_COLOR);
		jPrivacyLockLabelPanel.add(changePrivacyLockLink, BorderLayout.CENTER);
		
		jReviewPrivacyLockPanel.add(jPrivacyLockLabelPanel, BorderLayout.NORTH);
		
		privacyLockSwitch.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		privacyLockSwitch.setSwitchColor(sectionColor);
		privacyLockSwitch.setOn(false);
		jReviewPrivacyLockPanel.add(privacyLockSwitch, BorderLayout.CENTER);
		
		jReviewOptionPanel.add(jReviewPrivacyLockPanel, BorderLayout.CENTER);
		
		// Layout of the content panel: sources at the top, destinations in the centre, and the
		// options at the bottom. Within the options, OpenDirect sits above the lock section.
		reviewContentPanel.add(jReviewOptionPanel, BorderLayout.SOUTH);
		
		// A single cell with VERTICAL fill and full weights stretches the content to the
		// viewport's height while centring it horizontally.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		reviewScrollablePanel.add(reviewContentPanel, gridBagConstraints);

		reviewScrollPane.setViewportView(reviewScrollablePanel);
		jReviewPanel.add(reviewScrollPane, BorderLayout.CENTER);
		add(jReviewPanel, BorderLayout.CENTER);
	}

	private JPanel jReviewPanel;
	private JSectionTitleLabel reviewTitleLabel;
	private JIxdariaScrollPane reviewScrollPane;
	private JIxdariaScrollablePanel reviewScrollablePanel;
	private JFixedWidthPanel reviewContentPanel;

	private JPanel jReviewBackupSourcePanel;
	private JPanel jBackupSourceLabelPanel;
	private JSubTitleLabel whatToBackupLabel;
	private JIxdariaTextLink changeBackupSourceLink;
	private JPanel jBackupSourcePanel;
	private JPanel jBackupSourceListItemPanel;
	private JPanel jBackupSourcePathPanel;
	private JIxdariaScrollPane backupSourcePathScrollPane;
	private JIxdariaTextParagraph backupSourcePathText;

	private JPanel jReviewDestinationPanel;
	private JPanel jDestinationLabelPanel;
	private JSubTitleLabel backupToWhereLabel;
	private JIxdariaTextLink changeDestinationLink;
	private JPanel jDestinationListPanel;
	private JDefaultList destinationList;

	private JPanel jReviewOptionPanel;
	
	private JPanel jReviewOpenDirectPanel;
	private JPanel jOpenDirectLabelPanel;
	private JSubTitleLabel openDirectLabel;
	private JIxdariaTextLink changeOpenDirectLink;
	private JIxdariaSwitch openDirectSwitch;

	private JPanel jReviewPrivacyLockPanel;
	private JPanel jPrivacyLockLabelPanel;
	private JSubTitleLabel privacyLockLabel;
	private JIxdariaTextLink changePrivacyLockLink;
	private JIxdariaSwitch privacyLockSwitch;

	public void setListener(ReviewListener reviewListener)
	{
		// The listener is held by actionHandler, so it receives every Change link click from now
		// on.
		actionHandler.setListener(reviewListener);
	}
}
