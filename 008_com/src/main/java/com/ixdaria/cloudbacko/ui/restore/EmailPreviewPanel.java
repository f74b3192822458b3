/*
 * Shows a read-only preview of one backed-up mail item: subject, sender, receiver, CC and body
 * text come from RestoreFileMailUtil through overridable getters, and each attachment name becomes
 * a clickable link. The constructor builds the Swing tree first, then binds the header fields and
 * attaches a resize listener to headerPanel; open lazily wraps headerPanel in a PreviewDialog.
 * Attachments are laid out in two alternative panels inside bodyPanel: a single-line inline row
 * that truncates with an "N more" label, and a wrapping full list. The view-all link switches
 * between them through toggleView. Subclasses supply the restore panel that performs a download,
 * plus a preview type.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreTreeNode;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.QuickDownloadButton;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.office365.exchange.RestoreFileMailUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Node is the tree node type whose user object supplies the mail fields and whose restore file
 * supplies the attachment list.
 */
public abstract class EmailPreviewPanel<Node extends RestoreTreeNode> extends JPanel {
    protected MainController parent;

    protected Color color;

    protected Node node = null;

    protected BackupSet backupSet = null;

    /**
     * Created on the first open and reused afterwards.
     */
    protected PreviewDialog dialog;

    /**
     * A fresh option built from the caller's backup set, keeping the caller's subtype; downloads
     * use this copy.
     */
    protected RestoreOption restoreOption;

    /**
     * Width of bodyPanel at the last resize; both attachment layouts are capped to it.
     */
    protected int availableWidth;

    /**
     * True until the full list has been filled once; onResize fills it only while this is set.
     */
    protected boolean needsLayout = true;

    /**
     * False shows the inline row and true shows the full list; flipped by toggleView.
     */
    private boolean showAll;

    /**
     * One-row preferred size of the filled full list, read by updateFullListSize; null until
     * layoutFullList runs.
     */
    private Dimension contentSize = null;

    /**
     * Registered on headerPanel in initialize.
     */
    private final ComponentListener resizeListener = new KClosure(this);

    private JPanel contentPanel;

    /**
     * Wrapping list of every attachment; it sits in bodyPanel's centre only while showAll is true.
     */
    private ContentPanel fullListPanel;

    /**
     * Holds whichever attachment panel is active; its width becomes availableWidth.
     */
    private JPanel bodyPanel;

    private TextLabel attachmentLabel;

    /**
     * Single-line attachment row used while showAll is false.
     */
    private JPanel attachmentListPanel;

    private JPanel attachmentRow;

    private JPanel headerRows;

    private JPanel bodySeparatorPanel;

    private HintsTextArea bodyField;

    private JPanel ccRow;

    private TextLabel ccLabel;

    private HintsTextArea ccField;

    private JPanel headerPanel;

    private ContentPanel scrollContent;

    private ScrollPane scrollPane;

    private JPanel previewPanel;

    private NoteLabel headerLabel;

    private JPanel receiverRow;

    private JPanel receiverInner;

    private TextLabel receiverLabel;

    private HintsTextArea receiverField;

    private JPanel senderRow;

    private TextLabel senderLabel;

    private HintsTextArea senderField;

    private JPanel spacerPanel;

    private JPanel subjectInner;

    private JPanel subjectRow;

    private TextLabel subjectLabel;

    private HintsTextArea subjectField;

    /**
     * Holds the view-all/hide link on the east side of the attachment row; it is hidden when
     * everything fits.
     */
    private JPanel viewAllPanel;

    private QuickDownloadButton viewAllToggle;

    public EmailPreviewPanel(MainController parent, Color color, Node node, RestoreOption ro) {
        this.parent = parent;
        this.color = color;
        this.node = node;
        // Only the backup set is taken from ro; the DestinationRestoreOption check preserves that
        // subtype in the copy.
        if (ro instanceof DestinationRestoreOption) {
            this.restoreOption = new DestinationRestoreOption(ro.getRestoreSet().getBackupSet());
        } else {
            this.restoreOption = new RestoreOption(ro.getRestoreSet().getBackupSet());
        }
        // Order matters: initialize themes and fills the components that buildComponents creates.
        buildComponents();
        initialize();
    }

