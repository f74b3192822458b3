/*
 * Runs one "next" action of the yearly subscription wizard on a background thread, reading and
 * writing the outer panel's shared state such as currentStep, selectedPlan, couponCode, amount and
 * upgradeSubscription. Step 0 applies a coupon, checks a coupon minimum or prices an upgrade of
 * the current plan. Step 1 reads the upgrade panel, and step 2 rechecks the price, redirects to
 * payment and shows a dialog until payment news arrives. Steps 3 and 4 close the popup in the
 * cases listed. Unless a branch returns early, the wizard advances one step; the controls are
 * re-enabled at the end in every case.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.net.ConnectionException;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.net.UnknownHostException;

class JYearlySubscriptionBuyPanelClosure3 extends Thread {

	final JYearlySubscriptionBuyPanel outerPanel;

	JYearlySubscriptionBuyPanelClosure3(JYearlySubscriptionBuyPanel buyPanel) {
		super();
		outerPanel = buyPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {

		try {
			if (outerPanel.currentStep == 0) {
				// Check coupon discount
				if (!(outerPanel.currentPanel instanceof JYearlySubscriptionSelectionPanel)) {
					throw new RuntimeException("[JYearlySubscriptionBuyPanel.goToNext] " + "JYearlySubscriptionBuyPanel expected. ");
				}

				JYearlySubscriptionSelectionPanel planSelectionPanel = (JYearlySubscriptionSelectionPanel) outerPanel.currentPanel;

				// The contact names are kept on the outer panel because redirectToPayment reads
				// them at step 2.
				outerPanel.firstName = planSelectionPanel.getFirstName();
				outerPanel.lastName = planSelectionPanel.getLastName();
				outerPanel.companyName = planSelectionPanel.getCompanyName();

				// A validated coupon only loads its plans and returns, leaving the user on step 0.
				// couponValid is reset so that the next OK goes on to plan handling. A null or
				// empty result shows a message instead.
				if (outerPanel.couponValid) {
					// Get coupon discount plans and show them
					outerPanel.couponPlans = outerPanel.fetchPlans(planSelectionPanel.getCouponCode());
					if (outerPanel.couponPlans != null && !outerPanel.couponPlans.isEmpty()) {
						planSelectionPanel.setCouponPlans(outerPanel.couponPlans);
						outerPanel.couponCode = planSelectionPanel.getCouponCode();
						outerPanel.couponValid = false;
						return;
					} else {
						outerPanel.popupPanel.showMessage(2, Messages.messages.getMessage("FAIL_TO_GET_DISCOUNT_MSG"), true);
						return;
					}
				} else if (outerPanel.minCouponAmount > 0 && outerPanel.selectedPlan.getPrice() < outerPanel.minCouponAmount) {
					JBasicConfirmPanel panel = new JYearlySubscriptionBuyPanelClosure3x1(this, outerPanel.owner);
					panel.setSectionColor(outerPanel.sectionColor);
					panel.showMessage(2, CoreMessages.messages.getMessage("SUBSCRIPTION_LOWER_THAN_COUPON_MIN_VALUE"), true);
					if (!panel.isConfirmed()) {
						// cancel
						return;
					}

					// clear promo code information
					outerPanel.clearCoupon();
					return;
				}
			}
			// With an existing plan the upgrade is priced. An empty upgrade name is sent as null
			// and a missing coupon as "".
			if (outerPanel.currentStep == 0 && outerPanel.currentPlan != null) {
				if (!(outerPanel.currentPanel instanceof JYearlySubscriptionSelectionPanel)) {
					throw new RuntimeException("[JYearlySubscriptionBuyPanel.goToNext] " + "JYearlySubscriptionBuyPanel expected. ");
				}
				outerPanel.selectedPlan = ((JYearlySubscriptionSelectionPanel) outerPanel.currentPanel).getSelectedPlan();
				String upgradePlanName = ((JYearlySubscriptionSelectionPanel) outerPanel.currentPanel).getUpgradePlanName();
				boolean isDiscount = outerPanel.selectedPlan.hasDiscount();

				outerPanel.upgradeSubscription = outerPanel.buyManager.getUpgradeSubscription(outerPanel.selectedPlan.getPlanId(), outerPanel.selectedPlan.getPlanType(), isDiscount
						, isDiscount ? outerPanel.selectedPlan.getDiscountValue() : 0, null, null, null, null
						, "".equals(upgradePlanName) ? null : upgradePlanName, outerPanel.selectedPlan.getCurrency(),
						outerPanel.couponCode == null ? "" : outerPanel.couponCode);
				// Net charge = new price − value left on the current plan − coupon discount. For
				// example, 100 − 120 − 0 = −20 is below zero, so the user must agree to forfeit
				// the difference; declining stays on step 0.
				if (outerPanel.upgradeSubscription.getNewSubscription().getAmountInDollars() - outerPanel.upgradeSubscription.getCurrentPlanRemainAmountInDollars() - outerPanel.upgradeSubscription.getNewPlanCouponDiscountInDollars() < 0) {
					JBasicConfirmPanel panel = new JYearlySubscriptionBuyPanelClosure3x2(this, outerPanel.owner);
					panel.setSectionColor(outerPanel.sectionColor);
					panel.showMessage(2, Messages.messages.getMessage("CBK_GO_FORFEIT_AMOUNT"), true);
					if (!panel.isConfirmed()) {
						// cancel
						return;
					}
				}
			} else if ((outerPanel.currentStep == 0 && outerPanel.currentPlan == null) || outerPanel.currentStep == 1) {
				if (outerPanel.currentStep == 0 && outerPanel.currentPlan == null) {
					if (!(outerPanel.currentPanel instanceof JYearlySubscriptionSelectionPanel)) {
						throw new RuntimeException("[JYearlySubscriptionBuyPanel.goToNext] " + "JYearlySubscriptionBuyPanel expected. ");
					}
					// pending is set and then tested straight away, so currentStep is incremented
					// here. With the increment at the end, a new subscriber goes from 0 to 1 here
					// and then to 2 via goToStep(2), skipping the upgrade step.
					outerPanel.pending = true;
					outerPanel.selectedPlan = ((JYearlySubscriptionSelectionPanel) outerPanel.currentPanel).getSelectedPlan();
					outerPanel.upgradePlanName = ((JYearlySubscriptionSelectionPanel) outerPanel.currentPanel).getUpgradePlanName();
					outerPanel.upgradeRequired = ((JYearlySubscriptionSelectionPanel) outerPanel.currentPanel).getUpgradeRequired();
					if (outerPanel.pending) {
						outerPanel.currentStep++;
					}
				} else {
					if (!(outerPanel.currentPanel instanceof JYearlySubscriptionUpgradePlanPanel)) {
						throw new RuntimeException("[JYearlySubscriptionBuyPanel.goToNext] " + "JYearlySubscriptionUpgradePlanPanel expected. ");
					}
					outerPanel.upgradePlanName = ((JYearlySubscriptionUpgradePlanPanel) outerPanel.currentPanel).getUpgradePlanName();
					outerPanel.upgradeRequired = ((JYearlySubscriptionUpgradePlanPanel) outerPanel.currentPanel).getUpgradeRequired();
					outerPanel.amount = ((JYearlySubscriptionUpgradePlanPanel) outerPanel.currentPanel).getAmount();
					// An amount of zero or less needs a forfeit confirmation before moving on.
					if (outerPanel.amount <= 0) {
						JBasicConfirmPanel panel = new JYearlySubscriptionBuyPanelClosure3x3(this, outerPanel.owner);
						panel.setSectionColor(outerPanel.sectionColor);
						panel.showMessage(2, Messages.messages.getMessage("CBK_GO_FORFEIT_AMOUNT"), true);
						if (!panel.isConfirmed()) {
							// cancel
							return;
						}
					}
				}
				// The terms text is fetched once and cached on the outer panel for later passes.
				if (outerPanel.termsText == null) {
					outerPanel.termsText = outerPanel.buyManager.getTermsText();
				}
			} else if (outerPanel.currentStep == 2) {
				// The wait dialog is created once and reused. The payment status handler escapes
				// it if it is still unconfirmed.
				if (outerPanel.confirmPanel == null) {
					outerPanel.confirmPanel = new JYearlySubscriptionBuyPanelClosure3x4(this, outerPanel.owner);
					outerPanel.confirmPanel.setSectionColor(outerPanel.sectionColor);
				}
				if (outerPanel.currentPlan != null) {
					boolean isDiscount = outerPanel.selectedPlan.hasDiscount();
					outerPanel.upgradeSubscription = outerPanel.buyManager.getUpgradeSubscription(outerPanel.selectedPlan.getPlanId(), outerPanel.selectedPlan.getPlanType(), isDiscount, isDiscount ? outerPanel.selectedPlan.getDiscountValue() : 0, null, null, null, null, "".equals(outerPanel.upgradePlanName) ? null : outerPanel.upgradePlanName, outerPanel.selectedPlan.getCurrency(), outerPanel.couponCode == null ? "" : outerPanel.couponCode);
					// The upgrade is re-priced. If new price minus remaining value no longer
					// equals the amount read at step 1, a timeout message is shown and the wizard
					// returns to step 1.
					if (outerPanel.upgradeSubscription.getNewSubscription().getAmountInDollars() - outerPanel.upgradeSubscription.getCurrentPlanRemainAmountInDollars() != outerPanel.amount) {
						outerPanel.popupPanel.showMessage(2, Messages.messages.getMessage("CBK_GO_SESSION_TIMEOUT"));
						outerPanel.goToStep(1);
						outerPanel.currentStep = 1;
						return;
					}
				}

				// The redirect confirmation is asked for new subscriptions, or whenever there is
				// something to pay.
				if (outerPanel.currentPlan == null || outerPanel.amount > 0) {
					JBasicConfirmPanel panel = new JYearlySubscriptionBuyPanelClosure3x5(this, outerPanel.owner);
					panel.setSectionColor(outerPanel.sectionColor);
					panel.showMessage(1, Messages.messages.getMessage("CBK_GO_REDIRECT_PAYMENT_CONFIRM"), true);
					if (!panel.isConfirmed()) {
						// cancel
						return;
					}
				}

				// The mask is hidden in finally, so it is removed even when the redirect throws.
				outerPanel.runningPanel.showMask(CoreMessages.messages.getMessage("MOBILE_AUTH_PLEASE_WAIT"));
				try {
					outerPanel.redirectToPayment(outerPanel.selectedPlan, outerPanel.firstName, outerPanel.lastName,
							outerPanel.companyName, null, "".equals(outerPanel.upgradePlanName) ? null : outerPanel.upgradePlanName,
							outerPanel.upgradeRequired);
				} finally {
					outerPanel.runningPanel.hideMask();
				}

				outerPanel.confirmPanel.showMessage(1, CoreMessages.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.messages.getMessage("CBK_GO_WAIT_FOR_PAYMENT_MSG")), true);
				// A confirmed dialog or a failed tracker keeps the wizard on step 2. Otherwise,
				// such as when the dialog is closed without confirming, it advances to step 3.
				if (outerPanel.confirmPanel.isConfirmed() || (outerPanel.paymentTracker != null && outerPanel.paymentTracker.isFailed())) {
					return;
				}
			} else if (outerPanel.currentStep == 3) {
				UserProfile userProfile = outerPanel.projectInfo.getUserProfile();
				MobileAuthenticationSettings settings = userProfile != null ? userProfile.getMobileAuthenticationSettings() : null;
				// The popup closes when there is no tracker, when payment did not succeed, or when
				// mobile authentication is enabled with at least one device; otherwise the wizard
				// goes on to step 4.
				if (outerPanel.paymentTracker == null || !outerPanel.paymentTracker.isSuccessful() || (settings != null && settings.isEnable() && !settings.getDeviceList().isEmpty())) {
					outerPanel.closePopup();
					return;
				}
			} else if (outerPanel.currentStep == 4) {
				outerPanel.closePopup();
				return;
			}

			// goToStep gets the target step before currentStep is incremented to match it.
			outerPanel.goToStep(outerPanel.currentStep + 1);
			outerPanel.currentStep++;
		} catch (ConnectionException ce) {
			outerPanel.popupPanel.showMessage(0, CoreMessages.messages.getMessage("SHOP_NOT_AVAILABLE"));
			outerPanel.closePopup();
		} catch (UnknownHostException ce) {
			outerPanel.popupPanel.showMessage(0, CoreMessages.messages.getMessage("SHOP_NOT_AVAILABLE"));
			outerPanel.closePopup();
		} catch (Throwable t) {
			String msg = t.getMessage();
			outerPanel.popupPanel.showMessage(0, msg);
		} finally {
			// This re-enables the controls that the popup's submit disabled before starting this
			// thread.
			outerPanel.popupPanel.setControlsEnabled(true);
		}
	}
}
