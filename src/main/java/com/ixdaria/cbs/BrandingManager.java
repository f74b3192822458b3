/*
 * Keeps each branding (the server and client settings, custom properties and uploaded files of the
 * root or of a top-level sub admin) in step across the CBS database, a per-branding JSON file and
 * a per-branding directory tree on disk. Reads normalise the id, with empty becoming ROOT, and
 * then, under a lock on this instance, run syncBrandingFiles. That step imports a JSON file found
 * for the branding and then moves it to a .bak name, before the database or the directory is
 * queried. Writes go to CbsDB, and file beans go to directories built by getBrandingDirectory and
 * checked by isWithinDirectory. On top sit lookups that map an admin to a branding id and read
 * titles, logos, names, property texts and client versions, plus static repair helpers that report
 * whether they changed the settings.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.ProductInfo;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.ServerVersion;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AbstractCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.atl.jsp.CustomProperties;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.system.config.accounts.AccountBuildStatus;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages$Language;

import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * the job of this class:<br>
 *      - to update the branding settings/files in database and local file <br>
 *      - to load the branding settings/files from database and local file <br>
 *      - to reset the branding settings/files in database from local file<br>
 */
public class BrandingManager implements IConstant, CustomProperties
{
	/**
	 * Build statuses keyed by caller-chosen strings, used only through getAccount and putAccount,
	 * which ignore null keys and values. This is the constructor's map object itself, so whoever
	 * passed it sees the same entries.
	 */
	private HashMap<String, AccountBuildStatus> accountMap;;

	/**
	 * The InstallerVersionManager singleton, fetched once at construction; setDelegateValue
	 * forwards version strings to it.
	 */
	private InstallerVersionManager delegate;

	/** The built-in client custom properties (v6 MessageBundle.defaultProperties), for callers without an admin. */
	public static final com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties defaultProperties = new com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties();

	public BrandingManager()
	{
		// Starts with an empty build-status map that no other object holds.
		this(new HashMap<>());
	}

	public BrandingManager(HashMap<String, AccountBuildStatus> accountMap) 
	{
		this.accountMap = accountMap;
		// The map is assigned, not copied.
		this.delegate = InstallerVersionManager.getInstance();
	}

	/**
	 * @return null if not exists
	 */
	public BrandingSettings getBrandingSettings(String owner)
	{
		// A null owner yields null without touching the database.
		if (owner == null)
			return null;

		// With reuse false the returned settings also get their file lists rebuilt from disk.
		return loadBrandingSettings(owner, false);
	}

	/** CbsConfig's base (006 InitFile2) name: the branding settings of the branding id, null if none. */
	public BrandingSettings findBrandingSettings(String brandingId) { return getBrandingSettings(brandingId); }

	/**
	 * Returns null when the id is null, when no CbsDB is available, or when neither a database
	 * copy nor a JSON file exists. With reuse false, loadFileLists replaces the file lists with
	 * what is on disk. With reuse true no directory scan is done and the settings come back as
	 * CbsDB returns them for that flag.
	 */
	public BrandingSettings loadBrandingSettings(String brandingId, boolean reuse)
	{
		if (brandingId == null)
			return null;

		// The monitor on this instance serialises sync-then-read, so two threads cannot import the
		// same JSON file at once. The other readers take the same lock. loadFileLists re-enters it
		// through getBrandingFiles, and Java monitors are reentrant, so that does not block.
		synchronized (this)
		{
			String id = normaliseId(brandingId);
			CbsDB db = CbsConfig.getCbsDb();
			if (db == null)
				return null;

			// The sync must come first so that a JSON file on disk takes effect before the
			// database copy is read.
			if (!syncBrandingFiles(db, id, brandingId))
				return null;

			BrandingSettings bs = db.getBrandingSettings(id, reuse);
			if (!reuse)
			{
				loadFileLists(bs);
			}

			return bs;
		}
	}

	/**
	 * Brings the database copy of a branding in line with its local JSON file.<br>
	 * 
	 * <ul>
	 * <li>Both exist: the JSON file is applied again (fully reloaded when the debug flag is set).</li>
	 * <li>Only the JSON file exists: the branding is reloaded from it.</li>
	 * <li>Only the database copy exists: nothing is done.</li>
	 * <li>Neither exists: returns false.</li>
	 * </ul>
	 */
	private boolean syncBrandingFiles(CbsDB db, String id, String brandingId)
	{
		// getBrandingFile and getBrandingFiles pass the database without a null check, so a null
		// here is reported as 'branding absent'.
		if (db == null)
			return false;

		// The boolean returned by removeBrandingSettings is what decides the case below, and it is
		// read as whether the database holds this branding.
		boolean exists = db.removeBrandingSettings(id);
		// brandingExists normalises too, so the root's check looks for ROOT.json.
		boolean localExists = brandingExists(brandingId);
		if (exists)
		{
			if (localExists)
			{
				// restoreBranding re-applies only version data from the JSON file. reloadBranding
				// clears the file tree and stores the whole settings object again.
				if (!DebugFlags.enforceMigrateDebug)
					restoreBranding(brandingId);
				else
					reloadBranding(brandingId);
			}
		} else if (localExists)
			reloadBranding(brandingId);
		else
			return false;
		// True in both 'database has it' cases, including when no JSON file exists.
		return true;
	}

	public static String normaliseId(String id)
	{
		// For example, "" gives "ROOT" and "r1" stays "r1". null is returned as null because
		// "".equals(null) is false; most callers reject null before this.
		return "".equals(id) ? "ROOT" : id;
	}

	public List<String> listBrandingIds()
	{
		// Writes in this class store under normalised ids, so the root appears in this list as
		// ROOT, not as "".
		return CbsConfig.getCbsDb().listBrandingSettingsIds();
	}

	public void deleteBrandings(List<String> brandingIds)
	{
		// The ids go to CbsDB as given, without normaliseId; the per-id cleanup below does
		// normalise.
		CbsConfig.getCbsDb().deleteBrandingSettings(brandingIds);

		for (String id: brandingIds)
		{
			// deleteBrandingTree normalises, so "" removes the ROOT directory.
			deleteBrandingTree(id);

			File f = getBrandingJsonFile(id);
			// Targets the backup left by backupBrandingFile: its rotated copies are removed first,
			// then the .bak file itself.
			File tod = new File(f.getAbsolutePath() + ".bak");
			FileUtil.deleteRotatedLog(tod);
			if (FileUtil.exists(tod))
			{
				FileUtil.delete(tod);
			}
		}
	}

	/**
	 * The reset is done only when removeBrandingSettings reports the branding. Otherwise the call
	 * does nothing and raises nothing.
	 */
	public void updateBrandingValue(String brandingId, String valueIds) throws SQLException {
		String id = normaliseId(brandingId);
		if (CbsConfig.getCbsDb().removeBrandingSettings(id))
		{
			CbsConfig.getCbsDb().resetCustomProperties(id, valueIds);
		}
	}

	/**
	 * The early returns give an empty, mutable list for a null id, a missing database or a
	 * branding found nowhere. Otherwise CbsDB's list for the class and group is returned.
	 */
	public ArrayList<CustomPropertiesBean> getCustomProperties2(String brandingId, String className, String group)
	{
		ArrayList<CustomPropertiesBean> bs = new ArrayList<CustomPropertiesBean>();

		if (brandingId == null)
			return bs;

		synchronized (this)
		{
			String id = normaliseId(brandingId);
			CbsDB db = CbsConfig.getCbsDb();
			if (db == null)
				return bs;

			if (!syncBrandingFiles(db, id, brandingId))
				return bs;

			return db.listCustomProperties(id, className, group);
		}
	}

	/**
	 * Looks up one bean by class, group and name, and returns null on the same failures that give
	 * getCustomProperties2 an empty list.
	 */
	public CustomPropertiesBean getCustomProperty(String brandingId, String className, String group, String name)
	{
		if (brandingId == null)
			return null;

		synchronized (this)
		{
			String id = normaliseId(brandingId);
			CbsDB db = CbsConfig.getCbsDb();
			if (db == null)
				return null;

			if (!syncBrandingFiles(db, id, brandingId))
				return null;

			return db.getCustomProperty(id, className, group, name);
		}
	}

