/*
 * Builds the result view for a yearly subscription order from a PaymentResult and a theme color.
 * The constructor rejects a null result. initView then builds a fixed component tree, hides both
 * the success and failure panels, tints the title and thank-you label, and reveals whichever panel
 * matches the result. Placeholder text set during construction is replaced from the Messages
 * bundle. The success message is built as a styled document so that only the charged amount is
 * bold and in the theme color.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbackogo.ui.PaymentResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class JYearlySubscriptionOrderCompletedPanel extends JPanel implements ColumnRefreshable
{	
	/**
	 * Loaded once per class and shared by all instances; it is set on the image label only when
	 * the payment succeeded.
	 */
	private static final Icon IMG_ICON = new ImageIcon(Toolkit.getDefaultToolkit().getImage(JYearlySubscriptionOrderCompletedPanel.class.getResource("/images/cbkGo_orderCompleted.png")));
	
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel contentPanel;
	/**
	 * Both result panels start hidden, and showPaymentResult makes exactly one of jSuccessPanel
	 * and jFailedPanel visible.
	 */
	private JPanel jFailedPanel;
	private JIxdariaTextParagraph failedMessage;
	private JLabel jImageLabel;
	private JPanel jSuccessPanel;
	private JIxdariaTextParagraph successMessage;
	private JIxdariaTextLabel thankYouLabel;
	private JSectionTitleLabel titleLabel;

	protected JYearlySubscriptionOrderCompletedPanel(Color aThemeColor, PaymentResult aPaymentResult)
	{
		if (aPaymentResult == null)
		{
			// Fails here because initView reads the result without a check.
			throw new RuntimeException("[JYearlySubscriptionOrderCompletedPanel] Payment result is NULL. ");
		}

		this.initView(aThemeColor, aPaymentResult);
	}

	private void initView(Color aThemeColor, PaymentResult aPaymentResult)
	{
		// Order matters: the components must exist before they are hidden, tinted or filled, and
		// both panels are hidden first so only the branch chosen later becomes visible.
		this.createComponents();
		this.hideResultPanels();
		applyAccentColor(aThemeColor);
		this.showPaymentResult(aPaymentResult, aThemeColor);
	}

	private void hideResultPanels()
	{
		this.jSuccessPanel.setVisible(false);
		this.jFailedPanel.setVisible(false);
	}

	private void showPaymentResult(PaymentResult aPaymentResult, Color aThemeColor)
	{
		// A centered-paragraph attribute, applied to whichever message document is shown.
		SimpleAttributeSet tSettings = new SimpleAttributeSet();
		StyleConstants.setAlignment(tSettings, StyleConstants.ALIGN_CENTER);

		if (aPaymentResult.isSuccess())
		{
			this.jImageLabel.setIcon(IMG_ICON);
			this.titleLabel.setText(Messages.messages.getMessage("CBK_GO_ORDER_COMPLETED_TITLE"));
			String tAmount = aPaymentResult.getAmount();

			// With no amount there is nothing to report, so the paragraph is hidden and only the
			// image, title and thank-you text remain.
			if (null == tAmount || "".equals(tAmount))
			{
				this.successMessage.setVisible(false);
			}
			else
			{
				String tMessageStr = Messages.messages.getMessage("CBK_GO_ORDER_COMPLETED_MSG");
				String tHighlightStr = "{0}";
				// The localized message is split around its {0} marker. For example, "We have
				// charged {0} today." gives "We have charged " before the amount and " today."
				// after it, the tail starting at tHighlightIdx + 3 because the marker is three
				// characters long.
				int tHighlightIdx = tMessageStr.indexOf(tHighlightStr);

				// initialize the document
				this.successMessage.setText("");
				StyledDocument tDoc = (StyledDocument) this.successMessage.getStyledDocument();
				// Clearing the text first makes the length zero, so this centers the empty
				// paragraph that the three inserts below then fill.
				tDoc.setParagraphAttributes(0, tDoc.getLength(), tSettings, false);

				Style tEastyStandardStyle = null;
				Style tHighlightStyle = this.successMessage.addStyle("successMsg", tEastyStandardStyle);

				try
				{
					// The text before and after the amount is inserted with null attributes, so
					// only the amount takes the highlight style.
					tDoc.insertString(tDoc.getLength(), tMessageStr.substring(0, tHighlightIdx), null);
					StyleConstants.setForeground(tHighlightStyle, aThemeColor);
					StyleConstants.setBold(tHighlightStyle, true);
					// The amount is formatted through the bundle's dollar-sign message and
					// inserted in the bold theme-colored style.
					tDoc.insertString(tDoc.getLength(), Messages.messages.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", tAmount), tHighlightStyle);
					tDoc.insertString(tDoc.getLength(), tMessageStr.substring(tHighlightIdx + tHighlightStr.length()), null);
				}
				catch (BadLocationException e)
				{
					// inserts always use the current document length as offset
				}

				this.successMessage.setVisible(true);
			}

			this.thankYouLabel.setText(Messages.messages.getMessage("CBK_GO_THANK_YOU_MSG"));
			// Adding the label to contentPanel detaches it from jSuccessPanel, since a Swing
			// component has one parent, so it sits below the whole content.
			this.contentPanel.add(thankYouLabel, BorderLayout.SOUTH);
			this.jSuccessPanel.setVisible(true);
		}
		else
		{
			this.titleLabel.setText(Messages.messages.getMessage("CBK_GO_ORDER_ERROR_TITLE"));

			String tMsg = Messages.messages.getMessage("CBK_GO_ORDER_ERROR");
			String tAmount = aPaymentResult.getAmount();
			// A non-empty amount is appended on its own line beneath the error text.
			if (null != tAmount && !"".equals(tAmount))
			{
				tMsg += ("\n" + tAmount);
			}
			this.failedMessage.setText(tMsg);
			// Moves the failure panel from the CENTER slot it was given in createComponents to
			// SOUTH.
			this.contentPanel.add(jFailedPanel, BorderLayout.SOUTH);

			StyledDocument tDoc = (StyledDocument) this.failedMessage.getStyledDocument();
			// Centering is applied after setText here because the text is already in the document.
			tDoc.setParagraphAttributes(0, tDoc.getLength(), tSettings, false);
			this.jFailedPanel.setVisible(true);
		}
	}

	private void applyAccentColor(Color aThemeColor)
	{
		// A null color leaves the labels with their default text color.
		if (aThemeColor == null)
		{
			return;
		}
		this.titleLabel.setTextColor(aThemeColor);
		this.thankYouLabel.setTextColor(aThemeColor);
	}

	private void createComponents()
	{
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		jSuccessPanel = new JPanel();
		jImageLabel = new JLabel();
		successMessage = new JIxdariaTextParagraph();
		thankYouLabel = new JIxdariaTextLabel();
		jFailedPanel = new JPanel();
		failedMessage = new JIxdariaTextParagraph();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder only; both branches of showPaymentResult overwrite it.
		titleLabel.setText("Order Completed");
		add(titleLabel, BorderLayout.NORTH);

		// The view scrolls only vertically, so the content's width is set by contentPanel.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportView(scrollablePanel);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		contentPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		// Leaves a 10-pixel vertical gap between the stacked result sections.
		contentPanel.setLayout(new BorderLayout(0, 10));

		jSuccessPanel.setOpaque(false);
		jSuccessPanel.setLayout(new BorderLayout());

		jImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jImageLabel.setIcon(new ImageIcon(getClass().getResource("/images/cbkGo_orderCompleted.png"))); // NOI18N
		jSuccessPanel.add(jImageLabel, BorderLayout.NORTH);

		successMessage.setText("We have successfully charged ");
		jSuccessPanel.add(successMessage, BorderLayout.CENTER);

		thankYouLabel.setHorizontalAlignment(SwingConstants.CENTER);
		thankYouLabel.setText("Thank you.");
		// A style value of 1 is Font.BOLD.
		thankYouLabel.setFont(new Font("SansSerif", 1, 24)); // NOI18N
		jSuccessPanel.add(thankYouLabel, BorderLayout.SOUTH);

		contentPanel.add(jSuccessPanel, BorderLayout.NORTH);

		jFailedPanel.setOpaque(false);
		jFailedPanel.setLayout(new BorderLayout());

		failedMessage.setText("Failed to get payment status (invoice=123), please check the invoice status in Profile General section.");
		jFailedPanel.add(failedMessage, BorderLayout.PAGE_END);

		contentPanel.add(jFailedPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Nonzero weights give all spare space to this cell, and with the default fill and anchor
		// contentPanel keeps its preferred size, centered in the viewport.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(contentPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
