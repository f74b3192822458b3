/*
 * Serves a redirect endpoint and sets up a newly created subadmin with its own policies, groups
 * and trial user. The nested BuyManager talks to the shop's plan, receipt, invoice, terms, upgrade
 * and payment endpoints. Each plan, receipt, upgrade and payment call draws a fresh security
 * number and random bytes and sends a request built with them. It then parses the response with
 * the same bytes and checks it against the same number, so both values must come from one call.
 * The parse helpers turn failures into null, and each public caller decides whether that null is
 * returned or thrown.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.shop.ShopRespParser;
import com.ixdaria.afc.shop.bean.AMBaaSCobranding;
import com.ixdaria.cbs.LongPair2;
import com.ixdaria.afc.shop.bean.RequestAMBaaSPayment;
import com.ixdaria.afc.shop.bean.RequestBillingAddress;
import com.ixdaria.afc.shop.bean.RequestCbkGoPayment;
import com.ixdaria.afc.shop.bean.RequestCbkGoPlanInfo;
import com.ixdaria.afc.shop.bean.RequestReceiptDates; // RequestReceiptDates (in no file) = the built GetReceiptDates request (same 8-value form)
import com.ixdaria.afc.shop.bean.ResponseAMBaaSUpgradeSubscription;
import com.ixdaria.afc.shop.bean.ResponseCbkGoPaymentToClient;
import com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo;
import com.ixdaria.afc.shop.bean.ResponseReceiptDates; // ResponseReceiptDates (in no file) = the built GetReceiptDates response
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.SecurityUtil; // generateSecurityNum/generateRandomBytes/verifySecurityNum -> the built nextPositiveLong/newRandomBytes/verifyFraudproof (the shop request's security number and random bytes, and the response check against them)
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.json.system.systemUser.AddSubadmin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import lombok.SneakyThrows;

/**
 * JAX-RS resource rooted at /ixdaria. BuyManager uses profile, sendRequest, postRequest and
 * checkStatus, none of which this class declares, so they come from CbkGoService.BuyManager.
 */
@Path("/ixdaria")
public class OnIxdariaService extends CbkGoService implements IConstant {
    /**
     * Answers with a 303 See Other to a send link built from a fixed phone number and language.
     * message is always null here, so no text parameter is added, while the language parameter
     * always is.
     */
    @Override
    @GET
    @Path("/GetWhatsappUrl.do")
    public Response doGetWhatsappUrl() {
        String phone = "15555550100";
        String message = null;
        String lang = "en";
        StringBuilder url = new StringBuilder("https://api.whatsapp.com/send?phone=").append(phone);
        if (message != null) {
            url.append("&text=").append(message);
        }
        if (lang != null) {
            url.append("&lang=").append(lang);
        }
        ResponseBuilder builder = null;
        try {
            // A malformed URI falls back to a 500 response with the parse message as its body, so
            // builder is never null when the header is added below.
            builder = Response.seeOther(new URI(url.toString()));
        } catch (URISyntaxException e) {
            // ^_^: unlike to happen
            builder = Response.serverError().entity(e.getMessage());
        }
        // Set on both the redirect and the error response.
        builder.header("Keep-Alive", "timeout=30");
        return builder.build();
    }

