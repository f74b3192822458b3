/*
 * Keeps a list of custom files as FileBean sub-keys of a settings Key, each holding its type,
 * name, directory path, upload time and bytes. The no-argument constructor seeds the list with
 * empty placeholder beans (upload time -1, no bytes) for the file types tied to three custom
 * directories. Lookups match on type, case-insensitive name and exact path, and pick the most
 * recently uploaded match. addFile and setSubstance both go through that lookup, so setSubstance
 * updates an existing entry in place rather than adding another.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * <b>Descriptions<b>
 * <p>
 * This class is used to store custom file list and each of them with its binary representation.
 * </p>
 * 
 */

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomFiles extends Key implements IConstant
{
	public CustomFiles()
	{
		// Seeds the key with the placeholder beans from getDefaultFileList; clone() also uses this
		// constructor to build its target.
		this(getDefaultFileList());
	}

	public CustomFiles(List<FileBean> fileList)
	{
		this(CustomFiles.class.getName(), false, fileList);
	}

	protected CustomFiles(String className, boolean isCaseSensitive, List<FileBean> fileList)
	{
		super(className, false, isCaseSensitive);
		// The beans are added as sub-keys directly, not through addFile, so the duplicate check
		// there does not apply to the initial list.
		addSubKeys(fileList, false);
	}

	@JsonIgnore
	public static List<FileBean> getDefaultFileList()
	{
		List<FileBean> fileBeanList = new LinkedList<FileBean>();
		// The order of these three directories sets the order of the default list.
		FilePath[] parentDirs = new FilePath[]
			{ 
				IConstant.FilePath.CUSTOM_OBM, 
				IConstant.FilePath.CUSTOM_ACB, 
				IConstant.FilePath.CUSTOM_OBC 
			};
		
		for (FilePath parentDir : parentDirs)
		{
			fileBeanList.addAll(getDefaultFileList(parentDir));
		}

		return fileBeanList;
	}

    private static List<FileBean> getDefaultFileList(FilePath parentDir)
    {
    	List<FileBean> fileBeanList = new LinkedList<FileBean>();
    	
    	if (parentDir == null)
    	{
    		return fileBeanList;
    	}
    	
        for (FileType fileType : FileType.values())
        {
        	boolean match = false;
        	
        	// A type is picked when the given directory is among its parent directories;
        	// addFileBean then adds one bean for each of the type's parent directories, not only
        	// this one.
        	for (FilePath parentPath : fileType.getParentDirs())
        	{
        		if (parentPath == parentDir)
        		{
        			match = true;
        			break;
        		}
        	}
        	
        	if (!match)
        	{
        		continue;
        	}
        	
            addFileBean(fileType, fileBeanList);
        }
        
        return fileBeanList;
    }

	protected static void addFileBean(FileType fileType, String filename, String parentPath, List<FileBean> list)
	{
		// With a null type or list nothing is added; a null parentPath is concatenated as the text
		// "null".
		if (fileType == null
				|| list == null)
		{
			return;
		}

		// Example: parentPath "p" and a type path "q" give "p" + File.separator + "q"; an empty
		// type path leaves "p" alone.
		String filePath = parentPath + (!"".equals(fileType.getPath()) ? File.separator + fileType.getPath() : "");
		
		// An empty or null filename falls back to the type's own name; upload time -1 and empty
		// bytes mark a placeholder that any real upload outranks in getFile.
		list.add(new FileBean(fileType.getType(), 
		        filename == null || "".equals(filename) ? fileType.getName() : filename, 
				filePath, 
				-1, 
				new byte[0]));
	}

	protected static void addFileBean(FileType fileType, List<FileBean> list)
	{
		// These types get no default placeholder entry.
		if (FileType.CUSTOM_XML == fileType
				|| FileType.AUA_RES == fileType
				|| FileType.CB_CORE_RES == fileType
				|| FileType.CB_UI_RES == fileType
				|| FileType.CB_SYS_TRAY_RES == fileType
				|| FileType.OBC_DESKTOP == fileType
				|| FileType.APPLICATION_CFG == fileType
				|| FileType.CONFIG == fileType
				|| FileType.QNAP_APPLICATION_CFG == fileType
				|| FileType.QNAP_CONFIG == fileType
				|| FileType.INFO == fileType
				|| FileType.LICENSE == fileType
				|| FileType.INSTALL_UIFILE == fileType
				|| FileType.UPGRADE_UIFILE == fileType
				|| FileType.INFO_PLIST == fileType
				|| FileType.TERMS_OF_USE == fileType
				|| FileType.LANGUAGE_ISL == fileType
				|| FileType.DEVELOPER_ID_INSTALLER_CERT_P12_TXT == fileType
				|| FileType.DEVELOPMENT_APPLICATION_CERT_P12_TXT == fileType
				|| FileType.MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT == fileType
				|| FileType.ICONS_README_TXT == fileType
				|| FileType.READ_TXT == fileType
				|| FileType.MYCERT_PFX == fileType
				|| FileType.MYCREDENTIALS_SPC == fileType
				|| FileType.MYPRIVATEKEY_PVK == fileType
				|| FileType.ACB_CUSTOM_PARTNER_PROP == fileType
				|| FileType.OBM_CUSTOM_PARTNER_PROP == fileType
				|| FileType.OBC_CUSTOM_PARTNER_PROP == fileType
				|| FileType.OBX_CUSTOM_PARTNER_PROP == fileType)
		{
			return;
		}
		
		// One path per parent directory, joined to the type's own sub-path when that is not empty.
		String[] filePaths = new String[fileType.getParentDirs().length];
		int count = 0;

		for (FilePath path : fileType.getParentDirs())
		{
			if ("".equals(fileType.getPath()))
			{
				filePaths[count] = path.getPath();
			}
			else
			{
				filePaths[count] = path.getPath() + File.separator + fileType.getPath();
			}

			++count;
		}

		// A type with no parent directories still gets one placeholder, with an empty path.
		if (filePaths.length == 0)
		{
			list.add(new FileBean(fileType.getType(), 
					fileType.getName(), 
					"", 
					-1, 
					new byte[0]));
		}
		else
		{
			for (String filePath : filePaths)
			{
				FileBean fb = new FileBean(fileType.getType(), 
						fileType.getName(), 
						filePath, 
						-1, 
						new byte[0]);
				
				list.add(fb);
			}
		}
	}
	
	public List<FileBean> getFileList()
	{
		return getSubKeys(FileBean.class);
	}

	public void setFileList(List<FileBean> fileList)
	{
		// A null list is ignored, leaving the current sub-keys unchanged.
		if (fileList == null)
		{
			return;
		}

		setSubKeys(fileList, FileBean.class.getName());
	}

	@JsonIgnore
	public List<FileBean> getFileList(String customFilePath)
	{
		// Null returns a new empty list; otherwise beans are kept when their path starts with the
		// given text, so "a" matches both "a" and "ab".
		if (customFilePath == null)
		{
			return new LinkedList<FileBean>();
		}

		List<FileBean> fileList = getSubKeys(FileBean.class);
		List<FileBean> newFileList = new ArrayList<FileBean>();

		for (FileBean fileBean : fileList)
		{
			if (!fileBean.getPath().startsWith(customFilePath))
			{
				continue;
			}

			newFileList.add(fileBean);
		}

		return newFileList;
	}

	@JsonIgnore
	public FileBean getFile(FileType fileType, String filename, String parentPath)
	{
		List<FileBean> list = getFileList();

		// Returns null when there is nothing to search or any argument is null.
		if (list == null
				|| list.isEmpty()
				|| fileType == null
				|| filename == null
				|| parentPath == null)
		{
			return null;
		}

		List<FileBean> fileList = new ArrayList<FileBean>();
		
		for (FileBean file : list)
		{
			// Type and path must match exactly while the name ignores case, e.g. "Logo.png" and
			// "logo.png" in the same path count as the same file.
			if (file.getType().equals(fileType.getType())
					&& file.getName().equalsIgnoreCase(filename)
					&& file.getPath().equals(parentPath))
			{
				fileList.add(file);
			}
		}

		if (fileList.isEmpty())
		{
			return null;
		}
		
		// newest upload first
		Collections.sort(fileList, new Comparator<FileBean>()
		{
			@Override
			public int compare(FileBean o1, FileBean o2)
			{
				int result = 0;
				long t1 = o1.getLastUploaded();
				long t2 = o2.getLastUploaded();
			
				// Sorts descending by upload time: with times 200 and -1, 200 comes first; equal
				// times keep list order because Collections.sort is stable.
				if (t1 < t2)
				{
					result = 1;
				}
				else if (t1 > t2)
				{
					result = -1;
				}
				
				return result;
			}
		});
		
		return fileList.get(0);
	}

	@JsonIgnore
	public FileBean getFile(String fileType, String filename, String parentPath)
	{
		FileType ft = FileType.getFileType(fileType);

		if (ft == null)
		{
			return null;
		}

		return getFile(ft, filename, parentPath);
	}

	/**
	 * Add file to the setting
	 * 
	 * @param fileBean The source file to be stored
	 */
	@JsonIgnore
	public void addFile(FileBean fileBean)
	{
		// A bean that already matches by type, name and path is not added again; replacing the
		// bytes of an existing file is done by setSubstance instead.
		if (fileBean == null || getFile(fileBean.getType(), fileBean.getName(), fileBean.getPath()) != null)
		{
			return;
		}

		addSubKey(fileBean);
	}

	/**
	 * Remove the file from the setting
	 * 
	 * @param dummyFileBean The file to be removed
	 */
	@JsonIgnore
	public void removeFile(FileBean dummyFileBean)
	{
		// Removal is skipped when no stored bean matches; otherwise the given bean is handed to
		// Key for removal.
		if (dummyFileBean == null || getFile(dummyFileBean.getType(), dummyFileBean.getName(), dummyFileBean.getPath()) == null)
		{
			return;
		}

		removeSubKeys(dummyFileBean);
	}

	@JsonIgnore
	public void setSubstance(FileType fileType, String parentPath, String subDir, String filename, byte[] substance)
	{
		String filepath;
		
		// Example with type path "b": parentPath "a" and subDir "c" give a/b/c, subDir "" gives
		// a/b, and parentPath "" gives b whatever subDir is.
		if ("".equals(parentPath))
		{
			filepath = fileType.getPath();
		}
		else if ("".equals(subDir))
		{
			filepath = parentPath + (!"".equals(fileType.getPath()) ? File.separator + fileType.getPath() : "");
		}
		else
		{
			filepath = parentPath + (!"".equals(fileType.getPath()) ? File.separator + fileType.getPath() : "") + File.separator + subDir;
		}
		
		FileBean fileBean = getFile(fileType, filename, filepath);

		// When the file already exists, its newest match gets the current time and new bytes in
		// place; otherwise a new bean stamped with the current time is made and added.
		if (fileBean == null)
		{
			fileBean = new FileBean(fileType.getType(), filename, filepath, System.currentTimeMillis(), substance);
			addFile(fileBean);
		}
		else
		{
			fileBean.setLastUploaded(System.currentTimeMillis());
			fileBean.setSubstance(substance);
		}
	}

	@JsonIgnore
	public FileBean getFile(FileType fileType)
	{
		List<FileBean> fileList = getFileList();

		if (fileList == null
				|| fileList.isEmpty()
				|| fileType == null)
		{
			return null;
		}

		// Returns the first bean of that type in list order, regardless of name, path or upload
		// time.
		for (FileBean file : fileList)
		{
			if (file.getType().equals(fileType.getType()))
			{
				return file;
			}
		}

		return null; // not found
	}

	@JsonIgnore
	public FileBean getFile(String fileType)
	{
		// An unknown type name yields null.
		FileType ft = FileType.getFileType(fileType);

		if (ft == null)
		{
			return null;
		}

		return getFile(ft);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomFiles))
		{
			return false;
		}

		CustomFiles that = (CustomFiles)obj;

		// Equality rests only on the file lists, compared through ListUtil.equalsNullable.
		if (!ListUtil.equalsNullable(this.getFileList(), that.getFileList()))
		{
			return false;
		}

		return true;
	}
	
	@Override
	public String toString()
	{
		return "Custom Files: " + "File List = " + ListUtil.listToString(getFileList());
	}

	@Override
	public CustomFiles clone()
	{
		// The target is built by the no-argument constructor, so it starts with the placeholder
		// list, and then this object's values are copied into it.
		return clone(new CustomFiles());
	}

	// The v6 clone-into member (as in the 006 copy): copies this key's values into the given object, a fresh clone for null.
	public CustomFiles clone(CustomFiles customFiles)
	{
		if (customFiles == null)
		{
			return clone();
		}

		super.clone(customFiles);

		return customFiles;
	}

	@Override
	public CustomFiles copy(IKey key)
	{
		// A null key yields a fresh clone; a key of any other class is rejected before Key's copy
		// runs.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof CustomFiles))
		{
			throw new IllegalArgumentException("[CustomFiles.copy] Incompatible type, CustomFiles object is required.");
		}

		return (CustomFiles)super.copy(key);
	}
}
