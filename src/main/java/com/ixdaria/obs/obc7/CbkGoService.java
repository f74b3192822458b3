/*
 * Relays shop API calls from clients to a remote shop host under /cbkgo and redirects support
 * requests to a chat link. Each relay endpoint first authenticates the caller from encoded request
 * headers through login. It then reads the request body and query string and posts them over HTTPS
 * to SMS_HOST, returning the reply unchanged as an octet stream. Failures become error responses.
 * The client field is shared by the forwards of one resource instance and is built on the first
 * forward. BuyManager sends its own encrypted shop requests and verifies the replies, and
 * setPaidUser marks a user as paid and tightens the policies of the product's group.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpStatusException;
import com.ixdaria.afc.net.HttpProxyClient;
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.net.HttpsProxyClient;
import com.ixdaria.afc.net.RedirectException;
import com.ixdaria.afc.shop.AbstractShopReqApi;
import com.ixdaria.afc.shop.AbstractShopRespApi;
import com.ixdaria.afc.shop.EncryptedShopSetting;
import com.ixdaria.afc.shop.ShopRespParser;
import com.ixdaria.afc.shop.bean.RequestCbkGoRegUser;
import com.ixdaria.afc.shop.bean.RequestDeliveryStatus;
import com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser;
import com.ixdaria.afc.shop.bean.ResponseDeliveryStatus;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.SecurityUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.RequestUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.UriInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@Path("/cbkgo")
public class CbkGoService implements IConstant {
  /**
   * Injected by the JAX-RS runtime; login and forwardWithHeaders read the path, the encoded
   * headers and the body from these three fields.
   */
  @Context
  protected UriInfo uriInfo;
  @Context
  protected HttpHeaders headers;
  @Context
  protected HttpServletRequest request;

  public static final String HTTP = "http";
  public static final String HTTPS = "https";

  /**
   * Uses the DebugFlags override when one is set, otherwise the default host; both forwarding and
   * BuyManager post to this host on SMS_PORT.
   */
  public static final String SMS_HOST = DebugFlags.cbkGoShopDebugValue != null ? DebugFlags.cbkGoShopDebugValue : "sms.shop.example";
  public static final String SMS_PORT = "443";
  /**
   * Serves as the path prefix of every relay endpoint and as the marker from which the incoming
   * URI is kept when forwarding.
   */
  public static final String SMS_CONTEXT = "/sms/api/";

  /**
   * Selects which of two support numbers doGetWhatsappUrl redirects to, based on today's date.
   */
  private static final LocalDate cutoffDate = LocalDate.of(2026, 1, 2);

  /**
   * Null until the first forward calls initClient; afterwards reused for every forward on this
   * instance.
   */
  private HttpClient2 client;

  private void initClient(String aRemoteProtocol, ProxySettings aPS) {
    // Always built with HttpApi's public keys, using the system proxy settings chosen in
    // forwardWithHeaders.
    client = createClient(aRemoteProtocol, aPS, com.ixdaria.afc.net.HttpApi.publicKeys);
  }

  /**
   * Each relay endpoint takes no parameters; forward reads the body and query string from the
   * injected request instead.
   */
  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetCurrency.do")
  public Response doGetCurrency() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetCatalogue.do")
  public Response doGetCatalogue() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "ValidateCoupon.do")
  public Response doValidateCoupon() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetOrder.do")
  public Response doGetOrder() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetInvoice.do")
  public Response doGetInvoice() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "SendPayment.do")
  public Response doSendPayment() {
    // SendPayment and UpgradePlanInfo add today's date as yyyy-MM-dd in X-current-date, which is
    // posted to the shop host along with the forwarded body.
    HashMap<String, String> tmpHdrMap = new LinkedHashMap<>();
    tmpHdrMap.put("X-current-date", DateUtil.format(new Date(), "yyyy-MM-dd"));

    return forwardWithHeaders(this.request, tmpHdrMap);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetPaymentMethod.do")
  public Response doGetPaymentMethod() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetTC.do")
  public Response doGetTC() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetReceipt.do")
  public Response doGetReceipt() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetDeliveryStatus.do")
  public Response doGetDeliveryStatus() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetReceiptDates.do")
  public Response doGetReceiptDates() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetResellerInfo.do")
  public Response doGetResellerInfo() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetPlanInfo.do")
  public Response doGetPlanInfo() {
    return forward(this.request);
  }

  /**
   * Declared as GET here, but it is forwarded with the same doPost call as the POST endpoints.
   */
  @GET
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "PrintInvoiceNoSSOWeb.do")
  public Response doPrintInvoiceNoSSOWeb() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "GetUserInfo.do")
  public Response doGetUserInfo() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "RegisterUser.do")
  public Response doRegisterUser() {
    return forward(this.request);
  }

  @POST
  @Consumes("application/x-www-form-urlencoded")
  @Path(SMS_CONTEXT + "UpgradePlanInfo.do")
  public Response doUpgradePlan() {
    HashMap<String, String> tmpHdrMap = new LinkedHashMap<>();
    tmpHdrMap.put("X-current-date", DateUtil.format(new Date(), "yyyy-MM-dd"));

    return forwardWithHeaders(this.request, tmpHdrMap);
  }

  @GET
  @Path(SMS_CONTEXT + "termsAndConditions.jsp")
  public Response doGetTermsNConditions() {
    return forward(this.request);
  }

  /**
   * Get the WhatsApp URL for Product Support. The minimum detail will be returned, when the username
   * parameter is missing
   *
   * @return Response object point to the WhatsApp URL
   */
  @GET
  @Path("/GetWhatsappUrl.do")
  public Response doGetWhatsappUrl() {
    String lText = null;
    ResponseBuilder lRB = null;
    String lLang = "en";
    // Without a request or a username, lText stays null and lLang stays "en", so the link carries
    // only the language.
    if (this.request != null) {
      String lUsername = this.request.getParameter("username");
      // to complete the whatsapp text, get the server name and user name
      if (lUsername != null && !"".equals(lUsername)) {
        try {
          // Any failure here gives a 500 with the exception message and no redirect, including a
          // lookup that yields null, which makes getAlias throw.
          User lUser = ServerConfig.removeUnsafeUserXmlValues().getUser(lUsername);
          lText = "Server: " + CbsConfig.getInstance().getHostname() +
                  "\nName: " + lUser.getAlias() + " (" + lUser.getName() + ")\n\nI'd like to inquire";
          // Encoded so the spaces, parentheses and newlines survive as a single query parameter
          // value.
          lText = UrlEncoder.encode(lText);
          lLang = lUser.getLanguage();
        } catch (Exception e) {
          lRB = Response.serverError().entity(e.getMessage());
        }
      }
    }
    if (lRB == null) {
      // text and language are only appended to the second number
      String lUrl = ServerConfig.updateInvalidUserIds() &&
                    LocalDate.now().isBefore(cutoffDate) ? "https://api.whatsapp.com/send?phone=15550100001"
                    : "https://api.whatsapp.com/send?phone=15550100002" + (lText != null ? "&text=" + lText : "")
                      + (lLang != null ? "&lang=" + lLang : "");
      try {
        // seeOther answers 303, so the browser follows the link with a GET; a malformed URI
        // becomes a 500 instead.
        lRB = Response.seeOther(new URI(lUrl));
      } catch (URISyntaxException urie) {
        lRB = Response.serverError().entity(urie.getMessage());
      }
    }
    // Applied to both the redirect and the error builder, since lRB is non-null on every path by
    // this point.
    lRB.header("Keep-Alive", "timeout=30");
    return lRB.build();
  }

  /**
   * Picks one of four clients according to whether the proxy is enabled and whether the protocol
   * equals HTTPS. For example, a disabled proxy with "https" gives an HttpsClient. Every client
   * gets the same timeout and the given public keys. The method is static so BuyManager can use
   * it.
   */
  static HttpClient2 createClient(String aRemoteProtocol, ProxySettings aPS, java.security.PublicKey[] aPublicKeys) {
    HttpClient2 lClient;

    if (aPS != null && aPS.isEnabled()) {
      String lProxyHost = aPS.getHost();
      String lProxyPort = aPS.getPort();
      String lProxyUsername = aPS.getUsername();
      String lProxyPassword = aPS.getPassword();

      if (HTTPS.equals(aRemoteProtocol)) {
        lClient = new HttpsProxyClient(lProxyHost, lProxyPort, lProxyUsername, lProxyPassword, 54000000, null, null);
      } else {
        lClient = new HttpProxyClient(lProxyHost, lProxyPort, lProxyUsername, lProxyPassword, 54000000, null, null);
      }
    } else {
      if (HTTPS.equals(aRemoteProtocol)) {
        lClient = new HttpsClient(null, null, 54000000);
      } else {
        lClient = new HttpClient2(null, null, 54000000);
      }
    }
    lClient.setPublicKeys(aPublicKeys);
    return lClient;
  }

  /**
   * For example, "/obs/cbkgo/acb/x" gives "ACB" and "/obs/cbkgo/sms/api/GetOrder.do" gives "OBM".
   */
  private String getProductType(String lUri) {
    // URIs containing /acb belong to ACB, all others to OBM
    return lUri.contains("/acb") ? "ACB" : "OBM";
  }

  private Response login(HttpServletRequest aRequest) {
    Response toReturn = null;
    // login
    String username = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-username");
    String password = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-password");
    String resellerHost = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-subAdminHost");
    resellerHost = RequestUtil.resolveServerName(aRequest, resellerHost);

    String lUri = this.uriInfo.getAbsolutePath().getPath();
    // The owner found for this host and username goes both to the authenticator and into the user
    // key of the failure log.
    String lOwner = ServerConfig.loadUsersXml().getOwner(resellerHost, username);
    String lProductType = getProductType(lUri);
    // Any Throwable from authentication counts as a failed login. It logs UserAuthFailed with the
    // caller's address and returns a 500 USER_NOT_EXIST. On success toReturn stays null.
    try {
      com.ixdaria.obs.core.ServerContext.getAuthenticator().authenticateUser(username, password, lProductType, false, lOwner); // the built client sign-in (same five arguments; refuses in this build)
    } catch (Throwable t) {
      String lLog_ = "Failed login attempt from IP address " + Util.getRemoteAddr(aRequest, true);
      ServerConfig.getSystemLog().logEvent(lLog_, UserKeyBuilder.appendAdminSuffix(username, lOwner), "", SystemLog.Type.UserAuthFailed);
      ResponseBuilder lRB = Response.serverError().entity("USER_NOT_EXIST");
      lRB.header("Keep-Alive", "timeout=30");
      toReturn = lRB.build();
    }
    return toReturn;
  }

  private Response forward(HttpServletRequest aRequest) {
    return forwardWithHeaders(aRequest, null);
  }

  /**
   * Logs in first, then posts the body to the shop host with any extra headers, for example the
   * date header. The shop reply is returned as 200, and errors are mapped to the statuses handled
   * in the catch blocks below.
   */
  private Response forwardWithHeaders(HttpServletRequest aRequest, HashMap<String, String> aRequestHeaders) {
    Response toReturn = null;

    toReturn = login(aRequest);

    // if toReturn is not null, the login failed, return immediately
    if (toReturn != null) {
      return toReturn;
    }

    try {
      String lQueryString = aRequest.getQueryString();
      // the client is created lazily on first use
      if (client == null) {
        initClient(HTTPS, CbsConfig.getInstance().getProxySettings(CbsConfig.getInstance().isUseProxy())); // licence proxy id (in no file) -> the system use-proxy flag
      }
      String lRequestUri = aRequest.getRequestURI();
      // For example, "/obs/cbkgo/sms/api/GetOrder.do" becomes "/sms/api/GetOrder.do"; a URI that
      // starts with or lacks SMS_CONTEXT is sent as it is.
      int lIndex = lRequestUri.indexOf(SMS_CONTEXT);
      if (lIndex > 0) {
        lRequestUri = lRequestUri.substring(lIndex);
      }
      // Reads exactly Content-Length bytes. Because read may return fewer bytes, the loop advances
      // the offset until the buffer is full or the stream ends: a length of 10 could arrive as 6
      // and then 4 bytes.
      InputStream lIS = this.request.getInputStream();
      int lLength = this.request.getContentLength();
      byte[] lContent = new byte[lLength];
      try {
        int lOffset = 0;
        int lInc = 0;
        while (lOffset < lLength && (lInc = lIS.read(lContent, lOffset, lLength - lOffset)) != -1) {
          lOffset += lInc;
        }
      } finally {
        // Closed even when a read throws, before the error reaches the handlers below.
        lIS.close();
      }
      // The original query string is appended to the trimmed path. The reply is passed back
      // unparsed, typed application/octet-stream.
      ResponseBuilder lRB = Response.ok(client.doPost(SMS_HOST, SMS_PORT, lRequestUri + (lQueryString != null ? "?" + lQueryString : ""), lContent, "application/x-www-form-urlencoded", (String) null, aRequestHeaders, false))
                                        .type("application/octet-stream");
      lRB.header("Keep-Alive", "timeout=30");
      toReturn = lRB.build();
    } catch (HttpStatusException lHSE) {
      ResponseBuilder lRB = Response.status(lHSE.getStatusCode()).entity(lHSE.getMessage());
      lRB.header("Keep-Alive", "timeout=30");
      toReturn = lRB.build();
    } catch (RedirectException lRE) {
      // A redirect from the shop host is reported as 302 carrying only the message, not a Location
      // header.
      ResponseBuilder lRB = Response.status(Status.FOUND).entity(lRE.getMessage());
      lRB.header("Keep-Alive", "timeout=30");
      toReturn = lRB.build();
    } catch (Throwable t) {
      ResponseBuilder lRB = Response.serverError().entity(t.getMessage());
      lRB.header("Keep-Alive", "timeout=30");
      toReturn = lRB.build();
    }
    return toReturn;
  }

  /**
   * Marks the user as paid. For each policy of the product's user group whose name starts with the
   * product name, the password settings privilege is removed and MFA is enforced at logon.
   *
   * @param aUser the user to update
   * @param aProduct the product name
   */
  public static void setPaidUser(User aUser, String aProduct) {
    // Returns at once for a null user or one already PAID (case-insensitive), so the policy
    // changes run only when the type changes to PAID.
    if (aUser != null && !"PAID".equalsIgnoreCase(aUser.getType())) {
      aUser.setType("PAID");
    } else {
      return;
    }
    // For a product "CBP", the group searched is "CBP Group", and only policies whose names start
    // with "CBP" are changed.
    String lGroup = aProduct + " Group";
    UserGroup lUG = ServerConfig.getUserGroupXml().findByName(lGroup);
    if (lUG != null) {
      List<String> lPList = lUG.getPolicyIDList();
      for (String lPId : lPList) {
        // Policy id "2" is always skipped, whatever its name.
        if ("2".equals(lPId)) {
          continue;
        }
        Policy lP = ServerConfig.getPolicyListXml().getPolicy(lPId);
        if (lP == null) {
          continue;
        }
        String lPName = lP.getName();
        if (lPName == null || !lPName.startsWith(aProduct)) {
          continue;
        }

        GuiSettings lGUISettings = lP.getGuiSettings();

        // Removes the password-settings privilege by its ID when the policy has one.
        Privilege lPri = lGUISettings.getPrivilege(PrivilegeConstant$Privilege.PasswordSettings);
        if (lPri != null) {
          lGUISettings.removeSubKeyByID(lPri.getID(), Privilege.class);
        }

        MfaSettings userMfaSettings = lP.getUserSettings().getMfaSettings();
        // isChanged holds whether MFA was already enabled; the policy list is saved and
        // PolicyUtil.apply runs only when it was off before, once per such policy.
        boolean isChanged = userMfaSettings.isEnable();
        userMfaSettings.setEnable(true);
        userMfaSettings.setRequiredForLogon(true);
        if (!isChanged) {
          ServerConfig.savePolicyListXml();
          com.ixdaria.cbs.core.pol.PolicyUtil.apply();
        }
      }
    }
  }

  /**
   * Sends shop requests directly for an Account, using that account's proxy settings, and sends
   * the given version with every request.
   */
  public static class BuyManager {
    protected Account profile;

    private String version;

    public BuyManager(Account aProfile, String aVersion) {
      this.profile = aProfile;
      this.version = aVersion;
    }

    /**
     * Stamps the reseller and host IDs on the request object and serializes it through
     * EncryptedShopSetting into the "content" form field. It then adds the version and the product
     * header and posts the form to the shop host.
     */
    protected InputStream postRequest(HashMap<String, String> aParameters, HashMap<String, String> aHeaders, AbstractShopReqApi aReqObj, String aAPIMethod) {
      if (aReqObj != null) {
        aReqObj.setResellerId(ServerConfig.getLicSettings().getResellerId());
        aReqObj.setLocationId(CbsConfig.getInstance().getHostname());
      }

      EncryptedShopSetting tmpSS = new EncryptedShopSetting(null);

      ByteArrayOutputStream tmpBAOS = new ByteArrayOutputStream();
      if (aReqObj != null) {
        tmpSS.write(tmpBAOS, aReqObj);

      }
      // With a null request object the content field is whatever the empty stream yields, since
      // nothing was written.
      aParameters.put("content", tmpBAOS.toString());
      aParameters.put("version", this.version);

      // A header map passed by the caller is modified in place to gain the product header.
      if (aHeaders == null) {
        aHeaders = new HashMap<>();
      }
      aHeaders.put("product", getProductCode());

      // A new client is created on every call, unlike the cached client field of the outer class.
      return createClient(HTTPS, profile.getProxySettings(), HttpApi.publicKeys)
                                                                               .postForm(SMS_HOST,
                                                                                         SMS_PORT,
                                                                                         aAPIMethod,
                                                                                         aParameters,
                                                                                         (String) null,
                                                                                         aHeaders,
                                                                                         false);

    }

    protected InputStream sendRequest(AbstractShopReqApi aReqObj, String aAPIMethod) {
      HashMap<String, String> lParameters = new HashMap<>();
      return postRequest(lParameters, null, aReqObj, aAPIMethod);
    }

    protected String getProductCode() {
      return "CBP";
    }

    /**
     * Throws only when the status is "ERROR". An empty message is replaced, for example giving
     * "[BuyManager.parseResponseRegUser]: No error message return".
     */
    protected void checkStatus(Object aResponseObj, String aLogHeader) throws Exception {
      String tmpStatus = ((AbstractShopRespApi) aResponseObj).getStatus();
      String tmpMessage = ((AbstractShopRespApi) aResponseObj).getMessage();
      String tmpErrDesc = aLogHeader + ": " + (("".equals(tmpMessage)) ? "No error message return" : tmpMessage);
      if ("ERROR".equals(tmpStatus)) {
        throw new Exception(tmpErrDesc);
      }
    }

    /**
     * A fresh random number and random digest are made per call. The digest is used both to build
     * the request and to parse the reply, and the number is checked against the reply by
     * verifyFraudproof. The stream is closed whether parsing succeeds or not.
     */
    public ResponseCbkGoRegUser registerUser() throws Exception {
      long tmpRandomNum = SecurityUtil.nextPositiveLong();
      InputStream tmpResponseIS = null;
      ResponseCbkGoRegUser tmpResponseObj = null;
      try {
        byte[] tmpDigest = SecurityUtil.newRandomBytes();
        tmpResponseIS = buildRegisterRequest(tmpDigest, tmpRandomNum);
        if (tmpResponseIS != null) {
          tmpResponseObj = parseRegisterResponse(tmpResponseIS, tmpDigest, tmpRandomNum);
        }
      } finally {
        if (tmpResponseIS != null) {
          tmpResponseIS.close();
        }
      }
      return tmpResponseObj;
    }

    private InputStream buildRegisterRequest(byte[] aDigest, long aRandomNum) {
      RequestCbkGoRegUser tmpReq = new RequestCbkGoRegUser("CBP",
                                                           "",
                                                           "",
                                                           "",
                                                           "EN",
                                                           aDigest, aRandomNum, System.currentTimeMillis());
      // UUID is set from the profile name, while the delivery request uses the profile UUID.
      tmpReq.setUUID(profile.getName());
      tmpReq.setCity(profile.getCity());

      return sendRequest(tmpReq, SMS_CONTEXT + "RegisterUser.do");

    }

    /**
     * A parse or fraud-proof failure is logged and returns null. The status check sits outside the
     * try, so an ERROR status throws to the caller.
     */
    private ResponseCbkGoRegUser parseRegisterResponse(InputStream aResponseIS, byte[] aDigest, long aRandomNum) throws Exception {
      ResponseCbkGoRegUser tmpResponseObj;
      try {
        tmpResponseObj = new ShopRespParser().parse(ResponseCbkGoRegUser.class, aResponseIS, aDigest);
        SecurityUtil.verifyFraudproof(tmpResponseObj, aRandomNum);
      } catch (Exception ex) {
        ServerConfig.getSystemLog().logError("[" + getClass().getName() + ".parseResponseRegUser] Parse error.", ex, profile.getName(), "", SystemLog.Type.ProfileServiceError);
        return null;
      }
      if (tmpResponseObj != null) {
        checkStatus(tmpResponseObj, "[BuyManager.parseResponseRegUser]");
      }
      return tmpResponseObj;
    }

    /**
     * Follows the same flow as registerUser but returns the parsed reply without calling
     * checkStatus.
     */
    public ResponseDeliveryStatus getDeliveryStatus() throws IOException {
      ResponseDeliveryStatus tmpResponseObj = null;
      long tmpRandomNum = SecurityUtil.nextPositiveLong();
      InputStream tmpResponseIS = null;
      try {
        byte[] tmpDigest = SecurityUtil.newRandomBytes();
        tmpResponseIS = buildDeliveryRequest(tmpDigest, tmpRandomNum);
        if (tmpResponseIS != null) {
          tmpResponseObj = parseDeliveryResponse(tmpResponseIS, tmpDigest, tmpRandomNum);
        }
      } finally {
        if (tmpResponseIS != null) {
          tmpResponseIS.close();
        }
      }
      return tmpResponseObj;
    }

    private InputStream buildDeliveryRequest(byte[] aDigest, long aRandomNum) {
      RequestDeliveryStatus tmpReq = new RequestDeliveryStatus("CBP",
                                                               "",
                                                               "",
                                                               "",
                                                               "EN",
                                                               aDigest, aRandomNum, System.currentTimeMillis(), "");
      tmpReq.setUUID(profile.getUUID());
      return sendRequest(tmpReq, SMS_CONTEXT + "GetDeliveryStatus.do");
    }

    private ResponseDeliveryStatus parseDeliveryResponse(InputStream aResponseIS, byte[] aDigest, long aRandomNum) {
      ResponseDeliveryStatus tmpResponseObj = null;
      try {
        tmpResponseObj = new ShopRespParser().parse(ResponseDeliveryStatus.class, aResponseIS, aDigest);
        SecurityUtil.verifyFraudproof(tmpResponseObj, aRandomNum);
      } catch (Exception ex) {
        ServerConfig.getSystemLog().logError("[" + getClass().getName() + ".parseResponseDeliveryStatus] Parse error.", ex, profile.getName(), "", SystemLog.Type.ProfileServiceError);
        return null;
      }

      return tmpResponseObj;
    }
  }
}
