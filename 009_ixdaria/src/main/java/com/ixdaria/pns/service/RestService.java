/*
 * Exposes the push-notification service's HTTP endpoints: device registration, MFA token and
 * username updates, auth status pushes, recovery phones, language preferences and user listings.
 * Requests are turned into User, Lang and Recovery rows through the repository classes, each call
 * fetching a connection from DbConnection. Results meant for a waiting client are pushed over its
 * websocket session via ClientHandler.sendToUserWs. SMS sending, SMS verification and usage counts
 * are forwarded as JSON POSTs to the master host read in the static initializer. Several endpoints
 * only throw NotSupportedException.
 */
package com.ixdaria.pns.service;

import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.pns.constants.Constants;
import com.ixdaria.pns.entity.Lang;
import com.ixdaria.pns.entity.PromoToken;
import com.ixdaria.pns.entity.Recovery;
import com.ixdaria.pns.entity.User;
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
import com.ixdaria.pns.service.ClientHandler.ClientAction;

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
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@Path("/")
public class RestService implements Constant {
	/**
	 * Injected by the JAX-RS runtime per instance, so the two-argument logToContext works only on
	 * an instance the container has set up, never from static code.
	 */
	@Context protected ServletContext servletContext;
	/**
	 * Switches the stdout output of logDebug on or off at runtime; it does not affect the
	 * servlet-context logger.
	 */
	public static boolean logEnabled = true;
	/**
	 * A single instance shared across every RestService instance, so session lookups by client
	 * user id see the same sessions whichever resource instance serves the request.
	 */
	private static UserSessionService userSessionService = new UserSessionService();
	public static String activeProfile;
	private static String mobileAppName;
	public static String masterPnsHostname;
	public static String hostName;
	private static String defaultServiceAccountSuffix;
	public static String emailReportRecipients;
    public static boolean emailReportEnabled;
	public static String iosDownloadPath;
	public static String androidDownloadPath;
	
	static {
		// Reads catalina.base; if that property is unset, new File((String) null) throws and class
		// initialization fails before any endpoint can run.
		File propertiesDir = new File(new File(System.getProperty("catalina.base")), "conf");
		File propertiesFile = new File(propertiesDir, "application.properties");
		Properties props = System.getProperties();
		// The properties file is optional; when it is absent only the existing system properties
		// and the fallbacks below apply.
		if(propertiesFile.exists()) {
	        PropertiesUtil.loadProperties(props, propertiesFile);
	    }
		// Writes the set back so values loaded from the file are visible to the System.getProperty
		// reads that follow and to any other code reading system properties.
		System.setProperties(props);

		activeProfile = System.getProperty("spring.profiles.active");
		mobileAppName = System.getProperty("mobileAppName");
		masterPnsHostname = System.getProperty("masterPnsHostname");
	    hostName = System.getProperty("host.name");
	    defaultServiceAccountSuffix = System.getProperty("defaultServiceAccountSuffix");
	    emailReportRecipients = System.getProperty("email.report.recipients");
	    // Only the exact lowercase string "true" enables reports; "TRUE", "yes" or an unset
	    // property all leave it false.
	    emailReportEnabled = "true".equals(System.getProperty("email.report.enable"));
	    iosDownloadPath = System.getProperty("ios.downloadpath");
	    androidDownloadPath = System.getProperty("android.downloadpath");
	    // These fallbacks apply only when a property is missing entirely; an empty value in the
	    // file is kept as an empty string.
	    if (masterPnsHostname == null) {
	    	masterPnsHostname = "https://notify.example";
	    }
		if (hostName == null) {
			hostName = "https://notify.example";
		}
		if (defaultServiceAccountSuffix == null) {
			defaultServiceAccountSuffix = "1";
		}
	    if (emailReportRecipients == null) {
	        emailReportRecipients = "reports@mail.example";
	    }
	}
	
	public static void logDebug(String message) {
		logToContext(message);
	}
	
	private static void logToContext(String message) {
		if (logEnabled) {
			System.out.println(message);
		}
	}
	
	private void logToContext(String message, Throwable t) {
		servletContext.log(message, t);
	}
	
	/**
	 * Builds a one-line trace of at most the first ten frames, each as [class.method:line]; a
	 * throwable with two frames yields "[a.B.m:N][a.C.n:M]", and one with no frames yields "".
	 */
	private static String getStackTrace(Throwable t) {
		String stackTrace = "";
		int count = 0;
		for(StackTraceElement element : t.getStackTrace()) {
			stackTrace += ("[" + element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber() + "]");
			count++;
			if (count >= 10) {
				break;
			}
		}
		return stackTrace;
	}
	