    /**
     * Create the necessary account policy, group and user for the newly created subadmin
     * 
     * @param subadmin
     * @param dest
     * @param tz
     * @throws Exception
     */
    public static String createPolicyGroupNTrialUserForSubadmin(Admin subadmin, EditDestinationBean dest, TimeZone tz) throws Exception {
        // The admin name prefixes every object created below: for admin acme these are
        // acme-subadmin-policy, acme-policy, acme-subadmin-group, acme-group and user acme-test.
        // The trial user's password is returned in plain text to the caller.
        String adminName = subadmin.getName();

        // Disable mobile quota and CBS destination / restore drill
        subadmin.setMobileV2Quota(-1);
        Admin$DestinationSettings ds = subadmin.getDestinationSettings();
        ds.setCBS(false);
        ds.setAllowRestoreDrill(false);

        // Hide rebranding pages for the subadmin
        subadmin.setShowRebrandingPages(false);

        // point the ACB client backup server settings to the subadmin host
        BackupServerSettings bs = subadmin.getBrandingSettings().getClientSettings().getApplicationSettings().getAcbCustomSettings().getBackupServerSettings();

        // The ACB and OBM client settings get the same host, https and port 443, so either client
        // connects to the subadmin's own host name.
        bs.setBackupServer(subadmin.getHostname());
        bs.setBackupProtocol("https");
        bs.setBackupPort("443");

        // point the OBM client backup server settings to the subadmin host
        bs = subadmin.getBrandingSettings().getClientSettings().getApplicationSettings().getObmCustomSettings().getBackupServerSettings();

        bs.setBackupServer(subadmin.getHostname());
        bs.setBackupProtocol("https");
        bs.setBackupPort("443");

        // create <admin>-subadmin-policy
        Policy subadminPolicy = new Policy();
        subadminPolicy.setName(adminName + "-subadmin-policy");
        // The subadmin policy gets an empty owner, while the user policy below is owned by the
        // subadmin.
        subadminPolicy.setOwner("");
        subadminPolicy.getDefaultValues().setMigrationVersion("10.3.0.0");
        subadminPolicy.getPreemptedValues().setMigrationVersion("10.3.0.0");

        // Shared quota is enabled as a total quota, with 100 for both the storage quota and the
        // total max percentage.
        SharedQuotaSettings sqs = subadminPolicy.getUserSettings().getSharedQuotaSettings();
        sqs.setEnabled(true);
        sqs.setQuotaType(User$QuotaType.TOTAL_QUOTA.name());
        sqs.setStorageQuota(100);
        sqs.setTotalMaxPercentage(100);

        GuiSettings gui = subadminPolicy.getGuiSettings();

        // getPrivilege may return null when the policy has no EffectivePolicy entry yet. A
        // Privilege is then built from the constant's id, name, group, resource key, access mode
        // and default value, so the disable calls always have an object.
        Privilege p = gui.getPrivilege(PrivilegeConstant$Privilege.EffectivePolicy);

        if (p == null) {
            PrivilegeConstant$Privilege pc = PrivilegeConstant$Privilege.EffectivePolicy;
            p = new Privilege(pc.getID(), pc.getName(), pc.getGroup(), pc.getResourceKey(), pc.getAccessMode(), pc.getValueBean().getHasValue(), pc.getValueBean().getValue()); // getReadValue/getWriteValue -> the ValueBean's getHasValue/getValue (the ctor's value pair, as PrivilegeHelper builds it)
        }

        p.setWriteDisable(); // setEnableWrite(false) -> FunctionArea.setWriteDisable
        p.setReadDisable(); // setEnableRead(false) -> FunctionArea.setReadDisable

        // Stored back under the same key, which puts a freshly built privilege into the policy
        // before it is added.
        gui.setPrivilege(PrivilegeConstant$Privilege.EffectivePolicy, p);

        ServerConfig.getPolicyManager().addPolicy(subadminPolicy);

        // create <admin>-policy
        Policy userPolicy = new Policy();
        userPolicy.setName(adminName + "-policy");
        userPolicy.setOwner(adminName);

        // The user policy allows one local destination plus the system destination passed in as
        // dest, referenced by its ID.
        List destList = new LinkedList();

        destList.add(new LocalDestination(true, false));

        BackupDestinationSettings bds = userPolicy.getUserSettings().getBackupDestinationSettings();
        bds.setEnable(true);
        bds.addSystemDestination(new SystemDestination(dest.getID(), false, 100, false, false));
        bds.setCustomDestinationList(destList);

        ServerConfig.getPolicyManager().addPolicy(userPolicy);

        // Both policy IDs are read after addPolicy, with the subadmin policy first. The same list
        // object is handed to both groups below.
        LinkedList policyIDList = new LinkedList();
        policyIDList.add(subadminPolicy.getID());
        policyIDList.add(userPolicy.getID());

        // create <admin>-subadmin-group
        UserGroup subadminGroup = new UserGroup();
        subadminGroup.setGroupName(adminName + "-subadmin-group");
        subadminGroup.setPolicyIDList(policyIDList);
        ServerConfig.getUserGroupManager().addUserGroup(subadminGroup);

        // create <admin>-group
        UserGroup group = new UserGroup();
        group.setGroupName(adminName + "-group");
        group.setOwner(adminName);
        group.setPolicyIDList(policyIDList);
        ServerConfig.getUserGroupManager().addUserGroup(group);
        // For each home in the subadmin's free-trial settings, a server home with the same path is
        // looked for. The break only ends the inner loop, so when several match the last one wins.
        // When none match the value stays empty and the home path passed to createUser starts with
        // the separator.
        String trialUserHome = "";

        List<EditServerConfigForm$HomeBean> homeList = subadmin.getFreeTrialParam().getUserHomes();
        for (EditServerConfigForm$HomeBean hb : homeList) {
            String path = hb.getPath();
            for (EditServerConfigForm$HomeBean ohb : ServerConfig.getServerSettings().getUserHomes()) {
                if (ohb.getPath().equals(path)) {
                    trialUserHome = ohb.getPath();
                    break;
                }
            }
        }

        // The trial user's home folder name comes from UserKeyBuilder and is joined under the
        // chosen trial home.
        String username = adminName + "-test";
        String userHome = UserKeyBuilder.getUserHomeName(username, adminName);
        // An 8-character password from the subadmin password character set, passed to createUser
        // both as is and as a SHA-2 hash.
        String password = ProfileService.generateRandomPassword(AddSubadmin.PASSWORD_CHAR_SET, 8);

        // create the <admin>-test trial user
        User user = ServerConfig.removeUnsafeUserXmlValues().createUser(username, password, StringUtil.hashPwdSHA2(password), "", "", subadmin.getReportLanguage(), "TRIAL", DateUtil.getTimeZoneId(tz), trialUserHome + File.separator + userHome, // path
                100, true, true, true, true, true, true, true, true, true, true, true, true, true, true, -1, true, "", new ArrayList<Contact>(), false, 10, "OBM", "", false, -1, -1, true, new ArrayList(), true, false, -1, true, true, true, 10, true, 10, adminName
                , null, null, "", "enabled", true, false, 0, true, 10, "", "", true, 100, true, 100, true, 10, 0, false, 0, false, true, null, false, true, true);

        // The new group IDs are pushed to the front of the user's existing list: group first, then
        // the subadmin group. An existing list [g0] therefore becomes [subadmin group, group, g0].
        GroupPolicySettings userGroupPolicySettings = user.getGroupPolicySettings();
        LinkedList groupIDList = userGroupPolicySettings.getUserGroupIDList();

        // add group ID only
        String groupID = group.getGroupID();
        groupIDList.addFirst(group.getGroupID());
        String subadminGroupID = subadminGroup.getGroupID();
        groupIDList.addFirst(subadminGroupID);

        userGroupPolicySettings.setUserGroupIDList(groupIDList);

        Admin$SubscriptionSettings subSettings = subadmin.getSubscriptionSettings();

        subSettings.setDefaultGroupID(subadminGroupID);
        subSettings.setSubadminGroupID(groupID);

        // Saving happens only after every object above has been built and linked, and the user is
        // written last.
        ServerConfig.saveAdmins();
        ServerConfig.saveSettings();

        user.write();

        return password;
    }