    public void open() {
        // The dialog is built once around headerPanel, so later opens show the same content.
        if (this.dialog == null)
            this.dialog = new PreviewDialog(this, this.parent, this.headerPanel);
        this.dialog.open();
    }

    private void initialize() {
        this.headerLabel.setThemeColor(this.color);
        this.viewAllToggle.setThemeColor(this.color);
        bindHeaders();
        this.headerPanel.addComponentListener(this.resizeListener);
    }

    /**
     * Rebuilds attachmentListPanel as one line no wider than availableWidth. Buttons are added
     * with commas between them until the running width passes availableWidth; then the overflowing
     * button is replaced by an "N more" label and the view-all link is shown. With no attachments,
     * a single "none" label is shown and the height is not recomputed.
     */
    private void layoutInline() {
        this.attachmentListPanel.removeAll();
        this.attachmentListPanel.setVisible(true);
        this.viewAllPanel.setVisible(false);
        int resToolbarSize = 0;
        // Caps the width so the FlowLayout row cannot grow past the space bodyPanel offers.
        Dimension previewPanelMaxSize = this.attachmentListPanel.getMaximumSize();
        previewPanelMaxSize.width = this.availableWidth;
        this.attachmentListPanel.setMaximumSize(previewPanelMaxSize);
        List<QuickDownloadButton> attachments = attachmentTasks();
        if (attachments == null || attachments.isEmpty()) {
            TextLabel textLabel = new TextLabel();
            textLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            textLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_NONE"));
            this.attachmentListPanel.add(textLabel);
            return;
        }
        // Counts attachments not yet placed; it becomes the N in the "N more" label.
        int moreToShow = attachments.size();
        // Widths of the panel's components in the same order, so trailing entries can be
        // subtracted when components are dropped.
        List<Double> listOfWidth = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            QuickDownloadButton quickDownloadButton = attachments.get(i);
            double nextMaxWidth = resToolbarSize + quickDownloadButton.getPreferredSize().getWidth();
            resToolbarSize = (int)nextMaxWidth;
            this.attachmentListPanel.add(quickDownloadButton);
            moreToShow--;
            listOfWidth.add(Double.valueOf(quickDownloadButton.getPreferredSize().getWidth()));
            // Example: width 300, buttons 120 wide, commas 5. After b1, comma, b2 and comma the
            // total is 250; b3 takes it to 370, so b3 is removed and moreToShow goes back to 2.
            if (resToolbarSize > this.availableWidth) {
                this.attachmentListPanel.remove(quickDownloadButton);
                listOfWidth.remove(listOfWidth.size() - 1);
                moreToShow++;
                if (moreToShow > 0) {
                    // Show an "N more" label and drop trailing attachments until the view-all toggle fits
                    this.viewAllPanel.setVisible(true);
                    TextLabel textLabel = new TextLabel();
                    textLabel.setText(ObxResources.resources.getMessage("X_MORE", new Object[] { Integer.valueOf(moreToShow) }));
                    this.attachmentListPanel.add(textLabel);
                    listOfWidth.add(Double.valueOf(textLabel.getPreferredSize().getWidth()));
                    // Width of the row without the overflowing button, plus the label and the
                    // link. Continuing the example with a label of 60 and a link of 70: 370 - 120
                    // + 60 + 70 = 380.
                    int moreWidth = (int)(resToolbarSize - quickDownloadButton.getPreferredSize().getWidth()
                            + textLabel.getPreferredSize().getWidth()) + (int)this.viewAllPanel
                            .getPreferredSize()
                            .getWidth();
                    // Each pass drops the last button and its trailing comma, which sit just
                    // before the label. In the example b2 and its comma go, moreToShow becomes 3
                    // and the width 380 - 120 - 5 = 255 fits, leaving b1, a comma and "3 more".
                    while (moreWidth >= this.availableWidth && this.attachmentListPanel
                            .getComponents().length > 2) {
                        // After the first removal the count drops by one, so length - 2 then
                        // points at the comma that followed the removed button.
                        this.attachmentListPanel.remove(this.attachmentListPanel.getComponents().length - 3);
                        this.attachmentListPanel.remove(this.attachmentListPanel.getComponents().length - 2);
                        moreToShow++;
                        textLabel.setText(
                                ObxResources.resources.getMessage("X_MORE", new Object[] { Integer.valueOf(moreToShow) }));
                        moreWidth
                                = (int)((int)(moreWidth - listOfWidth.get(listOfWidth.size() - 3).doubleValue()) - listOfWidth
                                        .get(listOfWidth.size() - 2).doubleValue());
                        // The same pair of removals on the width list keeps it aligned with the
                        // components.
                        listOfWidth.remove(listOfWidth.size() - 3);
                        listOfWidth.remove(listOfWidth.size() - 2);
                    }
                    // Stops placing buttons once the label is in; the remaining attachments are
                    // counted in it.
                    break;
                }
                this.attachmentListPanel.setVisible(false);
            }
            // A comma follows every placed button except the last attachment, and its width joins
            // the running total.
            if (moreToShow > 0) {
                TextLabel comma = new TextLabel();
                comma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
                comma.setText(",");
                double nextMaxWidthBeforeComma = resToolbarSize;
                resToolbarSize = (int)(nextMaxWidthBeforeComma + comma.getPreferredSize().getWidth());
                this.attachmentListPanel.add(comma);
                listOfWidth.add(Double.valueOf(comma.getPreferredSize().getWidth()));
            }
        }
        // Reached after a full pass or after the break, but not in the empty case.
        updateHeight();
    }

    /**
     * Fills fullListPanel with every attachment separated by commas and records its one-row
     * preferred size; if that is wider than availableWidth, updateFullListSize sets a wrapped
     * height. The buttons are new instances from attachmentTasks, so they never share a parent
     * with the inline row.
     */
    private void layoutFullList() {
        Dimension max = this.fullListPanel.getMaximumSize();
        max.width = this.availableWidth;
        this.fullListPanel.setMaximumSize(max);
        this.fullListPanel.removeAll();
        List<QuickDownloadButton> attachments = attachmentTasks();
        for (int i = 0; i < attachments.size(); i++) {
            this.fullListPanel.add(attachments.get(i));
            if (i != attachments.size() - 1) {
                TextLabel comma = new TextLabel();
                comma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
                comma.setText(",");
                this.fullListPanel.add(comma);
            }
        }
        // FlowLayout reports the size of a single row here, so the width is the sum of all items.
        this.contentSize = this.fullListPanel.getPreferredSize();
        if (this.contentSize.getWidth() > this.availableWidth) {
            updateFullListSize();
        }
        this.fullListPanel.revalidate();
        this.fullListPanel.repaint();
        // Cleared so that later resizes only rescale the list instead of rebuilding it.
        this.needsLayout = false;
    }

    /**
     * Precondition: contentSize has been set by layoutFullList.
     */
    private void updateFullListSize() {
        // Estimate the wrapped height from the number of rows the full list needs
        double rows = this.contentSize.getWidth() / this.availableWidth + 1.0D;
        int height = (int)this.contentSize.getHeight() * (int)rows;
        this.viewAllPanel.setVisible(((int)rows > 1));
        this.fullListPanel.setPreferredSize(new Dimension(this.availableWidth, height));
        repaint();
    }

    /**
     * Reads bodyPanel's current width, builds the full list on the first call, then redoes
     * whichever layout is showing.
     */
    private void onResize(ComponentEvent e) {
        this.availableWidth = this.bodyPanel.getWidth();
        if (this.needsLayout)
            layoutFullList();
        if (!this.showAll) {
            // bodyPanel is hidden while its row is emptied and refilled, and shown again
            // afterwards.
            this.bodyPanel.setVisible(false);
            layoutInline();
            this.bodyPanel.setVisible(true);
        } else {
            // The full list keeps its components; only its wrapped height and the row height
            // change.
            updateFullListSize();
            updateHeight();
        }
    }

    /**
     * Called from the view-all link. Swaps the panel in bodyPanel's centre and the link text;
     * attachmentRow is hidden during the swap, and updateHeight shows it again with the new
     * height.
     */
    protected void toggleView() {
        this.showAll = !this.showAll;
        this.attachmentRow.setVisible(false);
        if (this.showAll) {
            this.viewAllToggle.setLinkText(ObxResources.resources.getMessage("MS365_PREVIEW_HIDE"));
            this.bodyPanel.remove(this.attachmentListPanel);
            this.bodyPanel.add(this.fullListPanel, "Center");
        } else {
            this.viewAllToggle.setLinkText(ObxResources.resources.getMessage("MS365_PREVIEW_VIEW_ALL"));
            this.bodyPanel.remove(this.fullListPanel);
            this.bodyPanel.add(this.attachmentListPanel, "Center");
        }
        updateFullListSize();
        updateHeight();
    }

    /**
     * Sets attachmentRow's preferred height to the active attachment panel's height plus a fixed
     * 25 px, then makes the row visible.
     */
    private void updateHeight() {
        Dimension dimension = this.attachmentRow.getPreferredSize();
        dimension.height = (int)(this.bodyPanel.getPreferredSize().getHeight() + 25.0D);
        this.attachmentRow.setPreferredSize(dimension);
        this.attachmentRow.revalidate();
        this.attachmentRow.repaint();
        this.attachmentRow.setVisible(true);
    }

    /**
     * Fills the five text areas from the node; subclasses change the text by overriding the
     * getters.
     */
    private void bindHeaders() {
        this.subjectField.setContent(getSubject(this.node), 0);
        this.senderField.setContent(getSender(this.node), 0);
        this.receiverField.setContent(getReceiver(this.node), 0);
        this.ccField.setContent(getCc(this.node), 0);
        this.bodyField.setContent(getBody(this.node), 0);
    }

    /**
     * Empty or missing values become the localized "none" text through orNone; getBody does not
     * apply this fallback.
     */
    protected String getSender(ExplorerItem node) {
        return orNone(RestoreFileMailUtil.getMailFrom(node.getUserObject()));
    }

    protected String getReceiver(ExplorerItem node) {
        return orNone(RestoreFileMailUtil.getMailTo(node.getUserObject()));
    }

    protected String getSubject(ExplorerItem node) {
        return orNone(RestoreFileMailUtil.getMailSubject(node.getUserObject()));
    }

    protected String getCc(ExplorerItem node) {
        return orNone(RestoreFileMailUtil.getMailCcList(node.getUserObject()));
    }

    protected String getBody(ExplorerItem node) {
        return RestoreFileMailUtil.getPreview2(node.getUserObject());
    }

    private String orNone(String value) {
        return (value == null || "".equals(value)) ? ObxResources.resources.getMessage("MS365_PREVIEW_NONE") : value;
    }

    /**
     * The value getSiteId returns for the node's restore file is what attachmentTasks splits into
     * attachment names.
     */
    protected String selectedItemId() {
        return RestoreFileMailUtil.getSiteId(this.node.getRestoreFile());
    }

    /**
     * Creates a new button for each attachment name on every call. Each button is themed, labelled
     * with its name and built as a KClosure2 from this panel and that name.
     */
    protected List<QuickDownloadButton> attachmentTasks() {
        List<QuickDownloadButton> tasks = new ArrayList<>();
        String selectedSourceId = selectedItemId();
        String[] attachments = RestoreFileMailUtil.parseStringArray(selectedSourceId);
        for (final String source : attachments) {
            QuickDownloadButton component = new KClosure2(this, source);
            component.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            component.setThemeColor(this.color);
            component.setLinkText(source);
            tasks.add(component);
        }
        return tasks;
    }

    /**
     * Runs the download off the calling thread: a restore panel from createPanel is given the
     * download text and the attachment name as its source, then disposed. Any Throwable, including
     * Errors, is reported with message type 0 and the throwable's message.
     */
    private void startDownload(final String source) {
        (new Thread() {
            @Override
            public void run() {
                try {
                    AbstractRestorePanel<Node> panel = EmailPreviewPanel.this.createPanel(EmailPreviewPanel.this.parent, EmailPreviewPanel.this.color, EmailPreviewPanel.this.restoreOption, EmailPreviewPanel.this.node);
                    panel.setQuickDownloadText(ObxResources.resources.getMessage("MS365_DOWNLOAD_ATT"));
                    panel.setSource(source);
                    panel.dispose();
                } catch (Throwable t) {
                    EmailPreviewPanel.this.showMessage(EmailPreviewPanel.this.parent, 0, t.getMessage());
                }
            }
        }).start();
    }

    protected void showMessage(MainController parent, int type, String message) {
        MessageDialog.showMessage(parent, this.color, type, message, false);
    }

    /**
     * Subclasses return the restore panel that startDownload drives for one attachment.
     */
    protected abstract AbstractRestorePanel<Node> createPanel(MainController parent, Color color, RestoreOption restoreOption, Node node);

    protected abstract String getPreviewType();

    /**
     * Builds the fixed tree: this, then headerPanel, scrollPane and scrollContent, with the email
     * title and a 20 px spacer at the top and contentPanel in the centre. contentPanel stacks the
     * header rows (subject over sender, receiver over CC, then attachments) above the body, which
     * is separated by a 1 px black top line. Only structure and static properties are set here;
     * text content comes from bindHeaders.
     */
    private void buildComponents() {
        this.fullListPanel = new ContentPanel();
        this.headerPanel = new JPanel();
        this.scrollPane = new ScrollPane();
        this.scrollContent = new ContentPanel();
        this.previewPanel = new JPanel();
        this.headerLabel = new NoteLabel();
        this.spacerPanel = new JPanel();
        this.contentPanel = new JPanel();
        this.headerRows = new JPanel();
        this.subjectRow = new JPanel();
        this.subjectInner = new JPanel();
        this.subjectLabel = new TextLabel();
        this.subjectField = new HintsTextArea();
        this.senderRow = new JPanel();
        this.senderLabel = new TextLabel();
        this.senderField = new HintsTextArea();
        this.receiverRow = new JPanel();
        this.receiverInner = new JPanel();
        this.receiverLabel = new TextLabel();
        this.receiverField = new HintsTextArea();
        this.ccRow = new JPanel();
        this.ccLabel = new TextLabel();
        this.ccField = new HintsTextArea();
        this.attachmentRow = new JPanel();
        this.attachmentLabel = new TextLabel();
        this.bodyPanel = new JPanel();
        this.attachmentListPanel = new JPanel();
        this.viewAllPanel = new JPanel();
        // The toggle reuses the link-button class; clicking it switches between the inline and
        // full attachment views.
        this.viewAllToggle = new QuickDownloadButton() {
            @Override
            protected void onClick(MouseEvent e) {
                EmailPreviewPanel.this.toggleView();
            }
        };
        this.bodySeparatorPanel = new JPanel();
        this.bodyField = new HintsTextArea();
        // FlowLayout(0, 0, 5) means left-aligned, no horizontal gap and a 5 px vertical gap; the
        // comma labels provide the spacing between buttons.
        this.fullListPanel.setLayout(new FlowLayout(0, 0, 5));
        setLayout(new BorderLayout());
        this.headerPanel.setOpaque(false);
        this.headerPanel.setLayout(new BorderLayout());
        this.scrollContent.setBorder(BorderFactory.createEmptyBorder(50, 100, 20, 100));
        this.scrollContent.setLayout(new BorderLayout());
        this.previewPanel.setOpaque(false);
        this.previewPanel.setLayout(new BorderLayout());
        this.headerLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_EMAIL"));
        this.previewPanel.add(this.headerLabel, "First");
        this.spacerPanel.setOpaque(false);
        this.spacerPanel.setPreferredSize(new Dimension(10, 20));
        this.spacerPanel.setLayout(null);
        this.previewPanel.add(this.spacerPanel, "Center");
        this.scrollContent.add(this.previewPanel, "First");
        this.contentPanel.setOpaque(false);
        this.contentPanel.setLayout(new BorderLayout(0, 10));
        this.headerRows.setOpaque(false);
        this.headerRows.setLayout(new BorderLayout());
        this.subjectRow.setOpaque(false);
        this.subjectRow.setLayout(new BorderLayout());
        this.subjectInner.setAutoscrolls(true);
        this.subjectInner.setOpaque(false);
        this.subjectInner.setLayout(new BorderLayout());
        this.subjectLabel.setText(ObxResources.resources.getMessage("MS365_SUBJECT_HEADER") + ":");
        // 1 is SwingConstants.TOP, so each label lines up with the first line of a multi-line
        // field.
        this.subjectLabel.setVerticalAlignment(1);
        // A fixed 100 px label width makes all header values start in the same column.
        this.subjectLabel.setPreferredSize(new Dimension(100, 19));
        this.subjectInner.add(this.subjectLabel, "West");
        this.subjectInner.add(this.subjectField, "Center");
        this.subjectRow.add(this.subjectInner, "First");
        this.senderRow.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        this.senderRow.setOpaque(false);
        this.senderRow.setLayout(new BorderLayout());
        this.senderLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_SENDER") + ":");
        this.senderLabel.setVerticalAlignment(1);
        this.senderLabel.setPreferredSize(new Dimension(100, 19));
        this.senderRow.add(this.senderLabel, "West");
        this.senderRow.add(this.senderField, "Center");
        this.subjectRow.add(this.senderRow, "Center");
        this.headerRows.add(this.subjectRow, "First");
        this.receiverRow.setOpaque(false);
        this.receiverRow.setLayout(new BorderLayout());
        this.receiverInner.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        this.receiverInner.setOpaque(false);
        this.receiverInner.setLayout(new BorderLayout());
        this.receiverLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_RECEIVER") + ":");
        this.receiverLabel.setVerticalAlignment(1);
        this.receiverLabel.setPreferredSize(new Dimension(100, 19));
        this.receiverInner.add(this.receiverLabel, "West");
        this.receiverInner.add(this.receiverField, "Center");
        this.receiverRow.add(this.receiverInner, "First");
        this.ccRow.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        this.ccRow.setOpaque(false);
        this.ccRow.setLayout(new BorderLayout());
        this.ccLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_CC") + ":");
        this.ccLabel.setVerticalAlignment(1);
        this.ccLabel.setPreferredSize(new Dimension(100, 19));
        this.ccRow.add(this.ccLabel, "West");
        this.ccRow.add(this.ccField, "Center");
        this.receiverRow.add(this.ccRow, "Center");
        this.headerRows.add(this.receiverRow, "Center");
        this.attachmentRow.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        this.attachmentRow.setOpaque(false);
        this.attachmentRow.setLayout(new BorderLayout());
        this.attachmentLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        this.attachmentLabel.setText(ObxResources.resources.getMessage("MS365_PREVIEW_ATTACHMENT") + ":");
        this.attachmentLabel.setVerticalAlignment(1);
        this.attachmentLabel.setMinimumSize(new Dimension(75, 25));
        this.attachmentLabel.setPreferredSize(new Dimension(100, 25));
        this.attachmentRow.add(this.attachmentLabel, "West");
        this.bodyPanel.setOpaque(false);
        this.bodyPanel.setLayout(new BorderLayout());
        this.attachmentListPanel.setMinimumSize(new Dimension(122, 25));
        this.attachmentListPanel.setOpaque(false);
        this.attachmentListPanel.setPreferredSize(new Dimension(122, 25));
        this.attachmentListPanel.setLayout(new FlowLayout(0, 0, 5));
        this.bodyPanel.add(this.attachmentListPanel, "Center");
        this.attachmentRow.add(this.bodyPanel, "Center");
        this.viewAllPanel.setOpaque(false);
        // FlowLayout(2) is right alignment, which pins the link to the right edge of the row.
        this.viewAllPanel.setLayout(new FlowLayout(2));
        this.viewAllToggle.setLinkText(ObxResources.resources.getMessage("MS365_PREVIEW_VIEW_ALL"));
        this.viewAllPanel.add(this.viewAllToggle);
        this.attachmentRow.add(this.viewAllPanel, "East");
        this.headerRows.add(this.attachmentRow, "Last");
        this.contentPanel.add(this.headerRows, "First");
        this.bodySeparatorPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
        this.bodySeparatorPanel.setOpaque(false);
        this.bodySeparatorPanel.setLayout(new BorderLayout());
        this.bodyField.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        this.bodySeparatorPanel.add(this.bodyField, "Center");
        this.contentPanel.add(this.bodySeparatorPanel, "Center");
        this.scrollContent.add(this.contentPanel, "Center");
        this.scrollPane.setViewportView(this.scrollContent);
        // headerPanel is the component that open hands to PreviewDialog.
        this.headerPanel.add(this.scrollPane, "Center");
        add(this.headerPanel, "Center");
    }
}
