/*
 * Serves JSON endpoints at the root path for device registration, MFA token and username updates,
 * language preferences, email verification codes and device listing or removal, storing data
 * through static repository calls on connections from DbConnection. A static initializer merges
 * application.properties from the Tomcat conf directory into the system properties, then copies
 * the needed settings into static fields before any request is handled. Registration and
 * authentication results are pushed to waiting clients through ClientHandler.sendToUserWs,
 * addressed by a session id that comes either from the request or from the shared static
 * UserSessionService. Some calls are forwarded as JSON over HTTP to the master PNS host. Endpoints
 * for features not offered here throw instead of answering. Numeric status ids index
 * Constants.statusNames; this code sets 4 on success and starts from 5 as the failure default.
 */
package com.ixdaria.pns.service;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.mfa.AppAuthenticationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.pns.constants.Constants;
import com.ixdaria.pns.entity.Lang;
import com.ixdaria.pns.entity.PromoToken;
import com.ixdaria.pns.entity.Recovery;
import com.ixdaria.pns.entity.User;
import com.ixdaria.pns.entity.VerCode;
import com.ixdaria.pns.model.GetLangRequest;
import com.ixdaria.pns.model.GetLangResponse;
import com.ixdaria.pns.model.GetPhoneRequest;
import com.ixdaria.pns.model.GetPhoneResponse;
import com.ixdaria.pns.model.GetSmsUsageCountRequest;
import com.ixdaria.pns.model.RegDeviceRequest;
import com.ixdaria.pns.model.RegDeviceResponse;
import com.ixdaria.pns.model.RegMfaRecoveryPhoneReq;
import com.ixdaria.pns.model.ResultResponse;
import com.ixdaria.pns.model.SendAuthResponse;
import com.ixdaria.pns.model.SendCodeRequest;
import com.ixdaria.pns.model.SendDeviceMsgRequest;
import com.ixdaria.pns.model.SendMsgRequest;
import com.ixdaria.pns.model.SendPushNotificationRequest;
import com.ixdaria.pns.model.SendVerCodeResponse;
import com.ixdaria.pns.model.ServerTimeResponse;
import com.ixdaria.pns.model.StatusResultResponse;
import com.ixdaria.pns.model.UpdateLangRequest;
import com.ixdaria.pns.model.UpdateMfaTokenRequest;
import com.ixdaria.pns.model.UpdateMfaUsernameRequest;
import com.ixdaria.pns.model.UserManagementRequest;
import com.ixdaria.pns.model.VerifyCodeRequest;
import com.ixdaria.pns.repository.DbConnection;
import com.ixdaria.pns.repository.LangRepository;
import com.ixdaria.pns.repository.RecoveryRepository;
import com.ixdaria.pns.repository.UserRepository;
import com.ixdaria.pns.repository.VerCodeRepository;
import com.ixdaria.pns.service.ClientAction;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Every endpoint lives in this one resource class; the configuration and the session service are
 * static, so all instances share them.
 */
@Path("/")
public class RestService implements Constant {

  /**
   * Injected by the JAX-RS runtime, so it is only set on instances the container creates for
   * requests.
   */
  @Context
  protected ServletContext servletContext;

  /**
   * Gates logDebug output; when false, debug messages are dropped rather than written to standard
   * output.
   */
  public static boolean logToConsole = true;

  /**
   * Maps a client user id to the websocket session id that authentication replies are pushed to;
   * processAuthReq and sendAuthResp both read it.
   */
  private static UserSessionService userSessionService = new UserSessionService();

  /**
   * Each of these configuration fields is filled once by the static initializer from system
   * properties; any field without a default below stays null when its property is missing.
   */
  public static String springProfile;
  private static String mobileAppName;
  /**
   * Base URL that forwarded calls append their API path to, for example
   * "/api/sendDeviceNotification".
   */
  public static String masterPnsHostname;
  public static String hostName;
  private static String defaultServiceAccountSuffix;
  public static String emailReportRecipients;
  /**
   * True only when the property is exactly the lowercase string "true"; any other value, or no
   * value, gives false.
   */
  public static boolean emailReportEnabled;
  public static String iosDownloadPath;
  public static String androidDownloadPath;