	/**
	 * Returns metadata and the local path of one file, with an empty byte array as content;
	 * callers read the bytes with readFileSubstance.
	 */
	public FileBean getBrandingFile(String brandingId, String className, IConstant.FileType fileType)
	{
		if (brandingId == null)
			return null;

		synchronized (this)
		{
			String id = normaliseId(brandingId);
			CbsDB db = CbsConfig.getCbsDb();
			// A null database makes syncBrandingFiles return false, so this path also returns null
			// in that case.
			if (!syncBrandingFiles(db, id, brandingId))
				return null;

			String parent = getBrandingDirectory(id, className);

					// The path is built as the branding directory, then the first parent dir's
					// path, a separator, the type's path, another separator, and the type name
					// plus extension. Only the first parent dir is used. For a type with no parent
					// dirs that segment is empty and the directory's trailing separator carries
					// the join.
					String filePath = parent + (fileType.getParentDirs().length > 0 ? fileType.getParentDirs()[0].getPath() : "") + File.separator + fileType.getPath() + 
															File.separator + fileType.getType() + fileType.getExt();
			File file = new File(filePath);

			String relativePath = "";
			// The relative path is the file's parent directory with the branding directory prefix
			// removed, and it is empty for a file directly inside that directory. String.replace
			// removes every occurrence of the prefix, not only the leading one.
			if (file.getParent().startsWith(parent))
			{
				relativePath = file.getParent().replace(parent, "");
			}

			if (FileUtil.exists(file))
			{
				FileBean fb = new FileBean(fileType.getType(), fileType.getName(), relativePath, file.lastModified(), new byte[0]);
				fb.setLocalFilePath(file.getPath());
				return fb;
			}
			else if (fileType.getParentDirs().length == 1 && fileType.getParentDirs()[0] == IConstant.FilePath.CUSTOM_CBS)
			{
				// Types whose only parent dir is CUSTOM_CBS may still sit in the flat layout, as
				// <type><ext> directly in the branding directory. Such a file is copied to the
				// nested path, keeps its timestamp, and the old copy is deleted, so later lookups
				// hit the first branch.
				File oldFile = new File(parent + fileType.getType() + fileType.getExt());
				if (FileUtil.exists(oldFile))
				{
					try
					{
						FileUtil.copy(oldFile, file);
						FileUtil.setLastModified(file, oldFile.lastModified());
						FileUtil.delete(oldFile);

						FileBean fb = new FileBean(fileType.getType(), fileType.getName(), relativePath, file.lastModified(), new byte[0]);
						fb.setLocalFilePath(file.getPath());
						return fb;
					} catch (Exception e)
					{
						// A failed copy is only printed, and the method ends with null.
						e.printStackTrace();
					}
				}
			}
		}

		// Reached when neither the nested file nor a migratable flat file exists.
		return null;
	}

	/**
	 * Lists every recognised file under the class's branding directory, then appends the class's
	 * default beans that are not already present. HelpSettings and ReportSettings get no defaults
	 * here. The beans carry paths, not contents.
	 */
	public ArrayList<FileBean> getBrandingFiles(String brandingId, String className)
	{
		ArrayList<FileBean> bs = new ArrayList<FileBean>();

		if (brandingId == null)
			return bs;

		synchronized (this)
		{
			String id = normaliseId(brandingId);
			CbsDB db = CbsConfig.getCbsDb();
			if (!syncBrandingFiles(db, id, brandingId))
				return bs;

			String parent = getBrandingDirectory(id, className);
			File rootDir = new File(parent);
			if (FileUtil.exists(rootDir))
			{
				// A missing directory leaves the list empty, so only the defaults are returned.
				bs = scanFileBeans(rootDir, parent);
			}

			List<FileBean> dfs = new ArrayList<FileBean>();
			// The class names are matched as literal strings, and any other class keeps an empty
			// default list.
			switch (className)
			{
				case "com.ixdaria.afc.acp.brand.cbs.ServerSettings":
					dfs = com.ixdaria.afc.acp.brand.cbs.ServerSettings.getDefaultFileList();
					break;
				case "com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles":
					dfs = com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.getDefaultFileList();
					break;
				case "com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles":
					dfs = com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.getDefaultFileList();
					break;
				case "com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature":
					dfs = com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature.getDefaultFileList();
					break;
			}
			for (FileBean df : dfs)
			{
				// A default is added only when no scanned bean matches it on name, type and path
				// all at once.
				if (!containsFileBean(bs, df))
					bs.add(df);
			}
			return bs;
		}
	}

	/**
	 * A linear scan that ignores timestamps and contents.
	 */
	private boolean containsFileBean(ArrayList<FileBean> fbs, FileBean tfb)
	{
		for (FileBean fb : fbs)
		{
			if (fb.getName().equals(tfb.getName()) && fb.getType().equals(tfb.getType()) && fb.getPath().equals(tfb.getPath()))
				return true;
		}
		return false;
	}

	/**
	 * Recurses into subdirectories, measuring every bean's relative path from the original parent.
	 * Files whose base name is not a known FileType are skipped. A null from listFiles, meaning
	 * not a directory or an I/O error, gives an empty list.
	 */
	private static ArrayList<FileBean> scanFileBeans(File file, String parent)
	{
		File[] files = file.listFiles();
		ArrayList<FileBean> fbs = new ArrayList<FileBean>();
		if (files == null)
			return fbs;

		for (File f : files)
		{
			if (!f.isFile())
			{
				fbs.addAll(scanFileBeans(f, parent));
			}
			else
			{
				String name = f.getName();
				// For example, "logo.png" gives "logo" and "a.b.png" gives "a.b". For ".png" the
				// dot is at index 0, so the whole name is kept.
				int ind = f.getName().lastIndexOf(".");
				if (ind > 0)
				{
					name = name.substring(0, ind);
				}
				IConstant.FileType ft = IConstant.FileType.getFileType(name);
				if (ft == null)
					continue;

				String relativePath = "";
				if (f.getParent().startsWith(parent))
				{
					relativePath = f.getParent().replace(parent, "");
				}

				FileBean fb = new FileBean(ft.getType(), ft.getName(), relativePath, f.lastModified(), new byte[0]);
				fb.setLocalFilePath(f.getPath());
				fbs.add(fb);
			}
		}
		return fbs;
	}

	/**
	 * A null id is ignored. SQLException from CbsDB propagates to the caller.
	 */
	public void saveCustomSettings(String brandingId, AcbCustomSettings acb, ObmCustomSettings obm) throws SQLException
	{
		if (brandingId == null)
			return;

		String id = normaliseId(brandingId);
		CbsConfig.getCbsDb().updateAbstractCustomSettings(id, acb, obm);
	}

	public void saveVersions(String brandingId, ClientVersions installerVersions, ServerVersion serverVersion)
	{
		if (brandingId == null)
			return;

		String id = normaliseId(brandingId);
		CbsConfig.getCbsDb().updateBrandingVersions(id, installerVersions, serverVersion);
		// Passes the raw id, so the root ("") stamps the system settings, not an admin.
		markBrandingSaved(brandingId);
	}

	public void saveBuildOptions(String brandingId, BuildOptions buildOptions) throws SQLException
	{
		if (brandingId == null)
			return;

		String id = normaliseId(brandingId);
		// Same null-id and exception behaviour as saveCustomSettings.
		CbsConfig.getCbsDb().updateClientBuildOptions(id, buildOptions);
	}

	public void saveCustomProperty(String brandingId, String className, CustomPropertiesBean cpb)
	{
		if (brandingId == null)
			return;

		String id = normaliseId(brandingId);
		// Stores the single bean under the normalised id, and a null id is ignored.
		CbsConfig.getCbsDb().updateCustomProperty(id, className, cpb);
	}

	private boolean brandingExists(String brandingId)
	{
		// Existence is decided by the JSON file alone, not the branding directory.
		File jsonXml = getBrandingJsonFile(brandingId);
		return FileUtil.exists(jsonXml);
	}

	/**
	 * Performs a full import from the JSON file. Returns null for a null id or an unreadable JSON
	 * file; in the second case the file tree has already been deleted.
	 */
	private BrandingSettings reloadBranding(String brandingId)
	{
		if (brandingId == null)
			return null;

		// Clearing the tree first lets the JSON file's beans be written fresh, because
		// saveBrandingFile keeps a disk file that is newer than the bean's upload time.
		deleteBrandingTree(brandingId);

		BrandingSettings settings = InitFile2.readBrandingJson(brandingId);
		if (settings == null)
			return null;

		saveBrandingSettings(settings, (Admin) null);
		// This must run before backupBrandingFile. Once the JSON file is renamed, lastModified on
		// its old name would read 0.
		updateSavedTimeFromFile(brandingId);
		backupBrandingFile(brandingId);

		return settings;
	}

	/**
	 * Performs a partial import: only installer and server versions are taken from the JSON file,
	 * and everything else stays as the database holds it.
	 */
	private BrandingSettings restoreBranding(String brandingId)
	{
		if (brandingId == null)
			return null;

		BrandingSettings settings = InitFile2.readBrandingJson(brandingId);
		if (settings == null)
			return null;

		// On a master server nothing is stored, and the JSON file is only moved to .bak.
		if (!settings.isMasterServer())
			saveVersions(brandingId, settings.getClientSettings().getInstallerVersions(), settings.getServerSettings().getServerVersion());

		backupBrandingFile(brandingId);

		return settings;
	}

