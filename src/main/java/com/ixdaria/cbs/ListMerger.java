package com.ixdaria.cbs;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.cbs.monitor.live.rps.sender.ListReplicationStatusBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import java.util.List;
import com.ixdaria.cbs.monitor.live.rps.sender.ReplicationStatusView;


import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the web beans: the option lists of a bean are copied into the lists of its clone
 * (refilling the clone's own list object rather than sharing this bean's), plus the small
 * string, version, format and request path checks that the beans and actions share.
 */
public class ListMerger
{
	private ListMerger()
	{
	}

	// ------------------------------------------------------------------ lists

	/**
	 * Refills the target list with the entries of the source list and returns it; the target
	 * keeps its own list object. A null target gives a new list (of the source's class where it
	 * can be made), a null source leaves the target as it is.
	 */
	@SuppressWarnings("unchecked")
	public static <T, L extends List<T>> L merge(List<? extends T> src, L target)
	{
		if (src == null)
			return target;
		if (target == src)
			return target;
		if (target == null)
		{
			try
			{
				target = (L) src.getClass().getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException | ClassCastException e)
			{
				target = (L) new ArrayList<T>();
			}
		}
		target.clear();
		target.addAll(src);
		return target;
	}

	// The beans name the same merge in several ways.

	public static <T, L extends List<T>> L mergeList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L cloneList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L copyList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L mergeStringList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L cloneStringList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L mergeSelectOptionList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L cloneSelectOptionList(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L mergeBooleans(List<? extends T> src, L target) { return merge(src, target); }

	public static <T, L extends List<T>> L mergeNameList(List<? extends T> src, L target) { return merge(src, target); }

	// ------------------------------------------------------------------ strings

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** Null, empty or only white space. */
	public static boolean isBlank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	public static boolean isEmpty(Collection<?> c)
	{
		return c == null || c.isEmpty();
	}

	/**
	 * A host name as stored: without scheme, path, port and trailing dot, trimmed and in lower
	 * case ("https://Backup.Example.com:443/" gives "backup.example.com").
	 */
	public static String normalizeHostname(String host)
	{
		if (host == null)
			return "";
		String h = host.trim();
		if (h.isEmpty())
			return h;
		if (h.contains("://"))
		{
			try
			{
				String parsed = URI.create(h).getHost();
				if (parsed != null)
					h = parsed;
			}
			catch (IllegalArgumentException e)
			{
				h = h.substring(h.indexOf("://") + 3);
			}
		}
		int slash = h.indexOf('/');
		if (slash >= 0)
			h = h.substring(0, slash);
		if (!h.startsWith("[") && h.indexOf(':') == h.lastIndexOf(':'))
		{
			int colon = h.indexOf(':');
			if (colon >= 0)
				h = h.substring(0, colon);
		}
		while (h.endsWith("."))
			h = h.substring(0, h.length() - 1);
		return h.toLowerCase(Locale.ENGLISH);
	}

	// ------------------------------------------------------------------ versions

	/** Compares dotted version numbers: negative, zero or positive. A missing part counts as 0. */
	public static int compareVersion(String v1, String v2)
	{
		String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
		String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			long x = i < a.length ? leadingNumber(a[i]) : 0;
			long y = i < b.length ? leadingNumber(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static long leadingNumber(String s)
	{
		int end = 0;
		while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end)))
			end++;
		return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
	}

	/**
	 * Whether a job was run by a client before version 7. Mobile clients have their own
	 * version numbers, so a mobile job never counts as one.
	 */
	public static boolean isPreV7(String runVersion, boolean bMobile)
	{
		if (bMobile || isBlank(runVersion))
			return false;
		return compareVersion(runVersion, "7.0.0.0") < 0;
	}

	public static boolean isPreV7Run(String runVersion, boolean bMobile)
	{
		return isPreV7(runVersion, bMobile);
	}

	/** A client before version 7 (a v6 or older client). */
	public static boolean isLegacyClientVersion(String clientVersion)
	{
		return !isBlank(clientVersion) && compareVersion(clientVersion, "7.0.0.0") < 0;
	}

	/** A client version this server no longer serves (before 6.0). */
	public static boolean isUnsupportedVersion(String clientVersion)
	{
		return !isBlank(clientVersion) && compareVersion(clientVersion, "6.0.0.0") < 0;
	}

	/** Whether a job's report keeps the data and retention sizes apart (clients from 7.0 on). */
	public static boolean hasSeparateQuotaSizes(String runVersion)
	{
		return !isBlank(runVersion) && compareVersion(runVersion, "7.0.0.0") >= 0;
	}

