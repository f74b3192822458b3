/*
 * Shows HTML help in a section popup and lets the user print it. Construction wraps a JHtmlPanel
 * in a scroll pane, hides the delete link and the help button, and relabels the inherited OK and
 * Cancel buttons as Print and Close. submit prints the HTML panel through the page and print
 * dialogs, and loadURL fills the panel with content.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.uicomponent.JHtmlPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;

public class JHelpPanel extends JSectionPopupBasePanel {
    // <editor-fold defaultstate="collapsed" desc="Private instance members">
    // Declaration of variables of components        
    private JIxdariaScrollPane jHtmlScrollPane;
    private JIxdariaScrollablePanel jHtmlScrollablePanel;
    /**
     * Protected so subclasses can reach the HTML view; buildUi creates it, and submit and loadURL
     * use it.
     */
    protected JHtmlPanel jHtmlPanel;
    // End of variables declaration
    // </editor-fold>

    /**
     * Constructor
     * 
     * @param mainController
     */
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public JHelpPanel(MainController mainController) {
        super(mainController);
        this.buildNavigationPanel();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private Methods">
    private void buildNavigationPanel() {
        // Exceptions from building or labelling the UI are printed and swallowed, so the panel is
        // still constructed.
        try {
            this.buildUi();
            this.updateComponentText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildUi() {
        this.setSectionColor(ThemeColors.getSectionColor());
        jHtmlScrollPane = new JIxdariaScrollPane();
        jHtmlScrollablePanel = new JIxdariaScrollablePanel();
        jHtmlPanel = new JHtmlPanel();

        // The scrollable panel adds 40 pixels above and 20 below the HTML, and its centered
        // FlowLayout keeps the HTML panel at its preferred width in the middle of the view.
        jHtmlScrollablePanel.setBorder(BorderFactory.createEmptyBorder(40,0,20,0));
        jHtmlScrollablePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        jHtmlScrollablePanel.add(jHtmlPanel);

        jHtmlScrollPane.setViewportView(jHtmlScrollablePanel);
        this.add(jHtmlScrollPane, BorderLayout.CENTER);

        // hide delete item button
        jDeleteItemTextLink.setVisible(false);
        
        // remove help button
        jNavigationButtonPanel.remove(jHelpButton);
    }

    public void updateComponentText() {
        // buttons
        jOKButton.setButtonText(Messages.messages.getMessage("PRINT"));
        // Both texts come from Messages, so calling this method again after the language changes
        // refreshes the labels.
        jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public methods and overriden methods">
    // <editor-fold defaultstate="collapsed" desc="Overriden from JSectionPopupBasePanel">
    @Override
    public void submit() {
        PrinterJob printJob  = PrinterJob.getPrinterJob();
        printJob.setJobName(Messages.messages.getMessage("HELP"));
        // pageDialog starts from PrintablePage's default format and returns the format the user
        // picked, or the starting one if the user cancels; either way the code goes on to the
        // print dialog.
        final PageFormat pf  = printJob.pageDialog(PrintablePage.getDefaultPageFormat());
        printJob.setPageable(new PrintablePage(this.jHtmlPanel, pf));
        // Cancelling the print dialog ends here without printing and without any message.
        if (!printJob.printDialog()) {
            return;
        }

        try {
            printJob.print();
        } catch (PrinterException e) {
            // A print failure is reported through the main controller with the exception's message
            // instead of propagating to the caller.
            JMainPanel.showMessage3(mainController, 0, e.getMessage());
        }
    }
    // </editor-fold>

    public void loadURL(String locale, String helpUrl) {
        // The locale comes first, then the URL; both are passed through to the HTML panel as
        // given.
        this.jHtmlPanel.loadUrl(locale, helpUrl);
    }
}
// </editor-fold>
