// Stand-in for the purchase (billing) service client (an outside service; not rebuilt): buying is not available here and nothing is ever paid. Members as ProjectInfo calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

public class BuyManager
{
	private final String licenseKey;
	private final String email;

	public BuyManager(String productName, String licenseKey, String email, ProxySettings proxySettings, LogManager2 systemLogger)
	{
		this.licenseKey = licenseKey;
		this.email = email;
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public String getEmail()
	{
		return email;
	}

	// Shop members of the in-app buy wizard (JBuyInappWizardPanel, JBuyInappSelectModulePanel,
	// JBuyInappReviewPanel). Buying is not available here: every shop request is refused with the
	// shop's refusal (BuyManagerException2, which the wizard catches and shows); nothing is ordered,
	// priced or paid.

	private static BuyManagerException2 refused()
	{
		return new BuyManagerException2("Buying is not available: the shop cannot be reached.");
	}

	/**
	 * The shop's currency information: the main panel asks it only to learn whether the shop
	 * answers before it opens the SMS credit wizard (006 twin isSmsReachable: getCurrency). Refused,
	 * like every shop request.
	 */
	public com.ixdaria.afc.shop.bean.ResponseCurrency getInfo()
	{
		throw refused();
	}

	/** The shop's catalogue (offers and prices) for the modules in use: refused. */
	public com.ixdaria.afc.shop.bean.ResponseCatalogue getCatalogue(String productCode, String productVersion, java.util.List<com.ixdaria.afc.lic.bean.RequestModule> moduleUsages, String couponCode)
	{
		throw refused();
	}

	/** Places (or updates) an order for the chosen items: refused. */
	public com.ixdaria.afc.shop.bean.ResponseOrder getOrder(String invoiceId, String productCode, String couponCode, String productVersion, java.util.ArrayList<com.ixdaria.afc.shop.bean.RequestPurchaseItem> purchaseItems)
	{
		throw refused();
	}

	/** Whether a coupon code is valid for the order: refused. */
	public com.ixdaria.afc.shop.bean.ResponseCouponStatus getCouponStatus(String couponCode, String invoiceId)
	{
		throw refused();
	}

	/** The payment methods the shop takes: refused. */
	public com.ixdaria.afc.shop.bean.ResponsePaymentMethod fetchPaymentMethods()
	{
		throw refused();
	}

	/** The shop's terms and conditions for the product: refused. */
	public com.ixdaria.afc.shop.bean.ResponseTermsConditions loadTermsConditions(String productCode)
	{
		throw refused();
	}

	/** The shop's list of the account's purchase dates (the Purchase report): refused. */
	public com.ixdaria.afc.shop.bean.ResponseReceiptDates getReceiptDates()
	{
		throw refused();
	}

	/** Pays for the order with the card and billing address given: refused (nothing is charged). */
	public com.ixdaria.afc.shop.bean.ResponsePayment createPayment(String email, String invoiceId, String status, String reference, com.ixdaria.afc.shop.bean.RequestCreditCard creditCard, String name, String companyName, String address, String couponCode, com.ixdaria.afc.shop.bean.RequestBillingAddress billingAddress)
	{
		throw refused();
	}

	/** The shop's receipt of one purchase (the Purchase report): refused. */
	public com.ixdaria.afc.shop.bean.ResponseReceipt getReceipt(String invoiceId)
	{
		throw refused();
	}

	/** The receipt of a paid order: refused. */
	public com.ixdaria.afc.shop.bean.ResponseReceipt generateReceipt(String invoiceId)
	{
		throw refused();
	}

	/** The invoice of an order: refused. */
	public com.ixdaria.afc.shop.bean.ResponseInvoice generateInvoice(String invoiceId)
	{
		throw refused();
	}

	/**
	 * The shop's sale page of a licence product (the main panel opens its URL to buy): the seller
	 * record with the page's URL. Refused, like every shop request.
	 */
	public com.ixdaria.afc.shop.bean.ResponseResellerInfo getProduct(String productId)
	{
		throw refused();
	}
}
