/*
 * Keeps a list of FileBean entries as sub-keys of a Key and offers lookups by type, name and path.
 * The default constructor seeds placeholder entries for every file type whose parent directories
 * include the OBM, ACB or OBC custom paths. setSubstance builds a directory path from its
 * arguments and then either refreshes the newest matching entry or adds a new one. addFile and
 * removeFile both check getFile first, so no entry is added twice for the same type, name and
 * path, and absent entries are left alone.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant$FilePath;
import com.ixdaria.afc.acp.brand.IConstant$FileType;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomFiles extends Key implements IConstant
{
	public CustomFiles()
	{
		// Seeds the placeholder list built by getDefaultFileList.
		this(getDefaultFileList());
	}
	
	
	public CustomFiles(List<FileBean> fileList)
	{
		this("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles", false, fileList);
	}

	protected CustomFiles(String launcher, boolean isEncodable, List<FileBean> fileList)
	{
		super(launcher, false, isEncodable);
		
		this.addSubKeys(fileList, false);
	}

	public List<FileBean> getFileList()
	{
		return getSubKeys(FileBean.class);
	}

	public void setFileList(List<FileBean> fileList)
	{
		if (fileList == null)
		{
			return;
		}

		// A null list is ignored, so the existing entries stay in place.
		setSubKeys(fileList, "com.ixdaria.afc.acp.brand.FileBean");
	}
	
	@JsonIgnore
	public List<FileBean> getFileList(String path)
	{
		// A null path gives a new empty list rather than null.
		if (path == null)
		{
			return new LinkedList<FileBean>();
		}

		// Get the file bean list
		List<Key> subkeys = getSubKeys(FileBean.class);
		List<FileBean> fileFilterList = new ArrayList<FileBean>();
		for (Key subkey : subkeys)
		{
			FileBean fileBean = (FileBean)subkey;
			// Uses a prefix test, so path "a" keeps entries under "a/b" and also "ab".
			if (!fileBean.getPath().startsWith(path))
				continue;

			fileFilterList.add(fileBean);
		}
		return fileFilterList;
	}	

	@JsonIgnore
	public FileBean getFile(IConstant$FileType type, String name, String path)
	{
		List<FileBean> fileList = getFileList();

		// An empty list or any null argument returns null without searching.
		if (fileList == null || fileList.isEmpty() || type == null || name == null || path == null)
			return null;

		List<FileBean> fileFilterList = new ArrayList<FileBean>();
		for (Iterator<FileBean> i = fileList.iterator(); i.hasNext();)
		{
			FileBean file = i.next();
			// The type must match by its type string, the name ignoring case, and the path
			// exactly.
			if (!file.getType().equals(type.getType())) continue;
			if (!file.getName().equalsIgnoreCase(name)) continue;
			if (!file.getPath().equals(path)) continue;

			fileFilterList.add(file);
		}

		if (fileFilterList.isEmpty())
		{
			return null;
		}

		// Most recently uploaded file first
		Collections.sort(fileFilterList, new CustomFiles$1(this));
		return fileFilterList.get(0);
	}

	@JsonIgnore
	public FileBean getFile(String typeName, String fileName, String extensionName)
	{
		IConstant$FileType type = IConstant$FileType.getFileType(typeName);
		// An unknown type name returns null without searching the list.
		return type == null ? null : getFile(type, fileName, extensionName);
	}

	@JsonIgnore
	public void addFile(FileBean file)
	{
		if (file == null)
		{
			return;
		}

		// An entry with the same type, name and path is already present, so this file is dropped.
		if (getFile(file.getType(), file.getName(), file.getPath()) != null)
		{
			return;
		}

		this.addSubKey(file);
	}

	@JsonIgnore
	public void removeFile(FileBean f)
	{
		if (f == null)
			return;

		// Only entries that getFile can find are removed.
		if (getFile(f.getType(), f.getName(), f.getPath()) == null)
			return;

		this.removeSubKeys(f);
	}

	@JsonIgnore
	public void setSubstance(IConstant$FileType type, String root, String parent, String extensionName, byte[] substance)
	{
		// Builds the path from root, the type's own path and parent. With root "r", type path "t"
		// and parent "p", the result is "r/t/p" on a "/" separator. An empty parent gives "r/t".
		// An empty type path gives "r/p". An empty root gives just "t", and parent is then
		// ignored.
		String path = null;
		if ("".equals(root))
		{
			path = type.getPath();
		}
		else if ("".equals(parent))
		{
			path = root + (!"".equals(type.getPath()) ? File.separator + type.getPath() : "");
		}
		else
		{
			path = root + (!"".equals(type.getPath()) ? File.separator + type.getPath() : "") + File.separator + parent;
		}

		// extensionName serves as the file name. A match is updated in place with a new timestamp
		// and content; otherwise a new entry stamped with the current time is added.
		FileBean fileBean = getFile(type, extensionName, path);
		if (fileBean == null)
			addFile(new FileBean(type.getType(), extensionName, path, System.currentTimeMillis(), substance));
		else
		{
			fileBean.setLastUploaded(System.currentTimeMillis());
			fileBean.setSubstance(substance);
		}
	}

	@JsonIgnore
	public FileBean getFile(IConstant$FileType type)
	{
		List<FileBean> fileList = getFileList();
		if (fileList == null || fileList.isEmpty() || type == null)
		{
			return null;
		}

		for (Iterator<FileBean> i = fileList.iterator(); i.hasNext();)
		{
			FileBean file = i.next();
			// Returns the first entry of this type in list order, whatever its name or path.
			if (file.getType().equals(type.getType()))
			{
				return file;
			}
		}

		return null;
	}

	@JsonIgnore
	public FileBean getFile(String typeName)
	{
		IConstant$FileType type = IConstant$FileType.getFileType(typeName);
		return type == null ? null : getFile(type);
	}
	

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CustomFiles))
		{
			return false;
		}

		CustomFiles customFiles = (CustomFiles)o;
		
		// Equality rests only on the file lists.
		if (!ListUtil.isEqual(getFileList(), customFiles.getFileList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Custom Files: File List = " + ListUtil.toString(getFileList());
	}

	@Override
	public CustomFiles clone()
	{
		// The fresh instance already holds the default entries before Key.clone fills it from this
		// one.
		return (CustomFiles) clone(new CustomFiles());
	}

	/**
	 * A null source yields a clone; a source that is not CustomFiles throws
	 * IllegalArgumentException.
	 */
	@Override
	public CustomFiles copy(Key2 keyAsSrc)
	{
		if (keyAsSrc == null)
		{
			return clone();
		}
		else if (!(keyAsSrc instanceof CustomFiles))
		{
			throw new IllegalArgumentException("[CustomFiles.copy] Incompatible type, CustomFiles object is required.");
		}

		return (CustomFiles) super.copy(keyAsSrc);
	}

	@Override
	public Key2 copy_2(Key2 keyAsSrc)
	{
		return copy(keyAsSrc);
	}


	@JsonIgnore
	public static List<FileBean> getDefaultFileList()
	{
		// Collects entries in the order OBM, ACB, OBC.
		List<FileBean> fileBeanList = new LinkedList<FileBean>();

		fileBeanList.addAll(getDefaultFileList(IConstant$FilePath.CUSTOM_OBM));
		fileBeanList.addAll(getDefaultFileList(IConstant$FilePath.CUSTOM_ACB));
		fileBeanList.addAll(getDefaultFileList(IConstant$FilePath.CUSTOM_OBC));

		return fileBeanList;
	}

	private static List<FileBean> getDefaultFileList(IConstant$FilePath parent)
	{
		List<FileBean> list = new LinkedList<FileBean>();
		
		if (parent == null)
		{
			return list;
		}

		for (IConstant$FileType fileType : IConstant$FileType.values())
		{
			boolean isParent = false;
			// A type is included only when this parent directory is among its getParentDirs.
			for (IConstant$FilePath par : fileType.getParentDirs())
			{
				if (par == parent)
				{
					isParent = true;
					break;
				}
			}
			
			if (!isParent)
			{
				continue;
			}

			// addFileBean writes one entry for every parent directory of the type, not only for
			// parent.
			addFileBean(fileType, list);
		}
		
		return list;
	}
	
	protected static void addFileBean(IConstant$FileType fileType, List<FileBean> list)
	{
		// These file types get no default entry
		if (IConstant$FileType.CUSTOM_XML == fileType
			|| IConstant$FileType.AUA_RES == fileType
			|| IConstant$FileType.CB_CORE_RES == fileType
			|| IConstant$FileType.CB_UI_RES == fileType
			|| IConstant$FileType.CB_SYS_TRAY_RES == fileType
			|| IConstant$FileType.OBC_DESKTOP == fileType
			|| IConstant$FileType.APPLICATION_CFG == fileType
			|| IConstant$FileType.CONFIG == fileType
			|| IConstant$FileType.QNAP_APPLICATION_CFG == fileType
			|| IConstant$FileType.QNAP_CONFIG == fileType
			|| IConstant$FileType.INFO == fileType
			|| IConstant$FileType.LICENSE == fileType
			|| IConstant$FileType.INSTALL_UIFILE == fileType
			|| IConstant$FileType.UPGRADE_UIFILE == fileType
			|| IConstant$FileType.INFO_PLIST == fileType
			|| IConstant$FileType.TERMS_OF_USE == fileType
			|| IConstant$FileType.LANGUAGE_ISL == fileType
			|| IConstant$FileType.DEVELOPER_ID_INSTALLER_CERT_P12_TXT == fileType
			|| IConstant$FileType.DEVELOPMENT_APPLICATION_CERT_P12_TXT == fileType
			|| IConstant$FileType.MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT == fileType
			|| IConstant$FileType.ICONS_README_TXT == fileType
			|| IConstant$FileType.READ_TXT == fileType
			|| IConstant$FileType.MYCERT_PFX == fileType
			|| IConstant$FileType.MYCREDENTIALS_SPC == fileType
			|| IConstant$FileType.MYPRIVATEKEY_PVK == fileType
			|| IConstant$FileType.ACB_CUSTOM_PARTNER_PROP == fileType
			|| IConstant$FileType.OBM_CUSTOM_PARTNER_PROP == fileType
			|| IConstant$FileType.OBC_CUSTOM_PARTNER_PROP == fileType
			|| IConstant$FileType.OBX_CUSTOM_PARTNER_PROP == fileType)
		{
			return;
		}

		// Holds one target path per parent directory of the type.
		String[] targets = new String[fileType.getParentDirs().length];
		int p = 0;
		for (IConstant$FilePath parentDir : fileType.getParentDirs())
		{
			if ("".equals(fileType.getPath()))
			{
				targets[p] = parentDir.getPath();
			}
			else
			{
				// With parent path "d" and type path "t", the target is "d/t"; an empty type path
				// gives just "d".
				targets[p] = parentDir.getPath() + File.separator + fileType.getPath();
			}
			
			p++;
		}
		
		// A type with no parent directories still gets one entry, with an empty path.
		if (targets.length == 0)
		{
			list.add(new FileBean(fileType.getType(), fileType.getName(), "", -1, new byte[0]));
		}
		else
		{
			for (String target : targets)
			{
				list.add(new FileBean(fileType.getType(), fileType.getName(), target, -1, new byte[0]));
			}
		}
	}

	protected static void addFileBean(IConstant$FileType fileType, String fileName, String path, List<FileBean> list)
	{
		if (fileType == null || list == null)
		{
			return;
		}
		// Appends the type's own path to the given path when that type path is not empty.
		String path2 = path + (!"".equals(fileType.getPath()) ? File.separator + fileType.getPath() : "");

		String fileName2 = fileName;
		// A null or empty file name falls back to the type's default name.
		if (fileName == null || "".equals(fileName))
		{
			fileName2 = fileType.getName();
		}

		list.add(new FileBean(fileType.getType(), fileName2, path2, -1, new byte[0]));
	}
}
