/*
 * Shows a purchase summary as a grid of five content columns (index, description, unit price,
 * quantity, amount), followed by an optional coupon row and a right-aligned total. showReceipt and
 * showInvoice rebuild the grid from a list of offer items. Each one clears the panel, sets minimum
 * row heights from createRowHeights, re-adds the header labels, and then adds one row per item
 * through addItemRow. Price cells call adjustColumnWidth so the unit-price and amount headers stay
 * at least as wide as their values. When painting, getBorderPositions measures the item block and
 * the coupon row from the placed components, and drawListBorders outlines them; both read the
 * items list that the show methods store.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseInvoice;
import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.backup.cmd.OfferListItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBuyInappReceiptList extends JPanel implements UiTheme, RestorePanel {
   /**
    * Holds the items shown last. The show methods replace it, possibly with null, and both the
    * paint override and getBorderPositions read it.
    */
   private ArrayList<OfferListItem> items = new ArrayList();
   private Color listBorderColor = new Color(230, 230, 230);
   private JIxdariaTextLabel amountLabel;
   private JPanel jBasePanel;
   private JIxdariaTextLabel descriptionLabel;
   private JSubTitleLabel totalPriceLabel;
   private JIxdariaTextLabel quantityLabel;
   private JPanel jTotalAmountPanel;
   private JSubTitleLabel totalLabel;
   private JPanel jTotalPricePanel;
   private JIxdariaTextLabel unitPriceLabel;
   /**
    * Borders are drawn before super.paint, and this panel is made non-opaque in jbInit, so no
    * background fill erases them and the children paint on top. jBasePanel is its only child and
    * sits at the origin, so y positions measured in jBasePanel match this panel's coordinates.
    */
   private JPanel jRecepitListPanel = new JPanel() {
      public void paint(Graphics graphics) {
         // Skipped until items are shown, because getBorderPositions uses items.size() to locate
         // the last item row.
         if (JBuyInappReceiptList.this.items != null && !JBuyInappReceiptList.this.items.isEmpty()) {
            JBuyInappReceiptList.this.drawListBorders(graphics, JBuyInappReceiptList.this.getBorderPositions());
         }

         super.paint(graphics);
      }
   };

   /**
    * Any failure while building the components is printed and swallowed, so the constructor still
    * returns a panel that may be only partly built.
    */
   public JBuyInappReceiptList() {
      try {
         this.jbInit();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   private void jbInit() {
      this.jBasePanel = new JPanel();
      this.descriptionLabel = new JIxdariaTextLabel();
      this.unitPriceLabel = new JIxdariaTextLabel();
      this.quantityLabel = new JIxdariaTextLabel();
      this.amountLabel = new JIxdariaTextLabel();
      this.jTotalAmountPanel = new JPanel();
      this.jTotalPricePanel = new JPanel();
      this.totalLabel = new JSubTitleLabel();
      this.totalPriceLabel = new JSubTitleLabel();
      this.jBasePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
      this.jBasePanel.setOpaque(false);
      GridBagLayout layout = new GridBagLayout();
      // Even columns hold content (0 index, 2 description, 4 unit price, 6 quantity, 8 amount),
      // and the odd columns are fixed 10-pixel gutters.
      layout.columnWidths = new int[]{0, 10, 0, 10, 0, 10, 0, 10, 0};
      layout.rowHeights = new int[]{0};
      this.jBasePanel.setLayout(layout);
      this.descriptionLabel.setText("Description");
      this.descriptionLabel.setFont(bSetListItemFont);
      GridBagConstraints constraints;
      (constraints = new GridBagConstraints()).gridx = 2;
      constraints.gridy = 0;
      // fill 2 is HORIZONTAL and anchor 21 is LINE_START. With weightx 1 the description column
      // takes all spare width, which pushes the price columns to the right.
      constraints.fill = 2;
      constraints.anchor = 21;
      constraints.weightx = 1.0D;
      this.jBasePanel.add(this.descriptionLabel, constraints);
      // Alignment 4 is SwingConstants.RIGHT, so the header text lines up with the right-anchored
      // values below it.
      this.unitPriceLabel.setHorizontalAlignment(4);
      this.unitPriceLabel.setText("Unit Price");
      this.unitPriceLabel.setFont(bSetListItemFont);
      (constraints = new GridBagConstraints()).gridx = 4;
      constraints.gridy = 0;
      constraints.anchor = 22;
      this.jBasePanel.add(this.unitPriceLabel, constraints);
      this.quantityLabel.setHorizontalAlignment(0);
      this.quantityLabel.setText("Qty.");
      this.quantityLabel.setFont(bSetListItemFont);
      // The fixed 100-pixel size keeps the quantity column the same width whatever the localized
      // header text is.
      this.quantityLabel.setMinimumSize(new Dimension(100, 21));
      this.quantityLabel.setPreferredSize(new Dimension(100, 21));
      (constraints = new GridBagConstraints()).gridx = 6;
      constraints.gridy = 0;
      this.jBasePanel.add(this.quantityLabel, constraints);
      this.amountLabel.setHorizontalAlignment(4);
      this.amountLabel.setText("Amount");
      this.amountLabel.setFont(bSetListItemFont);
      (constraints = new GridBagConstraints()).gridx = 8;
      constraints.gridy = 0;
      constraints.anchor = 22;
      this.jBasePanel.add(this.amountLabel, constraints);
      this.jTotalAmountPanel.setOpaque(false);
      this.jTotalAmountPanel.setLayout(new BorderLayout());
      this.jTotalPricePanel.setOpaque(false);
      layout = new GridBagLayout();
      layout.columnWidths = new int[]{0, 10, 0};
      layout.rowHeights = new int[]{0, 2, 0};
      this.jTotalPricePanel.setLayout(layout);
      this.totalLabel.setText("Total :");
      (constraints = new GridBagConstraints()).gridx = 0;
      constraints.gridy = 0;
      constraints.anchor = 22;
      constraints.weightx = 1.0D;
      this.jTotalPricePanel.add(this.totalLabel, constraints);
      this.totalPriceLabel.setText("HK$0");
      (constraints = new GridBagConstraints()).gridx = 2;
      constraints.gridy = 0;
      constraints.anchor = 22;
      this.jTotalPricePanel.add(this.totalPriceLabel, constraints);
      // The price pair is pinned to the East side of a panel that is stretched later, so the total
      // lands under the amount column.
      this.jTotalAmountPanel.add(this.jTotalPricePanel, "East");
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      this.jRecepitListPanel.setOpaque(false);
      this.jRecepitListPanel.setLayout(new BorderLayout());
      this.jRecepitListPanel.add(this.jBasePanel, "Center");
      this.add(this.jRecepitListPanel, "Center");
      // Replaces the English texts set above with localized messages.
      this.setLabelTexts();
   }

   public final void setLabelTexts() {
      this.descriptionLabel.setText(Messages.messages.getMessage("DESCRIPTION"));
      this.quantityLabel.setText(Messages.messages.getMessage("QUANTITY_SHORT_FORM"));
      this.unitPriceLabel.setText(Messages.messages.getMessage("UNIT_PRICE"));
      this.amountLabel.setText(Messages.messages.getMessage("AMOUNT"));
      this.totalLabel.setText(new StringBuffer().append(Messages.messages.getMessage("TOTAL")).append(" :").toString());
      // Each call pads the header label 10 pixels past its current preferred width, because width
      // + 10 always exceeds it. This widens the whole grid column; for example, a 60-pixel header
      // becomes 70.
      this.adjustColumnWidth(4, this.unitPriceLabel.getPreferredSize().width);
      this.adjustColumnWidth(8, this.amountLabel.getPreferredSize().width);
   }

   public final void showReceipt(ArrayList<OfferListItem> modules, ResponseReceipt receipt) {
      // Clearing first lets every call refill the panel without stacking old rows. For a null or
      // empty list the panel stays empty and the total label is left unchanged.
      this.jBasePanel.removeAll();
      this.items = modules;
      if (modules != null && !modules.isEmpty()) {
         GridBagLayout layout;
         (layout = new GridBagLayout()).columnWidths = new int[]{0, 10, 0, 10, 0, 10, 0, 10, 0};
         int itemCount = modules.size();
         layout.rowHeights = createRowHeights(itemCount);
         this.jBasePanel.setLayout(layout);
         this.addHeaderLabels();

         for(int i = 0; i < modules.size(); ++i) {
            this.addItemRow(modules.get(i), i);
         }

         // The coupon line is numbered right after the items, for example "3." with two items.
         int couponIndex = modules.size() + 1;
         // With n items the last item row is 2n+1 and the coupon row is 2n+5. For n = 2 that is
         // row 9, with the total on row 11.
         int couponRow = 3 + ((modules.size() << 1) - 1);
         couponRow += 3;
         JPanel notePanel;
         JPanel discountPanel;
         // A null receipt gives an empty total and no coupon row.
         String totalAmount = receipt != null ? receipt.getTotalAmount() : "";
         String couponNote;
         // The coupon row appears only for a non-null, non-empty coupon note.
         if ((couponNote = receipt != null ? receipt.getCouponNote() : "") != null && !"".equals(couponNote)) {
            String totalDiscount = receipt != null ? receipt.getTotalDiscount() : "";
            JIxdariaTextLabel indexLabel;
            (indexLabel = new JIxdariaTextLabel()).setText(new StringBuffer().append(Integer.toString(couponIndex)).append(".").toString());
            GridBagConstraints constraints;
            (constraints = new GridBagConstraints()).gridx = 0;
            constraints.gridy = couponRow;
            constraints.anchor = 23;
            this.jBasePanel.add(indexLabel, constraints);
            notePanel = new JPanel();
            JIxdariaTextParagraph noteParagraph = new JIxdariaTextParagraph();
            notePanel.setOpaque(false);
            notePanel.setLayout(new BorderLayout());
            notePanel.add(noteParagraph, "Center");
            noteParagraph.setTextWithAlignment(couponNote, 0);
            (constraints = new GridBagConstraints()).gridx = 2;
            constraints.gridy = couponRow;
            constraints.fill = 1;
            constraints.anchor = 23;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            this.jBasePanel.add(noteParagraph, constraints);
            discountPanel = this.createCellPanel(8, totalDiscount);
            (constraints = new GridBagConstraints()).gridx = 6;
            // gridwidth 3 spans columns 6 to 8, so the discount is right-anchored under the amount
            // column. getBorderPositions finds the coupon row by this gridx 6 cell.
            constraints.gridwidth = 3;
            constraints.gridy = couponRow;
            constraints.fill = 2;
            constraints.anchor = 22;
            this.jBasePanel.add(discountPanel, constraints);
         }

         GridBagConstraints totalConstraints;
         (totalConstraints = new GridBagConstraints()).gridx = 1;
         totalConstraints.gridy = couponRow + 2;
         totalConstraints.weightx = 1.0D;
         totalConstraints.gridwidth = 8;
         totalConstraints.fill = 2;
         totalConstraints.anchor = 22;
         this.jBasePanel.add(this.jTotalAmountPanel, totalConstraints);
         this.totalPriceLabel.setText(totalAmount);
      }
   }

   /**
    * Builds the same grid as showReceipt, but reads the total, coupon note and discount from an
    * invoice, and adds the coupon note inside its wrapping panel.
    */
   public final void showInvoice(ArrayList<OfferListItem> modules, ResponseInvoice invoice) {
      this.jBasePanel.removeAll();
      this.items = modules;
      if (modules != null && !modules.isEmpty()) {
         GridBagLayout layout;
         (layout = new GridBagLayout()).columnWidths = new int[]{0, 10, 0, 10, 0, 10, 0, 10, 0};
         int itemCount = modules.size();
         layout.rowHeights = createRowHeights(itemCount);
         this.jBasePanel.setLayout(layout);
         this.addHeaderLabels();

         for(int i = 0; i < modules.size(); ++i) {
            this.addItemRow(modules.get(i), i);
         }

         int couponIndex = modules.size() + 1;
         int couponRow = 3 + ((modules.size() << 1) - 1);
         couponRow += 3;
         JPanel notePanel;
         JPanel discountPanel;
         String totalAmount = invoice != null ? invoice.getTotalAmount() : "";
         String couponNote;
         // As in showReceipt, a null invoice or an empty note leaves out the coupon row.
         if ((couponNote = invoice != null ? invoice.getCouponNote() : "") != null && !"".equals(couponNote)) {
            String totalDiscount = invoice != null ? invoice.getTotalDiscount() : "";
            JIxdariaTextLabel indexLabel;
            (indexLabel = new JIxdariaTextLabel()).setText(new StringBuffer().append(Integer.toString(couponIndex)).append(".").toString());
            GridBagConstraints constraints;
            (constraints = new GridBagConstraints()).gridx = 0;
            constraints.gridy = couponRow;
            constraints.anchor = 23;
            this.jBasePanel.add(indexLabel, constraints);
            notePanel = new JPanel();
            JIxdariaTextParagraph noteParagraph = new JIxdariaTextParagraph();
            notePanel.setOpaque(false);
            notePanel.setLayout(new BorderLayout());
            notePanel.add(noteParagraph, "Center");
            noteParagraph.setTextWithAlignment(couponNote, 0);
            (constraints = new GridBagConstraints()).gridx = 2;
            constraints.gridy = couponRow;
            constraints.fill = 1;
            constraints.anchor = 23;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            this.jBasePanel.add(notePanel, constraints);
            discountPanel = this.createCellPanel(8, totalDiscount);
            (constraints = new GridBagConstraints()).gridx = 6;
            constraints.gridwidth = 3;
            constraints.gridy = couponRow;
            constraints.fill = 2;
            constraints.anchor = 22;
            this.jBasePanel.add(discountPanel, constraints);
         }

         GridBagConstraints totalConstraints;
         (totalConstraints = new GridBagConstraints()).gridx = 1;
         totalConstraints.gridy = couponRow + 2;
         totalConstraints.weightx = 1.0D;
         totalConstraints.gridwidth = 8;
         totalConstraints.fill = 2;
         totalConstraints.anchor = 22;
         this.jBasePanel.add(this.jTotalAmountPanel, totalConstraints);
         this.totalPriceLabel.setText(totalAmount);
      }
   }

   /**
    * Returns minimum heights for every grid row; callers only pass a count of at least one. Rows 0
    * to 2 are the header and its spacing, item rows alternate with 8-pixel gaps, and seven
    * trailing rows hold spacing, the coupon and the total. Example with 2 items:
    * {0,4,5,0,8,0,10,5,5,0,10,7,0}, 13 rows.
    */
   private static int[] createRowHeights(int itemCount) {
      int itemRows = 3 + ((itemCount << 1) - 1);
      // The length 2n+9 covers the 2n+2 rows up to the end of the items plus the seven trailing
      // rows.
      int[] heights = new int[itemRows + 7];
      int row = 0;
      int index = row + 1;
      heights[row] = 0;
      heights[index++] = 4;
      heights[index] = 5;
      row = 3;

      // i walks the 2n−1 item and gap rows while row advances with it, so row ends at 2n+2.
      for(int i = 0; i < (itemCount << 1) - 1; ++row) {
         if (i % 2 == 0) {
            heights[row] = 0;
         } else {
            heights[row] = 8;
         }

         ++i;
      }

      index = row + 1;
      heights[row] = 10;
      heights[index++] = 5;
      heights[index++] = 5;
      heights[index++] = 0;
      heights[index++] = 10;
      heights[index++] = 7;
      heights[index] = 0;
      return heights;
   }

   /**
    * Re-adds the header labels created in jbInit after removeAll has cleared them; anchor 10
    * centers the quantity header.
    */
   private void addHeaderLabels() {
      GridBagConstraints constraints;
      (constraints = new GridBagConstraints()).gridx = 2;
      constraints.gridy = 0;
      constraints.fill = 2;
      constraints.anchor = 21;
      constraints.weightx = 1.0D;
      this.jBasePanel.add(this.descriptionLabel, constraints);
      (constraints = new GridBagConstraints()).gridx = 4;
      constraints.gridy = 0;
      constraints.anchor = 22;
      this.jBasePanel.add(this.unitPriceLabel, constraints);
      (constraints = new GridBagConstraints()).gridx = 6;
      constraints.gridy = 0;
      constraints.anchor = 10;
      this.jBasePanel.add(this.quantityLabel, constraints);
      (constraints = new GridBagConstraints()).gridx = 8;
      constraints.gridy = 0;
      constraints.anchor = 22;
      this.jBasePanel.add(this.amountLabel, constraints);
   }

   /**
    * Wraps a price text in a paragraph and widens the header of the given column if the text needs
    * more room. adjustColumnWidth only acts on columns 4 and 8.
    */
   private JPanel createCellPanel(int column, String text) {
      JPanel panel = new JPanel();
      JIxdariaTextParagraph paragraph = new JIxdariaTextParagraph();
      panel.setOpaque(false);
      panel.setLayout(new BorderLayout());
      panel.add(paragraph, "Center");
      paragraph.setTextWithAlignment(text, 2);
      this.adjustColumnWidth(column, paragraph.getPreferredSize().width);
      return panel;
   }

   private void addItemRow(OfferListItem module, int index) {
      // Item rows sit on every second row starting at 3 (index 0 → row 3, index 1 → row 5),
      // leaving the 8-pixel gap rows between them.
      int row = 3 + (index << 1);
      JIxdariaTextLabel indexLabel = new JIxdariaTextLabel();
      JPanel panel = new JPanel();
      JIxdariaTextParagraph descriptionParagraph = new JIxdariaTextParagraph();
      String description;
      // A null entry still produces a row, with a blank description, "0" prices and quantity 0.
      if (module == null) {
         description = "";
      } else {
         description = module.getName();
      }

      String unitPrice;
      if (module == null) {
         unitPrice = "0";
      } else {
         unitPrice = module.getUnitPrice2();
      }

      JIxdariaTextLabel quantityValueLabel = new JIxdariaTextLabel();
      int quantity = module == null ? 0 : module.getBuyQuantity2();
      String amount;
      if (module == null) {
         amount = "0";
      } else {
         amount = module.getTotalPrice2();
      }

      GridBagConstraints constraints;
      (constraints = new GridBagConstraints()).gridx = 0;
      constraints.gridy = row;
      constraints.anchor = 23;
      this.jBasePanel.add(indexLabel, constraints);
      panel.setOpaque(false);
      panel.setLayout(new BorderLayout());
      descriptionParagraph.setOpaque(false);
      panel.add(descriptionParagraph, "Center");
      (constraints = new GridBagConstraints()).gridx = 2;
      constraints.gridy = row;
      // fill BOTH with both weights at 1 lets the description grow in width and height, so a
      // wrapped long name sets the row height.
      constraints.fill = 1;
      constraints.anchor = 23;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      this.jBasePanel.add(panel, constraints);
      panel = this.createCellPanel(4, unitPrice);
      (constraints = new GridBagConstraints()).gridx = 4;
      constraints.gridy = row;
      constraints.fill = 2;
      constraints.anchor = 22;
      this.jBasePanel.add(panel, constraints);
      quantityValueLabel.setHorizontalAlignment(0);
      (constraints = new GridBagConstraints()).gridx = 6;
      constraints.gridy = row;
      constraints.fill = 2;
      constraints.anchor = 10;
      this.jBasePanel.add(quantityValueLabel, constraints);
      panel = this.createCellPanel(8, amount);
      (constraints = new GridBagConstraints()).gridx = 8;
      constraints.gridy = row;
      constraints.fill = 2;
      constraints.anchor = 22;
      this.jBasePanel.add(panel, constraints);
      // The index is shown 1-based, for example "1." for index 0.
      indexLabel.setText(new StringBuffer().append(index + 1).append(".").toString());
      descriptionParagraph.setTextWithAlignment(description, 0);
      quantityValueLabel.setText(new StringBuffer().append(quantity).toString());
   }

   /**
    * Adds a 2-pixel right inset to the two right-aligned header labels when padded is true, and
    * removes it otherwise.
    */
   public final void setHeaderPadding(boolean padded) {
      byte padding = 0;
      if (padded) {
         padding = 2;
      }

      this.unitPriceLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, padding));
      this.amountLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, padding));
   }

   /**
    * Only columns 4 and 8 have a header label to widen; other columns are ignored. The label grows
    * to width + 10 and never shrinks, and setting both the minimum and preferred size keeps
    * GridBagLayout from squeezing it. Example: a 55-wide header and a 60-wide price give 70.
    */
   private void adjustColumnWidth(int column, int width) {
      JIxdariaTextLabel label;
      if (column == 4) {
         label = this.unitPriceLabel;
      } else {
         if (column != 8) {
            return;
         }

         label = this.amountLabel;
      }

      width += 10;
      if (width > label.getPreferredSize().width) {
         int height = label.getPreferredSize().height;
         Dimension size;
         label.setMinimumSize(size = new Dimension(width, height));
         label.setPreferredSize(size);
      }

   }

   // Pairs of y position and height of the bordered blocks, taken from the current row layout.
   private ArrayList getBorderPositions() {
      // headerOffset ends as the y of the next block, itemsHeight is the running height of the
      // item block, and rowHeight is the tallest component seen since the last finished row.
      int headerOffset = 0;
      int itemsHeight = 0;
      int rowHeight = 0;
      ArrayList positions = new ArrayList();
      LayoutManager layout;
      if ((layout = this.jBasePanel.getLayout()) instanceof GridBagLayout) {
         Component[] components = this.jBasePanel.getComponents();
         int count = components.length;
         int i = 0;

         // Components are visited in the order they were added: the header, then each item row
         // ending with its amount cell, then the coupon row, then the total panel.
         while(i < count) {
            Component component = components[i];
            GridBagConstraints constraints = ((GridBagLayout)layout).getConstraints(component);
            if (component.getPreferredSize().height > rowHeight) {
               rowHeight = component.getPreferredSize().height;
            }

            // An amount cell (gridx 8) closes a row. The header row gives the first y (its height
            // + 4). The last item row (gridy 2n+1) adds 15 and records the block height. Every
            // other item row adds 8 for the gap that follows it.
            if (constraints.gridx == 8) {
               if (constraints.gridy == 0) {
                  headerOffset += rowHeight + 4;
                  positions.add(new Integer(headerOffset));
               } else if (constraints.gridy == 3 + ((this.items.size() << 1) - 1) - 1) {
                  itemsHeight += rowHeight + 15;
                  positions.add(new Integer(itemsHeight));
               } else {
                  itemsHeight += rowHeight + 8;
               }

               rowHeight = 0;
            } else if (constraints.gridx == 6 && constraints.gridy == 3 + ((this.items.size() << 1) - 1) + 3) {
               headerOffset += itemsHeight + 5;
               positions.add(new Integer(headerOffset));
               positions.add(new Integer(rowHeight + 15));
            }

            ++i;
         }
      }

      return positions;
   }

   private void drawListBorders(Graphics graphics, ArrayList positions) {
      // Only whole (y, height) pairs are drawn, so an odd count draws nothing.
      if (positions.size() % 2 == 0) {
         Color oldColor = graphics.getColor();
         graphics.setColor(this.listBorderColor);
         int width = this.jRecepitListPanel.getWidth();

         for(int i = 0; i < positions.size(); ++i) {
            if (i % 2 == 0) {
               // Each rectangle spans the full panel width; subtracting 1 keeps the right and
               // bottom edges inside the measured area.
               graphics.drawRect(0, (Integer)positions.get(i), width - 1, (Integer)positions.get(i + 1) - 1);
            }
         }

         // Restoring the color leaves the Graphics as it was for super.paint.
         graphics.setColor(oldColor);
      }

   }
}
