package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileChecker;
import com.ixdaria.cbs.FileEntry;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads pending Email files
 * 
 */
public class PendingEmailLoader {

	/**
	 * List pending email
	 * 
	 * @return a list of {@link PendingEmail}
	 */
	public static List<PendingEmail> listPendingEmails() {
		// This covers only the system-wide pending directory under the system home, not the users'
		// directories.
		String p = getPendingDir().getPath();
		List<FileEntry> allPendingEmails = ServerContext.getFileChecker().listFiles(p);
		List<PendingEmail> l = new ArrayList<PendingEmail>();
		List<PendingEmail> lep = toPendingEmails(allPendingEmails);

		if (lep != null && !lep.isEmpty()) {
			l.addAll(lep);
		}
		
		if (allPendingEmails.isEmpty()) {			
			return new ArrayList<PendingEmail>(1);
		} else {
			return l;
		}
	}

	/**
	 * Get all pending email event including user's home directory
	 * 
	 * @return a list of {@link PendingEmail}
	 */
	public static List<PendingEmail> listAllPendingEmails() {
		final List<FileEntry> allPendingEmails = new ArrayList<FileEntry>();
		final FileChecker uf = ServerContext.getFileChecker();
		final List<PendingEmail> l = new ArrayList<PendingEmail>();

		// Users without a pending directory are skipped, and every file is gathered before any
		// parsing.
		for (final User user : ServerContext.getUserManager().getUsers()) {			
			File pendingDir = getUserPendingDir(user.getHomeDir());
			if (uf.exists(pendingDir.getAbsolutePath())) {
				allPendingEmails.addAll(uf.listFiles(pendingDir.getPath()));
			}
		}
				
		if (allPendingEmails.isEmpty()) {
			return new ArrayList<PendingEmail>(1);
		}
		
		List<PendingEmail> lep = toPendingEmails(allPendingEmails);
		
		if (lep != null && !lep.isEmpty()) {
			l.addAll(lep);
		}
				
		return l;
	}

	private static List<PendingEmail> toPendingEmails(List<FileEntry> files) {
		List<PendingEmail> l = new ArrayList<PendingEmail>();

		// One corrupted file name throws out of this loop and aborts the whole listing.
		for (FileEntry file : files) {
			PendingEmail pe = parsePendingEmail(file);

			if (DebugFlags.EMAIL_REPORT_DEBUG) {
				ServerContext.getSystemLogger().log("Found pending file " + file.getPath(), pe.getUserName(), "", Type.EmailReportInfo);
			}

			l.add(pe);
		}

		return l;
	}

	/**
	 * Parses the file name of <code>aFile</code> into a PendingEmail.
	 * 
	 * @param aFile the pending email file
	 * 
	 * @return the parsed pending email event
	 */
	@SneakyThrows
	private static PendingEmail parsePendingEmail(final FileEntry aFile) {
		final String f = aFile.getName();
		final String name = StringUtil.rTrim(f, ".log");

		// An empty name is rejected. @SneakyThrows lets the checked DbsException escape with no
		// throws clause.
		if (name == null || "".equals(name)) {
			throw new DbsException("[PendingEmail.SettingChange.parse] " + "Filename '" + f
					+ "' corrupted.");
		}
		
		// a date may follow the last '+'; otherwise the file's modification time is used
		final int idx = name.lastIndexOf("+");
		// For a name shaped 'name+yyyy-MM-dd-HH-mm-ss' this takes the part after the last '+'. If
		// that part doesn't parse as a date, the whole name is kept and the file's modification
		// time is used.
		final String d = idx != -1 ? (name.substring(idx + 1)) : "";
		String n;
		String ud;
		
		if (!"".equals(d) && DateUtil.parse(d, "yyyy-MM-dd-HH-mm-ss") != null) {
			n = name.substring(0, idx);
			ud = d;
		} else {
			n = name;
			ud = DateUtil.format(new Date(aFile.getLastModified()), "yyyy-MM-dd-HH-mm-ss");
		}
		
		return new PendingEmail(n, ud, aFile.getPath());
	}

	/**
	 * @return The directory to store pending email files.
	 */
	private static File getPendingDir() {
		final String baseDir = ServerContext.getSystemHomeDir().getAbsolutePath();
		final String dir = baseDir + File.separator + DbsConstant.PENDING_EMAIL_DIR;
		return new File(dir);
	}

	/**
	 * @return The user's pending email directory.
	 */
	private static File getUserPendingDir(final String userHome) {
		// The per-user path is <home>/db/<pending dir>, one level deeper than the system path.
		final String dir = userHome + File.separator + "db" + File.separator
				+ DbsConstant.PENDING_EMAIL_DIR;
		return new File(dir);
	}
}