	/**
	 * Exceptions are printed and swallowed. If the rename fails the JSON file stays, and the next
	 * sync imports it again.
	 */
	private void backupBrandingFile(String brandingId)
	{
		try
		{
			File f = getBrandingJsonFile(brandingId);
			// Existing .bak copies are rotated before the rename so that they are not overwritten.
			CbsWebUtil.rotateLogs(ServerConfig.getLfsManager(), new File(f.getAbsolutePath() + ".bak"));
			FileUtil.renameTo(f, new File(f.getAbsolutePath() + ".bak"));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The id must be non-null because isEmpty is called on it. The root ("") records the time in
	 * system settings, other ids record it on the admin with that ID, and an unknown admin is
	 * skipped.
	 */
	private void updateSavedTimeFromFile(String brandingId)
	{
		long lastModified = -1;

		File brandingFile = getBrandingJsonFile(brandingId);
		if (brandingFile != null)
		{
			lastModified = brandingFile.lastModified();
		}

		if (brandingId.isEmpty())
		{
			CbsConfig.getSystemSettings().setBrandingLastSavedTime(lastModified);
		}
		else
		{
			Admin admin = AccountManager.getAdminByID(brandingId);
			if (admin != null)
			{
				admin.setBrandingLastSavedTime(lastModified);
			}
		}
	}

	private void markBrandingSaved(String brandingId)
	{
		// Uses the current time rather than a file timestamp, with the same routing as
		// updateSavedTimeFromFile.
		long currentTime = System.currentTimeMillis();

		if (brandingId.isEmpty())
		{
			CbsConfig.getSystemSettings().setBrandingLastSavedTime(currentTime);
		}
		else
		{
			Admin admin = AccountManager.getAdminByID(brandingId);
			if (admin != null)
			{
				admin.setBrandingLastSavedTime(currentTime);
			}
		}
	}

	public void deleteBrandingTree(String brandingId)
	{
		String id = normaliseId(brandingId);
		// Removes <brandingDir>/<normalised id> recursively, including every class subdirectory.
		FileUtil.deleteTree(new File(InitFile2.brandingDir, id));
	}

	/**
	 * Does nothing when the source tree is missing. Errors are printed and not thrown.
	 */
	public static void copyBranding(String srcId, String tarId)
	{
		String srcBrandingId = normaliseId(srcId);
		String tarBrandingId = normaliseId(tarId);
		try
		{
			File src = new File(InitFile2.brandingDir, srcBrandingId);
			if (!src.exists())
				return;
			FileUtil.copy(src, new File(InitFile2.brandingDir, tarBrandingId));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes one bean's bytes to disk. Beans with no content, an unknown type, or a name that
	 * differs from the type's name are ignored.
	 */
	private static void saveBrandingFile(String brandingId, String className, FileBean file)
	{
		if (file == null || file.getSubstance() == null || file.getSubstance().length == 0)
			return;

		IConstant.FileType ft = IConstant.FileType.getFileType(file.getType());
		if (ft == null || !ft.getName().equals(file.getName()))
			return;

		String path = file.getPath();
		// A bean without a path, for a type stored only under CUSTOM_CBS, is placed at
		// CUSTOM_CBS/<type path>, the nested location getBrandingFile reads.
		if ((path == null || path.isEmpty()) && ft.getParentDirs().length == 1 && ft.getParentDirs()[0] == IConstant.FilePath.CUSTOM_CBS)
		{
			path = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + ft.getPath();
		}

		String baseDir = BrandingManager.getBrandingDirectory(brandingId, className);
		File parent = new File(baseDir, path);
		// Paths that resolve outside the branding directory are rejected; a bean path of "../../x"
		// fails this check, for example.
		if (!isWithinDirectory(baseDir, parent))
			return;
		try
		{
			if (FileUtil.exists(parent) || FileUtil.mkdirs(parent))
			{
				String name = file.getType() + ft.getExt();

				File f = new File(parent, name);
				// Example: with a disk file modified at 2000 and a bean uploaded at 1500, the disk
				// file is kept. A bean uploaded at 2000 is written again, because the test is
				// strict.
				if (FileUtil.exists(f) && f.lastModified() > file.getLastUploaded())
					return;

				FileBytes.writeFile(f, file.getSubstance());

				// Setting the file time to the upload time makes a later save of the same upload
				// compare equal.
				FileUtil.setLastModified(f, file.getLastUploaded());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A null list is ignored, and each bean is handled on its own.
	 */
	private static void saveBrandingFiles(String brandingId, String className, List<FileBean> files)
	{
		if (files == null)
			return;

		for (FileBean file : files)
		{
			saveBrandingFile(brandingId, className, file);
		}
	}

	/**
	 * The file name comes from the resolved FileType and the folder from the bean's path. An
	 * unknown type or a mismatched name deletes nothing.
	 */
	private static void deleteBrandingFile(String brandingId, String className, FileBean file)
	{
		if (file == null)
			return;

		IConstant.FileType ft = IConstant.FileType.getFileType(file.getType());
		if (ft == null || !ft.getName().equals(file.getName()))
			return;

		String baseDir = BrandingManager.getBrandingDirectory(brandingId, className);
		File parent = new File(baseDir, file.getPath());
		if (!isWithinDirectory(baseDir, parent))
			return;

		String name = ft.getType() + ft.getExt();
		File f = new File(parent, name);

		FileUtil.delete(f);
	}

	/**
	 * Canonical paths resolve "." and ".." before the comparison. A separator is appended to the
	 * base, so "/d/ROOT/ServerSettingsX" is not taken as inside "/d/ROOT/ServerSettings". An
	 * IOException counts as outside.
	 */
	private static boolean isWithinDirectory(String baseDir, File target)
	{
		try
		{
			String base = new File(baseDir).getCanonicalPath();
			String path = target.getCanonicalPath();
			return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * an util method to get the local file directory that is used to
	 * store the files in a branding settings
	 */
	public static String getBrandingDirectory(String brandingId, String className)
	{
		// The directory takes the simple class name, with an Obc or Cbs prefix for the two
		// CustomFiles classes that share it. For example, ("", "...obc.customFiles.CustomFiles")
		// gives <brandingDir>/ROOT/ObcCustomFiles/. The trailing separator is relied on by
		// getBrandingFile.
		String id = normaliseId(brandingId);
		String dirName = className.substring(className.lastIndexOf(".") + 1);
		if (com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.class.getName().equals(className))
			dirName = "Obc" + dirName;
		else if (com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class.getName().equals(className))
			dirName = "Cbs" + dirName;

		return InitFile2.brandingDir.getPath() + File.separator + id + File.separator + dirName + File.separator;
	}

	@SneakyThrows
	public static byte[] readFileSubstance(FileBean fb)
	{
		if (fb != null && fb.getLocalFilePath() != null && !fb.getLocalFilePath().isEmpty())
		{
			File file = new File(fb.getLocalFilePath());
			if (!FileUtil.exists(file))
				return new byte[0];

			int size = (int) file.length();
			byte bytes[] = new byte[size];
			FileInputStream in = null;
			try
			{
				in = new FileInputStream(file);
				int offset = 0;
				int numRead = 0;
				// read may return fewer bytes than requested, so the loop continues until the
				// buffer is full or the stream ends.
				while (offset < bytes.length && (numRead = in.read(bytes, offset, bytes.length - offset)) != -1)
				{
					offset += numRead;
				}
			} finally
			{
				// Closing happens in finally, so the stream is released even when a read fails.
				if (in != null)
					in.close();
			}
			return bytes;
		}
		else
		{
			// A null bean or an empty local path gives an empty array, which callers read as
			// nothing to load.
			return new byte[0];
		}
	}

	/**
	 * Inlines file contents into the six file lists of the settings. A bean's local path is
	 * cleared only once its bytes are held, so empty or missing files keep their path. All nested
	 * settings objects must be non-null, while null lists are skipped.
	 */
	public static void loadFileSubstances(BrandingSettings bs)
	{
		ServerSettings ss = bs.getServerSettings();
		HelpSettings hs = ss.getHelpSettings();
		ReportSettings rs = ss.getReportSettings();
		CustomFiles cfcbs = ss.getCustomFiles();
		ClientSettings cs = bs.getClientSettings();
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cfobc = cs.getCustomFiles();
		DigitalSignature ds = cs.getDigitalSignature();

		if (ss.getFileList() != null)
		{
			for (FileBean fb : ss.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
		if (hs.getFileList() != null)
		{
			for (FileBean fb : hs.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
		if (rs.getFileList() != null)
		{
			for (FileBean fb : rs.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
		if (cfcbs.getFileList() != null)
		{
			for (FileBean fb : cfcbs.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
		if (cfobc.getFileList() != null)
		{
			for (FileBean fb : cfobc.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
		if (ds.getFileList() != null)
		{
			for (FileBean fb : ds.getFileList())
			{
				byte bytes[] = readFileSubstance(fb);
				if (bytes.length > 0)
				{
					fb.setSubstance(bytes);
					fb.setLocalFilePath(null);
				}
			}
		}
	}

	/**
	 * Replaces the six file lists with what getBrandingFiles finds for the settings' id. Each of
	 * those calls repeats the sync and takes the lock. With null server settings, the client lists
	 * are left untouched too.
	 */
	public void loadFileLists(BrandingSettings settings)
	{
		if (settings == null)
			return;

		ServerSettings serverSettings = settings.getServerSettings();
		if (serverSettings == null)
		{
			return;
		}

		serverSettings.setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.cbs.ServerSettings.class.getName()));
		serverSettings.getHelpSettings().setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings.class.getName()));
		serverSettings.getReportSettings().setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings.class.getName()));
		serverSettings.getCustomFiles().setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class.getName()));

		ClientSettings clientSettings = settings.getClientSettings();
		clientSettings.getCustomFiles().setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.class.getName()));
		clientSettings.getDigitalSignature().setFileList(getBrandingFiles(settings.getID(), com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature.class.getName()));
	}

	/**
	 * Writes five lists unconditionally. The digital signature list is written only while COBS
	 * signing or the custom QNAP option is on, and the signing files of whichever option is off
	 * are then pruned.
	 */
	public static void saveFiles(BrandingSettings settings, String brandingId)
	{
		ServerSettings ss = settings.getServerSettings();
		HelpSettings hs = ss.getHelpSettings();
		ReportSettings rs = ss.getReportSettings();
		CustomFiles cfcbs = ss.getCustomFiles();
		ClientSettings cs = settings.getClientSettings();
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cfobc = cs.getCustomFiles();
		DigitalSignature ds = cs.getDigitalSignature();

		saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.cbs.ServerSettings.class.getName(), ss.getFileList());
		saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings.class.getName(), hs.getFileList());
		saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings.class.getName(), rs.getFileList());
		saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles.class.getName(), cfcbs.getFileList());
		saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.class.getName(), cfobc.getFileList());

		boolean isCOBSEnable = ds.isEnable();
		// The QNAP option counts as custom only when its value is exactly "custom".
		boolean isQnap = "custom".equals(ds.getQnapOption());
		if (isCOBSEnable || isQnap)
		{
			saveBrandingFiles(brandingId, com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature.class.getName(), ds.getFileList());
		}

		List<FileBean> defFiles = com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature.getDefaultFileList();
		// Each default digital-signature file is deleted except those of an active option.
		// Example: with COBS on and QNAP not custom, the PFX, SPC and PVK files stay, and the
		// three QNAP package files and any other defaults are removed.
		for (FileBean fb : defFiles)
		{
			if (isCOBSEnable && (IConstant.FileType.MYCERT_PFX.getType().equals(fb.getType()) || 
					IConstant.FileType.MYCREDENTIALS_SPC.getType().equals(fb.getType()) || 
					IConstant.FileType.MYPRIVATEKEY_PVK.getType().equals(fb.getType())))
			{
				continue;
			}
			else if (isQnap && (IConstant.FileType.QNAP_PACKAGE_CERT.getType().equals(fb.getType()) || 
					IConstant.FileType.QNAP_PACKAGE_KEY.getType().equals(fb.getType()) || 
					IConstant.FileType.QNAP_PACKAGE_CA_CERT.getType().equals(fb.getType())))
			{
				continue;
			}

			deleteBrandingFile(brandingId, com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature.class.getName(), fb);
		}

		defFiles = com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.getDefaultFileList();
		// Here only the signing files are touched, removed when their option is off; other default
		// custom files stay.
		for (FileBean fb : defFiles)
		{
			if (!isCOBSEnable && (IConstant.FileType.MYCERT_PFX.getType().equals(fb.getType()) || 
					IConstant.FileType.MYCREDENTIALS_SPC.getType().equals(fb.getType()) || 
					IConstant.FileType.MYPRIVATEKEY_PVK.getType().equals(fb.getType())))
			{
				deleteBrandingFile(brandingId, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.class.getName(), fb);
			}
			else if (!isQnap && (IConstant.FileType.QNAP_PACKAGE_CERT.getType().equals(fb.getType()) || 
					IConstant.FileType.QNAP_PACKAGE_KEY.getType().equals(fb.getType()) || 
					IConstant.FileType.QNAP_PACKAGE_CA_CERT.getType().equals(fb.getType())))
			{
				deleteBrandingFile(brandingId, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles.class.getName(), fb);
			}
		}
	}

	/**
	 * Fills new settings from the configuration file that CbsConfig picks for msg. The live
	 * sub-objects of settings go to UpdateBranding's handlers in this fixed order, so their
	 * results end up in settings.
	 */
	private static void applyConfFiles(BrandingSettings settings, String msg)
	{
		ServerSettings ss = settings.getServerSettings();
		ConnectorSettings cnts = ss.getConnectorSettings();
		CustomFiles cfcbs = ss.getCustomFiles();
		com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cpcbs = ss.getCustomProperties();
		ClientSettings cs = settings.getClientSettings();
		ApplicationSettings as = cs.getApplicationSettings();
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties cpobc = cs.getCustomProperties();
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cfobc = cs.getCustomFiles();
		DigitalSignature ds = cs.getDigitalSignature();

		File confFile = CbsConfig.getConfFile(msg);
		UpdateBranding.handleConfFiles(cpobc, cfobc, confFile);
		UpdateBranding.handleCustomXml(as.getAcbCustomSettings(), cfobc);
		UpdateBranding.handleCustomXml(as.getObmCustomSettings(), cfobc);
		UpdateBranding.handleObxCustomProp(ds.isEnable(), ds.getOption(), ds.getPassword(), ss.getBuildOptions(), cs.getBuildOptions(), ds.getQnapOption(), ds.getQnapPassword(), cfobc, false, msg);
		UpdateBranding.handleCbsConfFiles(cpobc, cnts, cpcbs, cfcbs, confFile);
		UpdateBranding.handleUbsConfFiles(cpobc, cpcbs, cfcbs, confFile);
	}

	/**
	 * all sub admin inherit directly from ROOT:<br>
	 * - for ROOT (empty id), the default values are loaded<br>
	 * - if ROOT exists, new sub admin copies the ROOT's branding data<br>
	 * - if ROOT does not exist, new sub admin loads the default values<br>
	 * - if the id is not a top level sub admin, a RuntimeException is thrown<br>
	 */
	public static BrandingSettings newBrandingSettings(String brandingId, String verStr)
	{
		BrandingSettings settings = new BrandingSettings();
		if ("".equals(brandingId))
		{
			applyConfFiles(settings, verStr);
			return settings;
		}
		else
		{
			// The RuntimeExceptions below stop creation for an unknown id, for a non-RESELLER
			// admin, and for a reseller owned by another reseller.
			Admin admin = AccountManager.getAdminByID(brandingId);
			if (admin == null)
			{
				throw new RuntimeException("[BrandingManager.getBrandingSettingsInstance] Sub admin not found. ID: " + brandingId);
			}
			if (admin.getType() != Admin$Type.RESELLER)
			{
				throw new RuntimeException("[BrandingManager.getBrandingSettingsInstance] " + admin.getDisplayName() + " is not a sub admin (Type: "
						+ Admin$Type.RESELLER.name() + "). ID: " + brandingId + "; Type: " + admin.getType().name());
			}
			if (!"".equals(admin.getOwner()))
			{
				throw new RuntimeException("[BrandingManager.getBrandingSettingsInstance] You must provide a sub admin not owned by another sub admin. ID: " + brandingId
						+ "; Owner: " + admin.getOwner());
			}

			// This goes through loadBrandingSettings with reuse false, so a pending ROOT JSON file
			// is imported and the root's file lists are loaded before copying. copyBranding then
			// duplicates ROOT's directory tree under the new id.
			BrandingSettings rootSettings = CbsConfig.getBrandingManager().getBrandingSettings("");
			if (rootSettings != null)
			{
				rootSettings.copy(settings);
				copyBranding("", brandingId);
			}
			else
			{
				applyConfFiles(settings, verStr);
			}

			// Set last so it overrides whatever id the copy step left behind.
			settings.setID(brandingId);
			return settings;
		}
	}

	/**
	 * Updates or adds depending on whether removeBrandingSettings reports an existing record, then
	 * writes the file beans under the normalised id. A null settings object does nothing.
	 */
	public void saveBrandingSettings(BrandingSettings settings, Admin admin)
	{
		if (settings == null)
			return;

		String id = normaliseId(settings.getID());
		if (CbsConfig.getCbsDb().removeBrandingSettings(id))
		{
			CbsConfig.getCbsDb().updateBrandingSettings(id, settings);
		}
		else
		{
			CbsConfig.getCbsDb().addBrandingSettings(id, settings);
		}
		saveFiles(settings, id);
	}
	
	/** CbsConfig's base (006 InitFile2) name for the branding's JSON file. */
	public static File brandingFile(String brandingId) { return getBrandingJsonFile(brandingId); }

	public static File getBrandingJsonFile(String brandingId)
	{
		if (brandingId == null)
			return null;

		String id = normaliseId(brandingId);
		// For example, "" maps to <brandingJsonDir>/ROOT.json, "r1" to r1.json, and a null id to
		// null.
		return new File(CbsConfig.brandingJsonDir, id + ".json");
	}
	
	public String getBrandingTitle(String userId, HttpServletRequest req)
	{
		// The admin comes from the request session first, then from the host-name lookup, which
		// falls back to the default admin.
		Admin admin = AccountManager.getCurrentAdmin(req);
		if (admin == null)
			admin = BrandingManager.findAdmin(userId);

		// The default is the product short name; it is returned when there is no admin, no
		// request, a load error, or a blank branded title.
		String brandingTitle = WebResources.getRequestMessage(req, "GLOBAL.Product.CBS.ShortName");
		if (admin == null || req == null)
		{
			return brandingTitle;
		}
		BrandingSettings brandings;
		try
		{
			// reuse true skips the file-list scan, since only the title is read.
			brandings = loadBrandingSettings(BrandingManager.getBrandingId(admin), true);
		} catch (Exception e1)
		{
			return brandingTitle;
		}
		if (brandings == null)
		{
			return brandingTitle;
		}
		ServerSettings serverSettings = brandings.getServerSettings();
		if (serverSettings == null)
		{
			return brandingTitle;
		}
		String title = serverSettings.getTitle();
		if (title != null && !"".equals(title))
		{
			brandingTitle = title;
		}
		return brandingTitle;
	}

	public String getBrandingImageUrl(Admin admin, String userId, IConstant.FileType fileType)
	{
		// The default is the stock image path, with CBS_OBM_LOGO's name when no type is given.
		String output = "/cbs/images/" + IConstant.FileType.CBS_OBM_LOGO.getName();
		if (fileType == null)
			return output;

		output = "/cbs/images/" + fileType.getName();

		if (admin == null)
			admin = BrandingManager.findAdmin(userId);

		if (admin == null)
		{
			return output;
		}

		FileBean file = getBrandingFile(BrandingManager.getBrandingId(admin), com.ixdaria.afc.acp.brand.cbs.ServerSettings.class.getName(), fileType);
		if (file == null)
		{
			return output;
		}
		// getBrandingFile gives an empty byte array, so the bytes are read here.
		file.setSubstance(BrandingManager.readFileSubstance(file));
		if (file.getSubstance() == null || file.getSubstance().length == 0)
		{
			return output;
		}

		// The branded logo is inlined as a data URI, so no separate file URL is served.
		return WebResources.toDataUri(fileType.getExt(), file.getSubstance());
	}

	/**
	 * <p>Get ClientCustomProperties of the given admin, or of the admin found by loginName when admin is null.
	 * </p>
	 * 
	 * @param admin The admin object that we will take branding settings from
	 * @param loginName The key used to find the admin when admin is null.
	 * @return Returns the default custom properties when loginName is null or no admin is available. Otherwise, it returns the admin's custom properties.
	 */
	public com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties getClientCustomProperties(Admin admin, String loginName)
	{
		// The one static defaultProperties object itself is returned, so changes to it would reach
		// every caller.
		if (loginName == null)
		{
			return defaultProperties;
		}
		// findAdmin falls back to the default admin when no admin matches the host name.
		if (admin == null)
			admin = BrandingManager.findAdmin(loginName);
		
		return loadCustomProperties(admin);
	}

	/**
	 * <p>Get ClientCustomProperties using userId.
	 * </p>
	 * 
	 * @param userId The key used to find the admin whose branding settings are used.
	 * @return Returns the default custom properties when userId is null. Otherwise, it returns the admin's custom properties.
	 */
	public com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties getClientCustomPropertiesById(String userId)
	{
		if (userId == null)
		{
			return defaultProperties;
		}
		// findAdminById also falls back to the default admin.
		Admin admin = BrandingManager.findAdminById(userId);
		
		return loadCustomProperties(admin);
	}
	
	/**
	 * Defaults are returned when the admin is null or the branding has no client custom
	 * properties. Otherwise a new CustomProperties wraps the beans of all groups, since the group
	 * argument is null.
	 */
	private com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties loadCustomProperties(Admin admin)
	{
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties ret = defaultProperties;
		if (admin == null)
			return ret;
		
		ArrayList<CustomPropertiesBean> beans = getCustomProperties2(BrandingManager.getBrandingId(admin), com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.class.getName(), null);
		if (beans == null || beans.isEmpty())
			return ret;

		ret = new com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties(beans);
		return ret;
	}
	
	public String getCustomPropertyText(Admin admin, String loginName, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		String ret = "";
		// Returns an empty string when both admin and login name are null, or when the key is
		// null.
		if ((admin == null && loginName == null) || key == null)
			return ret;

		if (admin == null)
			admin = BrandingManager.findAdmin(loginName);
			
		// Both full system names are read in English with legalTermOpt true, so a branded value
		// left blank comes back as "".
		if(key == CustomProperties$BrandingInfo.ACB_FULL_NAME_SYSTEM)
			return getEnglishCustomProp(admin, key);
		if(key == CustomProperties$BrandingInfo.OBM_FULL_NAME_SYSTEM)
			return getEnglishObmCustomProp(admin, key);
		// The server short name uses the caller's language, also with legalTermOpt true.
		if(key == CustomProperties$BrandingInfo.CBS_SHORT_NAME)
			return getCustomPropInLanguage(admin, key, lang);

		return getCustomPropText(admin, key, lang, legalTermOpt);
	}

	/** The callers' name (system config Index, UserModuleCheckJob, AutoUpdateManager) of getCustomPropertyText: same arguments. */
	public String getBrandingValue(Admin admin, String loginName, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		return getCustomPropertyText(admin, loginName, key, lang, legalTermOpt);
	}

	/** The callers' name (EditUserProfileBean) of getCustomPropInLanguage: the admin's branding value in the language. */
	public String getBrandingValue(Admin admin, CustomProperties$BrandingInfo key, String lang)
	{
		return getCustomPropInLanguage(admin, key, lang);
	}

	/** The callers' name (PrivilegeHelper, PolicyManager) of getCustomPropTextById: the value in the branding of the admin with this ID. */
	public String getBrandingValue(String userId, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		return getCustomPropTextById(userId, key, lang, legalTermOpt);
	}

	/**
	 * The name of the server's own destination ("CBS") as the owner's branding gives it in the
	 * language (the server-run jobs; with the default language they read the same key in English).
	 */
	public String getDestinationName(String owner, String language)
	{
		// The message key is resolved against the owner's branding properties from ReportUtil, in
		// the given language.
		return WebResources.getLanguageMessage(language, com.ixdaria.cbs.core.rpt.ReportUtil.getBrandingProperties(owner), "jsp.obs.access.user.backupSets.destination.CBS");
	}

	public String getCustomPropTextById(String userId, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		if (userId == null || key == null)
			return "";

		// findAdminById substitutes the default admin for an unknown ID.
		return getCustomPropText(BrandingManager.findAdminById(userId), key, lang, legalTermOpt);
	}

	private String getCustomPropText(Admin admin, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		String ret = "";
		if (key == null)
			return ret;

		// The starting value is the key's own default for the language, and with no PropBean the
		// result is "".
		PropBean propBean = key.getPropBean(lang);
		if (propBean == null)
			return ret;

		ret = propBean.getDefaultValue();
		if (admin == null)
			return ret;
		
		// The bean is taken from the client CustomProperties class, in the BRANDING_INFO group,
		// under the key's enum name.
		CustomPropertiesBean cpb = getCustomProperty(
				BrandingManager.getBrandingId(admin), com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.class.getName(), 
				CustomPropertiesBean$Group.BRANDING_INFO.getName(), key.name());
		ret = getMessageValue(ret, lang, cpb, legalTermOpt);
	    
		return ret;
	}

	/**
	 * Example with default "X": no bean, no message for the language, or a null value gives "X".
	 * An empty value gives "" when legalTermOpt is true and "X" otherwise. Any other value, such
	 * as "Y", is returned as is.
	 */
	public static String getMessageValue(String ret, String lang, CustomPropertiesBean cpb, boolean legalTermOpt)
	{
		if (cpb == null) 
			return ret;
		
		MessageBean mb = cpb.getMessageBean(lang);
		if (mb == null) 
			return ret;

		String value = mb.getValue();
		if (value == null) 
			return ret;
		else if ("".equals(value)) 
			return legalTermOpt ? value : ret;
		else
			return value;
	}

	/**
	 * Applies the same rule as getMessageValue, with the bean taken from cps by group and name;
	 * cps must be non-null.
	 */
	public static String getGroupMessageValue(String ret, CustomPropertiesBean$Group group, String name, String lang, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties cps, boolean legalTermOpt)
	{
		CustomPropertiesBean cpb = cps.getBean(group, name);
		if (cpb == null) 
			return ret;
		
		MessageBean mb = cpb.getMessageBean(lang);
		if (mb == null) 
			return ret;

		String value = mb.getValue();
		if (value == null) 
			return ret;
		else if ("".equals(value)) 
			return legalTermOpt ? value : ret;
		else
			return value;
	}
	
	public static Admin findAdmin(String loginName)
	{
		Admin admin = AccountManager.getAdminByHostname(loginName);
		// The default admin stands in when no admin has this host name.
		return admin == null ? AccountManager.getDefaultAdmin() : admin;
	}
	
	public static Admin findAdminById(String userId)
	{
		Admin admin = AccountManager.getAdminByName(userId);
		// The default admin stands in when getAdminByName finds nothing.
		return admin == null ? AccountManager.getDefaultAdmin() : admin;
	}
	
	public static String getBrandingId(Admin admin)
	{
		// An empty default means a null admin resolves to the root branding.
		return getBrandingIdWithDefault(admin, "");
	}

	public static String getBrandingIdWithDefault(Admin admin, String defaultBrandingId)
	{
		// The admin's owner, ID and type name feed the resolution rules.
		return (admin != null ? resolveBrandingIdFor(admin.getOwner(), admin.getID(), admin.getType().name(), defaultBrandingId) : defaultBrandingId);
	}
	
	public static String resolveBrandingId(String username, String id, String type)
	{
		// Unresolved cases fall to the root branding ("").
		return resolveBrandingIdFor(username, id, type, "");
	}

	public static String resolveBrandingIdFor(String username, String id, String type, String defaultBrandingId)
	{
		// Example: type ADMIN gives "". Owner "r1", a RESELLER, gives "r1", and an owner that is
		// not a reseller or is unknown throws. No owner with type RESELLER and id "r2" gives "r2".
		// Any other type with no owner gives defaultBrandingId. Accounts owned by a reseller
		// therefore share its branding.
		if (Admin$Type.ADMIN.name().equals(type))
			return "";
		
		if (username != null && !"".equals(username))
		{
			Admin admin = AccountManager.getAdminByID(username);
			if (admin == null)
				throw new RuntimeException("Owner sub admin not found for ID '" + username + "'.");
			if (admin.getType() != Admin$Type.RESELLER)
				throw new RuntimeException("Owner is not a Sub Admin (Type: " + Admin$Type.RESELLER.name() + "). ID: " + username + "; Type: " + admin.getType().name() + ".");
			
			return username;
		}
		else
		{
			if (Admin$Type.RESELLER.name().equals(type))
				return id;
			
			return defaultBrandingId;
		}
	}
	
	@Override
	public String getCustomPropValue(HttpServletRequest req, String key)
	{
		CustomProperties$BrandingInfo brandingInfo = CustomProperties$BrandingInfo.getBrandingInfo(key);
		try
		{
			// The request's server name serves as the login name and its locale string as the
			// language, with legalTermOpt false. An unknown key gives "". Any exception, including
			// one from a null request, is swallowed and yields "".
			return brandingInfo != null ? CbsConfig.getBrandingManager().getCustomPropertyText(AccountManager.getCurrentAdmin(req), req.getServerName(), brandingInfo, WebResources.getRequestLocale(req).toString(), false) : "";
		} catch (Exception e)
		{
		}
		return "";
	}

	public static boolean replaceFileSeparators(BrandingSettings brandingSettings)
	{
		if (brandingSettings == null)
			return false;

		List<FileBean> fbs1 = brandingSettings.getServerSettings().getCustomFiles().getFileList();
		boolean ret1 = fixFileSeparators(fbs1);
		// The possibly edited list is written back through replaceAllSubKeys.
		brandingSettings.getServerSettings().getCustomFiles().replaceAllSubKeys(fbs1);
		
		List<FileBean> fbs2 = brandingSettings.getClientSettings().getCustomFiles().getFileList();
		boolean ret2 = fixFileSeparators(fbs2);
		brandingSettings.getClientSettings().getCustomFiles().replaceAllSubKeys(fbs2);
		
		// Logs once per settings object, not per bean, and only when a system logger exists.
		if((ret1 || ret2) && ServerConfig.getSystemLogger() != null)
			ServerConfig.getSystemLogger().log("[BrandingManager.replaceFileSeparator] Replaced file separator for brandingSettings ID = " + brandingSettings.getID(), "", "", SystemLog.Type.SystemInfo);

		return ret1 || ret2;
	}

	private static boolean fixFileSeparators(List<FileBean> fbs)
	{
		// The list must be non-null; an empty one reports no change.
		if (fbs.isEmpty())
			return false;

		boolean ret = false;
		for (FileBean fb: fbs)
		{
			// Only paths with a foreign separator and none of the platform's are rewritten, so
			// mixed paths are left alone. Example on Unix: "custom\img" becomes "custom/img".
			if (fb.getPath() != null && !"".equals(fb.getPath()) && 
				(fb.getPath().contains("\\") || fb.getPath().contains("/")) &&
				!fb.getPath().contains(File.separator))
			{
				if(File.separator.equals("\\"))
				{
					fb.setPath(StringUtil.StringReplace(fb.getPath(), "/", "\\"));
					logSystemInfo(DebugFlags.brandingManagerLogTag + "[replaceFileSeparator] Updated file separator from Unix to Windows, Type = " + fb.getType() + ", Name = " + fb.getName() + ", Path = " + fb.getPath());
				}
				else
				{
					fb.setPath(StringUtil.StringReplace(fb.getPath(), "\\", "/"));
					logSystemInfo(DebugFlags.brandingManagerLogTag + "[replaceFileSeparator] Updated file separator from Windows to Unix, Type = " + fb.getType() + ", Name = " + fb.getName() + ", Path = " + fb.getPath());
				}

				ret = true;
			}
		}
		return ret;
	}

	public static boolean trimCustomProperties(BrandingSettings brandingSettings)
	{
		if (brandingSettings == null)
			return false;

		List<CustomPropertiesBean> cpbs1 = brandingSettings.getServerSettings().getCustomProperties().getBeanList();
		boolean ret1 = trimMessages(cpbs1);
		brandingSettings.getServerSettings().getCustomProperties().replaceAllSubKeys(cpbs1);
		
		List<CustomPropertiesBean> cpbs2 = brandingSettings.getClientSettings().getCustomProperties().getBeanList();
		boolean ret2 = trimMessages(cpbs2);
		brandingSettings.getClientSettings().getCustomProperties().replaceAllSubKeys(cpbs2);
		
		if((ret1 || ret2) && ServerConfig.getSystemLogger() != null)
			ServerConfig.getSystemLogger().log("[BrandingManager.trimCustomProperties] Removed leading and/or trailing spaces in custom properties for brandingSettings ID = " + brandingSettings.getID(), "", "", SystemLog.Type.SystemInfo);

		// The configuration file is chosen for the running product version.
		File confFile = CbsConfig.getConfFile(ProductInfo.version);
		// A server-side change reruns handleLanguageIsl with the CBS paths and server custom
		// files. A client-side change uses the OBM/ACB/OBC paths and client custom files. Both
		// pass the client custom properties.
		if (ret1)
			UpdateBranding.handleLanguageIsl(UpdateBranding.customCbsPaths, brandingSettings.getClientSettings().getCustomProperties(), brandingSettings.getServerSettings().getCustomFiles(), confFile);
		if (ret2)
			UpdateBranding.handleLanguageIsl(UpdateBranding.customObmAcbObcPaths, brandingSettings.getClientSettings().getCustomProperties(), brandingSettings.getClientSettings().getCustomFiles(), confFile);

		return ret1 || ret2;
	}

	private static boolean trimMessages(List<CustomPropertiesBean> cpbs)
	{
		if (cpbs == null || cpbs.isEmpty())
			return false;

		boolean ret = false;
		for (CustomPropertiesBean cb: cpbs)
		{
			List<MessageBean> mbs =  cb.getMessageBeanList();
			for (MessageBean mb: mbs)
			{
				// The test looks only at spaces, but String.trim removes every leading and
				// trailing character up to U+0020. Example: "  Name " becomes "Name", "\tName "
				// becomes "Name", and "Name\t" is untouched.
				if (mb.getValue() != null && !"".equals(mb.getValue()) && 
						(mb.getValue().startsWith(" ") || mb.getValue().endsWith(" ")))
				{
					mb.setValue(mb.getValue().trim());
					ret = true;
				}
			}
		}
		return ret;
	}

	private static void logSystemInfo(String msg)
	{
		// Logs only with the debug flag on and a logger present.
		if(DebugFlags.brandingManagerDebug && ServerConfig.getSystemLogger() != null)
			ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.SystemInfo);
	}

	/**
	 * Removes duplicated FileBeans (same path and name) from the file lists in CustomFiles, as well as
	 * QNAP package and custom properties zip FileBeans that were never uploaded.
	 *
	 * @param brandingSettings The BrandingSettings instance
	 * @return true if any FileBean was removed and false otherwise
	 */
	public static boolean removeDuplicateFiles(BrandingSettings brandingSettings)
	{
		if (brandingSettings == null)
			return false;

		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cfcbs = brandingSettings.getServerSettings().getCustomFiles();
		List<FileBean> fbs1 = cfcbs.getFileList();
		// Both calls run, because they are separate statements, and each list is written back
		// afterwards.
		boolean ret1 = removeDupFileBeans(cfcbs, fbs1);
		cfcbs.replaceAllSubKeys(fbs1);

		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cfobc = brandingSettings.getClientSettings().getCustomFiles();
		List<FileBean> fbs2 = cfobc.getFileList();
		boolean ret2 = removeDupFileBeans(cfobc, fbs2);
		cfobc.replaceAllSubKeys(fbs2);

		return ret1 || ret2;
	}

	private static boolean removeDupFileBeans(com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles cf, List<FileBean> fbs)
	{
		boolean ret = false;
		// Returns false when either argument is null or the list is empty.
		if (cf == null || fbs == null || fbs.isEmpty())
			return ret;

		HashMap<String, FileBean> fileMap = new HashMap<>();
		Iterator<FileBean> iter = fbs.iterator();

		while (iter.hasNext())
		{
			FileBean fb = iter.next();
			// The key joins path and name, so the same name in different folders stays distinct; a
			// null path becomes the text "null".
			String key = fb.getPath() + File.separator + fb.getName();

			// QNAP package files and the custom properties zip that were never uploaded are dropped
			if ( (IConstant.FileType.QNAP_PACKAGE_CERT.getType().equals(fb.getType())  ||
				  IConstant.FileType.QNAP_PACKAGE_KEY.getType().equals(fb.getType())   ||
				  IConstant.FileType.QNAP_PACKAGE_CA_CERT.getType().equals(fb.getType())) && fb.getLastUploaded() == -1)
			{
				iter.remove();
				ret = true;
				continue;
			}

			// The custom properties zip follows the same rule when never uploaded.
			if (IConstant.FileType.CUSTOM_PROPERTIES_ZIP.getType().equals(fb.getType()) && fb.getLastUploaded() == -1)
			{
				iter.remove();
				ret = true;
				continue;
			}

			// The first bean seen for each key is kept.
			if (!fileMap.containsKey(key))
			{
				fileMap.put(key, fb);
				continue;
			}
			else
			{
				// In both branches the later bean is taken out of the list. When it was uploaded
				// and holds content, the map entry switches to it and the earlier bean is logged;
				// otherwise the later bean is logged.
				if (fb.getLastUploaded() != -1 && fb.getSubstance().length > 0)
				{
					FileBean tfb = fileMap.get(key);

					if (ServerConfig.getSystemLogger() != null)
					{
						String msg = "[BrandingManager.isRemoveDupFileBean] Duplicated File Bean: Type = " + tfb.getType() + ", Name = " + tfb.getName()
								+ ", Path = " + tfb.getPath() + ", Last Uploaded = " + tfb.getLastUploaded()
								+ ", Substance Length = " + tfb.getSubstance().length;
						ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.SystemInfo);
					}

					iter.remove();
					fileMap.put(key, fb);
					ret = true;
				}
				else
				{
					if (ServerConfig.getSystemLogger() != null)
					{
						String msg = "[BrandingManager.isRemoveDupFileBean] Duplicated File Bean: Type = " + fb.getType() + ", Name = " + fb.getName()
								+ ", Path = " + fb.getPath() + ", Last Uploaded = " + fb.getLastUploaded()
								+ ", Substance Length = " + fb.getSubstance().length;
						ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.SystemInfo);
					}

					iter.remove();
					ret = true;
				}
			}
		}
		return ret;
	}

	public String getProductName(String userId, String lang)
	{
		Admin admin = BrandingManager.findAdminById(userId);
		// The base name is the language message with branding placeholders filled in and trimmed;
		// a null result is left null.
		String productName = UpdateBranding.replaceProp(WebResources.getLanguageMessage(lang, "GLOBAL.ProductName.IxdariaOBS"), admin, IConstant.SupportedLanguages.getLang(lang), false);
		if (productName != null) 
			productName = productName.trim();
		
		if (admin == null || lang == null)
			return productName;
		
		BrandingSettings brandings;
		try
		{
			// reuse true avoids the directory scan.
			brandings = loadBrandingSettings(BrandingManager.getBrandingId(admin), true);
		} catch (Exception e1)
		{
			return productName;
		}
		if (brandings == null)
		{
			return productName;
		}
		ServerSettings serverSettings = brandings.getServerSettings();
		if (serverSettings == null)
		{
			return productName;
		}
		// A non-empty branded product name replaces the base and is trimmed.
		String bandedName = serverSettings.getProductName();
		if (bandedName != null && !"".equals(bandedName))
			productName = bandedName.trim();

		return productName;
	}
	
	/**
	 * The server destination's ("CBS") display name for a user's branding in the given language:
	 * the language message with the branding's custom properties filled in, as getProductName
	 * does (ServerRunManager.getDestinationDisplayName passes the user and the language).
	 */
	public String getDisplayName(String userId, String lang)
	{
		Admin admin = BrandingManager.findAdminById(userId);
		// Unlike getProductName, no branded server-side override is checked.
		return UpdateBranding.replaceProp(WebResources.getLanguageMessage(lang, "jsp.obs.access.user.backupSets.destination.CBS"), admin, IConstant.SupportedLanguages.getLang(lang), false);
	}

	public String getShortName(HttpServletRequest req, String userId, String lang, boolean isOBM)
	{ 
		Admin admin = BrandingManager.findAdminById(userId);
		// Without an admin or a language, the generic OBM or ACB message is returned with
		// placeholders filled in.
		if (admin == null || lang == null)
			return UpdateBranding.replaceProp(WebResources.getLanguageMessage(lang, isOBM ? "GLOBAL.UserProfile.ClientOBM" : "GLOBAL.UserProfile.ClientACB"), admin, IConstant.SupportedLanguages.getLang(lang), false);

		// The request is dereferenced here, so it must be non-null on this path.
		return CbsConfig.getBrandingManager().getCustomPropertyText(admin, req.getServerName(), (isOBM) ? CustomProperties$BrandingInfo.OBM_SHORT_NAME : CustomProperties$BrandingInfo.ACB_SHORT_NAME, lang, false);
	}

	/**
	 * Checks only the root branding: it counts as customised when the title or product name is
	 * set, or when any of the five server logos is not the default.
	 */
	public boolean isCustomised()
	{   
		BrandingSettings brandings;
		try
		{
			brandings = loadBrandingSettings("", true);
		} catch (Exception e1)
		{
			return false;
		}
		if (brandings == null)
		{
			return false;
		}
		
		ServerSettings serverSettings = brandings.getServerSettings();
		if ((serverSettings.getTitle() != null && !"".equals(serverSettings.getTitle())) ||
				(serverSettings.getProductName() != null && !"".equals(serverSettings.getProductName())) ||
				!isDefaultFile(serverSettings, IConstant.FileType.CBS_UI_LOGO) ||
				!isDefaultFile(serverSettings, IConstant.FileType.CBS_REPORT_LOGO) ||
				!isDefaultFile(serverSettings, IConstant.FileType.CBS_CBS_LOGO) ||
				!isDefaultFile(serverSettings, IConstant.FileType.CBS_OBM_LOGO) ||
				!isDefaultFile(serverSettings, IConstant.FileType.CBS_ACB_LOGO))
			return true;

		return false;
	}
	
	public static boolean isSelfRebrandDisabled()
	{
		BrandingSettings brandings;
		try
		{
			// Reads the root branding with reuse true; any load error gives false.
			brandings = CbsConfig.getBrandingManager().loadBrandingSettings("", true);
		} catch (Exception e1)
		{
			return false;
		}
		// Master servers are never restricted by this setting.
		if (brandings == null || brandings.isMasterServer())
			return false;

		ServerSettings serverSettings = brandings.getServerSettings();
		if (serverSettings == null)
		{
			return false;
		}
		com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions serverBuildOptions = serverSettings.getBuildOptions();
		if (serverBuildOptions != null && serverBuildOptions.isDisableSelfRebrand())
			return true;
		
		return false;
	}

	/**
	 * A logo counts as default when it is missing, has no content, was never uploaded (-1), or
	 * matches the stock logo byte for byte.
	 */
	private boolean isDefaultFile(ServerSettings serverSettings, FileType fileType) 
	{
		FileBean file = serverSettings.getFile(fileType);
		if (file == null || file.getSubstance() == null)
			return true;
		
		if (file.getLastUploaded() == -1)
		{
			return true;
		}
		
		if (Arrays.equals(file.getSubstance(), ListUsersView.loadDefaultLogo(fileType)))
		{
			return true;
		}

		return false;
	}

	public static BrandingSettings getBrandingSettingsOf(Admin admin, boolean reuse)
	{
		if (admin == null)
			return null;

		// A null admin was rejected above, so the id comes from the admin's own owner and type.
		String brandingId = BrandingManager.getBrandingId(admin);
		return CbsConfig.getBrandingManager().loadBrandingSettings(brandingId, reuse);
	}

	public static ClientSettings getClientSettingsOf(Admin admin, boolean reuse)
	{
		BrandingSettings bs = getBrandingSettingsOf(admin, reuse);
		return bs == null ? null : bs.getClientSettings();
	}

	public static ArrayList<CustomPropertiesBean> getCustomPropertyBeans(Admin admin, String className, String group)
	{
		// A null admin resolves to "", so this reads the root branding.
		String brandingId = BrandingManager.getBrandingId(admin);
		return CbsConfig.getBrandingManager().getCustomProperties2(brandingId, className, group);
	}

	public static CustomPropertiesBean getCustomPropertyBeanOf(Admin admin, String className, String group, String name)
	{
		String brandingId = BrandingManager.getBrandingId(admin);
		// A null admin also reads the root's bean here.
		return CbsConfig.getBrandingManager().getCustomProperty(brandingId, className, group, name);
	}

	public static FileBean getBrandingFileOf(Admin admin, String className, FileType fileType)
	{
		// As above, a null admin maps to the root branding's file.
		String brandingId = BrandingManager.getBrandingId(admin);
		return CbsConfig.getBrandingManager().getBrandingFile(brandingId, className, fileType);
	}

	public com.ixdaria.cbs.system.config.accounts.AccountBuildStatus getAccount(String key)
	{
		if(key == null || accountMap == null)
		{
			return null;
		}
		// A null key or a missing map gives null.
		return accountMap.get(key);
	}

	public void putAccount(String key, AccountBuildStatus val)
	{
		if(key == null || val == null || accountMap == null)
		{
			return;
		}
		// Null keys and values are dropped silently.
		accountMap.put(key, val);
	}

	/** getAccount/putAccount under the names GetBuildingStatus and system.config.Index use. */
	public AccountBuildStatus getAccountBuildStatus(String key) { return getAccount(key); }

	public void setAccountBuildStatus(String key, AccountBuildStatus val) { putAccount(key, val); }

	public void setDelegateValue(String key, String val)
	{
		// No check is done here; the key and value go to InstallerVersionManager unchanged.
		delegate.setVersion(key, val);
		return;
	}


	/**
	 * <p>Check if the shortName is valid.
	 * </p>
	 *  
	 * @param shortName main name in the brand dialog
	 * @return Returns true when shortName doesn't exceed 20 characters and contains no space, false otherwise
	 */
	public static boolean isValidShortName(String shortName)
	{
		// Example: "MyBackup" passes, "My Backup" fails, and a 21-character name fails. The name
		// must be non-null because length() is called on it.
		if (shortName.length() > 20 || shortName.contains(" "))
			return false;

		return true;
	}

	/**
	 * Add a {@link LanguageBean} to {@link AbstractCustomSettings#getLanguageSettings()} for 
	 * every language that isn't already included.<br><br>
	 * 
	 * Returns true if any {@link LanguageBean} was added, and false otherwise.
	 */
	public static boolean migrateLanguages(BrandingSettings brandingSettings)
	{
		if (brandingSettings == null)
			throw new IllegalArgumentException("[BrandingManager.migrateLanguages] brandingSettings is null.");

		boolean update = false;

		ClientSettings clientSettings = brandingSettings.getClientSettings();
		ApplicationSettings applicationSettings = clientSettings.getApplicationSettings();

		// The |= operator does not short-circuit, so the ACB settings are processed even after OBM
		// changed.
		update |= addMissingLanguages(applicationSettings.getObmCustomSettings());
		update |= addMissingLanguages(applicationSettings.getAcbCustomSettings());

		return update;
	}

	/**
	 * Add a {@link LanguageBean} to {@link AbstractCustomSettings#getLanguageSettings()} for
	 * every license enabled language that isn't already included.<br><br>
	 *
	 * Returns true if any {@link LanguageBean} was added, and false otherwise.
	 *
	 * Added {@link LanguageBean} objects are enabled only if all existing
	 * {@link LanguageBean} objects are enabled.<br><br>
	 */
	private static boolean addMissingLanguages(AbstractCustomSettings abstractCustomSettings)
	{
		boolean update = false;

		LanguageSettings languageSettings = abstractCustomSettings.getLanguageSettings();
		List<LanguageBean> languageBeans = languageSettings.getLanguageBeanList();

		// skip when the list already holds as many beans as there are supported languages
		if (languageBeans.size() >= SupportedLanguages$Language.values().length)
			return false;

		// An empty list counts as all enabled, so the new beans start enabled.
		boolean enable = allLanguagesEnabled(languageBeans);

		for (SupportedLanguages$Language language : SupportedLanguages$Language.values())
		{
			// Only license-enabled languages are added, so the list can stay shorter than the full
			// language count.
			if (EditLanguage.isLicenseEnabledLang(language.getCode())
				&& languageSettings.getLanguageBean(language.getCode()) == null)
			{
				languageBeans.add(new LanguageBean(language.getCode(), enable));
				update = true;
			}
		}

		// The list is written back only when something was added.
		if (update)
			languageSettings.setLanguageBeanList(languageBeans);

		return update;
	}

	private static boolean allLanguagesEnabled(List<LanguageBean> languageBeans)
	{
		for (LanguageBean languageBean : languageBeans)
		{
			if (!languageBean.isEnable())
				return false;
		}

		return true;
	}

	/**
	 * The branded client version of the admin's branding (Admin's name for it): the latest version of
	 * the enabled platforms, as getLatestVersion gives it; null when the admin has no branding.
	 */
	public static Version getDefaultBrandedVersion(Admin admin)
	{
		return getLatestVersion(admin);
	}

	public static Version getLatestVersion(Admin admin)
	{
		// reuse true, so no file scan is done. Returns null when the admin is null or has no
		// branding.
		BrandingSettings brandingSettings = getBrandingSettingsOf(admin, true);
		if (brandingSettings == null)
			return null;

		BuildOptions buildOptions = brandingSettings.getClientSettings().getBuildOptions();
		ClientVersions clientVersions = brandingSettings.getClientSettings().getInstallerVersions();

		Version version = null;
		for (String platform: BuildOptions.PLATFORM_NAMES)
		{
			// check if the platform is enabled
			boolean enable = false;
			try
			{
				// A platform whose option is not boolean is skipped.
				enable = buildOptions.getBooleanValue(platform);
			} catch (SettingException$InvalidValueTypeExpt e)
			{
				continue;
			}
			if (!enable)
				continue;

			// compare the versions of the enabled platforms
			Version v = clientVersions.getVersion(platform, false);
			String vs = v.getVersion();
			// The candidate replaces the current choice when none is held yet, when the held
			// version is empty, or when ObcRequest.isRunVersionLaterOrEqual(held, candidate)
			// holds. With no enabled platform the result is null.
			if (version == null || "".equals(version.getVersion()) || ObcRequest.isRunVersionLaterOrEqual(version.getVersion(), vs))
				version = v;

			// in case, empty value found, get version from default
			if ("".equals(version.getVersion()))
				version = clientVersions.getVersion(platform, true);
		}
		return version;
	}
	public static String getVersionString(Admin admin, String buildOption) 
	{
		BrandingSettings brandingSettings = getBrandingSettingsOf(admin, true);
		if (brandingSettings == null)
			return null;

		ClientVersions clientVersions = brandingSettings.getClientSettings().getInstallerVersions();
		// An empty or null value from the false flag falls back to the entry requested with true.
		String version = clientVersions.getVersion(buildOption, false).getVersion();
		if (version == null || version.isEmpty())
			version = clientVersions.getVersion(buildOption, true).getVersion();
		
		return version;
	}
	public static Version getInstallerVersion(Admin admin, String buildOption, boolean isReal)
	{
		BrandingSettings brandingSettings = getBrandingSettingsOf(admin, true);
		if (brandingSettings == null)
			return null;

		ClientVersions clientVersions = brandingSettings.getClientSettings().getInstallerVersions();
		// The flag is passed straight to getVersion, and the result may be whatever ClientVersions
		// holds for an unknown option.
		Version v = clientVersions.getVersion(buildOption, isReal);
		return v;
	}

	public String getEnglishCustomProp(Admin admin, CustomProperties$BrandingInfo key)
	{
		// English, with legalTermOpt true, so a blank branded value returns "".
		return getCustomPropInLanguage(admin, key, IConstant.SupportedLanguages.ENGLISH.getAbbrev());
	}
	
	public String getEnglishObmCustomProp(Admin admin,  CustomProperties$BrandingInfo key)
	{
		// Same behaviour as getEnglishCustomProp.
		return getCustomPropInLanguage(admin, key, IConstant.SupportedLanguages.ENGLISH.getAbbrev());
	}
	
    public String getCustomPropInLanguage(Admin admin, CustomProperties$BrandingInfo key, String lang)
    { 
    	// legalTermOpt true: a branded value left blank wins over the default.
    	return getCustomPropText(admin, key, lang, true);
    }

	public static boolean migrateClientVersions(BrandingSettings brandingSettings) 
	{
		ClientSettings cs = brandingSettings.getClientSettings();
		String oldVersion = cs.getVersion();
		ClientVersions cv = cs.getInstallerVersions();
		// With no legacy single version there is nothing to migrate.
		if (oldVersion == null || oldVersion.isEmpty())
			return false;

		ClientVersions dv = new ClientVersions();
		// Any installer version that differs from a fresh ClientVersions blocks migration, so
		// settings that already carry per-platform versions are left alone.
		if (!Key.isEqual(cv, dv))
			return false;

		for (String buildOption: BuildOptions.PLATFORM_NAMES)
		{
			// Both entries of each platform receive the legacy version, with -1 for the two
			// numeric fields. The method then reports a change.
			cv.setVersion(new Version(true, buildOption, oldVersion, -1, -1));
			cv.setVersion(new Version(false, buildOption, oldVersion, -1, -1));
		}

		return true;
	}

	/** The callers' names of getBrandingIdWithDefault and loadBrandingSettings. */
	public static String getBrandingID(Admin admin, String defaultBrandingId)
	{
		// The default is returned only for a null admin; otherwise the normal rules apply.
		return getBrandingIdWithDefault(admin, defaultBrandingId);
	}

	public BrandingSettings getBrandingSettings(String brandingId, boolean reuse)
	{
		// Same null, sync and reuse behaviour as loadBrandingSettings.
		return loadBrandingSettings(brandingId, reuse);
	}

	/** The 10.1 console's name of getBrandingFile (the branding's stored file of the given type, or a placeholder). */
	public FileBean getFileBean(String brandingId, String className, IConstant.FileType fileType)
	{
		// Returns the bean without content, like getBrandingFile.
		return getBrandingFile(brandingId, className, fileType);
	}

	/** HelpManager's name of getCustomPropertyText (a branding text of the admin in the given language). */
	public String getBrandingInfo(Admin admin, String loginName, CustomProperties$BrandingInfo key, String lang, boolean legalTermOpt)
	{
		// Takes the same dispatch as getCustomPropertyText.
		return getCustomPropertyText(admin, loginName, key, lang, legalTermOpt);
	}
}