	/** Whether a job writes one report per destination (clients from 7.0 on). */
	public static boolean hasDestinationReports(String runVersion)
	{
		return hasSeparateQuotaSizes(runVersion);
	}

	// ------------------------------------------------------------------ backup set type versions

	/*
	 * The client version from which each backup set type (or mode) is handled; UserProfileMigrator's
	 * isPathApplicable marks a set a client before it cannot handle (the v6 APIs ask with "6").
	 * No file names these versions: each is the v7 line (as isLegacyClientVersion), the plainest
	 * one its use implies, named apart so each can be set on its own.
	 */
	public static final String MOBILE_SET_VERSION = "7.0.0.0";
	public static final String CLOUD_FILE_SET_VERSION = "7.0.0.0";
	public static final String BARE_METAL_SET_VERSION = "7.0.0.0";
	public static final String MSSQL_FULL_SET_VERSION = "7.0.0.0";
	public static final String MAILBOX_SET_VERSION = "7.0.0.0";
	public static final String EXMAIL_MAPI_SET_VERSION = "7.0.0.0";
	public static final String EWS_SET_VERSION = "7.0.0.0";
	public static final String SHORTCUT_SET_VERSION = "7.0.0.0";
	public static final String REMOTE_HOST_SET_VERSION = "7.0.0.0";
	public static final String MARIADB_LOCAL_SET_VERSION = "7.0.0.0";
	public static final String POSTGRES_LOCAL_SET_VERSION = "7.0.0.0";
	public static final String WORKSPACE_SET_VERSION = "7.0.0.0";

	/** Whether the client version is before the given first version (a blank version is not). */
	public static boolean isBeforeSetVersion(String clientVersion, String firstVersion)
	{
		return !isBlank(clientVersion) && compareVersion(clientVersion, firstVersion) < 0;
	}

