/*
 * Swing panel that lists the multi-factor authentication methods offered by a GraphAuthHelper.
 * When the user clicks one, it opens a JBSetOffice365MfaDoAuthPanel for that method inside the
 * owning JBSetOffice365MfaPanel. Construction builds the component tree, fills the list from
 * graphAuthHelper.getMfaMethods, sets the localized texts and then attaches the click handler. The
 * controller, section colour, owning panel and helper are kept in fields and handed on to each
 * do-auth panel it creates.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.MfaListItem;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ClickHandler;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JOffice365MfaList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.i18n.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetOffice365MfaAuthMethodPanel extends JPanel
{
    MainController mainController;
    Color sectionColor;
    JBSetOffice365MfaPanel mfaPanel;
    GraphAuthHelper graphAuthHelper;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JFixedWidthPanel fixedWidthPanel;
    private JPanel jMfaContentPanel;

    /**
     * The click handler reads the chosen method from this list.
     */
    JOffice365MfaList mfaList;

    private JPanel jMfaPanel;
    private JIxdariaTextLabel hintLabel;
    private JSubTitleLabel titleLabel;
    private JPanel jTitlePanel;

    public JBSetOffice365MfaAuthMethodPanel(MainController mainController, Color sectionColor, JBSetOffice365MfaPanel mfaPanel, GraphAuthHelper graphAuthHelper)
    {
        // Only the helper is checked, so a null mainController, sectionColor or mfaPanel is
        // accepted here.
        if (graphAuthHelper == null)
        {
            throw new IllegalArgumentException("[JOffice365MfaAuthMethodPanel] graphAuthHelper cannot be null");
        }

        this.mainController = mainController;
        this.mfaPanel = mfaPanel;
        this.graphAuthHelper = graphAuthHelper;
        this.sectionColor = sectionColor;

        initialize();
    }

    private void initialize()
    {
        // Order matters: components must exist before methods are loaded into the list, texts set
        // and the listener attached. Failures are printed and reported to the user, leaving a partly
        // built panel.
        try
        {
            createComponents();
            loadAuthMethods();
            refreshTexts();
            addSelectionListener();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
            JOptionPane.showMessageDialog(this, throwable.toString(), null, JOptionPane.ERROR_MESSAGE);
        }
    }

    // Fill the list with the authentication methods offered by the helper
    private void loadAuthMethods()
    {
        // A null list would throw in the loop below, and initialize would catch and report it; an
        // empty list leaves the list blank.
        List<MfaMethodEntity> mfaMethodEntityList = graphAuthHelper.getMfaMethods();

        for (MfaMethodEntity mfaMethodEntity : mfaMethodEntityList)
        {
            // Each item keeps the method id, which is later passed to the do-auth panel, and the
            // display text shown in the list.
            MfaListItem item = new MfaListItem(mfaMethodEntity.getAuthMethodId(), mfaMethodEntity.getDisplay());
            this.mfaList.addItem(item);
        }
    }

    public void refreshTexts()
    {
        this.titleLabel.setText(Messages.getMessage("TITLE_OFFICE_365_MULTI_FACTOR_AUTH"));
        this.hintLabel.setText(Messages.getMessage("SELECT_AN_AUTHENTICATION_METHOD"));
    }

    private void addSelectionListener()
    {
        // Each click builds a new do-auth panel, so nothing is reused between clicks.
        this.mfaList.setActionHandler(new ClickHandler()
        {
            @Override
            public void onClick()
            {
                ListItem selected = mfaList.getSelectedItem();

                // Clicks with no selection or with an item that is not an MfaListItem are ignored,
                // since instanceof is false for null.
                if (!(selected instanceof MfaListItem))
                {
                    return;
                }

                MfaListItem mfaListItem = (MfaListItem) selected;

                // The selected method's id tells the new panel which method to run.
                JBSetOffice365MfaDoAuthPanel mfaDoAuthPanel = new JBSetOffice365MfaDoAuthPanel(mainController, JBSetOffice365MfaAuthMethodPanel.this.sectionColor, mfaPanel, graphAuthHelper, mfaListItem.getAuthMethodId());

                mfaPanel.showPanel(mfaDoAuthPanel);
            }
        });
    }

    private void createComponents()
    {
        this.scrollPane = new JIxdariaScrollPane();
        this.scrollablePanel = new JIxdariaScrollablePanel();
        this.fixedWidthPanel = new JFixedWidthPanel();
        this.jMfaPanel = new JPanel();

        this.jTitlePanel = new JPanel();
        this.titleLabel = new JSubTitleLabel();
        this.hintLabel = new JIxdariaTextLabel();

        this.jMfaContentPanel = new JPanel();
        this.mfaList = new JOffice365MfaList();

        setOpaque(false);
        setLayout(new BorderLayout());

        // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so wide content never gets a
        // horizontal scroll bar.
        scrollPane.setHorizontalScrollBarPolicy(31);

        scrollablePanel.setMinimumSize(new Dimension(0, 0));
        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
        fixedWidthPanel.setLayout(new BorderLayout());

        jMfaPanel.setOpaque(false);
        jMfaPanel.setLayout(new BorderLayout());

        jTitlePanel.setOpaque(false);
        jTitlePanel.setLayout(new BorderLayout());

        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
        titleLabel.setForeground(this.sectionColor);
        // This English placeholder, like the hint below, is replaced by refreshTexts once
        // initialize reaches that step.
        titleLabel.setText("Office 365 Multi-Factor Authentication");
        jTitlePanel.add(titleLabel, "North");

        hintLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hintLabel.setText("Select an authentication method");
        jTitlePanel.add(hintLabel, "Center");

        // "First" is BorderLayout.PAGE_START, which places the title block above the list.
        jMfaPanel.add(jTitlePanel, "First");

        jMfaContentPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        jMfaContentPanel.setOpaque(false);
        jMfaContentPanel.setLayout(new BorderLayout());

        jMfaContentPanel.add(mfaList, "Center");
        jMfaPanel.add(jMfaContentPanel, "Center");

        // Anchored north, so the content keeps its preferred height at the top of the fixed-width
        // panel instead of stretching.
        fixedWidthPanel.add(jMfaPanel, "North");

        // A fill of 3 is GridBagConstraints.VERTICAL. With both weights at 1, the fixed-width
        // panel takes all the extra space but stretches only in height, keeping its own width.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = 3;
        c.weightx = 1.0D;
        c.weighty = 1.0D;

        scrollablePanel.add(fixedWidthPanel, c);
        // The scroll pane shows the scrollable panel, which in turn holds the fixed-width content.
        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, "Center");
    }

}
