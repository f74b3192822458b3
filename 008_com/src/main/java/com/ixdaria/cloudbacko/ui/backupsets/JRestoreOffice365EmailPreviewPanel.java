/*
 * Shows a preview of one backed-up Exchange email, read through ExchangeMailUtil from the selected
 * explorer item, and lets the user download its attachments. The constructor builds the Swing tree
 * in initComponents, then bindComponents fills the subject, sender, receiver, CC and body fields
 * and hooks a resize listener onto the preview panel. Each resize records the available width in
 * previewWidth. The first resize builds the full comma-separated attachment list, and every resize
 * then either refits the single truncated row with an "X more" label or resizes the expanded list.
 * The view-all link flips showingAll and swaps which of the two attachment panels sits in the
 * links panel, and clicking an attachment link starts a quick-download restore of that file on its
 * own thread.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreOffice365QuickDownloadPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.SelectionRestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.office365.exchange.ExchangeMailUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.StyleConstants;

public class JRestoreOffice365EmailPreviewPanel extends javax.swing.JPanel
{
	protected MainController mainController = null;
	protected Color sectionColor = null;

	/**
	 * Email node whose user object supplies the header fields, the body and the email id used to
	 * list attachments.
	 */
	protected ExplorerItem selectedNode = null;

	protected BackupSet backupSet = null;
	/**
	 * Built in the constructor from originalRO's settings and handed to each attachment download
	 * started here.
	 */
	protected RestoreOption restoreOption = null;

	/**
	 * Created on the first openPopup call and reused by later calls.
	 */
	protected JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel popupPanel = null;

	/**
	 * Width of jAttachmentLinksPanel at the last resize; both attachment layouts cut or wrap at
	 * this width, and it stays 0 until the first resize.
	 */
	protected int previewWidth;

	/**
	 * True until layoutAllAttachments has built the full list once; onResized checks it so that
	 * list is built on the first resize only.
	 */
	protected boolean attachmentsPending = true;
	/**
	 * False while the truncated single row is shown and true while the full list is shown; only
	 * toggleAttachmentView flips it.
	 */
	private boolean showingAll;
	/**
	 * Preferred size of the full list laid out as one row, recorded by layoutAllAttachments and
	 * used to estimate how many rows it needs.
	 */
	private Dimension origAllAttachmentsDimension = null;

	public JRestoreOffice365EmailPreviewPanel(MainController mainController, Color sectionColor, ExplorerItem selectedNode, RestoreOption originalRO)
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;

		this.selectedNode = selectedNode;

		// Keeps the same subtype as originalRO, a SelectionRestoreOption or a plain RestoreOption,
		// but builds it over the result of clone() on its settings, so this panel holds its own
		// option object rather than the caller's.
		this.restoreOption = originalRO instanceof SelectionRestoreOption ? new SelectionRestoreOption(originalRO.getSettings().clone()) : new RestoreOption(originalRO.getSettings().clone());

		// initComponents must run first because bindComponents uses the components it creates.
		initComponents();
		bindComponents();
	}

	public void openPopup()
	{
		if(popupPanel == null)
		{
			popupPanel = new JRestoreOffice365EmailPreviewPanel$JRestoreOffice365EmailPreviewPopupPanel(this, mainController, jEmailPreviewPanel);
		}

		popupPanel.open();
	}

	private void bindComponents()
	{
		headerLabel.setSectionColor(sectionColor);
		viewAllLink.setTextColor(sectionColor);

		bindDetailFields();

		// Attachment layout waits for the first resize of jEmailPreviewPanel, when real widths are
		// known.
		jEmailPreviewPanel.addComponentListener(resizeListener);
	}

	/**
	 * Rebuilds the truncated attachment row: links are added left to right with commas while their
	 * summed preferred widths fit previewWidth, and the first link that overflows is dropped and
	 * replaced by an "X more" label plus the view-all link. For example, with previewWidth 300,
	 * three 120-pixel links and 5-pixel commas, the running width goes 120, 125, 245, 250, then
	 * 370 for the third link, which is removed, leaving two links and "1 more".
	 */
	private void layoutAttachmentLinks()
	{
		jAttachmentValuePanel.removeAll();
		jAttachmentValuePanel.setVisible(true);
		// View-all stays hidden unless some link does not fit.
		jVewAllPanel.setVisible(false);

		int width = 0;

		Dimension panelDimension = jAttachmentValuePanel.getMaximumSize();
		panelDimension.width = previewWidth;
		jAttachmentValuePanel.setMaximumSize(panelDimension);

		List<JIxdariaTextLink> allAttachmentsList = getAttachmentLinks();

		// With no attachments the row shows only the localized "none" text and returns before
		// updateAttachmentsPanelSize.
		if (allAttachmentsList == null || allAttachmentsList.isEmpty())
		{
			JIxdariaTextLabel attachmentsNoneLabel = new JIxdariaTextLabel();
			attachmentsNoneLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			attachmentsNoneLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE"));

			jAttachmentValuePanel.add(attachmentsNoneLabel);

			return;
		}

		// Counts links not yet placed in the row; it decides whether a comma follows and gives the
		// number in the "X more" label.
		int moreAttachments = allAttachmentsList.size();

		// Widths of the components in jAttachmentValuePanel, in the same order, so an entry can be
		// removed together with the component it measures.
		List<Double> componentWidth = new ArrayList<>();

		for (int index = 0; index < allAttachmentsList.size(); index ++)
		{
			JIxdariaTextLink attachmentLink = (JIxdariaTextLink) allAttachmentsList.get(index);
			width += attachmentLink.getPreferredSize().getWidth();
			jAttachmentValuePanel.add(attachmentLink);

			moreAttachments --;

			componentWidth.add(attachmentLink.getPreferredSize().getWidth());

			// Overflow: the link just added is taken out again along with its width entry and
			// counted back as not placed.
			if (width > previewWidth)
			{
				jAttachmentValuePanel.remove(attachmentLink);
				componentWidth.remove(componentWidth.size() - 1);

				moreAttachments++;

				if (moreAttachments > 0)
				{
					jVewAllPanel.setVisible(true);

					JIxdariaTextLabel textLabelMore = new JIxdariaTextLabel();
					textLabelMore.setText(CoreMessages.Messages.getMessage("X_MORE", moreAttachments));
					jAttachmentValuePanel.add(textLabelMore);

					componentWidth.add(textLabelMore.getPreferredSize().getWidth());

					// Starts from the panel's current laid-out width plus the view-all link's
					// preferred width, not from the summed widths above.
					int packWidth = (int)(jAttachmentValuePanel.getSize().getWidth()) + (int)(jVewAllPanel.getPreferredSize().getWidth());

					// drop the last shown link and its comma until the "more" label and the view-all link fit
					while (packWidth >= previewWidth && jAttachmentValuePanel.getComponents().length > 2)
					{
						jAttachmentValuePanel.remove(jAttachmentValuePanel.getComponents().length - 3);
						jAttachmentValuePanel.remove(jAttachmentValuePanel.getComponents().length - 2);
						
						moreAttachments ++;
						textLabelMore.setText(CoreMessages.Messages.getMessage("X_MORE", moreAttachments));

						// Subtracts the widths recorded for the two removed components before
						// their entries are dropped.
						packWidth = (int)((int)(packWidth - componentWidth.get(componentWidth.size() - 3)) - componentWidth.get(componentWidth.size() - 2));

						componentWidth.remove(componentWidth.size() - 3);
						componentWidth.remove(componentWidth.size() - 2);
					}

					// No further link is tried once the row has overflowed.
					break;
				}
				else
				{
					jAttachmentValuePanel.setVisible(false);
				}
			}

			// A comma follows a link only while more links remain, so the last link of a row that
			// fits has none; the comma's width counts toward the next overflow test.
			if (moreAttachments > 0)
			{
				JIxdariaTextLabel attachmentComma = new JIxdariaTextLabel();
				attachmentComma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
				attachmentComma.setText(",");

				width += attachmentComma.getPreferredSize().getWidth();

				jAttachmentValuePanel.add(attachmentComma);

				componentWidth.add(attachmentComma.getPreferredSize().getWidth());
			}
		}

		// Refits the outer attachments panel height to the rebuilt row.
		updateAttachmentsPanelSize();
	}

	/**
	 * Builds the expanded list of every attachment link, separated by commas, in
	 * allAttachmentsPanel. getAttachmentLinks returns new link objects on each call, so this list
	 * and the truncated row hold separate components, as a Swing component has only one parent.
	 */
	private void layoutAllAttachments()
	{
		Dimension allAttachmentsDimension = allAttachmentsPanel.getMaximumSize();
		allAttachmentsDimension.width = previewWidth;
		allAttachmentsPanel.setMaximumSize(allAttachmentsDimension);

		allAttachmentsPanel.removeAll();

		List<JIxdariaTextLink> allAttachmentsLists = getAttachmentLinks();

		for(int index = 0; index < allAttachmentsLists.size(); index ++)
		{
			JIxdariaTextLink attachmentLink = ((JIxdariaTextLink) allAttachmentsLists.get(index));

			allAttachmentsPanel.add(attachmentLink);

			if (index != allAttachmentsLists.size() - 1)
			{
				JIxdariaTextLabel attachmentComma = new JIxdariaTextLabel();
				attachmentComma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
				attachmentComma.setText(",");

				allAttachmentsPanel.add(attachmentComma);				
			}
		}

		// A FlowLayout's preferred size lays every component in one row, so this width can be
		// compared with previewWidth to decide whether the list wraps.
		origAllAttachmentsDimension = allAttachmentsPanel.getPreferredSize();

		if (origAllAttachmentsDimension.getWidth() > previewWidth)
		{
			updateAllAttachmentsHeight();
		}

		allAttachmentsPanel.revalidate();
		allAttachmentsPanel.repaint();

		attachmentsPending = false;
	}
	
	/**
	 * Estimates the wrapped list's height as row count times single-row height, where the row
	 * count is the single-row width divided by previewWidth, plus one, cut to an int. Example: a
	 * 750-pixel row in 300 pixels gives 2.5 + 1 = 3.5, so 3 rows, and a 30-pixel row height gives
	 * 90. Needs origAllAttachmentsDimension from layoutAllAttachments.
	 */
	private void updateAllAttachmentsHeight()
	{
		double folds = (origAllAttachmentsDimension.getWidth() / previewWidth) + 1;

		int height = (int)(origAllAttachmentsDimension.getHeight()) * (int)folds;

		// View-all is shown only when the estimate is at least two rows, that is when the single
		// row is at least previewWidth wide.
		jVewAllPanel.setVisible((int)folds > 1);

		allAttachmentsPanel.setPreferredSize(new Dimension((int)(previewWidth), height));

		repaint();
	}
	
	/**
	 * Any size change of the preview panel lays the attachments out again for the new width.
	 */
	private final ComponentListener resizeListener = new ComponentAdapter()
	{
		@Override
		public void componentResized(ComponentEvent event)
		{
			onResized(event);
		}
	};
	
	private void onResized(ComponentEvent event)
	{
		previewWidth = jAttachmentLinksPanel.getWidth();

		if (attachmentsPending)
		{
			layoutAllAttachments();
		}

		// Only the visible attachment view is recomputed: the truncated row is rebuilt from
		// scratch, while the expanded list only gets a new height.
		if (!showingAll)
		{
			// The links panel is hidden while the row is rebuilt and shown again when done.
			jAttachmentLinksPanel.setVisible(false);
			layoutAttachmentLinks();
			jAttachmentLinksPanel.setVisible(true);
		}
		else
		{
			updateAllAttachmentsHeight();
			updateAttachmentsPanelSize();
		}
	}

	/**
	 * Hides jAttachmentsPanel, swaps the link text and which attachment panel fills the center of
	 * jAttachmentLinksPanel, then resizes; updateAttachmentsPanelSize makes the panel visible
	 * again.
	 */
	protected void toggleAttachmentView()
	{	
		showingAll = !showingAll;
		jAttachmentsPanel.setVisible(false);

		if (showingAll)
		{
			viewAllLink.setText2(CoreMessages.Messages.getMessage("MS365_PREVIEW_HIDE"));
			jAttachmentLinksPanel.remove(jAttachmentValuePanel);
			jAttachmentLinksPanel.add(allAttachmentsPanel, BorderLayout.CENTER);
		}
		else
		{
			viewAllLink.setText2(CoreMessages.Messages.getMessage("MS365_PREVIEW_VIEW_ALL"));
			jAttachmentLinksPanel.remove(allAttachmentsPanel);
			jAttachmentLinksPanel.add(jAttachmentValuePanel, BorderLayout.CENTER);
		}

		// Runs in both directions, so view-all visibility follows the full list's width whichever
		// view is shown.
		updateAllAttachmentsHeight();
		updateAttachmentsPanelSize();
	}

	/**
	 * Keeps the preferred width and sets the height to the links panel's preferred height plus 25
	 * pixels; jAttachmentsPanel itself carries a 20-pixel top border from initComponents.
	 */
	private void updateAttachmentsPanelSize()
	{
		Dimension attachmentsDimension = jAttachmentsPanel.getPreferredSize();
		attachmentsDimension.height = (int)(jAttachmentLinksPanel.getPreferredSize().getHeight() + 25d);
		jAttachmentsPanel.setPreferredSize(attachmentsDimension);
		jAttachmentsPanel.revalidate();
		jAttachmentsPanel.repaint();
		jAttachmentsPanel.setVisible(true);
	}

	/**
	 * Each header field falls back to the localized "none" text when empty, while the body is set
	 * exactly as returned.
	 */
	private void bindDetailFields()
	{
		subjectParagraph.setTextWithAlignment(getSubject(selectedNode), StyleConstants.ALIGN_LEFT);
		senderParagraph.setTextWithAlignment(getSender(selectedNode), StyleConstants.ALIGN_LEFT);
		receiverParagraph.setTextWithAlignment(getReceiver(selectedNode), StyleConstants.ALIGN_LEFT);
		ccParagraph.setTextWithAlignment(getCc(selectedNode), StyleConstants.ALIGN_LEFT);
		bodyParagraph.setTextWithAlignment(getBody(selectedNode), StyleConstants.ALIGN_LEFT);
	}

	protected String getSender(ExplorerItem node)
	{
		Object userObject = node.getUserObject();

		return valueOrNone(ExchangeMailUtil.getSender(userObject));
	}

	protected String getReceiver(ExplorerItem node)
	{
		Object userObject = node.getUserObject();

		return valueOrNone(ExchangeMailUtil.getReceiver(userObject));
	}

	protected String getSubject(ExplorerItem node)
	{
		Object userObject = node.getUserObject();

		return valueOrNone(ExchangeMailUtil.getSubject(userObject));
	}

	protected String getCc(ExplorerItem node)
	{
		Object userObject = node.getUserObject();

		return valueOrNone(ExchangeMailUtil.getCc(userObject));
	}

	/**
	 * Not passed through valueOrNone, so an empty body stays empty.
	 */
	protected String getBody(ExplorerItem node)
	{
		Object userObject = node.getUserObject();

		return ExchangeMailUtil.getBody(userObject);
	}

	/**
	 * Null and empty strings both map to the localized "none" text.
	 */
	private String valueOrNone(String string)
	{
		return string == null || "".equals(string) ? CoreMessages.Messages.getMessage("MS365_PREVIEW_NONE") : string;
	}

	/**
	 * Reads selectedNode whatever node the other getters were given.
	 */
	protected String getEmailId()
	{
		Object userObject = selectedNode.getUserObject();

		return ExchangeMailUtil.getEmailId(userObject);
	}

	/**
	 * Makes one link per attachment name of the selected email, coloured with sectionColor; each
	 * link's click downloads the file name it was made for, and new links are made on every call.
	 */
	protected List<JIxdariaTextLink> getAttachmentLinks()
	{
		List<JIxdariaTextLink> attahcmentLinksList = new ArrayList<>();

		for (String filename : ExchangeMailUtil.getAttachmentNames(getEmailId()))
		{
			JIxdariaTextLink Link = new JIxdariaTextLink()
			{
				@Override
				public void linkClicked(MouseEvent evt)
				{
					downloadAttachment(filename);
				}
			};

			Link.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			Link.setTextColor(sectionColor);
			Link.setText2(filename);

			attahcmentLinksList.add(Link);
		}

		return attahcmentLinksList;
	}

	/**
	 * Runs off the calling thread: the quick download panel gets this panel's restoreOption and
	 * node, the attachment name as destination, and the download title. Any Throwable is reported
	 * through showMessage with message type 0.
	 */
	private void downloadAttachment(String fileName)
	{
		Thread downloadRestoreThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					JRestoreOffice365QuickDownloadPanel restoreDownloadPanel = new JRestoreOffice365QuickDownloadPanel(mainController, sectionColor, restoreOption, selectedNode);
					restoreDownloadPanel.setTitleText(CoreMessages.Messages.getMessage("MS365_DOWNLOAD_ATT"));
					
					restoreDownloadPanel.setDestination(fileName);

					restoreDownloadPanel.runPopup();
				}
				catch(Throwable t)
				{
					showMessage(mainController, 0, t.getMessage());
				}
			}
		};

		downloadRestoreThread.start();
	}

	/**
	 * Overridable hook for error display; here it goes through JMainPanel.showColoredMessage
	 * tinted with sectionColor.
	 */
	protected void showMessage(MainController bController, int messageType, String message)
	{
		JMainPanel.showColoredMessage(bController, sectionColor, messageType, message, false);
	}
	
	/**
	 * Creates every component, then nests them: the header label and spacer on top, then the
	 * subject, sender, receiver, CC and attachment rows, then the body under a thin rule, all
	 * inside a scroll pane. allAttachmentsPanel gets its layout here but is not added;
	 * toggleAttachmentView swaps it in.
	 */
	private void initComponents()
	{
		allAttachmentsPanel = new JIxdariaScrollablePanel();
		jEmailPreviewPanel = new JPanel();
		scrollPane = new JIxdariaScrollPane();
		contentPanel = new JIxdariaScrollablePanel();
		jHeaderPanel = new JPanel();
		headerLabel = new JSubTitleLabel();
		jSpacePanel = new JPanel();
		JDetailsPanel = new JPanel();
		jAttributesPanel = new JPanel();
		jSubjectSenderPanel = new JPanel();
		jSubjectPanel = new JPanel();
		subjectLabel = new JIxdariaTextLabel();
		subjectParagraph = new JIxdariaTextParagraph();
		jSenderPanel = new JPanel();
		senderLabel = new JIxdariaTextLabel();
		senderParagraph = new JIxdariaTextParagraph();
		jReceiverCCPanel = new JPanel();
		jReceiverPanel = new JPanel();
		receiverLabel = new JIxdariaTextLabel();
		receiverParagraph = new JIxdariaTextParagraph();
		jCCPanel = new JPanel();
		ccLabel = new JIxdariaTextLabel();
		ccParagraph = new JIxdariaTextParagraph();
		jAttachmentsPanel = new JPanel();
		attachmentLabel = new JIxdariaTextLabel();
		jAttachmentLinksPanel = new JPanel();
		jAttachmentValuePanel = new JPanel();
		jVewAllPanel = new JPanel();
		viewAllLink = new JIxdariaTextLink()
		{
			@Override
			protected void linkClicked(MouseEvent mouseevent)
			{
				toggleAttachmentView();
			}
		};
		jBodyDetailPanel = new JPanel();
		bodyParagraph = new JIxdariaTextParagraph();


		//======== allAttachmentsPanel ========
		{
			// Zero horizontal gap and a 5-pixel vertical gap, so the commas' 2-pixel right border
			// is the only space between links.
			allAttachmentsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		}

		setLayout(new BorderLayout());

		//======== jEmailPreviewPanel ========
		{
			jEmailPreviewPanel.setOpaque(false);
			jEmailPreviewPanel.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				// Pads all content by 50 pixels on top, 100 on each side and 20 at the bottom.
				contentPanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 20, 100));
				contentPanel.setLayout(new BorderLayout());

				//======== jHeaderPanel ========
				{
					jHeaderPanel.setOpaque(false);
					jHeaderPanel.setLayout(new BorderLayout());

					//---- headerLabel ----
					headerLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_EMAIL"));
					jHeaderPanel.add(headerLabel, BorderLayout.PAGE_START);

					//======== jSpacePanel ========
					{
						jSpacePanel.setOpaque(false);
						jSpacePanel.setPreferredSize(new java.awt.Dimension(10, 20));
						jSpacePanel.setLayout(null);
					}
					jHeaderPanel.add(jSpacePanel, BorderLayout.CENTER);
				}
				contentPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

				//======== JDetailsPanel ========
				{
					JDetailsPanel.setOpaque(false);
					JDetailsPanel.setLayout(new BorderLayout(0, 10));

					//======== jAttributesPanel ========
					{
						jAttributesPanel.setOpaque(false);
						jAttributesPanel.setLayout(new BorderLayout());

						//======== jSubjectSenderPanel ========
						{
							jSubjectSenderPanel.setOpaque(false);
							jSubjectSenderPanel.setLayout(new BorderLayout());

							//======== jSubjectPanel ========
							{
								jSubjectPanel.setAutoscrolls(true);
								jSubjectPanel.setOpaque(false);
								jSubjectPanel.setLayout(new BorderLayout());

								//---- subjectLabel ----
								subjectLabel.setText(CoreMessages.Messages.getMessage("MS365_SUBJECT_HEADER") + ":");
								subjectLabel.setVerticalAlignment(SwingConstants.TOP);
								// Each header label has a fixed 100-pixel width, which lines up
								// the value columns of the header rows.
								subjectLabel.setPreferredSize(new java.awt.Dimension(100, 19));
								jSubjectPanel.add(subjectLabel, BorderLayout.WEST);
								jSubjectPanel.add(subjectParagraph, BorderLayout.CENTER);
							}
							jSubjectSenderPanel.add(jSubjectPanel, BorderLayout.PAGE_START);

							//======== jSenderPanel ========
							{
								jSenderPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
								jSenderPanel.setOpaque(false);
								jSenderPanel.setLayout(new BorderLayout());

								//---- senderLabel ----
								senderLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_SENDER") + ":");
								senderLabel.setVerticalAlignment(SwingConstants.TOP);
								senderLabel.setPreferredSize(new java.awt.Dimension(100, 19));
								jSenderPanel.add(senderLabel, BorderLayout.WEST);
								jSenderPanel.add(senderParagraph, BorderLayout.CENTER);
							}
							jSubjectSenderPanel.add(jSenderPanel, BorderLayout.CENTER);
						}
						jAttributesPanel.add(jSubjectSenderPanel, BorderLayout.PAGE_START);

						//======== jReceiverCCPanel ========
						{
							jReceiverCCPanel.setOpaque(false);
							jReceiverCCPanel.setLayout(new BorderLayout());

							//======== jReceiverPanel ========
							{
								jReceiverPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
								jReceiverPanel.setOpaque(false);
								jReceiverPanel.setLayout(new BorderLayout());

								//---- receiverLabel ----
								receiverLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_RECEIVER") + ":");
								receiverLabel.setVerticalAlignment(SwingConstants.TOP);
								receiverLabel.setPreferredSize(new java.awt.Dimension(100, 19));
								jReceiverPanel.add(receiverLabel, BorderLayout.WEST);
								jReceiverPanel.add(receiverParagraph, BorderLayout.CENTER);
							}
							jReceiverCCPanel.add(jReceiverPanel, BorderLayout.PAGE_START);

							//======== jCCPanel ========
							{
								jCCPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
								jCCPanel.setOpaque(false);
								jCCPanel.setLayout(new BorderLayout());

								//---- ccLabel ----
								ccLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_CC") + ":");
								ccLabel.setVerticalAlignment(SwingConstants.TOP);
								ccLabel.setPreferredSize(new java.awt.Dimension(100, 19));
								jCCPanel.add(ccLabel, BorderLayout.WEST);
								jCCPanel.add(ccParagraph, BorderLayout.CENTER);
							}
							jReceiverCCPanel.add(jCCPanel, BorderLayout.CENTER);
						}
						jAttributesPanel.add(jReceiverCCPanel, BorderLayout.CENTER);

						//======== jAttachmentsPanel ========
						{
							jAttachmentsPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
							jAttachmentsPanel.setOpaque(false);
							jAttachmentsPanel.setLayout(new BorderLayout());

							//---- attachmentLabel ----
							attachmentLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
							attachmentLabel.setText(CoreMessages.Messages.getMessage("MS365_PREVIEW_ATTACHMENT") + ":");
							attachmentLabel.setVerticalAlignment(SwingConstants.TOP);
							attachmentLabel.setMinimumSize(new java.awt.Dimension(75, 25));
							attachmentLabel.setPreferredSize(new java.awt.Dimension(100, 25));
							jAttachmentsPanel.add(attachmentLabel, BorderLayout.WEST);

							//======== jAttachmentLinksPanel ========
							{
								jAttachmentLinksPanel.setOpaque(false);
								jAttachmentLinksPanel.setLayout(new BorderLayout());

								//======== jAttachmentValuePanel ========
								{
									// Initial 122x25 size of the truncated row;
									// layoutAttachmentLinks sets its maximum width to
									// previewWidth.
									jAttachmentValuePanel.setMinimumSize(new java.awt.Dimension(122, 25));
									jAttachmentValuePanel.setOpaque(false);
									jAttachmentValuePanel.setPreferredSize(new java.awt.Dimension(122, 25));
									jAttachmentValuePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
								}
								jAttachmentLinksPanel.add(jAttachmentValuePanel, BorderLayout.CENTER);
							}
							jAttachmentsPanel.add(jAttachmentLinksPanel, BorderLayout.CENTER);

							//======== jVewAllPanel ========
							{
								jVewAllPanel.setOpaque(false);
								jVewAllPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

								//---- viewAllLink ----
								viewAllLink.setText2(CoreMessages.Messages.getMessage("MS365_PREVIEW_VIEW_ALL"));
								jVewAllPanel.add(viewAllLink);
							}
							// View-all sits east of jAttachmentLinksPanel, so its width is not
							// part of previewWidth.
							jAttachmentsPanel.add(jVewAllPanel, BorderLayout.EAST);
						}
						jAttributesPanel.add(jAttachmentsPanel, BorderLayout.PAGE_END);
					}
					JDetailsPanel.add(jAttributesPanel, BorderLayout.PAGE_START);

					//======== jBodyDetailPanel ========
					{
						// A one-pixel black line above the body separates it from the header
						// fields.
						jBodyDetailPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
						jBodyDetailPanel.setOpaque(false);
						jBodyDetailPanel.setLayout(new BorderLayout());

						//---- bodyParagraph ----
						bodyParagraph.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
						jBodyDetailPanel.add(bodyParagraph, BorderLayout.CENTER);
					}
					JDetailsPanel.add(jBodyDetailPanel, BorderLayout.CENTER);
				}
				contentPanel.add(JDetailsPanel, BorderLayout.CENTER);
			}
			scrollPane.setViewportView(contentPanel);
			jEmailPreviewPanel.add(scrollPane, BorderLayout.CENTER);
		}
		add(jEmailPreviewPanel, BorderLayout.CENTER);
	}

	/**
	 * Components created and nested by initComponents.
	 */
	private JPanel JDetailsPanel;
	private JIxdariaScrollablePanel allAttachmentsPanel;
	private JPanel jAttachmentLinksPanel;
	private JIxdariaTextLabel attachmentLabel;
	private JPanel jAttachmentValuePanel;
	private JPanel jAttachmentsPanel;
	private JPanel jAttributesPanel;
	private JPanel jBodyDetailPanel;
	private JIxdariaTextParagraph bodyParagraph;
	private JPanel jCCPanel;
	private JIxdariaTextLabel ccLabel;
	private JIxdariaTextParagraph ccParagraph;
	private JPanel jEmailPreviewPanel;
	private JIxdariaScrollablePanel contentPanel;
	private JIxdariaScrollPane scrollPane;
	private JPanel jHeaderPanel;
	private JSubTitleLabel headerLabel;
	private JPanel jReceiverCCPanel;
	private JPanel jReceiverPanel;
	private JIxdariaTextLabel receiverLabel;
	private JIxdariaTextParagraph receiverParagraph;
	private JPanel jSenderPanel;
	private JIxdariaTextLabel senderLabel;
	private JIxdariaTextParagraph senderParagraph;
	private JPanel jSpacePanel;
	private JPanel jSubjectPanel;
	private JPanel jSubjectSenderPanel;
	private JIxdariaTextLabel subjectLabel;
	private JIxdariaTextParagraph subjectParagraph;
	private JPanel jVewAllPanel;
	private JIxdariaTextLink viewAllLink;
}
