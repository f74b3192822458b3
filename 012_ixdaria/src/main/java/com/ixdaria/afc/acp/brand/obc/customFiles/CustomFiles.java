/*
 * Keeps brand file entries as FileBean sub-keys of a settings key. By default it fills them with
 * one empty entry per brand-type directory for every brand file that applies to the custom OBM,
 * ACB or OBC types, minus a fixed exclusion list. Lookups by type, case-insensitive name and exact
 * relative path back addFile, removeFile and setSubstance, so addFile skips an entry equivalent to
 * one already held. setSubstance derives the relative path, then either stores a new bean or
 * refreshes the found bean's upload time and content.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.BrandType;
import com.ixdaria.afc.acp.brand.BrandFile;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CustomFiles extends Key implements BrandSettings
{
	public CustomFiles()
	{
		// The default list is rebuilt from the brand file tables on every call, so each no-arg
		// instance starts from its own newly built list and beans.
		this(getDefaultFileList());
	}

	public CustomFiles(List beanList)
	{
		this("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles", false, beanList);
	}

	protected CustomFiles(String sKeyType, boolean bReadOnly, List beanList)
	{
		super(sKeyType, false, bReadOnly);
		addSubKeys(beanList, false);
	}

	public List getFileList()
	{
		return getSubKeys(FileBean.class);
	}

	public void setFileList(List list)
	{
		// A null list is ignored and the current entries stay as they are.
		if (list == null)
		{
			return;
		}

		setSubKeys(list, "com.ixdaria.afc.acp.brand.FileBean");
	}

	public List getFileList(String relativepath)
	{
		// A null prefix gives an empty list rather than every entry.
		if (relativepath == null)
		{
			return new LinkedList();
		}

		List filelist = getSubKeys(FileBean.class);

		ArrayList list = new ArrayList();
		FileBean file = null;
		for (java.util.Iterator itr = filelist.iterator(); itr.hasNext();)
		{
			file = (FileBean)itr.next();
			// Prefix match on the stored path, so "obc" selects both "obc/images" and "obc2".
			if (!file.getPath().startsWith(relativepath))
			{
				continue;
			}
			list.add(file);
		}
		return list;
	}

	public FileBean getFile(BrandFile file, String name, String relativepath)
	{
		List beanlist = getFileList();
		// Any missing argument or an empty file list ends the search with null before any bean is
		// examined.
		if (beanlist == null || beanlist.isEmpty() || file == null || name == null || relativepath == null)
		{
			return null;
		}
		List checklist = new ArrayList();
		for (Iterator i = beanlist.iterator(); i.hasNext();)
		{
			FileBean bean = (FileBean)i.next();
			// Type and path must match exactly while the name ignores case, so "Logo.png" and
			// "logo.png" with the same type and path count as the same file.
			if (!bean.getType().equals(file.getType()) || !bean.getName().equalsIgnoreCase(name) || !bean.getPath().equals(relativepath))
			{
				continue;
			}
			checklist.add(bean);
		}
		if (checklist.isEmpty())
		{
			return null;
		}

		// When several beans match, the comparator built from this container decides which one is
		// returned; the others are ignored.
		Collections.sort(checklist, new FileBeanComparator(this));
		return (FileBean)checklist.get(0);
	}

	/**
	 * Find the FileBean by the relative path of the config file
	 *
	 * @param type Brand file type
	 * @param name File name
	 * @param relativePath Relative path of the file
	 * @return Return the corresponding FileBean, else null
	 */
	public FileBean getFile(String type, String name, String relativePath)
	{
		BrandFile bf = BrandFile.getBrandFile(type);
		// An unrecognised type string yields null here instead of an exception.
		return bf == null ? null : getFile(bf, name, relativePath);
	}

	public void addFile(FileBean fileBean)
	{
		if (fileBean == null)
		{
			return;
		}
		// Uses the string-type lookup, so a bean whose type string BrandFile does not recognise
		// finds no match and is added.
		if (getFile(fileBean.getType(), fileBean.getName(), fileBean.getPath()) == null)
		{
			addSubKey(fileBean);
		}
	}

	public void removeFile(FileBean fileBean)
	{
		if (fileBean == null)
		{
			return;
		}
		// Removal happens only when an equivalent entry exists, and it is the bean passed in, not
		// the one found, that goes to removeSubKeys.
		if (getFile(fileBean.getType(), fileBean.getName(), fileBean.getPath()) != null)
		{
			removeSubKeys(fileBean);
		}
	}

	public void setSubstance(BrandFile file, String basePath, String subPath, String filename, byte[] substance)
	{
		String filepath = "";
		// Example: basePath "obc", file sub path "images" and subPath "icons" give
		// "obc/images/icons" where the separator is "/"; an empty basePath uses only the file's
		// sub path and ignores subPath, and an empty file sub path drops that segment.
		if ("".equals(basePath))
		{
			filepath = file.getSubPath();
		}
		else if ("".equals(subPath))
		{
			filepath = basePath + ("".equals(file.getSubPath()) ? "" : File.separator + file.getSubPath());
		}
		else
		{
			filepath = basePath + ("".equals(file.getSubPath()) ? "" : File.separator + file.getSubPath()) + File.separator + subPath;
		}
		FileBean bean = getFile(file, filename, filepath);
		if (bean == null)
		{
			// A new entry takes the current time as its upload stamp and goes through addFile,
			// which repeats the duplicate check.
			FileBean newbean = new FileBean(file.getType(), filename, filepath, System.currentTimeMillis(), substance);
			addFile(newbean);
		}
		else
		{
			// An existing entry is updated in place, keeping its name, type and path.
			bean.setLastUploaded(System.currentTimeMillis());
			bean.setSubstance(substance);
		}
	}

	public FileBean getFile(BrandFile brandFile)
	{
		List beanlist = getFileList();
		if (beanlist == null || beanlist.isEmpty() || brandFile == null)
		{
			return null;
		}
		for (Iterator i = beanlist.iterator(); i.hasNext();)
		{
			FileBean bean = (FileBean)i.next();
			// Only the type is compared, so the first bean of that type in sub-key order is
			// returned whatever its name or path.
			if (bean.getType().equals(brandFile.getType()))
			{
				return bean;
			}
		}
		return null;
	}

	/**
	 * Get FileBean by the Brand File Type
	 *
	 * @param type Brand File Type
	 * @return Return the corresponding FileBean, else null
	 */
	public FileBean getFile(String type)
	{
		BrandFile brandFile = BrandFile.getBrandFile(type);
		return brandFile == null ? null : getFile(brandFile);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomFiles))
		{
			return false;
		}
		else
		{
			CustomFiles cf = (CustomFiles)obj;
			// Equality rests only on the two file lists as compared by ListUtil.isEqual.
			if (!ListUtil.isEqual(getFileList(), cf.getFileList()))
			{
				return false;
			}
			return true;
		}
	}

	public String toString()
	{
		return "Custom Files: File List = " + ListUtil.format(getFileList());
	}

	public CustomFiles clone()
	{
		// Hands a newly built, default-filled instance to the inherited clone helper and casts the
		// result.
		return (CustomFiles)clone(new CustomFiles());
	}

	public CustomFiles copy(IKey key)
	{
		// A null source yields a clone of this object; a key of any other type is rejected with
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		if (!(key instanceof CustomFiles))
		{
			throw new IllegalArgumentException("[CustomFiles.copy] Incompatible type, CustomFiles object is required.");
		}
		else
		{
			return (CustomFiles)super.copy(key);
		}
	}

	public static List getDefaultFileList()
	{
		LinkedList list = new LinkedList();
		// Entries are appended in OBM, ACB, OBC order; a brand file allowed for more than one of
		// these types is visited once for each of them.
		list.addAll(getDefaultFileList(BrandType.CUSTOM_OBM));
		list.addAll(getDefaultFileList(BrandType.CUSTOM_ACB));
		list.addAll(getDefaultFileList(BrandType.CUSTOM_OBC));
		return list;
	}

	private static List getDefaultFileList(BrandType brandType)
	{

		LinkedList list = new LinkedList();

		if (brandType == null)
		{
			return list;
		}

		// Add the brand files that apply to the given brand type
		for (BrandFile bf : BrandFile.getBrandFiles())
		{

			boolean flag = false;
			BrandType[] allowedTypes = bf.getBrandTypes();
			// A brand file qualifies when its allowed types include the requested one; the inner
			// loop stops at the first hit.
			for (BrandType bt : allowedTypes)
			{
				if (bt == brandType)
				{
					flag = true;
					break;
				}
			}
			if (flag)
			{
				addFileBean(bf, list);
			}
		}

		return list;
	}

	protected static void addFileBean(BrandFile brandFile, List list)
	{
		// These files are left out of the default file list
		if (BrandFile.CUSTOM_XML == brandFile || BrandFile.AUA_RES == brandFile || BrandFile.CB_CORE_RES == brandFile
			|| BrandFile.CB_UI_RES == brandFile || BrandFile.CB_SYS_TRAY_RES == brandFile
			|| BrandFile.OBC_DESKTOP == brandFile || BrandFile.APPLICATION_CFG == brandFile
			|| BrandFile.CONFIG == brandFile || BrandFile.QNAP_APPLICATION_CFG == brandFile
			|| BrandFile.QNAP_CONFIG == brandFile || BrandFile.INFO == brandFile
			|| BrandFile.LICENSE == brandFile || BrandFile.INSTALL_UIFILE == brandFile
			|| BrandFile.UPGRADE_UIFILE == brandFile || BrandFile.INFO_PLIST == brandFile
			|| BrandFile.TERMS_OF_USE == brandFile || BrandFile.LANGUAGE_ISL == brandFile
			|| BrandFile.DEVELOPER_ID_INSTALLER_CERT_P12_TXT == brandFile
			|| BrandFile.DEVELOPMENT_APPLICATION_CERT_P12_TXT == brandFile
			|| BrandFile.MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT == brandFile
			|| BrandFile.ICONS_README_TXT == brandFile || BrandFile.READ_TXT == brandFile
			|| BrandFile.MYCERT_PFX == brandFile || BrandFile.MYCREDENTIALS_SPC == brandFile
			|| BrandFile.MYPRIVATEKEY_PVK == brandFile || BrandFile.ACB_CUSTOM_PARTNER_PROP == brandFile
			|| BrandFile.OBM_CUSTOM_PARTNER_PROP == brandFile || BrandFile.OBC_CUSTOM_PARTNER_PROP == brandFile
			|| BrandFile.OBX_CUSTOM_PARTNER_PROP == brandFile
			)
		{
			// Excluded files contribute no entries at all.
			return;
		}

		// One file path for each brand type of the brand file
		String[] fileList = new String[brandFile.getBrandTypes().length];
		int i = 0;
		for (BrandType bt : brandFile.getBrandTypes())
		{
			// Example: sub path "images" with brand types whose directories are "obm" and "obc"
			// gives "obm/images" and "obc/images" where the separator is "/".
			if ("".equals(brandFile.getSubPath()))
			{
				fileList[i] = bt.getDirectory();
			}
			else
			{
				fileList[i] = bt.getDirectory() + File.separator + brandFile.getSubPath();
			}
			++i;
		}
		// A brand file with no brand types still gets one entry, with an empty path.
		if (fileList.length == 0)
		{
			list.add(new FileBean(brandFile.getType(), brandFile.getDefaultFileName(), "", -1, new byte[0]));
		}
		else
		{
			for (String filePath : fileList)
			{
				// Default entries carry the default file name, -1 as upload time and empty
				// content.
				list.add(new FileBean(brandFile.getType(), brandFile.getDefaultFileName(), filePath, -1, new byte[0]));
			}
		}
	}

	/**
	 * Add FileBean into list.
	 *
	 * @param brandFile BrandFile object
	 * @param filename File name, the default file name is used if null or empty
	 * @param relativePath Relative path of the file
	 * @param list FileBean List
	 */
	protected static void addFileBean(BrandFile brandFile, String filename, String relativePath, List list)
	{
		// Either null argument makes this a no-op.
		if (brandFile == null || list == null)
		{
			return;
		}
		// The brand file's sub path is appended to relativePath, e.g. "obc" with sub path "images"
		// gives "obc/images"; an empty sub path leaves relativePath as given.
		String filepath = relativePath + ("".equals(brandFile.getSubPath()) ? "" : File.separator + brandFile.getSubPath());
		list.add(new FileBean(brandFile.getType(), filename == null || "".equals(filename) ?
			brandFile.getDefaultFileName() :
			filename, filepath, -1, new byte[0]));
	}

}