	public static void main(String[] args) {
		
	}
	
	/**
	 * POSTs the JSON body and returns the response body decoded as UTF-8. Returns "" when the
	 * response has no entity or when anything fails, since all throwables are caught and printed;
	 * callers passing that "" to new JSONObject or Long.parseLong will get an exception there.
	 */
	private String sendPostRequest(String url, JSONObject jsonObject) {
		String result = "";
	    // A fresh client per call, closed in the finally block, so no connection pool is shared
	    // between requests.
	    CloseableHttpClient httpClient = HttpClients.createDefault();
	    HttpPost httpPost = new HttpPost(url);
	    try {
	    	httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
	    	httpPost.setHeader("Accept", "application/json");
	    	httpPost.setHeader("Content-type", "application/json");
	       
	    	HttpResponse response = httpClient.execute(httpPost);
	    	
	    	HttpEntity he = response.getEntity();
	        if (he != null) {
	            InputStream is = he.getContent();
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            byte[] buff = new byte[8192];
	            int count = 0;
	            try {
		            // InputStream.read returns -1 at end of stream, which ends the loop; the
		            // buffer is never empty, so 0 is not returned in normal use.
		            while((count = is.read(buff)) > 0) {
		                baos.write(buff, 0, count);
		            }
	            }
	            finally {
	            	baos.close();
	            	is.close();
	            }

	            result = new String(baos.toByteArray(), "UTF-8");
	        }
	    }
	    catch(Throwable t) {
	    	t.printStackTrace();
	    }
	    finally {
	        try {
	        	httpClient.close();
	        }
	        catch(Throwable t) {
	        	t.printStackTrace();
	        }
	    }
	    
	    return result;
	}
	
	@POST
	@Path("/sendRegDeviceResp")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public void sendRegDeviceResp(RegDeviceResponse regDevResp) {
		// Routes by the session token carried in the response itself, unlike sendAuthResp which
		// looks the session up by client user id.
		ClientHandler.sendToUserWs(regDevResp.getSessionToken(), ClientAction.RegDeviceResp, regDevResp.toJsonObject());
	}

	@POST
	@Path("/sendAuthResp")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public void sendAuthResp(SendAuthResponse sendAuthResp) {
		// getUserSession maps the client user id to the websocket session id the client registered
		// with; the response goes to whatever session that lookup returns.
		ClientHandler.sendToUserWs(getUserSessionService().getUserSession(sendAuthResp.getClientUserId()), 
							ClientAction.SendAuthResp, sendAuthResp.toJsonObject());
	}

	@PUT
	@Path("/uploadDebugDb")
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	@Produces(MediaType.TEXT_PLAIN)
    public boolean storeAsset(@HeaderParam("userId") String userId, @HeaderParam("filename") String filename, 
    				InputStream fileInputStream) throws NotSupportedException {
		// Always throws, whatever the headers or body.
		throw new NotSupportedException("[FileApi.uploadFileApi] Embedded PNS does not support uploading debug db");
    }

	@POST
	@Path("/savePromoToken")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized PromoToken savePromoToken(PromoToken promoToken) throws NotSupportedException {
		throw new NotSupportedException("[RestService.savePromoToken] Embedded PNS does not support sending push notification");
	}

	@GET
	@Path("/mobileAppName")
	@Produces(MediaType.TEXT_PLAIN)
	public String getMobileAppName() {
		return mobileAppName;
	}