    /**
     * Shop client for the AMBaaS product. Every call reads the current profile's UUID, so profile
     * must be set first. buildPayment rejects a null profile, and buildRegisterRequest rejects a
     * null or empty UUID.
     */
    public static class BuyManager extends CbkGoService.BuyManager {
        public BuyManager(Admin admin, String aAdminObcUrl) {
            super(admin, aAdminObcUrl);
        }

        /**
         * Parses the plan response with the request's random bytes, checks it against the
         * request's security number, then checks its status. Any exception from these three steps
         * is printed and turned into null.
         */
        private ResponseCbkGoPlanInfo parseRegisterResponse(InputStream aIn, byte[] aRandomBytes, long aSecurityNum) {
            ResponseCbkGoPlanInfo resp = null;
            try {
                resp = new ShopRespParser().parse(ResponseCbkGoPlanInfo.class, aIn, aRandomBytes);
                SecurityUtil.verifyFraudproof(resp, aSecurityNum);
                checkStatus(resp, "BuyManager.parseResponsePlanInfo");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return resp;
        }

        private InputStream requestPlanInfo(byte[] aRandomBytes, long aSecurityNum, String aProductCode) {
            // The UUID is set from the profile after the request is constructed.
            RequestCbkGoPlanInfo req = new RequestCbkGoPlanInfo("AMBaaS", "", "", "", "EN", aRandomBytes, aSecurityNum, System.currentTimeMillis(), "", aProductCode);
            String uuid = profile.getUUID();
            req.setUUID(uuid);

            return sendRequest(req, "/sms/api/GetPlanInfo.do");
        }

        public ResponseCbkGoPlanInfo getPlanInfo(String aProductCode) throws IOException {
            // A fresh security number and random bytes are drawn per call and passed to both the
            // request and the parse step. A null stream or a rejected response yields null, while
            // exceptions from generating or sending are printed and rethrown.
            long securityNum = SecurityUtil.nextPositiveLong();
            ResponseCbkGoPlanInfo response = null;
            InputStream in = null;
            try {
                byte[] randomBytes = SecurityUtil.newRandomBytes();

                in = requestPlanInfo(randomBytes, securityNum, aProductCode);
                if (in != null) {
                    response = parseRegisterResponse(in, randomBytes, securityNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (in != null) {
                    in.close();
                }
            }

            return response;
        }

        public Map<String, LongPair2> getSupportedPackage(String aProductCode) throws Exception {
            ResponseCbkGoPlanInfo response = getPlanInfo(aProductCode);
            if (response == null)
                throw new Exception("Fail to get subscription information");

            InputStream in = null;
            try {
                in = new BufferedInputStream(new ByteArrayInputStream(response.getMessage().getBytes()));

                // The plan response message was read as LongPair package data (shop plan reader in no file):
                // shop, failing closed: no package is read, the plan lookup fails as a missing response does.
                throw new Exception("Fail to get subscription information");
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }

        /**
         * Builds a payment or upgrade request for the current profile. Contact person, email,
         * company name, billing address and VAT are set only when non-null, so upgradePlan, which
         * passes null for the first four, sends none of them.
         */
        private RequestAMBaaSPayment buildPayment(byte[] aRandomBytes, long aSecurityNum, String aPlanCode, String aPeriod, String aCurrency, boolean aAutoRenew, int aQty, String aContactPerson, String aEmail, String aCompanyPrefix, RequestBillingAddress aBillingAddress, String aVAT,
                boolean aNotifyToUser, boolean aNotifyToSales, String aNotifyLocale, String aCountryCode, AMBaaSCobranding aCobranding) {
            if (profile == null) {
                throw new RuntimeException("user is null");
            }

            // Product fixed to AMBaaS and language to EN, stamped with the time the request is
            // built.
            RequestAMBaaSPayment req = new RequestAMBaaSPayment("AMBaaS", "", profile.getUUID(), null, "EN", aRandomBytes, aSecurityNum, System.currentTimeMillis(), aPlanCode, aPeriod, aCurrency, aAutoRenew, aQty, aNotifyToUser, aNotifyToSales, aNotifyLocale,
                    aCountryCode, aCobranding);

            if (aContactPerson != null) {
                req.setContactPerson(aContactPerson);
            }

            if (aEmail != null) {
                req.setEmail(aEmail);
            }

            if (aCompanyPrefix != null) {
                req.setCompanyName(aCompanyPrefix);
            }

            if (aBillingAddress != null) {
                req.addBillingAddress(aBillingAddress);
            }

            if (aVAT != null) {
                req.setVAT(aVAT);
            }

            String uuid = profile.getUUID();
            req.setUUID(uuid);

            return req;
        }

        /**
         * Posts the payment with no query parameters and an X-current-date header holding the
         * current day as yyyy-MM-dd.
         */
        private InputStream requestPayment(RequestCbkGoPayment aReq) {
            HashMap<String, String> getParams = new HashMap<String, String>();
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("X-current-date", DateUtil.format(new Date(), "yyyy-MM-dd"));
            return postRequest(getParams, header, aReq, "/sms/api/SendPayment.do");
        }

        /**
         * Unlike the plan and receipt parsers, checkStatus runs outside the try here. A bad status
         * therefore reaches sendPayment as an exception instead of becoming null, while parse or
         * fraud-check failures still give null.
         */
        private ResponseCbkGoPaymentToClient parseDeliveryResponse(InputStream aIn, byte[] aRandomBytes, long aSecurityNum) throws Exception {
            ResponseCbkGoPaymentToClient response = null;
            try {
                response = new ShopRespParser().parse(ResponseCbkGoPaymentToClient.class, aIn, aRandomBytes);
                SecurityUtil.verifyFraudproof(response, aSecurityNum);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (response != null) {
                checkStatus(response, "BuyManager.parseResponsePayment");
            }
            return response;
        }

        /**
         * Same form as requestPayment, posted to the upgrade endpoint.
         */
        private InputStream requestUpgradePlan(RequestCbkGoPayment aReq) {
            HashMap<String, String> getParams = new HashMap<String, String>();
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("X-current-date", DateUtil.format(new Date(), "yyyy-MM-dd"));
            return postRequest(getParams, header, aReq, "/sms/api/UpgradePlanInfo.do");
        }

        /**
         * Works like parseDeliveryResponse: parse and fraud-check failures give null, and a
         * failing status check throws.
         */
        private ResponseAMBaaSUpgradeSubscription parseUpgradeResponse(InputStream aIn, byte[] aRandomBytes, long aSecurityNum) throws Exception {
            ResponseAMBaaSUpgradeSubscription response = null;
            try {
                response = new ShopRespParser().parse(ResponseAMBaaSUpgradeSubscription.class, aIn, aRandomBytes);
                SecurityUtil.verifyFraudproof(response, aSecurityNum);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (response != null) {
                checkStatus(response, "BuyManager.parseResponseUpgradePlan");
            }
            return response;
        }

        /**
         * A null or empty profile UUID surfaces as UnknownHostException, which fits the declared
         * IOException. Any parse, fraud or status failure returns null.
         */
        public ResponseReceiptDates getReceipts() throws IOException {
            long securityNum = SecurityUtil.nextPositiveLong();
            ResponseReceiptDates response = null;

            InputStream in = null;
            try {
                byte[] randomBytes = SecurityUtil.newRandomBytes();

                in = buildRegisterRequest(randomBytes, securityNum);
                if (in != null) {
                    response = parseReceiptDatesResponse(in, randomBytes, securityNum);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            return response;
        }

        private InputStream buildRegisterRequest(byte[] aRandomBytes, long aSecurityNum) throws java.net.UnknownHostException {
            RequestReceiptDates req = new RequestReceiptDates("AMBaaS", "", "", "", "EN", aRandomBytes, aSecurityNum, System.currentTimeMillis());

            String uuid = profile.getUUID();
            // Stops before anything is sent.
            if ((uuid == null) || ("".equals(uuid))) {
                throw new java.net.UnknownHostException();
            }
            req.setUUID(uuid);

            return sendRequest(req, "/sms/api/GetReceiptDates.do");
        }

        /**
         * Same pattern as parseRegisterResponse: every failure, including a bad status, is printed
         * and becomes null.
         */
        private ResponseReceiptDates parseReceiptDatesResponse(InputStream aIn, byte[] aRandomBytes, long aSecurityNum) {
            ResponseReceiptDates resp = null;
            try {
                resp = new ShopRespParser().parse(ResponseReceiptDates.class, aIn, aRandomBytes);
                SecurityUtil.verifyFraudproof(resp, aSecurityNum);
                checkStatus(resp, "BuyManager.parseResponseReceipts");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return resp;
        }

        /**
         * Reads the whole invoice body, decodes it as UTF-8 and decrypts it with the profile UUID
         * as the key. A missing stream throws instead of returning null, and every exception is
         * printed and rethrown.
         */
        public String getInvoice(String aInvoiceId) throws Exception {
            String response = null;
            ByteArrayOutputStream bo = null;
            InputStream in = null;
            try {
                in = requestInvoice(aInvoiceId);
                if (in == null)
                    throw new Exception("[OnIxdariaService.getInvoice] is is null for invoice id = " + aInvoiceId);

                bo = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len = 0;

                // With a 4096-byte buffer, read blocks until it returns at least one byte or -1 at
                // end of stream, so the > 0 test ends the loop only at the end.
                while ((len = in.read(buf)) > 0) {
                    bo.write(buf, 0, len);
                }

                bo.close();
                response = new String(bo.toByteArray(), "UTF-8");
                response = new CryptoUtil().decrypt(profile.getUUID(), response);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            return response;
        }

        /**
         * Sends invoice-id and uuid as parameters, with no header map and no request body.
         */
        private InputStream requestInvoice(String aInvoiceId) {
            HashMap<String, String> getParams = new HashMap<String, String>();
            getParams.put("invoice-id", aInvoiceId);
            getParams.put("uuid", profile.getUUID());

            return postRequest(getParams, null, null, "/sms/api/PrintInvoiceNoSSOWeb.do");
        }

        /**
         * SneakyThrows lets the rethrown checked exceptions leave without a throws clause. Unlike
         * getInvoice, a missing stream gives null, and the text is returned as read, without
         * decryption.
         */
        @SneakyThrows
        public String getTermsNConditions() {
            String response = null;
            ByteArrayOutputStream bo = null;
            InputStream in = null;
            try {
                in = requestTermsAndConditions();
                if (in == null)
                    return null;

                bo = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len = 0;

                while ((len = in.read(buf)) > 0) {
                    bo.write(buf, 0, len);
                }

                bo.close();
                response = new String(bo.toByteArray(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            return response;
        }

        /**
         * Fetched with no request object.
         */
        private InputStream requestTermsAndConditions() {
            return sendRequest(null, "/sms/api/termsAndConditionsIxdaria.jsp");
        }

        /**
         * Reuses buildPayment with null contact, email, company and billing address. A null stream
         * or a rejected response becomes a RuntimeException, so a normal return is never null.
         */
        @SneakyThrows
        public ResponseAMBaaSUpgradeSubscription upgradePlan(String aPlanCode, String aPeriod, String aCurrency, boolean aAutoRenew, int aQty, String aVAT, boolean aNotifyUser, boolean aNotifyOem, String aNotifyLocale, String aCountryCode, AMBaaSCobranding aCobranding) {
            long securityNum = SecurityUtil.nextPositiveLong();
            ResponseAMBaaSUpgradeSubscription response = null;
            InputStream in = null;
            try {
                byte[] randomBytes = SecurityUtil.newRandomBytes();
                in = requestUpgradePlan(buildPayment(randomBytes, securityNum, aPlanCode, aPeriod, aCurrency, aAutoRenew, aQty, null, null, null, null, aVAT, aNotifyUser, aNotifyOem, aNotifyLocale, aCountryCode, aCobranding));
                if (in != null) {
                    response = parseUpgradeResponse(in, randomBytes, securityNum);
                }
                // Covers both a null stream and a parse or fraud-check failure.
                if (response == null)
                    throw new RuntimeException("[BuyManager.upgradePlan] Response is null. ");
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            return response;
        }

        /**
         * Wraps the shop's answer with the UUID, response encryption key and fraud-proof random
         * number of the request that was sent, which is why req is kept until the result is built.
         * A null response throws, as in upgradePlan.
         */
        @SneakyThrows
        public OnIxdariaService.ResponseCbkGoPayment sendPayment(String aPlanCode, String aPeriod, int aQty, String aCurrency, boolean aAutoRenew, String aContactPerson, String aEmail, String aCompanyPrefix, RequestBillingAddress aBillingAddress, String aVAT, boolean aNotifyUser,
                boolean aNotifyOem, String aNotifyLocale, String aCountryCode, AMBaaSCobranding aCobranding) {
            long securityNum = SecurityUtil.nextPositiveLong();
            ResponseCbkGoPaymentToClient response = null;
            InputStream in = null;
            try {
                byte[] randomBytes = SecurityUtil.newRandomBytes();
                RequestAMBaaSPayment req = buildPayment(randomBytes, securityNum, aPlanCode, aPeriod, aCurrency, aAutoRenew, aQty, aContactPerson, aEmail, aCompanyPrefix, aBillingAddress, aVAT, aNotifyUser, aNotifyOem, aNotifyLocale, aCountryCode, aCobranding);
                in = requestPayment(req);
                if (in != null) {
                    response = parseDeliveryResponse(in, randomBytes, securityNum);
                }
                if (response == null)
                    throw new RuntimeException("[BuyManager.sendPayment] Response is null. ");

                return new OnIxdariaService.ResponseCbkGoPayment(req.getUUID(), req.getRespEncryptKey(), req.getFraudproofRandomNumber(), response);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }

        /**
         * Matches the product name that every request in this class is built with.
         */
        @Override
        protected String getProductCode() {
            return "AMBaaS";
        }
    }

    /**
     * Payment result for the client: copies only the invoice ID and path from the shop's answer
     * and adds the request's UUID, key and number.
     */
    public static class ResponseCbkGoPayment extends ResponseCbkGoPaymentToClient {
        private String uuid;
        /**
         * The request's response encryption key, returned by getRequestRespEncryptKey.
         */
        private String credentionalKey;
        /**
         * The request's fraud-proof random number, returned by getRequestSecurityNum.
         */
        private long credentialSalt;

        /**
         * Package-private, so it is built from inside this package, as sendPayment does.
         */
        ResponseCbkGoPayment(String aUUID, String aCredentionalKey, long aCredentialSalt, ResponseCbkGoPaymentToClient aPaymentToClient) {
            uuid = aUUID;
            credentionalKey = aCredentionalKey;
            credentialSalt = aCredentialSalt;

            setInvoiceId(aPaymentToClient.getInvoiceId());
            setPath(aPaymentToClient.getPath());
        }

        public String getUUID() {
            return uuid;
        }

        public String getRequestRespEncryptKey() {
            return credentionalKey;
        }

        public long getRequestSecurityNum() {
            return credentialSalt;
        }
    }

}