  static {
    // Needs the catalina.base system property; without it new File is given a null String and
    // throws NullPointerException, which fails class initialization.
    File conf = new File(new File(System.getProperty("catalina.base")), "conf");
    File appPropsfile = new File(conf, "application.properties");
    // The live JVM-wide Properties object is handed to PropertiesUtil, so entries it loads become
    // visible through System.getProperty in the lines below.
    Properties prop = System.getProperties();
    if (appPropsfile.exists()) {
      PropertiesUtil.loadProperties(prop, appPropsfile);
    }
    System.setProperties(prop);
    springProfile = System.getProperty("spring.profiles.active");
    mobileAppName = System.getProperty("mobileAppName");
    masterPnsHostname = System.getProperty("masterPnsHostname");
    hostName = System.getProperty("host.name");
    defaultServiceAccountSuffix = System.getProperty("defaultServiceAccountSuffix");
    emailReportRecipients = System.getProperty("email.report.recipients");
    emailReportEnabled = "true".equals(System.getProperty("email.report.enable"));
    iosDownloadPath = System.getProperty("ios.downloadpath");
    androidDownloadPath = System.getProperty("android.downloadpath");
    // Fixed fallbacks for settings that were not configured, so later string concatenation never
    // produces a "null" host or recipient.
    if (masterPnsHostname == null) {
      masterPnsHostname = "https://pns.example";
    }
    if (hostName == null) {
      hostName = "https://pns.example";
    }
    if (defaultServiceAccountSuffix == null) {
      defaultServiceAccountSuffix = "1";
    }
    if (emailReportRecipients == null) {
      emailReportRecipients = "reports@mail.example";
    }
  }

  /**
   * Public entry for debug text; printing happens only while logToConsole is true.
   */
  public static void logDebug(String trace) {
    logToContext(trace);
  }

  private static void logToContext(String message) {
    if (RestService.logToConsole) {
      System.out.println(message);
    }
  }

  private void logToContext(String message, Throwable t) {
    servletContext.log(message, t);
  }

  private static String getStackTrace(Throwable t) {
    String stackTrace = "";
    int entryCount = 0;
    for (StackTraceElement entry : t.getStackTrace()) {
      stackTrace += "["
          + entry.getClassName() + "."
          + entry.getMethodName() + ":"
          + entry.getLineNumber() + "]";
      if (++entryCount >= 10) {
        break;
      }
    }
    return stackTrace;
  }

  public static void main(String[] args) {
  }

