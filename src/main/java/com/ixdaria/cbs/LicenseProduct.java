/*
 * Tracks one licensed product: its identity (code, version, release details, enabled flag) and a
 * set of running per-product counts that quota requests draw from. getLicense, setLicense or
 * loadLicense obtain a License2 and copy its limits into the counts through setLimits, which
 * replaces any usage counted so far. requestQuota then checks each request against the license
 * limits and takes batches out of the matching count, while addUsage and incrementUsage add to a
 * count. saveCounts and restoreCounts keep one snapshot of the counts so a caller can roll back a
 * series of requests. The identity is read from and written to the attributes of one XML element,
 * and code, version and enabled can also be read from a JSON object; no method here synchronizes
 * access to the counts.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Identity fields and counts are separate: loadFromXml, loadFromJson and setIdentity change only
 * identity, and the three license loaders reset the counts.
 */
public class LicenseProduct
{
   /**
    * Element and attribute names come from LicenseConstants, so loadFromXml and writeXml agree on
    * them; "branded-product-name" is the one attribute name spelled inline in both methods.
    */
   private static final String productElementName = com.ixdaria.obs.core.lic.LicenseConstants.PRODUCT_ELEMENT;

   private static final String productCodeAttrName = com.ixdaria.obs.core.lic.LicenseConstants.PRODUCT_CODE_ATTR;

   private static final String versionAttrName = com.ixdaria.obs.core.lic.LicenseConstants.VERSION_ATTR;

   private static final String customerIdAttrName = com.ixdaria.obs.core.lic.LicenseConstants.CUSTOMER_ID_ATTR;

   private static final String releaseTypeAttrName = com.ixdaria.obs.core.lic.LicenseConstants.RELEASE_TYPE_ATTR;

   private static final String buildNumberAttrName = com.ixdaria.obs.core.lic.LicenseConstants.BUILD_NUMBER_ATTR;

   private static final String platformAttrName = com.ixdaria.obs.core.lic.LicenseConstants.PLATFORM_ATTR;

   /**
    * Uses ENABLED_KEY, the same key loadFromJson looks up, so the XML attribute and the JSON field
    * share one name.
    */
   private static final String enabledAttrName = com.ixdaria.obs.core.lic.LicenseConstants.ENABLED_KEY;

   /**
    * With version, this is what getLicense passes to License2.create; both stay empty until
    * loadFromXml, loadFromJson, setIdentity or loadLicense sets them.
    */
   private String productCode = "";

   private String version = "";

   /**
    * Null until getLicense, setLicense or loadLicense runs; most requestQuota branches call
    * methods on it, so one of those must come first or the request throws NullPointerException.
    */
   protected com.ixdaria.obs.core.lic.License2 license = null;

   private String brandedProductName = "";

   private String releaseType = "";

   private String buildNumber = "";

   private String customerId = "";

   private String platform = "";

   private boolean enabled = false;

   /**
    * Running counts: setLimits seeds them all at once from license limits, addUsage raises them,
    * and requestQuota subtracts what it grants; the first eight and acbCount start at -1, the
    * others at 0.
    */
   private long sqlCount = -1L;
   private long msExchangeCount = -1L;
   private long exchangeMailboxCount = -1L;
   private long oracleCount = -1L;
   private long dominoCount = -1L;
   private long notesCount = -1L;
   private long infileDeltaCount = -1L;
   private long shadowCopyCount = -1L;
   private long obmCount = 0;
   private long acbCount = -1L;
   private long acbUseObmCount = 0;
   private long nasClientCount = 0;
   private long deltaMergeCount = 0;
   private long msVmCount = 0;
   private long vmwareCount = 0;
   private long dagUseObmCount = 0;
   private long mobileCount = 0;
   private long mobileV2Count = 0;
   private long vmwareSocketCount = 0;
   private long msVmSocketCount = 0;
   private long spareCount = 0;
   private long office365MailCount = 0;
   private long gwsCount = 0;
   private long granularRestoreCount = 0;
   private long acbOffice365MailCount = 0;
   private long qnapCount = 0;

   /**
    * Snapshot slots written by saveCounts and read back by restoreCounts; mobileV2Count,
    * spareCount and acbOffice365MailCount have no slot here, so a restore leaves them as they are.
    */
   private long savedSqlCount = -1L;
   private long savedMsExchangeCount = -1L;
   private long savedExchangeMailboxCount = -1L;
   private long savedOracleCount = -1L;
   private long savedDominoCount = -1L;
   private long savedNotesCount = -1L;
   private long savedInfileDeltaCount = -1L;
   private long savedShadowCopyCount = -1L;
   private long savedObmCount = 0;
   private long savedAcbCount = -1L;
   private long savedAcbUseObmCount = 0;
   private long savedNasClientCount = 0;
   private long savedDeltaMergeCount = 0;
   private long savedMsVmCount = 0;
   private long savedVmwareCount = 0;
   private long savedDagUseObmCount = 0;
   private long savedMobileCount = 0;
   private long savedVmwareSocketCount = 0;
   private long savedMsVmSocketCount = 0;
   private long savedOffice365MailCount = 0;
   private long savedGwsCount = 0;
   private long savedGranularRestoreCount = 0;
   private long savedQnapCount = 0;

   /**
    * maxTotal and extraInfo are only read and written through their accessors; loadFromXml,
    * writeXml, loadFromJson and copy leave both out.
    */
   private long maxTotal = -1L;
   private String extraInfo = "";