	/** Whether the client version is before the one that handles mobile sets. */
	public static boolean isMobile(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, MOBILE_SET_VERSION);
	}

	/** Whether the client version is before the one that handles cloud file sets. */
	public static boolean isCloudFile(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, CLOUD_FILE_SET_VERSION);
	}

	/** Whether the client version is before the one that handles bare metal (and Tibero) sets. */
	public static boolean isBareMetal(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, BARE_METAL_SET_VERSION);
	}

	/** Whether the client version is before the one that handles MS SQL full backup mode sets. */
	public static boolean isMssqlFull(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, MSSQL_FULL_SET_VERSION);
	}

	/** Whether the client version is before the one that handles Exchange/Hyper-V 2019, Microsoft 365 v3 path sets. */
	public static boolean isMailbox(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, MAILBOX_SET_VERSION);
	}

	/** Whether the client version is before the one that handles Exchange 2016 mail (MAPI) sets. */
	public static boolean isExMailMapi(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, EXMAIL_MAPI_SET_VERSION);
	}

	/** Whether the client version is before the one that handles Exchange 2013 mail in EWS mode sets. */
	public static boolean isEws(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, EWS_SET_VERSION);
	}

	/** Whether the client version is before the one that handles Microsoft 365 shortcut sets. */
	public static boolean isShortcut(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, SHORTCUT_SET_VERSION);
	}

	/** Whether the client version is before the one that handles remote-host MySQL/MariaDB/PostgreSQL sets. */
	public static boolean isRemoteHost(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, REMOTE_HOST_SET_VERSION);
	}

	/** Whether the client version is before the one that handles self-hosted MariaDB sets. */
	public static boolean isMariaDbLocal(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, MARIADB_LOCAL_SET_VERSION);
	}

	/** Whether the client version is before the one that handles self-hosted PostgreSQL sets. */
	public static boolean isPostgresLocal(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, POSTGRES_LOCAL_SET_VERSION);
	}

	/** Whether the client version is before the one that handles Google Workspace and Proxmox VE sets. */
	public static boolean isWorkspace(String clientVersion)
	{
		return isBeforeSetVersion(clientVersion, WORKSPACE_SET_VERSION);
	}

	// ------------------------------------------------------------------ time and formats

	/** The last millisecond of the day of the date. */
	public static Date getDayEnd(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTime();
	}

	/** A duration in seconds as "h:mm:ss" (hours are not limited to 24). */
	public static String formatDuration(long seconds, Locale locale)
	{
		if (seconds < 0)
			seconds = 0;
		long h = seconds / 3600;
		long m = (seconds % 3600) / 60;
		long s = seconds % 60;
		return String.format(locale == null ? Locale.ENGLISH : locale, "%d:%02d:%02d", h, m, s);
	}

	/** The time range of a job, "start - end" in the locale's short date and time. */
	public static String formatTimeRange(long endTime, long startTime, Locale locale)
	{
		java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT, locale == null ? Locale.ENGLISH : locale);
		String start = startTime > 0 ? df.format(new Date(startTime)) : "";
		String end = endTime > 0 ? df.format(new Date(endTime)) : "";
		return end.isEmpty() ? start : start + " - " + end;
	}

	/** A size in bytes with a unit ("1.5 MB"). */
	public static String formatSize(double bytes)
	{
		String[] units = { "B", "KB", "MB", "GB", "TB", "PB" };
		int i = 0;
		while (bytes >= 1024 && i < units.length - 1)
		{
			bytes /= 1024;
			i++;
		}
		return new DecimalFormat(i == 0 ? "0" : "0.#").format(bytes) + " " + units[i];
	}

	/** A transfer rate in bytes a second ("1.5 MB/s"). */
	public static String formatRate(long bytesPerSecond)
	{
		return formatSize(bytesPerSecond) + "/s";
	}

	/** A transfer speed in bits a second, from bytes a second ("12 Mbit/s"). */
	public static String formatSpeed(double bytesPerSecond)
	{
		double bits = bytesPerSecond * 8;
		String[] units = { "bit/s", "kbit/s", "Mbit/s", "Gbit/s", "Tbit/s" };
		int i = 0;
		while (bits >= 1000 && i < units.length - 1)
		{
			bits /= 1000;
			i++;
		}
		return new DecimalFormat(i == 0 ? "0" : "0.#").format(bits) + " " + units[i];
	}

	// ------------------------------------------------------------------ requests and files

	/** The segments of the request's servlet path ("/obs/user/Edit.do" gives ["obs", "user", "Edit.do"]). */
	public static String[] splitRequestPath(HttpServletRequest request)
	{
		if (request == null)
			return new String[0];
		String path = request.getServletPath();
		if (path == null || path.isEmpty())
			path = request.getRequestURI();
		return splitPath(path);
	}

	/** The segments of the servlet path of the page the request came from (its Referer), without the context path. */
	public static String[] splitRefererServletPath(HttpServletRequest request)
	{
		if (request == null)
			return null;
		String referer = request.getHeader("Referer");
		if (referer == null || referer.isEmpty())
			return null;
		String path;
		try
		{
			path = URI.create(referer).getPath();
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
		if (path == null)
			return null;
		String ctx = request.getContextPath();
		if (ctx != null && !ctx.isEmpty() && path.startsWith(ctx))
			path = path.substring(ctx.length());
		return splitPath(path);
	}

	private static String[] splitPath(String path)
	{
		List<String> l = new ArrayList<String>();
		for (String s : path.split("/"))
			if (!s.isEmpty())
				l.add(s);
		return l.toArray(new String[0]);
	}

	/** Copies a file to a stream. */
	public static void write(File file, OutputStream out) throws IOException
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


	/**
	 * Readies the replication status table for paging (ShowListReplicationStatus reads its current
	 * view's page size before it fills the rows): a table with no views gets the default views, and
	 * one with no current view gets the first of them.
	 */
	public static void initTable(ListReplicationStatusBean table)
	{
		if (table.getViews() == null || table.getViews().isEmpty())
		{
			table.setViews(ReplicationStatusView.defaultViewList);
		}
		if (table.getCurrentView() == null)
		{
			table.setCurrentView(ReplicationStatusView.defaultView);
		}
	}

	/**
	 * Logs a mail the server sent (DiskMonitor: its alert to the admin contacts) to the system log:
	 * what was sent, to whom (and cc/bcc when given), the subject and the time the SMTP send took
	 * (SMTPMailer.send returns it; a failed send throws before this is reached).
	 */
	public static void logMailResult(String prefix, String what, List<MailAddress> to, List<MailAddress> cc, List<MailAddress> bcc, String subject, long elapsedMillis)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(prefix).append(' ').append(what).append(" sent to ").append(toAddresses(to));
		if (cc != null && !cc.isEmpty())
			sb.append(", cc ").append(toAddresses(cc));
		if (bcc != null && !bcc.isEmpty())
			sb.append(", bcc ").append(toAddresses(bcc));
		sb.append(", subject \"").append(subject).append("\" (").append(elapsedMillis).append(" ms)");
		ServerConfig.getSystemLog().logInfo(sb.toString(), "", "", SystemLog.Type.SystemInfo);
	}

	private static String toAddresses(List<MailAddress> addresses)
	{
		StringBuilder sb = new StringBuilder();
		if (addresses != null)
		{
			for (MailAddress address : addresses)
			{
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(address.getAddress());
			}
		}
		return sb.toString();
	}

}
