/*
 * Shows an order table of offer items in a Swing panel: a localized header row, one row per
 * OfferListItem with description, unit price, quantity and total, and an optional coupon footer
 * row. setModules rebuilds the whole GridBagLayout grid from the list, putting item i at grid row
 * i*2+3 and the footer at row (n+1)*2+3, with content only in columns 2, 4, 6 and 8. updatePrices,
 * updateFooter and getRowHeights later find cells again by those grid coordinates, so they rely on
 * the modules list last passed to setModules. Quantity edits come back through setModuleQuantity,
 * which updates the item and notifies listeners added with addListener. validateDependencies
 * separately throws when a dependent module is bought beyond what its basic module covers.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.backup.cmd.OfferListItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ModuleDependencyException;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;

public class JBuyInappSelectModuleList extends JPanel implements UiTheme
{
	/**
	 * Mirrors the flag passed to setEnabled, kept next to the component's own enabled state.
	 */
	protected boolean enabled = true;

	/**
	 * Index i of this list matches grid row i*2+3; setModuleQuantity, updatePrices and
	 * getFooterRow all resolve rows through it.
	 */
	private ArrayList<OfferListItem> modules = new ArrayList<OfferListItem>();

	/**
	 * Footer data from the last setModules call; when non-null, paintRowBackgrounds paints the
	 * last measured row in the footer color.
	 */
	private CouponNote summary;

	/**
	 * Background of item rows, and the footer row's color below, both used only by
	 * paintRowBackgrounds.
	 */
	private Color listItemBgColor = new Color(230, 230, 230);
	private Color listItemFooterColor = new Color(0, 196, 98);

	/**
	 * Receives listeners from addListener and is fired by setModuleQuantity when a buy quantity
	 * actually changes.
	 */
	private ChangeNotifier changeNotifier = new ChangeNotifier();
	
	/**
	 * Both are read while setModules builds rows, so they must be set before that call to affect
	 * the quantity cells.
	 */
	private boolean editable, readOnly;

	/**
	 * Footer cells in columns 2, 6 and 8 in that order; slot 1 is written only when the footer is
	 * built without read-only mode.
	 */
	private JPanel[] cellPanels = new JPanel[3];
	private JIxdariaTextParagraph footerTitle;
	private JIxdariaTextParagraph footerNote;
	
	private JBuyInappSelectModulePanel modulePanel;

    private JIxdariaTextLabel amountLabel;
    private JPanel jBasePanel;
    private JIxdariaTextLabel descriptionLabel;
    private JIxdariaTextLabel quantityLabel;
    private JIxdariaTextLabel unitPriceLabel;
  
    /**
     * Field initializers run before the constructor body, so this panel already exists when
     * initComponents configures it.
     */
    private JPanel jModuleListPanel = new JBuyInappSelectModuleListClosure6(this);
    
    /**
     * Both constructors build the same header-only panel; modules are shown only after setModules.
     */
    public JBuyInappSelectModuleList(MessageDisplay d)
    {
   		initComponents();
    }
    
    public JBuyInappSelectModuleList()
    {
   		initComponents();
    }

	/**
	 * Builds the initial header-only grid with the English placeholder texts, which
	 * refreshHeaderLabels replaces at the end; any failure is printed and leaves a partly built
	 * panel.
	 */
	private void initComponents()
	{
		try
		{
	        java.awt.GridBagConstraints gridBagConstraints1 = null;
	        java.awt.GridBagConstraints gridBagConstraints3 = null;
	        java.awt.GridBagConstraints gridBagConstraints5 = null;
	        java.awt.GridBagConstraints gridBagConstraints6 = null;

	        jBasePanel = new JPanel();
	        descriptionLabel = new JIxdariaTextLabel();
	        unitPriceLabel = new JIxdariaTextLabel();
	        quantityLabel = new JIxdariaTextLabel();
	        amountLabel = new JIxdariaTextLabel();

	        jBasePanel.setOpaque(false);
	        java.awt.GridBagLayout jBasePanelLayout = new java.awt.GridBagLayout();
	        // Eleven columns: content sits in even columns 2, 4, 6 and 8, odd columns are fixed
	        // 10-pixel gaps, and columns 0 and 10 have no minimum width.
	        jBasePanelLayout.columnWidths = new int []{0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
	        jBasePanelLayout.rowHeights = new int []{0};
	        jBasePanel.setLayout(jBasePanelLayout);

	        descriptionLabel.setText("Description");
	        descriptionLabel.setFont(bSetListItemFont);
	        gridBagConstraints1 = new java.awt.GridBagConstraints();
	        gridBagConstraints1.gridx = 2;
	        gridBagConstraints1.gridy = 0;
	        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
	        gridBagConstraints1.weightx = 1.0;
	        jBasePanel.add(descriptionLabel, gridBagConstraints1);

	        unitPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	        unitPriceLabel.setText("Unit Price");
	        unitPriceLabel.setFont(bSetListItemFont);
	        gridBagConstraints3 = new java.awt.GridBagConstraints();
	        gridBagConstraints3.gridx = 4;
	        gridBagConstraints3.gridy = 0;
	        gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_END;
	        jBasePanel.add(unitPriceLabel, gridBagConstraints3);

	        quantityLabel.setHorizontalAlignment(SwingConstants.CENTER);
	        quantityLabel.setText("Qty.");
	        quantityLabel.setFont(bSetListItemFont);
	        // A fixed 100-pixel width keeps the quantity column wide enough for the text field
	        // that editable rows put there.
	        quantityLabel.setMinimumSize(new Dimension(100,21));
	        quantityLabel.setPreferredSize(new Dimension(100,21));
	        gridBagConstraints5 = new java.awt.GridBagConstraints();
	        gridBagConstraints5.gridx = 6;
	        gridBagConstraints5.gridy = 0;
	        jBasePanel.add(quantityLabel, gridBagConstraints5);

	        amountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	        amountLabel.setText("Amount");
	        amountLabel.setFont(bSetListItemFont);
	        gridBagConstraints6 = new java.awt.GridBagConstraints();
	        gridBagConstraints6.gridx = 8;
	        gridBagConstraints6.gridy = 0;
	        gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_END;
	        jBasePanel.add(amountLabel, gridBagConstraints6);

	        setOpaque(false);
	        
	        setLayout(new BorderLayout());

	        jModuleListPanel.setOpaque(false);
	        jModuleListPanel.setLayout(new BorderLayout());
	        
	        jModuleListPanel.add(jBasePanel, BorderLayout.CENTER);
	        this.add(jModuleListPanel, BorderLayout.CENTER);
	        
	        refreshHeaderLabels();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * Reloads localized header texts and then widens the unit price and amount columns, since a
	 * translated header can be wider than the placeholder it replaced.
	 */
	public final void refreshHeaderLabels()
	{
        // ///////////////////////////////////////////////////////////////////
        // Header
        // ///////////////////////////////////////////////////////////////////
        descriptionLabel.setText(Messages.messages.getMessage("DESCRIPTION"));
        quantityLabel.setText(Messages.messages.getMessage("QUANTITY_SHORT_FORM"));
        unitPriceLabel.setText(Messages.messages.getMessage("UNIT_PRICE"));
        amountLabel.setText(Messages.messages.getMessage("AMOUNT"));
        
        // Widths are measured after setText so the new text is what gets measured;
        // ensureColumnWidth only ever grows a column.
        ensureColumnWidth(UNIT_PRICE, unitPriceLabel.getPreferredSize().width);
        ensureColumnWidth(AMOUNT, amountLabel.getPreferredSize().width);
    }

	public final void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	
	public final void setModulePanel(JBuyInappSelectModulePanel modulePanel)
	{
		this.modulePanel = modulePanel;
	}

	/**
	 * Rebuilds the grid from scratch on each call: the base panel is detached and emptied, the
	 * header labels are re-added at row 0, then each item row and the footer. For an empty or null
	 * list it returns early with an empty panel, so not even the header shows.
	 */
	public final void setModules(ArrayList<OfferListItem> modules, CouponNote summary, boolean isReadOnly)
	{
		// Remove all, we are doing a fullscale refresh
		jModuleListPanel.remove(jBasePanel);
		jBasePanel.removeAll();
		
		this.modules = modules;
		this.summary = summary;
		this.readOnly = isReadOnly;
		if (modules == null || modules.isEmpty())
		{
			// Re-attach before returning so the now empty base panel stays in the container.
			jModuleListPanel.add(jBasePanel, BorderLayout.CENTER);
			return;
		}

        java.awt.GridBagConstraints gbc = null;

        // ////////////////////////////////////////////////////////////////
        // Components
        // ////////////////////////////////////////////////////////////////
        // Setup the layout first
        java.awt.GridBagLayout jBasePanelLayout = new java.awt.GridBagLayout();
        jBasePanelLayout.columnWidths = new int []{0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
        
        // The number of modules + num of footer notes
        int rows = modules.size();       
        if (summary != null)
        {
        	// One extra row for the footer built by addSummary.
        	rows = rows + 1;
        }
        int[] rowHeights = buildRowHeights(rows);
        
        jBasePanelLayout.rowHeights = rowHeights;
        jBasePanel.setLayout(jBasePanelLayout);

        // Add header
        // Description
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.anchor = java.awt.GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        // The same header label instances are reused, so widths set by ensureColumnWidth carry
        // over between rebuilds.
        jBasePanel.add(descriptionLabel, gbc);

        // Unit Price
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.anchor = java.awt.GridBagConstraints.LINE_END;
        jBasePanel.add(unitPriceLabel, gbc);
        
        // Qty.
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 0;
        gbc.anchor = java.awt.GridBagConstraints.CENTER;
        jBasePanel.add(quantityLabel, gbc);
                
        // Amount
        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.anchor = java.awt.GridBagConstraints.LINE_END;
        jBasePanel.add(amountLabel, gbc);

        for (int i = 0; i < modules.size(); i++)
        {
        	OfferListItem item = this.modules.get(i);
        	
	        // x, y at grid bag
	        int row = i * 2 + 3;
	
	        
	        JPanel descPanel = new JPanel();
	        JPanel filler = new JPanel();
	        JIxdariaTextLabel iconLabel = new JIxdariaTextLabel();
	        // Created through createParagraph so setting the text never moves the caret.
	        JIxdariaTextParagraph tPara = createParagraph();
	        
	        String desc = (item == null)? "" : item.getName();
	        Icon icon = (item == null)? null : item.getIcon();
	        
	        iconLabel.setVerticalAlignment(SwingConstants.TOP);
	        descPanel.setOpaque(false);
	        descPanel.setLayout(new java.awt.GridBagLayout());
	        filler.setOpaque(false);
	        filler.setLayout(new BorderLayout());
	
	        if (icon != null)
	        {
	        	iconLabel.setIcon(icon);
	        	// Padding on the right separates the icon from the description text; without an
	        	// icon the label stays empty.
	        	iconLabel.setBorder(
	        			BorderFactory.createEmptyBorder(5, 0, 5, 5));
	        }

	        tPara.setFont(boldTextFont);
	        // Weight 1.0 in both directions lets the description take all spare width, pushing the
	        // price, quantity and amount cells to the right.
	        tPara.setTextWithAlignment(desc, 0);
	
	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 0;
	        gbc.gridy = 0;
	        gbc.fill = java.awt.GridBagConstraints.BOTH;
	        gbc.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
	        gbc.weightx = 1.0;
	        gbc.weighty = 1.0;
	        descPanel.add(tPara, gbc);	        
	        descPanel.addComponentListener(new JBuyInappSelectModuleListClosure3(this, descPanel, tPara));
	
	        filler.add(iconLabel, BorderLayout.WEST);
	        filler.add(descPanel, BorderLayout.CENTER);
	
	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 2;
	        gbc.gridy = row;
	        gbc.fill = java.awt.GridBagConstraints.BOTH;
	        gbc.anchor = java.awt.GridBagConstraints.LINE_START;
	        gbc.weightx = 1.0;
	        gbc.weighty = 1.0;
	        jBasePanel.add(filler, gbc);
	
	        item = this.modules.get(i);
	        
	        JPanel filler2 = new JPanel();
	        JIxdariaTextLabel totalLabel = new JIxdariaTextLabel();
	        
	        totalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	        filler2.setOpaque(false);
	        filler2.setLayout(new BorderLayout());
	        
	        filler2.add(totalLabel, BorderLayout.CENTER);
	        
	        // Unit price as provided by the item; updatePrices later overwrites this label with
	        // the offer's price.
	        String total = (item == null)? "" : item.getUnitPrice2();
	        totalLabel.setText(total);
	        
	        
	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 4;
	        gbc.gridy = row;
	        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	        gbc.anchor = java.awt.GridBagConstraints.LINE_END;
	        jBasePanel.add(filler2, gbc);
	        
	        item = this.modules.get(i);
	
	        // Quantity is a text field when editable, else a plain label
	        JPanel filler3 = new JPanel();
	        JIxdariaTextLabel quanLabel = new JIxdariaTextLabel();
	        // The field is always built but only added to the grid when the list is editable and
	        // not read-only.
	        JIxdariaTextField quanText = new JBuyInappSelectModuleListClosure4(this);
	
	        filler3.setOpaque(false);
	        filler3.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
	        filler3.setLayout(new java.awt.GridBagLayout());
	        
	        
	        String offerId = item.getItem().getOfferId();
	        // The field's name carries the offer id, and that same id is handed to the key
	        // listener so input can be matched back to this row's module.
	        quanText.setName(offerId);
	        quanText.alignCenter(SwingConstants.CENTER);
	        quanText.setDefaultColumns(3);
	        quanText.setFieldWidth(50);
	
	        quanText.attachKeyListener(new JBuyInappSelectModuleListClosure5(this, quanText.getName())); // Closure5 is a KeyAdapter (digit filter): the built field attaches it as a key listener
	        
	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 0;
	        gbc.gridy = 0;
	        gbc.anchor = GridBagConstraints.CENTER;

	        // A null item shows 0; otherwise the buy quantity is shown as a decimal string.
	        String quantity = (item == null)? "0" : (item.getBuyQuantity2() + "");
	        // Read-only wins over editable: a plain label is used unless both editable is true and
	        // readOnly is false.
	        if (!editable || readOnly)
	        {
		        filler3.add(quanLabel, gbc);
		        quanLabel.setText(quantity);
	        }
	        else
	        {
		        filler3.add(quanText, gbc);	        
            	quanText.setFieldText(quantity);
	        }

	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 6;
	        gbc.gridy = row;
	        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	        gbc.anchor = java.awt.GridBagConstraints.CENTER;
	        jBasePanel.add(filler3, gbc);
	        
	        item = this.modules.get(i);
	
	        JPanel filler4 = new JPanel();
	        JIxdariaTextLabel totalQuantityLabel = new JIxdariaTextLabel();
	        
	        totalQuantityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	        
	        filler4.setOpaque(false);
	        filler4.setLayout(new BorderLayout());
	        
	        filler4.add(totalQuantityLabel, BorderLayout.CENTER);
	        
	        
	        // Item total in the amount column; updatePrices later overwrites it from the matching
	        // offer.
	        String totalQuantity = (item == null)? "" : item.getTotalPrice2();
	        totalQuantityLabel.setText(totalQuantity);
	        
	        
	        gbc = new java.awt.GridBagConstraints();
	        gbc.gridx = 8;
	        gbc.gridy = row;
	        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	        gbc.anchor = java.awt.GridBagConstraints.LINE_END;
	        jBasePanel.add(filler4, gbc);	        
       }
	        
        // create summary in it's seperate panel
        if (summary != null)
        {
        	addSummary(summary);
        }
        
		// Re-added last so the panel is attached only once fully populated.
		jModuleListPanel.add(jBasePanel, BorderLayout.CENTER);
	}

	/**
	 * Fills the footer row: title in column 2, a fixed 42-pixel spacer in column 4 that sets the
	 * row's minimum height, a remove button in column 6 unless read-only, and the discount note in
	 * column 8. The title and note paragraphs are kept in fields for later updates.
	 */
	private void addSummary(CouponNote summary)
	{
        java.awt.GridBagConstraints gbc = null;
        
        // ////////////////////////////////////////////////////////////////
        // Footer note
        // ////////////////////////////////////////////////////////////////
        int row = getFooterRow();
        
		// Add text label for the footer title here
		String text = summary.title;
		
        JPanel filler = new JPanel();
        filler.setOpaque(false);
        filler.setLayout(new BorderLayout());
        footerTitle = createParagraph();
        footerTitle.setForeground(Color.WHITE);
        footerTitle.setFont(boldTextFont);
        footerTitle.setTextWithAlignment(text, 0);
        filler.add(footerTitle, BorderLayout.CENTER);
        // Column 2 cell added before column 8, so getRowHeights, which records a row once it
        // reaches column 8, counts the title's height in the footer row.
        filler.addComponentListener(new JBuyInappSelectModuleListClosure(this, filler));

        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.fill = java.awt.GridBagConstraints.BOTH;
        gbc.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        jBasePanel.add(filler, gbc);
        cellPanels[0] = filler;
		
		filler = new JPanel();
		filler.setOpaque(false);
		filler.setMinimumSize(new Dimension(0, 42));
		filler.setPreferredSize(new Dimension(0, 42));

		gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = row;
        gbc.anchor = java.awt.GridBagConstraints.CENTER;
        jBasePanel.add(filler, gbc);
        
        // In read-only mode column 6 of the footer stays empty and no remove button exists.
        if (!readOnly)
        {
        	filler = new JPanel();
            filler.setOpaque(false);
            filler.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
            filler.setLayout(new BorderLayout());

            JBuyInappSelectModuleListClosure2 removeButton = new JBuyInappSelectModuleListClosure2(this);

            removeButton.setButtonText(Messages.messages.getMessage("REMOVE"));
            filler.add(removeButton, BorderLayout.CENTER);
            
            gbc = new java.awt.GridBagConstraints();
            gbc.gridx = 6;        
            gbc.gridy = row;
            gbc.anchor = java.awt.GridBagConstraints.CENTER;
            jBasePanel.add(filler, gbc);
            cellPanels[1] = filler;
        }
        
		// Add text label for amount here
		text = summary.discount;

		filler = new JPanel();
        filler.setOpaque(false);
        filler.setLayout(new BorderLayout());
        footerNote = createParagraph();
        footerNote.setForeground(Color.WHITE);
        footerNote.setFont(boldTextFont);
        filler.add(footerNote, BorderLayout.CENTER);
        // setFooterNote also widens the amount column to fit the note, so the text must be set
        // after the paragraph's font.
        setFooterNote(footerNote, text);

        gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = row;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc.anchor = java.awt.GridBagConstraints.LINE_END;
        jBasePanel.add(filler, gbc);
        cellPanels[2] = filler;
	}
	
	/**
	 * Prefixes a non-empty discount with the localized word for LESS; an empty text gives an empty
	 * note. Example: discount "10.00" shows LESS, a space, then "10.00". The amount column is then
	 * widened to the note's width.
	 */
	private void setFooterNote(JIxdariaTextParagraph paragraph, String text)
	{
        String footerText = "";

        if (text.length() > 0)
        {
        	footerText = Messages.messages.getMessage("LESS") + " " + text;
        }
        
        paragraph.setTextWithAlignment(footerText, 2);
		ensureColumnWidth(AMOUNT, paragraph.getPreferredSize().width);
	}
	
	/**
	 * Array length is 2n+9 for n rows: indices 0 to 2 are header and spacing, then zero-height
	 * rows alternate with 5-pixel gaps. Example n=2: length 13, values 0,4,5,0,5,0 and zeros
	 * after. The footer row (2n+5) falls inside the array with height 0 and grows from its
	 * content.
	 */
	private final static int[] buildRowHeights(int itemsCount)
	{
        int [] rowHeights = new int[3 + (itemsCount * 2) - 1 + 7];
        rowHeights[0] = 0;
        rowHeights[1] = 4;
        rowHeights[2] = 5;
        
        for (int j = 0; j < (itemsCount * 2) - 1; j++)
        {
        	if (j % 2 == 0)
        	{
        		rowHeights[3 + j] = 0;    // Item template
        	}
        	else
        	{
        		rowHeights[3 + j] = 5;    // Space
        	}
        }
        
        return rowHeights;
	}
	
	/**
	 * NEVER_UPDATE keeps the caret where it is when code replaces the text; only a DefaultCaret
	 * supports this, other carets are left alone.
	 */
	private static JIxdariaTextParagraph createParagraph()
	{
		JIxdariaTextParagraph paragraph = new JIxdariaTextParagraph();
		Caret caret = paragraph.getCaret();
		if (caret instanceof DefaultCaret)
		{
			((DefaultCaret) caret).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		}
		return paragraph;
	}

    /**
     * For each module whose offer depends on another, checks the total quantities against the
     * basic module and keeps the warning with the largest basic quantity needed, throwing it at
     * the end as a ModuleDependencyException. Any failure inside the check, including a missing
     * basic module, is rethrown as a plain Exception with a localized message.
     */
    protected static void validateDependencies(ArrayList<OfferListItem> modules) throws Exception
    {
		if (modules == null || modules.isEmpty())
		{
			return ;
		}

		// The warning holds the quantity of basic modules needed and the warning message
		IntOption warning = null;
		
		for (Iterator<OfferListItem> i = modules.iterator(); i.hasNext();)
		{
			OfferListItem dependent = i.next();
	
			ResponseOffer responseOffer = dependent.getOffer();
			String dependencyOfferId = responseOffer.getDependOn();
			// Modules with a null or empty dependency id are not checked.
			if (dependencyOfferId != null && !"".equals(dependencyOfferId))
			{
				try
				{
					// First module with a matching offer id is taken if several share it.
					OfferListItem basic = findModule(modules, dependencyOfferId);
					if (basic == null)
					{
						throw new RuntimeException("The dependent module of " + dependent.getName() + " cannot be found, offer ID: " + dependencyOfferId);
					}

					int newDependentQty = dependent.getTotalQuantity();
					int oldDependentQty = basic.getTotalQuantity();
					int oldBasicQty = basic.getPurchasedQuantity2();
					
					// Only check when the dependent module needs more licenses than the basic module has
					if (newDependentQty > oldDependentQty)
					{
						// Only one-per-computer offers, or a basic module with no total yet,
						// produce a warning.
						if (responseOffer.isOnePerComputer() || oldDependentQty == 0)
						{
							int newBasicQty = 1;
							if (responseOffer.isOnePerComputer())
							{
								// Example: dependent total 5, basic already purchased 2, one per
								// computer, gives 3 more basic modules needed; otherwise the need
								// is 1.
								newBasicQty = newDependentQty - oldBasicQty;
							}
							
							// Strictly greater, so on a tie the earlier module's message is kept.
							if (warning == null || newBasicQty > warning.getValue())
							{
								String warningMessage = Messages.messages.getMessage(
									"YOU_CANNOT_BUY_NOT_ENOUGH_BASIC_MODULE_MSG"
									,	new Integer(newBasicQty)
									,	basic.getName()
									,	new Integer(oldBasicQty)
									,	new Integer(dependent.getPurchasedQuantity2())
									,	dependent.getName()
									,	new Integer(dependent.getBuyQuantity2())
								);
								
								warning = new IntOption(newBasicQty, warningMessage);
							}
						}
					}
				}
				catch (Throwable t)
				{
					throw new Exception(Messages.messages.getMessage("FAIL_TO_CHECK_THE_DEPENDENCY_OF_THE_MODULES_MSG", t.getMessage()));
				}
			}
		}
		
		if (warning != null)
		{
			// Thrown outside the try block, so it reaches the caller unwrapped.
			throw new ModuleDependencyException(warning.getDescription());
		}
    }
    
	/**
	 * Rewrites footer texts in place without rebuilding the grid. It finds JPanels at the footer
	 * row in column 2 (title) or 8 (note) and updates only the first paragraph inside each. With a
	 * null summary the title keeps its text and the note is cleared. If the footer was never
	 * built, no cell matches and nothing changes except the UI refresh.
	 */
	public final void updateFooter(CouponNote summary)
	{
		java.awt.LayoutManager layout = jBasePanel.getLayout();
		if (!(layout instanceof java.awt.GridBagLayout))
		{
			return ;
		}
		
		Component [] components = jBasePanel.getComponents();
		for (Component component: components)
		{
			GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(component);
			// The footer row comes from the current modules size, so the list must hold the same
			// number of items as when the grid was built.
			int row = getFooterRow();
			if (gbc.gridy == row && (gbc.gridx == 2 || gbc.gridx == 8) && component instanceof JPanel)
			{
				JPanel panel = (JPanel) component;
				
				Component [] subComps = panel.getComponents();
				for (Component subComp: subComps)
				{
					if (subComp instanceof JIxdariaTextParagraph)
					{
						JIxdariaTextParagraph label = (JIxdariaTextParagraph) subComp;
						if (gbc.gridx == 2)
						{
							if (summary != null)
							{
								label.setTextWithAlignment(summary.title, 0);
							}
						}
						else
						{
							if (summary == null)
							{
								setFooterNote(label, "");
							}
							else
							{
								setFooterNote(label, summary.discount);
							}
						}
						
						break;
					}
				}
			}
		}
		
		updateUI();
	}
	
	// Num of items in modules + 1 for footer
	private int getFooterRow()
	{
		// Example: 3 items gives (3+1)*2+3 = 11, one empty grid row after the last item at row 9.
		int itemsCount = (modules != null)? modules.size() : 0;
		int summaryItemCount = itemsCount + 1;
		int row = summaryItemCount * 2 + 3;
		return row;
	}
	
	/**
	 * Refreshes the unit price (column 4) and amount (column 8) labels of item rows from a
	 * collection of ResponseOffer objects matched by offer id. A row with no matching offer throws
	 * a RuntimeException naming the row index.
	 */
	public final void updatePrices(Collection offers)
	{
		java.awt.LayoutManager layout = jBasePanel.getLayout();
		if (!(layout instanceof java.awt.GridBagLayout))
		{
			return ;
		}
		
		Component [] components = jBasePanel.getComponents();
		for (Component component: components)
		{
			GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(component);
			// Odd rows hold items; column 4 or 8 selects the price cells, each being a JPanel
			// wrapping a label.
			if (gbc.gridy % 2 == 1 && (gbc.gridx == 4 || gbc.gridx == 8) && component instanceof JPanel)
			{
				JPanel panel = (JPanel) component;
				
				Component [] subComps = panel.getComponents();
				
				// Inverts row = i*2+3: row 3 gives (3-1)/2-1 = 0, row 5 gives 1.
				int i = (gbc.gridy - 1) / 2 - 1;
	            
				// Locate offer
				ResponseOffer offer = null;
				if (i < modules.size())
				{
					String id = modules.get(i).getOffer().getOfferId();
					// Each element is cast to ResponseOffer, so the collection must hold only that
					// type.
					for (Object newOfferObj : offers)
					{
						ResponseOffer newOffer = (ResponseOffer) newOfferObj;
		
						if (newOffer.getOfferId().equals(id))
						{
							offer = newOffer;
							break;
						}
					}
				}
				
				if (offer == null)
				{
					throw new RuntimeException("[JBuyInappSelectModuleList.updatePrice] Module's offer cannot be found. Row: " + i);
				}
				
				for (Component subComp: subComps)
				{
					if (subComp instanceof JIxdariaTextLabel)
					{
						JIxdariaTextLabel label = (JIxdariaTextLabel) subComp;
						if (gbc.gridx == 4)
						{
							label.setText(offer.getUnitPrice());
						}
						else
						{
							label.setText(offer.getTotalPrice());
						}
						
						break;
					}
				}
			}
		}
		
		updateUI();
	}

    /**
     * Grows the header label of the given column to the width plus 10 pixels (5 per side), never
     * shrinking it. Example: label at 60, width 70 gives 80 and is applied; width 45 gives 55 and
     * is ignored. Columns other than UNIT_PRICE and AMOUNT are ignored.
     */
    private void ensureColumnWidth(int column, int width)
    {
    	JIxdariaTextLabel label = null;
    	
    	if (column == UNIT_PRICE)
    	{
    		label = unitPriceLabel;
    	}
    	else if(column == AMOUNT)
    	{
    		label = amountLabel;
    	}
    	else
    	{
    		return ;
    	}
    	
		int currentWidth = label.getPreferredSize().width;

		// Add 5 pixels on left and right
		width += 10;

		if (width > currentWidth)
		{
			int currentHeight = label.getPreferredSize().height;
			Dimension newDim = new Dimension(width, currentHeight);
			
			// Setting both sizes makes GridBagLayout reserve this width for the whole column,
			// since the header label is part of it.
			label.setMinimumSize(newDim);
			label.setPreferredSize(newDim);
		}
    }
    
	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		enabled = flag;
	}
    
    public final void addListener(ModuleChangeListener listener)
    {
    	changeNotifier.addListener(listener);
    }

	/**************************************************
	 * Grid columns of the unit price and amount cells
	 **************************************************/
	private static final int
		UNIT_PRICE = 4,
		AMOUNT = 8;
	
	/**
	 * Linear search returning the first module whose offer id equals offerId, or null.
	 */
	private static OfferListItem findModule(ArrayList<OfferListItem> list,
			String offerId)
	{
		for (Iterator<OfferListItem> i = list.iterator(); i.hasNext(); )
		{
			OfferListItem item = i.next();
			
			if (item.getOffer().getOfferId().equals(offerId))
			{
				return item;
			}
		}
		
		return null;
	}

	/**
	 * Static accessors taking the list as a parameter give same-package code access to private
	 * state.
	 */
	static JIxdariaTextParagraph getFooterTitle(JBuyInappSelectModuleList panel)
	{
		return panel.footerTitle;
	}

	static JBuyInappSelectModulePanel getModulePanel(JBuyInappSelectModuleList panel)
	{
		return panel.modulePanel;
	}

	/**
	 * Measures each visible row for background painting: the header entry is the amount header's
	 * height plus 4, and each odd row from 3 on contributes the tallest of its cells. A row is
	 * recorded when its column 8 cell is reached, so it depends on each row adding that cell last.
	 * Result size is 1 plus the item count, plus 1 with a footer.
	 */
	static ArrayList getRowHeights(JBuyInappSelectModuleList panel)
	{
		int maxHeight = 0;
		
		ArrayList rowHeights = new ArrayList();
		
		java.awt.LayoutManager layout = panel.jBasePanel.getLayout();
		if (layout instanceof java.awt.GridBagLayout)
		{
			Component [] components = panel.jBasePanel.getComponents();
			for (Component component: components)
			{
				GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(component);
				int componentHeight = component.getPreferredSize().height;
				
				if (gbc.gridy == 0 && gbc.gridx == 8)
				{
					if ((componentHeight + 4) > maxHeight)
					{
						maxHeight = component.getPreferredSize().height + 4;
					}
					
					rowHeights.add(new Integer(maxHeight));
					
					maxHeight = 0;
				}
				else if (gbc.gridy > 2 && gbc.gridy % 2 == 1)
				{
					if (componentHeight > maxHeight)
					{
						maxHeight = component.getPreferredSize().height;
					}
					
					if (gbc.gridx == 8)
					{
						rowHeights.add(new Integer(maxHeight));
						maxHeight = 0;
					}
				}
			}
		}
		
		return rowHeights;
	}
	
	/**
	 * Fills a full-width rectangle for each measured row except the header, moving down by each
	 * height plus 5 pixels of spacing. Example heights 25, 40, 40, 42: fills start at y 30, 75 and
	 * 120, the last in footer color when a summary exists. The graphics color is restored
	 * afterwards.
	 */
	static void paintRowBackgrounds(JBuyInappSelectModuleList panel, Graphics g, ArrayList rowHeights)
	{
		java.awt.Color backupColor = g.getColor();

		int panelWidth = panel.jModuleListPanel.getWidth();
		
		int offsetHeight = 0;
		for (int i = 0; i < rowHeights.size(); i++)
		{
			// Only last row has the footer line color
			if (i < rowHeights.size() - 1 || panel.summary == null)
			{
				g.setColor(panel.listItemBgColor);
			}
			else
			{
				g.setColor(panel.listItemFooterColor);
			}
			
			Integer rowHeightObj = (Integer) rowHeights.get(i);
			int rowHeight = rowHeightObj.intValue();
			
			// Skip first row because it is header
			if (i > 0)
			{
				g.fillRect(0, offsetHeight, panelWidth, rowHeight);
			}
			
			offsetHeight += rowHeight + 5;	// 5 for space
		}
		
		g.setColor(backupColor);
	}

	/**
	 * Applies typed quantity text to the module whose offer id equals source; the first match wins
	 * and an unknown id does nothing. Text that is not an integer, including an empty field,
	 * becomes 0. Listeners fire only when the value differs from the current buy quantity, so
	 * repeated identical input does not notify twice.
	 */
	static void setModuleQuantity(JBuyInappSelectModuleList list, String source, String text)
	{
		int row = -1;
		for (int i = 0; i < list.modules.size(); i++)
		{
			OfferListItem modItem = list.modules.get(i);
			
			ResponseOffer offer  = modItem.getOffer();
			String offerId = offer.getOfferId();
			if (offerId.equals(source))
			{
				row = i;
				break;
			}
		}
		
		if (row != -1)
		{
			OfferListItem item = list.modules.get(row);
			int value = 0;
			
			try
			{
				value = Integer.parseInt(text);
			}
			catch (Exception e)
			{
			}

			if (value != item.getBuyQuantity2())
			{
				item.setBuyQuantity2(value);
				list.changeNotifier.fireChanged();
			}
		}
	}	
}