	@POST
	@Path("/regDeviceReq")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized ResultResponse regDeviceReq(RegDeviceRequest regDeviceRequest) {
		String clientUserId = regDeviceRequest.getClientUserId();
		
		String key = "JWT_SIGNING_KEY_PLACEHOLDER";
		// Signs a compact HS256 JWT whose subject is the client user id, with a roles claim of
		// "user" and an issued-at of now; the token is stored on the User row and sent back to the
		// client.
		String sessionToken = Jwts.builder().setSubject(clientUserId)
				.claim("roles", "user").setIssuedAt(new Date())
				.signWith(SignatureAlgorithm.HS256, key).compact();
			System.out.println("[RegDevice.regDeviceReq] Date: " + new Date() + 
					", Reply session id: " + regDeviceRequest.getSessionId() + 
					", deviceToken: " + regDeviceRequest.getToken() + 
					", deviceId: " + regDeviceRequest.getDeviceId() + 
					", clientUserId: " + regDeviceRequest.getClientUserId() + 
					", customerId: " + regDeviceRequest.getCustomerId());
				
				String clientUserId2 = regDeviceRequest.getClientUserId();
				String username2 = regDeviceRequest.getUsername();
				String deviceName2 = regDeviceRequest.getDeviceName();
				String phone2 = regDeviceRequest.getPhone();
				String sessionToken2 = sessionToken;
				// New registrations always start with status 1, which sendReqDeviceResponse later
				// maps through Constants.STATUS_NAMES.
				int statusId2 = 1;
				String deviceToken2 = regDeviceRequest.getToken();
				String deviceId2 = regDeviceRequest.getDeviceId();
				String totpToken2 = regDeviceRequest.getTotpToken();
				String totpTokenGenDT2 = regDeviceRequest.getTotpTokenGenDT();
				String clientType2 = regDeviceRequest.getClientType();
				String version2 = regDeviceRequest.getVersion();
				String manufacturer2 = regDeviceRequest.getManufacturer();
				String platform2 = regDeviceRequest.getPlatform();
				
				String customerId2 = regDeviceRequest.getCustomerId();

				User user1 = new User();
				user1.setClientUserId(clientUserId2);
				user1.setCustomerId(customerId2);
				user1.setUsername(username2);
				user1.setSessionToken(sessionToken2);
				user1.setDeviceToken(deviceToken2);
				user1.setDeviceId(deviceId2);
				user1.setDeviceName(deviceName2);
				user1.setPhone(phone2);
				user1.setTotpToken(totpToken2);
				user1.setTotpTokenGenDT(totpTokenGenDT2);
				user1.setClientType(clientType2);
				user1.setVersion(version2);
				user1.setManufacturer(manufacturer2);
				user1.setPlatform(platform2);
				user1.setStatus(statusId2);
				// Saves a new row for every registration; the "latest row" lookups elsewhere rely
				// on taking the last element of the lists the repositories return.
				UserRepository.save(DbConnection.getConnection(), user1);
				
				// When a language is sent, all existing Lang rows for the device are deleted and
				// one new row is saved, so getLang then finds exactly one row; a null or empty
				// lang leaves the old rows untouched.
				if (regDeviceRequest.getLang() != null && !"".equals(regDeviceRequest.getLang())) {
					List<Lang> langList = LangRepository.findByDeviceId(DbConnection.getConnection(), deviceId2);
					if (langList.size() > 0) {
						Long[] langIds = new Long[langList.size()];
						for (int i = 0; i < langList.size(); i++) {
							langIds[i] = langList.get(i).getId();
						}
						LangRepository.deleteAll(DbConnection.getConnection(), langIds);
					}
					
					Lang lang = new Lang();
					lang.setDeviceId(deviceId2);
					lang.setLang(regDeviceRequest.getLang());
					LangRepository.save(DbConnection.getConnection(), lang);
				}	
				
				// Only a non-empty phone adds a Recovery row; repeated registrations with a phone
				// append rows rather than replace them.
				if (regDeviceRequest.getPhone() != null && !"".equals(regDeviceRequest.getPhone())) {
					Recovery recovery = new Recovery();
					recovery.setClientUserId(clientUserId2);
					recovery.setCustomerId(customerId2);
					recovery.setDeviceId(deviceId2);
					recovery.setPhone(regDeviceRequest.getPhone());

					System.out.println("[regDeviceReq] Add Recovery Phone: " + regDeviceRequest.getPhone());
					RecoveryRepository.save(DbConnection.getConnection(), recovery);
				}
			
			// The websocket push happens after all database writes, so the client sees the saved
			// status, session token and device fields.
			sendReqDeviceResponse(regDeviceRequest.getSessionId(), user1);
			return new ResultResponse(true);
	}

