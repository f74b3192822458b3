/*
 * Panel telling the user that a feature is unavailable in this edition, with a title, a warning
 * icon, a red message and a button that opens a download page. initComponents builds the nested
 * layout: a scroll pane holding a padded panel with the title at the top and a content panel whose
 * message row sits above the button. The constructor then calls updateTexts, which replaces the
 * placeholder message and button text with localised text naming the product and the two paid
 * editions.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.AdvancedEdition;
import com.ixdaria.cloudbacko.core.StandardEdition;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JNotSupportedByFreeEditionMsgPanel extends JPanel
{
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaButton buyButton;
    private JPanel jContentPanel;
    private JPanel jMsgPanel;
    private JIxdariaTextParagraph messageParagraph;
    private JSubTitleLabel titleLabel;
    private JIxdariaTextLabel iconLabel;
    
    /**
     * Depends on initComponents having run, since every component it touches is created there.
     */
    public final void updateTexts() {
        this.messageParagraph.setText(Messages.messages.getMessage("FEATURE_NOT_SUPPORTED_MSG", AppContext.getProductName(), StandardEdition.getEditionName(), AdvancedEdition.getEditionName()));
        // The button text joins the two edition names with a slash, giving "A/B" for editions
        // named A and B.
        this.buyButton.setButtonText(Messages.messages.getMessage("DOWNLOAD_ITEM", new StringBuffer().append(StandardEdition.getEditionName()).append("/").append(AdvancedEdition.getEditionName()).toString()));
    }
    
    public final void setTitle(final String text) {
        this.titleLabel.setText(text);
    }
    
    /**
     * Exposes the panel holding the message and button, so callers can add or replace content
     * there.
     */
    public final JPanel getContentPanel() {
        return this.jContentPanel;
    }
    
    private void initComponents() {
        this.scrollPane = new JIxdariaScrollPane();
        this.scrollablePanel = new JIxdariaScrollablePanel();
        this.titleLabel = new JSubTitleLabel();
        this.jContentPanel = new JPanel();
        this.jMsgPanel = new JPanel();
        this.iconLabel = new JIxdariaTextLabel();
        this.messageParagraph = new JIxdariaTextParagraph();
        this.buyButton = new JIxdariaButton() {
            @Override
            protected final void onMouseClicked(final MouseEvent mouseEvent) {
                // The default button handling runs first, then a download address built from the
                // current language code is passed to ColorUtil.openBrowser.
                super.onMouseClicked(mouseEvent);
                final String locale = Messages.getLanguage();
                ColorUtil.openBrowser(new StringBuffer("http://www.examplebackup.example/").append(locale).append("/download/").toString());
            }
        };
        this.setOpaque(false);
        this.setLayout(new BorderLayout());
        // 31 is HORIZONTAL_SCROLLBAR_NEVER, so the view never scrolls sideways.
        this.scrollPane.setHorizontalScrollBarPolicy(31);
        this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        this.scrollablePanel.setLayout(new BorderLayout());
        this.titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
        this.titleLabel.setText("Subtitle");
        this.scrollablePanel.add(this.titleLabel, "North");
        this.jContentPanel.setOpaque(false);
        this.jContentPanel.setLayout(new BorderLayout());
        this.jMsgPanel.setOpaque(false);
        this.jMsgPanel.setLayout(new BorderLayout());
        try {
            // If the image cannot be loaded, the empty catch leaves the label without an icon
            // instead of failing construction.
            this.iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/images/msgtype_warn_48.png")));
        }
        catch (final Throwable t) {}
        // Top alignment keeps the icon level with the first line of the message.
        this.iconLabel.setVerticalAlignment(1);
        this.jMsgPanel.add(this.iconLabel, "West");
        this.messageParagraph.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        this.messageParagraph.setForeground(new Color(255, 0, 0));
        // Placeholder only; updateTexts overwrites it, and the button text below, during
        // construction.
        this.messageParagraph.setText("This feature is not supported by ExampleBackup Lite. If you need this feature, click [Buy] button to buy full version.");
        this.jMsgPanel.add(this.messageParagraph, "Center");
        this.jContentPanel.add(this.jMsgPanel, "Center");
        this.buyButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        this.buyButton.setButtonText("Buy");
        this.jContentPanel.add(this.buyButton, "South");
        this.scrollablePanel.add(this.jContentPanel, "Center");
        this.scrollPane.setViewportView(this.scrollablePanel);
        this.add(this.scrollPane, "Center");
    }
    
    public JNotSupportedByFreeEditionMsgPanel(final Color color) {
        // Builds the whole panel through the no-argument constructor, then colours the title.
        this();
        this.titleLabel.setForeground(color);
    }
    
    public JNotSupportedByFreeEditionMsgPanel() {
        final JNotSupportedByFreeEditionMsgPanel jNotSupportedByFreeEditionMsgPanel = this;
        try {
            // initComponents must run before updateTexts; any failure is printed and leaves a
            // partly built panel.
            jNotSupportedByFreeEditionMsgPanel.initComponents();
            jNotSupportedByFreeEditionMsgPanel.updateTexts();
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
