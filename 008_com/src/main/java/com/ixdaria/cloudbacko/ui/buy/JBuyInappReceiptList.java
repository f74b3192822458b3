/*
 * Builds and paints a table of purchased items inside a transparent Swing panel: a header row, one
 * numbered row per item with unit price, quantity and amount, an optional coupon line and a
 * right-aligned total. The constructor creates the header labels and the total panel once.
 * showReceipt or showInvoice then clears the grid, computes new row heights and re-adds the
 * header, the item rows and the footer. Price and amount texts widen the matching header labels,
 * so each value column is at least as wide as its widest text. On each paint, the wrapper panel
 * first draws light gray rectangles around the item block and the coupon line, using heights
 * summed from preferred sizes, and then paints the components over them.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseInvoice;
import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ModuleItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel listing the items of a receipt or an invoice.
 */

public class JBuyInappReceiptList extends JPanel implements RestorePanel {
    /**
     * Items currently shown. paint reads its size to find the last item row and the coupon row, so
     * each showReceipt or showInvoice call replaces it, possibly with null.
     */
    ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();

    /**
     * Light gray used only for the row rectangles drawn by drawRowBorders.
     */
    private Color         listBorderColor = new Color(230, 230, 230);

    private JIxdariaTextLabel   amountLabel;
    private JPanel            jBasePanel;
    private JIxdariaTextLabel   descriptionLabel;
    private JSubTitleLabel    totalAmountValue;
    private JIxdariaTextLabel   quantityLabel;
    private JPanel            jTotalAmountPanel;
    private JSubTitleLabel    totalLabel;
    private JPanel            jTotalPricePanel;
    private JIxdariaTextLabel   unitPriceLabel;
    /**
     * Wrapper around jBasePanel whose paint draws the row rectangles; layoutListPanel makes it
     * transparent so the rectangles stay visible behind the children.
     */
    private JPanel            jRecepitListPanel = new JPanel() {

        @Override
        public void paint(final Graphics g) {
            // The check keeps getSeparatorPositions, which calls items.size(), from running on a
            // null list, and skips the rectangles when nothing is listed.
            if (items != null && !items.isEmpty()) {
                // Drawing before super.paint lets the labels and paragraphs paint on top of the
                // rectangles.
                drawRowBorders(g, getSeparatorPositions());
            }

            super.paint(g);
        }
    };

    public JBuyInappReceiptList() {
        super();

        init();
    }