  private String sendPostRequest(String url, JSONObject json) {
    String responseJson = "";
    CloseableHttpClient httpClient = HttpClients.createDefault();
    HttpPost httpPost = new HttpPost(url);

    try {
      httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));
      httpPost.setHeader("Accept", "application/json");
      httpPost.setHeader("Content-type", "application/json");
      HttpResponse response = httpClient.execute(httpPost);
      HttpEntity responseEntity = response.getEntity();
      if (responseEntity != null) {
        InputStream is = responseEntity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int len = 0;
        try {
          while ((len = is.read(b)) > 0) {
            out.write(b, 0, len);
          }
        } finally {
          out.close();
          is.close();
        }
        responseJson = new String(out.toByteArray(), "UTF-8");
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      try {
        httpClient.close();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return responseJson;
  }

  @POST
  @Path("/sendRegDeviceResp")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public void sendRegDeviceResp(RegDeviceResponse regDevResp) {
    ClientHandler.sendToUserWs(regDevResp.getSessionToken(),
        ClientAction.RegDeviceResp, regDevResp.toJsonObject());
  }

  @POST
  @Path("/sendAuthResp")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public void sendAuthResp(SendAuthResponse sendAuthResp) {
    ClientHandler.sendToUserWs(getUserSessionService()
            .getUserSession(sendAuthResp.getClientUserId()),
        ClientAction.SendAuthResp, sendAuthResp.toJsonObject());
  }

  /**
   * Embedded PNS does not support uploading a debug DB.
   */
  @PUT
  @Path("/uploadDebugDb")
  @Consumes(MediaType.APPLICATION_OCTET_STREAM)
  @Produces(MediaType.TEXT_PLAIN)
  public boolean storeAsset(@HeaderParam("userId") String userId, @HeaderParam("filename") String filename,
      InputStream inStream) throws NotSupportedException {
    // Always throws, so uploads through this path never succeed.
    throw new NotSupportedException("[FileApi.uploadFileApi] Embedded PNS does not support uploading debug db");
  }

  /**
   * Embedded PNS does not support saving a promotional token.
   */
  @POST
  @Path("/savePromoToken")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized PromoToken savePromoToken(PromoToken promoToken) throws NotSupportedException {
    // Always throws; the promo token is never stored.
    throw new NotSupportedException("[RestService.savePromoToken] Embedded PNS does not support sending push notification");
  }

  @GET
  @Path("/mobileAppName")
  @Produces(MediaType.TEXT_PLAIN)
  public String getMobileAppName() {
    // Returns null when the mobileAppName property was not configured.
    return mobileAppName;
  }

  @POST
  @Path("/regDeviceReq")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized ResultResponse regDeviceReq(RegDeviceRequest regDeviceReq) {
    String clientUserId = regDeviceReq.getClientUserId();
    String sharedSecretKey = "YOUR_JWT_SECRET";
    // The token is an HS256 JWT whose subject is the client user id, with a "roles" claim of
    // "user" and the current time as issue date.
    String sessionToken = Jwts.builder()
        .setSubject(clientUserId)
        .claim("roles", "user")
        .setIssuedAt(new Date())
        .signWith(SignatureAlgorithm.HS256, sharedSecretKey).compact();
    String replySessionId = regDeviceReq.getSessionId();
    String deviceToken = regDeviceReq.getToken();
    String deviceId = regDeviceReq.getDeviceId();
    System.out.println("[RegDevice.regDeviceReq] Date: " + new Date() + ", Reply session id: " + replySessionId
    + ", deviceToken: " + deviceToken + ", deviceId: " + deviceId + ", clientUserId: " + clientUserId
        + ", customerId: " + regDeviceReq.getCustomerId());
    User user = new User();
    user.setClientUserId(clientUserId);
    user.setCustomerId(regDeviceReq.getCustomerId());
    user.setUsername(regDeviceReq.getUsername());
    user.setSessionToken(sessionToken);
    user.setDeviceToken(deviceToken);
    user.setDeviceId(deviceId);
    user.setDeviceName(regDeviceReq.getDeviceName());
    user.setPhone(regDeviceReq.getPhone());
    user.setTotpToken(regDeviceReq.getTotpToken());
    user.setTotpTokenGenDT(regDeviceReq.getTotpTokenGenDT());
    user.setClientType(regDeviceReq.getClientType());
    user.setVersion(regDeviceReq.getVersion());
    user.setManufacturer(regDeviceReq.getManufacturer());
    user.setPlatform(regDeviceReq.getPlatform());
    // Status 1 marks the device active; listUserDevices only returns users with status 1, and
    // sendReqDeviceResponse maps this value through statusNames.
    user.setStatus(1);
    UserRepository.save(DbConnection.getConnection(), user);

    // Every existing language row for the device is deleted before one new row is saved, so the
    // device ends with exactly one row; for example rows with ids 7 and 9 become a single new row.
    if (regDeviceReq.getLang() != null && !"".equals(regDeviceReq.getLang())) {
      List<Lang> langs = LangRepository.findByDeviceId(DbConnection.getConnection(), deviceId);
      if (langs.size() > 0) {
        Long[] langArray = new Long[langs.size()];
        for (int ii = 0; ii < langs.size(); ii++) {
          langArray[ii] = langs.get(ii).getId();
        }
        LangRepository.deleteAll(DbConnection.getConnection(), langArray);
      }
      Lang lang = new Lang();
      lang.setDeviceId(deviceId);
      lang.setLang(regDeviceReq.getLang());
      LangRepository.save(DbConnection.getConnection(), lang);
    }

    // A recovery entry is added only for a non-empty phone; registering again with a phone saves
    // another Recovery object.
    if (regDeviceReq.getPhone() != null && !"".equals(regDeviceReq.getPhone())) {
      Recovery recovery = new Recovery();
      recovery.setClientUserId(clientUserId);
      recovery.setCustomerId(regDeviceReq.getCustomerId());
      recovery.setDeviceId(deviceId);
      recovery.setPhone(regDeviceReq.getPhone());
      System.out.println("[regDeviceReq] Add Recovery Phone: " + regDeviceReq.getPhone());
      RecoveryRepository.save(DbConnection.getConnection(), recovery);
    }

    // The push happens before the HTTP result returns, and it uses the sessionId from the request
    // rather than the JWT built above.
    sendReqDeviceResponse(replySessionId, user);
    return new ResultResponse(true);
  }

  @POST
  @Path("/updateMfaToken")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized ResultResponse updateMfaToken(UpdateMfaTokenRequest updateMfaTokenRequest) throws SQLException {
    System.out.println("[RegDevice.updateMfaToken] Received Client User ID: " + updateMfaTokenRequest.getClientUserId() +
        ", Device Token: " + updateMfaTokenRequest.getDeviceToken() +
        ", Device ID: " + updateMfaTokenRequest.getDeviceId() +
        ", Customer ID: " + updateMfaTokenRequest.getCustomerId());
    List<User> users = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(),
        updateMfaTokenRequest.getClientUserId(), updateMfaTokenRequest.getDeviceId(), updateMfaTokenRequest.getCustomerId());
    if (users.size() > 0) {
      // Only the last match is updated; with three matches the user at index 2 changes and the
      // other two keep their old token.
      User user = users.get(users.size() - 1);
      user.setDeviceToken(updateMfaTokenRequest.getDeviceToken());
      UserRepository.save(DbConnection.getConnection(), user);
      return new ResultResponse(true);
    }
    return new ResultResponse(false);
  }

