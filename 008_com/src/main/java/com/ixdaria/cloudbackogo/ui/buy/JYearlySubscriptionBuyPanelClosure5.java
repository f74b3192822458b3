/*
 * A plan selection panel that ties the popup's OK button to plan loading: once plans are ready, OK
 * is enabled only when they are reported available, so the user cannot advance without plans.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;
import java.util.Map;

class JYearlySubscriptionBuyPanelClosure5 extends JYearlySubscriptionSelectionPanel {

	final JYearlySubscriptionBuyPanel outerPanel;

	JYearlySubscriptionBuyPanelClosure5(final JYearlySubscriptionBuyPanel buyPanel, final MainController mainController, final Color sectionColor, final BuyPlan currentPlan, final Map planMap, final Map couponPlans, final long coolOffDays) {
		super(mainController, sectionColor, currentPlan, planMap, couponPlans, coolOffDays);
		outerPanel = buyPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPlansReady(boolean isAvailable) {
		outerPanel.popupPanel.setOkEnabled(isAvailable);
	}
}
