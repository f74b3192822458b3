/*
 * A settings-coloured confirm panel whose OK button, labelled to buy more licenses, sends the
 * owning main panel to the buy section; cancel just runs the base handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JMainPanel$BuyLicMessagePanel extends JBasicConfirmPanel {
	private final JMainPanel	mainPanel;
	
	public JMainPanel$BuyLicMessagePanel(final JMainPanel mainPanel, final UiContext context) {
		super(context);
		this.mainPanel	= mainPanel;
		
		// set section color
		setSectionColor(SETTINGS_SECTION_COLOR);
		
		// set ok button action text
        setOkText(Messages.bundle.getMessage("BUY_MORE_LICENSES"));
        
        // set cancel button action text
        setCancelText(Messages.bundle.getMessage("CANCEL"));
	}
	
	@Override
	protected final void onOk() {
		// Navigation to the buy section happens before the base OK handling runs.
		this.mainPanel.showBuy();
		
		super.onOk();
	}
	
	@Override 
	protected final void onCancel() {
		super.onCancel();
	}
	
}
