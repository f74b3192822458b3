package com.ixdaria.cbs;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.LicenseCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * XML form of the installed license entry. In the legacy format an encoded license number sits
 * inside the stored key. It is stripped on load and re-inserted on write.
 */
public class LicenseNode extends LicenseProduct {

   // UploadUsersJob, SystemSurveyReport, UserModuleCheckJob: the licence id is the licence number
   // read from a legacy key (-1: none, then ""); no secondary key is stored unless set; a quota exceeded
   // within its grace period raises the licence alert with QUOTA_EXCEEDED and the time it began.
   private String secondaryLicenseKey = "";

   public String getLicenseId() {
      return licenseNumber < 0 ? "" : Long.toString(licenseNumber);
   }

   public String getSecondaryLicenseKey() {
      return secondaryLicenseKey;
   }

   public void setSecondaryLicenseKey(String secondaryLicenseKey) {
      this.secondaryLicenseKey = secondaryLicenseKey == null ? "" : secondaryLicenseKey;
   }

   public static void reportQuotaExceeded(long exceededTime) {
      raiseAlert(LicenseConstants.QUOTA_EXCEEDED + " " + new Date(exceededTime));
   }

   private static final String ELEMENT_NAME = LicenseConstants.LICENSE_TAG;
   private static final String PRODUCT_ATTR = LicenseConstants.ATTR_PRODUCT;
   private static final String VERSION_ATTR = LicenseConstants.ATTR_VERSION;
   private static final String LICENSE_ATTR = LicenseConstants.ATTR_LICENSE_KEY;
   private static final String DATA_ATTR = LicenseConstants.ATTR_DATA_KEY;
   private static final String EXTRA_ATTR = LicenseConstants.ATTR_EXTRA;
   private static final String SETTINGS_ATTR = LicenseConstants.ATTR_SETTINGS;
   private static final String TRIAL_ATTR = LicenseConstants.ATTR_TRIAL;
   private String productId = "";
   private String productVersion = "";
   private String licenseKey = "";
   /**
    * Static, so the alert latch, pending key and ready flag are shared by all instances.
    */
   private static boolean alertRaised = false;
   private static String pendingKey = "";
   private String productCode2 = "";
   private String extraKey = "";
   private JSONObject settings = null;
   private long licenseNumber = -1L;
   boolean legacyFormat = false;
   private static String alertMessage = "";
   private static boolean ready = false;
   private String extra = "";

   public void setProductId(String productId) {
      this.productId = productId;
   }

   public void setProductVersion(String productVersion) {
      this.productVersion = productVersion;
   }

   public void setLicenseKey(String licenseKey) {
      this.licenseKey = licenseKey;
   }

   public void setProductCode(String productCode) {
      this.productCode2 = productCode;
   }

   /**
    * Reports productId. The value given to setProductCode is read back through getProductCode2.
    */
   @Override
   public String getProductCode() {
      return this.productId;
   }

   public String getProductVersion() {
      return this.productVersion;
   }

   public String getLicenseKey() {
      return this.licenseKey;
   }

   public String getExtraKey() {
      return this.extraKey;
   }

   public void setExtraKey(String extraKey) {
      this.extraKey = extraKey;
   }

   public JSONObject getSettings() {
      return this.settings;
   }

