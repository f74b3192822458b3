/*
 * Shows a preview of one Office 365 SharePoint list item or document-library file from a backup,
 * with a chooser over its stored versions. Building the panel triggers a restore of the selected
 * item, with versions and attachments, as raw files into a temporary folder. loadPreview then
 * reads those files into per-version column lists and attachment maps keyed by version string and
 * fills the combo box. It then shows either the file layout (name, modified, modified by, columns)
 * or the list layout (title, columns, attachment links) and opens the popup. The version combo,
 * resize events and the View All link all redraw from the shared currentVersion and the attachment
 * layout flags.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.VersionItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.restore.DownloadRestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreSelectLocationPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointItemUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class JRestoreOffice365SiteItemPreviewPanel extends JPanel implements RestorePanel
{
	/**
	 * Controller passed on to the running panel, the confirm panel, the popup and message display.
	 */
	protected MainController restoreContext;

	protected Color sectionColor;

	protected BackupSet backupSet = null;

	/**
	 * Option built in the constructor. loadVersionsFromRestore rewrites its location settings for
	 * the raw preview restore.
	 */
	protected RestoreOption restoreOption;

	/**
	 * Created on the first openPopup call and reused afterwards.
	 */
	protected JRestoreOffice365SiteItemPreviewPanel$JRestoreOffice365SiteItemPreviewPopupPanel popupPanel;

	/**
	 * Combo entries, one per version row, in the order produced by parseVersionFields.
	 */
	protected VersionItem[] versionItems;

	/**
	 * Column name/value pairs for each version string. A later row with the same version string
	 * replaces an earlier one.
	 */
	private final Map<String, List<ColumnValue>> versionColumns = new HashMap<String, List<ColumnValue>>();

	/**
	 * Attachment name to selection path for each version. For document-library rows the map stays
	 * null.
	 */
	private final Map<String, Map<String, String>> versionAttachments = new HashMap<String, Map<String, String>>();

	/**
	 * Key into versionColumns and versionAttachments for the version on screen. It is set first in
	 * parseVersionFields and then from the combo selection.
	 */
	private String currentVersion;

	/**
	 * Temporary folder for the preview restore. It is cleared before the restore and again after
	 * parsing.
	 */
	private String restoreDir;

	/**
	 * True when the item's DocumentLibrary column parsed as true, and also forced true by
	 * showError. It picks the file layout over the list layout.
	 */
	boolean documentLibrary;

	/**
	 * The new option is of the same kind as the one passed in, either download or plain. It is
	 * built around restoreSet.clone() rather than keeping the caller's option object.
	 */
	public JRestoreOffice365SiteItemPreviewPanel(MainController restoreContext, Color sectionColor,
		ExplorerItem treeNode, RestoreOption restoreOption)
	{
		super();

		this.restoreContext = restoreContext;
		this.sectionColor = sectionColor;
		this.treeNode = treeNode;

		if (restoreOption instanceof DownloadRestoreOption)
		{
			this.restoreOption = new DownloadRestoreOption(restoreOption.getRestoreSet().clone());
		}
		else
		{
			this.restoreOption = new RestoreOption(restoreOption.getRestoreSet().clone());
		}

		initLayout();
	}

	/**
	 * Components must exist before initData, because initData styles viewAllLink and attaches the
	 * resize listener to jSiteItemPreviewPanel.
	 */
	private void initLayout()
	{
		initComponents();
		initData();
	}

	JRunningPanel runningPanel;

	protected ExplorerItem treeNode;

	/**
	 * Width in pixels available for attachment links, taken from jAttachmentLinksPanel. It is 0
	 * until the first resize.
	 */
	protected int linksWidth;

	/**
	 * True until layoutAllAttachments has filled allAttachmentsPanel for the current version.
	 * resetAttachmentPanel sets it back to true.
	 */
	protected boolean layoutPending = true;

	/**
	 * True while the full wrapped attachment list is shown instead of the fitted single line.
	 */
	private boolean viewingAll = false;

	/**
	 * Preferred size of allAttachmentsPanel before wrapping. updateAllAttachmentsSize uses it to
	 * work out the wrapped height.
	 */
	private Dimension origAllAttachmentsDimension = null;

	private final ComponentListener resizeListener = new JRestoreOffice365SiteItemPreviewPanelClosure(this);

	/**
	 * The running panel starts before the restore is requested. The details are filled in later by
	 * loadPreview, not here.
	 */
	private void initData()
	{
		runningPanel = new JRunningPanel(restoreContext);
		runningPanel.start();
		loadVersionsFromRestore();

		viewAllLink.setTextColor(BACKUP_SETS_SECTION_COLOR);

		jSiteItemPreviewPanel.addComponentListener(resizeListener);
	}

	/**
	 * Each layout fills only its own widgets. The file layout shows name, modified and editor. The
	 * list layout shows title and rebuilds the attachment links.
	 */
	private void refreshDetailsView()
	{
		if (documentLibrary)
		{
			fileNameValue.setText(getTitleValue());
			showModifiedInfo();
			fillColumns(jFileColumnPanel);
		}
		else
		{
			titleValue.setText(getTitleValue());
			fillColumns(jColumnPanel);
			layoutAttachments();
		}
	}

	private void showModifiedInfo()
	{
		modifiedValue.setText(getModifiedValue());
		modifiedByValue.setText(getEditorValue());
	}

	/**
	 * Only the document-library case changes the text. The list-item heading was set in
	 * initComponents.
	 */
	private void updateHeader()
	{
		headerLabel.setSectionColor(sectionColor);
		if (documentLibrary)
		{
			headerLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_DOC_LIB_ITEM"));
		}
	}

	/**
	 * Nodes whose user object is not a RestoreFile get no restore, and so no preview data.
	 */
	private void loadVersionsFromRestore()
	{
		Object node = treeNode.getUserObject();
		if (!(node instanceof RestoreFile))
		{
			return;
		}
		JRestoreOffice365SiteItemPreviewPanelClosure4 callback = new JRestoreOffice365SiteItemPreviewPanelClosure4(this);

		ProgressListener listener = new ProgressListener();
		listener.addListener(callback);

		try
		{
			// Restore the selected item as raw files into a temporary folder so its versions can be read
			CloudRestoreSet restoreSet = restoreOption.getRestoreSet().clone();
			// Clearing both selection lists before doUserSelect makes the preview restore cover
			// only this node.
			restoreSet.setSelectedSrc(new ArrayList());
			restoreSet.setDeselectedSrc(new ArrayList());
			restoreSet.doUserSelect((RestoreFile)node);

			// Preview settings: no permissions, but versions and attachments included, merged into
			// any existing files. The location type RAW writes files that SharePointItemUtil can
			// read back.
			RestoreLocation.Office365SharePointOnline.UserOptions userOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
			userOptions.setRestorePermissions(false);
			userOptions.setRestoreVersions(true);
			userOptions.setRestoreAttachments(true);
			userOptions.setMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
			restoreOption.getRestoreLocation().setUserOptions(userOptions);
			restoreOption.setRestoreLocationType(RestoreLocation.TYPE.RAW);

			// Example: working dir W, preview folder prefix P and backup set ID 42 give W/P42.
			// Deleting the tree first keeps files from an earlier preview out of the version read.
			restoreDir = restoreSet.getWorkingDir() + File.separator + SharePointItemUtil.PREVIEW_FOLDER + restoreSet.getBackupSetID();
			restoreOption.getRestoreLocation().setDestinationPath(restoreDir);
			FileUtil.deleteTree(restoreDir);

			RestoreProfile profile = JRestoreSelectLocationPanel.createProfileOptions(restoreOption.getBackupSet(), false, false, false, false);
			profile.setUIComponents(new Object[] {new JMultiConfirmPanel(restoreContext, sectionColor)});
			// The freshly cloned and narrowed restoreSet is restored, but the location and filter
			// come from restoreOption. The progress listener carries the callback.
			AuthUrlDialog.runRestore(restoreSet, restoreOption.getRestoreLocation(), restoreOption.getFilter(), profile, listener);
		}
		catch (Exception e)
		{
			// Any failure while setting up the restore is shown in the panel through showError
			// instead of being thrown to the caller.
			e.printStackTrace();
			showError(e);
		}
	}

	/**
	 * Expects the restore into restoreDir to have finished. The order matters: parsing fills
	 * versionItems, documentLibrary and currentVersion, and every later step reads them.
	 */
	final void loadPreview() {
		try
		{
			parseVersionFields();
			jSiteListTabsComboBox.setModel(new DefaultComboBoxModel(versionItems));
			updateAttributesPanel();
			updateHeader();
			refreshDetailsView();
			openPopup();
		}
		catch (Throwable error)
		{
			showError(error);
		}
	}

	/**
	 * Forcing documentLibrary to true switches the header to the document-library text and skips
	 * list-only resize handling. If the popup does not exist yet, its OK button gets the
	 * quick-download text.
	 */
	private void showError(Throwable error)
	{
		documentLibrary = true;
		updateHeader();
		// Hiding the scroll panel while jDetailsPanel is emptied and refilled avoids showing a
		// half-built layout. The same hide and show pattern appears in updateAttributesPanel and
		// onVersionChanged.
		detailsScrollPanel.setVisible(false);

		JIxdariaTextParagraph text = new JIxdariaTextParagraph();
		text.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		text.setText(error.getMessage());

		jDetailsPanel.removeAll();
		jDetailsPanel.add(text, BorderLayout.CENTER);
		detailsScrollPanel.setVisible(true);
		openPopup();
	}

	/**
	 * Row 0 is the header of field names and every later row is one version's values. A result
	 * with no data row throws, and loadPreview turns that into the error message.
	 */
	private void parseVersionFields() throws Exception
	{
		Map<String, String> attachment = null;
		List<List<String>> versions = SharePointItemUtil.readItemVersions(
			restoreDir, (RestoreFile)treeNode.getUserObject());
		if (versions == null || versions.size() <= 1)
		{
			throw new Exception("No field values can be shown");
		}
		List<String> columnHeader = versions.get(0);
		versions.remove(0);
		String version = "";
		String modifiedDate = "";
		String editBy = "";
		versionItems = new VersionItem[versions.size()];
		// After the header is removed, the rows are reversed, so the row that was last in the file
		// gets index 0. Example: rows for 1.0, 2.0 and 3.0 become combo entries 3.0, 2.0, 1.0, and
		// currentVersion becomes "3.0".
		Collections.reverse(versions);
		for (int i = 0; i < versions.size(); i++)
		{
			// Reset for each row so that a row without an AttachmentsList field stores null rather
			// than the previous row's map.
			attachment = null;
			List<String> allFields = versions.get(i);
			List<ColumnValue> columns = new LinkedList<ColumnValue>();

			for (int k = 0; k < allFields.size(); k++)
			{
				// A field takes its name from the header column at the same index, so each row
				// must be no longer than the header.
				String fieldName = columnHeader.get(k);
				if ("DocumentLibrary".equals(fieldName))
				{
					// This flag is read when AttachmentsList is reached, so its effect depends on
					// DocumentLibrary coming earlier in the header.
					documentLibrary = Boolean.parseBoolean(allFields.get(k));
					continue;
				}
				// An empty value, the text "null" or a pair of single quotes is shown as the
				// localized "none" text.
				String fieldValue = com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE");
				if (!allFields.get(k).isEmpty() && !"null".equals(allFields.get(k)) && !"''".equals(allFields.get(k)))
				{
					fieldValue = allFields.get(k);
				}
				// Attachments are kept only for list items and are never added as a visible
				// column.
				if ("AttachmentsList".equals(fieldName))
				{
					if (!documentLibrary)
					{
						attachment = parseAttachmentJson(fieldValue);
					}
					continue;
				}

				// One pair of matching outer quotes is stripped. Example: 'Report' becomes Report,
				// while a lone ' is left as it is because its length is 1.
				if (fieldValue.length() > 1
					&& ((fieldValue.startsWith("'") && fieldValue.endsWith("'"))
					|| (fieldValue.startsWith("\"") && fieldValue.endsWith("\""))))
				{
					fieldValue = fieldValue.substring(1, fieldValue.length() - 1);
				}

				// The version, editor and modified fields are still added as columns below. Only
				// the combo label uses the formatted date, while the column keeps the raw value.
				if ("OData__x005f_UIVersionString".equals(fieldName))
				{
					version = fieldValue;
				}
				else if ("Editor".equals(fieldName))
				{
					editBy = fieldValue;
				}
				else if ("Modified".equals(fieldName))
				{
					modifiedDate = SharePointItemUtil.formatDate(fieldValue);
				}
				else if (fieldName.startsWith("OData__x005f"))
				{
					continue;
				}

				columns.add(new ColumnValue(this, fieldName, fieldValue));
			}
			if (i == 0)
			{
				currentVersion = version;
			}
			versionColumns.put(version, columns);
			versionAttachments.put(version, attachment);
			// Example label: version 2.0 edited by Ann gives "Ver.2.0 <formatted date> (Ann)". The
			// key is the bare version string, which onVersionChanged reads back.
			versionItems[i] = new VersionItem(version, "Ver." + version + " " + modifiedDate + " (" + editBy + ")");
		}
		// Removes the restored files once all their versions are in memory.
		FileUtil.deleteTree(restoreDir);
	}

	/**
	 * Expects a JSON array of objects. Example: [{"Name":"a.txt","SelectionPath":"/p/a.txt"}]
	 * gives {a.txt=/p/a.txt}. A missing key becomes the empty string, and a repeated Name keeps
	 * the last path. Because the result is a HashMap, link order follows the map, not the array.
	 */
	private Map<String, String> parseAttachmentJson(String fieldValue)
	{
		Map<String, String> result = new HashMap<String, String>();
		JSONArray jsonArray = new JSONArray(fieldValue);
		for (int i = 0; i < jsonArray.length(); i++)
		{
			JSONObject jsonObject = jsonArray.getJSONObject(i);

			String name = jsonObject.optString("Name", "");
			String file = jsonObject.optString("SelectionPath", "");

			result.put(name, file);
		}
		return result;
	}

	/**
	 * The list layout is already in place from initComponents, so only the document-library case
	 * swaps panels.
	 */
	private void updateAttributesPanel()
	{
		detailsScrollPanel.setVisible(false);
		if (documentLibrary)
		{
			jDetailsPanel.remove(jSiteListAttributesPanel);
			jDetailsPanel.add(jSiteFileAttributesPanel, BorderLayout.CENTER);
		}
		detailsScrollPanel.setVisible(true);
	}

	/**
	 * The OK button text is chosen only when the popup is first created, so documentLibrary at
	 * that moment decides it.
	 */
	public void openPopup()
	{
		if (popupPanel == null)
		{
			popupPanel = new JRestoreOffice365SiteItemPreviewPanel$JRestoreOffice365SiteItemPreviewPopupPanel(this, restoreContext, jSiteItemPreviewPanel);
			if (documentLibrary)
			{
				popupPanel.setOKButtonText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_QUICK_DOWNLOAD"));
			}
		}

		popupPanel.open();
	}

	/**
	 * The title comes from the Title column for list items and from FileLeafRef for files. If the
	 * column is absent, the "none" text is returned.
	 */
	private String getTitleValue()
	{
		String title = "Title";
		if (documentLibrary)
		{
			title = "FileLeafRef";
		}
		List<ColumnValue> values = getCurrentColumns();
		ColumnValue titleColumn = null;
		for (ColumnValue field : values)
		{
			if (title.equals(field.getName()))
			{
				titleColumn = field;
				break;
			}
		}
		return titleColumn != null ? titleColumn.getValue() : com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE");
	}

	/**
	 * Returns the raw Modified column value, not the formatted date shown in the combo label.
	 */
	private String getModifiedValue()
	{
		List<ColumnValue> values = getCurrentColumns();
		ColumnValue modifiedColumn = null;
		for (ColumnValue field : values)
		{
			if ("Modified".equals(field.getName()))
			{
				modifiedColumn = field;
				break;
			}
		}
		return modifiedColumn != null ? modifiedColumn.getValue() : com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE");
	}

	private String getEditorValue()
	{
		List<ColumnValue> values = getCurrentColumns();
		ColumnValue editorColumn = null;
		for (ColumnValue field : values)
		{
			if ("Editor".equals(field.getName()))
			{
				editorColumn = field;
				break;
			}
		}
		return editorColumn != null ? editorColumn.getValue() : com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE");
	}

	/**
	 * With no attachments a "none" paragraph is shown at once. Otherwise the links are placed
	 * later by onResize, once jAttachmentLinksPanel has a real width.
	 */
	private void layoutAttachments()
	{
		resetAttachmentPanel();

		if (getAttachmentLinks().size() == 0)
		{
			JIxdariaTextParagraph text = new JIxdariaTextParagraph();
			text.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			text.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE"));
			jAttachmentValuePanel.add(text);
			jVewAllPanel.setVisible(false);
		}
	}

	/**
	 * Puts a fresh jAttachmentValuePanel in place of the old one. removeAll also drops
	 * allAttachmentsPanel if View All had swapped it in, and resetting the flags makes the next
	 * resize rebuild the full list.
	 */
	private void resetAttachmentPanel()
	{
		layoutPending = true;
		viewingAll = false;
		linksWidth = 0;

		jAttachmentLinksPanel.removeAll();
		allAttachmentsPanel.removeAll();
		jAttachmentValuePanel = new JPanel();
		jAttachmentValuePanel.setOpaque(false);
		jAttachmentValuePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		jAttachmentLinksPanel.add(jAttachmentValuePanel, BorderLayout.CENTER);
		viewAllLink.setText2(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_VIEW_ALL"));
		jVewAllPanel.setVisible(true);
	}

	/**
	 * New link components are built on every call, so each panel that shows links gets its own
	 * instances. The map for currentVersion must not be null here.
	 */
	protected List<JIxdariaTextLink> getAttachmentLinks()
	{
		List<JIxdariaTextLink> links = new ArrayList<JIxdariaTextLink>();
		Map<String, String> attachment = versionAttachments.get(currentVersion);
		for (Map.Entry<String, String> entry : attachment.entrySet())
		{
			JIxdariaTextLink link = new JRestoreOffice365SiteItemPreviewPanelClosure3(this, entry);
			link.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			link.setTextColor(BACKUP_SETS_SECTION_COLOR);
			link.setText2(entry.getKey());
			links.add(link);
		}
		return links;
	}

	/**
	 * Adds links and commas on one line until the preferred width passes the panel width, then
	 * replaces the rest with a "+N more" label. Example: 4 links that overflow on the third (i=2)
	 * leave A, B and "+2 more".
	 */
	private void fitAttachmentLinks()
	{
		jAttachmentValuePanel.removeAll();
		jAttachmentValuePanel.setVisible(true);
		jVewAllPanel.setVisible(false);
		int maxSize = jAttachmentLinksPanel.getWidth();
		linksWidth = maxSize;
		List<JIxdariaTextLink> links = getAttachmentLinks();
		for (int i = 0; i < links.size(); i++)
		{
			jAttachmentValuePanel.add(links.get(i));
			int jAttachmentValuePanelWidth = (int)jAttachmentValuePanel.getPreferredSize().getWidth();
			if (jAttachmentValuePanelWidth > maxSize)
			{
				// Takes back the link that made the line too wide. At this point hiddenLinks also
				// counts that link.
				jAttachmentValuePanel.remove(jAttachmentValuePanel.getComponents().length - 1);
				int hiddenLinks = links.size() - i;
				// If even the first link does not fit, only the View All link is shown.
				if (hiddenLinks == links.size())
				{
					jAttachmentValuePanel.setVisible(false);
					jVewAllPanel.setVisible(true);
				}
				else
				{
					JIxdariaTextLabel moreLink = new JIxdariaTextLabel();
					moreLink.setText("+" + hiddenLinks + " " + com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_MORE"));
					jAttachmentValuePanel.add(moreLink);

					jVewAllPanel.setVisible(true);
					// This uses getSize, the current laid-out width, plus the width the View All
					// link needs.
					int jAttachmentValuePanelTotalWidth = (int)jAttachmentValuePanel.getSize().getWidth() + (int)jVewAllPanel.getPreferredSize().getWidth();

					// Make room for the "View All" link by hiding one more attachment
					if (jAttachmentValuePanelTotalWidth > maxSize && hiddenLinks != links.size() - 1)
					{
						jAttachmentValuePanel.remove(jAttachmentValuePanel.getComponents().length - 3);
						jAttachmentValuePanel.remove(jAttachmentValuePanel.getComponents().length - 2);
						hiddenLinks += 1;
						moreLink.setText("+" + hiddenLinks + " " + com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_MORE"));
					}
					return;
				}
			}
			if (i != links.size() - 1)
			{
				JIxdariaTextLabel comma = new JIxdariaTextLabel();
				comma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
				comma.setText(",");
				jAttachmentValuePanel.add(comma);
			}
		}
	}

	/**
	 * Builds the full comma-separated list for View All mode. It is wrapped only when its
	 * single-line width is more than linksWidth, and layoutPending is cleared so it is built once
	 * per reset.
	 */
	private void layoutAllAttachments()
	{
		List<JIxdariaTextLink> links = getAttachmentLinks();
		for (int i = 0; i < links.size(); i++)
		{
			allAttachmentsPanel.add(links.get(i));
			if (i != links.size() - 1)
			{
				JIxdariaTextLabel comma = new JIxdariaTextLabel();
				comma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
				comma.setText(",");
				allAttachmentsPanel.add(comma);
			}
		}
		origAllAttachmentsDimension = allAttachmentsPanel.getPreferredSize();
		if (origAllAttachmentsDimension.getWidth() > linksWidth)
		{
			updateAllAttachmentsSize();
		}
		layoutPending = false;
	}

	/**
	 * Estimates the wrapped height as the line height times lines. Example: preferred 750x20 with
	 * linksWidth 300 gives 750/300 + 1 = 3.5, cast to 3, so height 60 with the View All link
	 * shown. A result of 1 line hides the link.
	 */
	private void updateAllAttachmentsSize()
	{
		double numLines = ((origAllAttachmentsDimension.getWidth() / linksWidth) + 1);
		int height = (int)origAllAttachmentsDimension.getHeight() * (int)numLines;
		jVewAllPanel.setVisible((int)numLines > 1);
		allAttachmentsPanel.setPreferredSize(new Dimension(linksWidth, height));
		repaint();
	}

	/**
	 * evt may be null when called from onVersionChanged. The documentLibrary check must come
	 * first, because document-library versions store a null attachment map. An empty map needs no
	 * layout because layoutAttachments already showed "none".
	 */
	private void onResize(ComponentEvent evt)
	{
		if (documentLibrary || versionAttachments.get(currentVersion).isEmpty())
		{
			return;
		}
		linksWidth = jAttachmentLinksPanel.getWidth();
		if (!viewingAll)
		{
			// The links panel is hidden while fitAttachmentLinks adds and removes components one
			// by one.
			jAttachmentLinksPanel.setVisible(false);
			fitAttachmentLinks();
			jAttachmentLinksPanel.setVisible(true);
		}
		else
		{
			updateAllAttachmentsSize();
		}
		// The full list is first built after fitting, so it uses the linksWidth just measured.
		if (layoutPending)
		{
			layoutAllAttachments();
		}
	}

	/**
	 * Swaps the fitted line and the full list inside jAttachmentLinksPanel and flips the link text
	 * between View All and Hide. It resizes the full list each time using the stored original
	 * size.
	 */
	protected void toggleViewAll()
	{
		viewingAll = !viewingAll;

		jAttachmentPanel.setVisible(false);
		if (viewingAll)
		{
			viewAllLink.setText2(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_HIDE"));
			jAttachmentLinksPanel.remove(jAttachmentValuePanel);
			jAttachmentLinksPanel.add(allAttachmentsPanel, BorderLayout.CENTER);
		}
		else
		{
			viewAllLink.setText2(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_VIEW_ALL"));
			jAttachmentLinksPanel.remove(allAttachmentsPanel);
			jAttachmentLinksPanel.add(jAttachmentValuePanel, BorderLayout.CENTER);
		}
		updateAllAttachmentsSize();
		jAttachmentPanel.setVisible(true);
	}

	/**
	 * Rebuilds the panel from the current version's columns and skips fields that have their own
	 * row in the active layout. The grid row is the list index, so skipped entries leave empty
	 * grid rows that take no height.
	 */
	private void fillColumns(JPanel columnPanel)
	{
		List<ColumnValue> values = getCurrentColumns();
		columnPanel.removeAll();
		int length = values.size();
		if (length == 0)
		{
			return;
		}
		for (int i = 0; i < length; ++i)
		{
			if ((documentLibrary && ("FileLeafRef".equals(values.get(i).getName())
					|| "Modified".equals(values.get(i).getName())
					|| "Editor".equals(values.get(i).getName())))
				|| (!documentLibrary && "Title".equals(values.get(i).getName())))
			{
				continue;
			}

			JPanel valuePanel = new JPanel();
			valuePanel.setOpaque(false);
			valuePanel.setLayout(new BorderLayout());

			JTextArea columnPieces = createValueArea();
			columnPieces.setText(values.get(i).getName());
			valuePanel.add(columnPieces, BorderLayout.WEST);

			JIxdariaTextParagraph text = new JIxdariaTextParagraph();
			// The 50-pixel left gap matches the value paragraphs in the fixed rows built by
			// initComponents.
			text.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
			text.setText(values.get(i).getValue());
			valuePanel.add(text, BorderLayout.CENTER);

			GridBagConstraints panelLayout = new GridBagConstraints();
			panelLayout.gridx = 0;
			panelLayout.gridy = i;
			panelLayout.fill = GridBagConstraints.HORIZONTAL;
			panelLayout.anchor = GridBagConstraints.FIRST_LINE_START;
			panelLayout.weightx = 1.0d;
			columnPanel.add(valuePanel, panelLayout);
		}
	}

	/**
	 * Builds a bold, read-only, word-wrapping area for a column name. Its size is set to 200
	 * pixels wide at the preferred height.
	 */
	private JTextArea createValueArea()
	{
		JTextArea columnPieces = new JTextArea();
		columnPieces.setWrapStyleWord(true);
		columnPieces.setLineWrap(true);
		columnPieces.setEditable(false);
		columnPieces.setFont(boldTextFont);
		Dimension dimension = columnPieces.getPreferredSize();
		columnPieces.setSize(new Dimension(200, dimension.height));
		return columnPieces;
	}

	private List<ColumnValue> getCurrentColumns()
	{
		return versionColumns.get(currentVersion);
	}

	/**
	 * Hands the attachment's SelectionPath to a helper object and starts it.
	 */
	private void downloadAttachment(String selectionPath)
	{
		new JRestoreOffice365SiteItemPreviewPanelClosure11(this, selectionPath).start();
	}

	/**
	 * Returns null when there is no restore set or the tree node is not a RestoreFile. Otherwise
	 * the path is looked up in the restore set for its backup job.
	 */
	final RestoreFile getRestoreFile(String filePath) throws Exception
	{
		CloudRestoreSet restoreSet = (restoreOption != null) ? restoreOption.getRestoreSet() : null;
		if (restoreSet == null)
		{
			return null;
		}
		if (!(treeNode.getUserObject() instanceof RestoreFile))
		{
			return null;
		}
		RestoreFile rf = restoreSet.getRestoreFile(filePath, "", restoreSet.getBackupJob(), null, null);
		return rf;
	}

	protected void showMainPanel(MainController restoreContext, int prompt, String message) {
		JMainPanel.showColoredMessage(restoreContext, sectionColor, prompt, message, false);
	}

	/**
	 * Combo boxes also send DESELECTED for the old entry. Only the SELECTED event redraws. A null
	 * key becomes "" and looks up no columns.
	 */
	private void onVersionChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {

			detailsScrollPanel.setVisible(false);
			Object value = ((VersionItem)jSiteListTabsComboBox.getSelectedItem()).getKey();
			currentVersion = value != null ? value.toString() : "";

			refreshDetailsView();
			// Redoes the attachment layout for the new version, just as a resize would.
			onResize(null);
			repaint();
			detailsScrollPanel.setVisible(true);
			scrollPane.scrollToTop();
		}
	}

	private void handleItemEvent(ItemEvent event)
	{
		onVersionChanged(event);
	}

	/**
	 * Builds the two layouts. jSiteFileAttributesPanel (name, modified, modified by, columns) is
	 * only attached to jDetailsPanel by updateAttributesPanel. jSiteListAttributesPanel (title,
	 * columns, attachments) is attached here by default.
	 */
	private void initComponents()
	{
		jSiteFileAttributesPanel = new JPanel();
		jFileDetailsPanel = new JPanel();
		jFileTitlePanel = new JPanel();
		nameLabel = new JRestoreOffice365SiteItemPreviewPanelClosure5(this);
		fileNameValue = new JIxdariaTextParagraph();
		jModifiedDatePanel = new JPanel();
		modifiedLabel = new JRestoreOffice365SiteItemPreviewPanelClosure6(this);
		modifiedValue = new JIxdariaTextParagraph();
		jModifiedByPanel = new JPanel();
		modifiedByLabel = new JRestoreOffice365SiteItemPreviewPanelClosure7(this);
		modifiedByValue = new JIxdariaTextParagraph();
		jFileColumnPanel = new JPanel();
		allAttachmentsPanel = new JIxdariaScrollablePanel();
		jSiteItemPreviewPanel = new JPanel();
		scrollPane = new JIxdariaScrollPane();
		detailsScrollPanel = new JIxdariaScrollablePanel();
		jHeaderPanel = new JPanel();
		headerLabel = new JSubTitleLabel();
		jDetailsPanel = new JPanel();
		jVersionPanel = new JPanel();
		chooseVersionLabel = new JIxdariaTextLabel();
		jVersionComboBoxPanel = new JPanel();
		jSiteListTabsComboBox = new JIxdariaComboBox();
		jSiteListAttributesPanel = new JPanel();
		jTitlePanel = new JPanel();
		titleLabel = new JRestoreOffice365SiteItemPreviewPanelClosure8(this);
		titleValue = new JIxdariaTextParagraph();
		jColumnPanel = new JPanel();
		jAttachmentsPanel = new JPanel();
		jAttachmentPanel = new JPanel();
		attachmentLabel = new JRestoreOffice365SiteItemPreviewPanelClosure9(this);
		jAttachmentLinksPanel = new JPanel();
		jAttachmentValuePanel = new JPanel();
		jVewAllPanel = new JPanel();
		viewAllLink = new JRestoreOffice365SiteItemPreviewPanelClosure10(this);

		jSiteFileAttributesPanel.setOpaque(false);
		jSiteFileAttributesPanel.setLayout(new BorderLayout());

		jFileDetailsPanel.setOpaque(false);
		jFileDetailsPanel.setLayout(new BorderLayout());

		jFileTitlePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jFileTitlePanel.setOpaque(false);
		jFileTitlePanel.setLayout(new BorderLayout());

		nameLabel.setText("Name"); // NOI18N
		nameLabel.setVerticalAlignment(SwingConstants.TOP);
		jFileTitlePanel.add(nameLabel, BorderLayout.WEST);

		fileNameValue.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		jFileTitlePanel.add(fileNameValue, BorderLayout.CENTER);

		jFileDetailsPanel.add(jFileTitlePanel, BorderLayout.PAGE_START);

		jModifiedDatePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jModifiedDatePanel.setOpaque(false);
		jModifiedDatePanel.setLayout(new BorderLayout());

		modifiedLabel.setText("Modified"); // NOI18N
		modifiedLabel.setVerticalAlignment(SwingConstants.TOP);
		jModifiedDatePanel.add(modifiedLabel, BorderLayout.WEST);

		modifiedLabel.getAccessibleContext().setAccessibleName("");

		modifiedValue.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		jModifiedDatePanel.add(modifiedValue, BorderLayout.CENTER);

		jFileDetailsPanel.add(jModifiedDatePanel, BorderLayout.CENTER);

		jModifiedByPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jModifiedByPanel.setOpaque(false);
		jModifiedByPanel.setLayout(new BorderLayout());

		modifiedByLabel.setText("Modified By"); // NOI18N
		modifiedByLabel.setVerticalAlignment(SwingConstants.TOP);
		jModifiedByPanel.add(modifiedByLabel, BorderLayout.WEST);

		modifiedByLabel.getAccessibleContext().setAccessibleName("");

		modifiedByValue.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		jModifiedByPanel.add(modifiedByValue, BorderLayout.CENTER);

		jFileDetailsPanel.add(jModifiedByPanel, BorderLayout.PAGE_END);

		jSiteFileAttributesPanel.add(jFileDetailsPanel, BorderLayout.PAGE_START);

		jFileColumnPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jFileColumnPanel.setOpaque(false);
		jFileColumnPanel.setLayout(new GridBagLayout());
		jSiteFileAttributesPanel.add(jFileColumnPanel, BorderLayout.CENTER);

		// allAttachmentsPanel stays detached until toggleViewAll swaps it in. It uses the same
		// flow layout as the fitted line.
		allAttachmentsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

		setLayout(new BorderLayout());

		jSiteItemPreviewPanel.setOpaque(false);
		jSiteItemPreviewPanel.setLayout(new BorderLayout());

		detailsScrollPanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 20, 100));
		detailsScrollPanel.setLayout(new BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout());

		headerLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_LIST_ITEM"));
		jHeaderPanel.add(headerLabel, BorderLayout.CENTER);

		detailsScrollPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

		jDetailsPanel.setOpaque(false);
		jDetailsPanel.setLayout(new BorderLayout());

		jVersionPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jVersionPanel.setOpaque(false);
		jVersionPanel.setLayout(new BorderLayout());

		chooseVersionLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_DOWNLOAD_CHOOSE_VERSION")); // NOI18N
		jVersionPanel.add(chooseVersionLabel, BorderLayout.PAGE_START);

		jVersionComboBoxPanel.setOpaque(false);
		jVersionComboBoxPanel.setLayout(new BorderLayout());

		// Item events from the version combo are handled by a helper built with this panel.
		jSiteListTabsComboBox.addItemListener(new JRestoreOffice365SiteItemPreviewPanelClosure2(this));
		jVersionComboBoxPanel.add(jSiteListTabsComboBox, BorderLayout.WEST);

		jVersionPanel.add(jVersionComboBoxPanel, BorderLayout.CENTER);

		jDetailsPanel.add(jVersionPanel, BorderLayout.PAGE_START);

		jSiteListAttributesPanel.setOpaque(false);
		jSiteListAttributesPanel.setLayout(new BorderLayout());

		jTitlePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jTitlePanel.setOpaque(false);
		jTitlePanel.setLayout(new BorderLayout());

		titleLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_TITLE")); // NOI18N
		titleLabel.setVerticalAlignment(SwingConstants.TOP);
		jTitlePanel.add(titleLabel, BorderLayout.WEST);

		titleValue.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		jTitlePanel.add(titleValue, BorderLayout.CENTER);

		jSiteListAttributesPanel.add(jTitlePanel, BorderLayout.PAGE_START);

		jColumnPanel.setOpaque(false);
		jColumnPanel.setLayout(new GridBagLayout());
		jSiteListAttributesPanel.add(jColumnPanel, BorderLayout.CENTER);

		jAttachmentsPanel.setOpaque(false);
		jAttachmentsPanel.setLayout(new BorderLayout());

		jAttachmentPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jAttachmentPanel.setOpaque(false);
		jAttachmentPanel.setLayout(new BorderLayout());

		attachmentLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MS365_PREVIEW_ATTACHMENT")); // NOI18N
		attachmentLabel.setVerticalAlignment(SwingConstants.TOP);
		jAttachmentPanel.add(attachmentLabel, BorderLayout.WEST);

		attachmentLabel.getAccessibleContext().setAccessibleName("");
		attachmentLabel.getAccessibleContext().setAccessibleDescription("");

		jAttachmentLinksPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		jAttachmentLinksPanel.setOpaque(false);
		jAttachmentLinksPanel.setLayout(new BorderLayout());

		jAttachmentValuePanel.setOpaque(false);
		jAttachmentValuePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		jAttachmentLinksPanel.add(jAttachmentValuePanel, BorderLayout.CENTER);

		jAttachmentPanel.add(jAttachmentLinksPanel, BorderLayout.CENTER);

		jVewAllPanel.setOpaque(false);
		jVewAllPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// This first text is replaced by the localized View All text on every resetAttachmentPanel
		// call.
		viewAllLink.setText2("View All");
		jVewAllPanel.add(viewAllLink);

		jAttachmentPanel.add(jVewAllPanel, BorderLayout.EAST);

		jAttachmentsPanel.add(jAttachmentPanel, BorderLayout.CENTER);

		jSiteListAttributesPanel.add(jAttachmentsPanel, BorderLayout.PAGE_END);

		jDetailsPanel.add(jSiteListAttributesPanel, BorderLayout.CENTER);

		detailsScrollPanel.add(jDetailsPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(detailsScrollPanel);

		jSiteItemPreviewPanel.add(scrollPane, BorderLayout.CENTER);

		add(jSiteItemPreviewPanel, BorderLayout.CENTER);
	}

	/**
	 * Static forwarders to private methods: resize handling, error display, attachment download
	 * and combo item events.
	 */
	static void access$000(JRestoreOffice365SiteItemPreviewPanel panel, ComponentEvent event)
	{
		panel.onResize(event);
	}

	static void access$300(JRestoreOffice365SiteItemPreviewPanel panel, Throwable error)
	{
		panel.showError(error);
	}

	static void access$700(JRestoreOffice365SiteItemPreviewPanel panel, String selectionPath)
	{
		panel.downloadAttachment(selectionPath);
	}

	static void access$900(JRestoreOffice365SiteItemPreviewPanel panel, ItemEvent event)
	{
		panel.handleItemEvent(event);
	}

	private JPanel jFileColumnPanel;

	private JPanel jColumnPanel;

	private JSubTitleLabel headerLabel;

	private JIxdariaComboBox jSiteListTabsComboBox;

	private JPanel jVewAllPanel;

	private JBoldTextLabel titleLabel;

	private JPanel jDetailsPanel;

	private JBoldTextLabel modifiedByLabel;

	private JIxdariaScrollPane scrollPane;

	private JBoldTextLabel modifiedLabel;

	private JPanel jSiteListAttributesPanel;

	private JPanel jHeaderPanel;

	private JBoldTextLabel attachmentLabel;

	private JBoldTextLabel nameLabel;

	private JPanel jModifiedDatePanel;

	private JIxdariaTextParagraph fileNameValue;

	private JPanel jFileTitlePanel;

	private JIxdariaTextParagraph modifiedValue;

	private JPanel jVersionComboBoxPanel;

	private JPanel jSiteFileAttributesPanel;

	private JPanel jAttachmentLinksPanel;

	private JPanel jFileDetailsPanel;

	private JPanel jModifiedByPanel;

	private JIxdariaTextParagraph titleValue;

	private JIxdariaTextLabel chooseVersionLabel;

	private JIxdariaScrollablePanel detailsScrollPanel;

	private JPanel jVersionPanel;

	private JIxdariaTextLink viewAllLink;

	/**
	 * Replaced with a new instance by resetAttachmentPanel, so references to an older instance go
	 * stale after a version change.
	 */
	private JPanel jAttachmentValuePanel;

	private JPanel jAttachmentPanel;

	private JIxdariaTextParagraph modifiedByValue;

	private JPanel jAttachmentsPanel;

	private JPanel jTitlePanel;

	private JPanel jSiteItemPreviewPanel;

	/**
	 * Holds every attachment link for View All mode. Its preferred size is set by
	 * updateAllAttachmentsSize to force wrapping.
	 */
	private JIxdariaScrollablePanel allAttachmentsPanel;
}
