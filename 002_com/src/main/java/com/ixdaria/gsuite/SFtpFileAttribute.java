/*
 * Adds the remote path to the shared file attribute. It is built from an SFTP lstat result or
 * copied from another attribute, and the path is serialized after the base fields. A fresh copy
 * also serves as the generic copy and as the tree value handed to the index.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.StringUtil;
import com.jcraft.jsch.SftpATTRS;

import java.io.UnsupportedEncodingException;
import com.ixdaria.afc.cloud.FileAttribute;

public class SFtpFileAttribute extends FileAttribute
{
    private String path;
    
    public SFtpFileAttribute()
    {
        super();
    }
    
    public SFtpFileAttribute(String sPath, String sName, SftpATTRS sftpa, int iLeafNodeKeyIndex, ItemKey ibptkey, OffsetRef offsetRef, boolean bCaseSensitive, boolean bUnicode)
    {
        // Directories carry -1 for both modified time and size. For files, the lstat time in
        // seconds is multiplied by 1000L, so the product is a long: 2,000,000,000 s becomes
        // 2,000,000,000,000 ms with no int overflow.
        super(
            sName, 
            sftpa.isDir() ? DeleteOptions2.DIRECTORY : DeleteOptions2.FILE, 
            sftpa.isDir() ? -1 : sftpa.getMTime() * 1000L, 
            sftpa.isDir() ? -1 : sftpa.getSize(), 
            iLeafNodeKeyIndex, 
            ibptkey, 
            offsetRef, 
            bCaseSensitive,
            bUnicode
        );
        
        this.path = sPath;
    }
    
    public SFtpFileAttribute(String sPath, String sName, SftpATTRS sftpa, boolean bCaseSensitive, boolean bUnicode)
    {
        // Without a tree position, the leaf index is -1 and the key and offset reference are null.
        this(sPath, sName, sftpa, -1, null, null, bCaseSensitive, bUnicode);
    }
    
    public SFtpFileAttribute(String sPath, String sName, SftpATTRS sftpa)
    {
        this(sPath, sName, sftpa, false, false);
    }
    
    public SFtpFileAttribute(String sPath, String sName, FileAttribute lfa)
    {
        super(sName, lfa);
        this.path = sPath;
    }
    
    public SFtpFileAttribute(String sPath, FileAttribute lfa)
    {
        this(sPath, lfa.getName(), lfa);
    }
    
    public SFtpFileAttribute(SFtpFileAttribute sftpAttr)
    {
        // Copies through the FileAttribute constructor, keeping this entry's path.
        this(sftpAttr.getPath(), sftpAttr);
    }

    public String getPath()
    {
        return path;
    }
    
    public void setPath(String sPath)
    {
        this.path = sPath;
    }
    
    public SFtpFileAttribute copy()
    {
        return new SFtpFileAttribute(this);
    }
    
    @Override
    public int parseBytes(byte[] buf, int offset, int length)
    {
        try
        {
            // The path string follows the base fields, so it is read from the offset the base
            // parse returns. writeBytes must keep the same order.
            int iRet = super.parseBytes(buf, offset, length);
            StringBuffer sb = new StringBuffer(1024);
            iRet = StringUtil.readString(buf, iRet, true, "UTF8", sb);
            path = sb.toString();
            
            return iRet;
        } catch (UnsupportedEncodingException uee)
        {
            // Every Java platform supports UTF8, so this branch is not expected to run.
            throw new RuntimeException("[SFtpFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", uee);
        }
    }
    
    @Override
    public int writeBytes(ByteWriter wrtr)
    {
        super.writeBytes(wrtr);
        wrtr.writeString(path);
        
        return wrtr.position();
    }
    
    @Override
    public FileAttribute copyAs()
    {
        return copy();
    }

    @Override
    public ItemHandle toTreeValue()
    {
        return copy();
    }
}
