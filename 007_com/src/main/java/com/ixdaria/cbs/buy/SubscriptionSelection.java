/*
 * Runs the subscription selection page and its confirm and cancel buttons. execute requires a
 * session admin, lets the inherited getActionForward run any button trigger, and otherwise
 * requires the admin's UUID before filling the page items. confirmTrigger copies the form's
 * choices into its subscription settings. A changed coupon code is handled on its own by
 * refreshing package prices. Otherwise an upgrade request, or an active paid subscription, gets an
 * upgrade quote, which may need user confirmation. A new purchase moves on to the terms page or
 * proceeds. Network and host failures show the localized "shop not available" message.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.afc.shop.bean.ResponseAMBaaSUpgradeSubscription;
import com.ixdaria.afc.shop.bean.ShopPackage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.UserNameUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.net.UnknownHostException;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubscriptionSelection extends EditTabs<SubscriptionSelection> implements IConstant
{
	private static final SubscriptionSelection instance = new SubscriptionSelection();

	/**
	 * Each submit returns exactly one outcome: a price refresh, an upgrade step, the terms page,
	 * or proceed.
	 */
	public static final ITrigger<SubscriptionSelection> confirmTrigger = (action, mapping, actionForm, request, response) ->
	{
		ActionForward forward;
		Admin thisUser = AccountManager.getAdminByName(((Admin) request.getSession().getAttribute("system")).getName());
		if (thisUser == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		PaymentBean paymentForm = (PaymentBean) actionForm;
		// Cleared first, so a message from an earlier submit is not shown again.
		paymentForm.setErrorMessage("");

		Admin$SubscriptionSettings oldSubSetting = thisUser.getSubscriptionSettings();
		Admin$SubscriptionSettings newSubSetting = paymentForm.getSubscriptionSettings();

		// The storage field must parse as an int. The drive size and mailbox count below fall to 0
		// when their options are unchecked.
		newSubSetting.setStorageAmount(Integer.parseInt(paymentForm.getStorage()));

		newSubSetting.setDriveStorageSize(paymentForm.isIxdariaDrive()
				? Integer.parseInt(paymentForm.getDriveStorage()) : 0);

		newSubSetting.setM365Mailbox(paymentForm.isM365() ? paymentForm.getM365Mailbox() : 0);

		newSubSetting.setVmDb(paymentForm.isVmDb());

        // The storage-plan flag follows the drive checkbox.
        newSubSetting.setStoragePlan(paymentForm.isIxdariaDrive());

        newSubSetting.setCobranding(paymentForm.isCobranding());

        newSubSetting.setYearPlan(paymentForm.getYearPlan());

        // A changed coupon code only refreshes the package prices
        if(!StringUtil.isEqual(paymentForm.getExistingCouponCode(), paymentForm.getCouponCode()))
        {
            try
            {
                // An empty map means the coupon was rejected. Prices go back to the raw map and
                // the stored coupon is cleared, so the same code is tried again on the next
                // submit. A valid code is stored as the existing one, so a resubmit with it skips
                // this block and goes on to the upgrade or purchase steps.
                Map packageMap = paymentForm.getPackages();

                if(packageMap.size() <= 0)
                {
                    paymentForm.setPackageMap(paymentForm.getRawPackageMap());
                    paymentForm.setExistingCouponCode("");

                    return ErrorForwards.message("Invalid coupon code");
                }

                paymentForm.setPackageMap(packageMap);
                paymentForm.setExistingCouponCode(paymentForm.getCouponCode());

                return ErrorForwards.message("Price updated");
            }
            catch (NetworkException ex)
            {
                paymentForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
                ex.printStackTrace();
                return getActionForward(mapping, "failure", request, response);
            }
            catch (UnknownHostException ex)
            {
                paymentForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
                ex.printStackTrace();
                return getActionForward(mapping, "failure", request, response);
            }
            catch(Exception ex)
            {
                // Unlike the network cases, other errors also restore the raw prices and clear the
                // stored coupon.
                paymentForm.setPackageMap(paymentForm.getRawPackageMap());
                paymentForm.setExistingCouponCode("");
                ex.printStackTrace();
                return ErrorForwards.error("Error in getDiscount package, err = " + ex.getMessage());
            }
        }

		// Both flags come from request parameters, compared case-insensitively to "true".
		boolean isUpgrade = ("true".equalsIgnoreCase(request.getParameter("upgrade")));
		boolean isConfirm = ("true".equalsIgnoreCase(request.getParameter("confirm")));
		// Upgrade of an active paid subscription
		if (isUpgrade || ((oldSubSetting != null)
				&& (oldSubSetting.getExpiryDate() > System.currentTimeMillis())
				&& (oldSubSetting.getAmount() > -1)))
		{
			try
			{
				// On a confirm submit no new quote is requested; the request goes straight to
				// "upgradePlan".
				if (isConfirm)
				{
					return getActionForward(mapping, "upgradePlan", request, response);
				}

				// The drive package is looked up only when the drive is chosen; otherwise an empty
				// package code is sent.
				ShopPackage selectedPackage = paymentForm.getSelectedPackage(paymentForm.getKey());
				ShopPackage selectedDrivePackage = paymentForm.isIxdariaDrive()
						? paymentForm.getSelectedPackage(paymentForm.getStorageKey()) : null;

                String user = UserNameUtil.resolveUserName(thisUser.getName());
				String driveStorage = paymentForm.isIxdariaDrive()? paymentForm.getDriveStorage() : null;

				// The drive size is parsed only when it is non-empty, and the cobranding info is
				// sent only when cobranding is on.
				ResponseAMBaaSUpgradeSubscription responseBean = paymentForm.getUpgradePlan(
						selectedPackage.getPackageCode(), selectedDrivePackage != null
								? selectedDrivePackage.getPackageCode() : "", paymentForm.getYearPlan(),
								paymentForm.isIxdariaDrive(), driveStorage != null && !"".equals(driveStorage) ? Integer.parseInt(driveStorage) : 0,
								paymentForm.getVat(), paymentForm.isVmDb(), paymentForm.isCobranding(),
                                paymentForm.getCouponCode(),
                                user,
                                paymentForm.isCobranding()? paymentForm.getCobrandingInfo() : null);

				// Both checks throw into the generic catch below, which returns an error with this
				// text.
				if (responseBean == null)
				{
					throw new Exception("[UpgradePlan.editUpgradePlan] Unable to get upgrade plan info.");
				}

				if (responseBean.getCurrentSubscription() == null)
				{
					throw new Exception("[UpgradePlan.editUpgradePlan] Unable to get current plan info.");
				}

				// Created on first use and attached to the form, so the quote stays available for
				// the later "upgradePlan" step.
				UpgradePlanBean upgradePlanBean = paymentForm.getUpgradePlanBean();
				if (upgradePlanBean == null)
				{
					upgradePlanBean = new UpgradePlanBean();
					paymentForm.setUpgradePlanBean(upgradePlanBean);
				}

				upgradePlanBean.setUpgradeSubscription(responseBean);

				// When the quote is not lower, control falls through to the check below. isConfirm
				// is false there, because a confirm submit has already returned, so the result is
				// proceed.
				if (responseBean.isNewAmountLowerThanCurrent())
				{
					return ErrorForwards.confirm("The price of your new plan is lower than remaining amount of your current plan. Extra amount will be forfeited. Are you sure you want to continue?");
				}
			}
			catch (NetworkException ex)
			{
				paymentForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
				ex.printStackTrace();
				return getActionForward(mapping, "failure", request, response);
			}
			catch (UnknownHostException ex)
			{
				paymentForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
				ex.printStackTrace();
				return getActionForward(mapping, "failure", request, response);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return ErrorForwards.error("Error in upgrade, err = " + e.getMessage());
			}
		}

		// A new purchase: a confirm submit goes to "termsAndCondition", and any other submit
		// proceeds without asking.
		if (isConfirm)
		{
			forward = getActionForward(mapping, "termsAndCondition", request, response);
		}
		else
		{
			forward = ErrorForwards.proceed("Confirmation not needed");
		}
		return forward;
	};

	/**
	 * Returns the result of executeNAddHeader for the index URL with the "ajaxCancel" tag.
	 */
	public static final ITrigger<SubscriptionSelection> cancelTrigger = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns no forward.
	 */
	public static ITrigger<SubscriptionSelection> blankTrigger = (action, mapping, actionForm, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForward;
		HttpSession session = request.getSession();

		// Checked before the form is cast or any trigger runs.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		PaymentBean paymentForm = (PaymentBean) form;
		try
		{
			// A trigger's forward ends the request here, so the error clearing and page setup
			// below do not run.
			actionForward = getActionForward(instance, paymentForm, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			paymentForm.setErrorMessage("");
			// A missing UUID is raised as UnknownHostException so that it shows the same "shop not
			// available" message as a real host failure.
			if (((Admin) session.getAttribute("system")).getUUID() == null)
			{
				throw new UnknownHostException();
			}

			setRightButtons(request, paymentForm);

			editPaymentBean(request, paymentForm);
		}
		catch (UnknownHostException ex)
		{
			paymentForm.setErrorMessage(
					ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
			ex.printStackTrace();
			return getActionForward(mapping, "failure", request, response);
		}
		catch(NetworkException ex)
		{
			paymentForm.setErrorMessage(
					ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
			ex.printStackTrace();
			return getActionForward(mapping, "failure", request, response);
		}
		catch (Exception e)
		{
			paymentForm.setErrorMessage(e.getClass().getSimpleName() + ": " + e.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Returns quietly on a null request or form; otherwise the form fills its own items from the
	 * request.
	 */
	private void editPaymentBean(HttpServletRequest request, PaymentBean form)
	{
		if (request == null || form == null)
		{
			return;
		}

		form.populateItems(request);
	}

	/**
	 * Always the list without Help; the request argument is not read.
	 */
	private void setRightButtons(HttpServletRequest request, PaymentBean form)
	{
		form.setRightButtons(PaymentBean.RIGHT_BUTTONS_NO_HELP);

	}

}
