/*
 * Builds the Office 365 quick-download form and the confirm popup that hosts it. The form offers a
 * destination path and, behind a toggle link, a temporary working directory. When the user presses
 * Continue, the popup's submit starts a background thread that calls startDownload. startDownload
 * first fills a private RestoreOption from the form and the selected tree node in prepareRestore,
 * then hands it to a JRestoreOffice365QuickDownloadProcessPanel. runPopup blocks its caller inside
 * JQuickDownloadPopupPanel.init until another thread notifies the popup.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.obx.core.profile.Office365ProfileUtil;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365SharePointOnline;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.core.restore.file.ChatDownloadLocation;
import com.ixdaria.obx.core.restore.file.TempArchiveOptions;
import com.ixdaria.obx.core.restore.file.DestinationOptions;
import com.ixdaria.obx.core.restore.file.RestoreUserOptions;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JRestoreOffice365QuickDownloadPanel extends JPanel {

	/**
	 * Created only by the four-argument constructor; the no-argument constructor leaves it null.
	 */
	protected JRestoreOffice365QuickDownloadPanel.JQuickDownloadPopupPanel popupPanel;
	protected Color sectionColor;
	protected MainController mainController;
	/**
	 * A new option built in the constructor, so prepareRestore changes this option and not the
	 * caller's.
	 */
	protected RestoreOption restoreOption;
	protected ExplorerItem treeNode;
	/**
	 * Never assigned in this class, so it reaches the process panel as false unless set from
	 * outside.
	 */
	protected boolean quickDownloadOnly;
	/**
	 * Set by setDestination; when non-empty, prepareRestore puts it into Exchange destination
	 * options instead of setting the quick-download flags.
	 */
	protected String destinationDir;
	/**
	 * When set, setSelectedSource uses it as the restore source in place of the tree node's user
	 * object.
	 */
	protected RestoreFile selectedFile;
	/**
	 * Whether the temporary-directory panel is shown; toggleAdvanced flips it and
	 * setAdvancedLinkVisible(false) forces it off.
	 */
	protected boolean advancedVisible = false;
	/**
	 * Holds the parenthesised name last given to updateSelectedName; startDownload appends it to
	 * the process panel title.
	 */
	protected String selectedNameText;

	/**
	 * addListeners attaches this to advancedLink so that a click flips the advanced section.
	 */
	MouseListener mouseListener = new MouseAdapter()
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			toggleAdvanced();
		}
	};

	/**
	 * Builds only the Swing components. popupPanel stays null, so runPopup does nothing here, and
	 * setPopupEnabled needs the four-argument constructor.
	 */
	public JRestoreOffice365QuickDownloadPanel()
	{
		initComponents();
	}

	public JRestoreOffice365QuickDownloadPanel(MainController mainController, Color sectionColor, RestoreOption restoreOption, ExplorerItem treeNode)
	{
		this.sectionColor = sectionColor;
		this.mainController = mainController;
		// Keeps the subclass type so that later instanceof checks, such as the one in initPanel,
		// see the same kind of option as the caller's.
		if (restoreOption instanceof SelectionRestoreOption)
		{
			this.restoreOption = new SelectionRestoreOption(restoreOption.getRestoreSet().clone());
		}
		else
		{
			this.restoreOption = new RestoreOption(restoreOption.getRestoreSet().clone());
		}
		this.restoreOption.setRestoreSettings(restoreOption.getRestoreSettings());
		// The selected object name and display name of the caller's set are carried over onto the
		// new option's set.
		this.restoreOption.getRestoreSet().setSelectedObjectName(restoreOption.getRestoreSet().getSelectedObjectName());
		this.restoreOption.getRestoreSet().setSelectedObjectDisplayName(restoreOption.getRestoreSet().getSelectedObjectDisplayName());
		this.treeNode = treeNode;

		initPanel();
	}

	private void initPanel()
	{
		initComponents();
		initTexts();

		// Runs with advancedVisible still false, so the panel starts collapsed and the link shows
		// the "show" text.
		updateAdvancedVisibility();
		addListeners();
		initPaths();

		// The popup is created after the form is built, because setContentPanel places this fully
		// initialised panel inside it.
		this.popupPanel = new JQuickDownloadPopupPanel(mainController);
		this.popupPanel.setContentPanel(this);

		// Selection restores never get the advanced link. Hiding it also forces the temp-directory
		// panel shut.
		setAdvancedLinkVisible(!(restoreOption instanceof SelectionRestoreOption));
	}

	private void initPaths()
	{
		// Defaults the destination to the JVM's current working directory, from the standard
		// user.dir property.
		destinationPathItem.setPath(System.getProperty("user.dir"));
		tempDirPathItem.setPath(restoreOption.getProfile().getDefaultRestoreWorkingDir());
	}

	private void initTexts()
	{
		titleLabel.setForeground(Color.WHITE);
		destinationLabel.setTextColor(Color.WHITE);
		tempDirLabel.setTextColor(Color.WHITE);
		advancedLink.setTextColor(Color.WHITE);

		// Replaces the design-time English texts set in initComponents with localised messages;
		// RESTORE_TO is given the ITEMS message as its argument.
		titleLabel.setText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("MS365_QUICK_DOWNLOAD"));
		destinationLabel.setText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("RESTORE_TO", com.ixdaria.obx.core.CoreMessages.messages.getMessage("ITEMS")));
		tempDirLabel.setText(com.ixdaria.obx.core.CoreMessages.messages.getMessage("TEMPORARY_DIRECTORY_FOR_STORING_RESTORED_FILES"));
	}

	private void addListeners()
	{
		advancedLink.addMouseListener(mouseListener);
	}

	/**
	 * Blocks the calling thread inside init until the popup is notified, so call it off the event
	 * dispatch thread.
	 */
	public void runPopup()
	{
		if (this.popupPanel != null)
		{
			this.popupPanel.init();
		}
	}

	private void setAdvancedLinkVisible(boolean isVisible)
	{
		advancedLink.setVisible(isVisible);
		// Only the hide case changes the section state; making the link visible leaves
		// advancedVisible as it was.
		if (!isVisible)
		{
			advancedVisible = isVisible;
			jAdvancePanel.setVisible(isVisible);
		}
	}

	final void toggleAdvanced()
	{
		advancedVisible = !advancedVisible;
		updateAdvancedVisibility();
	}

	private void updateAdvancedVisibility()
	{
		jAdvancePanel.setVisible(advancedVisible);

		if (advancedVisible)
		{
			advancedLink.setText2(com.ixdaria.obx.core.CoreMessages.messages.getMessage("HIDE_ADVANCED_OPTION"));
		}
		else
		{
			advancedLink.setText2(com.ixdaria.obx.core.CoreMessages.messages.getMessage("SHOW_ADVANCED_OPTION"));
		}

		repaint();
	}

	/**
	 * Order matters: prepareRestore must finish filling restoreOption before the process panel
	 * receives it.
	 */
	protected void startDownload() throws Exception
	{
		prepareRestore();
		JRestoreOffice365QuickDownloadProcessPanel panel = new JRestoreOffice365QuickDownloadProcessPanel(mainController, sectionColor, restoreOption, treeNode, quickDownloadOnly, destinationDir, this);
		panel.init();
		// Example: title "Quick download" and selectedNameText "(Inbox)" give the title "Quick
		// download (Inbox)". With no name, the bare title is used.
		if (selectedNameText != null && !selectedNameText.isEmpty())
		{
			panel.setTitleText(titleLabel.getText() + " " + selectedNameText);
		}
		else
		{
			panel.setTitleText(titleLabel.getText());
		}
		panel.run();
	}

	protected void showMessage(MainController mainController, int messageType, String message)
	{
		JMainPanel.showColoredMessage(mainController, sectionColor, messageType, message, false);
	}

	public void setTitleText(String title)
	{
		titleLabel.setText(title);
	}

	public void setPopupEnabled(boolean isEnabled)
	{
		// Throws NullPointerException if the panel came from the no-argument constructor, since
		// popupPanel is then null.
		popupPanel.setButtonsEnabled8(isEnabled);
	}

	/**
	 * The destination path is also shown as the selected-name label text, replacing any file name
	 * shown before.
	 */
	public void setDestination(String destination)
	{
		this.destinationDir = destination;
		updateSelectedName(destination);
	}

	/**
	 * file must be non-null, because its display name is read at once.
	 */
	public void setSelectedFile(RestoreFile file)
	{
		this.selectedFile = file;
		updateSelectedName(file.getDisplayName());
	}

	private void updateSelectedName(String name)
	{
		// Null or empty names are ignored, so the previous label text and selectedNameText stay in
		// place.
		if (name != null && !name.isEmpty())
		{
			// Example: "Reports" becomes "(Reports)".
			selectedNameText = "("+name+")";
			selectedNameLabel.setText(selectedNameText);
			selectedNameLabel.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Fills restoreOption for a RAW-type restore. It chooses the source, builds user options from
	 * the source type and node kind, then applies the temp directory, locale and destination path
	 * from the form. It returns without changes when there is no restore set.
	 */
	private void prepareRestore() throws Exception
	{
		CloudRestoreSet r_rs = restoreOption != null ? restoreOption.getRestoreSet() : null;
		if (r_rs == null)
		{
			return;
		}

		setSelectedSource(r_rs);
		restoreOption.setLocationType(TYPE.RAW);

		RestoreUserOptions r_ruo;
		// A message file must come from a USERS or GROUPS set, since the Exchange cast and setMode
		// need the Exchange options that createUserOptions builds only for those types.
		if (treeNode.getUserObject() instanceof RestoreFile && Constant.Office365DummyFolder.MESSAGE_FILE.name().equals(((RestoreFile)treeNode.getUserObject()).getExtType()))
		{
			r_ruo = createUserOptions(r_rs.getSourceType(), Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
			((RestoreLocation.Office365ExchangeOnline.UserOptions)r_ruo).setMode(RestoreLocation.Office365ExchangeOnline.UserOptions.Mode.QuickDownloadFileOnly);
		}
		else
		{
			r_ruo = createUserOptions(r_rs.getSourceType(), Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);


			// An explicit destination directory takes priority over the quick-download flags
			// below. The destination options are set only on Exchange-type options.
			if (destinationDir != null && !destinationDir.isEmpty())
			{
				DestinationOptions destinationOpt = new DestinationOptions();
				destinationOpt.setPath(destinationDir);
				if (r_ruo instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
				{
					((RestoreLocation.Office365ExchangeOnline.UserOptions)r_ruo).setDestinationOptions(destinationOpt);
				}
			}
			else if (treeNode.getUserObject() instanceof RestoreFile)
			{
				// Site-collection sets get SharePoint options directly, so the flag goes on them.
				if (r_ruo instanceof Office365SharePointOnline.UserOptions)
				{
					((Office365SharePointOnline.UserOptions)r_ruo).setQuickDownload(true);
				}
				else if (r_ruo instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
				{
					// For user or group sets, the flag goes on the nested SharePoint options that
					// createUserOptions attached.
					Office365SharePointOnline.UserOptions sharePointOptions = ((RestoreLocation.Office365ExchangeOnline.UserOptions)r_ruo).getSharePointOptions();
					if (sharePointOptions != null)
					{
						sharePointOptions.setQuickDownload(true);
					}

					// Teams chats, chat rooms and channels switch to HTML quick download and need
					// their own chat download location.
					if (((RestoreFile)treeNode.getUserObject()).isTeamsChat() ||
						((RestoreFile)treeNode.getUserObject()).isUserTeamsChatRoom() ||
						((RestoreFile)treeNode.getUserObject()).isTeamsChannel())
					{
						((RestoreLocation.Office365ExchangeOnline.UserOptions)r_ruo).setMode(RestoreLocation.Office365ExchangeOnline.UserOptions.Mode.QuickDownloadWithHtml);

						File downloadDir = restoreOption.getDownloadDir();
						// The location combines the restore set's archive temp directory with the
						// restore location's current archive option.
						TempArchiveOptions tempOpts = new TempArchiveOptions(false, r_rs.getRestoreArchiveTempDir(), restoreOption.getRestoreLocation().getArchiveOption());
						ChatDownloadLocation chatDownloadLocation = new ChatDownloadLocation(TYPE.RAW, tempOpts, downloadDir);

						restoreOption.getRestoreLocation().setChatDownloadLocation(chatDownloadLocation);
					}
				}
			}
		}

		// Set after every branch; for source types that createUserOptions does not handle, this is
		// null.
		restoreOption.getRestoreLocation().setUserOptions(r_ruo);

		// store locale
		Office365ProfileUtil.setLocale(tempDirPathItem.getPath(), Messages.messages.getLocale());

		// adjust restore dir
		r_rs.setWorkingDir(tempDirPathItem.getPath());

		// "Restore items to" path
		restoreOption.getRestoreLocation().setDestinationPath(destinationPathItem.getPath());
	}

	/**
	 * Returns Exchange options that wrap PST mail options and SharePoint options for USERS or
	 * GROUPS, plain SharePoint options for SITE_COLLECTIONS, and null for any other type.
	 * SharePoint options always restore content without permissions and use the given mode.
	 */
	public static RestoreUserOptions createUserOptions(RestoreSet$SourceType sourceType, Office365SharePointOnline.UserOptions.Mode mode)
	{
		RestoreUserOptions r_ruo = null;

		if (RestoreSet$SourceType.USERS == sourceType || RestoreSet$SourceType.GROUPS == sourceType)
		{
			RestoreLocation.Office365ExchangeOnline.UserOptions _ruo = new RestoreLocation.Office365ExchangeOnline.UserOptions();
			RestoreLocation.Office365ExchangeOnline.MailUserOptions _ruoExchange = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
			_ruoExchange.setFormat(com.ixdaria.obx.core.restore.file.RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
			_ruo.setMailOptions(_ruoExchange);
			Office365SharePointOnline.UserOptions _ruoSharepoint = new Office365SharePointOnline.UserOptions();
			_ruoSharepoint.setRestoreContent(true);
			_ruoSharepoint.setRestorePermissions(false);
			_ruoSharepoint.setMode(mode);
			_ruo.setSharePointOptions(_ruoSharepoint);
			r_ruo = _ruo;
		}
		else if (RestoreSet$SourceType.SITE_COLLECTIONS == sourceType)
		{
			Office365SharePointOnline.UserOptions _ruo1 = new Office365SharePointOnline.UserOptions();
			_ruo1.setRestoreContent(true);
			_ruo1.setRestorePermissions(false);
			_ruo1.setMode(mode);
			r_ruo = _ruo1;
		}

		return r_ruo;
	}

	private void setSelectedSource(CloudRestoreSet r_rs)
	{
		// Holds exactly one entry. An explicitly set file wins over the tree node, whose user
		// object must then be a RestoreFile or the cast fails.
		ArrayList<RestoreFile> r_selectedSrcList = new ArrayList<>(1);
		if (selectedFile != null)
		{
			r_selectedSrcList.add(selectedFile);
		}
		else
		{
			r_selectedSrcList.add((RestoreFile)treeNode.getUserObject());
		}
		r_rs.setSelectedSrc(r_selectedSrcList);
	}

	/* This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		contentPanel = new JFixedWidthPanel();
		jQuickDownloadLabelPanel = new javax.swing.JPanel();
		titleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		selectedNameLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jDestinationPanel = new javax.swing.JPanel();
		jRestoreDestinationPanel = new javax.swing.JPanel();
		jDestinationBrowsingPanel = new javax.swing.JPanel();
		destinationLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		destinationPathItem = new com.ixdaria.cloudbacko.uicomponent.JFilePathItem();
		jAdvancePanel = new javax.swing.JPanel();
		tempDirLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		tempDirPathItem = new com.ixdaria.cloudbacko.uicomponent.JFilePathItem();
		// The link subclass also toggles the advanced section from its own click hook.
		advancedLink = new com.ixdaria.afc.uicomponent.JIxdariaTextLink(){
			@Override
			protected void onLinkClicked(MouseEvent e)
			{
				toggleAdvanced();
			}
		};
	
		setOpaque(false);
		setLayout(new java.awt.GridBagLayout());
	
		contentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(30, 0, 20, 0));
		contentPanel.setLayout(new java.awt.BorderLayout());
	
		jQuickDownloadLabelPanel.setOpaque(false);
	
		// Design-time text; initTexts replaces it with the localised message.
		titleLabel.setText("Quick download");
		jQuickDownloadLabelPanel.add(titleLabel);
		jQuickDownloadLabelPanel.add(selectedNameLabel);
	
		contentPanel.add(jQuickDownloadLabelPanel, BorderLayout.WEST);
	
		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new java.awt.BorderLayout());
	
		jRestoreDestinationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 10, 0));
		jRestoreDestinationPanel.setOpaque(false);
		jRestoreDestinationPanel.setLayout(new java.awt.BorderLayout());
	
		jDestinationBrowsingPanel.setOpaque(false);
		jDestinationBrowsingPanel.setLayout(new java.awt.BorderLayout());
	
		destinationLabel.setText("Restore items to");
		jDestinationBrowsingPanel.add(destinationLabel, java.awt.BorderLayout.PAGE_START);
		jDestinationBrowsingPanel.add(destinationPathItem, java.awt.BorderLayout.CENTER);
	
		jRestoreDestinationPanel.add(jDestinationBrowsingPanel, java.awt.BorderLayout.CENTER);
	
		jAdvancePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jAdvancePanel.setOpaque(false);
		jAdvancePanel.setLayout(new java.awt.BorderLayout());
	
		tempDirLabel.setText("Temporary Directory for storing restored files");
		jAdvancePanel.add(tempDirLabel, java.awt.BorderLayout.PAGE_START);
		tempDirLabel.getAccessibleContext().setAccessibleDescription("");
	
		jAdvancePanel.add(tempDirPathItem, java.awt.BorderLayout.CENTER);
	
		jRestoreDestinationPanel.add(jAdvancePanel, java.awt.BorderLayout.PAGE_END);
	
		jDestinationPanel.add(jRestoreDestinationPanel, java.awt.BorderLayout.PAGE_START);
	
		advancedLink.setText2("View Advanced");
		jDestinationPanel.add(advancedLink, java.awt.BorderLayout.PAGE_END);
	
		contentPanel.add(jDestinationPanel, java.awt.BorderLayout.PAGE_END);
	
		// Default GridBagConstraints centre the fixed-width content panel in this panel.
		add(contentPanel, new java.awt.GridBagConstraints());
	}
	// Variables declaration
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel destinationLabel;
	private com.ixdaria.cloudbacko.uicomponent.JFilePathItem destinationPathItem;
	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel selectedNameLabel;
	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel titleLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLink advancedLink;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel tempDirLabel;
	private com.ixdaria.cloudbacko.uicomponent.JFilePathItem tempDirPathItem;
	private javax.swing.JPanel jAdvancePanel;
	private javax.swing.JPanel jDestinationBrowsingPanel;
	private javax.swing.JPanel jDestinationPanel;
	private javax.swing.JPanel jQuickDownloadLabelPanel;
	private javax.swing.JPanel jRestoreDestinationPanel;
	private JFixedWidthPanel contentPanel;
	// End of variables declaration

	public class JQuickDownloadPopupPanel extends JBasicConfirmPanel
	{
		/**
		 * Takes the outer panel's section colour, so the outer sectionColor must already be set,
		 * as the four-argument constructor does before initPanel.
		 */
		public JQuickDownloadPopupPanel(MainController mainController)
		{
			super(mainController);
			setSectionColor(JRestoreOffice365QuickDownloadPanel.this.sectionColor);
			try
			{
				// Failures while relabelling the buttons are printed and ignored, so the popup is
				// still built.
				buildNavigationPanel();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private void buildNavigationPanel()
		{
			jOKButton.setButtonText(Messages.messages.getMessage("CONTINUE"));
			jCancelButton.setButtonText(Messages.messages.getMessage("BACK"));
		}

		@Override
		protected void submit()
		{
			// The download runs on its own thread so the event dispatch thread stays free while
			// the buttons are disabled.
			new Thread()
			{
				@Override
				public void run()
				{
					setButtonsEnabled8(false);
					try
					{
						startDownload();
						// Reached only when startDownload returns normally; any failure shows the
						// message and skips the base submit.
						JQuickDownloadPopupPanel.super.submit();
					}
					catch (Throwable t)
					{
						// Message type 0 is passed through unchanged to showColoredMessage.
						JRestoreOffice365QuickDownloadPanel.this.showMessage(getMainController(), 0, t.getMessage());
						return;
					}
					finally
					{
						// Runs after both success and failure, so the buttons are re-enabled
						// either way.
						setButtonsEnabled8(true);
					}
				}
			}.start();
		}

		@Override
		protected void cancel()
		{
			super.cancel();
		}

		public void init()
		{
			// Without a controller there is nowhere to show the popup, so init returns at once
			// instead of waiting forever.
			if (mainController == null)
			{
				return;
			}

			// Resets the result before each showing, so an answer from an earlier showing is not
			// reused.
			option = BasicConfirmController.OPTION.UNKNOWN;

			// The mask is shown on the event dispatch thread. If init itself ran on that thread,
			// the wait below would block it and this task would never run.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					mainController.showPopupPanel(jMaskPanel, 0);
					jMaskPanel.revalidate();
				}
			});

			try
			{
				// Blocks until another thread calls notify on this popup; an interrupt ends the
				// wait quietly with option still as set.
				synchronized (this)
				{
					wait();
				}
			}
			catch (InterruptedException e)
			{
			}
		}

		protected void setButtonsEnabled8(boolean isEnabled)
		{
			jOKButton.setEnabled(isEnabled);
			jCancelButton.setEnabled(isEnabled);
		}

		/**
		 * Synchronized on the same popup monitor that init waits on.
		 */
		@Override
		protected synchronized void setContentPanel(JPanel contentPanel)
		{
			super.setContentPanel(contentPanel);
		}
	}
}
