package com.ixdaria.obs.www;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.obs.BackupSet;


import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static helpers of the OBS web pages and JSON API actions: request addresses, the JSON
 * request and response round trip between the pages and the API actions, bean and JSON
 * conversion, privilege checks kept in the HTTP session, status keys of job reports and the
 * display names of module versions.
 */
public class Util
{
	/** Session attribute holding the privilege map (name + mode, e.g. "AllowedIPSettingsWrite" -> Boolean). */
	public static final String SESSION_PRIVILEGES = "privileges";

	/** Request attribute carrying the JSON request of an internal API call. */
	public static final String REQ_JSON_ATTRIBUTE = "com.ixdaria.obs.www.Util.JSONRequest";

	/** JSON key that marks a request sent by OBS itself (an internal call), not by a client. */
	public static final String OBS_REQUEST_KEY = "OBSRequest";

	/** JSON key under which the session privileges travel with a request. */
	public static final String PRIVILEGES_KEY = "Privileges";

	/** Text shown in place of a password on the pages. */
	public static final String MASKED_PASSWORD = "********";

	private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
	private static final Pattern HOSTNAME = Pattern.compile("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?$");
	private static final Pattern USER_ID = Pattern.compile("^\\d{13,}$");

	/** Addresses from which logons are refused (exact addresses or prefixes ending in "."). */
	private static final List<String> restrictedIPs = new CopyOnWriteArrayList<String>();

	/** Names of the settings files that failed to parse at start-up, joined by ", ". */
	private static volatile String parseXmlFailed = "";

	/** URL of the redirector page; empty when no redirector is used. */
	private static volatile String rdrUrl = "";

	/** Host names under which the BIA (backup as a service) product is served. */
	private static final List<String> biaasHosts = new CopyOnWriteArrayList<String>();

	/** Top of the web application (webapps/obs of the server home, catalina.base): the default and custom images, stylesheets and documents. */
	private static volatile File webAppsDir = new File(System.getProperty("obs.webapps.dir", new File(System.getProperty("catalina.base", "."), "webapps" + File.separator + "obs").getPath()));

	/** Function areas of each system user (login name to list). */
	private static final Map<String, List<Util$FunctionAreaBean>> functionAreas = new HashMap<String, List<Util$FunctionAreaBean>>();

	// ------------------------------------------------------------------ settings of this class

	public static void setRestrictedIPs(Collection<String> ips)
	{
		restrictedIPs.clear();
		if (ips != null)
			for (String ip : ips)
				if (ip != null && !ip.trim().isEmpty())
					restrictedIPs.add(ip.trim());
	}

	public static void setParseXmlFailed(String files)
	{
		parseXmlFailed = files == null ? "" : files;
	}

	public static void addParseXmlFailed(String file)
	{
		parseXmlFailed = parseXmlFailed.isEmpty() ? file : parseXmlFailed + ", " + file;
	}

	public static void setRdrUrl(String url)
	{
		rdrUrl = url == null ? "" : url;
	}

	public static void setBIAASHosts(Collection<String> hosts)
	{
		biaasHosts.clear();
		if (hosts != null)
			biaasHosts.addAll(hosts);
	}

	public static void setWebAppsDir(File dir)
	{
		if (dir != null)
			webAppsDir = dir;
	}

	public static File getWebAppsDir()
	{
		return webAppsDir;
	}

	public static void setFunctionAreas(String loginName, List<Util$FunctionAreaBean> areas)
	{
		synchronized (functionAreas)
		{
			functionAreas.put(loginName, areas == null ? new ArrayList<Util$FunctionAreaBean>() : new ArrayList<Util$FunctionAreaBean>(areas));
		}
	}

	// ------------------------------------------------------------------ addresses

	/**
	 * The address of the client. Behind a proxy the first address of X-Forwarded-For is the
	 * client; without one it is the address of the connection.
	 */
	public static String getRemoteAddr(ServletRequest request)
	{
		if (request == null)
			return "";
		if (!(request instanceof HttpServletRequest))
			return request.getRemoteAddr();
		HttpServletRequest http = (HttpServletRequest) request;
		String forwarded = http.getHeader("X-Forwarded-For");
		if (forwarded != null && !forwarded.trim().isEmpty())
		{
			String first = forwarded.split(",")[0].trim();
			if (!first.isEmpty() && !"unknown".equalsIgnoreCase(first))
				return first;
		}
		String realIp = http.getHeader("X-Real-IP");
		if (realIp != null && !realIp.trim().isEmpty() && !"unknown".equalsIgnoreCase(realIp.trim()))
			return realIp.trim();
		return request.getRemoteAddr();
	}

	/**
	 * The address of the client; with bShowProxy and a proxy in between, the proxy chain
	 * follows in brackets, e.g. "10.0.0.5 (via 192.168.1.1)", for the logs.
	 */
	public static String getRemoteAddr(ServletRequest request, boolean bShowProxy)
	{
		String client = getRemoteAddr(request);
		if (!bShowProxy || request == null)
			return client;
		String peer = request.getRemoteAddr();
		if (peer == null || peer.equals(client))
			return client;
		return client + " (via " + peer + ")";
	}

	/** The address of the client (same as getRemoteAddr). */
	public static String getHost(HttpServletRequest request)
	{
		return getRemoteAddr(request);
	}

	/** The host name the client used to reach this server. */
	public static String getRequestHost(HttpServletRequest request)
	{
		if (request == null)
			return "";
		String host = request.getHeader("X-Forwarded-Host");
		if (host != null && !host.trim().isEmpty())
		{
			host = host.split(",")[0].trim();
			int colon = host.lastIndexOf(':');
			if (colon > 0 && host.indexOf(']') < colon)
				host = host.substring(0, colon);
			return host;
		}
		return request.getServerName();
	}

	/**
	 * A URL of a host built from a request protocol ("HTTP/1.1" or "https"), a host and a port;
	 * the default port of the scheme is left out.
	 */
	public static String getRequestHost(String protocol, String host, int port)
	{
		String scheme = protocol == null ? "http" : protocol.toLowerCase(Locale.ENGLISH);
		int slash = scheme.indexOf('/');
		if (slash >= 0)
			scheme = scheme.substring(0, slash);
		if (!"https".equals(scheme))
			scheme = "http";
		boolean defaultPort = port <= 0 || ("http".equals(scheme) && port == 80) || ("https".equals(scheme) && port == 443);
		return scheme + "://" + host + (defaultPort ? "" : ":" + port);
	}

	/** The host name under which the (sub-admin's) server was reached. */
	public static String getSubAdminHostName(HttpServletRequest request)
	{
		return getRequestHost(request);
	}

	/** The IP address of a host name; "" when it cannot be resolved. */
	public static String getIpByHost(String host)
	{
		if (host == null || host.trim().isEmpty())
			return "";
		try
		{
			return InetAddress.getByName(host.trim()).getHostAddress();
		}
		catch (IOException e)
		{
			return "";
		}
	}

