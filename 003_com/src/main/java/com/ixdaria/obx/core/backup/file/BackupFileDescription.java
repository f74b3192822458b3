/*
 * Builds the text shown for one changed backup file: an optional bracketed change-code tag in
 * front of the file's display path, plus its size, times, extended and additional info. The
 * constructor passes the old name to the parent and then fills the fields from the record's own
 * change code.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.common.ChangeDescription;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Locale;

public class BackupFileDescription extends ChangeDescription
{
    protected BackupFileDescription( String oldNameDesc, BackupFileLocal file, BackupSet backupSet, BackupSettings bsManager, Locale locale )
    {
        super( oldNameDesc );
        setDescription( file, backupSet, bsManager, locale );
    }

    public void setDescription( BackupFileLocal file, BackupSet backupSet, BackupSettings bsManager, Locale locale )
    {
        setDescription( file.getChangeCode(), file , backupSet, bsManager, locale );
    }

    protected void setDescription( String changeCode, BackupFileLocal file, BackupSet backupSet, BackupSettings bsManager, Locale locale )
    {
        // When the inherited action is "del", the tag is dropped by passing an empty code.
        String path = "del".equals( action ) ? "" : changeCode;
        setPrefixedPath( path, BackupRequestTask.getDisplayPath( file, PathType.TO_PATH, backupSet, bsManager, locale ) );
        size = file.getSize();
        setTimes( file.getCreationTime(), file.getLastModified() );
        setExtendedInfo( file.getExtendedInfo() );
        setAdditionalInfo( file.getAdditionalInfo() );
    }

    public void setPrefixedPath( String changeCode, String relativePath )
    {
        String prefix = ""; // NOSONAR
        // Only D, I, C, CD and DC produce a tag; e.g. code "CD" with path "a/b" gives "[CD] a/b",
        // while any other code gives just "a/b".
        if ( "D".equals( changeCode ) || "I".equals( changeCode ) || "C".equals( changeCode )
                                              || "CD".equals( changeCode )
                                              || "DC".equals( changeCode ) )
        {
            prefix = new StringBuilder().append( "[" ).append( changeCode ).append( "] " ).toString(); // NO I18N
        }

        description = prefix + relativePath;
    }
}