    /**
     * Order matters: initComponents creates every field and gives this panel the BorderLayout that
     * layoutListPanel's CENTER placement needs, and setLabelTexts needs the header labels to
     * exist. Any failure is printed and swallowed, which leaves a partly built panel.
     */
    private void init() {
        try {
            initComponents();

            layoutListPanel();

            setLabelTexts();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void layoutListPanel() {
        jRecepitListPanel.setOpaque(false);
        jRecepitListPanel.setLayout(new BorderLayout());
        jRecepitListPanel.add(jBasePanel, BorderLayout.CENTER);

        // This panel's BorderLayout is set at the end of initComponents, so this call must come
        // after it.
        this.add(jRecepitListPanel, BorderLayout.CENTER);
    }

    /**
     * Replaces the default English header texts with localized messages. It then sets each price
     * header to its own width plus 10, which is the floor that later price and amount texts can
     * only raise.
     */
    public void setLabelTexts() {
        descriptionLabel.setText(Messages.bundle.getMessage("DESCRIPTION"));
        quantityLabel.setText(Messages.bundle.getMessage("QUANTITY_SHORT_FORM"));
        unitPriceLabel.setText(Messages.bundle.getMessage("UNIT_PRICE"));
        amountLabel.setText(Messages.bundle.getMessage("AMOUNT"));
        totalLabel.setText(Messages.bundle.getMessage("TOTAL") + " :");

        updateMinWidth(4, unitPriceLabel.getPreferredSize().width);
        updateMinWidth(8, amountLabel.getPreferredSize().width);
    }

    /**
     * Rebuilds the grid for a receipt: it clears every component, keeps the list for painting and,
     * when the list is non-empty, adds the header, the item rows and the receipt footer. A null or
     * empty list leaves the grid empty, without even the header.
     */
    public void showReceipt(ArrayList<ModuleItem> items, ResponseReceipt responseReceipt) {
        // removeAll also drops the header labels and the total panel, which are re-added below.
        jBasePanel.removeAll();

        this.items = items;

        if (items != null && !items.isEmpty()) {
            GridBagLayout layout = new GridBagLayout();
            // Data columns 0, 2, 4, 6 and 8 (index, description, unit price, quantity, amount) are
            // separated by 10-pixel gap columns 1, 3, 5 and 7.
            layout.columnWidths = new int[] { 0, 10, 0, 10, 0, 10, 0, 10, 0 };
            layout.rowHeights = createRowHeights(items.size());
            jBasePanel.setLayout(layout);

            addHeaderRow();
            for (int i = 0; i < items.size(); i++) {
                addItemRow(items.get(i), i);
            }

            // row is the next item number and becomes the coupon line's index. The third argument
            // is the footer's first grid row, 2n + 5 for n items, e.g. 11 for three items.
            int row = items.size() + 1;
            addReceiptFooter(row, responseReceipt, 3 + (items.size() * 2 - 1) + 3);
        }
    }
    
    /**
     * Same steps as showReceipt, but the footer reads its total, coupon note and discount from an
     * invoice.
     */
    public void showInvoice(ArrayList<ModuleItem> items, ResponseInvoice responseInvoice) {
        jBasePanel.removeAll();

        this.items = items;

        if (items != null && !items.isEmpty()) {
            GridBagLayout layout = new GridBagLayout();
            layout.columnWidths = new int[] { 0, 10, 0, 10, 0, 10, 0, 10, 0 };
            layout.rowHeights = createRowHeights(items.size());
            jBasePanel.setLayout(layout);

            addHeaderRow();
            for (int i = 0; i < items.size(); i++) {
                addItemRow(items.get(i), i);
            }

            int row = items.size() + 1;
            addInvoiceFooter(row, responseInvoice, 3 + (items.size() * 2 - 1) + 3);
        }
    }

    /**
     * Builds minimum heights for 2n + 9 grid rows when there are n items, e.g. 15 rows for three
     * items. The header sits at row 0 and is followed by gaps of 4 and 5 pixels. Items use rows 3,
     * 5, 7 and so on, with 8-pixel gaps between them, and seven footer rows come last.
     */
    private int[] createRowHeights(int itemSize) {
        int[] heights = new int[3                // header space, header row and separation line
                + (itemSize * 2 - 1)     // item row and separation line
                + 7];                    // total space, total row and separation line

        heights[0] = 0;
        heights[1] = 4;
        heights[2] = 5;

        // Even offsets are item rows at their natural height and odd offsets are the 8-pixel gaps
        // between items; for three items, indices 3, 5 and 7 get 0 and indices 4 and 6 get 8.
        for (int i = 0; i < itemSize * 2 - 1; i++) {
            if (i % 2 == 0) {
                heights[i + 3] = 0;
            }
            else {
                heights[i + 3] = 8;
            }
        }

        // For three items, index 8 gets 10 and indices 9 and 10 get 5. Index 11 is the coupon row
        // (gridY), index 12 gets 10, index 13 holds the total (gridY + 2) with at least 7 pixels,
        // and index 14 gets 0.
        heights[3 + (itemSize * 2 - 1)] = 10;
        heights[3 + (itemSize * 2 - 1) + 1] = 5;
        heights[3 + (itemSize * 2 - 1) + 2] = 5;
        heights[3 + (itemSize * 2 - 1) + 3] = 0;
        heights[3 + (itemSize * 2 - 1) + 4] = 10;
        heights[3 + (itemSize * 2 - 1) + 5] = 7;
        heights[3 + (itemSize * 2 - 1) + 6] = 0;

        return heights;
    }

    /**
     * Re-adds the header label fields to row 0 after removeAll; the description column takes all
     * the extra width through weightx 1. The amount label must be the last header component added,
     * because getSeparatorPositions treats a column-8 component as the end of a row.
     */
    private void addHeaderRow() {

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.weightx = 1;
        jBasePanel.add(descriptionLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(unitPriceLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        jBasePanel.add(quantityLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 8;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(amountLabel, constraints);
    }
    
    /**
     * Wraps a left-aligned paragraph in a transparent panel and widens the header label of column
     * gridX to the paragraph's width plus 10; updateMinWidth ignores any column other than 4 or 8.
     */
    private JPanel createParagraphPanel(int gridX, String text) {
        JPanel paragraphPanel = new JPanel();
        JIxdariaTextParagraph paragraph = new JIxdariaTextParagraph();
        paragraphPanel.setOpaque(false);
        paragraphPanel.setLayout(new BorderLayout());
        paragraphPanel.add(paragraph, BorderLayout.CENTER);
        paragraph.setTextWithAlignment(text, SwingConstants.LEFT);
        updateMinWidth(gridX, paragraph.getPreferredSize().width);
        
        return paragraphPanel;
    }

    /**
     * Adds an item to grid row 3 + 2 × index, e.g. index 0 to row 3 and index 2 to row 7, between
     * the gap rows set by createRowHeights. A null item shows an empty description, prices of "0"
     * and quantity 0. Components are added left to right, so the amount panel in column 8 is the
     * last one in the row, which getSeparatorPositions relies on.
     */
    private void addItemRow(ModuleItem moduleItem, int itemIndex) {
        int row = 3 + (itemIndex * 2);

        JIxdariaTextLabel indexLabel = new JIxdariaTextLabel();
        JPanel descriptionPanel = new JPanel();
        JIxdariaTextParagraph descriptionParagraph = new JIxdariaTextParagraph();
        // Local label that shadows the header field of the same name.
        JIxdariaTextLabel quantityLabel = new JIxdariaTextLabel();

        String desc = moduleItem == null ? "" : (moduleItem.getDescription());
        String price = moduleItem == null ? "0" : moduleItem.getUnitPrice();
        int quantity = moduleItem == null ? 0 : moduleItem.getQuantity();
        String amount = moduleItem == null ? "0" : moduleItem.getAmount();

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jBasePanel.add(indexLabel, constraints);

        descriptionPanel.setOpaque(false);
        descriptionPanel.setLayout(new BorderLayout());
        descriptionParagraph.setOpaque(false);
        descriptionPanel.add(descriptionParagraph, BorderLayout.CENTER);

        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = row;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.weightx = 1;
        constraints.weighty = 1;
        jBasePanel.add(descriptionPanel, constraints);
        
        // Creating this panel widens the unit price header when the price text is wider than it.
        JPanel paragraphPricePanel = createParagraphPanel(4, price);
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = row;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        jBasePanel.add(paragraphPricePanel, constraints);
        
        quantityLabel.setHorizontalAlignment(SwingConstants.CENTER);
        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = row;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.PAGE_START;
        jBasePanel.add(quantityLabel, constraints);
        
        JPanel paragraphAmountPanel = createParagraphPanel(8, amount);
        constraints = new GridBagConstraints();
        constraints.gridx = 8;
        constraints.gridy = row;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        jBasePanel.add(paragraphAmountPanel, constraints);

        // Displayed numbering starts at 1.
        indexLabel.setText((itemIndex + 1) + ".");
        descriptionParagraph.setTextWithAlignment(desc, SwingConstants.CENTER);
        quantityLabel.setText(quantity + "");
    }

    /**
     * Adds the optional coupon line at gridY and the total at gridY + 2. The coupon line appears
     * only when the coupon note is non-empty. It is numbered after the last item (4. for three
     * items), puts the note in the description column and spans the discount over columns 6 to 8.
     * A null receipt gives an empty total and no coupon line.
     */
    private void addReceiptFooter(int row, ResponseReceipt responseReceipt, int gridY) {
        String amount = responseReceipt != null ? responseReceipt.getTotalAmount() : "";
        String couponCode = responseReceipt != null ? responseReceipt.getCouponNote() : "";

        //coupon code
        if (couponCode != null && !"".equals(couponCode)) {
            String totalCouponDiscount = responseReceipt != null ? responseReceipt.getTotalDiscount() : "";

            JIxdariaTextLabel couponIndexLabel = new JIxdariaTextLabel();
            couponIndexLabel.setText(Integer.toString(row) + ".");

            GridBagConstraints constraints2 = new GridBagConstraints();
            constraints2.gridx = 0;
            constraints2.gridy = gridY;
            constraints2.anchor = GridBagConstraints.FIRST_LINE_START;
            jBasePanel.add(couponIndexLabel, constraints2);

            JPanel descriptionPanel2 = new JPanel();
            JIxdariaTextParagraph descriptionParagraph2 = new JIxdariaTextParagraph();
            descriptionPanel2.setOpaque(false);
            descriptionPanel2.setLayout(new BorderLayout());
            descriptionPanel2.add(descriptionParagraph2, BorderLayout.CENTER);

            descriptionParagraph2.setTextWithAlignment(couponCode, SwingConstants.CENTER);

            constraints2 = new GridBagConstraints();
            constraints2.gridx = 2;
            constraints2.gridy = gridY;
            constraints2.fill = GridBagConstraints.BOTH;
            constraints2.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints2.weightx = 1;
            constraints2.weighty = 1;
            jBasePanel.add(descriptionParagraph2, constraints2);
            
            // Column 8 is passed so that the amount header widens to fit the discount. The panel
            // itself starts at column 6, which is where getSeparatorPositions looks for the coupon
            // row.
            JPanel paragraphSubtotalPricePanel = createParagraphPanel(8, totalCouponDiscount);
            constraints2 = new GridBagConstraints();
            constraints2.gridx = 6;
            constraints2.gridwidth = 3;
            constraints2.gridy = gridY;
            constraints2.fill = GridBagConstraints.HORIZONTAL;
            constraints2.anchor = GridBagConstraints.LINE_END;
            jBasePanel.add(paragraphSubtotalPricePanel, constraints2);
        }

        // The total panel spans columns 1 to 8; because jTotalPricePanel sits at its EAST edge,
        // the total label and value end flush with the amount column.
        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.gridx = 1;
        constraints2.gridy = gridY + 2;
        constraints2.weightx = 1;
        constraints2.gridwidth = 8;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(jTotalAmountPanel, constraints2);

        totalAmountValue.setText(amount);
    }
    
    /**
     * Same footer as addReceiptFooter with values from an invoice; here the coupon note's wrapper
     * panel, not the bare paragraph, is added to the grid.
     */
    private void addInvoiceFooter(int row, ResponseInvoice responseInvoice, int gridY) {
        String amount = responseInvoice != null ? responseInvoice.getTotalAmount() : ""; 
        String couponCode = responseInvoice != null ? responseInvoice.getCouponNote() : "";

        //coupon code
        if (couponCode != null && !"".equals(couponCode)) {
            String totalCouponDiscount = responseInvoice != null ? responseInvoice.getTotalDiscount() : "";

            JIxdariaTextLabel couponIndexLabel = new JIxdariaTextLabel();
            couponIndexLabel.setText(Integer.toString(row) + ".");

            GridBagConstraints constraints2 = new GridBagConstraints();
            constraints2.gridx = 0;
            constraints2.gridy = gridY;
            constraints2.anchor = GridBagConstraints.FIRST_LINE_START;
            jBasePanel.add(couponIndexLabel, constraints2);

            JPanel descriptionPanel2 = new JPanel();
            JIxdariaTextParagraph descriptionParagraph2 = new JIxdariaTextParagraph();
            descriptionPanel2.setOpaque(false);
            descriptionPanel2.setLayout(new BorderLayout());
            descriptionPanel2.add(descriptionParagraph2, BorderLayout.CENTER);

            descriptionParagraph2.setTextWithAlignment(couponCode, SwingConstants.CENTER);

            constraints2 = new GridBagConstraints();
            constraints2.gridx = 2;
            constraints2.gridy = gridY;
            constraints2.fill = GridBagConstraints.BOTH;
            constraints2.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints2.weightx = 1;
            constraints2.weighty = 1;
            jBasePanel.add(descriptionPanel2, constraints2);
            
            JPanel paragraphSubtotalPricePanel = createParagraphPanel(8, totalCouponDiscount);
            constraints2 = new GridBagConstraints();
            constraints2.gridx = 6;
            constraints2.gridwidth = 3;
            constraints2.gridy = gridY;
            constraints2.fill = GridBagConstraints.HORIZONTAL;
            constraints2.anchor = GridBagConstraints.LINE_END;
            jBasePanel.add(paragraphSubtotalPricePanel, constraints2);
        }
        
        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.gridx = 1;
        constraints2.gridy = gridY + 2;
        constraints2.weightx = 1;
        constraints2.gridwidth = 8;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(jTotalAmountPanel, constraints2);

        totalAmountValue.setText(amount);
    }

    /**
     * Replaces any border on the unit price and amount header labels with a right-side padding;
     * the item values below them get no padding.
     */
    public void setPriceBorder(boolean isHasScrollBar) {
        //if has scroll bar, then set price x with a space for border, else set price x without space for border
        int gap = isHasScrollBar ? 2 : 0;
        unitPriceLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, gap));
        amountLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, gap));
    }

    /**
     * Grows the header label in column gridx (4 is unit price, 8 is amount, other columns are
     * ignored) so that its minimum and preferred width is at least width plus 10, keeping its
     * height. Widths only grow: with a header 60 wide, a 70-pixel price makes it 80, and a later
     * 50-pixel price (60 with the padding) leaves it at 80. Because the header label shares the
     * column with the values, the whole column takes that width.
     */
    private void updateMinWidth(int gridx, int width) {
        JIxdariaTextLabel label;
        switch (gridx) {
            case 4:
                label = unitPriceLabel;
                break;

            case 8:
                label = amountLabel;
                break;

            default:
                return;
        }

        width += 10; // add space between word
        if (width > label.getPreferredSize().width) {
            int height = label.getPreferredSize().height;
            Dimension dimension = new Dimension(width, height);
            label.setMinimumSize(dimension);
            label.setPreferredSize(dimension);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Creates the header labels with default English texts that setLabelTexts replaces, and
        // the total panel that every footer reuses; the first showReceipt or showInvoice replaces
        // the one-row layout set here.
        jBasePanel = new javax.swing.JPanel();
        descriptionLabel = new JIxdariaTextLabel();
        unitPriceLabel = new JIxdariaTextLabel();
        quantityLabel = new JIxdariaTextLabel();
        amountLabel = new JIxdariaTextLabel();
        jTotalAmountPanel = new JPanel();
        jTotalPricePanel = new JPanel();
        totalLabel = new JSubTitleLabel();
        totalAmountValue = new JSubTitleLabel();

        // The top padding is 0, so the first row starts at y 0, where getSeparatorPositions starts
        // counting.
        jBasePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 10, 0, 10));
        jBasePanel.setOpaque(false);

        java.awt.GridBagLayout jBasePanelLayout = new java.awt.GridBagLayout();
        jBasePanelLayout.columnWidths = new int[] { 0, 10, 0, 10, 0, 10, 0, 10, 0 };
        jBasePanelLayout.rowHeights = new int[] { 0 };
        jBasePanel.setLayout(jBasePanelLayout);

        descriptionLabel.setText("Description");
        descriptionLabel.setFont(bSetListItemFont);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jBasePanel.add(descriptionLabel, gridBagConstraints);

        unitPriceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        unitPriceLabel.setText("Unit Price");
        unitPriceLabel.setFont(bSetListItemFont);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jBasePanel.add(unitPriceLabel, gridBagConstraints);

        quantityLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        quantityLabel.setText("Qty.");
        quantityLabel.setFont(bSetListItemFont);
        // The fixed 100 × 21 size makes the quantity column at least 100 pixels wide.
        quantityLabel.setMinimumSize(new java.awt.Dimension(100, 21));
        quantityLabel.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        jBasePanel.add(quantityLabel, gridBagConstraints);

        amountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        amountLabel.setText("Amount");
        amountLabel.setFont(bSetListItemFont);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jBasePanel.add(amountLabel, gridBagConstraints);

        jTotalAmountPanel.setOpaque(false);
        jTotalAmountPanel.setLayout(new java.awt.BorderLayout());

        jTotalPricePanel.setOpaque(false);

        // The total label goes in column 0, where it takes the spare width, and the value goes in
        // column 2, 10 pixels to its right.
        java.awt.GridBagLayout jTotalPricePanelLayout = new java.awt.GridBagLayout();
        jTotalPricePanelLayout.columnWidths = new int[] { 0, 10, 0 };
        jTotalPricePanelLayout.rowHeights = new int[] { 0, 2, 0 };
        jTotalPricePanel.setLayout(jTotalPricePanelLayout);

        totalLabel.setText("Total :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1;
        jTotalPricePanel.add(totalLabel, gridBagConstraints);

        // Placeholder that each footer overwrites with the total amount.
        totalAmountValue.setText("HK$0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jTotalPricePanel.add(totalAmountValue, gridBagConstraints);

        // EAST keeps the total's label and value at the right edge of the full-width footer panel.
        jTotalAmountPanel.add(jTotalPricePanel, java.awt.BorderLayout.EAST);

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());
    }
    
    /**
     * Returns (top, height) pairs for drawRowBorders. It walks the grid's components in the order
     * they were added: numberOfSeparator holds the tallest preferred height since the last reset,
     * and a column-8 component closes a row. E.g. a 21-high header gives y = 25. Two 21-high items
     * make widerY 29 and then 65, so the list is [25, 65]. A 21-high coupon row then adds 65 + 5 +
     * 25 = 95 and 36.
     */
    final ArrayList<Integer> getSeparatorPositions() {
        // This function gets the coordinates of each rows. 
        // Coordinates is used to determine where to draw "separation line".
        // A separation line must be drawn under the highest component of a row.
        int y = 0;
        int widerY = 0;
        int numberOfSeparator = 0;
        ArrayList<Integer> xy = new ArrayList<Integer>();
        java.awt.LayoutManager layout = jBasePanel.getLayout();
        if (layout instanceof java.awt.GridBagLayout) {
            for (java.awt.Component component : jBasePanel.getComponents()) {
                java.awt.GridBagConstraints constraints = ((java.awt.GridBagLayout) layout).getConstraints(component);
                
                if (component.getPreferredSize().height > numberOfSeparator) {
                    numberOfSeparator = component.getPreferredSize().height;
                }
                
                if (constraints.gridx == 8) {
                    int widestComponentHeight = numberOfSeparator;
                    if (constraints.gridy == 0) {
                        // this is the first header row
                        y += widestComponentHeight + 4;
                        xy.add(y);
                    }
                    else if (constraints.gridy == (3 + (items.size() * 2 - 1) - 1)) {
                        // this is the last item row 
                        widerY += widestComponentHeight + 15;
                        xy.add(widerY);
                    }
                    else {
                        // these are the item rows
                        widerY += widestComponentHeight + 8;
                    }

                    numberOfSeparator = 0;  // reset max height of the previous row to find the max height of the current row
                }
                else if (constraints.gridx == 6 && constraints.gridy == 3 + (items.size() * 2 - 1) + 3) {
                    // this is the coupon row
                    y = widerY + 5 + y;
                    xy.add(y);
                    xy.add(numberOfSeparator + 15);
                }
            }
        }

        return xy;
    }

    /**
     * To draw borders for each row.
     */
    private void drawRowBorders(Graphics g, ArrayList<Integer> xy) {
        // Only an even count is drawn. Each pair is a full-width rectangle from its top y with the
        // given height, e.g. (25, 65) outlines y 25 to 89.
        if (xy.size() % 2 == 0) {
            Color oldColor = g.getColor();
            g.setColor(listBorderColor);
    
            int width = jRecepitListPanel.getWidth();
            for (int i = 0; i < xy.size(); i++) {
                if (i % 2 == 0) {
                    g.drawRect(0, xy.get(i).intValue(), width - 1, xy.get(i + 1) - 1);
                }
            }
    
            // Restoring the color keeps the gray from spreading to the children that super.paint
            // draws next.
            g.setColor(oldColor);
        }
    }
}
