/*
 * Drives a multi-step purchase popup for a yearly subscription. It moves between plan selection,
 * upgrade, terms, completion and a 2FA prompt, and each step renders into one shared popup panel
 * that tracks the current content panel. Plans are loaded from the buy manager at construction,
 * and the user's current plan is found by a key built from profile quotas and enabled modules.
 * Coupon entry on the selection panel reports back through two listeners. Payment creates a
 * tracker, starts a single background subscribe task and then opens the payment URL.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.shop.bean.RequestBillingAddress;
import com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo;
import com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.PaymentErrorException;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbackogo.core.buy.SubscribeTask;
import com.ixdaria.cloudbackogo.core.buy.SubscriptionServers;
import com.ixdaria.cloudbackogo.ui.PaymentTracker;
import com.ixdaria.cloudbackogo.util.buy.BuyManager;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class JYearlySubscriptionBuyPanel extends JPanel implements ColumnRefreshable
{
  /**
   * goToStep switches on these values, and goBack asks for the step numbered one less, so this
   * numeric order is also the back-navigation order.
   */
  private final int STEP_PLAN = 0, STEP_UPGRADE = 1, STEP_TERMS = 2, STEP_COMPLETED = 3, STEP_2FA = 4;

  final MainController owner;
  final Color sectionColor;
  final BuyManager buyManager;
  final ProjectInfo projectInfo;
  
  /**
   * Only goBack changes this; goToStep does not update it.
   */
  int currentStep;
  JYearlySubscriptionBuyPanel$JPopupPanel popupPanel;
  JPanel currentPanel;
  JYearlySubscriptionBuyPanel$JRunningPanel runningPanel;

  /**
   * At most one task is held; createSubscribeTask replaces it and cancelSubscribeTask nulls it.
   */
  private SubscribeTask subscribeTask = null;
  /**
   * Set by redirectToPayment and read by isPaymentPending and the completed page; it stays null
   * until a payment is created.
   */
  PaymentTracker paymentTracker = null;
  JBasicConfirmPanel confirmPanel = null;
  
  // Plan selection
  private Map<String, ResponseCbkGoPlanInfo.Package> packages;
  /**
   * currentPlan comes from the profile at construction and is null for trial users or when no
   * package matches; selectedPlan wins when plan selection is shown again.
   */
  Plan currentPlan, selectedPlan;
  /**
   * Written inside getCurrentPlan's condition only when the profile type is not TRIAL, so for
   * trial users it stays 0.
   */
  private long remainingDays = 0;

  // Upgrade
  ResponseCbkGoUpgradeSubscription upgradeSubscription;
  String upgradePlanName = "";
  boolean upgradeRequired;
  boolean pending = false;

  // Terms and conditions
  double amount = -1;
  /**
   * Handed unchanged to the terms page when it is built.
   */
  String termsText = null;

  /**
   * Attached to each plan selection panel so that any state change rechecks the coupon.
   */
  private final StateListener planListener = new AbstractStateListener()
  {   
    @Override
    public void onStateChanged()
    {
      updateCouponState();
    }
  };

  // Coupon in Plan Selection. 
  Map<String, ResponseCbkGoPlanInfo.Package> couponPlans;
  /**
   * -1 means no coupon minimum; fetchPlans sets it from the coupon info's minAmount, also falling
   * back to -1 when that key is missing.
   */
  double minCouponAmount = -1;
  String couponCode;
  boolean couponValid; // Coupon in plan selection valid or not.
  /**
   * Each applied coupon starts a new JYearlySubscriptionBuyPanelClosure3 through
   * startBackgroundTask.
   */
  private final CouponListener subscribeListener = new AbstractCouponListener()
  {
    @Override
    public void onCouponApplied()
    {
      startBackgroundTask();
    }
  };

  String firstName = "", lastName = "", companyName = "";

  /**
   * Fails fast on a missing ProjectInfo, then builds the panels and shows the plan step, so the
   * popup already has content before setPopupVisible is called.
   */
  public JYearlySubscriptionBuyPanel(MainController owner, Color sectionColor, BuyManager buyManager) 
  {
    this.owner = owner;
    this.sectionColor = sectionColor;
    this.buyManager = buyManager;
    this.projectInfo = AppContext.getProjectInfo();
    
    if (projectInfo == null)
    {
      throw new RuntimeException("[JYearlySubscriptionBuyPanel] ProjectInfo is NULL. ");
    }// Of if
    
    initialize();
  }// Of JYearlySubscriptionBuyPanel
  
  private void initialize()
  {
    initPanels();
  }// Of initialize
  
  private void initPanels()  
  {
    // Also refuses any project that is not CBK Go, even though the constructor has already checked
    // for null.
    if (projectInfo == null || !projectInfo.isCBKGo())
    {
      throw new RuntimeException("[JYearlySubscriptionBuyPanel.intiMore] Only supported for CBK Go. ");
    }// Of if
    
    // Both panels must exist before goToStep, because every show method writes into popupPanel.
    popupPanel = new JYearlySubscriptionBuyPanel$JPopupPanel(this, owner);
    runningPanel = new JYearlySubscriptionBuyPanel$JRunningPanel(owner, this);
    // Fetches plans with no coupon; a failed fetch escapes as an exception and aborts
    // construction.
    packages = loadDefaultPlans();
    // Needs packages loaded first, since the current plan is looked up in that map.
    currentPlan = getCurrentPlan(packages);
    
    goToStep(STEP_PLAN);
  }// Of initPanels
  
  public void setPopupVisible(final boolean show) 
  {
    this.popupPanel.awaitClose(show);
  }// Of setPopupVisible
  
  final void closePopup()
  {
    this.popupPanel.closePanel();
  }// Of closePopup
  
  final void startBackgroundTask()
  {
    new JYearlySubscriptionBuyPanelClosure3(this).start();
  }// Of startBackgroundTask
  
  /**
   * Does nothing unless plan selection is showing. A coupon code in the panel marks it valid;
   * otherwise any stored coupon is cleared and it is marked invalid.
   */
  final void updateCouponState()
  {
    if (!(currentPanel instanceof JYearlySubscriptionSelectionPanel))
    {
      return;
    }// Of if
    
    if (((JYearlySubscriptionSelectionPanel) currentPanel).hasCouponCode())
    {
      couponValid = true;
    }// Of if
    else
    {
      // Skips clearCoupon when no coupon was ever stored, so the panel's discount map is left
      // alone.
      if (couponCode != null)
      {
        clearCoupon();
      }// Of if
      couponValid = false;
    }// Of else
  }// Of updateCouponState
  
  /**
   * Resets the panel's discount map and the stored coupon fields, with minCouponAmount back to its
   * -1 sentinel; on any other page the fields keep their values.
   */
  final void clearCoupon()
  {
    if (!(currentPanel instanceof JYearlySubscriptionSelectionPanel))
    {
      return;
    }// Of if
    
    ((JYearlySubscriptionSelectionPanel) currentPanel).clearDiscountPlanMap();
    couponCode = null;
    couponPlans = null;
    minCouponAmount = -1;
  }// Of clearCoupon

  private Map<String, ResponseCbkGoPlanInfo.Package> loadDefaultPlans()
  {
    // The empty coupon takes fetchPlans' no-coupon branch, which resets minCouponAmount to -1.
    return fetchPlans("");
  }// Of loadDefaultPlans
  
  /**
   * Lets checked exceptions, such as the one thrown below or an IOException from close, escape
   * without a throws clause.
   */
  @SneakyThrows
  private Map<String, ResponseCbkGoPlanInfo.Package> fetchPlans(String coupon)
  {
    ResponseCbkGoPlanInfo purchaseInfo = buyManager.getPlanInfo(coupon);
    
    if (purchaseInfo == null)
    {
      throw new Exception("Fail to get subscription information");
    }// Of if
    
    InputStream in = null;
    
    try
    {
      in = new BufferedInputStream(new ByteArrayInputStream(purchaseInfo.getMessage().getBytes()));
      
      // getCurrentPlan later looks up entries in the returned map by PackageSortByOption.buildKey.
      final Map<String, ResponseCbkGoPlanInfo.Package> packages = ResponseCbkGoPlanInfo.Package.parsePackages(in, true,
                                                                                                  new ResponseCbkGoPlanInfo.PackageSortByOption());
      
      // Set coupon info if applicable.
      if (coupon != null && !"".equals(coupon))
      {        
        // The coupon info is parsed as a JSON object; for example {"minAmount": 50} gives
        // minCouponAmount 50.0.
        final String couponInfo = purchaseInfo.getCouponInfo();
        final JSONObject couponInfoJson = new JSONObject(couponInfo);
        
        minCouponAmount = couponInfoJson.optDouble("minAmount", -1);
      }// Of if
      else
      {
        minCouponAmount = -1;
      }// Of else
      
      return packages;
    }// Of try
    finally
    {
      // Runs even when parsing throws, so the stream is closed on both paths.
      if (in != null) in.close();
    }// Of finally
  }// Of fetchPlans
  
  /**
   * The order is fixed: create the payment, set up the tracker, start the subscribe task, then
   * open the URL. A failure in an earlier step skips the later ones.
   */
  private void redirectToPayment(Plan plan, String userName, String userMail, String companyName, RequestBillingAddress billingAddress,
                                 String vat, boolean reseller)
      throws PaymentErrorException, IOException
  {
    final boolean yearly = plan.isYearly();
    // A monthly accumulated amount is sent only for yearly plans, and 0 otherwise; a null coupon
    // is sent as an empty string.
    final BuyManager.ResponseCbkGoPayment response = buyManager.createPayment(plan.getPackage(), plan.getPlan(), yearly, yearly ? plan.getMonthlyAccumulatedAmount() : 0,
                                                                                     userName, userMail, companyName, billingAddress, vat,
                                                                                     reseller, couponCode == null ? "" : couponCode);
    // The tracker's id is the profile name, and the response UUID is used only when the name is
    // null or empty.
    String uuid = projectInfo.getUserProfile() != null ? projectInfo.getUserProfile().getName() : null;
    if (uuid == null || "".equals(uuid))
    {
      // If the profile name is empty, use the UUID from the payment response.
      uuid = response.getUUID();
    }// Of if
    paymentTracker = new PaymentTracker(response.getInvoiceId(), uuid);
    paymentTracker.updateProgress(-1, "Payment in progress");
    
    // Proceed with subscription
    final UserProfile userProfile = projectInfo.getUserProfile();
    // The subscribe step needs the profile password, so a missing profile stops here, after the
    // tracker has been created.
    if (userProfile == null)
    {
      throw new RuntimeException("[JYearlySubscriptionBuyPanel.doRedirectToPayment] User profile is NULL. ");
    }// Of if
    final String subsServer = SubscriptionServers.getServer(projectInfo.getUserProfile());
    // The task gets the UUID from the payment response, not the tracker's id, along with the
    // invoice id, key and security number from that same response.
    subscribe(subsServer, Messages.bundle.getMessage("CBK_GO_SUBSCRIPTION_PAYMENT"), response.getUUID(),
                               userProfile.getPassword(), response.getInvoiceId(), response.getRequestRespEncryptKey(), 
                               response.getRequestSecurityNum());

    // Continue with payment by redirect URL
    final String url = response.getPath();
    // With no URL, the method returns with the subscribe task already running and no browser
    // opened.
    if (url == null || "".equals(url))
    {
      return;
    }// Of if
    
    AuthUrlDialog.openUrl(url);
  }// Of redirectToPayment
  
  /**
   * The password is hashed with StringUtil.hashPwdSHA2 before it reaches the task. If creating or
   * starting the task throws, the task is cancelled and the same throwable is rethrown to the
   * caller.
   */
  private void subscribe(final String subsServer, final String serviceName, final String uuid, final String pwd, 
                        final String reference, final String key, final long id)
  {
    // Replace any running subscribe task with a new one and start it.
    try
    {
      createSubscribeTask(subsServer, serviceName, uuid, StringUtil.hashPwdSHA2(pwd), reference, key, id);
      subscribeTask.execute();
    }// Of try
    catch (Throwable t)
    {
      cancelSubscribeTask();
      throw t;
    }// Of catch
  }// Of subscribe
  
  /**
   * Null-safe, so repeated calls are harmless; after it runs, subscribeTask is null.
   */
  final void cancelSubscribeTask()
  {
    if (subscribeTask != null)
    {
      subscribeTask.cancel();
      subscribeTask = null;
    }// Of if
  }// Of cancelSubscribeTask
  
  private void createSubscribeTask(final String subsServer, final String serviceName, final String uuid, final String hashedPwd, 
                                  final String reference, final String key, final long id)
  {
    // Stops any earlier task before the field is overwritten, so only one task is ever held.
    cancelSubscribeTask();
    
    subscribeTask = new JYearlySubscriptionBuyPanelClosure4(this, subsServer, serviceName, uuid, hashedPwd, reference, key, id,
                                                            subsServer, serviceName, uuid, hashedPwd, reference, key, id);
  } // Of createSubscribeTask
  
  /**
   * The step is shown before the counter is decremented, so a failed page leaves currentStep
   * unchanged; the error text is shown with variant 0.
   */
  final void goBack()
  {
    try
    {
      goToStep(currentStep - 1);
      currentStep--;
    }// Of try
    catch (Throwable t)
    {
      popupPanel.showMessage(0, t.getMessage());
    }// Of catch
  }// Of goBack
  
  public boolean isPaymentPending()
  {
    // False before any payment has been made, and false again once the tracker stops reporting
    // progress.
    return paymentTracker != null && paymentTracker.isInProgress();
  }// Of isPaymentPending
  
  /**
   * A null panel clears currentPanel and leaves the buttons and borders alone; any other panel
   * gets 34 pixels of top padding and the popup buttons are hidden first.
   */
  private void showPanel(JPanel panel)
  {
    if (panel != null)
    {
      popupPanel.hideButtons();
      panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
    }// Of if
    
    currentPanel = panel;
  }// Of showPanel
  
  /**
   * Returns null for trial profiles, for a non-positive day count, or when no package and plan
   * name match the profile; a missing profile throws.
   */
  private Plan getCurrentPlan(final Map<String, ResponseCbkGoPlanInfo.Package> packages)
  {
    final UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
    if (userProfile == null)
    {
      throw new RuntimeException("[JMainPanel.getCurrentPlan] UserProfile is null. ");
    }// Of if
    
    // toDays truncates toward zero, so 86,400,000 ms gives 1 day while 43,200,000 ms gives 0,
    // which returns null.
    if ("TRIAL".equals(userProfile.getType()) ||
        (remainingDays = TimeUnit.MILLISECONDS.toDays(userProfile.getTrialExpiryDate())) <= 0)
    {
      return null;
    }// Of if
    
    final double yearlyAmount = userProfile.getPlanAmount();
    final String plan = userProfile.getYearPlan();
    final ModuleSettings moduleSettings = userProfile.getModuleSettings();
    // A profile counts as advance if any one of the seven listed modules is enabled.
    final boolean advance = moduleSettings.isVMwareBackupEnabled()                ||
                            moduleSettings.isMSHyperVBackupEnabled()              ||
                            moduleSettings.isMSExchangeMailboxBackupEnabled()     ||
                            moduleSettings.isMSExchangeBackupEnabled()            ||
                            moduleSettings.isMariaDBBackupEnabled()               ||
                            moduleSettings.isMySQLBackupEnabled()                 ||
                            moduleSettings.isMSSQLBackupEnabled();
    
    // The key uses the quotas cast to int, the drive flag, a fixed false and the advance flag, and
    // it must match how parsePackages keyed the map.
    final ResponseCbkGoPlanInfo.Package pk = packages.get(ResponseCbkGoPlanInfo.PackageSortByOption.buildKey(
                                                               (int) userProfile.getStorageQuota(),
                                                               (int) userProfile.getOffice365MailQuota(),
                                                               userProfile.isCloudbackoGoDriveEnabled(),
                                                               false,
                                                               advance)
                                                   );
    if (pk != null)
    {
      final Map<String, Double> plans = pk.getPlans();
      // Returns the first plan whose name equals the profile's year plan, priced with the
      // profile's plan amount rather than the package's.
      for (Map.Entry<String, Double> entry : plans.entrySet())
      {
        if (entry.getKey().equals(plan))
        {
          return new Plan(pk, entry.getKey(), yearlyAmount, advance);
        }// Of if
      }// Of for
    }// Of if
    
    return null;
  }// Of getCurrentPlan

  private void showPlanSelection()
  {
    // A plan the user already picked takes priority over the profile's current plan.
    Plan plan = selectedPlan != null ? selectedPlan : currentPlan;
    showPanel(new JYearlySubscriptionBuyPanelClosure5(
        this, owner, sectionColor, plan, packages, couponPlans, remainingDays));
    
    // Restores a previously applied coupon into the freshly built panel; the casts here assume the
    // shown panel is a JYearlySubscriptionSelectionPanel.
    if (couponCode != null)
    {
      // Coupon code exists in plan selection.
      ((JYearlySubscriptionSelectionPanel) currentPanel).setCouponCode(couponCode);
    }// Of if
    
    ((JYearlySubscriptionSelectionPanel) currentPanel).addStateListener(planListener);
    ((JYearlySubscriptionSelectionPanel) currentPanel).addCouponListener(subscribeListener);
    popupPanel.setOKButtonText(Messages.bundle.getMessage("NEXT"));
    popupPanel.setOkVisible(true);
    popupPanel.setCancelVisible(true);
    popupPanel.setOkEnabled(true);
    popupPanel.setCancelEnabled(true);
    popupPanel.setContentPanel(currentPanel);
  }// Of showPlanSelection

  private void showUpgradePage()
  {
    showPanel(new JYearlySubscriptionUpgradePlanPanel(
        sectionColor, upgradeSubscription, upgradePlanName));
    popupPanel.setOKButtonText(Messages.bundle.getMessage("NEXT"));
    popupPanel.setOkVisible(true);
    popupPanel.setCancelVisible(true);
    popupPanel.setOkEnabled(true);
    popupPanel.setCancelEnabled(true);
    // The U control is enabled and shown only on this page; the terms page turns it off again.
    popupPanel.setUEnabled(true);
    popupPanel.setUVisible(true);
    popupPanel.setContentPanel(currentPanel);
  }// Of showUpgradePage

  private void showTermsPage()
  {
    showPanel(new JYearlySubscriptionTermsNConditionsPanel(sectionColor, termsText));
    popupPanel.setOKButtonText(Messages.bundle.getMessage("CONFIRM"));
    popupPanel.setOkVisible(true);
    // On this page the cancel button is relabelled DECLINE.
    popupPanel.setCancelButtonText(Messages.bundle.getMessage("DECLINE"));
    popupPanel.setCancelVisible(true);
    popupPanel.setOkEnabled(true);
    popupPanel.setCancelEnabled(true);
    popupPanel.setUEnabled(false);
    popupPanel.setUVisible(false);
    popupPanel.setContentPanel(currentPanel);
  }// Of showTermsPage

  private void showCompletedPage()
  {
    // Only the OK button is configured here as DONE; the cancel button keeps whatever state the
    // earlier page left it in.
    showPanel(new JYearlySubscriptionOrderCompletedPanel(sectionColor, paymentTracker));
    popupPanel.setOKButtonText(Messages.bundle.getMessage("DONE"));
    popupPanel.setOkVisible(true);
    popupPanel.setOkEnabled(true);
    popupPanel.setContentPanel(currentPanel);
  }// Of showCompletedPage
  
  private void show2FASetup()
  {
    // The 2FA prompt is shown as its own message, variant 1, rather than as popup content, so
    // currentPanel is unchanged.
    final JBasicConfirmPanel panel = new JYearlySubscriptionBuyPanelClosure6(this, owner);
    
    panel.setSectionColor(sectionColor);
    panel.showMessage(1, Messages.bundle.getMessage("CBK_GO_2FA_SETUP"), false);
  }// Of show2FASetup
  
  private void goToStep(int step)
  {
    // Controls are disabled before any page is built; on success they stay disabled and each
    // page's own setters decide their state.
    popupPanel.setControlsEnabled(false);
    try
    {
      switch (step)
      {
      case STEP_PLAN:
        showPlanSelection();
        break;

      case STEP_UPGRADE:
        showUpgradePage();
        break;
      
      case STEP_TERMS:
        showTermsPage();
        break;
        
      case STEP_COMPLETED:
        showCompletedPage();
        break;
        
      case STEP_2FA:
        show2FASetup();
        break;
      
      default:
        // Any value outside the five step constants ends up here, and the catch below re-enables
        // the controls before rethrowing.
        throw new RuntimeException("[JYearlySubscriptionBuyPanel.showPage] Invalid step. ");
      }// Of switch
    }// Of try
    catch (Throwable t)
    {
      // Controls are only re-enabled when the step could not be shown.
      popupPanel.setControlsEnabled(true);
      throw t;
    }// Of catch
  }// Of goToStep

  /**
   * A static entry point that lets other classes in this package reach the private fetchPlans.
   */
  static Map access$1400(JYearlySubscriptionBuyPanel panel, String coupon)
  {
    return panel.fetchPlans(coupon);
  }// Of access$1400

  /**
   * A static entry point into the private goToStep, with the same exceptions.
   */
  static void access$6200(JYearlySubscriptionBuyPanel panel, int step)
  {
    panel.goToStep(step);
  }// Of access$6200

  /**
   * A static entry point into the private redirectToPayment; it passes through its declared
   * payment and IO exceptions.
   */
  static void access$6900(JYearlySubscriptionBuyPanel panel, Plan plan, String userName, String userMail, String companyName,
                          RequestBillingAddress billingAddress, String vat, boolean reseller)
      throws PaymentErrorException, IOException
  {
    panel.redirectToPayment(plan, userName, userMail, companyName, billingAddress, vat, reseller);
  }// Of access$6900

  /**
   * A static entry point into subscribe; the password given here is still plain text and is hashed
   * inside.
   */
  static void access$7400(JYearlySubscriptionBuyPanel panel, String subsServer, String serviceName, String uuid, String pwd,
                          String reference, String key, long id)
  {
    panel.subscribe(subsServer, serviceName, uuid, pwd, reference, key, id);
  }// Of access$7400

  /**
   * A static entry point into showPanel, for classes that swap the content panel themselves.
   */
  static void access$7600(JYearlySubscriptionBuyPanel panel, JPanel contentPanel)
  {
    panel.showPanel(contentPanel);
  }// Of access$7600
}// Of JYearlySubscriptionBuyPanel