   public String getExtra() {
      return this.extra;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   public String getProductCode2() {
      return this.productCode2;
   }

   public void setLicenseNumber(long licenseNumber) {
      this.licenseNumber = licenseNumber;
   }

   @Override
   public void loadFromXml(Node node) {
      String nodeName = node.getNodeName();
      if (!ELEMENT_NAME.equals(nodeName)) {
         return;
      }

      NamedNodeMap attributes = node.getAttributes();
      if (attributes != null) {
         // The product, version and license-key attributes are read without null checks and must
         // be present.
         this.productId = attributes.getNamedItem(PRODUCT_ATTR).getNodeValue();
         this.productVersion = attributes.getNamedItem(VERSION_ATTR).getNodeValue();
         if (attributes.getNamedItem(EXTRA_ATTR) != null) {
            this.productCode2 = attributes.getNamedItem(EXTRA_ATTR).getNodeValue();
         }

         // The trial marker must be read before the key, because it switches removeEmbeddedPart
         // and parseLicenseNumber to the legacy layout.
         if (attributes.getNamedItem(TRIAL_ATTR) != null
               && LicenseConstants.TRIAL_VALUE.equals(attributes.getNamedItem(TRIAL_ATTR).getNodeValue())) {
            this.legacyFormat = true;
         }

         String licenseKey = attributes.getNamedItem(LICENSE_ATTR).getNodeValue();
         this.licenseKey = removeEmbeddedPart(licenseKey);
         Node extraNode = attributes.getNamedItem(DATA_ATTR);
         String extraValue = extraNode != null ? extraNode.getNodeValue() : null;
         this.extraKey = extraValue != null ? removeEmbeddedPart(extraValue) : "";
         // Parses the unstripped local key; this.licenseKey no longer holds the embedded segment.
         this.licenseNumber = parseLicenseNumber(licenseKey);
         Node settingsNode = attributes.getNamedItem(SETTINGS_ATTR);
         String settingsValue = settingsNode != null ? settingsNode.getNodeValue() : "";
         // A missing or empty settings attribute yields an empty JSON object, never null.
         this.settings = settingsValue != null && !"".equals(settingsValue)
               ? new JSONObject(settingsValue)
               : new JSONObject();
      }
   }

   @Override
   public void writeXml(Writer writer) throws IOException {
      writer.write("<");
      writer.write(ELEMENT_NAME);
      writer.write(ServerConfig.formatAttribute((Object) PRODUCT_ATTR, (Object) this.productId));
      writer.write(ServerConfig.formatAttribute((Object) VERSION_ATTR, (Object) this.productVersion));
      // Non-legacy entries keep licenseNumber at -1, so their key is written unchanged.
      String licenseKey = embedLicenseNumber(this.licenseKey, this.licenseNumber);
      writer.write(ServerConfig.formatAttribute((Object) LICENSE_ATTR, (Object) licenseKey));
      String extraKey = embedLicenseNumber(this.extraKey, this.licenseNumber);
      writer.write(ServerConfig.formatAttribute((Object) DATA_ATTR, (Object) extraKey));
      writer.write(ServerConfig.formatAttribute((Object) EXTRA_ATTR, (Object) this.productCode2));
      writer.write(ServerConfig.formatAttribute(SETTINGS_ATTR, this.settings));
      // The key only grows when a number was embedded. The trial marker is then written so the
      // next load strips it again.
      if (licenseKey.length() > this.licenseKey.length()) {
         writer.write(ServerConfig.formatAttribute((Object) TRIAL_ATTR, (Object) LicenseConstants.TRIAL_VALUE));
      }

      writer.write("/>");
   }

   // Drops the encoded license number stored between positions 5 and 29.
   private String removeEmbeddedPart(String key) {
      // A legacy key shorter than 29 characters throws StringIndexOutOfBoundsException here, and
      // nothing catches it.
      return this.legacyFormat ? key.substring(0, 5) + key.substring(29) : key;
   }

   private long parseLicenseNumber(String key) {
      if (!this.legacyFormat) {
         return -1L;
      } else {
         // -2 marks a failed decode, including keys too short for the 5..29 slice. It raises the
         // invalid-license alert and is still returned.
         long number = -2L;

         try {
            number = License2.decodeLicenseNumber(key.substring(5, 29));
         } catch (Exception e) {
            if (DebugFlags.licenseExpiryCheckDebug) {
               e.printStackTrace();
            }
         }

         if (number == -2L) {
            raiseAlert(LicenseConstants.LICENSE_ERROR_PREFIX + LicenseConstants.INVALID_LICENSE_MESSAGE);
         }

         return number;
      }
   }

   // Inserts the encoded license number after the first 5 characters of the key.
   private String embedLicenseNumber(String key, long number) {
      // -1 (not legacy) leaves the key as is, but -2 is still encoded so a failed decode survives
      // a save. If encoding throws, the plain key is written.
      if (number < 0L && number != -2L) {
         return key;
      } else {
         String encoded = "";

         try {
            encoded = License2.encodeLicenseNumber(number);
         } catch (Exception e) {
            return key;
         }

         return key.substring(0, 5) + encoded + key.substring(5);
      }
   }

   @Override
   public License2 getLicense() {
      return ServerConfig.getInstance().getLicense();
   }

   public void applyLicense(License2 license, String productVersion, String licenseKey, String extraKey, JSONObject settings) {
      // Assigns the field directly, and sets productId to the default id rather than a caller
      // value. productCode2 and licenseNumber are left untouched.
      ServerConfig.getInstance().setLicense(license);
      this.productId = License2.getDefaultProductId();
      this.productVersion = productVersion;
      this.licenseKey = licenseKey;
      this.extraKey = extraKey;
      this.settings = settings;
   }

   public void createLicense(String productId, String productVersion, String licenseKey, String productCode, String extraKey, JSONObject settings) {
      this.createLicenseWithFlag(productId, productVersion, licenseKey, false, productCode, extraKey, settings);
   }

   public void createLicenseWithFlag(String productId, String productVersion, String licenseKey, boolean flag, String productCode, String extraKey, JSONObject settings) {
      // The license object is built and installed before the node fields are updated to match.
      License2 license = License2.create(productId, productVersion, licenseKey, flag, productCode, extraKey, settings);
      ServerConfig.getInstance().setLicense(license);
      this.productId = productId;
      this.productVersion = productVersion;
      this.licenseKey = licenseKey;
      this.productCode2 = productCode;
      this.extraKey = extraKey;
      this.settings = settings;
   }

   /**
    * One-shot latch: after the first alert, later calls are ignored until notifyLicenseState or
    * resetAlert clears it. The SNMP trap is sent even without a utility config.
    */
   public static void raiseAlert(String message) {
      if (alertRaised) {
         return;
      }
      alertRaised = true;
      alertMessage = message;
      if (CbsConfig.loadUtilityConfig() != null) {
         try {
            CbsConfig.loadUtilityConfig().setDisplayStatus("ALERT", new Date(), message, "", "");
         } catch (Exception e) {
            if (ServerConfig.getSystemLogger() != null) {
               ServerConfig.getSystemLogger().logError("", e, "", "", SystemLog.Type.SystemError);
            }
         }
      }

      SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", message);
   }

   /**
    * Clears the latch so a later problem can alert again. The alert email goes out only while
    * License2 reports none sent, and that flag is then set.
    */
   public static void notifyLicenseState(long licenseNumber) {
      if (alertRaised) {
         alertRaised = false;
      }

      alertRaised = false;
      if (CbsConfig.loadUtilityConfig() != null) {
         try {
            CbsConfig.loadUtilityConfig().updateDisplayStatus("ALERT", new Date(), License2.getLicenseMessage(licenseNumber), "", "", "");
         } catch (Exception e) {
            if (ServerConfig.getSystemLogger() != null) {
               ServerConfig.getSystemLogger().logError("", e, "", "", SystemLog.Type.SystemError);
            }
         }
      }

      if (!License2.isAlertMailSent()) {
         LicenseCheckJob.sendLicenseAlertEmail(LicenseConstants.LICENSE_ALERT, License2.getLicenseMessage(licenseNumber));
         License2.setAlertMailSent();
      }

   }

   public boolean isAlertRaised() {
      return alertRaised;
   }

   /**
    * Besides clearing the alert state, this reloads the custom JSON whenever the restore drill
    * path check passes.
    */
   public static void resetAlert() {
      alertRaised = false;
      alertMessage = "";
      if (CbsConfig.ensureRestoreDrillPath()) {
         CbsConfig.readCbsCustomJson();
      }
   }

   public static void setPendingKey(String key) {
      pendingKey = key;
   }

   public static String getPendingKey() {
      return pendingKey;
   }

   public static void clearPendingKey() {
      pendingKey = "";
   }

   public static String getAlertMessage() {
      return alertMessage;
   }

   public static boolean isReady() {
      return ready;
   }

   public static void setReady(boolean readyState) {
      ready = readyState;
   }

   // Members the licence jobs and pages read from the licence entry (UploadUsersJob, LicenseCheckJob,
   // UpdateServerConfig, UpdateLicense, EditLicense, UserModuleCheckJob). The entry's product id is the
   // licensee name and its product version the product key (DailyLicenseCheckJob.createLicenseWithFlag
   // passes them so).

   /** The last licence check of this entry; -1: none (UpdateLicense resets it so). */
   private long lastCheckTime = -1L;

   public String getLicenseeName() {
      return productId;
   }

   public String getProductKey() {
      return productVersion;
   }

   /** The key code the licence check takes the licence by (the stored licence key text; "" when none is stored). */
   public String getKeyCode() {
      return licenseKey;
   }

   /** The licence the entry states (getLicense): the licence that grants nothing while none is held. */
   public License2 getLicenseInfo() {
      return getLicense();
   }

   public long getLastCheckTime() {
      return lastCheckTime;
   }

   public void setLastCheckTime(long lastCheckTime) {
      this.lastCheckTime = lastCheckTime;
   }

   /** Whether the licence has stopped the server: it has while no licence is held. */
   public boolean isServerStopped() {
      return ServerConfig.getLicenseManager().isServerStopped();
   }

   /** Whether the licence gives the restore feature: no licence is held, so no. */
   public boolean hasRestoreFeature() {
      return false;
   }

   /** Whether the licence enables replication (the licence node's own flag): no licence is held, so no. */
   public static boolean isReplicationEnabled() {
      return ServerConfig.getInstance().getLicense().isReplicationEnabled();
   }

   /** Raises a licence warning (a quota past its grace period): the licence alert with its message. */
   public static void reportLicenseWarning(String message) {
      raiseAlert(message);
   }

   // The licence server this machine's licence check would reach (InstallerCheckLicense): this
   // machine's settings, the host localhost unless set; the check itself refuses (License2.create
   // answers the licence that grants nothing).

   private String serverHost = "localhost";
   private String proxySetting = "";
   private String licenseServerUrl = "";

   public String getServerHost() {
      return serverHost;
   }

   public void setServerHost(String serverHost) {
      this.serverHost = serverHost == null || serverHost.length() == 0 ? "localhost" : serverHost;
   }

   /** The proxy the licence server is reached through ("": none). */
   public String getProxySetting() {
      return proxySetting;
   }

   public void setProxySetting(String proxySetting) {
      this.proxySetting = proxySetting == null ? "" : proxySetting;
   }

   /** The licence server's URL: as set, else the server host's. */
   public String getLicenseServerUrl() {
      return licenseServerUrl.length() > 0 ? licenseServerUrl : "https://" + getServerHost();
   }

   public void setLicenseServerUrl(String licenseServerUrl) {
      this.licenseServerUrl = licenseServerUrl == null ? "" : licenseServerUrl;
   }

   // The licence data a licence server's answer carried (UpdateLicense): records only; no licence is
   // made of them (this build decodes no licence data), so the licence held stays the one that grants
   // nothing.

   private String licenseData = "";
   private String signature = "";
   private String checksum = "";
   private String options = "";
   private JSONObject licenseInfo = new JSONObject();

   public String getLicenseData() {
      return licenseData;
   }

   public void setLicenseData(String licenseData) {
      this.licenseData = licenseData == null ? "" : licenseData;
   }

   public String getSignature() {
      return signature;
   }

   public void setSignature(String signature) {
      this.signature = signature == null ? "" : signature;
   }

   public String getChecksum() {
      return checksum;
   }

   public void setChecksum(String checksum) {
      this.checksum = checksum == null ? "" : checksum;
   }

   public String getOptions() {
      return options;
   }

   public void setOptions(String options) {
      this.options = options == null ? "" : options;
   }

   /** Records the licensee, key and licence data of an answer (licensee = product id, key = product version, as this entry keeps them). */
   public void setLicenseInfo(String licensee, String productKey, String licenseData, String signature, String checksum, JSONObject info) {
      setProductId(licensee == null ? "" : licensee);
      setProductVersion(productKey == null ? "" : productKey);
      setLicenseData(licenseData);
      setSignature(signature);
      setChecksum(checksum);
      this.licenseInfo = info == null ? new JSONObject() : info;
   }

   public JSONObject getLicenseInfoJson() {
      return licenseInfo;
   }

   /** Reads the licence again (ServerConfig.reloadLicense): none is held afterwards. */
   public static void refresh() {
      ServerConfig.reloadLicense();
   }

   /** Applies the restore defaults of the licence's restore feature: no licence gives it (hasRestoreFeature), so none. */
   public static void applyRestoreDefault() {
   }
}
