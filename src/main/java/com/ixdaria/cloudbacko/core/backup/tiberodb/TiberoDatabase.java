package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps one Tibero database for backup; connection, login and close come from the superclass, and
 * the static helpers look up homes and SIDs without needing an instance.
 */
public class TiberoDatabase extends TiberoBackupEngine implements BackupApplicationManager // the renamed base -> the v10 engine written from the 003/012 twins
{
	// The Tibero backup-set type name ("Tibero Database Server"); the picked BackupSet has no Tibero constant, the built module enum carries it.
	public static final String backupSetLabel = IConstant$Module.TIBERO_DB.getName();

	public static final String[] fileExtensions = new String[]{"dbf", "log", "arc"};

	public static final List fileExtensionList = Arrays.asList(fileExtensions);

	private static OptionItem[] backupTypes = new OptionItem[]{
		new OptionItem("DATABASE", ObcRes.bundle.getMessage("BTYPE_ORACLE_DB")),
		new OptionItem("LOG", ObcRes.bundle.getMessage("BTYPE_ORACLE_LOG"))
	};

	protected TiberoDatabase(String left, String right, String sid, String passwd, String systemFilesRight, String systemFilesRight3, File workingDir)
	{
		super(left, right, sid, passwd, systemFilesRight, systemFilesRight3, workingDir);
	}

	@Override
	public List<String> listSystemFiles(String systemType, String file, boolean checkBinary)
	{
		// No system files are listed here; callers receive null for every type, not an empty list.
		return null;
	}

	/**
	 * @return Returns the backupTypes.
	 */
	public static OptionItem[] getBackupTypes()
	{
		return backupTypes;
	}

	/**
	 * Returns the first cached SID that the finder also reports now, so a stale cached name is
	 * never chosen. Any error from the finder yields "", the same as finding no match.
	 */
	public static String findFirstCommon(String home)
	{
		try
		{
			TiberoSidFinder sidFinder = TiberoSidFinder.getInstance(home);
			List sids = sidFinder.getSids();
			List cachedSids = sidFinder.getCachedSids();

			// A null cache means nothing has been remembered yet, which gives no match rather than
			// an error.
			if (cachedSids != null)
			{
				for (Iterator it = cachedSids.iterator(); it.hasNext(); )
				{
					String s = (String)it.next();
					if (sids.contains(s))
						return s;
				}
			}
		}
		catch (Exception e) { }
		return "";
	}

	/**
	 * Same matching as findFirstCommon but keeps every match in cache order; errors and no cache
	 * both give an empty list, never null.
	 */
	public static List<String> findCommonNames(String home)
	{
		try
		{
			TiberoSidFinder sidFinder = TiberoSidFinder.getInstance(home);
			List sids = sidFinder.getSids();
			List cachedSids = sidFinder.getCachedSids();
			List results = new LinkedList();

			if (cachedSids != null)
			{
				for (Iterator it = cachedSids.iterator(); it.hasNext(); )
				{
					String s = (String)it.next();
					if (sids.contains(s))
						results.add(s);
				}
			}
			return results;
		}
		catch (Exception e) { }
		return new LinkedList();
	}

	/**
	 * Errors while locating the home are swallowed and reported as "", so callers must treat "" as
	 * "not found".
	 */
	public static String getDefaultHome(boolean reset)
	{
		try
		{
			return TiberoHomeFinder.getInstance().getHome(reset);
		}
		catch (Exception e) { }
		return "";
	}

	/**
	 * Only settings of type TiberoSettings are accepted; anything else is a programming error and
	 * throws instead of returning null.
	 */
	public static TiberoDatabase getInstance(BackupSet bset)
	{
		AbstractApplicationSettings settings = bset.getApplicationSettings();
		if (!(settings instanceof TiberoSettings))
			throw new RuntimeException("[TiberoDB.getInstance] TiberoSettings is expected");

		String home = ((TiberoSettings)settings).getHome();
		String sid = ((TiberoSettings)settings).getSID();
		// The Tibero home is passed in the last string slot, and the login ID fills the slot the
		// constructor names passwd.
		return create(TiberoDefaults.getDefaultHost(), TiberoDefaults.resolvePort(home, sid), sid, // getDefaultDir/getSidDir -> built TiberoDefaults (003 twin getDefaultHost/getPort: 127.0.0.1 and the SID's listener port)
			 ((TiberoSettings)settings).getLoginID(), ((TiberoSettings)settings).getPassword(), home, new File(bset.getWorkingDir()));
	}

	public static TiberoDatabase create(String left, String right, String sid, String passwd, String systemFilesRight, String systemFilesRight3, File workingDir)
	{
		return new TiberoDatabase(left, right, sid, passwd, systemFilesRight, systemFilesRight3, workingDir);
	}

	@Override
	public boolean isConnectable(com.ixdaria.obx.cxp.cloud.BackupSet bset)
	{
		// A null backup set or settings of another type reports "not connectable" instead of
		// throwing.
		AbstractApplicationSettings settings = bset != null ? bset.getApplicationSettings() : null;
		if (!(settings instanceof TiberoSettings))
			return false;

		return canLogin(((TiberoSettings)settings).getHome(),
		((TiberoSettings)settings).getSID(),
		((TiberoSettings)settings).getLoginID(),
		((TiberoSettings)settings).getPassword());

	}

	@Override
	public void release()
	{
		close();
	}
}
