/*
 * Runs on a SwingWorker thread after an in-app purchase. It polls the shop client for one
 * delivery's status and reports progress in its own BuyWaitPanel. When the status becomes
 * COMPLETED and license info was given, it renews the license through the wizard's license manager
 * and fires a license-changed event. PENDING keeps polling. Any other status, a null response, or
 * too many retries throws; a failure message is set and the exception is rethrown.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.shop.bean.ResponseDeliveryStatus;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.DialogUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseRenewedException;
import com.ixdaria.backup.cmd.ObcFlags;

import javax.swing.SwingWorker;

public class DeliverStatusTask extends SwingWorker
{
   final BuyInappWizardPanel wizard;

   /**
    * Sent unchanged to getDeliveryStatus on every poll.
    */
   private String deliveryId = "";

   /**
    * When null, license renewal is skipped after completion and only the success message is shown.
    */
   private ResponseLicenseInfo licenseInfo;

   private BuyWaitPanel waitPanel;

   public DeliverStatusTask(BuyInappWizardPanel wizard, String deliveryId, ResponseLicenseInfo licenseInfo)
   {
      this.wizard = wizard;

      this.waitPanel = new BuyWaitPanel(wizard, wizard.mainController);

      this.deliveryId = deliveryId;

      this.licenseInfo = licenseInfo;
   }

   protected String generateLicense() throws Exception
   {
      // With this flag set the task returns at once: no polling, no dialog updates, and the OK
      // button is never disabled.
      if (ObcFlags.DISABLED)
         return "";

      // Counts PENDING responses already waited on, and sets how many extra dots follow the
      // progress text.
      int retryCount = 0;
      waitPanel.disableOkButton();
      String message = "";

      String msg = Messages.resources.getMessage("GENERATING_LICENSE_KEY_MSG") + "...";
      try
      {
         if (BuyInappWizardPanel.DEBUG)
         {
            System.out.println("[JBuyInappWizardPanel.DeliverStatusTask.doInBackground] Start getting delivery status");
         }

         waitPanel.showMessage(1, msg);
         // poll the delivery status every 10 seconds until completed, up to 20 retries
         while (true)
         {
            ResponseDeliveryStatus response = wizard.shopClient.getDeliveryStatus(deliveryId);
            if (response != null)
            {
               if ("COMPLETED".equals(response.getDeliveryStatus()))
               {
                  message = Messages.resources.getMessage("LICENSE_KEY_GENERATED_SUCCESSFULLY_MSG");
                  if (BuyInappWizardPanel.DEBUG)
                  {
                     System.out.println("[JBuyInappWizardPanel.DeliverStatusTask.doInBackground] " + message);
                  }
                  waitPanel.setMessage(message);

                  if (licenseInfo != null)
                  {
                     License license;
                     try
                     {
                        wizard.activityLogger.log("JBuyInappWizardPanel.DeliverStatusTask", "Buy", Messages.resources.getMessage("LIC_RENEW"));
                        license = wizard.licenseManager.renewLicense(licenseInfo, true, true, false);

                        wizard.licenseEventSource.fireLicenseChanged(license);
                     }
                     catch (LicenseRenewedException e)
                     {
                        // A renewal that already happened still carries a license, and it is
                        // broadcast the same way as a fresh one.
                        license = e.getLicense();
                        wizard.licenseEventSource.fireLicenseChanged(license);
                     }
                     catch (LicenseException e)
                     {
                        // License errors are shown to the user but do not fail the task; the loop
                        // still breaks as completed.
                        DialogUtil.showErrorDialog(wizard.mainController, BackupSetAware.BUY_SECTION_COLOR, e);
                     }
                     catch (Throwable t)
                     {
                        // Any other failure is only logged, so the task ends normally with the
                        // success message still shown.
                        wizard.activityLogger.log("JBuyInappWizardPanel.DeliverStatusTask", "Buy", Messages.resources.getMessage("LIC_FAILED_RENEW", t.getMessage()));
                     }
                  }

                  break;
               }
               else if ("PENDING".equals(response.getDeliveryStatus()))
               {
                  msg = Messages.resources.getMessage("GENERATING_LICENSE_KEY_MSG") + "...";

                  // On the third PENDING response retryCount is 2, so the text is the base message
                  // and its three dots, then two more.
                  for (int i = 0; i < retryCount; i++)
                  {
                     msg += ".";
                  }

                  if (BuyInappWizardPanel.DEBUG)
                  {
                     System.out.println("[JBuyInappWizardPanel.DeliverStatusTask.doInBackground] " + msg);
                  }
                  waitPanel.setMessage(msg);

                  // Checked before the increment, so 21 PENDING responses are accepted, with 20
                  // ten-second sleeps between them (about 200 seconds), before the task gives up.
                  if (retryCount == 20)
                  {
                     message = Messages.resources.getMessage("RETRIED_BUT_STILL_FAIL_TO_GET_DELIVERY_STATUS_MSG");
                     throw new Exception(message);
                  }
                  retryCount++;
                  Thread.sleep(10 * 1000);
               }
               else
               {
                  // Any status other than COMPLETED or PENDING fails at once, and the message uses
                  // the response's general status field.
                  message = Messages.resources.getMessage("DELIVERY_STATUS") + ": " + response.getStatus();
                  throw new Exception(message);
               }
            }
            else
            {
               message = Messages.resources.getMessage("FAIL_TO_GET_DELIVERY_STATUS_MSG");
               throw new Exception(message);
            }
         }
      }
      catch (Exception e)
      {
         if (BuyInappWizardPanel.DEBUG)
         {
            System.out.println("[JBuyInappWizardPanel.DeliverStatusTask.doInBackground] " + e.getMessage());
         }
         // The dialog text uses the license manager's last error, not the caught exception's
         // message; the exception's message goes only to the debug output.
         String errMsg = wizard.licenseManager.getLastErrorMessage();
         message = Messages.resources.getMessage("FAIL_TO_GENERATE_LICENSE_KEY_MSG", errMsg);
         waitPanel.setMessage(message);
         // Rethrowing makes the exception the worker's outcome, so get() reports it wrapped in an
         // ExecutionException.
         throw e;
      }
      finally
      {
         // Runs after both success and failure, so the dialog can always be dismissed.
         waitPanel.enableOkButton();
      }

      return "";
   }

   @Override
   protected Object doInBackground() throws Exception
   {
      return generateLicense();
   }
}
