/*
 * Popup section that shows help HTML inside a scrolling, centered panel and repurposes its two
 * buttons as Print and Close. `setHelpText` loads content into the HTML panel. `doEnter` runs the
 * page-setup dialog and then the print dialog, and prints that same HTML panel through a
 * `PrintablePage` built with the chosen page format.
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

@SuppressWarnings("serial")
public class JHelpPanel extends JSectionPopupBasePanel {
   private JIxdariaScrollPane scrollPane;
   private JIxdariaScrollablePanel scrollablePanel;
   private JHtmlPanel htmlPanel;

   public JHelpPanel(UiContext mainController) {
      super(mainController);
      try {
         setSectionColor(ThemeColors.getSectionColor());
         scrollPane = new JIxdariaScrollPane();
         scrollablePanel = new JIxdariaScrollablePanel();
         htmlPanel = new JHtmlPanel();
         // The FlowLayout centers the HTML panel at its preferred size instead of stretching it to
         // the viewport width, with 40 pixels of space above and 20 below.
         scrollablePanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 20, 0));
         scrollablePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
         scrollablePanel.add(htmlPanel);
         scrollPane.setViewportView(scrollablePanel);
         add(scrollPane, BorderLayout.CENTER);
         // The delete link and the help button are removed because this panel is itself the help
         // view.
         jDeleteItemTextLink.setVisible(false);
         jNavigationButtonPanel.remove(jHelpButton);
         updateButtonLabels();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   public final void updateButtonLabels() {
      jOKButton.setText(Messages.instance.getMessage("PRINT"));
      jCancelButton.setText(Messages.instance.getMessage("CLOSE"));
   }

   public final void doEnter() {
      PrinterJob printerJob = PrinterJob.getPrinterJob();
      printerJob.setJobName(Messages.instance.getMessage("HELP"));

      PageFormat pageFormat = PrintablePage.getDefaultPageFormat();
      // `pageDialog` returns the original format if the user cancels, so cancelling page setup
      // still continues to the print dialog using the default format.
      pageFormat = printerJob.pageDialog(pageFormat);
      printerJob.setPageable(new PrintablePage(htmlPanel,
                                               pageFormat));
      // Cancelling the print dialog ends the method without printing.
      if(!printerJob.printDialog())
         return;

      try {
         printerJob.print();
      } catch(PrinterException e) {
         JMainPanel.showInfoMessage(mainController,
                                    0,
                                    e.getMessage());
      }
   }

   public final void setHelpText(String helpText) {
      htmlPanel.loadUrl(helpText);
   }
}
