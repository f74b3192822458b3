/*
 * Runs the support-ticket form. execute fills the bean's pick lists for the logged-in admin and
 * shows the form. The Send trigger then checks the posted email and affected user against the same
 * sources, gets a helpdesk customer id, and creates the ticket and its first article through a
 * JSON REST API. The customer id is cached in the admin's subscription settings and saved, so
 * later tickets sent from the same email skip the user search. Every helpdesk call goes through
 * sendZammadRequest, which adds the bearer token and optional on-behalf headers, and then rest,
 * which turns connection and parse failures into a JSON object with success false.
 */
package com.ixdaria.cbs.ticket;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin.SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.buy.SubscriptionSelection;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ZammadSettings;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ers.EmailRecipients;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitTicket extends EditTabs<SubmitTicket> implements IConstant {
	/**
	 * Single shared instance handed to getActionForward in execute along with the form bean.
	 */
	private static final SubmitTicket instance = new SubmitTicket();

	/**
	 * Trigger for the send button: submits the ticket and returns to the index page. If submitting fails, an error forward
	 * carrying the exception message is returned instead.
	 */
	public static final ITrigger<SubmitTicket> submitTrigger = (SubmitTicket editTabs, ActionMapping query, ActionForm form, HttpServletRequest req, HttpServletResponse res) -> {
		// Reloads the admin by the session admin's name, so an account that no longer exists gives
		// null and sends the user back to the logon page.
		Admin admin = AccountManager.getAdminByName(((Admin) req.getSession().getAttribute("system")).getName());
		if (admin == null) {
			return getActionForward(query, "system-logon", req, res);
		}

		SubmitTicketBean f = (SubmitTicketBean) form;
		try {
			SubmitTicket.submitTicket(req, f);
		} catch (Exception e) {
			// Any failure in submitTicket becomes an error forward carrying its message. This
			// includes the IllegalArgumentException for an email or user that was not offered, and
			// checked exceptions rethrown through SneakyThrows.
			return ErrorForwards.forMessage(e.getMessage());
		}

		// On success the user goes back to the index page with the same ajaxCancel header that the
		// cancel trigger adds.
		return executeNAddHeader(req, res, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	/**
	 * Cancel only returns to the index page; nothing on the form is read or saved.
	 */
	public static final ITrigger<SubscriptionSelection> cancelTrigger = (view, mapping, form, req, res) -> executeNAddHeader(req, res, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) {
		// With no admin in the session the user is not logged in, so the request goes to logon
		// before the form is touched.
		if (req.getSession().getAttribute("system") == null) {
			return getActionForward(mapping, "system-logon", req, res);
		}

		SubmitTicketBean f = (SubmitTicketBean) form;
		try {
			// Runs a pressed button's trigger first. When isForward accepts its result, that
			// forward is returned as is and the form is not rebuilt.
			ActionForward forward = getActionForward(instance, f, mapping, req, res);
			if (isForward(forward)) {
				return forward;
			}

			// Otherwise the form is being displayed, so the Send/Cancel buttons are set and the
			// pick lists and date are refilled from the current admin.
			setRightButtons(f);

			editSubmitTicketBean(req, f);
		} catch (Exception e) {
			e.printStackTrace();
			return getActionForward(mapping, "failure", req, res);
		}

		return getActionForward(mapping, "success", req, res);
	}

	private void editSubmitTicketBean(HttpServletRequest req, SubmitTicketBean f) {
		if (null == req || f == null) {
			return;
		}

		f.populate(getAdmin(req));
	}

	private void setRightButtons(SubmitTicketBean f) {
		f.setRightButtons(SubmitTicketBean.RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Prefers the admin stored under the session attribute system. Only when that is absent does
	 * it ask AccountManager to derive one from the request. A null request gives null.
	 */
	private static Admin getAdmin(HttpServletRequest req) {
		if (req == null) {
			return null;
		}

		Admin a = (Admin) req.getSession().getAttribute("system");
		if (a == null) {
			a = AccountManager.getAdminFromRequest(req);
		}

		return a;

	}

	/**
	 * Checks the form against the same sources the form's lists were built from, so a posted email
	 * or user name that was not offered is rejected. The cached customer id is used only when it
	 * is positive and was stored for this same email. Otherwise the helpdesk user is looked up or
	 * created, and its id and email are stored before the ticket is made. Example: the settings
	 * hold id 42 for a@x. Sending from a@x reuses 42; sending from b@x looks up b@x and overwrites
	 * the cache with b@x's id.
	 */
	private static void submitTicket(HttpServletRequest req, SubmitTicketBean f) {
		long userID = 0L;
		Admin a = SubmitTicket.getAdmin(req);
		if (a == null || f.getTicketemail() == null || !SubmitTicket.getTicketEmails(a).contains(f.getTicketemail())) {
			throw new IllegalArgumentException("[SubmitTicket.submitTicket] Invalid ticket email");
		}
		String affectedUser = f.getAffecteduser();
		// An absent or empty affected user is allowed; createTicketData then adds no client
		// details.
		if (affectedUser != null && !affectedUser.isEmpty() && !SubmitTicket.getAffectedUsers(a).contains(affectedUser)) {
			throw new IllegalArgumentException("[SubmitTicket.submitTicket] Invalid affected user");
		}
		SubscriptionSettings ss = a.getSubscriptionSettings();
		if (ss != null && ss.getZammadId() > 0 && f.getTicketemail().equals(ss.getEmail())) {
			userID = ss.getZammadId();
		}
		if (userID <= 0) {
			userID = SubmitTicket.getZammadUser(req, f, a);
			if (ss != null) {
				ss.setZammadId(userID);
				ss.setEmail(f.getTicketemail());
				// Persists the cache so the lookup is skipped next time. This runs before the
				// ticket is created, so the id stays saved even if ticket creation then fails.
				DestinationManager.save();
			}
		}

		SubmitTicket.createTicket(req, f, userID);
	}

	/**
	 * Accepted sender addresses: the subscription email if set, then each contact recipient of
	 * this admin. Duplicates are kept, which is harmless for the contains check in submitTicket.
	 */
	private static List<String> getTicketEmails(Admin owner) {
		List<String> emails = new ArrayList<>();
		SubscriptionSettings ss = owner.getSubscriptionSettings();
		if (ss != null) {
			String email = ss.getEmail();
			if (email != null && !email.isEmpty()) {
				emails.add(email);
			}
		}
		List<MailAddress> contactEmails = EmailRecipients.getAddresses(false, owner.getName());
		if (contactEmails != null) {
			for (MailAddress contactEmail : contactEmails) {
				emails.add(contactEmail.getAddress());
			}
		}
		return emails;
	}

	/**
	 * Accepted affected-user names, in three parts: the admin itself, each admin whose owner
	 * equals this admin's id, and the users of the top-level reseller. The reseller is this admin
	 * if it is one, else the admin that owns it. SubmitTicketBean.populateUsers builds the same
	 * list for the form, so the two must change together.
	 */
	private static List<String> getAffectedUsers(Admin owner) {
		List<String> names = new ArrayList<>();
		names.add(owner.getName());
		for (Admin a : AccountManager.getAdmins()) {
			if (!"".equals(a.getOwner()) && owner.getID().equals(a.getOwner())) {
				names.add(a.getName());
			}
		}
		// users are listed from the top level reseller owning this admin
		Admin topOwner = owner.isTopLevelResellerSysUser() ? owner : AccountManager.getAdminById(owner.getOwner());
		if (topOwner != null) {
			IUser[] users = topOwner.getUsers();
			if (users != null) {
				for (IUser u : users) {
					names.add(u.getName());
				}
			}
		}
		return names;
	}

	/**
	 * Makes two calls in order. The ticket header comes first, because its returned id is needed
	 * to attach the article with subject and body. Both calls pass the customer id, so both carry
	 * the on-behalf headers. If the article post fails, the ticket already exists without content,
	 * and the exception reaches the trigger through SneakyThrows.
	 */
	@SneakyThrows
	private static void createTicket(HttpServletRequest req, SubmitTicketBean f, long userID) {
		// create ticket header
		JSONObject resJSON = SubmitTicket.sendPost("https://helpdesk.example/api/v1/tickets", SubmitTicket.createTicketData(f, userID), userID);
		if (!resJSON.optBoolean("success")) {
			throw new Exception("[SubmitTicket.createTicket] Failed to create new ticket. Error: " + resJSON.optString("message"));
		}

		// create ticket content
		JSONObject dataJSON = resJSON.optJSONObject("data");
		// success only means the body parsed as JSON. An error body, such as an object with no id,
		// is caught by this check instead.
		if (dataJSON == null || dataJSON.isEmpty() || !dataJSON.has("id")) {
			throw new Exception("[SubmitTicket.createTicket] Failed to create new ticket");
		}
		resJSON = SubmitTicket.sendPost("https://helpdesk.example/api/v1/ticket_articles", SubmitTicket.createContentData(f, dataJSON.getLong("id")), userID);
		if (!resJSON.optBoolean("success")) {
			throw new Exception("[SubmitTicket.createTicket] Failed to post ticket content. Error: " + resJSON.optString("message"));
		}
		dataJSON = resJSON.optJSONObject("data");
		if (dataJSON == null || dataJSON.isEmpty() || !dataJSON.has("id")) {
			throw new Exception("[SubmitTicket.createTicket] Failed to post ticket content");
		}
	}

	/**
	 * Searches helpdesk users by email and returns the first hit's id. Only when nothing is found
	 * does it create a user named by createUserData. Search and create pass no customer id, so no
	 * on-behalf headers are sent.
	 */
	@SneakyThrows
	private static long getZammadUser(HttpServletRequest req, SubmitTicketBean f, Admin admin) {
		String email = f.getTicketemail();
		// check if the email address exists
		JSONObject resJSON = SubmitTicket.sendGet("https://helpdesk.example/api/v1/users/search?query=email:" + URLEncoder.encode(email, "UTF-8"));
		if (!resJSON.optBoolean("success")) {
			throw new Exception("[SubmitTicket.getZammadUser] Failed to search user: " + email + ". Error: " + resJSON.optString("message"));
		}
		JSONArray dataArray = resJSON.optJSONArray("data");
		if (dataArray != null && !dataArray.isEmpty()) {
			JSONObject dataJSON = dataArray.getJSONObject(0);
			if (dataJSON != null && !dataJSON.isEmpty() && dataJSON.has("id")) {
				return dataJSON.optLong("id");
			}
		}

		// create a new user
		resJSON = SubmitTicket.sendPost("https://helpdesk.example/api/v1/users", SubmitTicket.createUserData(email, admin));
		if (!resJSON.optBoolean("success")) {
			throw new Exception("[SubmitTicket.getZammadUser] Failed to add new user: " + email + ". Error: " + resJSON.optString("message"));
		}

		JSONObject dataJSON = resJSON.optJSONObject("data");
		if (dataJSON == null || dataJSON.isEmpty() || !dataJSON.has("id")) {
			throw new Exception("[SubmitTicket.getZammadUser] Failed to add new user: " + email);
		}

		// Keeps the address as the helpdesk stored it, falling back to the typed one. submitTicket
		// caches this value and createContentData uses it as the sender.
		f.setTicketemail(dataJSON.optString("email", email));
		return dataJSON.optLong("id");
	}

	/**
	 * The first name comes from the subscription settings, falling back to the admin's display
	 * name when blank. Example: settings with a blank first name and last name Lee give firstname
	 * = display name and lastname Lee. Without settings the last name stays empty.
	 */
	private static JSONObject createUserData(String email, Admin admin) {
		JSONObject data = new JSONObject();
		data.put("email", email);

		String firstName = "";
		String lastName = "";
		if (admin != null) {
			SubscriptionSettings ss = admin.getSubscriptionSettings();
			if (ss != null) {
				firstName = ss.getFirstName();
				lastName = ss.getLastName();
			}
			if (firstName.trim().isEmpty()) {
				firstName = admin.getDisplayName();
			}
		}
		data.put("firstname", firstName);
		data.put("lastname", lastName);

		return data;
	}

	/**
	 * Ticket header fields are the title, the customer id, a fixed group name, a fixed server
	 * version and the server OS. The OS is left empty if it can't be read. When an affected user
	 * is given and found, the client version and OS are added under obm or acb keys, chosen by the
	 * user's client type. Other client types add nothing.
	 */
	private static JSONObject createTicketData(SubmitTicketBean f, long userId) {
		JSONObject ticket = new JSONObject();
		ticket.put("title", f.getTicketsubject());
		ticket.put("customer_id", userId);
		ticket.put("group", "AMBaaS-Support");
		ticket.put("serverversion", "10.1.0.24");

		String osName = "";
		try {
			osName = ServerContext.getServerInfo().getOSName();
		} catch (Exception e) {
		}
		ticket.put("serveros", osName);

		String affectedUser = f.getAffecteduser();
		if (affectedUser != null && !affectedUser.isEmpty()) {
			User user = null;
			try {
				user = ServerContext.getUserManager().getUser(affectedUser);
			} catch (Throwable t) {
			}

			if (user != null) {
				BackupSet bsetObj = null;
				if (f.getAffectedBSet() != null && !f.getAffectedBSet().isEmpty()) {
					try {
						bsetObj = user.getBackupSetByName(f.getAffectedBSet());
					} catch (Throwable t) {
					}
				}

				String clientVersion;
				String clientOS = "";

				// A named backup set supplies both client version and OS. Without one only the
				// user's run version is known and the OS stays empty.
				if (bsetObj != null) {
					clientVersion = bsetObj.getClientVersion();
					clientOS = bsetObj.getOS();
				} else {
					clientVersion = user.getClientRunVersion();
				}

				if ("OBM".equals(user.getClientType())) {
					ticket.put("obmversion", clientVersion);
					ticket.put("obmos", clientOS);
				} else if ("ACB".equals(user.getClientType())) {
					ticket.put("acbversion", clientVersion);
					ticket.put("acbos", clientOS);
				}
			}
		}

		return ticket;
	}

	/**
	 * Builds the article as plain text from a customer, not internal, attached to the ticket id
	 * returned by the header call. The sender is the chosen ticket email.
	 */
	private static JSONObject createContentData(SubmitTicketBean f, long ticketId) {
		JSONObject result = new JSONObject();
		result.put("ticket_id", ticketId);
		result.put("subject", f.getTicketsubject());
		result.put("body", f.getTicketContent());
		result.put("content_type", "text/plain");
		result.put("type", "web");
		result.put("from", f.getTicketemail());
		result.put("sender", "Customer");
		result.put("internal", false);
		return result;
	}

	private static JSONObject sendGet(String url) throws Exception {
		return sendGet(url, 0);
	}

	private static JSONObject sendGet(String url, long user) throws Exception {
		return sendZammadRequest("GET", url, null, user);
	}

	private static JSONObject sendPost(String url, JSONObject ticket) throws Exception {
		return sendPost(url, ticket, 0);
	}

	private static JSONObject sendPost(String url, JSONObject ticket, long user) throws Exception {
		return sendZammadRequest("POST", url, ticket, user);
	}

	/**
	 * From and X-On-Behalf-Of carry the customer id only when it is positive, so the 0 passed by
	 * the shorter overloads sends neither header. A missing token fails before any connection is
	 * opened.
	 */
	private static JSONObject sendZammadRequest(String method, String url, JSONObject data, long userId) throws Exception {
		HashMap<String, String> requestHead = new HashMap<>();
		if (userId > 0) {
			requestHead.put("From", String.valueOf(userId));
			requestHead.put("X-On-Behalf-Of", String.valueOf(userId));
		}

		String token = ZammadSettings.authToken;
		if (token == null || token.isEmpty()) {
			throw new Exception("[SubmitTicket.sendZammadRequest] Failed to obtain Zammad Authorization Token");
		}
		requestHead.put("Authorization", "Bearer " + token);
		return SubmitTicket.rest(method, url, data, requestHead);
	}

	/**
	 * Sends one request and wraps the outcome in an object holding success, then data or message,
	 * plus responseCode. A body starting with [ becomes a JSONArray under data and one starting
	 * with { becomes a JSONObject. Any other body sets success false with the raw text as message.
	 * HTTP error statuses are read from the error stream, so a JSON error body still reports
	 * success true and callers must check data themselves.
	 */
	@SneakyThrows
	private static JSONObject rest(String method, String restUrl, JSONObject data, HashMap<String, String> requestHead) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		InputStream is = null;
		InputStreamReader isr = null;

		JSONObject response = new JSONObject();
		String requestData = (data == null ? "" : data.toString());

		try {
			URL url = new URI(restUrl).toURL();
			conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(false);

			if (requestHead != null) {
				for (Map.Entry<String, String> entry : requestHead.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			conn.setRequestProperty("Content-Type", "application/json");

			OutputStream os = null;

			// Send POST/PUT request
			conn.setRequestMethod(method);
			// GET sends no body. Other methods write the JSON text, or an empty body when data is
			// null.
			boolean shouldSendRequest = !"GET".equals(method);
			conn.setDoOutput(shouldSendRequest);
			if (shouldSendRequest) {
				try {
					os = conn.getOutputStream();
					os.write(requestData.getBytes("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
					// A failed write returns at once without reading a response; the outer finally
					// still disconnects.
					response.put("success", false);
					response.put("message", "Failed to connect the url.");
					return response;
				} finally {
					if (os != null) {
						os.flush();
						os.close();
					}
				}
			}

			// Read response
			try {
				is = conn.getInputStream();
			} catch (IOException ioe) {
				is = conn.getErrorStream();
			}

			// When neither an input nor an error stream is available, this is reported as a
			// connection failure.
			if (is == null) {
				response.put("success", false);
				response.put("message", "Failed to connect the url.");
				return response;
			}

			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			StringBuilder output = new StringBuilder();
			String tmp = "";
			// Lines are joined without separators. That is harmless for JSON, where raw newlines
			// can only be whitespace.
			while ((tmp = br.readLine()) != null) {
				output.append(tmp);
			}
			// expected to be either a JSON object or a JSON array

			response.put("success", true);
			String responseStr = output.toString();
			if (responseStr.startsWith("[")) {
				response.put("data", new JSONArray(responseStr));
			} else if (responseStr.startsWith("{")) {
				response.put("data", new JSONObject(responseStr));
			} else {
				response.put("success", false);
				response.put("message", responseStr);
			}
			// The status code is recorded only on this path; the early returns carry no
			// responseCode.
			response.put("responseCode", String.valueOf(conn.getResponseCode()));
		} catch (Exception e) {
			e.printStackTrace();
			response.put("success", false);
			response.put("message", "unexpected error: " + e.getMessage());
			return response;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (br != null) {
				br.close();
			}
			if (is != null) {
				is.close();
			}
			if (isr != null) {
				isr.close();
			}
		}

		return response;
	}
}
