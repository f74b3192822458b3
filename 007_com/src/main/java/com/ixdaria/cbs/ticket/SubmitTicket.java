/*
 * Lets a signed-in admin file a support ticket with an external helpdesk over its REST API, and
 * validates the form values against what the admin may choose. execute prepares the form, and the
 * send button's sendTrigger runs submitTicket. submitTicket checks the email and affected user,
 * finds or creates the helpdesk customer id, and caches it in the admin's subscription settings.
 * createTicket then posts the ticket and its first article. Every HTTP call goes through
 * sendZammadRequest and rest, which turn each reply into a JSON result with success, data and
 * message keys.
 */
package com.ixdaria.cbs.ticket;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.buy.SubscriptionSelection;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ZammadAuth;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitTicket extends EditTabs<SubmitTicket> implements IConstant
{
	/**
	 * Shared instance passed to the base class so it can resolve button triggers for this action.
	 */
	private static final SubmitTicket defaultInstance = new SubmitTicket();

	/**
	 * Requires a "system" admin in the session, otherwise it sends the user to logon. A forward
	 * that the base class resolves, such as a button trigger's result, is returned unchanged.
	 * Otherwise the form gets its buttons and choice lists and is shown through "success". Any
	 * exception is printed and mapped to "failure".
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		if (request.getSession().getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		SubmitTicketBean submitTicketBean = (SubmitTicketBean)form;
		try
		{
			ActionForward af = getActionForward(defaultInstance, submitTicketBean, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			setRightButtons(submitTicketBean);
			editSubmitTicketBean(request, submitTicketBean);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Fills the bean's email list, affected-user list and issue date for the current admin; it
	 * does nothing when either argument is null.
	 */
	private void editSubmitTicketBean(HttpServletRequest request, SubmitTicketBean submitTicketBean)
	{
		if (request == null || submitTicketBean == null)
		{
			return;
		}

		submitTicketBean.populate(getAdmin(request));
	}

	/**
	 * Set the rightButtons
	 *
	 */
	private void setRightButtons(SubmitTicketBean submitTicketBean)
	{
		submitTicketBean.setRightButtons(SubmitTicketBean.RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Prefers the admin stored in the session under "system" and falls back to
	 * AccountManager.getCurrentAdmin; it returns null only when the request is null or both
	 * lookups yield null.
	 */
	private static Admin getAdmin(HttpServletRequest request)
	{
		if (request == null)
		{
			return null;
		}

		Admin admin = (Admin)request.getSession().getAttribute("system");
		if (admin == null)
		{
			admin = AccountManager.getCurrentAdmin(request);
		}

		return admin;
	}

	/**
	 * Both checks run before any network call, so a value that was never offered on the form stops
	 * the submission with an IllegalArgumentException. sendTrigger shows that message to the user.
	 */
	private static void submitTicket(HttpServletRequest request, SubmitTicketBean submitTicketBean)
	{
		long lZammadId = 0;

		Admin admin = getAdmin(request);
		if (!isAllowedEmail(admin, submitTicketBean.getTicketEmail()))
		{
			throw new IllegalArgumentException("[SubmitTicket.submitTicket] Invalid ticket email: " + submitTicketBean.getTicketEmail());
		}
		if (!isAllowedUser(admin, submitTicketBean.getAffectedUser()))
		{
			throw new IllegalArgumentException("[SubmitTicket.submitTicket] Invalid affected user: " + submitTicketBean.getAffectedUser());
		}

		// Check if the Zammad user Id is already available
		Admin$SubscriptionSettings ss = admin == null ? null : admin.getSubscriptionSettings();
		// The cached customer id is reused only while the ticket email equals the email it was
		// stored with. If the admin picks a different contact address, the id is looked up again
		// and the cache is overwritten.
		if (ss != null && ss.getZammadId() > 0 && submitTicketBean.getTicketEmail().equals(ss.getEmail()))
		{
			lZammadId = ss.getZammadId();
		}

		// If it's cannot be obtained from admin, get it from Zammad
		if (lZammadId <= 0)
		{
			// Imitate to get Zammad user id by obtaining it from Zammad portal
			lZammadId = getZammadUser(request, submitTicketBean, admin);

			// If the admin subscription settings is available, updated the Zammad user id
			if (ss != null)
			{
				// getZammadUser may have replaced the bean's email with the form the helpdesk
				// returned, so that form is what gets stored next to the id. CbsConfig.save then
				// persists both.
				ss.setZammadId(lZammadId);
				ss.setEmail(submitTicketBean.getTicketEmail());

				CbsConfig.save();
			}
		}

		// Imitate to create a new ticket by adding it into Zammad portal
		createTicket(request, submitTicketBean, lZammadId);
	}

	/**
	 * Accepts exactly the addresses that populateEmailList offers: the subscription email, or any
	 * admin contact address from ReportEmailSender. A null or empty email, or a null admin, is
	 * rejected.
	 */
	private static boolean isAllowedEmail(Admin admin, String sEmail)
	{
		if (admin == null || sEmail == null || sEmail.isEmpty())
		{
			return false;
		}
		Admin$SubscriptionSettings ss = admin.getSubscriptionSettings();
		if (ss != null && sEmail.equals(ss.getEmail()))
		{
			return true;
		}
		for (MailAddress mailAddress : ReportEmailSender.getAdminContacts2(false, admin.getName()))
		{
			if (sEmail.equals(mailAddress.getAddress()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Mirrors populateUsers. An empty or null user name is allowed because the affected user is
	 * optional. Otherwise the name must be the admin itself, an admin whose owner is this admin's
	 * ID, or a user of the owning admin. When the admin is a top-level reseller system user, its
	 * own users are used instead.
	 */
	private static boolean isAllowedUser(Admin admin, String sUserName)
	{
		if (sUserName == null || sUserName.isEmpty())
		{
			return true;
		}
		if (admin == null)
		{
			return false;
		}
		if (sUserName.equals(admin.getName()))
		{
			return true;
		}
		for (Admin a : AccountManager.getAdmins())
		{
			if (!"".equals(a.getOwner()) && admin.getID().equals(a.getOwner()) && sUserName.equals(a.getName()))
			{
				return true;
			}
		}
		Admin subAdmin = admin.isTopLevelResellerSysUser() ? admin : AccountManager.getAdminByID(admin.getOwner());
		if (subAdmin != null)
		{
			for (IUser user : subAdmin.getUsers())
			{
				if (sUserName.equals(user.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Makes two calls in order: the ticket is created first, and its returned id becomes ticket_id
	 * for the article that carries the message body. Each reply must have success true and a data
	 * object with an id. Any failure, checked or not, is rethrown through sneakyThrow.
	 */
	private static void createTicket(HttpServletRequest request, SubmitTicketBean submitTicketBean, long lZammadId)
	{
		try
		{
			// Imitate to create a new ticket from Zammad portal
			JSONObject json = null;
			// With a positive customer id the request also carries the on-behalf headers added by
			// sendZammadRequest; with 0 it goes out with authorization alone.
			if (lZammadId > 0)
			{
				json = sendPost("https://helpdesk.example/api/v1/tickets", createTicketData(submitTicketBean, lZammadId), lZammadId);
			}
			else
			{
				json = sendPost("https://helpdesk.example/api/v1/tickets", createTicketData(submitTicketBean, lZammadId));
			}

			if (json.optBoolean("success") == false)
			{
				throw new Exception("[SubmitTicket.createTicket] Failed to create new ticket. Error: " + json.optString("message"));
			}
			else
			{
				JSONObject jsonData = json.optJSONObject("data");
				if (jsonData == null || jsonData.isEmpty() || !jsonData.has("id"))
				{
					throw new Exception("[SubmitTicket.createTicket] Failed to create new ticket");
				}
			}

			// Imitate to create the ticket content
			long lTicketId = json.optJSONObject("data").getLong("id");
			if (lZammadId > 0)
			{
				json = sendPost("https://helpdesk.example/api/v1/ticket_articles", createContentData(submitTicketBean, lTicketId), lZammadId);
			}
			else
			{
				json = sendPost("https://helpdesk.example/api/v1/ticket_articles", createContentData(submitTicketBean, lTicketId));
			}
			if (json.optBoolean("success") == false)
			{
				throw new Exception("[SubmitTicket.createTicket] Failed to post ticket content. Error: " + json.optString("message"));
			}
			else
			{
				JSONObject jsonData = json.optJSONObject("data");
				if (jsonData == null || jsonData.isEmpty() || !jsonData.has("id"))
				{
					throw new Exception("[SubmitTicket.createTicket] Failed to post ticket content");
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Searches helpdesk users by the URL-encoded ticket email and returns the id of the first
	 * match. If there is no match it creates a user and returns the new id. Example: a search
	 * reply of [{"id":42}] arrives in rest as a data array, so 42 is returned without creating
	 * anyone.
	 */
	private static long getZammadUser(HttpServletRequest request, SubmitTicketBean submitTicketBean, Admin admin)
	{
		try
		{
			JSONObject json = null;
			String sEmail = submitTicketBean.getTicketEmail();

			// Imitate to retrieve the Zammad user id who's the user created on Zammad portal
			json = sendGet("https://helpdesk.example/api/v1/users/search?query=email:" + URLEncoder.encode(sEmail, "UTF-8"));
			if (json.optBoolean("success") == false)
			{
				throw new Exception("[SubmitTicket.getZammadUser] Failed to search user: " + sEmail + ". Error: " + json.optString("message"));
			}

			JSONArray jsonArray = json.optJSONArray("data");
			if (jsonArray != null && !jsonArray.isEmpty())
			{
				JSONObject jsonData = jsonArray.getJSONObject(0);
				if (jsonData != null && !jsonData.isEmpty() && jsonData.has("id"))
				{
					return jsonData.optLong("id"); // return zammad user id
				}
			}

			// Imitate to add the user on Zammad portal
			json = sendPost("https://helpdesk.example/api/v1/users", createUserData(sEmail, admin));
			if (json.optBoolean("success") == false)
			{
				throw new Exception("[SubmitTicket.getZammadUser] Failed to add new user: " + sEmail + ". Error: " + json.optString("message"));
			}
			else
			{
				JSONObject jsonData = json.optJSONObject("data");
				if (jsonData != null && !jsonData.isEmpty() && jsonData.has("id"))
				{
					// Keeps the email exactly as the helpdesk stored it, falling back to the
					// submitted one. The article's "from" and the cached email then match the
					// helpdesk record.
					submitTicketBean.setTicketEmail(jsonData.optString("email", sEmail));
					return jsonData.optLong("id"); // return zammad user id
				}
			}
			throw new Exception("[SubmitTicket.getZammadUser] Failed to add new user: " + sEmail);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The first name comes from the subscription settings and falls back to the admin's display
	 * name when blank or when no settings exist. The last name stays empty without settings.
	 */
	private static JSONObject createUserData(String sAmail, Admin admin)
	{
		JSONObject json = new JSONObject();
		json.put("email", sAmail);

		String sFirstname = "";
		String sLastname = "";
		if (admin != null)
		{
			Admin$SubscriptionSettings ss = admin.getSubscriptionSettings();
			if (ss != null)
			{
				sFirstname = ss.getFirstName();
				sLastname = ss.getLastName();
			}
			if (sFirstname.trim().isEmpty())
			{
				sFirstname = admin.getDisplayName();
			}
		}
		json.put("firstname", sFirstname);
		json.put("lastname", sLastname);

		return json;
	}

	/**
	 * The base fields (subject, customer id, support group, fixed server version string, server
	 * OS) are always sent. Server OS becomes empty if the lookup throws. Client details are added
	 * only when an affected user is named and found.
	 */
	private static JSONObject createTicketData(SubmitTicketBean submitTicketBean, long lZammadId)
	{
		JSONObject json = new JSONObject();
		json.put("title", submitTicketBean.getTicketSubject());
		json.put("customer_id", lZammadId);
		json.put("group", "AMBaaS-Support");

		json.put("serverversion", "10.3.0.0");

		String sServerOS = "";
		try
		{
			sServerOS = ServerConfig.getServerInfo().getOSName();
		}
		catch (Exception e)
		{}
		json.put("serveros", sServerOS);

		String sUserName = submitTicketBean.getAffectedUser();
		if (sUserName == null || sUserName.isEmpty())
		{
			return json; // Return if username is not available
		}

		User obsUser = null;
		try
		{
			obsUser = ServerConfig.removeUnsafeUserXmlValues().getUser(sUserName);
		}
		catch (Throwable t)
		{}

		if (obsUser != null)
		{
			BackupSet backupSet = null;
			if (submitTicketBean.getAffectedBSet() != null && !submitTicketBean.getAffectedBSet().isEmpty())
			{
				try
				{
					backupSet = obsUser.getBackupSetByName(submitTicketBean.getAffectedBSet());
				}
				catch (Throwable t)
				{}
			}

			String sClientVersion = "";
			String sClientOS = "";
			// A named backup set supplies both client version and OS. Without one, only the user's
			// running client version is known and the OS field is sent empty.
			if (backupSet != null)
			{
				sClientVersion = backupSet.getClientVersion();
				sClientOS = backupSet.getOS();
			}
			else
			{
				sClientVersion = obsUser.getClientRunVersion();
			}

			// Client details are sent only for client types "OBM" or "ACB", under keys prefixed
			// with that type; any other type adds nothing.
			if ("OBM".equals(obsUser.getClientType()))
			{
				json.put("obmversion", sClientVersion);
				json.put("obmos", sClientOS);
			}
			else if ("ACB".equals(obsUser.getClientType()))
			{
				json.put("acbversion", sClientVersion);
				json.put("acbos", sClientOS);
			}
		}

		return json;
	}

	/**
	 * Builds the first article: a plain-text, customer-sent, non-internal web message from the
	 * ticket email.
	 */
	private static JSONObject createContentData(SubmitTicketBean submitTicketBean, long lId)
	{
		JSONObject json = new JSONObject();
		json.put("ticket_id", lId);
		json.put("subject", submitTicketBean.getTicketSubject());
		json.put("body", submitTicketBean.getTicketContent());
		json.put("content_type", "text/plain");
		json.put("type", "web");
		json.put("from", submitTicketBean.getTicketEmail());
		json.put("sender", "Customer");
		json.put("internal", false);
		return json;
	}

	/**
	 * The overloads without an id pass 0, which sendZammadRequest treats as "no on-behalf
	 * headers".
	 */
	private static JSONObject sendGet(String urlString) throws Exception
	{
		return sendGet(urlString, 0);
	}

	private static JSONObject sendGet(String urlString, long lZammadId) throws Exception
	{
		return sendZammadRequest("GET", urlString, null, lZammadId);
	}

	private static JSONObject sendPost(String urlString, JSONObject body) throws Exception
	{
		return sendPost(urlString, body, 0);
	}

	private static JSONObject sendPost(String urlString, JSONObject body, long lZammadId) throws Exception
	{
		return sendZammadRequest("POST", urlString, body, lZammadId);
	}

	/**
	 * The positive customer id goes into both From and X-On-Behalf-Of, so the call acts for that
	 * customer. A missing or empty shared authToken fails before any connection is opened.
	 */
	private static JSONObject sendZammadRequest(String sType, String urlString, JSONObject body, long lZammadId) throws Exception
	{
		HashMap<String, String> header = new HashMap<String, String>();
		if (lZammadId > 0)
		{
			String sZammadId = String.valueOf(lZammadId);
			header.put("From", sZammadId);
			header.put("X-On-Behalf-Of", sZammadId);
		}

		String sZammadAuthToken = ZammadAuth.authToken;
		if (sZammadAuthToken == null || sZammadAuthToken.isEmpty())
		{
			throw new Exception("[SubmitTicket.sendZammadRequest] Failed to obtain Zammad Authorization Token");
		}
		header.put("Authorization", "Bearer " + sZammadAuthToken);

		return rest(sType, urlString, body, header);
	}

	/**
	 * A failed connection or write does not throw. The returned object carries success false and a
	 * message instead. Callers test optBoolean("success") and then read data, an array or object
	 * parsed from the reply.
	 */
	private static JSONObject rest(String sType, String urlString, JSONObject body, HashMap<String, String> header) throws IOException
	{
		URL url = null;
		HttpURLConnection conn = null;
		BufferedReader br = null;
		InputStream is = null;
		InputStreamReader isr = null;
		JSONObject result = new JSONObject();

		String sBody = body == null ? "" : body.toString();

		try
		{
			url = new URI(urlString).toURL();
			conn = (HttpURLConnection)url.openConnection();
			conn.setUseCaches(false);

			if (header != null)
			{
				for (Iterator<Entry<String, String>> iterator = header.entrySet().iterator(); iterator.hasNext();)
				{
					Entry<String, String> entry = iterator.next();
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			// Set after the caller's headers, so this Content-Type always wins over one passed in
			// the map.
			conn.setRequestProperty("Content-Type", "application/json");

			OutputStream os = null;
			conn.setRequestMethod(sType);

			boolean bDoOutput = false;
			// Only non-GET requests send a body. For a GET, the empty body string is never
			// written.
			if (!sType.equals("GET"))
			{
				bDoOutput = true;
			}
			conn.setDoOutput(bDoOutput);

			if (bDoOutput == true)
			{
				try
				{
					os = conn.getOutputStream();
					os.write(sBody.getBytes("UTF-8"));
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
					result.put("success", false);
					result.put("message", "Failed to connect the url.");

					return result;
				}
				finally
				{
					if (os != null)
					{
						os.flush();
						os.close();
					}
				}
			}

			// On an HTTP error status getInputStream throws, so the error stream is read instead.
			// A helpdesk error body then still reaches the caller as data or message.
			try
			{
				is = conn.getInputStream();
			}
			catch (IOException ioe)
			{
				is = conn.getErrorStream();
			}
			if (is == null)
			{
				result.put("success", false);
				result.put("message", "Failed to connect the url.");
				return result;
			}

			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);

			StringBuilder sb = new StringBuilder();
			String sInput = "";
			// readLine drops line breaks. The reply is joined into one line, which the JSON
			// parsers accept.
			while ((sInput = br.readLine()) != null)
			{
				sb.append(sInput);
			}

			result.put("success", true);
			sInput = sb.toString();
			// Only a reply starting with "[" or "{" counts as success. Any other text, such as an
			// HTML error page, becomes the message with success false.
			if (sInput.startsWith("["))
			{
				result.put("data", new JSONArray(sInput));
			}
			else if (sInput.startsWith("{"))
			{
				result.put("data", new JSONObject(sInput));
			}
			else
			{
				result.put("success", false);
				result.put("message", sInput);
			}

			result.put("responseCode", String.valueOf(conn.getResponseCode()));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			result.put("success", false);
			result.put("message", "unexpected error: " + ex.getMessage());
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
			if (br != null)
			{
				br.close();
			}
			if (is != null)
			{
				is.close();
			}
			if (isr != null)
			{
				isr.close();
			}
		}

		return result;
	}

	// Rethrows the given throwable unchanged, even if it is a checked exception
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}

	// -------------------------------------------------------------------------
	// The action for sending the ticket
	// -------------------------------------------------------------------------
	public static final ITrigger<SubmitTicket> sendTrigger = (action, mapping, form, request, response) ->
	{
		// Reloads the admin by the session admin's name so that the account's current settings are
		// used. A name no longer known to AccountManager sends the user back to logon.
		Admin admin = AccountManager.getAdminByName(((Admin)request.getSession().getAttribute("system")).getName());
		if (admin == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		SubmitTicketBean submitTicketBean = (SubmitTicketBean)form;

		try
		{
			// Imitate to submit the ticket to Zammad portal
			submitTicket(request, submitTicketBean);
		}
		catch (Exception ex)
		{
			// Validation and helpdesk failures reach the page as their exception message.
			return ErrorForwards.fromMessage(ex.getMessage());
		}

		// After a successful send, returns to the parent index page with the same "ajaxCancel"
		// header that cancel uses.
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	// -------------------------------------------------------------------------
	// The action for cancelling the ticket
	// -------------------------------------------------------------------------
	public static final ITrigger<SubscriptionSelection> cancelTrigger = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};
}
