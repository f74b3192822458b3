/*
 * Swing panel that shows subscription terms as styled HTML in a scrollable centre area, above a
 * remarks strip with a secure-payment notice, a payment note and two card-scheme icons. The
 * constructor stores the section colour and the terms text, then init builds the components,
 * applies the HTML styling and sets localized messages, in that order. The section colour feeds
 * only the h1 style rule. The terms string replaces the placeholder text once the styled document
 * is in place.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;

public class JYearlySubscriptionTermsNConditionsPanel extends JPanel implements ColumnRefreshable
{
    /**
     * Colour for h1 headings in the terms HTML, turned into a hex string in styleTerms.
     */
    private Color sectionColor;
    /**
     * HTML terms text shown in termsParagraph; stored once by the constructor and applied after
     * styling.
     */
    private String terms;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JPanel jCreditCardIconPanel;
    private JIxdariaTextLabel paymentNoteLabel;
    private JIxdariaTextLabel mastercardIconLabel;
    private JIxdariaTextParagraph secureNoticeParagraph;
    private JPanel jRemarksPanel;
    private JIxdariaTextParagraph termsParagraph;
    private JPanel jTextRemarksPanel;
    private JIxdariaTextLabel visaIconLabel;

    /**
     * Both fields must be assigned before init, because styleTerms reads sectionColor and terms.
     */
    public JYearlySubscriptionTermsNConditionsPanel(Color sectionColor, String terms)
    {
        this.sectionColor = sectionColor;
        this.terms = terms;
        init();
    }

    private void init()
    {
        // Components must exist before styleTerms and setMessages touch them. Running those two
        // afterwards also lets them overwrite the English placeholder texts set during creation.
        createComponents();
        styleTerms();
        setMessages();
    }

    private void styleTerms()
    {
        // Switching to text/html first makes the paragraph treat the terms as markup rather than
        // plain text.
        termsParagraph.setContentType("text/html");

        // here's that part where we set the styles
        HTMLDocument doc = new HTMLDocument();
        doc.getStyleSheet()
                .addRule("body {    font-family:'Arimo', Arial, sans-serif, Verdana;    font-size:12px;    line-height:20px;    color:#000;    margin:5px;    padding:0px;}");
        // Only rule that depends on input: h1 headings are centred and coloured with sectionColor,
        // written as a hex value after '#'.
        doc.getStyleSheet().addRule("h1 {     text-align: center;    font-size:16px;    color:#" + ColorUtil.toHexString(sectionColor) + "; }"); //$NON-NLS-1$
        doc.getStyleSheet().addRule(" ul {    margin:5px 30px;    list-style-type: circle;}");
        doc.getStyleSheet().addRule("ol {    list-style-type: decimal;    margin:5px 30px;}");
        doc.getStyleSheet().addRule("li {    display: list-item;    text-align: -webkit-match-parent;}");
        doc.getStyleSheet().addRule("ol ul ul {    list-style-type: square;}");
        doc.getStyleSheet().addRule("ul li ol li {    list-style-image:none; list-style-type:lower-roman;}");
        doc.getStyleSheet().addRule("ol {    list-style-type: decimal;}");

        // The styled document must be installed before setText, so that the terms are parsed into
        // the document that carries the rules above.
        termsParagraph.setStyledDocument(doc);
        termsParagraph.setText(terms);
    }

    private void setMessages()
    {
        // Localized texts replace the placeholders from createComponents: CBK_GO_TNC_MSG_1 goes to
        // the secure notice and CBK_GO_TNC_MSG_2 to the payment note.
        secureNoticeParagraph.setText(Messages.messages.getMessage("CBK_GO_TNC_MSG_1")); //$NON-NLS-1$
        paymentNoteLabel.setText(Messages.messages.getMessage("CBK_GO_TNC_MSG_2")); //$NON-NLS-1$
    }

    private void createComponents()
    {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        // Anonymous subclass ignores setAlignment, so any alignment call has no effect and the
        // layout comes from the HTML style rules alone.
        termsParagraph = new JIxdariaTextParagraph() {
            @Override
            public void setAlignment(int alignment) {}
        };
        jRemarksPanel = new JPanel();
        jTextRemarksPanel = new JPanel();
        secureNoticeParagraph = new JIxdariaTextParagraph();
        paymentNoteLabel = new JIxdariaTextLabel();
        jCreditCardIconPanel = new JPanel();
        visaIconLabel = new JIxdariaTextLabel();
        mastercardIconLabel = new JIxdariaTextLabel();

        //======== this ========
        setOpaque(false);
        setLayout(new BorderLayout());

        //======== scrollPane ========
        {
            // 100 px empty borders on the left and right inset the terms; the remarks strip uses
            // the same horizontal inset, so the two line up.
            scrollPane.setBorder(BorderFactory.createEmptyBorder(5, 100, 0, 100));

            //======== scrollablePanel ========
            {
                // The scrollable panel paints its own background while the outer panel stays
                // transparent.
                scrollablePanel.setOpaque(true);
                scrollablePanel.setLayout(new BorderLayout());

                //---- termsParagraph ----
                termsParagraph.setText("CLOUDBACKO GO TERMS AND CONDITIONS OF USE All software and services made available via CloudBacko Go are subject to the following terms and conditions. By creating or accessing an account on our servers, you are agreeing to these terms. PLEASE READ THIS DOCUMENT CAREFULLY! IT CONTAINS VERY IMPORTANT INFORMATION ABOUT YOUR RIGHTS AND OBLIGATIONS AS WELL AS LIMITATIONS AND EXCLUSIONS THAT MAY APPLY TO YOU These terms and conditions (hereinafter the \"Agreement\") apply to your subscription to the CloudBacko Go backup service subscription (the \"Backup Service\") sold by CloudBacko Corporation (\"CloudBacko\") including its affiliates or subsidiaries. A CloudBacko Go software will be provided to you for installing on the computer that you want to back up. You will need to properly install and configure this CloudBacko Go software to perform the backup function.");
                // The placeholder text set just above is replaced by styleTerms with the terms
                // passed to the constructor.
                scrollablePanel.add(termsParagraph, BorderLayout.CENTER);
            }
            // The scrollable panel is the viewport view, so long terms scroll inside the centre
            // region.
            scrollPane.setViewportView(scrollablePanel);
        }
        add(scrollPane, BorderLayout.CENTER);

        //======== jRemarksPanel ========
        {
            // Remarks padding of 10 px above and 40 px below separates the strip from the terms
            // and from the panel's bottom edge.
            jRemarksPanel.setBorder(BorderFactory.createEmptyBorder(10, 100, 40, 100));
            jRemarksPanel.setOpaque(false);
            jRemarksPanel.setLayout(new BorderLayout());

            //======== jTextRemarksPanel ========
            {
                jTextRemarksPanel.setOpaque(false);
                jTextRemarksPanel.setLayout(new BorderLayout());

                //---- secureNoticeParagraph ----
                secureNoticeParagraph.setText("Click \"Confirm\" to continue payment by 3-D Secure. All order information is sent through SSL (Secure Sockets Layer) with 2048-bit encryption.");
                // The notice sits at the top of the text column with the payment note under it;
                // setMessages later overwrites both placeholder strings.
                jTextRemarksPanel.add(secureNoticeParagraph, BorderLayout.PAGE_START);

                //---- paymentNoteLabel ----
                paymentNoteLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
                paymentNoteLabel.setText("* All payments are charges in US Dollars");
                jTextRemarksPanel.add(paymentNoteLabel, BorderLayout.CENTER);
            }
            jRemarksPanel.add(jTextRemarksPanel, BorderLayout.CENTER);

            //======== jCreditCardIconPanel ========
            {
                // The icon column sits to the right of the remarks text, with Visa on its left
                // edge and Mastercard on its right, spaced by 5 px borders.
                jCreditCardIconPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
                jCreditCardIconPanel.setOpaque(false);
                jCreditCardIconPanel.setLayout(new BorderLayout());

                // ---- visaIconLabel ----
                visaIconLabel.setIcon(new ImageIcon(getClass().getResource("/images/cbkGo_visa_secure.png")));
                // Icons are loaded from /images on the classpath at construction. The Visa label
                // gets a fixed 40x40 preferred size.
                visaIconLabel.setPreferredSize(new Dimension(40, 40));
                jCreditCardIconPanel.add(visaIconLabel, BorderLayout.LINE_START);

                //---- mastercardIconLabel ----
                mastercardIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
                // The Mastercard label has no preferred size set, so it sizes itself from its icon
                // plus its 5 px left border.
                mastercardIconLabel.setIcon(new ImageIcon(getClass().getResource("/images/cbkGo_mastercard_idcheck.png")));
                jCreditCardIconPanel.add(mastercardIconLabel, BorderLayout.LINE_END);
            }
            jRemarksPanel.add(jCreditCardIconPanel, BorderLayout.EAST);
        }
        // Remarks go to SOUTH, leaving the scroll pane in CENTER all remaining height.
        add(jRemarksPanel, BorderLayout.SOUTH);
    }
}
