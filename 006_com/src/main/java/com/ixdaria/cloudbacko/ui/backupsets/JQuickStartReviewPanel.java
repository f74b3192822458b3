/*
 * Builds a read-only summary screen for a quick-start backup set, showing what will be backed up,
 * where it goes and whether a password or privacy lock is set. The constructor stores the colour,
 * excluded paths and profile, then jbInit builds the Swing component tree with English placeholder
 * text, and initMore makes it display-only and swaps in localized text. loadSettings reads
 * currentBackupSet and userProfile to fill the source items, the path box, the flattened
 * destination list and the lock switch. The three "Change" links pass their clicks to one shared
 * ReviewActions, and addListener registers listeners on it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.bset.file.FileShortcutHelper;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class JQuickStartReviewPanel extends JBSetBasicPanel implements RestorePanel
{
	/**
	 * Accent colour applied to the section title, the three subtitles and the lock switch.
	 */
	private Color sectionColor;
	
	/**
	 * Paths hidden from the path box by refreshSourcePaths. A null or empty list hides nothing.
	 * The caller's list is kept by reference, so its later changes show up at the next refresh.
	 */
	private ArrayList<String> excludedSources;
	/**
	 * Only the password is read from this profile, in loadSettings, which throws if it is null.
	 */
	private UserProfile userProfile;	
	
	/**
	 * Created as a field initializer, so it already exists when jbInit builds the anonymous link
	 * subclasses that call it on click.
	 */
	private ReviewActions actions = new ReviewActions();
			
	private JPanel jBackupSourceLabelPanel;		
	private JPanel jBackupSourceListItemPanel;		
	private JPanel jBackupSourcePanel;		
	private JPanel jBackupSourcePathPanel;
	private JIxdariaScrollPane backupSourcePathScrollPane;		
	private JIxdariaTextParagraph backupSourcePathText;								
		
	private JSubTitleLabel backupSourceTitle;	
	private JIxdariaTextLink changeBackupSourceLink;			
	private JIxdariaTextLink changeDestinationLink;
	private JIxdariaTextLink changePrivacyLockLink;	
			
	private JPanel jDestinationLabelPanel;
	private JDefaultList destinationList;
	private JPanel jDestinationListPanel;
	private JSubTitleLabel destinationTitle;

	private JFixedWidthPanel contentPanel;	
	
	private JPanel jPrivacyLockLabelPanel;		
	private JSubTitleLabel privacyLockTitle;		
	private JIxdariaSwitch privacyLockSwitch;		
	
	private JPanel jReviewBackupSourcePanel;		
	private JPanel jReviewDestinationPanel;
	private JPanel jReviewPanel;		
	private JPanel jReviewPrivacyLockPanel;
	
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSectionTitleLabel sectionTitle;
	
	/**
	 * Any exception from jbInit or initMore is caught and printed. A failure, such as missing
	 * project info, therefore leaves a partly configured panel instead of aborting construction.
	 */
	public JQuickStartReviewPanel(UiContext uiContext, Color sectionColor, ArrayList<String> excludedSources, boolean isDestinationLinkVisible, UserProfile userProfile)
	{
		this.sectionColor = sectionColor;
		this.excludedSources = excludedSources;
		this.userProfile = userProfile;
		
		try
		{						
			// Must run before initMore, which configures the components this call creates.
			jbInit();
			
			// Adjust GUI components
			this.initMore(isDestinationLinkVisible);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Nesting: this panel holds jReviewPanel (title north, scrollPane centre), then
	 * scrollablePanel, then contentPanel with the sources section north, destinations centre and
	 * lock section south.
	 */
	private void jbInit() throws Exception
	{		
		jReviewPanel = new JPanel();
		sectionTitle = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		jReviewBackupSourcePanel = new JPanel();
		jBackupSourceLabelPanel = new JPanel();
		backupSourceTitle = new JSubTitleLabel();
		// Each link overrides onMouseClicked only to forward the click to the matching
		// ReviewActions method.
		changeBackupSourceLink = new JIxdariaTextLink()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				actions.changeBackupSource();
			}
		};
		jBackupSourcePanel = new JPanel();
		jBackupSourceListItemPanel = new JPanel();
		jBackupSourcePathPanel = new JPanel();
		// Pins the preferred height at 100 px whatever the line count, so a long path list scrolls
		// inside the box instead of stretching the page.
		backupSourcePathScrollPane = new JIxdariaScrollPane()
		{
			@Override
			public Dimension getPreferredSize()
			{
				Dimension dim = super.getPreferredSize();
				dim.height = 100;
				return dim;
			}
		};
		// Returning false stops the text from being fitted to the viewport width, so long paths
		// run on and scroll horizontally inside the box.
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
		destinationTitle = new JSubTitleLabel();
		changeDestinationLink = new JIxdariaTextLink()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				actions.changeDestination();
			}
		};
		jDestinationListPanel = new JPanel();
		destinationList = new JDefaultList();
		jReviewPrivacyLockPanel = new JPanel();
		jPrivacyLockLabelPanel = new JPanel();
		privacyLockTitle = new JSubTitleLabel();
		changePrivacyLockLink = new JIxdariaTextLink()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				actions.changePrivacyLock();
			}
		};
		privacyLockSwitch = new JIxdariaSwitch();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());	
	
		jReviewPanel.setOpaque(false);		
		jReviewPanel.setLayout(new BorderLayout());
	
		// sectionTitle
		sectionTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 41, 0));
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder, replaced with the localized message in initMore. The other English titles
		// and link texts below are replaced the same way.
		sectionTitle.setText("Okay, ready!");
		sectionTitle.setColor(sectionColor);
	
		jReviewPanel.add(sectionTitle, BorderLayout.NORTH);
		
		// scrollPane
		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				
		scrollablePanel.setLayout(new GridBagLayout());
		
		// contentPanel
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		contentPanel.setLayout(new BorderLayout());		
	
		jReviewBackupSourcePanel.setOpaque(false);
		jReviewBackupSourcePanel.setLayout(new BorderLayout());
	
		jBackupSourceLabelPanel.setOpaque(false);		
		jBackupSourceLabelPanel.setLayout(new BorderLayout());		
		
		//..backupSourceTitle
		backupSourceTitle.setText("What to Backup");
		backupSourceTitle.setColor(sectionColor);
		jBackupSourceLabelPanel.add(backupSourceTitle, BorderLayout.WEST);
		
		changeBackupSourceLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changeBackupSourceLink.setText2("Change");		
		changeBackupSourceLink.setTextColor(GRAY_COLOR);
		
		jBackupSourceLabelPanel.add(changeBackupSourceLink, BorderLayout.CENTER);			
		
		jReviewBackupSourcePanel.add(jBackupSourceLabelPanel, BorderLayout.NORTH);
		
		jBackupSourcePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBackupSourcePanel.setOpaque(false);
		jBackupSourcePanel.setLayout(new BorderLayout());
		
		// jBackupSourceListItemPanel
		jBackupSourceListItemPanel.setOpaque(false);
		jBackupSourceListItemPanel.setLayout(new BoxLayout(jBackupSourceListItemPanel, BoxLayout.Y_AXIS));		
		
		jBackupSourcePanel.add(jBackupSourceListItemPanel, BorderLayout.NORTH);
		
		// jBackupSourcePathPanel
		jBackupSourcePathPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jBackupSourcePathPanel.setOpaque(false);
		jBackupSourcePathPanel.setLayout(new BorderLayout());
		
		//..backupSourcePathScrollPane
		backupSourcePathScrollPane.setBorder(BorderFactory.createLineBorder(borderColor));
		
		//..backupSourcePathText
		backupSourcePathText.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		
		backupSourcePathScrollPane.setViewportView(backupSourcePathText);
		
		jBackupSourcePathPanel.add(backupSourcePathScrollPane, BorderLayout.CENTER);
		
		jBackupSourcePanel.add(jBackupSourcePathPanel, BorderLayout.CENTER);
		
		jReviewBackupSourcePanel.add(jBackupSourcePanel, BorderLayout.CENTER);		
		
		contentPanel.add(jReviewBackupSourcePanel, BorderLayout.NORTH);
		
		jReviewDestinationPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jReviewDestinationPanel.setOpaque(false);
		jReviewDestinationPanel.setLayout(new BorderLayout());
		
		jDestinationLabelPanel.setOpaque(false);
		jDestinationLabelPanel.setLayout(new BorderLayout());

		//..destinationTitle
		destinationTitle.setText("Backup to Where");
		destinationTitle.setColor(sectionColor);
		jDestinationLabelPanel.add(destinationTitle, BorderLayout.WEST);
				
		changeDestinationLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changeDestinationLink.setText2("Change");		
		changeDestinationLink.setTextColor(GRAY_COLOR);
		
		jDestinationLabelPanel.add(changeDestinationLink, BorderLayout.CENTER);		
		
		jReviewDestinationPanel.add(jDestinationLabelPanel, BorderLayout.NORTH);		
		
		// jDestinationListPanel	
		jDestinationListPanel .setBorder(BorderFactory.createEmptyBorder(9, -5, -5, -5));
		jDestinationListPanel .setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout());
		
		// ..destinationList 
		jDestinationListPanel.add(destinationList, BorderLayout.CENTER);
		
		jReviewDestinationPanel.add(jDestinationListPanel, BorderLayout.CENTER);		
						
		contentPanel.add(jReviewDestinationPanel, BorderLayout.CENTER);
		
		jReviewPrivacyLockPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jReviewPrivacyLockPanel.setOpaque(false);	
		jReviewPrivacyLockPanel.setLayout(new BorderLayout());
		
		jPrivacyLockLabelPanel.setOpaque(false);
		jPrivacyLockLabelPanel.setLayout(new BorderLayout());	
		
		//..privacyLockTitle
		privacyLockTitle.setText("Privacy Lock");
		privacyLockTitle.setColor(sectionColor);
		jPrivacyLockLabelPanel.add(privacyLockTitle, BorderLayout.WEST);

		changePrivacyLockLink.setBorder(BorderFactory.createEmptyBorder(7, 9, 0, 0));
		changePrivacyLockLink.setText2("Change");		
		changePrivacyLockLink.setTextColor(GRAY_COLOR);
		
		jPrivacyLockLabelPanel.add(changePrivacyLockLink, BorderLayout.CENTER);			

		jReviewPrivacyLockPanel.add(jPrivacyLockLabelPanel, BorderLayout.NORTH);
		
		privacyLockSwitch.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		privacyLockSwitch.setColor(sectionColor);
		// Starts off; loadSettings sets the real state from the profile password.
		privacyLockSwitch.setSelected(false);
		
		jReviewPrivacyLockPanel.add(privacyLockSwitch, BorderLayout.CENTER);		
	
		contentPanel.add(jReviewPrivacyLockPanel, BorderLayout.SOUTH);
		
		// With fill VERTICAL and both weights 1, contentPanel stretches to the full height but
		// keeps its preferred width, centred in any spare horizontal space.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1;
		gbc.weighty = 1;
		scrollablePanel.add(contentPanel, gbc);
		
		scrollPane.setViewportView(scrollablePanel);		
		
		jReviewPanel.add(scrollPane, BorderLayout.CENTER);
		
		this.add(jReviewPanel, BorderLayout.CENTER);			
	}
	
	private void initMore(boolean isDestinationLinkVisible)
	{
		// Remove mouse listener from the destination list
		destinationList.removeMouseListeners();
		destinationList.removeMouseMotionListeners();
		destinationList.setScrollEnabled(false);

		changeDestinationLink.setVisible(isDestinationLinkVisible);

		// The switch only reflects whether a password exists; users change it through the link
		// instead.
		privacyLockSwitch.setEnabled(false);		
		
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// This exception reaches the constructor's catch, which prints it.
		if(projectInfo == null) {
			throw new RuntimeException("[JQuickStartReviewPanel.initMore] Project info cannot be NULL.");
		}
		
		// The lock section is shown only when the project is not OBC.
		jReviewPrivacyLockPanel.setVisible(!projectInfo.isOBC());
		
		sectionTitle.setText(Messages.instance.getMessage("OKAY_READY") + "!");
		
		// backupSourcePanel
		backupSourceTitle.setText(Messages.instance.getMessage("WHAT_TO_BACKUP"));
		changeBackupSourceLink.setText2(Messages.instance.getMessage("CHANGE"));
					
		// destinationPanel
		destinationTitle.setText(Messages.instance.getMessage("BACKUP_TO_WHERE"));
		changeDestinationLink.setText2(Messages.instance.getMessage("CHANGE"));
		
		// privacyLockPanel
		ProjectConstant constant = ProjectInfo.getConstant();
		// Chooses "PRIVACY_LOCK" only when the constant is a CloudBackupConstant whose password
		// lock is disabled. Any other case, including a constant of another type, uses
		// "PASSWORD_LOCK".
		privacyLockTitle.setText(Messages.instance.getMessage(constant instanceof CloudBackupConstant && !(((CloudBackupConstant)constant).isPasswordLockEnabled())?"PRIVACY_LOCK":"PASSWORD_LOCK"));
		changePrivacyLockLink.setText2(Messages.instance.getMessage("CHANGE"));
	}
	
	/**
	 * Empty body: the panel has no editable controls to toggle.
	 */
	@Override
	protected final void setControlsEnabled(boolean flag)
	{		
	}
	
	/**
	 * Reports a change when the base check does, when there is no saved copy, or when the copy is
	 * not equal to bSet. Only when all three say "same" is false returned.
	 */
	@Override
	protected final boolean isDifferentSet(BackupSet bSet)
	{
		if (super.isDifferentSet(bSet) || backupSetCopy == null || !backupSetCopy.equals(bSet)) {
			return true;
		} else {
			return false;
		}
	}	
	
	/**
	 * Rebuilds every section from scratch. It requires a current backup set with FileSettings and
	 * a user profile, and throws otherwise.
	 */
	@Override
	protected final void loadSettings()
	{		
		if(currentBackupSet == null) {
			throw new RuntimeException("[JQuickStartReviewPanel.showSetting] Backup Set cannot be NULL.");
		}
		
		if(userProfile == null) {
			throw new RuntimeException("[JQuickStartReviewPanel.showSetting] User Profile cannot be NULL.");
		}

		// JBSetSourceList
		{
			// Remove all components
			jBackupSourceListItemPanel.removeAll();
			
			// Add backup sources...
			
			// Check the file settings
			AbstractApplicationSettings appSetting = currentBackupSet.getApplicationSettings();
			// This check runs after the item panel was cleared, so a failure here leaves the
			// source items empty.
			if (appSetting instanceof FileSettings == false) {
				throw new RuntimeException("[JQuickStartReviewPanel.loadRecommendedBackupSources] File settings is invalid.");
			}
			FileSettings fileSetting = (FileSettings) appSetting;
			
			// Exactly one branch runs. isFileBackup is tested first, then isSourceStatesBackup,
			// and the Linux home item is the fallback. The order of the add calls sets the order
			// of items on screen.
			if(AppConfig.isFileBackup) 
			{
				
				// 1. Desktop
				if (FileShortcutHelper.hasDesktop(fileSetting)) {
					// Shortcut items are shown enabled with their check boxes hidden, and only
					// when the file settings contain that shortcut.
					addSourceListItem(JBSetSourceListItem.createDesktopItem(), false, true);
				}				
				
				// 2. documents
				if (FileShortcutHelper.hasMyDocuments(fileSetting)) {
					addSourceListItem(JBSetSourceListItem.createMyDocumentsItem(), false, true);
				}				
				
				// 3. Favorites
				if (FileShortcutHelper.hasFavorites(fileSetting)) {
					addSourceListItem(JBSetSourceListItem.createFavoritesItem(), false, true);
				}				
				
				// 4. Outlook
				if (FileShortcutHelper.hasOutlook(fileSetting)) {
					addSourceListItem(JBSetSourceListItem.createOutlookItem(), false, true);
				}				
				
				// 5. Mail
				if (FileShortcutHelper.hasMailApp(fileSetting) || FileShortcutHelper.hasOtherMailApp(fileSetting)) {
					addSourceListItem(JBSetSourceListItem.createMailItem(), false, true);
				}				
				
				// 6. Windows Live Mail			
				if (FileShortcutHelper.hasWindowsLiveMail(fileSetting)) {
					addSourceListItem(JBSetSourceListItem.createWindowsLiveMailItem(), false, true);
				}		
			}
			else if (AppConfig.isSourceStatesBackup)					
			{
				// Each state item is tied to the backup set and may be skipped inside
				// addStatesListItem, so fewer than six can appear.
				addStatesListItem(JBSetSource4StatesListItem.createOutlookExpressItem());
				addStatesListItem(JBSetSource4StatesListItem.createHomeItem());
				addStatesListItem(JBSetSource4StatesListItem.createDocumentsItem());				
				addStatesListItem(JBSetSource4StatesListItem.createMoviesItem());
				addStatesListItem(JBSetSource4StatesListItem.createMusicItem());				
				addStatesListItem(JBSetSource4StatesListItem.createPicturesItem());
			}
			else
			{
				addStatesListItem(JBSetSource4StatesListItem.createLinuxHomeItem());					
			}
		}
		
		// JBSetSourcePathList
		{
			// Runs after the items are added because it picks its top gap from how many items the
			// panel holds.
			refreshSourcePaths();
		}		
		
		// JBSetDestinationPanel
		{
			// Pooled groups are expanded by collectDestinations before the list is filled, so
			// members show as separate rows.
			ArrayList<AbstractDestination> destinations = currentBackupSet.getDestinationSettings().getDestinationList();
			
			// Collect the destinations
			ArrayList<ListItem> items = new ArrayList<ListItem>();
			collectDestinations(items, destinations);
			
			// Setup the destinations
			destinationList.setItems(items);
		}
		
		// privacyLockPanel
		{
			// On only for a non-null, non-empty password; a null or empty one turns it off.
			String password = userProfile.getPassword();
			privacyLockSwitch.setSelected(password != null && !"".equals(password));
		}		
	}
	
	@Override
	protected final String getPrivilegeId()
	{
		// Not implemented
		return null;
	}	
	
	@Override
	protected final Key getKey()
	{
		// Not implemented
		return null;
	}
	
	/**
	 * Attaches the current backup set first, then keeps the item only when
	 * createDisabledMailItem() returns non-zero. A result of 0 drops the item. Kept items show a
	 * check box and are disabled.
	 */
	private void addStatesListItem(JBSetSource4StatesListItem item)
	{	
		item.setBackupSet(currentBackupSet);
		
		if (item.createDisabledMailItem() == 0)
		{
			// if condition not satisfied, no need to add back the List item back
			return;
		}	
		else		
		{
			addSourceListItem(item, true, false);				
		}
	}

	/**
	 * Each item gets a 5 px top gap and is appended below the previous one in the vertical box, so
	 * items appear in call order.
	 */
	private void addSourceListItem(JBSetSourceListItem item, boolean isCheckBoxVisible, boolean isEnabled)
	{
		// Set border
		item.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		
		// Set enable check boxes
		item.setCheckBoxVisible(isCheckBoxVisible);
		item.setEnabled(isEnabled);		
		
		jBackupSourceListItemPanel.add(item);		
	}
	
	/**
	 * Joins the remaining selected paths with newlines. With selected ["/a", "/b", "/c"] and
	 * excluded ["/b"], the text becomes "/a\n/c". The gap above is 15 px when source items are
	 * shown and 5 px otherwise. With no paths left, the text is set to "" and the box is hidden.
	 */
	private void refreshSourcePaths()
	{
		String lines = "";
		boolean hasSources = false;
				
		ArrayList<String> paths = currentBackupSet.getSelectedSourceList();
		
		// Copy all selected paths
		ArrayList<String> allPaths = (paths != null) ? new ArrayList<String>(paths)  : new ArrayList<String>(0);			
		
		// Remove the excluded sources
		if(excludedSources != null && !excludedSources.isEmpty())
			allPaths.removeAll(excludedSources);	
		
		if(!allPaths.isEmpty()) 		
		{
			for(int i = 0; i < allPaths.size(); i++)
			{			
				// A newline goes before every path except the first, so the text has no leading or
				// trailing blank line.
				if(i > 0) lines += "\n";			
				lines += allPaths.get(i);
			}
			
			hasSources = true;
			
			Border b = BorderFactory.createEmptyBorder(5, 0, 0, 0);
			// The wider gap separates the path box from the item list above it.
			if(jBackupSourceListItemPanel.getComponentCount() > 0) {
				b = BorderFactory.createEmptyBorder(15, 0, 0, 0);
			}

			jBackupSourcePathPanel.setBorder(b);
		}

		backupSourcePathText.setText(lines);
		// Runs even when the list is empty, so an earlier visible box is hidden on reload.
		jBackupSourcePathPanel.setVisible(hasSources);		
	}
	
	/**
	 * Adds destinations to items depth-first in list order. Non-system pooled destinations are
	 * replaced by their own members, recursively, and every other destination is wrapped in one
	 * DestinationType. For example, [A, pool(B, C), D] yields A, B, C, D. A null or empty list
	 * adds nothing.
	 */
	private void collectDestinations(ArrayList<ListItem> items, ArrayList<AbstractDestination> destinations)
	{
		if(destinations == null || destinations.isEmpty()) return;
		
		for(int i = 0; i < destinations.size(); i++)
		{
			AbstractDestination d = destinations.get(i);
			
			// A system pooled destination is not expanded and is added as a single row.
			if(d instanceof PooledDestination && !d.isSystemDestination()) {
				collectDestinations(items, ((PooledDestination)d).getDestinationList());
			}else {
				items.add(new DestinationType(d));
			}
		}
	}	
	
	/**
	 * Listeners are held by the shared ReviewActions, which the three Change links call when
	 * clicked.
	 */
	@Override
	public final void addListener(ReviewListener listener)
	{
		actions.addListener(listener);
	}
}