	@POST
	@Path("/updateMfaToken")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized ResultResponse updateMfaToken(UpdateMfaTokenRequest req) {
		System.out.println("[RegDevice.updateMfaToken] Received Client User ID: " + req.getClientUserId() + 
				", Device Token: " + req.getDeviceToken() + ", Device ID: " + req.getDeviceId() + 
				", Customer ID: " + req.getCustomerId());

		List<User> userList = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), 
				req.getClientUserId(), req.getDeviceId(), req.getCustomerId());
		
		// Takes the last matching row as the current one; only that row's device token changes,
		// and earlier duplicates keep their old tokens.
		if (userList.size() > 0) 
		{
			//Use the latest
			User user = userList.get(userList.size() - 1);
			
			user.setDeviceToken(req.getDeviceToken());
			
			UserRepository.save(DbConnection.getConnection(), user);
			
			return new ResultResponse(true);	
		}
		else 
		{
			return new ResultResponse(false);
		}		
	}
	
	@POST
	@Path("/updateMfaUsername")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized ResultResponse updateUsername(UpdateMfaUsernameRequest req) {
		List<User> userList = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), 
				req.getClientUserId(), req.getDeviceId(), req.getCustomerId());
		
		// Same lookup and last-row rule as updateMfaToken; false means no row matched the client
		// user, device and customer ids.
		if (userList.size() > 0) 
		{
			//Use the latest
			User user = userList.get(userList.size() - 1);
			
			user.setUsername(req.getUsername());
			
			UserRepository.save(DbConnection.getConnection(), user);
			
			return new ResultResponse(true);	
		}
		else 
		{
			return new ResultResponse(false);
		}		
	}

	/**
	 * Returns true only when the master host answers HTTP 200 and the body's statusId is 4; a
	 * non-200 status, a body without statusId or any exception gives false. The JSON is assembled
	 * by hand: the encryptKey field carries ApiValidator.getEncryptKey(), while the encryptKey
	 * argument is sent in the token field.
	 */
	private boolean reqPnsSendAuthReq(String clientUserId, String username, String deviceId, String customerId, String hostname, String encryptKey, String lang) {
		boolean ret = false;
		String url = masterPnsHostname + "/api/sendAuthNotification";
		HttpClient httpClient = HttpClientBuilder.create().build();
		try {
			String s = "{\"encryptKey\": \"" + ApiValidator.getEncryptKey() + "\", \"clientUserId\": \"" + clientUserId +"\", \"username\": \"" + username +"\", \"customerId\": \"" + customerId +"\", \"hostname\": \"" + hostname +"\", \"token\": \"" + encryptKey +"\", \"lang\": \"" + lang +"\"}";
			HttpPost request = new HttpPost(url);
			StringEntity params = new StringEntity(s, "UTF-8");
			request.setEntity(params);
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-Type", "application/json");
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) 
			{
				ret = false;
			}
			else 
			{
				String result = EntityUtils.toString(response.getEntity());
				JSONObject resultObject = new JSONObject(result);
				int resultStatusId = resultObject.getInt("statusId");
				if (resultStatusId == 4) {
					ret = true;
				}
				else {
					ret = false;
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
		
	}	
	
	@POST
	@Path("/processAuthReq")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public ResultResponse processAuthReq(UserManagementRequest req) {
		// Each flag in this log line prints true when the value is present, not when it is null.
		System.out.println("Received processAuthReq, getClientUserId-null?" + (req.getClientUserId() != null) + ", request.getDeviceId() != null? " + (req.getDeviceId() != null) + ", request.getTotpToken() != null? " + (req.getTotpToken() != null));

		// All three ids must be present; otherwise nothing is written or pushed and the result is
		// false.
		if (req.getClientUserId() != null 
				&& req.getDeviceId() != null && req.getTotpToken() != null) {
			
			UserSessionService userSessionService = getUserSessionService();
			
			String sessionId = userSessionService.getUserSession(req.getClientUserId());
			System.out.println("Received Process Auth Req. Send to session Id: " + sessionId);
			System.out.println("request.getClientUserId: " + req.getClientUserId());
			System.out.println("request.getDeviceId: " + req.getDeviceId());
			System.out.println("request.getTotpToken: ***");

			// Matches on client user id and device id only, so the new status is written to the
			// rows of every customer for that device.
			List<User> userList = UserRepository.findByClientUserIdAndDeviceId(DbConnection.getConnection(), req.getClientUserId(), req.getDeviceId());

			if (userList.size() > 0) 
			{
				// Each matching row gets the request's status. The push below is sent even when no
				// rows matched.
				for (User user : userList)
				{
					user.setStatus(req.getStatus());
					UserRepository.updateUser(DbConnection.getConnection(), user);
				}
			}
			
			SendAuthResponse resp = new SendAuthResponse();
			// STATUS_NAMES is indexed directly by the request status, so a status outside that
			// array's range throws ArrayIndexOutOfBoundsException after the database update has
			// already run.
			resp.setStatus(Constants.STATUS_NAMES[req.getStatus()]);
			resp.setClientUserId(req.getClientUserId());
			resp.setTotpToken(req.getTotpToken());
			resp.setTotpTokenGenDT(req.getTotpTokenGenDT());
			resp.setStatusId(req.getStatus());
			
			// The session id may be whatever getUserSession returns for a user with no open
			// session; delivery then depends on ClientHandler.
			ClientHandler.sendToUserWs(sessionId, ClientAction.SendAuthResp,
					resp.toJsonObject());
			
			
			return new ResultResponse(true);
		}
		else {
			return new ResultResponse(false);
		}
	}
	
	@POST
	@Path("/sendEmail")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse sendEmail(SendCodeRequest req) throws NotSupportedException {
		throw new NotSupportedException("[RegDevice.sendEmail] Embedded PNS does not support sending email");
	}

	@POST
	@Path("/sendSms")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized SendVerCodeResponse sendVerCode(SendCodeRequest req, @Context HttpServletRequest request2) {
		SendVerCodeResponse result = new SendVerCodeResponse();
		result.setStatusId(5);
		result.setStatus(Constants.STATUS_NAMES[5]);
		
		String url = masterPnsHostname + "/api/sendSms";
		JSONObject obj = req.toJsonObject();				
		JSONObject object = new JSONObject(sendPostRequest(url, obj));
		result = new SendVerCodeResponse(object);
		
		return result;
	}

	@POST
	@Path("/verifySms")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse verifyCode(VerifyCodeRequest req, @Context HttpServletRequest request2) {
		try {
			System.out.println("Verify sms or email");
			
			System.out.println(request2.getRequestURI());
			String masterPnsSmsHostname = masterPnsHostname;
			
			// Only requests whose URI ends in /api/verifySms are forwarded. A call arriving
			// through /verifyEmail has a different URI and so ends in NotSupportedException.
			if (request2.getRequestURI().endsWith("/api/verifySms")) {
				String url = masterPnsSmsHostname + "/api/verifySms";
				JSONObject obj = req.toJsonObject();				
				JSONObject object = new JSONObject(sendPostRequest(url, obj));

				return new StatusResultResponse(object);
			}
			else {
				throw new NotSupportedException("[RegDevice.verifyCode] Embedded PNS does not support verifying email");
			}
		}
		catch (Throwable t) {
			// sneakyThrow always throws, so this throw statement is never reached; it satisfies
			// the compiler and lets checked exceptions such as NotSupportedException leave a
			// method that does not declare them.
			throw sneakyThrow(t);
		}
	}

	@POST
	@Path("/verifyEmail")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse verifyEmailCode(VerifyCodeRequest req, @Context HttpServletRequest request2) {
		// Delegates with the same servlet request, whose URI is this endpoint's, so verifyCode
		// takes its unsupported branch.
		return verifyCode(req, request2);
	}

	@POST
	@Path("/sendMsg")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse sendMsg(SendMsgRequest req) throws NotSupportedException {
		throw new NotSupportedException("sendMessage is not supported");
	}

	@POST
	@Path("/sendAuthNotification")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse sendAuthNotification(SendPushNotificationRequest req) throws NotSupportedException {
		// Always throws, with an empty message.
		throw new NotSupportedException("");
	}


	@POST
	@Path("/getServerTime")	
	@Produces(MediaType.APPLICATION_JSON)
	public ServerTimeResponse getServerTime() {
		return new ServerTimeResponse(System.currentTimeMillis());
	}
	
	/**
	 * Pushes the saved user's registration result to the websocket session named by sessionId. The
	 * status name comes from STATUS_NAMES at the user's status, which is 1 for the rows
	 * regDeviceReq creates.
	 */
	private void sendReqDeviceResponse(String sessionId, User user) {
		RegDeviceResponse regDeviceResponse = new RegDeviceResponse(
				user.getClientUserId(), user.getCustomerId(),
				user.getEmail(), user.getPhone(), user.getSessionToken(),
				Constants.STATUS_NAMES[user.getStatus()], user.getDeviceId(), user.getDeviceName(), user.getTotpToken(), user.getStatus(), user.getTotpTokenGenDT());

		String topicName = sessionId;
		System.out.println("[RegDevice.sendReqDeviceResponse] queue/regDeviceResp: " + topicName);
		System.out.println("[RegDevice.sendReqDeviceResponse] customer id: " + user.getCustomerId());
		ClientHandler.sendToUserWs(topicName, ClientAction.RegDeviceResp,
				regDeviceResponse.toJsonObject());
	}

	@POST
	@Path("/getPhone")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public GetPhoneResponse getPhone(GetPhoneRequest req) {
		String encryptKey = req.getEncryptKey();
		String deviceId = req.getDeviceId();
		String clientUserId = req.getClientUserId();
		String customerId = req.getCustomerId();
		
		System.out.println("EncryptKey: " + (encryptKey != null ? "***" : null) + ", Device Id: " +  deviceId + ", Client User Id: " + clientUserId + ", Customer Id: " + customerId);
		
		GetPhoneResponse res = new GetPhoneResponse();

		res.setPhone("");
		res.setStatus(Constants.STATUS_NAMES[5]);
		res.setStatusId(5);
	
		//DB Query
		if (encryptKey != null && ApiValidator.checkEncryption(encryptKey)) {		  
			List<Recovery> recoveryList = RecoveryRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), clientUserId, deviceId, customerId);
			System.out.println("Recovery size: " + recoveryList.size());
			if (recoveryList.size() > 0) {
				//Use the latest
				Recovery recoveryObj = recoveryList.get(recoveryList.size() - 1);
				System.out.println("Last Row Phone: " + recoveryObj.getPhone());
			
				res.setPhone(recoveryObj.getPhone());
				res.setStatus(Constants.STATUS_NAMES[4]);
				res.setStatusId(4);
			}
		}
		else 
		{
			System.out.println("Cannot get phone from any user. Device ID: " + deviceId + ", Client User ID: " + clientUserId + ", Customer ID: " + customerId);

		}
		
		// A stored phone of "-1" is reported the same way as no phone: empty with status 5.
		if ("-1".equals(res.getPhone())) 
		{
			res.setPhone("");
			res.setStatus(Constants.STATUS_NAMES[5]);
			res.setStatusId(5);
		}

		return res;
	}

	/**
	 * Each position picks an index as floor(setLength * Math.random()), which is always below
	 * setLength because Math.random() is below 1.0; for example, Math.random() returning 0.5 picks
	 * the character at index setLength / 2, rounded down.
	 */
	private String getRandomString(int length) {
		String charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(charSet.charAt((int) ((double) charSet.length() * Math.random())));
		}
		return sb.toString();
	}
	
	@POST
	@Path("/addTotpUser")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized RegDeviceResponse addTotpUser(RegDeviceRequest req) {
		String encryptKey = req.getEncryptKey();
		RegDeviceResponse res = new RegDeviceResponse();
		res.setStatus(Constants.STATUS_NAMES[5]);
		res.setStatusId(5);

		if (encryptKey != null && ApiValidator.checkEncryption(encryptKey)) {
			String clientUserId = req.getClientUserId();
			
			String key = "JWT_SIGNING_KEY_PLACEHOLDER";
			
			String sessionToken = Jwts.builder().setSubject(clientUserId)
					.claim("roles", "user").setIssuedAt(new Date())
					.signWith(SignatureAlgorithm.HS256, key).compact();
			boolean isDeviceIdGenSuccess = false;
			String deviceId = "";
			// Draws random ten-character ids until one is not already used by this client user.
			// Uniqueness is checked per client user only, and the loop has no retry limit.
			while (!isDeviceIdGenSuccess) {
				deviceId = getRandomString(10);
				List<User> deviceIdList = UserRepository.findByClientUserIdAndDeviceId(DbConnection.getConnection(), 
						clientUserId, deviceId);
				if (deviceIdList.size() == 0) {
					isDeviceIdGenSuccess = true;
				}
			}
			
			String clientUserId2 = clientUserId;
			String username2 = "TotpUser";
			String phone2 = req.getPhone();
			String sessionToken2 = sessionToken;
			int statusId2 = 1;
			String deviceId2 = deviceId;
			String totpToken2 = req.getTotpToken();
			String clientType2 = req.getClientType();
			String version2 = req.getVersion();
			
			String customerId2 = "-1";

			User user1 = new User();
			user1.setClientUserId(clientUserId2);
			user1.setCustomerId(customerId2);
			user1.setUsername(username2);
			user1.setSessionToken(sessionToken2);
			user1.setDeviceId(deviceId2);
			user1.setPhone(phone2);
			user1.setTotpToken(totpToken2);
			user1.setClientType(clientType2);
			user1.setVersion(version2);
			user1.setStatus(statusId2);
			UserRepository.save(DbConnection.getConnection(), user1);

			// A Recovery row is always saved here, even when the request carries no phone.
			Recovery recovery = new Recovery();
			recovery.setClientUserId(clientUserId2);
			recovery.setCustomerId(customerId2);
			recovery.setDeviceId(deviceId2);
			recovery.setPhone(req.getPhone());

			System.out.println("[addTotpUser] Add Recovery Phone: " + req.getPhone());
			RecoveryRepository.save(DbConnection.getConnection(), recovery);
			
			res.setClientUserId(clientUserId);
			res.setCustomerId(customerId2);
			res.setDeviceId(deviceId);
			res.setPhone(req.getPhone());
			res.setTotpToken(req.getTotpToken());
			// Status 1 matches the status the saved User row gets.
			res.setStatus(Constants.STATUS_NAMES[1]);
			res.setStatusId(1);
			
		}

		return res;
	}

	@POST
	@Path("/sendRecoverSms")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized SendVerCodeResponse sendRecoverSms(SendCodeRequest req, @Context HttpServletRequest request2) {
		SendVerCodeResponse result = new SendVerCodeResponse();
		result.setStatusId(5);
		result.setStatus(Constants.STATUS_NAMES[5]);
		
		String url = masterPnsHostname + "/api/sendSms";
		SendCodeRequest smsReq = new SendCodeRequest();
		
		String clientUserId = req.getClientUserId();
		String deviceId = req.getDeviceId();
		String customerId = req.getCustomerId();
		List<Recovery> recoveryList = RecoveryRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), clientUserId, deviceId, customerId);
		if (recoveryList.size() > 0) {
			//Use latest
			Recovery recovery = recoveryList.get(recoveryList.size() - 1);
			String phone = recovery.getPhone();
			
			List<Lang> langList = LangRepository.findByDeviceId(DbConnection.getConnection(), deviceId);
			String lang = "en";
			if (langList.size() > 0) {
				//Use latest
				lang = langList.get(langList.size() - 1).getLang();
			}
			
			smsReq.setLang(lang);
			smsReq.setPhone(phone);
			smsReq.setPasscodeLen(req.getPasscodeLen());
			smsReq.setPasscodeExpiryDT(req.getPasscodeExpiryDT());
			smsReq.setEncryptKey(req.getEncryptKey());
			
			JSONObject obj = smsReq.toJsonObject();				
			JSONObject object = new JSONObject(sendPostRequest(url, obj));
			result = new SendVerCodeResponse(object);
		}
		
		return result;
	}

	@POST
	@Path("/regMfaRecoveryPhone")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized ResultResponse regPhoneForMfa(RegMfaRecoveryPhoneReq req) {
		String encryptKey = req.getEncryptKey();
		String deviceId = req.getDeviceId();
		String clientUserId = req.getClientUserId();
		String customerId = req.getCustomerId();
		String phone = req.getPhone();
		String verificationCode = req.getVerificationCode();
		if (encryptKey != null && ApiValidator.checkEncryption(encryptKey)) {
			VerifyCodeRequest verifyCodeReq = new VerifyCodeRequest();
			verifyCodeReq.setEncryptKey(encryptKey);
			verifyCodeReq.setPhone(phone);
			verifyCodeReq.setVerificationCode(verificationCode);
			StatusResultResponse verifyCodeRes = verifySms(verifyCodeReq);
			if (verifyCodeRes.getStatusId() == 4) {

				System.out.println("Ver Code Passed. ClientUserId: " + clientUserId + ", deviceId: " + deviceId + ", customerId: " + customerId);				
				List<User> userList = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), 
								clientUserId, deviceId, customerId);
				
				if (userList.size() > 0) 
				{
					// Every matching user row gets the new phone, not just the latest one.
					for (User user : userList)
					{
						user.setPhone(phone);
						UserRepository.save(DbConnection.getConnection(), user);
					}
					
					// A new Recovery row is appended instead of updating old ones, so getPhone and
					// sendRecoverSms pick this phone up as the last row.
					Recovery recovery = new Recovery();
					recovery.setClientUserId(clientUserId);
					recovery.setCustomerId(customerId);
					recovery.setDeviceId(deviceId);
					recovery.setPhone(phone);

					System.out.println("[regMfaRecoveryPhone] Add Recovery Phone: " + phone);
					RecoveryRepository.save(DbConnection.getConnection(), recovery);
					
					return new ResultResponse(true);	
				}
				else 
				{
					return new ResultResponse(false);
				}		
				
			}
			else {
				System.out.println("Ver Code Failed. ClientUserId: " + clientUserId + ", deviceId: " + deviceId + ", customerId: " + customerId +
						", Phone: " + verifyCodeReq.getPhone() + ", Code: ***");				
			}
		}

		return new ResultResponse(false);
	}

	/**
	 * The same forwarding as verifyCode without the request-URI check, for internal callers.
	 */
	private StatusResultResponse verifySms(VerifyCodeRequest req) {
		String masterPnsSmsHostname = masterPnsHostname;

		String url = masterPnsSmsHostname + "/api/verifySms";
		JSONObject obj = req.toJsonObject();				
		JSONObject object = new JSONObject(sendPostRequest(url, obj));

		return new StatusResultResponse(object);
	}

	@POST
	@Path("/getSmsUsageCount")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public long getUsageCount(GetSmsUsageCountRequest req) {
		String masterPnsSmsHostname = masterPnsHostname;
		String url = masterPnsSmsHostname + "/api/getSmsUsageCount";
		
		String s = sendPostRequest(url, req.toJsonObject());
		
		// The master's reply must be a bare integer; an empty reply from a failed call throws
		// NumberFormatException.
		return Long.parseLong(s);
	}


	@POST
	@Path("/testConnection")
	@Produces(MediaType.APPLICATION_JSON)
	public StatusResultResponse testConnection(
			@FormParam("hostname") String hostname,
			@FormParam("encryptionKey") String encryptionKey) 
	{
		StatusResultResponse result = new StatusResultResponse(5,
				Constants.STATUS_NAMES[5]);
		
		if (encryptionKey != null && ApiValidator.checkEncryption(encryptionKey)) {
			CloseableHttpClient httpClient = HttpClientBuilder.create().build(); 
			try {
	
				HttpGet request = new HttpGet(hostname);
				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) 
				{
					result.setStatus(Constants.STATUS_NAMES[4]);
					result.setStatusId(4);
				}
				else 
				{
					result.setStatus(Constants.STATUS_NAMES[5]);
					result.setStatusId(5);
	
				}
			} catch (SSLException sslex) {
				result.setStatusId(6);
				result.setStatus(sslex.getMessage());
				sslex.printStackTrace();
			} catch (Exception e) {
	
				result.setStatusId(5);
				result.setStatus(e.getMessage());
				e.printStackTrace();
			} finally {
				try {
					httpClient.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	@POST
	@Path("/listUserDevices")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<User> listUserDevices(UserManagementRequest req) {
		// Returns only rows with status 1, in account order; a missing client user id returns null
		// instead of an empty list.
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
	public StatusResultResponse deleteUserDevices(UserManagementRequest req) {
		System.out.println("[UserAccount.deleteUserDevice] Date: " + new Date() + ", deviceId: " + req.getDeviceId() + ", clientUserId: " + req.getClientUserId() + ", customerId: " + req.getCustomerId());
		// All three ids are required. Status 4 is returned once the delete call returns, without
		// checking how many rows were removed.
		if (req.getClientUserId() != null && req.getDeviceId() != null && req.getCustomerId() != null) {
			UserRepository.deleteByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), 
					req.getClientUserId(), req.getDeviceId(), req.getCustomerId());			
			
			return new StatusResultResponse(4, Constants.STATUS_NAMES[4]);
		} else {
			return new StatusResultResponse(5, Constants.STATUS_NAMES[5]);
		}
	}
	
	@POST
	@Path("/getLang")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public GetLangResponse getLang(GetLangRequest req) {
		// Starts from "en" so a missing device id or a device with no stored language still gets a
		// language.
		GetLangResponse res = new GetLangResponse("en");
		
		if (req.getDeviceId() != null) {
			
			List<Lang> langList = LangRepository.findByDeviceId(DbConnection.getConnection(), req.getDeviceId()); 
			
			if (langList.size() > 0) {
				Lang langObj = langList.get(langList.size() - 1);
				
				res.setLang(langObj.getLang());
			}
			
			return res;
		} else {
			return res;
		}
	}

	@POST
	@Path("/changeLang")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized StatusResultResponse changeLang(UpdateLangRequest req) {
		if (req.getDeviceId() != null && req.getLang() != null) {
			List<Lang> langList = LangRepository.findByDeviceId(DbConnection.getConnection(), req.getDeviceId()); 
			
			// Existing rows are all updated in place, and a new row is created only when none
			// exist. This differs from regDeviceReq, which deletes and recreates the rows.
			if (langList.size() > 0) {
				for (Lang lang : langList) {
					lang.setLang(req.getLang());
					LangRepository.save(DbConnection.getConnection(), lang);
				}
			} else {			
				Lang langObj = new Lang();
				
				langObj.setDeviceId(req.getDeviceId());
				langObj.setLang(req.getLang());

				LangRepository.save(DbConnection.getConnection(), langObj);
			}
			
			return new StatusResultResponse(4, Constants.STATUS_NAMES[4]);
		} else {
			return new StatusResultResponse(5, Constants.STATUS_NAMES[5]);
		}
	}

	@POST
	@Path("/listUser")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<User> listUser(UserManagementRequest req) {
		// Returns every row for the client user whatever its status; a missing id returns null.
		if (req.getClientUserId() != null) {
			return UserRepository.findByClientUserId(DbConnection.getConnection(), req.getClientUserId());
		} else {
			return null;
		}
	}

	public static UserSessionService getUserSessionService() {
		return userSessionService;
	}

	// Rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
