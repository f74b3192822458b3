/*
 * Confirm panel of the in-app buy wizard whose OK button reads as a sales contact and whose Cancel
 * button reads as cancel. It also has two more buttons built from companion classes. doEnter opens
 * a sales enquiry page and then finishes the panel. doEscape escapes the wizard and then the
 * panel, and the two protected handlers drive the wizard before finishing the panel through the
 * base class.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.core.ProjectInfo;
import unnamed.ColorUtil; // ColorUtil (openBrowser) = built unnamed.ColorUtil, as the other 006 buy panels import it

public class JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel extends JBasicConfirmPanel
{
	private final JBuyInappWizardPanel parentPanel;
	private JIxdariaBorderButton retryButton;
	private JIxdariaBorderButton tryAnotherCardButton;
	
	public JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel(JBuyInappWizardPanel parentPanel, UiContext uiContext) {
		super(uiContext);
		this.parentPanel = parentPanel;
		this.setSectionColor(BUY_SECTION_COLOR);
		this.setOKButtonText(Messages.catalog.getMessage("CONTACT_OUR_SALES"));
		this.setCancelButtonText(Messages.catalog.getMessage("CANCEL"));

		// Both buttons are built with this panel and the wizard, then labelled, coloured and
		// inserted at positions 0 and 1. That puts them ahead of anything the base class already
		// placed in the navigation row.
		this.retryButton = new JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure(this, parentPanel);
		this.tryAnotherCardButton = new JBuyInappWizardPanelChooseCreditCardPaymentMethodPanelClosure2(this, parentPanel);
		this.retryButton.setButtonText(Messages.catalog.getMessage("RETRY"));
        this.retryButton.setColor(BUY_SECTION_COLOR);
        this.jNavigationButtonPanel.add(this.retryButton, 0);
        this.tryAnotherCardButton.setButtonText(Messages.catalog.getMessage("TRY_ANOTHER_CARD"));
        this.tryAnotherCardButton.setColor(BUY_SECTION_COLOR);
        this.jNavigationButtonPanel.add(this.tryAnotherCardButton, 1);
	}
	
    /**
     * Reruns the wizard's task and finishes this panel only when the task completes without
     * throwing. Any failure shows its message, which may be null, as a type 0 message through the
     * wizard, and the panel stays open.
     */
    protected final void onRetry() {
    	try {
    		this.parentPanel.performTask();
    		super.doEnter();
		}
		catch (Throwable e) {
			this.parentPanel.showMessage(0, e.getMessage());
		}
    }
    
    protected final void onTryAnotherCard() {
    	// The step is set first so that it is already 3 when onPreviousClicked runs on the wizard.
    	this.parentPanel.step = 3;
    	this.parentPanel.onPreviousClicked();
    	super.doEnter();
    }

	public final void doEnter() {
		WebConstant constant = ProjectInfo.getWebConstant();
		// The page address is built from the web constant's domain with a www prefix and the sales
		// enquiry form path. It is handed to ColorUtil.openBrowser before the panel is finished.
		ColorUtil.openBrowser(new StringBuffer("http://").append("www." + constant.getDomain()).append("/form/sales-enquiry.jsp").toString());
		super.doEnter();
	}
	
    public final void doEscape() {
    	// The wizard is escaped before this panel, so cancelling here leaves the whole purchase.
    	parentPanel.doEscape();
    	super.doEscape();
    }
}
