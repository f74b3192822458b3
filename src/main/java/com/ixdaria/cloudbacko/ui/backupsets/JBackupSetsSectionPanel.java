/*
 * Shows the user's backup sets as a list inside a scrollable section panel and lets the user sort,
 * add, edit and delete them. The constructor builds and wires the components; addListeners must be
 * called afterwards to load the saved sort order, fill the list and register the section with the
 * main controller. Each list item wraps a clone of a BackupSet held by BSetHandler, and
 * saveBackupSets pushes fresh clones of the list's sets back into the handler. If that write
 * fails, the old handler list is put back. Add, edit and delete each run on their own thread,
 * disabling the controls and re-enabling them in a finally block.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.BackupSetDeleter; // BackupSetIpcProcess = BackupSetDeleter (as JBackupSetDetailsPanelClosure5)
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewBSetList;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBackupSetsSectionPanel extends JBasicSectionBasePanel implements HelpProvider, BackupSetProvider
{
	/**
	 * The option keys "creationtime" and "name" are what loadSortPreference looks up in the saved
	 * setting and what sortBy tests against.
	 */
	protected BackupSetTypeOption[] sortOptions = { new BackupSetTypeOption("creationtime", Messages.messages.getMessage("CREATION_TIME")),
			new BackupSetTypeOption("name", Messages.messages.getMessage("NAME")) };
	/**
	 * Holds the key currently in use; it is set from the configuration file or from the combo box,
	 * and reloadSelected reloads with it when a save fails.
	 */
	protected String sortKey;
	/**
	 * Set false while loadSortPreference changes the combo box selection in code, so onSortChanged
	 * ignores that event instead of reloading the list and writing the setting a second time.
	 */
	protected boolean sortListening = true;
	/**
	 * Copied from the authorization result in editBackupSet and reset to false once the refreshed
	 * data has been copied in.
	 */
	protected boolean confirmedChange = false;
	/**
	 * Sends the list's add, edit and remove hooks to the three methods below that start their own
	 * worker threads.
	 */
	protected AddNewDestListListener sectionListener = new AddNewDestListListener() // AddNewDestListAdapter = the built listener base (adapter style: every hook defaults to nothing)
	{
		@Override
		public void onAdd()
		{
			addBackupSet();
		}

		@Override
		public void onEdit()
		{
			editBackupSet();
		}

		@Override
		public void onRemove() // onDelete = ListEventListener.onRemove (an item's remove button)
		{
			deleteSelectedBackupSet();
		}
	};

	/**
	 * Created on the first call to showBackupSetDetails and reused for every later set.
	 */
	private JBackupSetDetailsPanel detailsPanel = null;

	/**
	 * Busy mask shown while the wizard opens; it is also passed to key validation and to profile
	 * preparation.
	 */
	JRunningPanel runningPanel = null;

	JAddNewBSetList backupSetList;

	protected JSectionTitleLabel sectionTitleLabel;
	private JPanel jBackupSetsSectionPanel;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel listWrapperPanel;
	private JPanel jHeaderPanel;
	private JIxdariaTextLabel sortByLabel;
	private JPanel jSortByPanel;
	private JFixedWidthPanel sortByWrapper;
	private JIxdariaComboBox sortComboBox;

	/**
	 * setupAddButton has to run after initialize because it uses backupSetList, which
	 * createComponents creates.
	 */
	public JBackupSetsSectionPanel(MainController mc)
	{
		super(mc);

		this.runningPanel = new JRunningPanel(mc);

		initialize();

		setupAddButton();
	}

	/**
	 * The order matters: the components must exist before the sort controls, texts, section panel
	 * and listener are set on them. Any exception is only printed, so the panel may be left partly
	 * built.
	 */
	private void initialize()
	{
		try
		{
			createComponents();

			setupSortControls();

			buildNavigationPanel();

			setupSectionPanel();

			addListeners2();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupSectionPanel()
	{
		setSectionColor(BACKUP_SETS_SECTION_COLOR);
		setContentPanel(jBackupSetsSectionPanel);
	}

	/**
	 * The add panels start hidden here; setupAddButton shows them again only in OBC mode when the
	 * user has the add privilege.
	 */
	private void setupSortControls()
	{
		sortComboBox.setModel(new DefaultComboBoxModel(sortOptions));

		jOKButton.setVisible(false);

		backupSetList.setAddPanelsShown(false);
	}

	/**
	 * Replaces the English placeholder texts set in createComponents with localized messages and
	 * then builds the list's inner components.
	 */
	public void buildNavigationPanel()
	{
		jOKButton.setButtonText(Messages.messages.getMessage("OK"));
		jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));

		sectionTitleLabel.setText(Messages.messages.getMessage("BACKUP_SETS"));

		backupSetList.setLabelText(Messages.messages.getMessage("ADD_NEW_BACKUP_SET"));

		backupSetList.initComponents();

		sortByLabel.setText(Messages.messages.getMessage("SORT_BY"));
	}

	private void addListeners2()
	{
		backupSetList.addListener(sectionListener); // addListListener(list listener) = JAddNewList.addListener
	}

	/**
	 * Outside OBC mode the add panels stay hidden, as setupSortControls left them.
	 */
	private void setupAddButton()
	{
		if (!AppContext.getInstance().isOBC())
			return;

		backupSetList.setAddPanelsShown(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.AddBackupSet.getID()));
	}

	/**
	 * Does nothing without a main controller; otherwise it fills the list through
	 * loadSortPreference before registering the section.
	 */
	public void addListeners()
	{
		if (mainController == null)
			return;

		loadSortPreference();

		// Register this section with main controller
		mainController.registerSection(this);
	}

	/**
	 * The details panel gets the list's copy of the set, not the handler's instance; it is
	 * refreshed and its navigation rebuilt on every call.
	 */
	private void showBackupSetDetails(BackupSet backupSet) throws Exception
	{
		if (mainController == null)
			return;

		if (detailsPanel == null)
		{
			detailsPanel = createDetailsPanel();
			detailsPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		}

		detailsPanel.showBackupSet(backupSet);
		detailsPanel.refresh();
		detailsPanel.buildNavigationPanel();
	}

	protected JBackupSetDetailsPanel createDetailsPanel()
	{
		return new JBackupSetDetailsPanel(mainController, this);
	}

	/**
	 * A new wizard is built on every call and takes this section's current colour.
	 */
	final void openNewBackupSetWizard()
	{
		if (mainController == null)
			return;

		/*
		 * Setup new backup set wizard panel
		 */
		JNewBackupSetWizard newBackupSetWizard = createWizard();
		newBackupSetWizard.setSectionColor(getSectionColor());

		newBackupSetWizard.showPanel();
	}

	protected JNewBackupSetWizard createWizard()
	{
		return new JNewBackupSetWizard(mainController, this);
	}

	/**
	 * Only clears the selection; the list items themselves are left as they are.
	 */
	public void updateListView()
	{
		backupSetList.clearSelection();
	}

	/**
	 * The busy mask and disabled buttons stay up until the wizard call returns or throws; any
	 * Throwable is shown as an error message.
	 */
	final void addBackupSet()
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				JBackupSetsSectionPanel.this.setButtonsEnabled(false);
				runningPanel.showWithDefaultMessage();

				try
				{
					openNewBackupSetWizard();
				}
				catch (Throwable t)
				{
					JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, t.getMessage());
				}
				finally
				{
					runningPanel.hideMask();
					JBackupSetsSectionPanel.this.setButtonsEnabled(true);
				}

			}
		};

		thread.start();
	}

	/**
	 * Runs on a worker thread: it finds the selected set, checks that the handler still knows its
	 * ID, validates the module type and encryption key, and only then opens the details panel.
	 */
	final void editBackupSet()
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				boolean ok = false;
				JBackupSetsSectionPanel.this.setEnabled(false);

				try
				{
					final BackupSet localBakSet = getBackupSetAt(backupSetList.getSelectedIndex());
					// If no row is selected, the index is -1 and getBackupSetAt returns null, so
					// the thread ends here; the finally block still runs with ok false.
					if (localBakSet == null)
					{
						return;
					}

					final String bsetId = localBakSet.getID();

					BackupSet backupSetInMemory = BSetHandler.findBackupSetById(bsetId);
					if (backupSetInMemory == null)
						return;

					final String cbType = backupSetInMemory.getType();
					ProjectInfo.validateModuleType(cbType);

					// Returns without opening anything when the user is not authorized; isChanged
					// reports whether the data was refreshed during validation.
					BackupSetAuthResult authResult = BSetHandler.validateEncryptionKeyByIdWithRefresh(mainController, JBackupSetsSectionPanel.this.getSectionColor(), runningPanel, bsetId, false);
					if (!authResult.isAuthorized())
					{
						return;
					}
					confirmedChange = authResult.isChanged();

					// When validation refreshed the data, the profile is prepared again and the
					// handler's newer set is copied into the list's copy, so the details panel
					// shows current values.
					if (confirmedChange)
					{
						UserProfileProvider.prepare(runningPanel);
						backupSetInMemory = BSetHandler.findBackupSetById(bsetId);
						// Ensure latest data
						backupSetInMemory.copy(localBakSet);
						confirmedChange = false;
					}

					showBackupSetDetails(localBakSet);
					ok = true;
				}
				catch (Throwable t)
				{
					JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, t.getMessage());
				}
				finally
				{
					JBackupSetsSectionPanel.this.setEnabled(true);
					// On any early return or failure, the highlighted item is cleared and the
					// selection dropped, so the list does not look as if a set is open.
					if (!ok)
					{
						backupSetList.getSelectedItem().setHighlighted(false); // setSelected (not on the built ListItem) -> setHighlighted: the list draws an item highlighted by this flag
						updateListView();
					}
				}
			}
		};

		thread.start();
	}

	/**
	 * Only checks that the selected set is still known to the handler; the real deletion steps run
	 * in startDeleteBackupSet.
	 */
	final void deleteSelectedBackupSet()
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				JBackupSetsSectionPanel.this.setEnabled(false);

				try
				{
					int index = backupSetList.getSelectedIndex();

					BackupSet backupSet = getBackupSetAt(index);
					if (backupSet == null)
						return;

					if (BSetHandler.findBackupSetById(backupSet.getID()) == null)
					{
						return;
					}

					// startDeleteBackupSet starts a further thread, so this finally block
					// re-enables the panel before the deletion has finished.
					startDeleteBackupSet(backupSet, index);
				}
				catch (Throwable t)
				{
					JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, t.getMessage());
				}
				finally
				{
					JBackupSetsSectionPanel.this.setEnabled(true);
					updateListView();
				}
			}
		};

		thread.start();
	}

	/**
	 * Disabling the panel also disables the sort box, the list and every navigation button.
	 */
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);

		setButtonsEnabled(enable);
	}

	@Override
	public void setButtonsEnabled(boolean enable)
	{
		sortComboBox.setEnabled(enable);
		backupSetList.setEnabled(enable);
		jOKButton.setEnabled(enable);
		jCancelButton.setEnabled(enable);
		helpButton.setEnabled(enable);
	}

	/**
	 * A null colour is ignored, so the current colour stays in place.
	 */
	@Override
	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
		{
			return;
		}

		super.setSectionColor(sectionColor);

		sectionTitleLabel.setTextColor(sectionColor);

		helpButton.setTextColor(sectionColor);
	}

	/**
	 * Wraps the set in a BackupSetIcons item and appends it to the list. A null set adds nothing
	 * and returns null, which removeEntry also accepts.
	 */
	protected ListItem createEntry(BackupSet backupSet)
	{
		BackupSetIcons p = null;

		if (backupSet != null)
		{
			p = new BackupSetIcons(backupSet);
			backupSetList.addItem(p);
		}
		return p;
	}

	/**
	 * Runs on a new thread. Read-only sets are skipped without a message. A BackupSetDeleter is
	 * built on the set's IPC home directory, and the user is told when another process named by
	 * getBlockingName blocks the set.
	 */
	private void startDeleteBackupSet(final BackupSet backupSet, final int index)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				if (backupSet == null)
				{
					return;
				}

				if (backupSet.isReadOnly())
				{
					return;
				}

				String backupSetID = backupSet.getID();

				String moduleType = backupSet.getType();
				String command = BackupSetDeleter.buildTitle(moduleType, backupSet.getName(), "DELETE_BSET");

				ProjectInfo projectInfo = backupSet.getProjectInfo();
				BackupSetDeleter subProcess = null;

				try
				{
					java.io.File wdPath = projectInfo.getBackupSetIpcHome(backupSetID);
					subProcess = new BackupSetDeleter(wdPath, command, projectInfo.getLocale(), null);
				}
				catch (Throwable t)
				{
					showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage(), false);

					return;
				}

				// A blocked set is reported with the blocking name and the deletion stops before
				// start is called.
				if (subProcess.isBlocked())
				{
					String runningName = subProcess.getBlockingName();

					String message = Messages.messages.getMessage("CANNOT_DELETE_BACKUP_SET_MSG", runningName);

					showMessage(JOptionPane.ERROR_MESSAGE, message, false);

					return;
				}

				try
				{
					subProcess.start();

					MobileAuthenticationSettings mobileAcc = projectInfo.getUserProfile().getMobileAuthenticationSettings();

					// With mobile authentication on and at least one device, confirmation waits
					// for the popup; its buildNavigationPanel override closes the popup and then
					// asks for confirmation.
					if (mobileAcc != null && mobileAcc.isEnable() && !mobileAcc.getDeviceList().isEmpty())
					{
						JBackupSetsSectionPanel$JAuthenticationPopupPanel authPanel = new JBackupSetsSectionPanel$JAuthenticationPopupPanel(mainController, BACKUP_SETS_SECTION_COLOR, runningPanel, mobileAcc)
						{
							@Override
							protected void buildNavigationPanel()
							{
								closePanel();
								try
								{
									confirmDeleteBackupSet(backupSet, index);
								}
								catch (Throwable t)
								{
									showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
								}
							}
						};
						authPanel.open();
						authPanel.buildUi();
					}
					else
					{
						// Without mobile authentication, any immutable destination stops the
						// deletion with a message that points to the profile's authentication
						// settings.
						for (AbstractDestination cs : backupSet.getDestinationSettings().getDestinationList())
						{
							if (cs.isImmutable())
								throw new Throwable(CoreMessages.Messages.getMessage("MOBILE_AUTH_NOT_SETUP", Messages.messages.getMessage("PROFILE") + " > " + Messages.messages.getMessage("SETTINGS_TAB_AUTHENTICATION")));
						}

						confirmDeleteBackupSet(backupSet, index);
					}
				}
				catch (Throwable t)
				{
					showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage(), false);
				}
				finally
				{
					// Runs after a successful start, on the success path and after any error.
					subProcess.release();
				}

			}
		}.start();
	}

	/**
	 * The confirm panel is read after showMessage returns; on "yes" the destinations of the set
	 * are confirmed before anything is removed.
	 */
	final void confirmDeleteBackupSet(final BackupSet backupSet, final int index)
	{
		JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
		confirmPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		confirmPanel.showMessage(JOptionPane.QUESTION_MESSAGE, Messages.messages.getMessage("CONFIRM_BSET_DEL_MSG", backupSet.getName()), true);

		if (!confirmPanel.isYes())
		{
			return;
		}

		new JBackupSetsSectionPanel$6(this, mainController, backupSet, index).confirmDestinations();
	}

	/**
	 * A negative index does nothing. Otherwise the item is removed from the list and the list is
	 * saved; if the save fails, the set is added back as a new entry.
	 */
	protected void deleteAt(int index)
	{
		if (index < 0)
		{
			return;
		}

		BackupSet removedBackupSet = getBackupSetAt(index);
		removeAt(index);

		try
		{
			saveBackupSets();
		}
		catch (Throwable t)
		{
			// the removed set is put back so the list matches the restored store
			createEntry(removedBackupSet);
			String message = t.getMessage();
			// A Throwable with a null or empty message is described by ErrorUtil instead, so the
			// dialog never shows a blank text.
			if (message == null || "".equals(message))
			{
				message = ErrorUtil.describe(t);
			}

			JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, message);
		}
	}

	/**
	 * Negative indexes and missing items are ignored. Only the list changes here; the handler is
	 * updated only when saveBackupSets runs.
	 */
	protected void removeAt(int index)
	{
		if (index < 0)
		{
			return;
		}

		ListItem li = backupSetList.getItemAt(index);
		if (li == null)
		{
			return;
		}
		removeEntry(li);
	}

	protected void removeEntry(ListItem layer)
	{
		if (layer != null)
		{
			backupSetList.removeItem(layer);
		}
	}

	/**
	 * Checks the range before reading the item. With 3 items, index 3 or -1 gives null, and so
	 * does an item that is not a BackupSetIcons.
	 */
	protected BackupSet getBackupSetAt(int selectedIndex)
	{
		if (selectedIndex < 0 || selectedIndex >= backupSetList.getItemCount())
			return null;

		ListItem li = backupSetList.getItemAt(selectedIndex);

		return (li instanceof BackupSetIcons) ? ((BackupSetIcons) li).getBackupSet() : null;
	}

	@Override
	protected void onHelp()
	{

		if (mainController == null)
			return;

		String page = getHelpPage();

		mainController.showHelp(page, getHexSectionColor());
	}

	@Override
	public String getHelpPage()
	{
		return "BS.html";
	}

	/**
	 * "name" shows the list's scrollable panel and every other key shows its scroll pane; this
	 * method does not reorder the items itself.
	 */
	protected void sortBy(String sortType)
	{
		if ("name".equals(sortType))
		{
			backupSetList.showScrollablePanel();
		}
		else
		{
			backupSetList.showScrollPane();
		}
	}

	/**
	 * Loads the saved sort preference and reloads the list with it.
	 */
	public void loadSortPreference()
	{
		IniConfig configurationIniFile = AppContext.getInstance().getConfigurationIniFile();
		sortKey = (configurationIniFile != null) ? configurationIniFile.getBackupSetListOrder() : "creationtime";

		if (sortOptions != null)
		{
			int idx = BackupSetTypeOption.indexOf(sortOptions, sortKey);
			if (idx == -1)
			{
				idx = BackupSetTypeOption.indexOf(sortOptions, "creationtime");
			}

			sortListening = false;
			try
			{
				sortComboBox.setSelectedIndex(idx);
			}
			finally
			{
				sortListening = true;
			}
		}

		// Sort by the new sort key
		loadBackupSets(sortKey);
	}

	/**
	 * Adds clones of the handler's sets, so edits made through the list do not touch the handler's
	 * objects until saveBackupSets runs. The selection is cleared and the view scrolled to the
	 * top.
	 */
	protected void loadBackupSets(String sortKey)
	{
		sortBy(sortKey);

		ProjectInfo aProjectInfo = AppContext.getInstance();

		backupSetList.clearItems();

		List<BackupSet> backupSets = BSetHandler.currentBackupSets();
		if (aProjectInfo != null && backupSets != null)
		{
			for (BackupSet backupSet : backupSets)
			{
				// Create a backup set item
				createEntry(backupSet.clone());
			}
		}

		backupSetList.clearSelection();

		scrollPane.scrollToTop();
	}

	/**
	 * Removes the destination with the given ID from the selected set in the list, copies that set
	 * into the handler's instance and saves the list. A null destination, no selection or a set
	 * unknown to the handler does nothing.
	 */
	@Override
	public void removeDestination(AbstractDestination cs)
	{
		String csid = (cs != null) ? cs.getID() : null;
		if (csid == null)
		{
			return;
		}

		int idx = backupSetList.getSelectedIndex();
		if (idx < 0)
		{
			return;
		}

		BackupSet backupSet = getBackupSetAt(idx);
		BackupSet bs = BSetHandler.findBackupSetById(backupSet.getID());
		if (bs == null)
		{
			return;
		}

		DestinationSettings ds = backupSet.getDestinationSettings();
		if (ds == null)
		{
			return;
		}

		List<AbstractDestination> destinations = ds.getDestinationList();
		if (destinations == null)
		{
			return;
		}

		for (int i = 0; i < destinations.size(); i++)
		{
			AbstractDestination c = destinations.get(i);
			if (c == null)
			{
				continue;
			}
			if (csid.equals(c.getID()))
			{
				// Only the first destination with a matching ID is removed; null entries are
				// skipped.
				destinations.remove(i);
				break;
			}
		}
		ds.setDestinationList(destinations);

		// copy fills the object it is given, so the handler's set takes the list copy's values
		// here.
		backupSet.copy(bs);

		try
		{
			saveBackupSets();
		}
		catch (Throwable t)
		{
			String message = t.getMessage();
			if (message == null || "".equals(message))
			{
				message = ErrorUtil.describe(t);
			}

			JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, message);
		}
	}

	/** The sets of the list (BackupSetProvider; 007 twin getBackupSets). */
	@Override
	public List<BackupSet> getBackupSets()
	{
		return init();
	}

	/**
	 * Collects the sets in the list's order, skipping items that are not BackupSetIcons and items
	 * without a set.
	 */
	@Override
	public List<BackupSet> init()
	{
		ArrayList list = backupSetList.getItems();

		List<BackupSet> result = new ArrayList<BackupSet>();

		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			ListItem layer = (ListItem) iter.next();
			if (!(layer instanceof BackupSetIcons))
			{
				continue;
			}
			BackupSetIcons itc = (BackupSetIcons) layer;
			BackupSet backupSet = itc.getBackupSet();
			if (backupSet != null)
			{
				result.add(backupSet);
			}
		}

		return result;
	}

	/**
	 * Removes the selected entry and saves. If the save fails, saveBackupSets has already put the
	 * old handler list back, so loading with sortKey rebuilds the list from it.
	 */
	public void reloadSelected()
	{
		int idx = backupSetList.getSelectedIndex();
		if (idx < 0)
		{
			return;
		}

		removeAt(idx);

		try
		{
			saveBackupSets();
		}
		catch (Throwable t)
		{
			loadBackupSets(sortKey);
			String message = t.getMessage();
			if (message == null || "".equals(message))
			{
				message = ErrorUtil.describe(t);
			}

			JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, message);
		}
	}

	/**
	 * A null set does nothing. The plain key is encoded into the stored key, the set takes
	 * ownership, it is copied into a new BackupSet, and that copy is added to the list and saved.
	 */
	public void importBackupSet(NewBackupSet nbs) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
	{
		if (nbs == null)
		{
			return;
		}

		EncryptionSettings es = nbs.getEncryptionSettings();
		String key = (es != null) ? es.getPlainTextKey() : null;
		// A missing or empty plain key gets default settings from CryptoSettings, with a newly
		// generated key and the set's default key type.
		if (key == null || "".equals(key))
		{
			// No key given: set up a default encryption setting
			CryptoSettings c = CryptoSettings.getInstance();
			es = new EncryptionSettings(c.getAlgorithm(), c.getMode(), null, c.getKeyLength(), nbs.getDefaultEncryptionKeyType());
			es.setPlainTextKey(c.generateKey());

			nbs.setEncryptionSettings(es);
		}

		es.setKey(BackupSet.encodeEncryptionKey(es.getKeyType(), es.getPlainTextKey()));

		nbs.takeOwnership();

		BackupSet bs = (BackupSet) nbs.copy(new BackupSet(nbs.getProjectInfo())); // copy(bs) fills and returns the given set

		ListItem li = null;
		try
		{
			li = createEntry(bs);
			saveBackupSet(bs);
		}
		catch (Throwable t)
		{
			// The new entry is removed before the error is passed on; li is null if createEntry
			// itself failed, and removeEntry ignores null.
			removeEntry(li);

			throw t;
		}
	}

	/**
	 * The list's sets are cloned again, so the handler never shares objects with the list items.
	 * AuthUrlDialog is refreshed only after the new list is in place.
	 */
	public void saveBackupSets()
	{
		List<BackupSet> oldBackupSets = BSetHandler.currentBackupSets();
		try
		{
			List<BackupSet> newBackupSets = this.init();
			List<BackupSet> backupSets = new ArrayList<BackupSet>(newBackupSets.size());
			for (BackupSet backupSet : newBackupSets)
			{
				backupSets.add(backupSet.clone());
			}

			BSetHandler.setCurrentBackupSets(backupSets);
			AuthUrlDialog.refresh();
		}
		catch (Throwable t)
		{
			// Puts the snapshot taken before the attempt back and rethrows, so callers can roll
			// back their list changes.
			BSetHandler.setCurrentBackupSets(oldBackupSets);
			throw t;
		}
	}

	/**
	 * The list is saved first and any failure there is thrown to the caller; only the profile
	 * write that follows is caught here, and it happens only in OBC mode. Errors with a message
	 * are shown, others only printed.
	 */
	public void saveBackupSet(BackupSet bs)
	{
		saveBackupSets();

		// Write this backup set's settings to the user profile right away
		try
		{
			if (bs != null)
			{
				ProjectInfo aProjectInfo = AppContext.getInstance();
				if (aProjectInfo != null && aProjectInfo.isOBC())
				{
					aProjectInfo.getUserProfile().writeBackupSetSettings(aProjectInfo, bs.getID(), true, false, true, true, true, false, false, false, false, false);
				}
			}
		}
		catch (Throwable t)
		{
			String s = t.getMessage();
			if (s != null && s.length() > 0)
			{
				JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, t.getMessage());
			}
			else
			{
				t.printStackTrace();
			}
		}
	}

	/**
	 * Builds the header (title on row 0, sort controls on row 1) and a scroll pane around the list
	 * wrapper. The texts set here are placeholders that buildNavigationPanel replaces.
	 */
	private void createComponents()
	{

		jBackupSetsSectionPanel = new JPanel();
		jHeaderPanel = new JPanel();
		sectionTitleLabel = new JSectionTitleLabel();
		sortByWrapper = new JFixedWidthPanel();
		jSortByPanel = new JPanel();
		sortByLabel = new JIxdariaTextLabel();
		sortComboBox = new JIxdariaComboBox();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		listWrapperPanel = new JFixedWidthPanel();
		backupSetList = new JAddNewBSetList();

		jBackupSetsSectionPanel.setBackground(new Color(255, 255, 255));
		jBackupSetsSectionPanel.setLayout(new BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new GridBagLayout());

		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		sectionTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Backup Sets");
		jHeaderPanel.add(sectionTitleLabel, new GridBagConstraints());

		sortByWrapper.setLayout(new BorderLayout(0, 3));

		jSortByPanel.setBorder(BorderFactory.createEmptyBorder(7, 0, 15, 9));
		jSortByPanel.setOpaque(false);

		GridBagLayout sortByPanelLayout = new GridBagLayout();
		sortByPanelLayout.columnWidths = new int[] { 0 };
		// Row heights 0, 3, 0 leave a 3-pixel gap row between the label in row 0 and the combo box
		// in row 2.
		sortByPanelLayout.rowHeights = new int[] { 0, 3, 0 };
		jSortByPanel.setLayout(sortByPanelLayout);

		sortByLabel.setText("Sort by");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jSortByPanel.add(sortByLabel, gridBagConstraints);

		// The listener forwards each item event to onSortChanged through the static method at the
		// end of this class.
		sortComboBox.addItemListener(new JBackupSetsSectionPanel$7(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		jSortByPanel.add(sortComboBox, gridBagConstraints);

		sortByWrapper.add(jSortByPanel, BorderLayout.EAST);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jHeaderPanel.add(sortByWrapper, gridBagConstraints);

		jBackupSetsSectionPanel.add(jHeaderPanel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		listWrapperPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		listWrapperPanel.setLayout(new BorderLayout());

		backupSetList.setLabelText("Add new backup set");
		listWrapperPanel.add(backupSetList, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		// Fills vertically with both weights set to 1, so the fixed-width list keeps its width and
		// is centered across the viewport.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(listWrapperPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		jBackupSetsSectionPanel.add(scrollPane, BorderLayout.CENTER);

	}

	/**
	 * Only SELECTED events act; the DESELECTED event for the old option is ignored. The list is
	 * reloaded with the new key and the key is then written to the configuration file.
	 */
	private void onSortChanged(ItemEvent evt)
	{
		if (!sortListening)
		{
			return;
		}

		switch (evt.getStateChange())
		{
			case ItemEvent.SELECTED:
				Object obj = evt.getItem();
				if (!(obj instanceof BackupSetTypeOption))
				{
					return;
				}

				sortKey = ((BackupSetTypeOption) obj).getKey();

				loadBackupSets(sortKey); // Now, let's sort by

				// Save sort preference
				ProjectInfo aProjectInfo = AppContext.getInstance();
				IniConfig configurationIniFile = aProjectInfo.getConfigurationIniFile();
				if (configurationIniFile != null)
				{
					configurationIniFile.setBackupSetListOrder(sortKey);

					try
					{
						// An IOException is swallowed, so the new order works for this session but
						// may not be saved for the next one.
						configurationIniFile.save();
					}
					catch (IOException e)
					{
						// Ignored
					}
				}
		}
	}

	/**
	 * Static bridge that lets the combo box listener call the private onSortChanged.
	 */
	static void access$2400(JBackupSetsSectionPanel panel, ItemEvent event)
	{
		panel.onSortChanged(event);
	}
}