   /**
    * Set only by setLimits, which takes it from license.getQuota(); stays 0 until one of the
    * license loaders runs.
    */
   private long quota;

   /**
    * Leaves every field at its declared default, with license null, so a caller must set identity
    * and load a license before requesting quota.
    */
   public LicenseProduct()
   {
   }

   /**
    * Overwrites every running count with the given values, so usage gathered before the call is
    * lost; quota sits 17th, between dagUseObmCount and mobileCount, unlike the field order. Each
    * of the three license loaders passes 0 for acbUseObmCount and dagUseObmCount.
    */
   public void setLimits(long sqlCount, long msExchangeCount, long exchangeMailboxCount, long oracleCount, long dominoCount, long notesCount, long infileDeltaCount, long shadowCopyCount, long obmCount, long acbCount, long acbUseObmCount, long nasClientCount, long deltaMergeCount, long msVmCount, long vmwareCount, long dagUseObmCount,
                         long quota, long mobileCount, long mobileV2Count, long vmwareSocketCount, long msVmSocketCount, long spareCount, long office365MailCount, long gwsCount, long granularRestoreCount, long acbOffice365MailCount, long qnapCount)
   {
      this.sqlCount = sqlCount;
      this.msExchangeCount = msExchangeCount;
      this.exchangeMailboxCount = exchangeMailboxCount;
      this.oracleCount = oracleCount;
      this.dominoCount = dominoCount;
      this.notesCount = notesCount;
      this.infileDeltaCount = infileDeltaCount;
      this.shadowCopyCount = shadowCopyCount;
      this.obmCount = obmCount;
      this.acbCount = acbCount;
      this.acbUseObmCount = acbUseObmCount;
      this.nasClientCount = nasClientCount;
      this.deltaMergeCount = deltaMergeCount;
      this.msVmCount = msVmCount;
      this.vmwareCount = vmwareCount;
      this.dagUseObmCount = dagUseObmCount;
      this.quota = quota;
      this.mobileCount = mobileCount;
      this.mobileV2Count = mobileV2Count;
      this.vmwareSocketCount = vmwareSocketCount;
      this.msVmSocketCount = msVmSocketCount;
      this.spareCount = spareCount;
      this.office365MailCount = office365MailCount;
      this.gwsCount = gwsCount;
      this.granularRestoreCount = granularRestoreCount;
      this.acbOffice365MailCount = acbOffice365MailCount;
      this.qnapCount = qnapCount;
   }

   /**
    * Same name matching as addUsage, with a usage of one.
    */
   public void incrementUsage(String product)
   {
      addUsage(product, 1);
   }

   /**
    * Adds usage (which may be negative) to the count named by product; it does no limit check and
    * does not cap the result.
    */
   public void addUsage(String product, long usage)
   {
      // The first eight names must match exactly, case included; a null product throws
      // NullPointerException here.
      if (product.equals("sql"))
      {
         sqlCount += usage;
      }
      else if (product.equals("oracle"))
      {
         oracleCount += usage;
      }
      else if (product.equals("domino"))
      {
         dominoCount += usage;
      }
      else if (product.equals("notes"))
      {
         notesCount += usage;
      }
      else if (product.equals("msexchange"))
      {
         msExchangeCount += usage;
      }
      else if (product.equals("exchange-mailbox"))
      {
         exchangeMailboxCount += usage;
      }
      else if (product.equals("infile-delta"))
      {
         infileDeltaCount += usage;
      }
      else if (product.equals("shadow-copy"))
      {
         shadowCopyCount += usage;
      }
      else if (product.equalsIgnoreCase("obm"))
      {
         // From "obm" on, names match ignoring case, so "OBM" or "Vmware" also land in their
         // branches.
         obmCount += usage;
      }
      else if (product.equalsIgnoreCase("acb"))
      {
         acbCount += usage;
      }
      else if (product.equalsIgnoreCase("acb-use-obm"))
      {
         acbUseObmCount += usage;
      }
      else if (product.equalsIgnoreCase("nas-client"))
      {
         nasClientCount += usage;
      }
      else if (product.equalsIgnoreCase("delta-merge"))
      {
         deltaMergeCount += usage;
      }
      else if (product.equalsIgnoreCase("ms-vm"))
      {
         msVmCount += usage;
      }
      else if (product.equalsIgnoreCase("vmware"))
      {
         vmwareCount += usage;
      }
      else if (product.equalsIgnoreCase("dag-use-obm"))
      {
         dagUseObmCount += usage;
      }
      else if (product.equalsIgnoreCase("mobile"))
      {
         mobileCount += usage;
      }
      else if (product.equalsIgnoreCase("mobile-v2"))
      {
         mobileV2Count += usage;
      }
      else if (product.equalsIgnoreCase("vmware-socket"))
      {
         vmwareSocketCount += usage;
      }
      else if (product.equalsIgnoreCase("ms-vm-socket"))
      {
         msVmSocketCount += usage;
      }
      else if (product.equalsIgnoreCase("granular-restore"))
      {
         granularRestoreCount += usage;
      }
      else if (product.equalsIgnoreCase("qnap"))
      {
         // Names with no branch, such as "gws" or "office365-mail", fall through every test and
         // change no count.
         qnapCount += usage;
      }
   }

