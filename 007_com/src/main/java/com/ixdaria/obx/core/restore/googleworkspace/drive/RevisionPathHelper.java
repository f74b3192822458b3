/*
 * Static helpers that work out where Drive revision content and document exports are written
 * during a restore. getRevisionPath splits a revision entry into parent path and file name, then
 * rebuilds a path, optionally tagged with a revision date. getMailParentPath builds the export
 * path of a native document. Both reject entries of the wrong ext type through the check methods,
 * which throw IllegalArgumentException.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.CloudFileInfo;
import com.ixdaria.afc.cloud.CloudPathUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsConstants;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GwsDocCopyDestGDriveManager;

import org.apache.commons.lang3.StringUtils;

public class RevisionPathHelper implements DriveServiceApi, GwsConstants
{
    
    public static String getRevisionPath( CloudFileInfo i_revisionFile, boolean i_useOriginalName, String i_revisionDateString )
    {
        String[] l_split = splitRevisionPath(i_revisionFile);
        return buildRevisionPath(l_split[0], l_split[1], i_useOriginalName, i_revisionDateString);
    }

    // [Parent Path, File Name]
    public static String[] splitRevisionPath( CloudFileInfo i_revisionFile )
    {
        checkRevisionContent(i_revisionFile);
        
        // The item ID is converted to a path, and its parent becomes the first element whichever
        // file name is chosen.
        String l_fullPath = DriveFileHelper.toPath(i_revisionFile.getItemID());
        String l_fileName =  "";
        
        String l_mailTo = i_revisionFile.getMailTo();
        // A non-empty mailTo is used as the file name in place of the last path segment, after
        // being made safe for use as a name.
        if ( l_mailTo != null && ! l_mailTo.isEmpty() )
        {
            l_fileName = CloudPathUtil.toSafeName(l_mailTo);
        }
        else
        {
            l_fileName = FileUtil.getName(l_fullPath);
        }
        
        return new String[]
        {
            FileUtil.getParent(l_fullPath),
            l_fileName
        };
    }
    
    public static String buildRevisionPath( String i_parentPath, String i_fileNameWEx, boolean i_useOriginalName, String i_revisionDateString )
    {
        String l_result = "";
        
        // With the original name, the result is the bare file name without the parent path, unlike
        // the other branch.
        if ( i_useOriginalName )
        {
            l_result = i_fileNameWEx;
        }
        else
        {
            String l_fileName = i_fileNameWEx;
            
            // Example: parent /a, name report.pdf and date string 123 give /a/report_rev123.pdf. A
            // name without a dot, notes, gives /a/notes_rev123. A null or empty date string leaves
            // the name unchanged, giving /a/report.pdf.
            if ( i_revisionDateString != null && ! i_revisionDateString.isEmpty() )
            {
                String l_ext = "";
                // lastIndexOf splits off only the final extension, so archive.tar.gz becomes
                // archive.tar_rev123.gz.
                int l_idxOfDot = l_fileName.lastIndexOf(".");
                if ( l_idxOfDot >= 0 )
                {
                    l_ext = l_fileName.substring(l_idxOfDot);
                    l_fileName = l_fileName.substring(0, l_idxOfDot);
                }
                
                l_fileName = l_fileName + "_rev" + i_revisionDateString + l_ext;
            }
            
            l_result = i_parentPath + "/" + l_fileName;
        }
        
        return l_result;
    }

    public static void checkRevisionContent( CloudFileInfo i_revisionFile )
    {
        if ( i_revisionFile == null )
        {
            throw new IllegalArgumentException("bfRevContent is null");
        }

        if ( ! "DRIVE_REVISION_CONTENT".equals(i_revisionFile.getExtType()) )
        {
            throw new IllegalArgumentException("Invalid bfRevContent: " + i_revisionFile.getFullPath());
        }
    }

    public static String getMailParentPath( CloudFileInfo i_document, GwsDocCopyDestGDriveManager i_destManager )
    {
        checkDocument(i_document);

        // The result defaults to the parent of the item ID. It is returned as is when the subject,
        // the export class or the destination manager is missing.
        String l_fullPath = FileUtil.getParent(i_document.getItemID());
        String l_mailSubject = i_document.getMailFrom();
        String l_mailClass = i_document.getMailClass();

        String l_result = l_fullPath;

        // With all three present, the item's parent is replaced by its grandparent joined with a
        // safe name built from the subject plus the export format's extension.
        if ( ! StringUtils.isEmpty(l_mailSubject) && ! StringUtils.isEmpty(l_mailClass) && i_destManager != null )
        {
            String l_exportFormatExt = i_destManager.getExportExtension(l_mailClass);
            String l_fileName = CloudPathUtil.toSafeName(l_mailSubject + DriveFileHelper.getExtension(l_exportFormatExt));
            l_result = FileUtil.getParent(l_fullPath) + "/" + l_fileName;
        }

        return l_result;
    }

    public static void checkDocument( CloudFileInfo i_document )
    {
        if ( i_document == null )
        {
            throw new IllegalArgumentException("bfDoc is null");
        }

        if ( ! "DRIVE_DOCUMENT".equals(i_document.getExtType()) )
        {
            throw new IllegalArgumentException("Invalid bfDoc: " + i_document.getFullPath());
        }
    }
}
