/*
 * A selector that carries a name pattern and an invert flag. Its two-argument resolveName passes
 * the pattern on to the three-argument form, so names are resolved against it. The three
 * constructors match the three forms of BackupFileSelector.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.afc.cloud.CloudStorage;

public class NamedFileSelector extends BackupFileSelector
{
    private String pattern;
    boolean invert;

    public NamedFileSelector( String pattern, boolean invert, BackupSet backupSet )
    {
        super( backupSet );
        this.pattern = pattern;
        this.invert = invert;
    }

    public NamedFileSelector( String pattern, boolean invert, boolean bMultipleHost )
    {
        super( bMultipleHost );
        this.pattern = pattern;
        this.invert = invert;
    }

    public NamedFileSelector( String pattern, boolean invert, boolean bMultipleHost, boolean deepScan )
    {
        super( bMultipleHost, deepScan );
        this.pattern = pattern;
        this.invert = invert;
    }

    @Override
    protected String resolveName( BackupFile backupFile, CloudStorage cloudManager )
    {
        return resolveName( backupFile, cloudManager, pattern );
    }

    public String getPattern()
    {
        return pattern;
    }
}