   /**
    * Grants part of a request for product: max is the batch size asked for and used is added to
    * the count before comparing. Depending on the branch the result is max, used, the leftover
    * count, 0, or -1 for "obm" and "acb"; unknown names return 0.
    */
   public long requestQuota(String product, long max, long used)
   {
      if ("sql".equals(product))
      {
         if (sqlCount < 0)
         {
            getSqlCount();
         }

         // A count at or above Short.MAX_VALUE (32767) grants the full max and leaves the count
         // untouched.
         if (sqlCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getSqlLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getSqlLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            sqlCount += used;

            // Before this, used above the SQL limit refused with 0 and a max above the limit
            // passed used back without counting it. Example: count 10, used 2, max 5 gives 12, so
            // 5 is granted and 7 stays.
            if (sqlCount >= max)
            {
               sqlCount -= max;
               return max;
            }
            else if (sqlCount > 0L)
            {
               // Example: count 5, used 3, max 10 gives 8, below max, so all 8 are granted and the
               // count drops to 0.
               long returned = sqlCount;

               // Subtracting the count from itself leaves 0, so the next sql request starts from
               // only its own used.
               sqlCount -= sqlCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("oracle".equals(product))
      {
         if (oracleCount < 0)
         {
            getOracleCount();
         }

         // Same sequence as the sql branch, checked against the Oracle limit from the license.
         if (oracleCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getOracleLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getOracleLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            oracleCount += used;

            // Grants max when the sum reaches it, else hands out whatever positive remainder is
            // left, as in the sql branch.
            if (oracleCount >= max)
            {
               oracleCount -= max;
               return max;
            }
            else if (oracleCount > 0L)
            {
               long returned = oracleCount;

               oracleCount -= oracleCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("domino".equals(product))
      {
         if (dominoCount < 0)
         {
            getDominoCount();
         }

         if (dominoCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getDominoLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getDominoLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            dominoCount += used;

            // Strict > here; with the count exactly at max, the next branch returns the count,
            // which equals max, and zeroes it, so the outcome matches the >= test of the sql
            // branch.
            if (dominoCount > max)
            {
               dominoCount -= max;
               return max;
            }
            else if (dominoCount > 0L)
            {
               long returned = dominoCount;

               dominoCount -= dominoCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("notes".equals(product))
      {
         if (notesCount < 0)
         {
            getNotesCount();
         }

         if (notesCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getNotesLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getNotesLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            notesCount += used;

            // Strict > as in the domino branch; a count equal to max is granted in full by the
            // next branch.
            if (notesCount > max)
            {
               notesCount -= max;
               return max;
            }
            else if (notesCount > 0L)
            {
               long returned = notesCount;

               notesCount -= notesCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("msexchange".equals(product))
      {
         if (msExchangeCount < 0)
         {
            getMsExchangeCount();
         }

         // Same ceiling test as the sql branch, but a max above the limit returns 0 here, not
         // used.
         if (msExchangeCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getMsExchangeLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getMsExchangeLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            msExchangeCount += used;

            // A sum short of max grants nothing and is undone below, unlike the sql branch, which
            // hands out the remainder.
            if (msExchangeCount >= max)
            {
               msExchangeCount -= max;
               return max;
            }
            else
            {
               // Subtracting used puts the count back to its value on entry. Example: count 3,
               // used 1, max 5: 4 is below 5, so the count returns to 3 and 0 is granted.
               msExchangeCount -= used;

               return 0L;
            }
         }
      }
      else if ("exchange-mailbox".equals(product))
      {
         if (exchangeMailboxCount < 0)
         {
            getExchangeMailboxCount();
         }

         if (exchangeMailboxCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getExchangeMailboxLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getExchangeMailboxLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            exchangeMailboxCount += used;

            // Same grant-or-undo rule as the msexchange branch, on the mailbox count.
            if (exchangeMailboxCount >= max)
            {
               exchangeMailboxCount -= max;
               return max;
            }
            else
            {
               exchangeMailboxCount -= used;

               return 0L;
            }
         }
      }
      else if ("infile-delta".equals(product))
      {
         if (infileDeltaCount < 0)
         {
            getInfileDeltaCount();
         }

         if (infileDeltaCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getInfileDeltaLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getInfileDeltaLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            infileDeltaCount += used;

            // Strict > as in the domino branch, with the sql branch's partial grant of the
            // remainder.
            if (infileDeltaCount > max)
            {
               infileDeltaCount -= max;
               return max;
            }
            else if (infileDeltaCount > 0L)
            {
               long returned = infileDeltaCount;

               infileDeltaCount -= infileDeltaCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("shadow-copy".equals(product))
      {
         if (shadowCopyCount < 0)
         {
            getShadowCopyCount();
         }

         if (shadowCopyCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getShadowCopyLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getShadowCopyLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            shadowCopyCount += used;

            // Follows the sql branch exactly, against the shadow-copy limit.
            if (shadowCopyCount >= max)
            {
               shadowCopyCount -= max;
               return max;
            }
            else if (shadowCopyCount > 0L)
            {
               long returned = shadowCopyCount;

               shadowCopyCount -= shadowCopyCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("nas-client".equals(product))
      {
         // nasClientCount starts at 0, not -1, so this test only matters after setLimits or
         // addUsage has made it negative.
         if (nasClientCount < 0)
         {
            getNasClientCount();
         }

         if (nasClientCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getNasClientLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getNasClientLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            nasClientCount += used;

            // Partial grant of the remainder, as in the sql branch.
            if (nasClientCount >= max)
            {
               nasClientCount -= max;
               return max;
            }
            else if (nasClientCount > 0L)
            {
               long returned = nasClientCount;

               nasClientCount -= nasClientCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("delta-merge".equals(product))
      {
         if (deltaMergeCount < 0)
         {
            getDeltaMergeCount();
         }

         if (deltaMergeCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getDeltaMergeLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getDeltaMergeLimit())
         {
            // not counted.
            return used;
         }
         else
         {
            // counted.
            deltaMergeCount += used;

            // Same rule as the sql branch; deltaMergeCount also starts at 0.
            if (deltaMergeCount >= max)
            {
               deltaMergeCount -= max;
               return max;
            }
            else if (deltaMergeCount > 0L)
            {
               long returned = deltaMergeCount;

               deltaMergeCount -= deltaMergeCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("ms-vm".equals(product))
      {
         if (msVmCount < 0)
         {
            getMsVmCount();
         }

         if (msVmCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getMsVmLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getMsVmLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            msVmCount += used;

            // Grant-or-undo rule of the msexchange branch: a short sum is reverted and 0 is
            // granted.
            if (msVmCount >= max)
            {
               msVmCount -= max;
               return max;
            }
            else
            {
               msVmCount -= used;

               return 0L;
            }
         }
      }
      else if ("vmware".equals(product))
      {
         if (vmwareCount < 0)
         {
            getVmwareCount();
         }

         if (vmwareCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getVmwareLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getVmwareLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            vmwareCount += used;

            // Same grant-or-undo rule, against the VMware limit.
            if (vmwareCount >= max)
            {
               vmwareCount -= max;
               return max;
            }
            else
            {
               vmwareCount -= used;

               return 0L;
            }
         }
      }
      else if ("mobile".equals(product))
      {
         if (mobileCount < 0)
         {
            getMobileCount();
         }

         if (mobileCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getMobileLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getMobileLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            mobileCount += used;

            // Same grant-or-undo rule; a max above the mobile limit returns 0.
            if (mobileCount >= max)
            {
               mobileCount -= max;
               return max;
            }
            else
            {
               mobileCount -= used;

               return 0L;
            }
         }
      }
      else if ("mobile-v2".equals(product))
      {
         if (mobileV2Count < 0)
         {
            getMobileCount();
         }

         // From here the branch reads and updates mobileV2Count and compares with the mobile-v2
         // limit.
         if (mobileV2Count >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getMobileV2Limit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getMobileV2Limit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            mobileV2Count += used;

            // Grant-or-undo rule, applied to mobileV2Count.
            if (mobileV2Count >= max)
            {
               mobileV2Count -= max;
               return max;
            }
            else
            {
               mobileV2Count -= used;

               return 0L;
            }
         }
      }
      else if ("vmware-socket".equals(product))
      {
         if (vmwareSocketCount < 0)
         {
            getVmwareSocketCount();
         }

         if (vmwareSocketCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getVmwareSocketLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getVmwareSocketLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            vmwareSocketCount += used;

            // Grant-or-undo rule on the socket count.
            if (vmwareSocketCount >= max)
            {
               vmwareSocketCount -= max;
               return max;
            }
            else
            {
               vmwareSocketCount -= used;

               return 0L;
            }
         }
      }
      else if ("ms-vm-socket".equals(product))
      {
         if (msVmSocketCount < 0)
         {
            getMsVmSocketCount();
         }

         if (msVmSocketCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getMsVmSocketLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getMsVmSocketLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            msVmSocketCount += used;

            // Grant-or-undo rule on the socket count.
            if (msVmSocketCount >= max)
            {
               msVmSocketCount -= max;
               return max;
            }
            else
            {
               msVmSocketCount -= used;

               return 0L;
            }
         }
      }
      else if ("offic365-mail".equals(product))
      {
         // Entered only when product equals the literal above exactly, so callers must pass that
         // spelling; addUsage has no branch for this count.
         if (office365MailCount < 0)
         {
            getOffice365MailCount();
         }

         if (office365MailCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getOffice365MailLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getOffice365MailLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            office365MailCount += used;

            // Grant-or-undo rule: a sum short of max is reverted and 0 is granted.
            if (office365MailCount >= max)
            {
               office365MailCount -= max;
               return max;
            }
            else
            {
               office365MailCount -= used;

               return 0L;
            }
         }
      }
      else if ("gws".equals(product))
      {
         if (gwsCount < 0)
         {
            getGwsCount();
         }

         if (gwsCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getGwsLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getGwsLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            gwsCount += used;

            // Grant-or-undo rule; addUsage has no "gws" branch, so this count changes only here,
            // in setLimits and in restoreCounts.
            if (gwsCount >= max)
            {
               gwsCount -= max;
               return max;
            }
            else
            {
               gwsCount -= used;

               return 0L;
            }
         }
      }
      else if ("granular-restore".equals(product))
      {
         if (granularRestoreCount < 0)
         {
            getGranularRestoreCount();
         }
         else
         {
            // The ceiling test sits in the else, so it is skipped while the count is negative and
            // the request goes on to the limit checks.
            if (granularRestoreCount >= Short.MAX_VALUE)
            {
               // quota is reached.
               return max;
            }
         }

         // Both limit checks return 0, as in the msexchange branch, but a short sum is handed out
         // in part below, as in the sql branch.
         if (used > license.getGranularRestoreLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getGranularRestoreLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            granularRestoreCount += used;

            // Example: count 2, used 1, max 6 gives 3, below 6, so 3 is granted and the count
            // becomes 0.
            if (granularRestoreCount >= max)
            {
               granularRestoreCount -= max;
               return max;
            }
            else if (granularRestoreCount > 0L)
            {
               long returned = granularRestoreCount;

               granularRestoreCount -= granularRestoreCount;

               return returned;
            }
            else
            {
               // no more left for this batch

               return 0L;
            }
         }
      }
      else if ("acb-offic365-mail".equals(product))
      {
         if (acbOffice365MailCount < 0)
         {
            getAcbOffice365MailCount();
         }

         // Reached only for the exact literal above; the grant-or-undo rule follows.
         if (acbOffice365MailCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getAcbOffice365MailLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getAcbOffice365MailLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            acbOffice365MailCount += used;

            // A short sum is reverted by subtracting used and grants 0.
            if (acbOffice365MailCount >= max)
            {
               acbOffice365MailCount -= max;
               return max;
            }
            else
            {
               acbOffice365MailCount -= used;

               return 0L;
            }
         }
      }
      else if ("qnap".equalsIgnoreCase(product))
      {
         // Matched ignoring case, unlike the other named branches before it.
         if (qnapCount < 0)
         {
            getQnapCount();
         }

         if (qnapCount >= Short.MAX_VALUE)
         {
            // quota is reached.
            return max;
         }
         else if (used > license.getQnapLimit())
         {
            // request too large.
            return 0L;
         }
         else if (max > license.getQnapLimit())
         {
            // not counted.
            return 0L;
         }
         else
         {
            // counted.
            qnapCount += used;

            // Grant-or-undo rule on the QNAP count.
            if (qnapCount >= max)
            {
               qnapCount -= max;
               return max;
            }
            else
            {
               qnapCount -= used;

               return 0L;
            }
         }
      }
      else if ("obm".equalsIgnoreCase(product))
      {
         // A zero or negative max is raised to 1, so every "obm" request asks for at least one
         // unit.
         if (max < 1)
         {
            max = 1;
         }
         // Both the count and the license OBM limit at -1 grants max without touching the count; a
         // -1 count with a set limit continues below.
         if (obmCount == -1 && license.getObmLimit()==-1)
         {
            return max;
         }

         if (used < 1 && max < 1)
         {
            if (obmCount < used)
            {
               return -1;
            }

            if (obmCount < max)
            {
               return -1;
            }
         }

         // counted.
         obmCount += used;
         // Example: count 4, used 0, max 3: 4 reaches 3, so 1 stays and 3 is granted. Count 1,
         // used 0, max 3: 1 is short, the count returns to 1 and -1 is returned.
         if (obmCount >= max)
         {
            obmCount -= max;
            return max;
         }
         else
         {
            obmCount -= used;
            // The "obm" branch signals refusal with -1 rather than 0.
            return -1;
         }

      }
      else if ("acb".equalsIgnoreCase(product))
      {
         // Same floor of 1 on max as the "obm" branch.
         if (max < 1)
         {
            max = 1;
         }
         // Refuses with -1 before any count is read or changed.
         if (!license.isAcbAllowed())
         {
            return -1;
         }

         if (acbCount < 0)
            getAcbCount();
         // At the Short.MAX_VALUE ceiling the full max is granted with no count change.
         if (acbCount >= Short.MAX_VALUE)
            return max;

         // The shortfall the ACB count must cover. Example: max 5, used 1 gives 4.
         long exceed = (max - used);
         // Example: acbCount 6, shortfall 4: 2 stays and 5 is granted.
         if (acbCount >= exceed)
         {
            acbCount -= exceed;
            return max;
         }
         else
         {
            // Part of the shortfall the ACB count cannot cover. Example: acbCount 2, shortfall 4
            // leaves 2.
            long usableExceed = exceed - acbCount;
            // Grants max here without changing acbCount, obmCount or acbUseObmCount.
            if (license.getObmLimit() == -1) // If the OBM quota is not set.
               return max;

            // cover the shortfall from the OBM count
            if (obmCount >= usableExceed)
            {
               // The remainder is borrowed from obmCount and recorded in acbUseObmCount, while
               // acbCount keeps its value. Example: obmCount 3, remainder 2: obmCount becomes 1,
               // acbUseObmCount gains 2, 5 is granted.
               obmCount -= usableExceed;
               acbUseObmCount += usableExceed;
               return max;
            }
            else
            {
               // Equals acbCount plus the shortfall. Example: acbCount 1, max 5, used 1 gives 5.
               long test = acbCount + max - used;
               // With an ACB limit below that sum, for example 3 against 5, acbCount grows by the
               // full max to 6 and max is granted; otherwise -1 is returned and no count changes.
               if (license.getAcbLimit() < test)
               {
                  acbCount += max;
                  return max;
               }
               else
                  return -1;
            }
         }
      }

      // Any product with no branch above, including "acb-use-obm" and "dag-use-obm", gets 0.
      return 0L;
   }

   /**
    * Copies each count that has a saved slot; a later restoreCounts rolls those counts back to
    * this point.
    */
   public void saveCounts()
   {
      savedSqlCount = sqlCount;
      savedOracleCount = oracleCount;
      savedDominoCount = dominoCount;
      savedNotesCount = notesCount;
      savedMsExchangeCount = msExchangeCount;
      savedExchangeMailboxCount = exchangeMailboxCount;
      savedInfileDeltaCount = infileDeltaCount;
      savedShadowCopyCount = shadowCopyCount;
      savedObmCount = obmCount;
      savedAcbCount = acbCount;
      savedAcbUseObmCount = acbUseObmCount;
      savedNasClientCount = nasClientCount;
      savedDeltaMergeCount = deltaMergeCount;
      savedMsVmCount = msVmCount;
      savedVmwareCount = vmwareCount;
      savedDagUseObmCount = dagUseObmCount;
      savedMobileCount = mobileCount;
      savedMsVmSocketCount = msVmSocketCount;
      savedVmwareSocketCount = vmwareSocketCount;
      savedOffice365MailCount = office365MailCount;
      savedGwsCount = gwsCount;
      savedGranularRestoreCount = granularRestoreCount;
      savedQnapCount = qnapCount;
   }

   /**
    * Restores the last snapshot; called before any saveCounts it sets the counts to the snapshot's
    * declared starting values, -1 or 0.
    */
   public void restoreCounts()
   {
      sqlCount = savedSqlCount;
      oracleCount = savedOracleCount;
      dominoCount = savedDominoCount;
      notesCount = savedNotesCount;
      msExchangeCount = savedMsExchangeCount;
      exchangeMailboxCount = savedExchangeMailboxCount;
      infileDeltaCount = savedInfileDeltaCount;
      shadowCopyCount = savedShadowCopyCount;
      obmCount = savedObmCount;
      acbCount = savedAcbCount;
      acbUseObmCount = savedAcbUseObmCount;
      nasClientCount = savedNasClientCount;
      deltaMergeCount = savedDeltaMergeCount;
      msVmCount = savedMsVmCount;
      vmwareCount = savedVmwareCount;
      dagUseObmCount = savedDagUseObmCount;
      mobileCount = savedMobileCount;
      vmwareSocketCount = savedVmwareSocketCount;
      msVmSocketCount = savedMsVmSocketCount;
      office365MailCount = savedOffice365MailCount;
      gwsCount = savedGwsCount;
      granularRestoreCount = savedGranularRestoreCount;
      qnapCount = savedQnapCount;
   }

   /**
    * These getters return live running counts, which setLimits seeds and requestQuota and addUsage
    * change, not the license limits.
    */
   public long getObmCount()
   {
      return obmCount;
   }
   
   public long getAcbCount()
   {
      return acbCount;
   }
   
   public long getAcbUseObmCount()
   {
      return acbUseObmCount;
   }

   public long getSqlCount()
   {
      return sqlCount;
   }

   public long getMsExchangeCount()
   {
      return msExchangeCount;
   }

   public long getExchangeMailboxCount()
   {
      return exchangeMailboxCount;
   }

   public long getOracleCount()
   {
      return oracleCount;
   }

   public long getDominoCount()
   {
      return dominoCount;
   }

   public long getNotesCount()
   {
      return notesCount;
   }

   public long getInfileDeltaCount()
   {
      return infileDeltaCount;
   }

   public long getShadowCopyCount()
   {
      return shadowCopyCount;
   }

   public long getNasClientCount()
   {
      return nasClientCount;
   }

   public long getDeltaMergeCount()
   {
      return deltaMergeCount;
   }

   public long getMsVmCount()
   {
      return msVmCount;
   }

   public long getVmwareCount()
   {
      return vmwareCount;
   }

   public long getMsVmSocketCount()
   {
      return msVmSocketCount;
   }

   public long getVmwareSocketCount()
   {
      return vmwareSocketCount;
   }

   /**
    * Changed here only by setLimits, which each license loader calls with 0, and by restoreCounts.
    */
   public long getDagUseObmCount()
   {
      return dagUseObmCount;
   }
   
   public long getMobileCount()
   {
      return mobileCount;
   }
   
   public long getMobileV2Count()
   {
      return mobileV2Count;
   }
   
   /**
    * Identity getters return the current fields, which start as empty strings, never null unless a
    * caller set null.
    */
   public String getProductCode()
   {
      return productCode;
   }

   public String getVersion()
   {
      return version;
   }

   /**
    * Set only by loadFromXml from the optional "branded-product-name" attribute.
    */
   public String getBrandedProductName()
   {
      return brandedProductName;
   }

   public String getReleaseType()
   {
      return releaseType;
   }

   public String getBuildNumber()
   {
      return buildNumber;
   }

   public String getCustomerId()
   {
      return customerId;
   }

   public String getPlatform()
   {
      return platform;
   }

   /**
    * Identity setters change only their field; the license and counts are left as they are.
    */
   public void setReleaseType(String releaseType)
   {
      this.releaseType = releaseType;
   }

   public String getExtraInfo()
   {
      return extraInfo;
   }

   public void setBuildNumber(String buildNumber)
   {
      this.buildNumber = buildNumber;
   }

   public void setCustomerId(String customerId)
   {
      this.customerId = customerId;
   }

   public void setPlatform(String platform)
   {
      this.platform = platform;
   }

   /**
    * Also set by loadFromXml and loadFromJson, which keep the current value when their source
    * lacks the enabled key.
    */
   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   /**
    * -1 until set; nothing in this class reads maxTotal besides its getter.
    */
   public void setMaxTotal(long maxTotal)
   {
      this.maxTotal = maxTotal;
   }

   public long getMaxTotal()
   {
      return maxTotal;
   }

   public void setExtraInfo(String extraInfo)
   {
      this.extraInfo = extraInfo;
   }

   /**
    * Zero until a license loader has run setLimits.
    */
   public long getQuota()
   {
      return quota;
   }

   /**
    * Seeded only by setLimits; addUsage, requestQuota and saveCounts never touch it.
    */
   public long getSpareCount()
   {
      return spareCount;
   }

   public long getOffice365MailCount()
   {
      return office365MailCount;
   }

   public long getGwsCount()
   {
      return gwsCount;
   }

   public long getGranularRestoreCount()
   {
      return granularRestoreCount;
   }

   public long getAcbOffice365MailCount()
   {
      return acbOffice365MailCount;
   }

   public long getQnapCount()
   {
      return qnapCount;
   }

   /**
    * Reads identity from one DOM element's attributes; counts and license are not touched.
    */
   public void loadFromXml(Node element)
   {
      String tagname = element.getNodeName();

      // Any other element name leaves the object unchanged.
      if (!productElementName.equals(tagname))
      {
         return;
      }

      NamedNodeMap attributes = element.getAttributes();

      // DOM returns null attributes for nodes that are not elements, which also leaves the object
      // unchanged.
      if (attributes != null)
      {
         // Code and version are required: a missing attribute makes getNamedItem return null and
         // the call throws NullPointerException.
         productCode = attributes.getNamedItem(productCodeAttrName).getNodeValue();
         version = attributes.getNamedItem(versionAttrName).getNodeValue();

         // Each optional attribute that is absent keeps the field's current value.
         if (attributes.getNamedItem("branded-product-name") != null)
         {
            brandedProductName = attributes.getNamedItem("branded-product-name").getNodeValue();
         }

         if (attributes.getNamedItem(releaseTypeAttrName) != null)
         {
            releaseType = attributes.getNamedItem(releaseTypeAttrName).getNodeValue();
         }

         if (attributes.getNamedItem(buildNumberAttrName) != null)
         {
            buildNumber = attributes.getNamedItem(buildNumberAttrName).getNodeValue();
         }

         if (attributes.getNamedItem(customerIdAttrName) != null)
         {
            customerId = attributes.getNamedItem(customerIdAttrName).getNodeValue();
         }

         if (attributes.getNamedItem(platformAttrName) != null)
         {
            platform = attributes.getNamedItem(platformAttrName).getNodeValue();
         }

         if (attributes.getNamedItem(enabledAttrName) != null)
         {
            // Only the exact string "true" enables; "TRUE" or "yes" set false.
            this.enabled = "true".equals(attributes.getNamedItem(enabledAttrName).getNodeValue());
         }
      }
   }

   /**
    * Writes a self-closing element whose attributes are those loadFromXml reads, in a fixed order,
    * so its output can be read back by loadFromXml.
    */
   public void writeXml(Writer out)
      throws IOException
   {
      out.write("<");
      out.write(productElementName);
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) productCodeAttrName, (Object) productCode));
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) versionAttrName, (Object) version));
      // Empty fields are still written, so every attribute is present in the output.
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) "branded-product-name", (Object) brandedProductName));
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) releaseTypeAttrName, (Object) releaseType));
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) buildNumberAttrName, (Object) buildNumber));
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) customerIdAttrName, (Object) customerId));
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute((Object) platformAttrName, (Object) platform));
      // Enabled goes out as a Boolean, which loadFromXml reads back as "true" or something else.
      out.write(com.ixdaria.obs.core.ServerConfig.toXmlAttribute(enabledAttrName, Boolean.valueOf(enabled)));
      out.write("/>");
   }

   /**
    * Creates the license once from the current code and version; later calls return the same
    * object even if setIdentity changes the identity.
    */
   public com.ixdaria.obs.core.lic.License2 getLicense()
   {
      if (license == null)
      {
         license = com.ixdaria.obs.core.lic.License2.create(productCode, version);
         // Runs only on that first creation, replacing every running count with the new limits.
         setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(),
                   license.getInfileDeltaLimit(), license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0, license.getNasClientLimit(),
                   license.getDeltaMergeLimit(), license.getMsVmLimit(), license.getVmwareLimit(), 0, license.getQuota(),
                   license.getMobileLimit(), license.getMobileV2Limit(), license.getVmwareSocketLimit(), license.getMsVmSocketLimit(), license
                      .getSpareLimit(), license.getOffice365MailLimit(), license.getGwsLimit(),
                   license.getGranularRestoreLimit(), license.getAcbOffice365MailLimit(), license.getQnapLimit());
      }

      return license;
   }

   /**
    * Keeps productCode and version as they are, so they may not match the license given.
    */
   public void setLicense(com.ixdaria.obs.core.lic.License2 license)
   {
      this.license = license;

      // A null license throws NullPointerException here, after the field has already been set to
      // null.
      setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(), license.getInfileDeltaLimit(),
                license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0, license.getNasClientLimit(), license.getDeltaMergeLimit(),
                license.getMsVmLimit(), license.getVmwareLimit(), 0, license.getQuota(), license.getMobileLimit(),
                license.getMobileV2Limit(), license.getVmwareSocketLimit(), license.getMsVmSocketLimit(), license.getSpareLimit(), license.getOffice365MailLimit(),
                license.getGwsLimit(), license.getGranularRestoreLimit(), license.getAcbOffice365MailLimit(), license.getQnapLimit());
   }

   /**
    * Changes identity only; a license already created stays, and getLicense will not rebuild it.
    */
   public void setIdentity(final String productCode, final String version)
   {
      this.productCode = productCode;
      this.version = version;
   }

   /**
    * Unlike setIdentity, builds a fresh license and reseeds all counts, dropping earlier usage.
    */
   public void loadLicense(final String productCode, final String version)
   {
      // The license is created before the identity fields change, so a failure in create leaves
      // the old identity in place.
      license = com.ixdaria.obs.core.lic.License2.create(productCode, version);
      this.productCode = productCode;
      this.version = version;
      // Same limit order as getLicense, with 0 for acbUseObmCount and dagUseObmCount.
      setLimits(license.getSqlLimit(), license.getMsExchangeLimit(), license.getExchangeMailboxLimit(), license.getOracleLimit(), license.getDominoLimit(), license.getNotesLimit(),
                license.getInfileDeltaLimit(), license.getShadowCopyLimit(), license.getObmLimit(), license.getAcbLimit(), 0,
                license.getNasClientLimit(), license.getDeltaMergeLimit(), license.getMsVmLimit(), license.getVmwareLimit(), 0,
                license.getQuota(), license.getMobileLimit(), license.getMobileV2Limit(), license.getVmwareSocketLimit(),
                license.getMsVmSocketLimit(), license.getSpareLimit(), license.getOffice365MailLimit(), license.getGwsLimit(),
                license.getGranularRestoreLimit(), license.getAcbOffice365MailLimit(), license.getQnapLimit());
   }

   /**
    * Copies identity, release details and the enabled flag only; brandedProductName, extraInfo,
    * maxTotal, counts and license are not carried over.
    */
   public LicenseProduct copy()
   {
      LicenseProduct lp = new LicenseProduct();
      lp.setReleaseType(this.getReleaseType());
      lp.setCustomerId(this.getCustomerId());
      lp.setBuildNumber(this.getBuildNumber());
      lp.setPlatform(this.getPlatform());
      lp.setEnabled(this.isEnabled());
      
      try
      {
         // keeps the handler below valid for the compiler
         if (false)
         {
            throw (com.ixdaria.obs.core.lic.LicenseException) null;
         }
         // The copy has no license yet, so its first getLicense creates one from this code and
         // version and seeds fresh counts.
         lp.setIdentity(this.getProductCode(), this.getVersion());
      }
      catch (com.ixdaria.obs.core.lic.LicenseException e)
      {
      }
      // Any LicenseException is swallowed above, and the copy is returned either way.
      return lp;
   }

   /**
    * Reads only code, version and enabled; other identity fields, counts and license are left as
    * they are.
    */
   public void loadFromJson(JSONObject jsonLpsp)
   {
      // org.json's getString throws JSONException when the key is missing, leaving earlier fields
      // set and later ones unchanged.
      this.productCode = jsonLpsp.getString(com.ixdaria.obs.core.lic.LicenseConstants.PRODUCT_CODE_KEY);
      this.version = jsonLpsp.getString(com.ixdaria.obs.core.lic.LicenseConstants.VERSION_KEY);
      // A missing enabled key keeps the current value.
      if (jsonLpsp.has(com.ixdaria.obs.core.lic.LicenseConstants.ENABLED_KEY))
      {
         this.enabled = jsonLpsp.getBoolean(com.ixdaria.obs.core.lic.LicenseConstants.ENABLED_KEY);
      }
   }

   /**
    * Reads the licence the settings state (LicenseCheckJob): the licence of getLicense. No licence
    * key is read in this build, so it is the licence that grants nothing (expired, invalid, revoked).
    */
   public com.ixdaria.obs.core.lic.License2 readLicense()
   {
      // Goes through getLicense, so a first call here also creates the license and reseeds every
      // count.
      return getLicense();
   }

   /** When the licence-server connection was last tested (EditLicense shows it); 0: never (no licence server is known to this build). */
   private long licTestConnTime = 0L;

   public long getLicTestConnTime()
   {
      // Only setLicTestConnTime changes this value.
      return licTestConnTime;
   }

   public void setLicTestConnTime(long licTestConnTime)
   {
      this.licTestConnTime = licTestConnTime;
   }

   /**
    * The reseller id of the licence (part of a licence key's data; CbkGoService sends it with each shop request):
    * no licence is held, so there is none ("").
    */
   public String getResellerId()
   {
      return "";
   }

   /** The licence's quota numbers (EditPolicyBean reads its backup count): the licence of getLicense(). */
   public com.ixdaria.obs.core.lic.License2 getLicenseQuota()
   {
      // Returns the same object as readLicense, with the same first-call reset of the counts.
      return getLicense();
   }

   /**
    * The domain the licence is issued for (GetSystemSetting shows the free edition's FBS settings only for the
    * vendor's free domain). No licence is decoded in this build, so it names none: "" (fails closed).
    */
   public String getDomain()
   {
      return "";
   }
}