  @POST
  @Path("/updateMfaUsername")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized ResultResponse updateUsername(UpdateMfaUsernameRequest updateMfaUsernameRequest)
      throws SQLException {
    List<User> users = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(),
        updateMfaUsernameRequest.getClientUserId(), updateMfaUsernameRequest.getDeviceId(),
        updateMfaUsernameRequest.getCustomerId());
    if (users.size() > 0) {
      User user = users.get(users.size() - 1);
      user.setUsername(updateMfaUsernameRequest.getUsername());
      UserRepository.save(DbConnection.getConnection(), user);
      return new ResultResponse(true);
    }
    return new ResultResponse(false);
  }

  private boolean reqPnsSendAuthReq(String clientUserId, String username, String docId,
      String customerId, String hostname, String tokenFor2FA, String lang) {

    String url = masterPnsHostname + "/api/sendAuthNotification";
    HttpClient httpClient = HttpClientBuilder.create().build();

    try {
      String json = "{\"encryptKey\": \"" + ApiValidator.getEncryptKey()
          + "\", \"clientUserId\": \"" + clientUserId + "\""
          + ", \"username\": \"" + username + "\""
          + ", \"customerId\": \"" + customerId + "\""
          + ", \"hostname\": \"" + hostname
          + "\", \"token\": \"" + tokenFor2FA
          + "\", \"lang\": \"" + lang + "\"}";

      HttpPost request = new HttpPost(url);
      request.setEntity(new StringEntity(json, "UTF-8"));
      request.setHeader("Accept", "application/json");
      request.setHeader("Content-Type", "application/json");
      HttpResponse response = httpClient.execute(request);
      if (response.getStatusLine().getStatusCode() == 200) {
        String res = EntityUtils.toString(response.getEntity());
        JSONObject obj = new JSONObject(res);
        int statusId = obj.getInt("statusId");
        if (statusId == 4) {
          return true;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  @POST
  @Path("/sendDeviceNotification")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse reqPnsSendNotiReq(SendDeviceMsgRequest pnsReq) {
    StatusResultResponse resp = new StatusResultResponse(5,
        Constants.statusNames[5]);
    String url = masterPnsHostname + "/api/sendDeviceNotification";
    HttpClient httpClient = HttpClientBuilder.create().build();
    try {
      JSONObject obj = new JSONObject();
      obj.put("customerId", pnsReq.getCustomerId());
      obj.put("deviceId", pnsReq.getDeviceId());
      obj.put("title", pnsReq.getTitle());
      obj.put("body", pnsReq.getBody());

      HttpPost request = new HttpPost(url);
      request.setEntity(new StringEntity(obj.toString(), "UTF-8"));
      request.setHeader("Accept", "application/json");
      request.setHeader("Content-Type", "application/json");
      HttpResponse response = httpClient.execute(request);
      if (response.getStatusLine().getStatusCode() == 200) {
        String res = EntityUtils.toString(response.getEntity());
        obj = new JSONObject(res);
        // A reply without statusId counts as 5; for a reply of {"statusId":4} with no status text,
        // the status becomes statusNames[4]. An id outside statusNames throws inside the try, so
        // the default status 5 is kept.
        int statusId = obj.optInt("statusId", 5);
        resp.setStatus(obj.optString("status", Constants.statusNames[statusId]));
        resp.setStatusId(statusId);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return resp;
  }

  @POST
  @Path("/processAuthReq")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public ResultResponse processAuthReq(UserManagementRequest authReq) {
    System.out.println("Received processAuthReq, getClientUserId-null?" + (authReq.getClientUserId() != null) +
        ", request.getDeviceId() != null? " + (authReq.getDeviceId() != null) + ", request.getTotpToken() != null? " +
        (authReq.getTotpToken() != null));
    if (authReq.getClientUserId() != null
        && authReq.getDeviceId() != null
        && authReq.getTotpToken() != null) {
      String sessionId = userSessionService.getUserSession(authReq.getClientUserId());
      System.out.println("Received Process Auth Req. Send to session Id: " + sessionId);
      System.out.println("request.getClientUserId: " + authReq.getClientUserId());
      System.out.println("request.getDeviceId: " + authReq.getDeviceId());
      // Logs only a mask for the TOTP token so the value itself never reaches standard output.
      System.out.println("request.getTotpToken: " + (authReq.getTotpToken() != null ? "***" : null));
      List<User> users = UserRepository.findByClientUserIdAndDeviceId(DbConnection.getConnection(),
          authReq.getClientUserId(), authReq.getDeviceId());
      if (users.size() > 0) {
        for(User user : users) {
          user.setStatus(authReq.getStatus());
          UserRepository.updateUser(DbConnection.getConnection(), user);
        }
      }
      SendAuthResponse sendAuthResponse = new SendAuthResponse();
      // The request's status is used directly as an index into statusNames, so a value outside its
      // range throws before anything is pushed.
      sendAuthResponse.setStatus(Constants.statusNames[authReq.getStatus()]);
      sendAuthResponse.setClientUserId(authReq.getClientUserId());
      sendAuthResponse.setTotpToken(authReq.getTotpToken());
      sendAuthResponse.setTotpTokenGenDT(authReq.getTotpTokenGenDT());
      sendAuthResponse.setStatusId(authReq.getStatus());
      ClientHandler.sendToUserWs(sessionId,
          ClientAction.SendAuthResp, sendAuthResponse.toJsonObject());
      return new ResultResponse(true);
    } else {
      return new ResultResponse(false);
    }
  }

  /**
   * Returns "1" after a send attempt that raises nothing and "0" on any Throwable, including no
   * SMTP servers, an unknown type or an account without contact emails.
   */
  private String _sendEmail(String message, String userOrAdmin, String type) {
    String retVal = "1";
    try {
      List smtpServerList = ReportUtil.getSmtpServerList();
      if (smtpServerList == null || smtpServerList.isEmpty()) {
        throw new Exception("SMTP servers are not available");
      }

      List emailList;
      // The type string picks the account lookup: the USER type name looks up a user by login
      // name, the SYSTEM type name looks up an admin; anything else is rejected.
      if (PasscodeManager.Type.USER.getName().equals(type)) {
        emailList = ServerConfig.getInstance().getUserByLoginName(userOrAdmin).getContactEmails();
      } else if (PasscodeManager.Type.SYSTEM.getName().equals(type)) {
        emailList = AccountManager.getAdminByName(userOrAdmin).getContactEmails();
      } else {
        throw new RuntimeException("Invalid type: " + type);
      }
      if (emailList == null || emailList.isEmpty()) {
        throw new RuntimeException(userOrAdmin + " does not have recovery email contact.");
      }
      SMTPMailer.sendEmail(smtpServerList, emailList, "Verification code for backup service", message);
    }catch (Throwable t) {
      t.printStackTrace();
      retVal = "0";
    }
    return retVal;
  }

  /**
   * Generates a code of four letters, a dash and the given number of digits.
   */
  private String genVerCode(int size) {
    // The capacity is only an initial size hint; with size 6 the result has eleven characters, for
    // example "QWER-123456", using Constants.secureRandom for each pick.
    StringBuilder genVer = new StringBuilder(size);
    for (int ii = 0; ii < 4; ii++) {
      genVer.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(Constants.secureRandom.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())));
    }
    genVer.append("-");
    for (int ii = 0; ii < size; ii++) {
      genVer.append("0123456789".charAt(Constants.secureRandom.nextInt("0123456789".length())));
    }
    return genVer.toString();
  }

  @POST
  @Path("/sendEmail")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized SendVerCodeResponse sendEmailVerCode(SendCodeRequest verCodeInfo,
      @Context HttpServletRequest httpServletRequest) throws SQLException {
    SendVerCodeResponse resp = new SendVerCodeResponse();
    resp.setStatusId(5);
    resp.setStatus(Constants.statusNames[5]);
    // When recovery is not supported, the default status 5 response is returned without generating
    // or storing anything.
    if (!AppAuthenticationBean.isSupportRecovery()) {
      return resp;
    }

    if (verCodeInfo.getEncryptKey() != null) {
      if (ApiValidator.checkEncryption(verCodeInfo.getEncryptKey())) {
        // Defaults are six digits and 15 minutes in milliseconds (15 * 60 * 1000 = 900000);
        // request values replace them only when greater than zero.
        int passcodeLength = 6;
        long passcodeExpiryDT = 15 * 60 * 1000L;
        if (verCodeInfo.getPasscodeLen() > 0) {
          passcodeLength = verCodeInfo.getPasscodeLen();
        }
        if (verCodeInfo.getPasscodeExpiryDT() > 0) {
          passcodeExpiryDT = verCodeInfo.getPasscodeExpiryDT();
        }
        String verCode = genVerCode(passcodeLength);
        // Without a user type and license info, nothing is stored or sent and status 5 is
        // returned.
        if (verCodeInfo.getUserType() != null
            && verCodeInfo.getLicenseInfo() != null) {
          VerCode vc;
          String usernameType = verCodeInfo.getLicenseInfo().getUsername();
          // The key joins username and type with a plus sign, such as "u1+USER"; the newest row
          // for that key is reused, so a new request overwrites the previous code.
          List<VerCode> verCodes = VerCodeRepository.findByEmailOrderByIdDesc(DbConnection.getConnection(),
              usernameType + "+" + verCodeInfo.getUserType());
          if (verCodes != null && verCodes.size() > 0) {
            vc = verCodes.get(0);
          } else {
            vc = new VerCode();
          }
          vc.setEmail(usernameType + "+" + verCodeInfo.getUserType());
          // Stored without the dash, so "ABCD-123456" is saved as "ABCD123456" and verifyCode must
          // receive that form.
          vc.setVerCode(verCode.replace("-", ""));
          VerCodeRepository.save(DbConnection.getConnection(), vc );
          String defaultLang = "en";
          if (verCodeInfo.getLang() != null) {
            verCodeInfo.getLang();
          }
          String displayMsg;
          try {
            displayMsg = String.format("Verification Code: %s\r\nNote: Your code is valid for 10 minutes from the time it was requested.",
                verCode);
          } catch (Exception e) {
            displayMsg = "Verification Code: " + verCode;
          }

          // The license username doubles as the login or admin name, and the user type must equal
          // a PasscodeManager type name for the lookup to work.
          String sentStatus = _sendEmail(displayMsg, usernameType, verCodeInfo.getUserType());
          if ("1".equals(sentStatus)) {
            resp.setStatus(Constants.statusNames[4]);
            resp.setStatusId(4);
            resp.setPasscodeExpiryDT(passcodeExpiryDT);
            resp.setPasscodeLen(passcodeLength);
            // Only the four-letter prefix goes back to the caller; the reported passcode length
            // counts the digits alone.
            resp.setPasscodePrefix(verCode.substring(0, 4));
          }
        }
      }
    }
    return resp;
  }

  @POST
  @Path("/sendSms")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized SendVerCodeResponse sendVerCode(SendCodeRequest verCodeInfo,
      @Context HttpServletRequest httpServletRequest) {
    // Always throws; SMS codes are no longer sent.
    throw new RuntimeException("Sending SMS is no longer supported.");
  }

  /**
   * Checks the verification code stored for the username and user type.
   * Requests to /api/verifySms are rejected.
   */
  @POST
  @Path("/verifySms")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse verifyCode(VerifyCodeRequest request,
      @Context HttpServletRequest servletConfig) {
    // Only the verifyEmail path reaches the check below, because requests under the /api/verifySms
    // URI are rejected here.
    if (servletConfig.getRequestURI().endsWith("/api/verifySms")) {
      throw new RuntimeException("Sending SMS is no longer supported.");
    }
    StatusResultResponse resp = new StatusResultResponse(5,
        Constants.statusNames[5]);
    if (!AppAuthenticationBean.isSupportRecovery()) {
      return resp;
    }
    VerCode instance = null;
    try {
      // Compares the newest code stored for username plus "+" plus user type with the submitted
      // code by exact, case-sensitive string equality.
      List<VerCode> verCodes = VerCodeRepository.findByEmailOrderByIdDesc(DbConnection.getConnection(),
          request.getUsername() + "+" + request.getUserType());
      if (verCodes.size() > 0) {
        VerCode vc = verCodes.get(0);
        if (vc.getVerCode().equals(request.getVerificationCode())) {
          resp.setStatus(Constants.statusNames[4]);
          resp.setStatusId(4);
        }
      }
    } catch (SQLException e) {
      // Database failures surface as unchecked exceptions instead of a status 5 response.
      throw new RuntimeException(e);
    }
    return resp;
  }

  @POST
  @Path("/verifyEmail")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse verifyEmailCode(VerifyCodeRequest request,
      @Context HttpServletRequest servletConfig) {
    // Delegates with this request's own URI, which ends in /verifyEmail and therefore passes the
    // SMS path check.
    return verifyCode(request, servletConfig);
  }

  @POST
  @Path("/sendMsg")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse sendMsg(SendMsgRequest request) throws NotSupportedException {
    // Always throws; messages cannot be sent through this service.
    throw new NotSupportedException("sendMessage is not supported");
  }

  @POST
  @Path("/sendAuthNotification")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse sendAuthNotification(SendPushNotificationRequest sendPushNotificationRequest)
      throws NotSupportedException {
    // Always throws, so no push notification is sent from here.
    throw new NotSupportedException("");
  }

  @POST
  @Path("/getServerTime")
  @Produces(MediaType.APPLICATION_JSON)
  public ServerTimeResponse getServerTime() {
    // Milliseconds since the Unix epoch on this server, letting clients compare their clocks with
    // it.
    return new ServerTimeResponse(System.currentTimeMillis());
  }

  /**
   * Send the regDeviceResp back to the requester's session.
   */
  private void sendReqDeviceResponse(String session, User user) {
    // The status name is looked up from the user's numeric status, which regDeviceReq always sets
    // to 1.
    RegDeviceResponse regDeviceResponse = new RegDeviceResponse(
        user.getClientUserId(),
        user.getCustomerId(),
        user.getEmail(),
        user.getPhone(),
        user.getSessionToken(),
        Constants.statusNames[user.getStatus()],
        user.getDeviceId(),
        user.getDeviceName(),
        user.getTotpToken(),
        user.getStatus(),
        user.getTotpTokenGenDT());
    System.out.println("[RegDevice.sendReqDeviceResponse] queue/regDeviceResp: " + session);
    System.out.println("[RegDevice.sendReqDeviceResponse] customer id: " + user.getCustomerId());
    ClientHandler.sendToUserWs(session,
        ClientAction.RegDeviceResp, regDeviceResponse.toJsonObject());
  }

  @POST
  @Path("/getPhone")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public GetPhoneResponse getPhone(GetPhoneRequest getPhone) {
    GetPhoneResponse response = new GetPhoneResponse();
    response.setPhone("");
    response.setStatus(Constants.statusNames[5]);
    response.setStatusId(5);
    if ("-1".equals(response.getPhone())) {
      response.setPhone("");
      response.setStatus(Constants.statusNames[5]);
      response.setStatusId(5);
    }
    return response;
  }

  /**
   * Each character is chosen with Math.random(); since that value is below 1, the index stays
   * below possible.length().
   */
  private String getRandomString(int size) {
    String possible = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
    StringBuilder staffId = new StringBuilder(size);
    for (int i = 0; i < size; i++) {
      int index = (int) (possible.length() * Math.random());
      staffId.append(possible.charAt(index));
    }
    return staffId.toString();
  }

  @POST
  @Path("/addTotpUser")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized RegDeviceResponse addTotpUser(RegDeviceRequest regDeviceReq) {
    String encryptKey = regDeviceReq.getEncryptKey();
    RegDeviceResponse regDeviceRespnse = new RegDeviceResponse();
    regDeviceRespnse.setStatus(Constants.statusNames[5]);
    regDeviceRespnse.setStatusId(5);
    if (encryptKey != null) {
      if (ApiValidator.checkEncryption(encryptKey)) {
        String clientUserId = regDeviceReq.getClientUserId();
        String sharedSecretKey = "YOUR_JWT_SECRET";
        String sessionToken = Jwts.builder()
            .setSubject(clientUserId)
            .claim("roles", "user")
            .setIssuedAt(new Date())
            .signWith(SignatureAlgorithm.HS256, sharedSecretKey).compact();
        boolean uniqueId = false;
        String deviceId = "";
        // pick a random device id not yet used by this client user
        while (!uniqueId) {
          deviceId = getRandomString(10);
          List<User> users = UserRepository.findByClientUserIdAndDeviceId(DbConnection.getConnection(),
              clientUserId, deviceId);
          if (users.size() == 0) {
            uniqueId = true;
          }
        }

        User user = new User();
        user.setClientUserId(clientUserId);
        // All users created here share the customer id "-1", and the recovery record uses the same
        // value.
        String customerId = "-1";
        user.setCustomerId(customerId);
        user.setUsername("TotpUser");
        user.setSessionToken(sessionToken);
        user.setDeviceId(deviceId);
        user.setPhone(regDeviceReq.getPhone());

        user.setTotpToken(regDeviceReq.getTotpToken());
        user.setClientType(regDeviceReq.getClientType());
        user.setVersion(regDeviceReq.getVersion());
        user.setStatus(1);
        UserRepository.save(DbConnection.getConnection(), user);
        Recovery recovery = new Recovery();
        recovery.setClientUserId(clientUserId);
        recovery.setCustomerId(customerId);
        recovery.setDeviceId(deviceId);
        recovery.setPhone(regDeviceReq.getPhone());
        System.out.println("[addTotpUser] Add Recovery Phone: " + regDeviceReq.getPhone());
        // Unlike regDeviceReq, the recovery record is saved even when the phone is null or empty.
        RecoveryRepository.save(DbConnection.getConnection(), recovery);

        regDeviceRespnse.setClientUserId(clientUserId);
        regDeviceRespnse.setCustomerId(customerId);
        regDeviceRespnse.setDeviceId(deviceId);
        regDeviceRespnse.setPhone(regDeviceReq.getPhone());
        regDeviceRespnse.setTotpToken(regDeviceReq.getTotpToken());
        regDeviceRespnse.setStatus(Constants.statusNames[1]);
        regDeviceRespnse.setStatusId(1);
      }
    }
    return regDeviceRespnse;
  }

  @POST
  @Path("/sendRecoverSms")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized SendVerCodeResponse sendRecoverSms(SendCodeRequest verCodeInfo,
      @Context HttpServletRequest servletConfig) {
    throw new RuntimeException("Sending SMS is no longer supported.");
  }

  @POST
  @Path("/sendRecoverEmail")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized SendVerCodeResponse sendRecoverEmail(SendCodeRequest verCodeInfo,
      @Context HttpServletRequest servletConfig) throws SQLException {
    // Reuses the email code flow unchanged; both methods are synchronized on the same instance,
    // and the lock is reentrant, so the nested call does not block.
    return sendEmailVerCode(verCodeInfo, servletConfig);
  }

  @POST
  @Path("/regMfaRecoveryPhone")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized ResultResponse regPhoneForMfa(RegMfaRecoveryPhoneReq regMfaRecoveryPhoneReq) {
    // Always reports false; no recovery phone is registered.
    return new ResultResponse(false);
  }

  private StatusResultResponse verifyEmail(VerifyCodeRequest request) throws SQLException {
    StatusResultResponse resp = new StatusResultResponse(5,
        Constants.statusNames[5]);
    System.out.println("Verify email");
    if (request.getEncryptKey() != null && request.getVerificationCode() != null) {
      if (ApiValidator.checkEncryption(request.getEncryptKey()) && request.getEmail() != null) {
        List<VerCode> verCodes = VerCodeRepository.findByEmailOrderByIdDesc(DbConnection.getConnection(),
            request.getUsername() + "+" + request.getUserType());
        if (verCodes.size() > 0) {
          VerCode vc = verCodes.get(0);
          if (vc.getVerCode().equals(request.getVerificationCode())) {
            resp.setStatus(Constants.statusNames[4]);
            resp.setStatusId(4);
          }
        }
      }
    }
    return resp;
  }

  @POST
  @Path("/getSmsUsageCount")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public long getUsageCount(GetSmsUsageCountRequest request) {
    // Always throws, so no usage count is ever returned.
    throw new RuntimeException("Sending SMS is no longer supported.");
  }

  @POST
  @Path("/testConnection")
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse testConnection(
      @FormParam("hostname") String hostname,
      @FormParam("encryptionKey") String encryptionKey) {
    StatusResultResponse response = new StatusResultResponse(5,
        Constants.statusNames[5]);
    if (encryptionKey != null) {
      if (ApiValidator.checkEncryption(encryptionKey)) {
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        try {
          // A null hostname makes the HttpGet constructor throw inside the try, so the result is
          // status 5 with the exception's message.
          HttpGet request = new HttpGet(hostname);
          HttpResponse resp = httpClient.execute(request);
          if (resp.getStatusLine().getStatusCode() == 200) {
            response.setStatus(Constants.statusNames[4]);
            response.setStatusId(4);
          } else {
            response.setStatus(Constants.statusNames[5]);
            response.setStatusId(5);
          }
        } catch (SSLException e) {
          response.setStatusId(6);
          response.setStatus(e.getMessage());
          e.printStackTrace();
        } catch (Exception e) {
          response.setStatusId(5);
          response.setStatus(e.getMessage());
          e.printStackTrace();
        } finally {
          try {
            httpClient.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
    return response;
  }

  /**
   * List active devices that belong to the user
   */
  @POST
  @Path("/listUserDevices")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public List<User> listUserDevices(UserManagementRequest req) throws SQLException {
    if (req.getClientUserId() != null) {
      return UserRepository.findByClientUserIdAndStatusOrderByAccountOrder(DbConnection.getConnection(),
          req.getClientUserId(), 1);
    } else {
      return null;
    }
  }

  @POST
  @Path("/deactivateDevice")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public StatusResultResponse deleteUserDevices(UserManagementRequest req) throws SQLException {
    System.out.println("[UserAccount.deleteUserDevice] Date: " + new Date() + ", deviceId: " + req.getDeviceId()
    + ", clientUserId: " + req.getClientUserId() + ", customerId: " + req.getCustomerId());
    if (req.getClientUserId() != null && req.getDeviceId() != null && req.getCustomerId() != null) {
      UserRepository.deleteByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), req.getClientUserId(),
          req.getDeviceId(), req.getCustomerId());
      return new StatusResultResponse(4,
          Constants.statusNames[4]);
    }
    return new StatusResultResponse(5,
        Constants.statusNames[5]);
  }

  /**
   * Get the language preference with the device id
   */
  @POST
  @Path("/getLang")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public GetLangResponse getLang(GetLangRequest req) {
    // Falls back to "en" when no device id is given or no language row exists.
    GetLangResponse getLangResponse = new GetLangResponse("en");
    if (req.getDeviceId() != null) {
      List<Lang> langs = LangRepository.findByDeviceId(DbConnection.getConnection(), req.getDeviceId());
      if (langs.size() > 0) {
        // When several rows exist, the last one in the list wins.
        getLangResponse.setLang(langs.get(langs.size() - 1).getLang());
      }
    }
    return getLangResponse;
  }

  @POST
  @Path("/changeLang")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public synchronized StatusResultResponse changeLang(UpdateLangRequest req) {
    if (req.getDeviceId() != null && req.getLang() != null) {
      List<Lang> langs = LangRepository.findByDeviceId(DbConnection.getConnection(), req.getDeviceId());
      if (langs.size() > 0) {
        for (Lang lang : langs) {
          lang.setLang(req.getLang());
          LangRepository.save(DbConnection.getConnection(), lang);
        }
      } else {
        Lang lang = new Lang();
        lang.setDeviceId(req.getDeviceId());
        lang.setLang(req.getLang());
        LangRepository.save(DbConnection.getConnection(), lang);
      }
      return new StatusResultResponse(4,
          Constants.statusNames[4]);
    }
    return new StatusResultResponse(5,
        Constants.statusNames[5]);
  }

  /**
   * List the user records of the client user id
   */
  @POST
  @Path("/listUser")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public List<User> listUser(UserManagementRequest req) throws SQLException {
    if (req.getClientUserId() != null) {
      return UserRepository.findByClientUserId(DbConnection.getConnection(), req.getClientUserId());
    } else {
      return null;
    }
  }

  /**
   * Gives other classes the same session map this class uses when addressing authentication
   * replies.
   */
  public static UserSessionService getUserSessionService() {
    return userSessionService;
  }
}
