/*
 * Manages a set of `FileBean` sub-keys, each identified by file type id, name and path, and seeds
 * new instances with placeholder entries for the built-in file types. `getFileList` and the
 * `getFile` overloads read the stored beans back and filter them. `addFile`, `removeFile` and
 * `setSubstance` change the set through the inherited sub-key calls. `addFile` and `removeFile`
 * first check for an existing bean with the same type, name and path. The static helpers build the
 * default list once, from the `FilePath` parent directories of each `FileType`, leaving out a
 * fixed set of types.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property="@class")
public class CustomFiles extends Key implements IConstant
{
	/**
	 * Built once when the class loads, and the default constructor passes this same list object to
	 * `setFileList`.
	 */
	public static final ArrayList<FileBean> defaultFiles = getDefaultFileList();

	public CustomFiles()
	{
		this(defaultFiles);
	}
	
	public CustomFiles(ArrayList<FileBean> fileList)
	{
		this("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles", false, fileList);
	}
	
	/**
	 * Subclasses can choose their own key name and duplicable flag, while the public constructors
	 * fix duplicable to false.
	 */
	protected CustomFiles(String keyName, boolean duplicable, ArrayList<FileBean> fileList)
	{
		super(keyName, false, duplicable);
		setFileList(fileList);
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<FileBean> getFileList()
	{
		Collection<Key> subKeys;
		try
		{
	        // A missing child or a null result both yield an empty list, so callers never receive
	        // null.
	        subKeys = getSubKeys("com.ixdaria.afc.acp.brand.FileBean");
		}
		catch (ElementNotFoundExpt e)
		{
			return new ArrayList<FileBean>();
		}
		if (subKeys == null)
		{
			return new ArrayList<FileBean>();
		}
		
		// A new `ArrayList` is built on each call, and any sub-key that is not a `FileBean` is
		// skipped; adding to or removing from the returned list leaves the key unchanged.
		ArrayList<FileBean> list = new ArrayList<FileBean>();
		for (Key o : subKeys)
		{
			if (!(o instanceof FileBean))
			{
				continue;
			}
			list.add((FileBean)o);
		}
		return list;
	}

	public void setFileList(ArrayList<FileBean> fileList)
	{
		if (fileList == null)
		{
			return;
		}
		try
		{
			// Existing beans are removed first, so the given list replaces the stored set rather
			// than being appended to it.
			removeSubKeys("com.ixdaria.afc.acp.brand.FileBean");
		}
		catch (ElementNotFoundExpt e)
		{}
		setSubKeys(fileList);
	}
	
	@SuppressWarnings("unchecked")
	@JsonIgnore
	public ArrayList<FileBean> getFileList(String path)
	{
		if (path == null)
		{
			return new ArrayList<FileBean>();
		}
		
		Collection<Key> subKeys;
		try
		{
			subKeys = getSubKeys("com.ixdaria.afc.acp.brand.FileBean");
		}
		catch (ElementNotFoundExpt e)
		{
			return new ArrayList<FileBean>();
		}
		if (subKeys == null)
		{
			return new ArrayList<FileBean>();
		}
		
		ArrayList<FileBean> list = new ArrayList<FileBean>();
		for (Key o : subKeys)
		{
			if (!(o instanceof FileBean))
			{
				continue;
			}
			
			FileBean bean = (FileBean)o;
			// This is a plain string prefix test, so path "a" matches both "a/b" and "ab".
			if (!bean.getPath().startsWith(path))
			{
				continue;
			}
			list.add(bean);
		}
		return list;
	}
	
	@JsonIgnore
	public FileBean getFile(FileType type, String name, String path)
	{
		ArrayList<FileBean> fileList = getFileList();
		// Answers null when there are no files or when any argument is null; otherwise it returns
		// the first bean that matches type id, name and path exactly.
		if (fileList == null || fileList.isEmpty() || type == null || name == null || path == null)
		{
			return null;
		}
		
		for (FileBean bean : fileList)
		{
			if (!bean.getType().equals(type.getType()))
			{
				continue;
			}
			if (!bean.getName().equals(name))
			{
				continue;
			}
			if (!bean.getPath().equals(path))
			{
				continue;
			}
			return bean;
		}
		return null;
	}
	
	@JsonIgnore
	public FileBean getFile(String typeId, String name, String path)
	{
		FileType type = FileType.getFileType(typeId);
		if (type == null)
		{
			return null;
		}
		return getFile(type, name, path);
	}
	
	@JsonIgnore
	public void addFile(FileBean file)
	{
		// Skips the add when a bean with the same type, name and path is already stored, which
		// keeps those three fields unique. An unknown type id makes the lookup return null, so
		// such a file is still added.
		if (file == null || getFile(file.getType(), file.getName(), file.getPath()) != null)
		{
			return;
		}
		addSubKey(file);
	}
	
	@JsonIgnore
	public void removeFile(FileBean file)
	{
		if (file == null || getFile(file.getType(), file.getName(), file.getPath()) == null)
		{
			return;
		}
		// The argument itself is passed to `removeSubKey`, after a stored bean with the same type,
		// name and path has been found.
		removeSubKey(file);
	}
	
	@JsonIgnore
	public void setSubstance(FileType fileType, String baseDir, String subDir, String name, byte[] substance)
	{
		String path;
		// The path is built from the parts that are not empty. For baseDir "b", type path "t" and
		// subDir "s" it is "b/t/s"; an empty subDir gives "b/t", and an empty baseDir gives just
		// "t", even when subDir is set. The separator is `File.separator`.
		if ("".equals(baseDir))
		{
			path = fileType.getPath();
		}
		else if ("".equals(subDir))
		{
			path = baseDir + File.separator + fileType.getPath();
		}
		else
		{
			path = baseDir + File.separator + fileType.getPath() + File.separator + subDir;
		}
		FileBean file = getFile(fileType, name, path);
		// A new bean is stamped with the current time; an existing bean is updated in place with a
		// new timestamp and content.
		if (file == null)
		{
			addFile(new FileBean(fileType.getType(), name, path, System.currentTimeMillis(), substance));
		}
		else
		{
			file.setLastUploaded(System.currentTimeMillis());
			file.setSubstance(substance);
		}
	}
	
	@JsonIgnore
	public FileBean getFile(FileType fileType)
	{
		ArrayList<FileBean> fileList = getFileList();
		if (fileList == null || fileList.isEmpty() || fileType == null)
		{
			return null;
		}
		
		// Only the type is matched, so the first stored bean of that type is returned, whatever
		// its name or path.
		for (FileBean bean : fileList)
		{
			if (!bean.getType().equals(fileType.getType()))
			{
				continue;
			}
			return bean;
		}
		return null;
	}
	
	@JsonIgnore
	public FileBean getFile(String fileType)
	{
		FileType type = FileType.getFileType(fileType);
		if (type == null)
		{
			return null;
		}
		return getFile(type);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles");
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CustomFiles))
		{
			return false;
		}
		
		CustomFiles files = (CustomFiles)o;
		
		// Equality depends only on the file lists, compared through `CollectionUtil.isEqual`.
		if (!CollectionUtil.isEqual(getFileList(), files.getFileList()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Custom Files: File List = " + CollectionUtil.toString(getFileList());
	}

	@Override
	public CustomFiles clone()
	{
		// The new target starts with the default file list before the inherited state is copied
		// into it.
		return clone(new CustomFiles());
	}

	public CustomFiles clone(CustomFiles customFiles)
	{
		if (customFiles == null)
		{
			return clone();
		}
		
		super.clone(customFiles);
		return customFiles;
	}
	
	@JsonIgnore
	public static ArrayList<FileBean> getDefaultFileList()
	{
		// Defaults are gathered for the three custom parent directories in the order OBM, ACB,
		// OBC.
		ArrayList<FileBean> shareList = new ArrayList<FileBean>();
		shareList.addAll(getDefaultFileList(FilePath.CUSTOM_OBM));
		shareList.addAll(getDefaultFileList(FilePath.CUSTOM_ACB));
		shareList.addAll(getDefaultFileList(FilePath.CUSTOM_OBC));
		return shareList;
	}
	
	private static ArrayList<FileBean> getDefaultFileList(FilePath parentDir)
	{
		ArrayList<FileBean> list = new ArrayList<FileBean>();
		if (parentDir == null)
		{
			return list;
		}
		// A type is taken when `parentDir` is among its parent directories; `==` is used because
		// the `FilePath` values are enum constants.
		for (FileType type : FileType.values())
		{
			boolean hit = false;
			for (FilePath dir : type.getParentDirs())
			{
				if (dir == parentDir)
				{
					hit = true;
					break;
				}
			}
			if (!hit)
			{
				continue;
			}
			addFileBean(type, list);
		}
		return list;
	}
	
	protected static void addFileBean(FileType fileType, ArrayList<FileBean> shareList)
	{
		// these file types are left out of the default list
		if(
			FileType.CUSTOM_XML == fileType || FileType.AUA_RES == fileType || FileType.CB_CORE_RES == fileType ||
				FileType.CB_UI_RES == fileType || FileType.CB_SYS_TRAY_RES == fileType || FileType.OBC_DESKTOP == fileType ||
				FileType.APPLICATION_CFG == fileType || FileType.CONFIG == fileType ||
				FileType.INFO == fileType || FileType.LICENSE == fileType || FileType.INSTALL_UIFILE == fileType ||
				FileType.UPGRADE_UIFILE == fileType || FileType.INFO_PLIST == fileType || FileType.TERMS_OF_USE == fileType ||
				FileType.LANGUAGE_ISL == fileType || FileType.DEVELOPER_ID_INSTALLER_CERT_P12_TXT == fileType ||
				FileType.DEVELOPMENT_APPLICATION_CERT_P12_TXT == fileType ||
				FileType.MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT == fileType ||
				FileType.ICONS_README_TXT == fileType || FileType.READ_TXT == fileType || FileType.MYCERT_PFX == fileType ||
				FileType.MYCREDENTIALS_SPC == fileType || FileType.MYPRIVATEKEY_PVK == fileType ||
				FileType.ACB_CUSTOM_PARTNER_PROP == fileType || FileType.OBM_CUSTOM_PARTNER_PROP == fileType ||
				FileType.OBC_CUSTOM_PARTNER_PROP == fileType || FileType.OBX_CUSTOM_PARTNER_PROP == fileType)
		{
			return;
		}
		
		// one empty file entry per parent directory of the file type
		String[] paths = new String[fileType.getParentDirs().length];
		// Each parent directory yields one path: the directory path alone when the type's own path
		// is empty, otherwise the directory path, a separator and the type path.
		int i = 0;
		for (FilePath dir : fileType.getParentDirs())
		{
			String path = "";
			if ("".equals(fileType.getPath()))
			{
				path = dir.getPath();
			}
			else
			{
				path = dir.getPath() + File.separator + fileType.getPath();
			}
			paths[i] = path;
			i++;
		}
		// A type with no parent directories still gets one entry, with an empty path. Every
		// default bean carries -1 in the timestamp slot, which `setSubstance` fills with the
		// current time, and empty content.
		if (paths.length == 0)
		{
			shareList.add(new FileBean(fileType.getType(), fileType.getName(), "", -1, new byte[0]));
		}
		else
		{
			for (String path : paths)
			{
				shareList.add(new FileBean(fileType.getType(), fileType.getName(), path, -1, new byte[0]));
			}
		}
	}
	
	protected static void addFileBean(FileType fileType, String fileName, String parentPath, ArrayList<FileBean> shareList)
	{
		if (fileType == null || shareList == null)
		{
			return;
		}
		// The separator is always inserted, so parent "p" and type path "t" give "p/t". A null or
		// empty `fileName` falls back to the type's own name.
		String path = parentPath + File.separator + fileType.getPath();
		String name = fileName == null || "".equals(fileName) ? fileType.getName() : fileName;
		shareList.add(new FileBean(fileType.getType(), name, path, -1, new byte[0]));
	}
	
}