	/** All addresses of this machine's network interfaces, loopback left out. */
	public static ArrayList<String> getAllIPAddresses()
	{
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
			while (nics != null && nics.hasMoreElements())
			{
				NetworkInterface nic = nics.nextElement();
				Enumeration<InetAddress> addrs = nic.getInetAddresses();
				while (addrs.hasMoreElements())
				{
					InetAddress addr = addrs.nextElement();
					if (addr.isLoopbackAddress())
						continue;
					String s = addr.getHostAddress();
					if (addr instanceof Inet6Address)
					{
						int pct = s.indexOf('%');
						if (pct > 0)
							s = s.substring(0, pct);
					}
					if (!list.contains(s))
						list.add(s);
				}
			}
		}
		catch (IOException e)
		{
			// no interface readable: empty list
		}
		return list;
	}

	/** Whether logons from this address are refused. */
	public static boolean isRestrictedIP(String ip)
	{
		if (ip == null)
			return false;
		String s = ip.trim();
		for (String r : restrictedIPs)
		{
			if (r.equals(s) || (r.endsWith(".") && s.startsWith(r)) || (r.endsWith("*") && s.startsWith(r.substring(0, r.length() - 1))))
				return true;
		}
		return false;
	}

	public static boolean validateIP(String ip)
	{
		return ip != null && IPV4.matcher(ip.trim()).matches();
	}

	public static boolean validateHostname(String host)
	{
		return host != null && HOSTNAME.matcher(host.trim()).matches();
	}

	public static boolean isValidHostName(String host)
	{
		return validateIP(host) || validateHostname(host);
	}

	/** Whether the address is this machine. */
	public static boolean isLocalHost(String host)
	{
		if (host == null || host.trim().isEmpty())
			return false;
		try
		{
			InetAddress addr = InetAddress.getByName(host.trim());
			if (addr.isLoopbackAddress() || addr.isAnyLocalAddress())
				return true;
			return NetworkInterface.getByInetAddress(addr) != null;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Whether a login name is a numeric user ID rather than a name. */
	public static boolean isUserIdFormat(String s)
	{
		return s != null && USER_ID.matcher(s).matches();
	}

	/** The URL of the redirector page; "" when none. */
	public static String getRdrUrl()
	{
		return rdrUrl;
	}

	/** The settings files that failed to parse at start-up; "" when all parsed. */
	public static String getParseXmlFailed()
	{
		return parseXmlFailed;
	}

	/** Whether the request reached this server under a BIA (backup as a service) host name. */
	public static boolean isBIAAS(HttpServletRequest request)
	{
		if (request == null)
			return false;
		String host = getRequestHost(request);
		for (String h : biaasHosts)
			if (h.equalsIgnoreCase(host))
				return true;
		return false;
	}

	// ------------------------------------------------------------------ JSON requests and responses

	/** Reads the JSON request of an API action: an internal call's attribute, else the body, else the parameters. */
	public static JSONObject getReqJSONObj(HttpServletRequest request) throws IOException, JSONException
	{
		Object attr = request.getAttribute(REQ_JSON_ATTRIBUTE);
		if (attr instanceof JSONObject)
			return (JSONObject) attr;
		String ct = request.getContentType();
		if (ct == null || !ct.toLowerCase(Locale.ENGLISH).startsWith("application/x-www-form-urlencoded"))
		{
			String charset = request.getCharacterEncoding() == null ? "UTF-8" : request.getCharacterEncoding();
			InputStream in = request.getInputStream();
			String body = readString(in, charset);
			if (!body.trim().isEmpty())
				return new JSONObject(body);
		}
		JSONObject obj = new JSONObject();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements())
		{
			String name = names.nextElement();
			obj.put(name, request.getParameter(name));
		}
		return obj;
	}

	/** Parses a JSON object from a stream (UTF-8). */
	public static JSONObject parseJSON(InputStream in) throws IOException, JSONException
	{
		return new JSONObject(readString(in, "UTF-8"));
	}

	private static String readString(InputStream in, String charset) throws IOException
	{
		Reader reader = new InputStreamReader(in, charset);
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) > 0)
			sb.append(buf, 0, n);
		return sb.toString();
	}

	/**
	 * Calls a JSON API action of this web application from a page: the request object travels
	 * as a request attribute, the action's reply is caught and parsed.
	 */
	public static JSONObject getJSONResponse(ServletContext context, HttpServletRequest request, HttpServletResponse response, JSONObject param, String path) throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		include(context, request, response, param, path, bos);
		String text = new String(bos.toByteArray(), StandardCharsets.UTF_8).trim();
		if (text.isEmpty())
			throw new IOException("[Util.getJSONResponse] No response from " + path);
		return new JSONObject(new JSONTokener(text));
	}

	/** Like getJSONResponse, but writes the action's reply to the output stream as it is. */
	public static void getJSONResponseFromStream(ServletContext context, HttpServletRequest request, HttpServletResponse response, JSONObject param, String path, OutputStream out) throws Exception
	{
		include(context, request, response, param, path, out);
	}

	private static void include(ServletContext context, HttpServletRequest request, HttpServletResponse response, final JSONObject param, String path, final OutputStream out) throws Exception
	{
		RequestDispatcher rd = context.getRequestDispatcher(path);
		if (rd == null)
			throw new IOException("[Util.getJSONResponse] No dispatcher for " + path);
		if (param != null && !param.has(OBS_REQUEST_KEY))
			param.put(OBS_REQUEST_KEY, true);
		HttpServletRequestWrapper req = new HttpServletRequestWrapper(request)
		{
			@Override
			public Object getAttribute(String name)
			{
				return REQ_JSON_ATTRIBUTE.equals(name) ? param : super.getAttribute(name);
			}
		};
		final ServletOutputStream sos = new ServletOutputStream()
		{
			@Override
			public void write(int b) throws IOException
			{
				out.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				out.write(b, off, len);
			}

			@Override
			public boolean isReady()
			{
				return true;
			}

			@Override
			public void setWriteListener(WriteListener listener)
			{
			}
		};
		final PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		HttpServletResponseWrapper resp = new HttpServletResponseWrapper(response)
		{
			@Override
			public ServletOutputStream getOutputStream()
			{
				return sos;
			}

			@Override
			public PrintWriter getWriter()
			{
				return pw;
			}
		};
		rd.include(req, resp);
		pw.flush();
	}

	/** Whether a JSON request was sent by OBS itself (an internal call from a page). */
	public static boolean isOBSRequest(JSONObject obj)
	{
		return obj != null && obj.optBoolean(OBS_REQUEST_KEY, false);
	}

	/**
	 * Finds a nested JSON object along a path of keys; null where a key is missing or holds no
	 * object.
	 */
	public static JSONObject findJsonObject(String[] path, JSONObject obj)
	{
		JSONObject cur = obj;
		for (int i = 0; cur != null && path != null && i < path.length; i++)
			cur = cur.optJSONObject(path[i]);
		return cur;
	}

	/** The text inside the first square brackets of a message ("[Error] x" gives "x"); the text itself when none. */
	public static String getMessageWithoutBracket(String msg)
	{
		if (msg == null)
			return "";
		String s = msg.trim();
		if (s.startsWith("["))
		{
			int end = s.indexOf(']');
			if (end > 0)
				return s.substring(end + 1).trim();
		}
		return s;
	}

	/** Appends a reply code to the codes of a reply so far, separated by ",". */
	public static String getReplyMessage(String result, String code)
	{
		if (result == null || result.isEmpty())
			return code;
		if (code == null || code.isEmpty() || Arrays.asList(result.split(",")).contains(code))
			return result;
		return result + "," + code;
	}

	// ------------------------------------------------------------------ beans and JSON

	/** The JSON request parameters of a bean: one key per bean property. */
	public static JSONObject getJSONReqParam(Object bean, Object context) throws JSONException
	{
		return getJSONReqParam(bean, context, false);
	}

	/** The JSON request parameters of a bean; with bInclNull, null properties are sent as "". */
	public static JSONObject getJSONReqParam(Object bean, Object context, boolean bInclNull) throws JSONException
	{
		JSONObject obj = toJSON(bean, bInclNull);
		addSysUser(obj, context);
		return obj;
	}

	/** The JSON request parameters of a bean with the request user and the system user. */
	public static JSONObject getJSONReqParam(Object bean, Object context, Object user, Object sysUser) throws JSONException
	{
		JSONObject obj = toJSON(bean, false);
		addSysUser(obj, context);
		addSysUser(obj, sysUser);
		if (user != null)
		{
			Object name = invokeGetter(user, "getLoginName");
			if (name == null)
				name = invokeGetter(user, "getName");
			if (name != null && !obj.has("LoginName"))
				obj.put("LoginName", name.toString());
		}
		return obj;
	}

	private static void addSysUser(JSONObject obj, Object context) throws JSONException
	{
		if (context == null || context instanceof Boolean)
			return;
		if (context instanceof String)
		{
			if (!obj.has("SysUser"))
				obj.put("SysUser", context);
			return;
		}
		Object name = invokeGetter(context, "getSysUser");
		if (name == null)
			name = invokeGetter(context, "getUserName");
		Object pwd = invokeGetter(context, "getSysPwd");
		if (name != null && !obj.has("SysUser"))
			obj.put("SysUser", name.toString());
		if (pwd != null && !obj.has("SysPwd"))
			obj.put("SysPwd", pwd.toString());
	}

	private static Object invokeGetter(Object o, String name)
	{
		try
		{
			Method m = o.getClass().getMethod(name);
			return m.invoke(o);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Bean to JSON: each public getter getXxx/isXxx gives key "Xxx"; beans, arrays and lists nest. */
	public static JSONObject toJSON(Object bean, boolean bInclNull) throws JSONException
	{
		JSONObject obj = new JSONObject();
		if (bean == null)
			return obj;
		if (bean instanceof JSONObject)
			return new JSONObject(bean.toString());
		if (bean instanceof Map)
		{
			for (Map.Entry<?, ?> e : ((Map<?, ?>) bean).entrySet())
				obj.put(String.valueOf(e.getKey()), toJSONValue(e.getValue(), bInclNull));
			return obj;
		}
		// A bean already being converted further up (a getter that leads back to it) is left out.
		Set<Object> path = JSON_PATH.get();
		if (!path.add(bean))
			return obj;
		try
		{
		for (Method m : bean.getClass().getMethods())
		{
			String key = propertyOf(m);
			if (key == null)
				continue;
			try
			{
				Object v = m.invoke(bean);
				if (v == null)
				{
					if (bInclNull)
						obj.put(key, "");
					continue;
				}
				if (path.contains(v))
					continue;
				obj.put(key, toJSONValue(v, bInclNull));
			}
			catch (ReflectiveOperationException e)
			{
				// a getter that fails is left out
			}
		}
		}
		finally
		{
			path.remove(bean);
		}
		return obj;
	}

	private static final ThreadLocal<Set<Object>> JSON_PATH = ThreadLocal.withInitial(() -> Collections.newSetFromMap(new IdentityHashMap<>()));

	private static String propertyOf(Method m)
	{
		if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class)
			return null;
		String n = m.getName();
		String p;
		if (n.startsWith("get") && n.length() > 3)
			p = n.substring(3);
		else if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class))
			p = n.substring(2);
		else
			return null;
		if ("Class".equals(p))
			return null;
		return Character.toUpperCase(p.charAt(0)) + p.substring(1);
	}

	private static Object toJSONValue(Object v, boolean bInclNull) throws JSONException
	{
		if (v == null)
			return JSONObject.NULL;
		if (v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof JSONObject || v instanceof JSONArray)
			return v;
		if (v instanceof Character || v instanceof Enum)
			return v.toString();
		if (v instanceof Date)
			return ((Date) v).getTime();
		if (v.getClass().isArray())
		{
			JSONArray a = new JSONArray();
			for (int i = 0; i < Array.getLength(v); i++)
				a.put(toJSONValue(Array.get(v, i), bInclNull));
			return a;
		}
		if (v instanceof Collection)
		{
			JSONArray a = new JSONArray();
			for (Object o : (Collection<?>) v)
				a.put(toJSONValue(o, bInclNull));
			return a;
		}
		return toJSON(v, bInclNull);
	}

	/** Adds the bean's properties to the JSON object where it has no value for them yet. */
	public static void setDefaultJSONParam(JSONObject obj, Object bean) throws JSONException
	{
		if (obj == null || bean == null)
			return;
		JSONObject def = bean instanceof JSONObject ? (JSONObject) bean : toJSON(bean, false);
		for (Iterator<String> it = def.keys(); it.hasNext(); )
		{
			String key = it.next();
			if (!obj.has(key))
				obj.put(key, def.get(key));
		}
	}

	/** Adds the properties the class declares, read from the bean, where the JSON object has no value for them yet. */
	public static void setDefaultJSONParam(JSONObject obj, Class<?> clazz, Object bean) throws JSONException
	{
		if (obj == null || bean == null)
			return;
		if (clazz != null && !clazz.isInstance(bean))
			throw new IllegalArgumentException("[Util.setDefaultJSONParam] " + bean.getClass().getName() + " is no " + clazz.getName());
		setDefaultJSONParam(obj, bean);
	}

	/**
	 * JSON to bean: each key "Xxx" is set through setXxx where the bean has one. A setter or nested
	 * bean that cannot be called or made is reported as a JSONException (what the callers catch).
	 */
	public static void convertJSONToForm(JSONObject obj, Object bean) throws JSONException
	{
		if (obj == null || bean == null)
			return;
		try
		{
			fillForm(obj, bean);
		}
		catch (JSONException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new JSONException("[Util.convertJSONToForm] Cannot fill " + bean.getClass().getName() + " from JSON", e);
		}
	}

	private static void fillForm(JSONObject obj, Object bean) throws Exception
	{
		Map<String, List<Method>> setters = new HashMap<String, List<Method>>();
		for (Method m : bean.getClass().getMethods())
		{
			if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()))
			{
				String key = m.getName().substring(3).toLowerCase(Locale.ENGLISH);
				setters.computeIfAbsent(key, k -> new ArrayList<Method>()).add(m);
			}
		}
		for (Iterator<String> it = obj.keys(); it.hasNext(); )
		{
			String key = it.next();
			List<Method> ms = setters.get(key.toLowerCase(Locale.ENGLISH));
			if (ms == null)
				continue;
			Object v = obj.get(key);
			for (Method m : ms)
			{
				Object arg = convertValue(v, m.getParameterTypes()[0], m.getGenericParameterTypes()[0]);
				if (arg != NO_VALUE)
				{
					m.invoke(bean, arg);
					break;
				}
			}
		}
	}

	private static final Object NO_VALUE = new Object();

	private static Object convertValue(Object v, Class<?> type) throws Exception
	{
		return convertValue(v, type, type);
	}

	/** The generic type names the entry class of a typed list: its JSON objects become beans of it where one can be made. */
	private static Object convertValue(Object v, Class<?> type, java.lang.reflect.Type generic) throws Exception
	{
		if (v == null || v == JSONObject.NULL)
			return type.isPrimitive() ? NO_VALUE : null;
		if (type == String.class)
			return v.toString();
		if (type == boolean.class || type == Boolean.class)
			return v instanceof Boolean ? v : Boolean.valueOf("true".equalsIgnoreCase(v.toString()) || "Y".equalsIgnoreCase(v.toString()));
		try
		{
			if (type == int.class || type == Integer.class)
				return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
			if (type == long.class || type == Long.class)
				return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString().trim());
			if (type == double.class || type == Double.class)
				return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().trim());
			if (type == float.class || type == Float.class)
				return v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(v.toString().trim());
			if (type == short.class || type == Short.class)
				return v instanceof Number ? ((Number) v).shortValue() : Short.parseShort(v.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return NO_VALUE;
		}
		if (type == char.class || type == Character.class)
			return v.toString().isEmpty() ? NO_VALUE : v.toString().charAt(0);
		if (type.isEnum())
		{
			for (Object c : type.getEnumConstants())
				if (((Enum<?>) c).name().equals(v.toString()))
					return c;
			return NO_VALUE;
		}
		if (type.isInstance(v))
			return v;
		if (v instanceof JSONArray)
		{
			JSONArray a = (JSONArray) v;
			if (type.isArray())
			{
				Object arr = Array.newInstance(type.getComponentType(), a.length());
				for (int i = 0; i < a.length(); i++)
				{
					Object e = convertValue(a.get(i), type.getComponentType());
					if (e == NO_VALUE)
						return NO_VALUE;
					Array.set(arr, i, e);
				}
				return arr;
			}
			if (type.isAssignableFrom(ArrayList.class) || type == List.class || type == Collection.class)
			{
				Class<?> entry = elementClass(generic);
				ArrayList<Object> list = new ArrayList<Object>();
				for (int i = 0; i < a.length(); i++)
				{
					Object bean = a.get(i) instanceof JSONObject && entry != null && !entry.getName().startsWith("java.") ? convertValue(a.get(i), entry) : NO_VALUE;
					list.add(bean != NO_VALUE ? bean : a.get(i) instanceof JSONObject ? ((JSONObject) a.get(i)).toMap() : a.get(i));
				}
				return list;
			}
			if (type == Vector.class)
			{
				Vector<Object> list = new Vector<Object>();
				for (int i = 0; i < a.length(); i++)
					list.add(a.get(i));
				return list;
			}
			return NO_VALUE;
		}
		if (v instanceof JSONObject && !type.isPrimitive() && !type.isInterface() && !Modifier.isAbstract(type.getModifiers()))
		{
			try
			{
				Object bean = type.getDeclaredConstructor().newInstance();
				convertJSONToForm((JSONObject) v, bean);
				return bean;
			}
			catch (NoSuchMethodException e)
			{
				return NO_VALUE;
			}
		}
		return NO_VALUE;
	}

	/**
	 * A bean of the class made from the JSON object under the key (or from the object itself when
	 * the key is null).
	 */
	public static Object getBean(JSONObject obj, Class<?> clazz, String key) throws Exception
	{
		JSONObject src = key == null ? obj : (obj == null ? null : obj.optJSONObject(key));
		if (src == null)
			return null;
		return getBean(src, clazz);
	}

	/** A bean of the class made from the JSON object; the methods given are the setters to leave out. */
	public static Object getBean(JSONObject obj, Class<?> clazz, Method[] skipped) throws Exception
	{
		if (obj == null)
			return null;
		if (skipped == null || skipped.length == 0)
			return getBean(obj, clazz);
		JSONObject copy = new JSONObject(obj.toString());
		for (Method m : skipped)
			if (m.getName().startsWith("set") && m.getName().length() > 3)
				for (String k : new ArrayList<String>(copy.keySet()))
					if (k.equalsIgnoreCase(m.getName().substring(3)))
						copy.remove(k);
		return getBean(copy, clazz);
	}

	/** A bean of the class made from the JSON object. */
	public static Object getBean(JSONObject obj, Class<?> clazz) throws Exception
	{
		if (obj == null)
			return null;
		if (clazz == null || clazz == JSONObject.class)
			return obj;
		Object bean = clazz.getDeclaredConstructor().newInstance();
		convertJSONToForm(obj, bean);
		return bean;
	}

	/**
	 * The beans of the class made from the JSON array under the key. With a null class they are of
	 * the class a settings bean lists under that key (LISTING_BEANS: "BackupServers" gives the
	 * redirector's BackupServerBean, "UserHomeMappings" a receiver's HomeMappingBean); a key none
	 * lists gives the JSON objects themselves. An empty array when the key is missing.
	 */
	public static Object[] getBeanArray(JSONObject obj, Class<?> clazz, String key) throws Exception
	{
		JSONArray a = obj == null ? null : obj.optJSONArray(key);
		if (a == null)
			return new Object[0];
		Class<?> c = clazz != null ? clazz : listedClass(key);
		Object[] beans = new Object[a.length()];
		for (int i = 0; i < a.length(); i++)
		{
			Object v = a.get(i);
			beans[i] = v instanceof JSONObject ? getBean((JSONObject) v, c) : v;
		}
		return beans;
	}

	/**
	 * The settings beans whose lists the JSON API actions take with a null class: the redirector's
	 * server settings, a replication receiver, the CBS system settings.
	 */
	private static final Class<?>[] LISTING_BEANS = { com.ixdaria.cbs.rdr.config.system.EditServerConfigBean.class, com.ixdaria.cbs.rps.config.receiver.EditReceiverBean.class, com.ixdaria.cbs.system.config.EditConfigBean.class };

	/** The class of the entries a settings bean lists under the key (its getter's array or typed list), or null. */
	private static Class<?> listedClass(String key)
	{
		for (Class<?> bean : LISTING_BEANS)
			for (Method m : bean.getMethods())
				if (m.getParameterCount() == 0 && m.getName().equalsIgnoreCase("get" + key) && elementClass(m.getGenericReturnType()) != null)
					return elementClass(m.getGenericReturnType());
		return null;
	}

	/** The entry class of an array or of a list typed with a class; null for others. */
	private static Class<?> elementClass(java.lang.reflect.Type t)
	{
		if (t instanceof Class && ((Class<?>) t).isArray())
			return ((Class<?>) t).getComponentType();
		if (t instanceof java.lang.reflect.ParameterizedType && Collection.class.isAssignableFrom((Class<?>) ((java.lang.reflect.ParameterizedType) t).getRawType()))
		{
			java.lang.reflect.Type e = ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0];
			return e instanceof Class ? (Class<?>) e : null;
		}
		return null;
	}

	/**
	 * A deep copy of a serializable object. Parts of it that are not serializable (e.g. the server
	 * settings form's buttons, tabs and list views) are null in the copy.
	 */
	public static Object copy(Object o) throws IOException, ClassNotFoundException
	{
		if (o == null)
			return null;
		if (!(o instanceof Serializable))
			throw new IOException("[Util.copy] " + o.getClass().getName() + " is not serializable");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos)
		{
			{ enableReplaceObject(true); }

			@Override
			protected Object replaceObject(Object part)
			{
				return part instanceof Serializable ? part : null;
			}
		};
		oos.writeObject(o);
		oos.close();
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))
		{
			@Override
			protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				try
				{
					return Class.forName(desc.getName(), false, Util.class.getClassLoader());
				}
				catch (ClassNotFoundException e)
				{
					return super.resolveClass(desc);
				}
			}
		};
		try
		{
			return ois.readObject();
		}
		finally
		{
			ois.close();
		}
	}

	// ------------------------------------------------------------------ privileges

	@SuppressWarnings("unchecked")
	private static Map<String, Boolean> getPrivileges(HttpSession session)
	{
		if (session == null)
			return null;
		Object o = session.getAttribute(SESSION_PRIVILEGES);
		return o instanceof Map ? (Map<String, Boolean>) o : null;
	}

	private static String modeName(Enum<?> mode)
	{
		String n = mode.name();
		return n.isEmpty() ? n : n.charAt(0) + n.substring(1).toLowerCase(Locale.ENGLISH);
	}

	/**
	 * Whether the session may use a privilege in a mode. A session without a privilege map
	 * (a system user's own session) has every privilege; with a map, a privilege the map lacks
	 * is granted.
	 */
	public static boolean isUpdatable(HttpSession session, Enum<?> privilege, Enum<?> mode)
	{
		Map<String, Boolean> map = getPrivileges(session);
		if (map == null || privilege == null || mode == null)
			return map == null;
		Boolean b = map.get(privilege.name() + modeName(mode));
		return b == null || b.booleanValue();
	}

	/** Copies the privileges from the HTTP session to the JSON request. */
	public static void setPrivileges(JSONObject obj, HttpSession session) throws JSONException
	{
		Map<String, Boolean> map = getPrivileges(session);
		if (obj == null || map == null)
			return;
		JSONObject p = new JSONObject();
		for (Map.Entry<String, Boolean> e : map.entrySet())
			p.put(e.getKey(), e.getValue() != null && e.getValue().booleanValue());
		obj.put(PRIVILEGES_KEY, p);
	}

	/** Whether the pages of the session may change settings: any write privilege it holds. */
	public static boolean canUpdatePage(HttpSession session)
	{
		Map<String, Boolean> map = getPrivileges(session);
		if (map == null)
			return true;
		if (Boolean.FALSE.equals(map.get("Update")))
			return false;
		for (Map.Entry<String, Boolean> e : map.entrySet())
			if (e.getKey().endsWith("Write") && Boolean.TRUE.equals(e.getValue()))
				return true;
		return map.isEmpty();
	}

	/**
	 * Whether a group-policy user may use a function area ("OBS-BS-10001") in a mode ("read",
	 * "write", "execute", "delete"). The user's function areas are read through its
	 * getFunctionAreaList(); a user without the area is refused. A null user (no group policy)
	 * may.
	 */
	public static boolean canAccess(HttpServletRequest request, Object user, String functionAreaId, String mode)
	{
		if (user == null)
			return true;
		Object list = invokeGetter(user, "getFunctionAreaList");
		if (!(list instanceof Collection))
			return true;
		String m = mode == null ? "read" : mode.toLowerCase(Locale.ENGLISH);
		String getter = "isEnable" + Character.toUpperCase(m.charAt(0)) + m.substring(1);
		for (Object fa : (Collection<?>) list)
		{
			Object id = invokeGetter(fa, "getID");
			if (id == null)
				id = invokeGetter(fa, "getId");
			if (functionAreaId.equals(id))
			{
				Object b = invokeGetter(fa, getter);
				return Boolean.TRUE.equals(b);
			}
		}
		return false;
	}

	/** The function areas of a system user. */
	public static ArrayList<Util$FunctionAreaBean> getFunctionAreas(String loginName)
	{
		synchronized (functionAreas)
		{
			List<Util$FunctionAreaBean> l = functionAreas.get(loginName);
			return l == null ? new ArrayList<Util$FunctionAreaBean>() : new ArrayList<Util$FunctionAreaBean>(l);
		}
	}

	// ------------------------------------------------------------------ passwords

	/** The masked form of a password for a page: "" stays "", anything else becomes the mask. */
	public static String MaskPwd(String pwd)
	{
		return pwd == null || pwd.isEmpty() ? "" : MASKED_PASSWORD;
	}

	/** The password a page sent back: the mask means "unchanged", so the old password is kept. */
	public static String unMaskPwd(String pwd, String oldPwd)
	{
		if (pwd != null && pwd.equals(MASKED_PASSWORD))
			return oldPwd;
		return pwd;
	}

	// ------------------------------------------------------------------ files

	/** Copies a file to a stream. */
	public static void downloadFile(File file, OutputStream out) throws IOException
	{
		InputStream in = new FileInputStream(file);
		try
		{
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			out.flush();
		}
		finally
		{
			in.close();
		}
	}

	/** A path from a page, URL-decoded (UTF-8). */
	public static String getDecodedPath(String path)
	{
		if (path == null)
			return "";
		try
		{
			return URLDecoder.decode(path, "UTF-8");
		}
		catch (IllegalArgumentException | IOException e)
		{
			return path;
		}
	}

	private static File imagesDir()
	{
		return new File(webAppsDir, "images");
	}

	private static File customDir(String sysUser)
	{
		return new File(new File(webAppsDir, "custom"), sysUser == null ? "" : sysUser);
	}

	/** The default image of a page. */
	public static File getDefaultGifFile(String gifName, String callerName)
	{
		return new File(imagesDir(), new File(gifName).getName());
	}

	/** A system user's own image of a page. */
	public static File getCustomGifFile(String sysUser, String gifName, String callerName)
	{
		return new File(new File(customDir(sysUser), "images"), new File(gifName).getName());
	}

	public static boolean hasGifFile(String sysUser, String gifName, String callerName)
	{
		return getCustomGifFile(sysUser, gifName, callerName).isFile();
	}

	/** The default logo of a server host; the host's own logo when one stands in images/&lt;host&gt;. */
	public static File getDefaultLogoFile(String serverName, String gifName, String callerName)
	{
		String name = new File(gifName).getName();
		if (serverName != null && !serverName.isEmpty())
		{
			File f = new File(new File(imagesDir(), serverName), name);
			if (f.isFile())
				return f;
		}
		return new File(imagesDir(), name);
	}

	/** The logo of the e-mail reports. */
	public static File getDefaultEmailLogoFile(String gifName)
	{
		return new File(new File(imagesDir(), "email"), new File(gifName).getName());
	}

	private static String cssName(Locale locale)
	{
		return locale == null ? "main.css" : "main_" + locale.toString() + ".css";
	}

	public static File getDefaultCssFile(Locale locale)
	{
		File f = new File(new File(webAppsDir, "css"), cssName(locale));
		return f.isFile() ? f : new File(new File(webAppsDir, "css"), "main.css");
	}

	public static File getCustomCssFile(String sysUser, Locale locale)
	{
		File dir = new File(customDir(sysUser), "css");
		File f = new File(dir, cssName(locale));
		return f.isFile() ? f : new File(dir, "main.css");
	}

	public static boolean hasCssFile(String sysUser, Locale locale)
	{
		return getCustomCssFile(sysUser, locale).isFile();
	}

	/** A system user's own copy of a document. */
	public static File getCustomPdfFile(String sysUser, String docName, String callerName)
	{
		return new File(new File(customDir(sysUser), "doc"), docName);
	}

	public static boolean hasCustomZipFile(String sysUser)
	{
		return new File(getSystemUserHome(sysUser), "custom.zip").isFile();
	}

	/** The directory of a system user's own pages, images and documents. */
	public static File getSystemUserHome(String sysUser)
	{
		return customDir(sysUser);
	}

	/** The directory of the files the clients download (installers, the default custom.zip). */
	public static File getDownloadHome()
	{
		return com.ixdaria.obs.core.ServerConfig.DOWNLOAD_HOME;
	}

	/** Whether a path lies inside the given directory (no escape with ".."). */
	public static boolean hasPrivilege2Access(String path, String dir) throws IOException
	{
		String p = new File(path).getCanonicalPath();
		String d = new File(dir).getCanonicalPath();
		return p.equals(d) || p.startsWith(d.endsWith(File.separator) ? d : d + File.separator);
	}

	/** Deletes a working directory of a server-side run, when it lies in the temporary directory. */
	public static boolean deleteServerRunWorkingDir(String tempDir, String workingDir) throws IOException
	{
		if (tempDir == null || workingDir == null)
			return false;
		File dir = new File(workingDir);
		if (!hasPrivilege2Access(dir.getPath(), tempDir) || new File(tempDir).getCanonicalPath().equals(dir.getCanonicalPath()))
			return false;
		return deleteTree(dir);
	}

	private static boolean deleteTree(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				deleteTree(c);
		return f.delete() || !f.exists();
	}

	// ------------------------------------------------------------------ formats and lists

	/** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds; "" for 0 or less. */
	public static String getFormattedTimestamp(long time)
	{
		if (time <= 0)
			return "";
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/** Pads a number string with leading zeros to the length. */
	public static String leftPadWithZero(String s, int len)
	{
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		while (sb.length() < len)
			sb.insert(0, '0');
		return sb.toString();
	}

	/** The number of pages of a list with count rows and view rows a page (at least 1). */
	public static int getTotalNumOfPage(int count, int view)
	{
		if (view <= 0 || count <= 0)
			return 1;
		return (count + view - 1) / view;
	}

	/** The time zone IDs, sorted, as the options of a time zone choice (each shown by its ID; the v10 profile pages' form). */
	public static List<com.ixdaria.atl.jsp.SelectOption> getTimeZoneList()
	{
		String[] ids = TimeZone.getAvailableIDs();
		Arrays.sort(ids);
		List<com.ixdaria.atl.jsp.SelectOption> options = new ArrayList<com.ixdaria.atl.jsp.SelectOption>(ids.length);
		for (String id : ids)
		{
			options.add(new com.ixdaria.atl.jsp.SelectOption(id, id));
		}
		return options;
	}

	/** "00" to "23". */
	public static ArrayList<String> getHoursList()
	{
		return getHoursList(true);
	}

	/** "00" to "23" with bWithZero; "1" to "23" otherwise (an interval of hours). */
	public static ArrayList<String> getHoursList(boolean bWithZero)
	{
		ArrayList<String> l = new ArrayList<String>();
		for (int i = bWithZero ? 0 : 1; i < 24; i++)
			l.add(bWithZero ? leftPadWithZero(Integer.toString(i), 2) : Integer.toString(i));
		return l;
	}

	/** "01" to "12". */
	public static ArrayList<String> getHours12List()
	{
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 1; i <= 12; i++)
			l.add(leftPadWithZero(Integer.toString(i), 2));
		return l;
	}

	public static ArrayList<String> getAmPmList()
	{
		return new ArrayList<String>(Arrays.asList("AM", "PM"));
	}

	/** "00" to "59". */
	public static ArrayList<String> getMinutesList()
	{
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < 60; i++)
			l.add(leftPadWithZero(Integer.toString(i), 2));
		return l;
	}

	/** The week day names (Sunday first) in the language of the request. */
	public static ArrayList<String> getWeekDaysList(HttpServletRequest request)
	{
		Locale locale = request == null || request.getLocale() == null ? Locale.ENGLISH : request.getLocale();
		String[] days = new DateFormatSymbols(locale).getWeekdays();
		ArrayList<String> l = new ArrayList<String>();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
			l.add(days[i]);
		return l;
	}

	/** Midnight at the start of the day of a date. */
	public static Date getStartOfDay(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** The last millisecond of the day of a date. */
	public static Date getEndOfDay(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(getStartOfDay(date));
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MILLISECOND, -1);
		return c.getTime();
	}

	/**
	 * Orders beans by name: the value of their getName(), case-insensitively (the text of the
	 * object where it has no getName()).
	 */
	public static final java.util.Comparator<Object> cmpName = new java.util.Comparator<Object>()
	{
		private String nameOf(Object o)
		{
			if (o == null)
				return "";
			Object n = invokeGetter(o, "getName");
			return n == null ? o.toString() : n.toString();
		}

		@Override
		public int compare(Object a, Object b)
		{
			return nameOf(a).compareToIgnoreCase(nameOf(b));
		}
	};

	/** HTML-escaped text, safe to write into a page. */
	public static String getXssSafeString(String s)
	{
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray())
		{
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The operating system name of a client's OS string ("Windows 10" gives "Windows"). */
	public static String getOS(String os)
	{
		if (os == null)
			return "";
		String s = os.toLowerCase(Locale.ENGLISH);
		if (s.contains("win"))
			return "Windows";
		if (s.contains("mac") || s.contains("darwin"))
			return "Mac";
		if (s.contains("linux"))
			return "Linux";
		if (s.contains("sunos") || s.contains("solaris"))
			return "Solaris";
		if (s.contains("freebsd"))
			return "FreeBSD";
		if (s.contains("netware"))
			return "NetWare";
		return os;
	}

	/** A DAG member name without its separator and suffix ("DAG1*DAG-node" gives "DAG1"). */
	public static String removeDAGSeparator(String name, String separator)
	{
		if (name == null || separator == null || separator.isEmpty())
			return name;
		int i = name.indexOf(separator);
		return i < 0 ? name : name.substring(0, i);
	}

	/** Compares dotted version numbers: negative, zero or positive. */
	public static int compareVersion(String v1, String v2)
	{
		String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
		String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			int x = i < a.length ? parseIntSafe(a[i]) : 0;
			int y = i < b.length ? parseIntSafe(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static int parseIntSafe(String s)
	{
		int end = 0;
		while (end < s.length() && Character.isDigit(s.charAt(end)))
			end++;
		return end == 0 ? 0 : Integer.parseInt(s.substring(0, Math.min(end, 9)));
	}

	/** Whether a client version is older than a version; an empty version counts as older. */
	public static boolean isOlderVersion(String version, String than, Object backupSet)
	{
		if (version == null || version.trim().isEmpty())
			return true;
		return compareVersion(version, than) < 0;
	}

	/** The database names of a report joined into a list, "--" when none. */
	public static ArrayList<String> getDisplayDBNames(Object names)
	{
		ArrayList<String> l = new ArrayList<String>();
		if (names instanceof Collection)
			for (Object o : (Collection<?>) names)
				l.add(String.valueOf(o));
		else if (names instanceof Object[])
			for (Object o : (Object[]) names)
				l.add(String.valueOf(o));
		else if (names != null && !names.toString().isEmpty())
			for (String s : names.toString().split("[,;]"))
				if (!s.trim().isEmpty())
					l.add(s.trim());
		return l;
	}

	/** The database names of a report string ("a,b,c"), without duplicates. */
	public static String[] parseDatabaseNames(String names)
	{
		return new LinkedHashSet<String>(getDisplayDBNames(names)).toArray(new String[0]);
	}

	/**
	 * Splits the database and public folder names of a report ("a,b,c") into the two lists;
	 * names already in a list are not added twice.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void getFormattedDBPFNames(Object dbNames, Object pfNames, Object errors, List dbList, List pfList)
	{
		if (dbList != null)
			for (String s : getDisplayDBNames(dbNames))
				if (!dbList.contains(s))
					dbList.add(s);
		if (pfList != null)
			for (String s : getDisplayDBNames(pfNames))
				if (!pfList.contains(s))
					pfList.add(s);
	}

	/** Whether a cluster backup set's job reports name databases (ApiStructsAction.getDBPFInfo): an MS Exchange DAG set. */
	public static boolean isShowDBName(com.ixdaria.obx.cxp.obs.BackupSet backupSet)
	{
		return backupSet != null && backupSet.isDAG();
	}

	/** Whether a cluster backup set's job reports name virtual machines: a Hyper-V or Proxmox VE cluster set. */
	public static boolean isShowVMName(com.ixdaria.obx.cxp.obs.BackupSet backupSet)
	{
		return backupSet != null && (backupSet.isHyperVCluster() || backupSet.isProxmoxVECluster());
	}

	/** The kind of the missed cluster items, as getDagFinalStatus and the report APIs read it: "MISSED_DB", "MISSED_VM" or "". */
	public static String getMissedClusterType(boolean showDBName, boolean showVMName)
	{
		return showDBName ? "MISSED_DB" : (showVMName ? "MISSED_VM" : "");
	}

	/** The application version of a new backup set of the type, from the "Version" value of the request. */
	public static String getResolvedVersion(String backupSetType, JSONObject obj)
	{
		String v = obj == null ? "" : obj.optString("Version", obj.optString("ApplicationVersion", ""));
		return resolveVersion(backupSetType, v);
	}

	/** The application version of a new backup set of the type, from the "Version" parameter of the request. */
	public static String getResolvedVersion(String backupSetType, HttpServletRequest request)
	{
		String v = request == null ? null : request.getParameter("Version");
		if (v == null && request != null)
			v = request.getParameter("ApplicationVersion");
		return resolveVersion(backupSetType, v == null ? "" : v);
	}

	private static String resolveVersion(String backupSetType, String version)
	{
		if (version != null && !version.trim().isEmpty())
			return version.trim();
		if (backupSetType != null && backupSetType.toUpperCase(Locale.ENGLISH).contains("VMWARE"))
			return "APPVERSION_ESXI";
		return "";
	}

	/** The backup method of a new backup set of the type ("VSS" for MS SQL Server when none is sent). */
	public static String getResolvedBkpMethodType(String backupSetType, JSONObject obj)
	{
		String m = obj == null ? "" : obj.optString("BackupMethodType", obj.optString("MethodType", ""));
		if (!m.isEmpty())
			return m;
		if (backupSetType != null && backupSetType.toUpperCase(Locale.ENGLISH).contains("MSSQL"))
			return "VSS";
		return "";
	}

	// ------------------------------------------------------------------ module versions

	/** The display name of an MS Exchange Server version ("2010" gives "Microsoft Exchange Server 2010"). */
	public static String getMSExchangeServerDisplayVersion(String version)
	{
		return displayVersion("Microsoft Exchange Server", version);
	}

	/** The display name of an MS Exchange mail level version. */
	public static String getMsMAPIExDisplayVersion(String version)
	{
		return displayVersion("Microsoft Exchange Mail", version);
	}

	/** The display name of an MS Hyper-V version. */
	public static String getMsVmDisplayVersion(String version)
	{
		return displayVersion("Microsoft Hyper-V", version);
	}

	/** The display name of a VMware version ("APPVERSION_ESXI" gives "VMware ESXi"). */
	public static String getVMwareDisplayVersion(String version)
	{
		if (version == null || version.isEmpty())
			return "--";
		String v = version.startsWith("APPVERSION_") ? version.substring("APPVERSION_".length()) : version;
		String[][] names = {
			{ "VCENTER_V2", "VMware vCenter" }, { "VCENTER", "VMware vCenter" },
			{ "ESXI_V2", "VMware ESXi" }, { "ESXI", "VMware ESXi" },
			{ "ESX_V2", "VMware ESX" }, { "ESX", "VMware ESX" },
			{ "WORKSTATION8", "VMware Workstation 8 or above" }, { "WORKSTATION", "VMware Workstation" },
			{ "FUSION5", "VMware Fusion 5 or above" }, { "FUSION", "VMware Fusion" },
			{ "VMSERVER1", "VMware Server 1" }, { "VMSERVER2", "VMware Server 2" },
			{ "PLAYER", "VMware Player" }, { "PVE_CLUSTER", "Proxmox VE Cluster" }, { "PVE", "Proxmox VE" } };
		for (String[] n : names)
			if (n[0].equals(v))
				return n[1];
		return version;
	}

	private static String displayVersion(String product, String version)
	{
		if (version == null || version.trim().isEmpty())
			return "--";
		String v = version.trim();
		if (v.toLowerCase(Locale.ENGLISH).startsWith(product.toLowerCase(Locale.ENGLISH)))
			return v;
		String digits = v.replaceAll("^[^0-9]*", "");
		return product + " " + (digits.isEmpty() ? v : digits);
	}

	/** The display name of an MS SQL Server backup method ("VSS" or "ODBC"). */
	public static String getMssqlDisplayMethodType(String methodType, HttpServletRequest request)
	{
		if (methodType == null || methodType.isEmpty())
			return "--";
		if ("VSS".equalsIgnoreCase(methodType))
			return "VSS";
		if ("ODBC".equalsIgnoreCase(methodType))
			return "ODBC";
		return methodType;
	}

	/** The display name of an MS Exchange mail backup mode. */
	public static String getMsExMailDisplayMode(String mode)
	{
		if (mode == null || mode.isEmpty())
			return "--";
		return Character.toUpperCase(mode.charAt(0)) + mode.substring(1).toLowerCase(Locale.ENGLISH);
	}

	// ------------------------------------------------------------------ job status

	private static final String[][] BACKUP_STATUS_KEYS = {
		{ "BS_STOP_SUCCESS", "GLOBAL.BackupJob.Status.EndSuccess" },
		{ "BS_COMPLETE", "GLOBAL.BackupJob.Status.EndSuccess" },
		{ "BS_BACKUP_NOT_FINISHED", "GLOBAL.BackupJob.Status.NotFinished" },
		{ "BS_STOP_BY_USER", "GLOBAL.BackupJob.Status.UserInterrupted" },
		{ "BS_STOP_BY_SCHEDULER", "GLOBAL.BackupJob.Status.SchedulerInterrupted" },
		{ "BS_STOP_BY_SYSTEM", "GLOBAL.BackupJob.Status.SystemInterrupted" },
		{ "BS_STOP_BY_QUOTA_EXCEEDED", "GLOBAL.BackupJob.Status.QuotaExceeded" },
		{ "BS_STOP_BY_MODULE_QUOTA_EXCEEDED", "jsp.system.log.backupJob.jsp.Status.ModuleQuotaExceeded" },
		{ "BS_STOP_SUCCESS_WITH_ERROR", "GLOBAL.BackupJob.Status.CompletedWithError.Summary" },
		{ "BS_STOP_SUCCESS_WITH_WARNING", "GLOBAL.BackupJob.Status.CompletedWithWarn.Summary" },
		{ "BS_NO_FILES_BACKUPED_UP", "GLOBAL.BackupJob.Status.NoFilesBackedUp" },
		{ "BS_STOP_INCOMPLETE", "GLOBAL.BackupJob.Status.ErrorIncomplete" },
		{ "BS_STOP_ERROR_INTERRUPTED", "GLOBAL.BackupJob.Status.ErrorInterrupted" },
		{ "BS_STOP_MISSED_BACKUP", "jsp.system.log.backupJob.jsp.Status.MissedBackup" },
		{ "BS_MISSED_SCHEDULE_HOST", "jsp.system.log.backupJob.jsp.Status.MissedScheduleHost" },
		{ "BS_STILL_RUNNING", "jsp.system.log.backupJob.jsp.Status.BackupStillRunning" } };

	private static final String[][] RESTORE_STATUS_KEYS = {
		{ "RS_STOP_SUCCESS", "jsp.system.log.backupJob.jsp.Status.OK" },
		{ "BS_STOP_SUCCESS", "jsp.system.log.backupJob.jsp.Status.OK" },
		{ "BS_STOP_SUCCESS_WITH_WARNING", "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn" },
		{ "BS_STOP_SUCCESS_WITH_ERROR", "jsp.system.log.backupJob.jsp.Status.CompletedWithError" },
		{ "BS_STOP_BY_USER", "jsp.system.log.backupJob.jsp.Status.UserInterrupted" },
		{ "BS_STOP_INCOMPLETE", "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted" },
		{ "BS_STILL_RUNNING", "jsp.system.log.backupJob.jsp.Status.RestoreStillRunning" } };

	private static String lookup(String[][] table, String code)
	{
		if (code == null)
			return null;
		for (String[] e : table)
			if (e[0].equals(code))
				return e[1];
		return null;
	}

	/** The message key of a restore job status code; "" for a code without one. */
	public static String getRestoreStatusKey(String status)
	{
		String key = lookup(RESTORE_STATUS_KEYS, status);
		return key == null ? "" : key;
	}

	/** The message key of a restore drill status code (as for a restore). */
	public static String getRestoreDrillStatusKey(String status)
	{
		return getRestoreStatusKey(status);
	}

	/**
	 * The message key of a backup job. A CDP job that is running, or a job without an end time,
	 * is still running; a final status (e.g. of a DAG or cluster) wins over the job's own status
	 * code.
	 */
	public static String getStatusKey(boolean bCdp, boolean bRunning, long endTime, Object status, Object size, String type, Object finalStatus)
	{
		if (bRunning || (bCdp && endTime <= 0))
			return "restore_job".equals(type) ? "jsp.system.log.backupJob.jsp.Status.RestoreStillRunning" : "jsp.system.log.backupJob.jsp.Status.BackupStillRunning";
		String code = finalStatus != null && !finalStatus.toString().isEmpty() ? finalStatus.toString() : (status == null ? "" : status.toString());
		String key = "restore_job".equals(type) ? lookup(RESTORE_STATUS_KEYS, code) : lookup(BACKUP_STATUS_KEYS, code);
		if (key != null)
			return key;
		if (endTime <= 0)
			return "GLOBAL.BackupJob.Status.NotFinished";
		return code.startsWith("GLOBAL.") || code.startsWith("jsp.") ? code : "GLOBAL.BackupJob.Status.ErrorInterrupted";
	}

	/** The status key and its code of a backup job (language kept for the callers' messages). */
	public static Util$StatusBean getStatusBean(boolean bCdp, boolean bRunning, long endTime, Object status, Object size, String type, Object finalStatus, String language)
	{
		String code = finalStatus != null && !finalStatus.toString().isEmpty() ? finalStatus.toString() : (status == null ? "" : status.toString());
		return new Util$StatusBean(getStatusKey(bCdp, bRunning, endTime, status, size, type, finalStatus), code);
	}

	/**
	 * Whether a CDP job still counts as running: its last update came within the period after the
	 * end time (or it has no end time yet).
	 */
	public static boolean isCdpRunning(boolean bCdp, Object job, long lastUpdateTime, long endTime)
	{
		if (!bCdp)
			return false;
		if (endTime <= 0)
			return true;
		return lastUpdateTime >= endTime;
	}

	/** The two user fields of an event: [login name, owner]. Events that name no user give two "". */
	public static String[] getLoginName(Object event)
	{
		String[] r = new String[] { "", "" };
		if (event == null)
			return r;
		Object o = invokeGetter(event, "getObject");
		Object src = o == null ? event : o;
		Object name = invokeGetter(src, "getLoginName");
		if (name == null)
			name = invokeGetter(src, "getUserName");
		Object owner = invokeGetter(src, "getOwner");
		if (name != null)
			r[0] = name.toString();
		if (owner != null)
			r[1] = owner.toString();
		return r;
	}

	/** The login name of a log record as shown in the logs: the name without its owner suffix ("user@owner" gives "user"). */
	public static String getBackupUserLoginNameField(String loginName)
	{
		if (loginName == null)
			return "";
		int at = loginName.lastIndexOf('@');
		return at > 0 ? loginName.substring(0, at) : loginName;
	}

	/** The login name of a system user as shown in the logs. */
	public static String getSystemUserLoginNameField(String loginName)
	{
		return getBackupUserLoginNameField(loginName);
	}

	/** A user input that holds only the masked text and no other value. */
	public static boolean isMasked(String s)
	{
		return MASKED_PASSWORD.equals(s);
	}

	// ------------------------------------------------------------------ API keys

	/** Keys of a JSON API request that are never logged as changes. */
	private static final List<String> API_SKIPPED_KEYS = Arrays.asList("SysUser", "SysPwd", "Password", "LoginName", OBS_REQUEST_KEY, PRIVILEGES_KEY);

	public static boolean isAPISkippedKey(String key)
	{
		return key != null && API_SKIPPED_KEYS.contains(key);
	}

	/** The request's JSON with the SysUser and SysPwd of a system session (for a page's internal call). */
	public static JSONObject getBasicReqParam(Object systemSession) throws JSONException
	{
		JSONObject obj = new JSONObject();
		addSysUser(obj, systemSession);
		obj.put(OBS_REQUEST_KEY, true);
		return obj;
	}


	/**
	 * The extra status of a cluster backup set's job (ReportUtil, monitor ShowBackupSet/ShowBackupJob;
	 * as ApiStructsAction.getDagFinalStatus reads the job's summary record): "BS_MISSED_SCHEDULE_HOST"
	 * or "BS_BACKUP_NOT_FINISHED" while the record is still running (a CDP job runs on, so not
	 * then), else with checkMissed "BS_MISSED_DATABASE" / "BS_VIRTUAL_MACHINE" for missed databases
	 * of a DAG set / VMs of a VM cluster set, or "BS_PUBLIC_FOLDER" for missed public folders; ""
	 * otherwise. report is the v7 backup report of the 006 form (no v10 caller has one).
	 */
	public static String getDagFinalStatus(User user, BackupSet backupSet, String jobId, boolean cdp, Object report, BackupJobLogRecord record, boolean checkMissed)
	{
		if (user == null || backupSet == null || !backupSet.isCluster() || record == null)
			return "";

		if (record.isRunning())
			return "BS_MISSED_SCHEDULE_HOST".equals(record.getStatus()) ? "BS_MISSED_SCHEDULE_HOST" : (cdp ? "" : "BS_BACKUP_NOT_FINISHED");

		if (!checkMissed)
			return "";

		String missedDb = record.getMissedDatabases();
		if (missedDb != null && !"".equals(missedDb))
		{
			String type = getMissedClusterType(isShowDBName(backupSet), isShowVMName(backupSet));
			return "MISSED_DB".equals(type) ? "BS_MISSED_DATABASE" : ("MISSED_VM".equals(type) ? "BS_VIRTUAL_MACHINE" : "");
		}

		String missedPf = record.getMissedPublicFolders();
		return missedPf != null && !"".equals(missedPf) ? "BS_PUBLIC_FOLDER" : "";
	}

	/**
	 * isUpdatable on the privilege list of a policy (BackupSetCopier: the privileges a backup set's
	 * update may change) instead of the session's: a privilege the list does not hold, or no list,
	 * leaves the setting updatable, as the session form does; else the privilege's read or write
	 * enablement of the mode.
	 */
	public static boolean isUpdatable(List<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege> privileges,
			com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege privilege,
			com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode mode)
	{
		if (privileges == null || privilege == null || mode == null)
			return privileges == null;
		for (com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege p : privileges)
		{
			if (p != null && privilege.getName().equals(p.getPolicyName()))
				return com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode.WRITE == mode ? p.isEnableWrite() : p.isEnableRead();
		}
		return true;
	}
}
