/*
 * Keeps a set of branding file entries as FileBean sub-keys of a settings Key and offers list,
 * lookup, add, remove and content-update operations over them. Every read goes through
 * getFileList, which rebuilds a fresh ArrayList from the stored sub-keys, so the lookups, addFile,
 * removeFile and setSubstance all see the current stored beans. Entries are identified by the
 * triple of type, name and path, and addFile uses that triple to skip duplicates. Static helpers
 * build a default set of empty placeholder beans from the FileType enum for the OBM, ACB and OBC
 * custom directories. The no-arg constructor uses that default set.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class CustomFiles extends Key implements IConstant
{
    /**
     * Built once when the class is initialised; every CustomFiles made with the no-arg constructor
     * passes this same list instance to setFileList.
     */
    public static final ArrayList<FileBean> defaultFileList = getDefaultFileList();

    public CustomFiles()
    {
        this(defaultFileList);
    }

    public CustomFiles(ArrayList<FileBean> fileList)
    {
        this("com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles", false, fileList);
    }

    /**
     * Subclasses can choose their own key name here, but validate accepts only this class's fully
     * qualified name. A null fileList leaves the new key with no file sub-keys.
     */
    protected CustomFiles(String keyName, boolean bKeyRequired, ArrayList<FileBean> fileList)
    {
        super(keyName, false, bKeyRequired);

        setFileList(fileList);
    }

    /**
     * A missing sub-key element and a null collection both yield a new empty list. Otherwise, only
     * entries that really are FileBean instances are kept. The result is a new list each call, so
     * adding to or removing from it does not change the stored sub-keys.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<FileBean> getFileList()
    {
        Collection<Key> subKeyList;
        try
        {
            subKeyList = getSubKeys("com.ixdaria.afc.acp.brand.FileBean");
        }
        catch(ElementNotFoundExpt e)
        {
            return new ArrayList<FileBean>();
        }

        if(subKeyList == null)
        {
            return new ArrayList<FileBean>();
        }
        else
        {
            ArrayList<FileBean> fileBeanList = new ArrayList<FileBean>();

            for(Key key : subKeyList)
            {
                if(!(key instanceof FileBean))
                {
                    continue;
                }

                fileBeanList.add((FileBean)key);
            }

            return fileBeanList;
        }
    }

    /**
     * A null list is ignored and keeps the current files.
     */
    public void setFileList(ArrayList<FileBean> fileList)
    {
        if(fileList == null)
        {
            return;
        }

        // The existing FileBean sub-keys are removed before the new ones are set, so the call
        // replaces the list rather than appending to it; if none exist there is nothing to remove.
        try
        {
            removeSubKeys("com.ixdaria.afc.acp.brand.FileBean");
        }
        catch(ElementNotFoundExpt e)
        {
            // ignore if file list subkey is not found.
        }

        setSubKeys(fileList);
    }

    /**
     * Filtering uses a plain string prefix, so "custom" matches both "custom/obc" and "customX",
     * and an empty path matches every entry. A null path returns an empty list.
     */
    @SuppressWarnings("unchecked")
    @JsonIgnore
    public ArrayList<FileBean> getFileList(String path)
    {
        if(path == null)
        {
            return new ArrayList<FileBean>();
        }

        Collection<Key> subKeyList;
        try
        {
            subKeyList = getSubKeys("com.ixdaria.afc.acp.brand.FileBean");
        }
        catch(ElementNotFoundExpt e)
        {
            return new ArrayList<FileBean>();
        }

        if(subKeyList == null)
        {
            return new ArrayList<FileBean>();
        }
        else
        {
            ArrayList<FileBean> fileBeanList = new ArrayList<FileBean>();

            for(Key key : subKeyList)
            {
                if(!(key instanceof FileBean))
                {
                    continue;
                }

                FileBean fileBean = (FileBean)key;

                if(!fileBean.getPath().startsWith(path))
                {
                    continue;
                }

                fileBeanList.add(fileBean);
            }

            return fileBeanList;
        }
    }

    /**
     * Returns the first stored bean whose type string, name and path all match exactly. It returns
     * null if any argument is null or there are no files.
     */
    @JsonIgnore
    public FileBean getFile(FileType fileType, String name, String path)
    {
        ArrayList<FileBean> fileList = getFileList();
        if(fileList == null || fileList.isEmpty() || fileType == null || name == null || path == null)
        {
            return null;
        }

        for(FileBean fileBean : fileList)
        {
            if(fileBean.getType().equals(fileType.getType())
            && fileBean.getName().equals(name)
            && fileBean.getPath().equals(path))
            {
                return fileBean;
            }
        }

        return null;
    }

    /**
     * An unrecognised type string makes FileType.getFileType return null, which is reported here
     * as "not found".
     */
    @JsonIgnore
    public FileBean getFile(String fileType, String name, String path)
    {
        FileType fileTypeObj = FileType.getFileType(fileType);
        if(fileTypeObj == null) { return null; }
        return getFile(fileTypeObj, name, path);
    }

    /**
     * Adds the bean only if no entry with the same type, name and path exists, so repeated calls
     * do not create duplicates.
     */
    @JsonIgnore
    public void addFile(FileBean fileBean)
    {
        if(fileBean == null)
        {
            return;
        }

        FileBean existingFile = getFile(fileBean.getType(), fileBean.getName(), fileBean.getPath());
        if(existingFile == null)
        {
            addSubKey(fileBean);
        }
    }

    /**
     * Does nothing when no entry with the same type, name and path is stored.
     */
    @JsonIgnore
    public void removeFile(FileBean fileBean)
    {
        if(fileBean == null)
        {
            return;
        }

        FileBean existingFile = getFile(fileBean.getType(), fileBean.getName(), fileBean.getPath());
        if(existingFile != null)
        {
            removeSubKey(fileBean);
        }
    }
    
    /**
     * Stores content under a path derived from the arguments: with parentDir "obc", type path
     * "lib" and user "u1" the path is obc/lib/u1 (using the platform separator). With user "" it
     * is obc/lib, and with parentDir "" it is just lib. A null parentDir or user is not treated as
     * empty and ends up as the text "null" in the path.
     */
    @JsonIgnore
    public void setSubstance(FileType type, String parentDir, String user, String name, byte[] content)
    {
    	String path = "";
        if ("".equals(parentDir))
        {
            path = type.getPath();
        }
        else if ("".equals(user))
        {
            path = parentDir + File.separator + type.getPath();
        }
        else
        {
            path = parentDir + File.separator + type.getPath() + File.separator + user;
        }
    	
    	// An existing entry is updated in place, with a new upload time and new content. Otherwise
    	// a new bean is created stamped with the current time.
    	FileBean fileBean = this.getFile(type, name, path);
    	if (fileBean == null)
    	{
    		this.addFile(new FileBean(type.getType(), name, path, System.currentTimeMillis(), content));
    	}
    	else
    	{
    		fileBean.setLastUploaded(System.currentTimeMillis());
    		fileBean.setSubstance(content);
    	}
    }

    /**
     * Matches on type only and returns the first hit in sub-key order, whatever its name or path.
     */
    @JsonIgnore
    public FileBean getFile(FileType fileType)
    {
        ArrayList<FileBean> fileList = getFileList();
        if(fileList == null || fileList.isEmpty() || fileType == null)
        {
            return null;
        }

        for(FileBean fileBean : fileList)
        {
            // return first file with the file type
            if(fileBean.getType().equals(fileType.getType()))
            {
                return fileBean;
            }
        }

        return null;
    }

    @JsonIgnore
    public FileBean getFile(String fileType)
    {
        FileType fileTypeObj = FileType.getFileType(fileType);
        if(fileTypeObj == null) { return null; }
        return getFile(fileTypeObj);
    }

    /**
     * Only the key name is checked; a key built with another name through the protected
     * constructor fails here.
     */
    public void validate()
    throws SettingException
    {
        if(!getKeyName().equals(CustomFiles.class.getName()))
        {
            throw new SettingException("Namespace must be " + CustomFiles.class.getName());
        }
    }

    /**
     * Equality depends only on the two file lists as compared by ListUtil.areEqual.
     */
    public boolean equals(Object obj)
    {
        if(!(obj instanceof CustomFiles))
        {
            return false;
        }

        CustomFiles customFiles = (CustomFiles)obj;

        if(!ListUtil.areEqual(getFileList(), customFiles.getFileList()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("Custom Files: ")
              .append("File List = ")
              .append(ListUtil.toDisplayString(getFileList()));

        return buffer.toString();
    }

    /**
     * The target starts as a default-constructed instance carrying the default file list before
     * Key.clone is applied to it.
     */
    public CustomFiles clone()
    {
        return clone(new CustomFiles());
    }

    /**
     * A null target falls back to a new default instance. Otherwise the given object is filled
     * through Key.clone and returned.
     */
    public CustomFiles clone(CustomFiles customFiles)
    {
        if(customFiles == null)
        {
            return clone();
        }

        super.clone(customFiles);

        return customFiles;
    }

    /**
     * Concatenates the defaults for the OBM, ACB and OBC custom paths in that order.
     */
    @JsonIgnore
    public static ArrayList<FileBean> getDefaultFileList()
    {
        ArrayList<FileBean> fileList = new ArrayList<FileBean>();

        fileList.addAll(getDefaultFileList(FilePath.CUSTOM_OBM));
        fileList.addAll(getDefaultFileList(FilePath.CUSTOM_ACB));
        fileList.addAll(getDefaultFileList(FilePath.CUSTOM_OBC));

        return fileList;
    }

    /**
     * Selects each FileType whose parent directories include customPath and hands it to
     * addFileBean. A null path gives an empty list.
     */
    private static ArrayList<FileBean> getDefaultFileList(FilePath customPath)
    {
        ArrayList<FileBean> fileList = new ArrayList<FileBean>();

        if(customPath == null)
        {
            return fileList;
        }

        for(FileType fileType : FileType.values())
        {
            boolean isCustomFile = false;
            for(FilePath parentDir : fileType.getParentDirs())
            {
                if(parentDir == customPath)
                {
                    isCustomFile = true;
                    break;
                }
            }

            if(isCustomFile)
            {
                addFileBean(fileType, fileList);
            }
        }

        return fileList;
    }

    /**
     * The listed types get no default bean at all. Every other type gets one placeholder bean per
     * parent directory, with upload time -1 and empty content.
     */
    protected static void addFileBean(FileType fileType, ArrayList<FileBean> fileList)
    {
        if(FileType.CUSTOM_XML == fileType
        || FileType.AUA_RES == fileType
        || FileType.CB_CORE_RES == fileType
        || FileType.CB_UI_RES == fileType
        || FileType.CB_SYS_TRAY_RES == fileType
        || FileType.OBC_DESKTOP == fileType
        || FileType.APPLICATION_CFG == fileType
        || FileType.CONFIG == fileType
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
        // one file bean per parent directory of the file type
        else
        {
            String[] filePaths = new String[fileType.getParentDirs().length];
            String filePath = "";

            int counter = 0;
            for(FilePath customOption : fileType.getParentDirs())
            {
                // An empty type path means the file sits directly in the parent directory.
                // Otherwise the type path is appended below it.
                if ("".equals(fileType.getPath()))
                {
                    filePath = customOption.getPath();
                }
                else
                {
                    filePath = customOption.getPath() + File.separator + fileType.getPath();
                }
                filePaths[counter++] = filePath;
            }

            // Reached only when the type has no parent directories, which cannot happen from
            // getDefaultFileList because every type passed there has at least the matched parent.
            if (filePaths.length == 0)
            {
                fileList.add(new FileBean(fileType.getType(), fileType.getName(), "", -1, new byte[0]));
            }
            else
            {
                for (String path : filePaths)
                {
                    fileList.add(new FileBean(fileType.getType(), fileType.getName(), path, -1, new byte[0]));
                }
            }
        }
    }

    /**
     * Unlike the other overload, the path is always custom plus separator plus the type path, even
     * when the type path is empty. A null or empty fileName falls back to the type's own name, and
     * a null type or list adds nothing.
     */
    protected static void addFileBean(FileType fileType, String fileName, String custom, ArrayList<FileBean> fileList)
    {
        if(fileType == null || fileList == null)
        {
            return;
        }

        String filePath = custom + File.separator + fileType.getPath();
        String name = fileName == null || "".equals(fileName) ? fileType.getName() : fileName;

        fileList.add(new FileBean(fileType.getType(), name, filePath, -1, new byte[0]));
    }
}
