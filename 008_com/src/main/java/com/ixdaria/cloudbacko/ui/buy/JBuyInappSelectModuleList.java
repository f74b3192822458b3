/*
 * Builds a Swing table of purchase lines on a GridBagLayout: a header row, one row per module item
 * with a name, two price cells and a quantity cell, and an optional footer row for a discount with
 * a remove button and a "less" amount. setModules rebuilds the grid from a module list and a
 * DiscountInfo. updatePrices, updateDiscount and the quantity editor later find cells by their
 * grid constraints and change them in place, so they rely on the numbering setModules uses:
 * content columns 2, 4, 6 and 8, module i on row 3 + 2i, and the footer on getFooterRow. Quantity
 * edits are parsed into the ModuleItem and announced to registered ModuleListListeners.
 * getItemHeights measures each row so that paintItemBackgrounds can fill grey bands behind item
 * rows and a green band behind the discount row. The static checkDependencies throws when a module
 * needs more of the module it depends on than the list holds.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BuyException;
import com.ixdaria.cloudbacko.ModuleItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;

public class JBuyInappSelectModuleList extends JPanel implements ColumnRefreshable
{
    /**
     * Set only by the second constructor; it stays null with the no-argument one.
     */
    protected MessageDisplay uiParent = null;
    /**
     * Mirrors the last value passed to setEnabled; starts true.
     */
    protected boolean enabled = true;
    
    /**
     * Rows of the grid in order: module i sits on grid row 3 + 2i, and indexOfOffer and
     * findOfferAtRow rely on that order. setModules stores the caller's list itself, so quantity
     * edits write into the caller's ModuleItem objects.
     */
    private ArrayList<ModuleItem> moduleItems = new ArrayList<ModuleItem>();
    /**
     * When non-null, paintItemBackgrounds paints the last measured row in the footer color.
     */
    private DiscountInfo discount;
    
    /**
     * Band color behind the header-less item rows.
     */
    private Color listItemBgColor = new Color(230, 230, 230); 
    /**
     * Band color behind the discount footer row.
     */
    private Color listItemFooterColor = new Color(0, 196, 98);
    
    private ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Read only while rows are built, so it must be set before setModules for quantity fields to
     * be editable; the default false shows plain labels.
     */
    private boolean editable;
    /**
     * When true, the footer gets no remove button and every quantity is shown as a label.
     */
    private boolean noRemove;
    
    /**
     * Footer cells from the latest addDiscountRow: slot 0 the description, 1 the remove button
     * (left as it was when noRemove), 2 the less amount.
     */
    private JPanel[] rowPanels = new JPanel[3];
    
    /**
     * Reassigned by each createDiscountPanel call, so it refers to the newest footer's
     * description.
     */
    JIxdariaTextParagraph descriptionParagraph;
    private JIxdariaTextParagraph lessParagraph;
    /**
     * Receives removeDiscount when the footer's remove button is clicked, so it must be set with
     * setModulePanel before that.
     */
    JBuyInappSelectModulePanel modulePanel;
    
    private JIxdariaTextLabel amountLabel;
    private JPanel jBasePanel;
    private JIxdariaTextLabel descriptionLabel;
    private JIxdariaTextLabel quantityLabel;
    private JIxdariaTextLabel unitPriceLabel;
    /**
     * Holds jBasePanel in its center and is itself placed in this panel's center; its width is the
     * band width used by paintItemBackgrounds.
     */
    private JPanel jModuleListPanel = new JBuyInappSelectModuleListClosure6(this);
    
    public JBuyInappSelectModuleList()
    {
        initialize();
    }
    
    public JBuyInappSelectModuleList(MessageDisplay uiParent)
    {
        this.uiParent = uiParent;
        
        initialize();
    }

    /**
     * Order matters: createComponents builds jBasePanel and the header labels that
     * layoutModuleList and updateHeaders use. Any failure is only printed, so construction still
     * returns, possibly with a partly built panel.
     */
    private void initialize()
    {
        try
        {
            createComponents();
            
            layoutModuleList();
            
            updateHeaders();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    private void layoutModuleList()
    {
        jModuleListPanel.setOpaque(false);
        jModuleListPanel.setLayout(new BorderLayout());
        jModuleListPanel.add(jBasePanel, BorderLayout.CENTER);
        
        add(jModuleListPanel, BorderLayout.CENTER);
    }
    
    /**
     * Reloads the four header captions from the message bundle, then widens the two price headers
     * to their own preferred width plus 10 pixels so longer localized text is not clipped.
     */
    public void updateHeaders()
    {
        descriptionLabel.setText(Messages.bundle.getMessage("DESCRIPTION"));
        quantityLabel.setText(Messages.bundle.getMessage("QUANTITY_SHORT_FORM"));
        unitPriceLabel.setText(Messages.bundle.getMessage("UNIT_PRICE"));
        amountLabel.setText(Messages.bundle.getMessage("AMOUNT"));
        
        updateLabelMinWidth(4, unitPriceLabel.getPreferredSize().width);
        updateLabelMinWidth(8, amountLabel.getPreferredSize().width);
    }
    
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setModulePanel(JBuyInappSelectModulePanel modulePanel)
    {
        this.modulePanel = modulePanel;
    }

    /**
     * Rebuilds the whole grid: jBasePanel is taken out of the wrapper, emptied, refilled and put
     * back. With a null or empty list nothing is re-added, not even the header, and the previous
     * layout stays. The discount counts as one extra row for createRowHeights: two modules plus a
     * discount give size 3.
     */
    public void setModules(ArrayList<ModuleItem> items, DiscountInfo discount, boolean noRemove)
    {
        jModuleListPanel.remove(jBasePanel);
        jBasePanel.removeAll();
        
        moduleItems = items;
        this.discount = discount;
        this.noRemove = noRemove;
        
        if(items != null && !items.isEmpty())
        {
            GridBagLayout layout = new GridBagLayout();
            // Eleven columns: content goes in 2, 4, 6 and 8, the odd columns are 10-pixel gaps,
            // and the zero entries are only minimums sized by content.
            layout.columnWidths = new int[] {0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
            
            int size = items.size();
            if(discount != null)
            {
                size += 1;
            }
            layout.rowHeights = createRowHeights(size);
            
            jBasePanel.setLayout(layout);
            
            // removeAll above also removed the header labels, so they are added again first.
            addHeaderRow();

            for(int i = 0; i < items.size(); i++)
            {
                addModuleRow(i);
            }
            
            if(discount != null)
            {
                addDiscountRow(discount);
            }
        }
        
        jModuleListPanel.add(jBasePanel, BorderLayout.CENTER);
    }
    
    /**
     * Places the four header labels on row 0 in columns 2 to 8; getItemHeights takes the header
     * height from the column-8 label alone.
     */
    private void addHeaderRow()
    {
        GridBagConstraints gbc;
        
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        jBasePanel.add(descriptionLabel, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(unitPriceLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        jBasePanel.add(quantityLabel, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(amountLabel, gbc);
    }
    
    /**
     * Fills the footer row given by getFooterRow: the description in column 2, which takes spare
     * width, an empty spacer in column 4, an optional remove button in column 6 and the less
     * amount in column 8. Column 8 is added last, which getItemHeights needs to close the row.
     */
    private void addDiscountRow(DiscountInfo discountInfo)
    {
        int rowIndex = getFooterRow();
        
        GridBagConstraints gbc;
        
        JPanel panel = createDiscountPanel(discountInfo.getDescription());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        
        jBasePanel.add(panel, gbc);
        rowPanels[0] = panel;
        
        panel = new JPanel();
        panel.setOpaque(false);
        // Zero width but 42 pixels high, which keeps the footer at least that tall even when its
        // text is short.
        panel.setMinimumSize(new Dimension(0, 42));
        panel.setPreferredSize(new Dimension(0, 42));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = rowIndex;
        gbc.anchor = GridBagConstraints.CENTER;
        
        jBasePanel.add(panel, gbc);
        
        if(!noRemove)
        {
            panel = createRemoveButtonPanel();
            gbc = new GridBagConstraints();
            gbc.gridx = 6;
            gbc.gridy = rowIndex;
            gbc.anchor = GridBagConstraints.CENTER;
            
            jBasePanel.add(panel, gbc);
            rowPanels[1] = panel;
        }
        
        panel = createLessPanel(discountInfo.getAmount());
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(panel, gbc);
        rowPanels[2] = panel;
    }
    
    /**
     * Wraps a bold white description paragraph that hides itself when its cell becomes too narrow.
     */
    private JPanel createDiscountPanel(String text)
    {
        final JPanel panel = new JPanel();

        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());

        descriptionParagraph = createParagraph();
        descriptionParagraph.setForeground(Color.WHITE);
        descriptionParagraph.setFont(boldTextFont);
        descriptionParagraph.setTextWithAlignment(text, 0);
        
        panel.add(descriptionParagraph, BorderLayout.CENTER);
        // Hides the description when the cell is squeezed below 20 pixels and shows it again only
        // at 40 or more. Between 20 and 39 the last state is kept, so the text does not flicker on
        // and off around a single width.
        panel.addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                int width = panel.getWidth();
                if(width < 20)
                {
                    descriptionParagraph.setVisible(false);
                }
                else if(width >= 40)
                {
                    descriptionParagraph.setVisible(true);
                }
                
                // Runs after every resize of the cell, whether or not the visibility changed.
                updateUI();
            }
        });

        return panel;
    }
    
    /**
     * The click is passed to modulePanel; the list does not remove the discount row itself.
     */
    private JPanel createRemoveButtonPanel()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        panel.setLayout(new BorderLayout());
        
        JIxdariaButton removeButton = new JIxdariaButton()
        {
            @Override
            protected void onClicked(MouseEvent e)
            {
                modulePanel.removeDiscount();
            }
        };
        removeButton.setButtonText(Messages.bundle.getMessage("REMOVE"));
        panel.add(removeButton, BorderLayout.CENTER);
        return panel;
    }
    
    /**
     * Stores the paragraph in lessParagraph and sets its text through setLessText, which also
     * widens the Amount header to fit.
     */
    private JPanel createLessPanel(String text)
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());

        lessParagraph = createParagraph();
        lessParagraph.setForeground(Color.WHITE);
        lessParagraph.setFont(boldTextFont);
        panel.add(lessParagraph, BorderLayout.CENTER);
        setLessText(lessParagraph, text);

        return panel;
    }
    
    /**
     * text must be non-null. An empty amount gives an empty string rather than a bare LESS prefix;
     * otherwise the text is the bundle's LESS word, a space and the amount, e.g. "5.00" gives LESS
     * + " 5.00". The Amount header then grows to this paragraph's width plus 10 if that is wider.
     */
    private void setLessText(JIxdariaTextParagraph lessParagraph, String text)
    {
        String lessText = "";
        if(text.length() > 0)
        {
            lessText = Messages.bundle.getMessage("LESS") + " " + text;
        }

        lessParagraph.setTextWithAlignment(lessText, 2);

        updateLabelMinWidth(8, lessParagraph.getPreferredSize().width);
    }
    
    /**
     * Module i goes on grid row 3 + 2i, so item 0 is on row 3 and item 1 on row 5, with the even
     * rows between them as gaps. Cells are added in column order 2, 4, 6, 8, and getItemHeights
     * ends a row when it reaches column 8, so that order must stay.
     */
    private void addModuleRow(int i)
    {
        GridBagConstraints gbc;
        
        int rowIndex = 3 + 2 * i;
        
        JPanel panel = createModuleNamePanel(moduleItems.get(i));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        jBasePanel.add(panel, gbc);
        
        panel = createTotalPricePanel(moduleItems.get(i));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(panel, gbc);
        
        panel = createQuantityPanel(moduleItems.get(i));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        jBasePanel.add(panel, gbc);
        
        panel = createUnitPricePanel(moduleItems.get(i));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = rowIndex;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(panel, gbc);
    }
    
    /**
     * Builds minimum row heights of length 2 * size + 9: rows 0 to 2 get 0, 4 and 5, then 2 * size
     * - 1 entries follow, and the rest stay 0. For size 3 the length is 15, indexes 3 to 7 are 0,
     * 5, 0, 5, 0 and indexes 8 to 14 are 0; a 0 lets the row take its content's height.
     */
    private int[] createRowHeights(int size)
    {
        int heights[] = new int[3 + (2 * size - 1) + 7];
        heights[0] = 0;
        heights[1] = 4;
        heights[2] = 5;
        // item rows alternate with 5 pixel gaps
        for(int j = 0; j < size * 2 - 1; j++)
        {
            if(j % 2 == 0)
            {
                heights[j + 3] = 0;
            }
            else
            {
                heights[j + 3] = 5;
            }
        }
        
        return heights;
    }
    
    /**
     * Puts the item's icon, if any, to the west with a 5-pixel spacing border and the bold name
     * paragraph in the center. A null item gives an empty name and no icon.
     */
    private JPanel createModuleNamePanel(ModuleItem item)
    {
        JIxdariaTextLabel moduleIcon = new JIxdariaTextLabel();
        JIxdariaTextParagraph moduleName = createParagraph();
        JPanel namePanel = new JPanel();
        JPanel panel = new JPanel();
        
        // Keeps the icon at the top of its cell when the row is taller than the icon.
        moduleIcon.setVerticalAlignment(SwingConstants.TOP);

        namePanel.setOpaque(false);
        namePanel.setLayout(new GridBagLayout());
        
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        
        String name = item == null ? "" : item.getName();
        
        Icon image = item == null ? null : item.getIcon();
        
        if(image != null)
        {
            moduleIcon.setIcon(image);
            moduleIcon.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
        }
        
        moduleName.setFont(boldTextFont);
        moduleName.setTextWithAlignment(name, 0);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        namePanel.add(moduleName, gbc);

        namePanel.addComponentListener(new JBuyInappSelectModuleListClosure3(this, namePanel, moduleName));

        panel.add(moduleIcon, BorderLayout.WEST);
        panel.add(namePanel, BorderLayout.CENTER);
        
        return panel;
    }
    
    /**
     * The text field's name carries the offer ID, which is captured in offerId for its change
     * listener. The field is always built but is added only when the list is editable, removal is
     * allowed and the offer is not read-only; otherwise the quantity shows as a plain label.
     */
    private JPanel createQuantityPanel(ModuleItem item)
    {
        JPanel panel = new JPanel();
        JIxdariaTextLabel quantityLabel = new JIxdariaTextLabel();
        JIxdariaTextField quantityTextField = new JBuyInappSelectModuleListClosure4(this);
        
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        panel.setLayout(new GridBagLayout());
        
        quantityTextField.setName(item.getOffer().getOfferId());
        quantityTextField.setAlignment(0);
        quantityTextField.setColumnCount(3);
        quantityTextField.setPreferredWidth(50);
        final String offerId = quantityTextField.getName();
        
        quantityTextField.addTextChangeListener(new JBuyInappSelectModuleListClosure5(this, offerId));
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;

        // The quantity is shown as its decimal string, e.g. 3 becomes "3".
        String quantity = item == null ? "0" : item.getQuantity() + "";
        if(!editable || noRemove || item.getOffer().isReadOnly())
        {
            panel.add(quantityLabel, gbc);
            quantityLabel.setText(quantity);
        }
        else
        {
            panel.add(quantityTextField, gbc);
            quantityTextField.setText3(quantity);
        }
        
        return panel;
    }
    
    /**
     * Paragraphs here only display text. Setting the caret to NEVER_UPDATE stops text changes from
     * moving the caret, which would otherwise scroll an enclosing viewport to it.
     */
    private JIxdariaTextParagraph createParagraph()
    {
        JIxdariaTextParagraph paragraph = new JIxdariaTextParagraph();

        Caret caret = paragraph.getCaret();
        if(caret instanceof DefaultCaret)
        {
            ((DefaultCaret) caret).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        }
        
        return paragraph;
    }
    
    /**
     * Checks every module that names another offer in dependOn and throws a BuyException with the
     * message for the largest shortfall found. It returns silently for a null or empty list, or
     * when no module is short. It declares no checked exceptions but can still throw them through
     * sneakyThrow.
     */
    protected static void checkDependencies(ArrayList<ModuleItem> moduleItems)
    {
        try
        {
            if(moduleItems == null || moduleItems.isEmpty())
            {
                return;
            }
            
            // find the largest shortfall among all modules
            ComboItem max = null;
            for(ModuleItem moduleItem : moduleItems)
            {
                ResponseOffer offer = moduleItem.getOffer();
                String dependOn = offer.getDependOn();
                if(dependOn == null || "".equals(dependOn))
                {
                    // has no dependent module
                    continue;
                }
                
                // Any failure for one module, including the missing-dependency RuntimeException
                // below, becomes a localized checked Exception carrying only the original message,
                // and that ends the scan.
                try
                {
                    ModuleItem dependentModuleItem = findModuleByOfferId(moduleItems, dependOn);
                    if(dependentModuleItem == null)
                    {
                        throw new RuntimeException("The dependent module of " + moduleItem.getName() + " cannot be found, offer ID: " + dependOn);
                    }
                    
                    // q and dq are the required counts of this module and of its dependency; maxq
                    // is the dependency's allowed count.
                    int q = moduleItem.getRequiredCount();
                    int dq = dependentModuleItem.getRequiredCount();
                    int maxq = dependentModuleItem.getAllowedCount();
                    // A shortfall exists only when this module needs more than its dependency, and
                    // either the offer is one per computer or the dependency is not needed at all.
                    if(q > dq && (offer.isOnePerComputer() || dq == 0))
                    {
                        // Per-computer offers are short by q - maxq; otherwise one unit of the
                        // dependency is missing. Example: q = 5 and maxq = 3 on a one-per-computer
                        // offer give 2; q = 2 and dq = 0 on another offer give 1.
                        int dq2 = offer.isOnePerComputer() ? q - maxq : 1;
                        // Only a strictly larger shortfall replaces max, so among equal ones the
                        // first message found is kept.
                        if(max != null && dq2 <= max.getValue())
                        {
                            // no need to update
                            continue;
                        }
                        
                        String message = Messages.bundle.getMessage(
                                "YOU_CANNOT_BUY_NOT_ENOUGH_BASIC_MODULE_MSG",
                                dq2,
                                dependentModuleItem.getName(),
                                maxq,
                                moduleItem.getAllowedCount(),
                                moduleItem.getName(),
                                moduleItem.getQuantity()
                                );
                        // The shortfall is stored as the value that later shortfalls are compared
                        // against, and the message as the label that is thrown.
                        max = new ComboItem(dq2, message);
                    }
                }
                catch(Throwable t)
                {
                    throw new Exception(Messages.bundle.getMessage("FAIL_TO_CHECK_THE_DEPENDENCY_OF_THE_MODULES_MSG", t.getMessage()));
                }
            }
            
            if(max != null)
            {
                // Thrown inside the outer try, so it passes through the outer catch and is
                // rethrown unchanged.
                throw new BuyException(max.getLabel());
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Returns the first item whose offer ID equals offerId, or null for a null or empty list or
     * when nothing matches.
     */
    protected static ModuleItem findModuleByOfferId(ArrayList<ModuleItem> moduleItems, String offerId)
    {
        if(moduleItems == null || moduleItems.isEmpty())
        {
            return null;
        }
        
        for(ModuleItem item : moduleItems)
        {
            if(item.getOffer().getOfferId().equals(offerId))
            {
                return item;
            }
        }
        
        return null;
    }
    
    /**
     * A right-aligned label showing item.getAmount(); a null item gives empty text.
     */
    private JPanel createUnitPricePanel(ModuleItem item)
    {
        JPanel panel = new JPanel();
        JIxdariaTextLabel unitLabel = new JIxdariaTextLabel();

        unitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        panel.add(unitLabel, BorderLayout.CENTER);

        String unitPrice = item == null ? "" : item.getAmount();
        unitLabel.setText(unitPrice);

        return panel;
    }
    
    /**
     * Shows item.getPrice(), or empty text for a null item. updatePrices later finds this label as
     * the first JIxdariaTextLabel child of the panel.
     */
    private JPanel createTotalPricePanel(ModuleItem item)
    {
        JPanel panel = new JPanel();
        JIxdariaTextLabel totalPriceLabel = new JIxdariaTextLabel();

        totalPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        panel.add(totalPriceLabel, BorderLayout.CENTER);

        String totalPrice = item == null ? "" : item.getPrice();
        totalPriceLabel.setText(totalPrice);

        return panel;
    }
    
    /**
     * Used by updateDiscount to refresh the footer description in place.
     */
    private void setDiscountText(JIxdariaTextParagraph discountLabel, String text)
    {
        discountLabel.setTextWithAlignment(text, 0);
    }
    
    /**
     * Maps a module row index to the element of offers with the same offer ID. An index past the
     * end of moduleItems gives null, and every element of offers is cast to ResponseOffer.
     */
    private ResponseOffer findOfferAtRow(Collection offers, int rowIndex)
    {
        if(rowIndex >= moduleItems.size())
        {
            return null;
        }
        
        String moduleOfferId = moduleItems.get(rowIndex).getOffer().getOfferId();
        for(Object o : offers)
        {
            ResponseOffer offer = (ResponseOffer)o;
            if(offer.getOfferId().equals(moduleOfferId))
            {
                return offer;
            }
        }
        
        return null;
    }
    
    /**
     * Position of the first module with this offer ID, or -1. The position is also the module's
     * row index, so its grid row is 3 + 2 * result.
     */
    private int indexOfOffer(String offerId)
    {
        int i = 0;
        
        for(ModuleItem moduleItem : moduleItems)
        {
            if(moduleItem.getOffer().getOfferId().equals(offerId))
            {
                return i;
            }
            
            i++;
        }
        
        return -1;
    }
    
    /**
     * Update the discount information displayed on the discount row.
     * 
     * @param discountInfo
     *            the discount to show; null clears the "less" amount
     */
    public void updateDiscount(DiscountInfo discountInfo)
    {
        // Only a grid built by setModules can be searched; any other layout leaves the list
        // unchanged.
        LayoutManager layout = jBasePanel.getLayout();
        if(!(layout instanceof GridBagLayout))
        {
            return;
        }
        
        for(Component c : jBasePanel.getComponents())
        {
            GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(c);
            int footerRow = getFooterRow();
            // Finds the footer's description panel (column 2) and less-amount panel (column 8) by
            // their constraints. getFooterRow must give the same row addDiscountRow used, so
            // moduleItems must not have changed size since setModules.
            if(gbc.gridy == footerRow && (gbc.gridx == 2 || gbc.gridx == 8) && c instanceof JPanel)
            {
                for(Component child : ((JPanel) c).getComponents())
                {
                    if(!(child instanceof JIxdariaTextParagraph))
                    {
                        continue;
                    }
                    
                    // With a null discount the description keeps its old text, while the less
                    // amount is cleared.
                    if(gbc.gridx == 2)
                    {
                        if(discountInfo != null)
                        {
                            setDiscountText((JIxdariaTextParagraph) child, discountInfo.getDescription());
                        }
                    }
                    else
                    {
                        JIxdariaTextParagraph lessLabel = (JIxdariaTextParagraph) child;
                        
                        if(discountInfo == null)
                        {
                            setLessText(lessLabel, "");
                        }
                        else
                        {
                            setLessText(lessLabel, discountInfo.getAmount());
                        }
                    }

                    // Only the first paragraph in each panel is updated.
                    break;
                }
            }
        }
        
        updateUI();
    }

    /**
     * The footer sits two rows below where a module at index size would go: 3 + 2 * (size + 1).
     * Two modules give row 9, and a null list gives row 5.
     */
    private int getFooterRow()
    {
        return 3 + 2 * ((moduleItems != null ? moduleItems.size() : 0) + 1);
    }
    
    /**
     * Refreshes the price labels in columns 4 and 8 of odd-numbered rows from offers, matched by
     * offer ID; header row 0 is skipped because it is even. Throws a RuntimeException when a row
     * has no matching offer.
     */
    public void updatePrices(Collection offers)
    {
        LayoutManager layout = jBasePanel.getLayout();
        if(!(layout instanceof GridBagLayout))
        {
            return;
        }
        
        for(Component c : jBasePanel.getComponents())
        {
            GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(c);
            if(gbc.gridy % 2 == 1 && (gbc.gridx == 4 || gbc.gridx == 8) && c instanceof JPanel)
            {
                Component[] components = ((JPanel)c).getComponents();
                // Turns the grid row back into a module index: row 3 gives (3 - 1) / 2 - 1 = 0,
                // and row 5 gives 1.
                int rowIndex = (gbc.gridy - 1) / 2 - 1;
                ResponseOffer offer = findOfferAtRow(offers, rowIndex);
                if(offer == null)
                {
                    throw new RuntimeException("[JBuyInappSelectModuleList.updatePrice] Module's offer cannot be found. Row: " + rowIndex);
                }
                
                for(Component label : components)
                {
                    if(!(label instanceof JIxdariaTextLabel))
                    {
                        continue;
                    }
                    
                    JIxdariaTextLabel priceLabel = (JIxdariaTextLabel) label;
                    // Column 4 receives getUnitPrice and column 8 getTotalPrice; only the first
                    // label in the cell changes.
                    if(gbc.gridx == 4)
                    {
                        priceLabel.setText(offer.getUnitPrice());
                    }
                    else
                    {
                        priceLabel.setText(offer.getTotalPrice());
                    }
                    break;
                }
            }
        }
        
        updateUI();
    }
    
    /**
     * Handles each text change of a quantity field. Text that does not parse as an int counts as
     * 0, so clearing the field sets the quantity to 0. An unknown offer ID is ignored, and
     * listeners are notified only when the parsed number differs from the stored quantity.
     */
    private void updateQuantity(String offerId, String text)
    {
        int i = indexOfOffer(offerId);
        if(i == -1)
        {
            return;
        }
        
        ModuleItem moduleItem = moduleItems.get(i);
        int n = 0;
        try
        {
            n = Integer.parseInt(text);
        }
        catch(Exception e)
        {
        }
        
        if(n == moduleItem.getQuantity())
        {
            return;
        }
        
        moduleItem.setQuantity(n);
        
        listeners.notifyListeners();
    }

    /**
     * Column 4 means the Unit Price header and 8 the Amount header; other columns are ignored. The
     * requested width gets 10 pixels of padding and becomes both minimum and preferred width,
     * keeping the height, only when it beats the current preferred width. Example: a request of 90
     * on a label preferring 70 sets 100, while a request of 50 leaves it alone.
     */
    private void updateLabelMinWidth(int column, int minimumWidth)
    {
        JIxdariaTextLabel label = null;
        switch(column)
        {
            case 4:
            {
                label = unitPriceLabel;
                break;
            }
            case 8:
            {
                label = amountLabel;
                break;
            }
            default:
            {
                return;
            }
        }

        minimumWidth += 10;
        if(minimumWidth > label.getPreferredSize().width)
        {
            int height = label.getPreferredSize().height;
            Dimension d = new Dimension(minimumWidth, height);
            label.setMinimumSize(d);
            label.setPreferredSize(d);
        }
    }

    @Override
    public void setEnabled(boolean b)
    {
        // Also records the state in enabled.
        super.setEnabled(b);
        enabled = b;
    }
    
    /**
     * Builds jBasePanel with the same eleven-column grid as setModules and a one-row layout
     * holding only English default captions, which updateHeaders replaces from the bundle right
     * after. It ends by giving this panel a transparent BorderLayout so layoutModuleList can add
     * the wrapper at its center.
     */
    private void createComponents()
    {
        jBasePanel = new JPanel();
        descriptionLabel = new JIxdariaTextLabel();
        unitPriceLabel = new JIxdariaTextLabel();
        quantityLabel = new JIxdariaTextLabel();
        amountLabel = new JIxdariaTextLabel();

        jBasePanel.setOpaque(false);
        GridBagLayout jBasePanelLayout = new GridBagLayout();
        jBasePanelLayout.columnWidths = new int[] {0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
        jBasePanelLayout.rowHeights = new int[] {0};
        jBasePanel.setLayout(jBasePanelLayout);

        descriptionLabel.setText("Description");
        descriptionLabel.setFont(bSetListItemFont);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        jBasePanel.add(descriptionLabel, gbc);

        unitPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        unitPriceLabel.setText("Unit Price");
        unitPriceLabel.setFont(bSetListItemFont);
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(unitPriceLabel, gbc);

        quantityLabel.setHorizontalAlignment(SwingConstants.CENTER);
        quantityLabel.setText("Qty.");
        quantityLabel.setFont(bSetListItemFont);
        // A fixed 100-pixel width reserves room for the quantity column.
        quantityLabel.setMinimumSize(new Dimension(100, 21));
        quantityLabel.setPreferredSize(new Dimension(100, 21));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        jBasePanel.add(quantityLabel, gbc);

        amountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        amountLabel.setText("Amount");
        amountLabel.setFont(bSetListItemFont);
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        jBasePanel.add(amountLabel, gbc);
        
        setOpaque(false);
        setLayout(new BorderLayout());
    }
    
    /**
     * This will return the item heights to be painted as background rectangles.
     * 
     * @return the list of row heights: the header row first, then one height for each item row.
     */
    final ArrayList<Integer> getItemHeights()
    {
        // Walks jBasePanel's children in the order they were added, tracking the tallest preferred
        // height of the current row. The header entry is the column-8 label's height plus 4. On
        // each odd row after row 2, the running maximum is recorded when the column-8 cell is
        // reached. For example, footer cells of 20, 42, 30 and 24 pixels give 42. A layout other
        // than GridBagLayout gives an empty list.
        int y = 0;
        ArrayList<Integer> heights = new ArrayList<Integer>();
        
        LayoutManager layout = jBasePanel.getLayout();
        if(!(layout instanceof GridBagLayout))
        {
            return heights;
        }
        
        for(Component c : jBasePanel.getComponents())
        {
            GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(c);
            int height = c.getPreferredSize().height;
            
            if(gbc.gridy == 0 && gbc.gridx == 8)
            {
                if(height + 4 > y)
                {
                    y = c.getPreferredSize().height + 4;
                }
                heights.add(y);

                y = 0;
            }
            else if(gbc.gridy > 2 && gbc.gridy % 2 == 1)
            {
                if(height > y)
                {
                    y = c.getPreferredSize().height;
                }
                // Column 8 closes the row, so any cell added after it on the same row would not
                // count.
                if(gbc.gridx == 8)
                {
                    heights.add(y);
                    
                    y = 0;
                }
            }
        }        
        
        return heights;
    }
    
    /**
     * This will paint the background of each module item and of the discount row.
     * 
     * @param g
     *            graphics
     * @param heights
     *            the list of row heights, the header row first.
     */
    private void paintItemBackgrounds(Graphics g, ArrayList<Integer> heights)
    {
        // Rows are stacked from y = 0 with 5 pixels between them. The header at index 0 only
        // advances y and is not filled, and the last entry uses the footer color when a discount
        // is set. Example: heights 25, 40 and 42 with a discount fill 30 to 70 grey and 75 to 117
        // green.
        Color previous = g.getColor();
        int y = 0;
        
        int width = jModuleListPanel.getWidth();

        for(int i = 0; i < heights.size(); i++)
        {
            int h = heights.get(i);
            
            if(i >= heights.size() - 1 && discount != null)
            {
                g.setColor(listItemFooterColor);
            }
            else
            {
                g.setColor(listItemBgColor);
            }
            
            if(i > 0)
            {
                g.fillRect(0, y, width, h);
            }
            
            y += h + 5;
        }

        // Restores the caller's color so later painting is unaffected.
        g.setColor(previous);
    }
    
    /**
     * Listeners hear from updateQuantity whenever a quantity edit changes a module's count.
     */
    public void addListener(ModuleListListener listener)
    {
        listeners.addListener(listener);
    }

    /**
     * Static entry to the private updateQuantity for code that holds a reference to the list.
     */
    static void access$400(JBuyInappSelectModuleList list, String offerId, String text)
    {
        list.updateQuantity(offerId, text);
    }

    /**
     * Static entry to the private paintItemBackgrounds for code that holds a reference to the
     * list.
     */
    static void access$700(JBuyInappSelectModuleList list, Graphics g, ArrayList heights)
    {
        list.paintItemBackgrounds(g, heights);
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it: the cast to T is unchecked and
     * erased, so the original object is thrown as it is. The RuntimeException return type only
     * lets callers write throw sneakyThrow(t); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
