/*
 * Draws one selectable yearly-plan card for a plan list. initComponents builds a fixed-size inner
 * panel with a header, feature rows and a price block. bindItem fills those parts from a Plan and
 * picks the background image, draw offsets, colours and checkbox icon from the item's selected and
 * available flags. paintComponent then draws the chosen background under everything the superclass
 * paints. bindItem writes backgroundImageIcon, offsetX and offsetY and paintComponent reads them,
 * so a card shows its plan only after bindItem has run and the card is repainted.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UIColors;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbackogo.ui.PlanFormatter;
import com.ixdaria.cloudbackogo.uicomponent.DataIntegrityCheckTask;
import com.ixdaria.cloudbackogo.uicomponent.JPlanSelectionList.ButtonPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class JYearlySubscriptionPlanButton extends ButtonPanel implements RestorePanel
{
	/**
	 * Background images are loaded once for the class and chosen in bindItem by two flags: whether
	 * the plan has discount text and whether the item is selected.
	 */
	private static final ImageIcon YEAR_PLAN_IMG = new ImageIcon(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_yearPlan_unselected.png"));
	private static final ImageIcon YEAR_PLAN_SELECTED_IMG = new ImageIcon(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_yearPlan_selected.png"));
	private static final ImageIcon DISCOUNTED_YEAR_PLAN_IMG = new ImageIcon(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_yearPlanWithDiscount_unselected.png"));
	private static final ImageIcon DISCOUNTED_YEAR_PLAN_SELECTED_IMG = new ImageIcon(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_yearPlanWithDiscount_selected.png"));
	/**
	 * Checkbox icons are loaded through the default Toolkit and shown only for available items;
	 * unavailable items get no icon.
	 */
	private static final Icon CHECKBOX_ICON = new ImageIcon(Toolkit.getDefaultToolkit().getImage(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_planBox_unchecked.png")));
	private static final Icon CHECKBOX_SELECTED_ICON = new ImageIcon(Toolkit.getDefaultToolkit().getImage(JYearlySubscriptionPlanButton.class.getResource("/images/cbkGo_planBox_checked.png")));

	/**
	 * Text colour for an unselected, available item; selected items use white instead, and
	 * unavailable items use the disabled colour.
	 */
	private Color sectionColor;
	/**
	 * Set by bindItem and drawn by paintComponent; it starts as an empty ImageIcon so the getImage
	 * call in paintComponent has an object to call before the first bind.
	 */
	private ImageIcon backgroundImageIcon;
	/**
	 * Where the background is drawn: 0,0 when selected, otherwise the inner panel's position at
	 * the time of the last bind.
	 */
	private int offsetX;
	private int offsetY;

	public JYearlySubscriptionPlanButton(Color sectionColor)
	{
		// Child components are created before sectionColor is stored; initComponents does not read
		// sectionColor, so this order is harmless.
		initComponents();
		this.sectionColor = sectionColor;
		backgroundImageIcon = new ImageIcon();
	}

	@Override
	public void bindItem(DataIntegrityCheckTask item)
	{
		// Only Plan items are accepted; any other item, and null (instanceof is false for null),
		// throws a RuntimeException before any component changes.
		if(!(item instanceof Plan))
		{
			throw new RuntimeException("[JYearlySubscriptionPlanButton.load] JYearlySubscriptionSelectionPanel.Plan is required. ");
		}

		Plan plan = (Plan) item;

		boolean selected = item.isSelected();

		// Each optional feature row follows the same pattern: the plan decides the label's
		// visibility, the text copies it, and the text is refreshed only when shown. A hidden row
		// therefore keeps whatever text it had before.
		driveLabel.setVisible(plan.isDriveIncluded());
		driveText.setVisible(driveLabel.isVisible());
		if(driveText.isVisible())
		{
			driveText.setText(Messages.instance.getMessage("CBK_GO_DRIVE", "CloudBacko"));
		}

		vmdbLabel.setVisible(plan.isVmDbIncluded());
		vmdbText.setVisible(vmdbLabel.isVisible());
		if(vmdbText.isVisible())
		{
			// Unlike the drive row, this text is a fixed literal rather than a Messages lookup.
			vmdbText.setText("VMware, Hyper-V, Microsoft Exchange, Microsoft SQL, Oracle, MySQL & MariaDB");
		}

		// The row appears only for a positive account count; a count of 0 hides both the label and
		// the text.
		m365Label.setVisible(plan.getM365AccountCount() > 0);
		m365Text.setVisible(m365Label.isVisible());
		if(m365Text.isVisible())
		{
			m365Text.setText(Messages.instance.getMessage("CBK_GO_M365_ACCOUNT_OPT", plan.getM365AccountCount()));
		}

		// The coupon label, the coupon text and the struck-through original price share one
		// condition: coupon text that is non-null and non-empty. With a coupon of "" all three are
		// hidden.
		couponLabel.setVisible(plan.getCouponText() != null && !plan.getCouponText().isEmpty());
		couponText.setVisible(couponLabel.isVisible());
		priceLabel.setVisible(couponLabel.isVisible());
		if(couponText.isVisible())
		{
			couponText.setText(plan.getCouponText());
			// The original price is formatted through the same dollar-amount message as the
			// current price; the strikethrough is applied further down, on every bind.
			priceLabel.setText(Messages.instance.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", PlanFormatter.format(plan.getOriginalPrice())));
		}

		this.planTitleLabel.setText(plan.getTitle());
		this.dollarSignLabel.setVisible(true);
		// The same message key is formatted with an empty amount, and the number itself goes in
		// priceAmountLabel.
		this.dollarSignLabel.setText(Messages.instance.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", ""));
		String priceString = PlanFormatter.format(plan.getPrice());
		this.priceAmountLabel.setText(priceString);

		// Non-empty discount text selects the discounted background pair; null or "" selects the
		// plain pair and blanks the label with a single space.
		String discount = plan.getDiscountText();
		if(discount != null && !"".equals(discount))
		{
			backgroundImageIcon = selected ? DISCOUNTED_YEAR_PLAN_SELECTED_IMG : DISCOUNTED_YEAR_PLAN_IMG;
			discountLabel.setText(discount);
		}
		else
		{
			backgroundImageIcon = selected ? YEAR_PLAN_SELECTED_IMG : YEAR_PLAN_IMG;
			discountLabel.setText(" ");
		}

		// A selected card's background is drawn at this component's origin, over the 7-pixel outer
		// border. An unselected card's background starts at jButtonPanel's current location. That
		// location is read at bind time, so it is 0,0 if the panel has not been laid out yet.
		offsetX = selected ? 0 : jButtonPanel.getX();
		offsetY = selected ? 0 : jButtonPanel.getY();

		// The storage text is the formatted size followed by the short unit message, with no space
		// between them.
		storageText.setText(PlanFormatter.format(plan.getStorageSize()) + Messages.instance.getMessage("UNIT_GIGABYTE_SHORT_FORM"));
		// Example: selected and available gives white; unselected and available gives
		// sectionColor; unavailable gives the disabled colour whether selected or not.
		Color color = (selected ? Color.WHITE : sectionColor);
		Color textColor = item.isAvailable() ? color : UIColors.disabledFgColor;

		this.driveLabel.setTextColor(textColor);
		this.driveText.setForeground(textColor);

		this.vmdbLabel.setTextColor(textColor);
		this.vmdbText.setForeground(textColor);

		this.dollarSignLabel.setTextColor(textColor);

		this.m365Label.setTextColor(textColor);
		this.m365Text.setForeground(textColor);

		this.priceAmountLabel.setTextColor(textColor);

		this.storageLabel.setTextColor(textColor);
		this.storageText.setForeground(textColor);

		this.planTitleLabel.setTextColor(textColor);

		// The discount text stays white in every state, including when the item is unavailable.
		this.discountLabel.setTextColor(Color.WHITE);

		// Coupon text and label use a colour parsed from a fixed hex string while available, and
		// the disabled colour otherwise.
		Color couponColor = item.isAvailable() ? ColorUtil.parseColor("FF0009") : UIColors.disabledFgColor;
		this.couponText.setForeground(couponColor);
		this.couponLabel.setTextColor(couponColor);
		priceLabel.setStrikethrough(true);

		if(item.isAvailable())
		{
			jCheckBoxLabel.setIcon(selected ? CHECKBOX_SELECTED_ICON : CHECKBOX_ICON);
		}
		else
		{
			// Unavailable plan: no checkbox icon
			jCheckBoxLabel.setIcon(null);
		}
	}

	/**
	 * The background image goes down first, so anything the superclass paints for this component
	 * lands on top of it.
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		g.drawImage(backgroundImageIcon.getImage(), offsetX, offsetY, null);

		super.paintComponent(g);
	}

	/**
	 * Builds the component tree: an outer GridBagLayout that holds one fixed-size BorderLayout
	 * panel. That panel has the header at the top, the feature rows in the centre and the price
	 * block at the bottom. Placeholder texts set here stay visible until bindItem replaces them.
	 */
	private void initComponents()
	{
		jButtonPanel = new javax.swing.JPanel();
		jHeaderPanel = new javax.swing.JPanel();
		planTitleLabel = new JIxdariaTextLabel();
		jCheckBoxLabel = new javax.swing.JLabel();
		jDescriptionPanel = new javax.swing.JPanel();
		jDescriptionUpperPanel = new javax.swing.JPanel();
		jStoragePanel = new javax.swing.JPanel();
		storageLabel = new JIxdariaTextLabel();
		// The overridden setAlignment maps any value other than center or right to left and
		// returns early when there is no document. Otherwise it sets the alignment on the default
		// style and merges that into every paragraph (replace is false, so other paragraph
		// attributes stay).
		storageText = new JIxdariaTextParagraph()
		{
			@Override
			public void setAlignment(int alignment)
			{
				if(alignment != StyleConstants.ALIGN_CENTER && alignment != StyleConstants.ALIGN_RIGHT)
				{
					alignment = StyleConstants.ALIGN_LEFT;
				}
				StyledDocument doc = getStyledDocument();
				if(doc == null)
				{
					return;
				}

				Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
				StyleConstants.setAlignment(style, alignment);
				doc.setParagraphAttributes(0, doc.getLength(), style, false);
			}
		};
		jM365Panel = new javax.swing.JPanel();
		m365Label = new JIxdariaTextLabel();
		// Same alignment override as storageText.
		m365Text = new JIxdariaTextParagraph()
		{
			@Override
			public void setAlignment(int alignment)
			{
				if(alignment != StyleConstants.ALIGN_CENTER && alignment != StyleConstants.ALIGN_RIGHT)
				{
					alignment = StyleConstants.ALIGN_LEFT;
				}
				StyledDocument doc = getStyledDocument();
				if(doc == null)
				{
					return;
				}

				Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
				StyleConstants.setAlignment(style, alignment);
				doc.setParagraphAttributes(0, doc.getLength(), style, false);
			}
		};
		jVMDBPanel = new javax.swing.JPanel();
		vmdbLabel = new JIxdariaTextLabel();
		// Same alignment override as storageText.
		vmdbText = new JIxdariaTextParagraph()
		{
			@Override
			public void setAlignment(int alignment)
			{
				if(alignment != StyleConstants.ALIGN_CENTER && alignment != StyleConstants.ALIGN_RIGHT)
				{
					alignment = StyleConstants.ALIGN_LEFT;
				}
				StyledDocument doc = getStyledDocument();
				if(doc == null)
				{
					return;
				}

				Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
				StyleConstants.setAlignment(style, alignment);
				doc.setParagraphAttributes(0, doc.getLength(), style, false);
			}
		};
		jDescriptionLowerPanel = new javax.swing.JPanel();
		jCBKGoDrivePanel = new javax.swing.JPanel();
		driveLabel = new JIxdariaTextLabel();
		// Same alignment override as storageText.
		driveText = new JIxdariaTextParagraph()
		{
			@Override
			public void setAlignment(int alignment)
			{
				if(alignment != StyleConstants.ALIGN_CENTER && alignment != StyleConstants.ALIGN_RIGHT)
				{
					alignment = StyleConstants.ALIGN_LEFT;
				}
				StyledDocument doc = getStyledDocument();
				if(doc == null)
				{
					return;
				}

				Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
				StyleConstants.setAlignment(style, alignment);
				doc.setParagraphAttributes(0, doc.getLength(), style, false);
			}
		};
		jCouponPanel = new javax.swing.JPanel();
		couponLabel = new JIxdariaTextLabel();
		// Same alignment override as storageText.
		couponText = new JIxdariaTextParagraph()
		{
			@Override
			public void setAlignment(int alignment)
			{
				if(alignment != StyleConstants.ALIGN_CENTER && alignment != StyleConstants.ALIGN_RIGHT)
				{
					alignment = StyleConstants.ALIGN_LEFT;
				}
				StyledDocument doc = getStyledDocument();
				if(doc == null)
				{
					return;
				}

				Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
				StyleConstants.setAlignment(style, alignment);
				doc.setParagraphAttributes(0, doc.getLength(), style, false);
			}
		};
		jPricePanel = new javax.swing.JPanel();
		priceLabel = new JIxdariaTextLabel();
		dollarSignLabel = new JIxdariaTextLabel();
		// Keeps the label's natural preferred width but forces a preferred height of 50, so the
		// price row has a fixed height whatever the font or text.
		priceAmountLabel = new JIxdariaTextLabel()
		{
			@Override
			public Dimension getPreferredSize()
			{
				Dimension dims = super.getPreferredSize();
				if(dims != null)
				{
					dims.height = 50; // Fixed preferred height
				}

				return dims;
			}
		};
		discountLabel = new JIxdariaTextLabel();

		// A 7-pixel empty border surrounds the inner panel. The outer panel is not opaque, so
		// nothing fills the area behind the background image.
		setBorder(javax.swing.BorderFactory.createEmptyBorder(7, 7, 7, 7));
		setOpaque(false);
		setLayout(new java.awt.GridBagLayout());

		// Minimum, preferred and maximum are all 220x287, so the layouts keep the card content at
		// exactly that size.
		jButtonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 6, 1, 6));
		jButtonPanel.setMaximumSize(new java.awt.Dimension(220, 287));
		jButtonPanel.setMinimumSize(new java.awt.Dimension(220, 287));
		jButtonPanel.setOpaque(false);
		jButtonPanel.setPreferredSize(new java.awt.Dimension(220, 287));
		jButtonPanel.setLayout(new java.awt.BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new java.awt.BorderLayout());

		// Placeholder title, replaced by plan.getTitle() on every bind.
		planTitleLabel.setText("2 Year Plan");
		planTitleLabel.setFont(new Font("SansSerif", Font.BOLD, 30));
		jHeaderPanel.add(planTitleLabel, java.awt.BorderLayout.WEST);
		jHeaderPanel.add(jCheckBoxLabel, java.awt.BorderLayout.EAST);

		jButtonPanel.add(jHeaderPanel, java.awt.BorderLayout.NORTH);

		jDescriptionPanel.setOpaque(false);
		jDescriptionPanel.setLayout(new java.awt.BorderLayout());

		jDescriptionUpperPanel.setOpaque(false);
		jDescriptionUpperPanel.setLayout(new java.awt.BorderLayout());

		jStoragePanel.setOpaque(false);
		jStoragePanel.setLayout(new java.awt.BorderLayout(5, 0));

		// Each feature row puts a "-" marker on the left, aligned to the top so it stays on the
		// first line when the text wraps, with 5 pixels between marker and text.
		storageLabel.setText("-");
		storageLabel.setVerticalAlignment(SwingConstants.TOP);
		jStoragePanel.add(storageLabel, java.awt.BorderLayout.WEST);

		storageText.setText("100GB");
		jStoragePanel.add(storageText, java.awt.BorderLayout.CENTER);

		jDescriptionUpperPanel.add(jStoragePanel, java.awt.BorderLayout.PAGE_START);

		jM365Panel.setOpaque(false);
		jM365Panel.setLayout(new java.awt.BorderLayout(5, 0));

		m365Label.setText("-");
		m365Label.setVerticalAlignment(SwingConstants.TOP);
		jM365Panel.add(m365Label, java.awt.BorderLayout.WEST);

		m365Text.setText("200 M365 user accounts");
		jM365Panel.add(m365Text, java.awt.BorderLayout.CENTER);

		jDescriptionUpperPanel.add(jM365Panel, java.awt.BorderLayout.CENTER);

		jVMDBPanel.setOpaque(false);
		jVMDBPanel.setLayout(new java.awt.BorderLayout(5, 0));

		vmdbLabel.setText("-");
		vmdbLabel.setVerticalAlignment(SwingConstants.TOP);
		jVMDBPanel.add(vmdbLabel, java.awt.BorderLayout.WEST);

		vmdbText.setText("VMware, Hyper-V, Microsoft Exchange, Microsoft SQL, Oracle, MySQL and MariaDB");
		jVMDBPanel.add(vmdbText, java.awt.BorderLayout.CENTER);

		jDescriptionUpperPanel.add(jVMDBPanel, java.awt.BorderLayout.PAGE_END);

		jDescriptionPanel.add(jDescriptionUpperPanel, java.awt.BorderLayout.NORTH);

		jDescriptionLowerPanel.setOpaque(false);
		jDescriptionLowerPanel.setLayout(new java.awt.BorderLayout());

		jCBKGoDrivePanel.setOpaque(false);
		jCBKGoDrivePanel.setLayout(new java.awt.BorderLayout(5, 0));

		driveLabel.setText("-");
		driveLabel.setVerticalAlignment(SwingConstants.TOP);
		jCBKGoDrivePanel.add(driveLabel, java.awt.BorderLayout.WEST);

		driveText.setText("CloudBacko Drive");
		jCBKGoDrivePanel.add(driveText, java.awt.BorderLayout.CENTER);

		jDescriptionLowerPanel.add(jCBKGoDrivePanel, java.awt.BorderLayout.PAGE_START);

		jCouponPanel.setOpaque(false);
		jCouponPanel.setLayout(new java.awt.BorderLayout(5, 0));

		couponLabel.setText("-");
		couponLabel.setVerticalAlignment(SwingConstants.TOP);
		jCouponPanel.add(couponLabel, java.awt.BorderLayout.WEST);

		couponText.setText("Coupon - $925");
		jCouponPanel.add(couponText, java.awt.BorderLayout.CENTER);

		jDescriptionLowerPanel.add(jCouponPanel, java.awt.BorderLayout.CENTER);

		jDescriptionPanel.add(jDescriptionLowerPanel, java.awt.BorderLayout.CENTER);

		jButtonPanel.add(jDescriptionPanel, java.awt.BorderLayout.CENTER);

		jPricePanel.setOpaque(false);
		// A vertical gap of -10 makes the original price, the currency sign, the amount and the
		// discount rows overlap by 10 pixels each.
		jPricePanel.setLayout(new java.awt.BorderLayout(0, -10));

		priceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		priceLabel.setText("1,850");
		priceLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		priceLabel.setFont(new Font("SansSerif", Font.BOLD, 19));

		// This colour is set only here; bindItem recolours the coupon parts but never priceLabel.
		priceLabel.setTextColor(new Color(120, 157, 180));
		jPricePanel.add(priceLabel, java.awt.BorderLayout.NORTH);

		dollarSignLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		dollarSignLabel.setText("$");
		dollarSignLabel.setVerticalAlignment(SwingConstants.TOP);
		dollarSignLabel.setFont(new Font("SansSerif", Font.BOLD, 19));

		jPricePanel.add(dollarSignLabel, java.awt.BorderLayout.CENTER);

		// The 10-pixel bottom inset is part of the amount label's own 50-pixel preferred height.
		priceAmountLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 10, 0));
		priceAmountLabel.setText("925");
		priceAmountLabel.setFont(new Font("SansSerif", Font.BOLD, 38));

		jPricePanel.add(priceAmountLabel, java.awt.BorderLayout.EAST);

		discountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		discountLabel.setText("15% off");
		discountLabel.setFont(new Font("SansSerif", Font.BOLD, 26));
		// The discount label's preferred size is fixed at 220x28, so the blank " " text does not
		// change the price block's height.
		discountLabel.setPreferredSize(new java.awt.Dimension(220, 28));
		jPricePanel.add(discountLabel, java.awt.BorderLayout.SOUTH);

		jButtonPanel.add(jPricePanel, java.awt.BorderLayout.SOUTH);

		// Default GridBagConstraints place the single inner panel in the centre of the outer
		// panel.
		add(jButtonPanel, new java.awt.GridBagConstraints());
	}
	// Variables declaration
	private JIxdariaTextLabel priceLabel;
	/**
	 * Fields are assigned only in initComponents; bindItem changes their text, visibility and
	 * colour but never replaces them.
	 */
	private javax.swing.JPanel jHeaderPanel;
	private JIxdariaTextLabel dollarSignLabel;
	private JPanel jStoragePanel;
	private javax.swing.JLabel jCheckBoxLabel;
	private JIxdariaTextParagraph m365Text;
	private JPanel jDescriptionUpperPanel;
	private JIxdariaTextLabel discountLabel;
	private JPanel jCouponPanel;
	private JPanel jDescriptionLowerPanel;
	private JIxdariaTextLabel storageLabel;
	private JIxdariaTextLabel priceAmountLabel;
	private JPanel jCBKGoDrivePanel;
	private JPanel jPricePanel;
	private JPanel jVMDBPanel;
	private JIxdariaTextLabel m365Label;
	private JIxdariaTextLabel couponLabel;
	private JPanel jM365Panel;
	private JIxdariaTextParagraph couponText;

	private JPanel jDescriptionPanel;
	private JPanel jButtonPanel;
	private JIxdariaTextLabel driveLabel;
	private JIxdariaTextParagraph storageText;
	private JIxdariaTextLabel vmdbLabel;
	private JIxdariaTextParagraph vmdbText;
	private JIxdariaTextLabel planTitleLabel;
	private JIxdariaTextParagraph driveText;
	// End of variables declaration
}
