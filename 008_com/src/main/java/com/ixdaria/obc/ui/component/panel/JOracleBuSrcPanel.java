/*
 * Shows an Oracle tree explorer as the source panel of a backup set. The constructor builds an
 * OracleConfig from the set's host, port, SID, login and password and a per-set directory, and
 * wraps it in the explorer. Only then does it hand the set to setBackupSet, so both the parent
 * class and the explorer receive it. close releases that connection. validateSources turns a false
 * result from the explorer's initLayout into the tablespace prompt error when the set requires a
 * selection.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.OracleConfig;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.JOracleTreeExplorer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.io.File;

public class JOracleBuSrcPanel extends JBuSrcPanel
{
    JOracleTreeExplorer jOracleTreeExplorer = null;

    OracleConfig oracleConnection = null;

    BorderLayout borderLayout1 = new BorderLayout();

    public JOracleBuSrcPanel(Dialog parent, BackupSet bs)
    {
        // Must run before setBackupSet, which passes the set to the explorer only if this call has
        // already created it.
        initExplorer(parent, bs);

        setBackupSet(bs);
    }

    /**
     * If reading the connection settings or building the explorer fails, the error is shown and
     * the panel is emptied. The explorer field then stays null, and setBackupSet skips passing the
     * data source to it.
     */
    private void initExplorer(Dialog parent, BackupSet bs)
    {
        try
        {
            // The per-set directory is the set's ID under its working directory, made absolute;
            // for working directory "work" and ID "7" it is the absolute form of work/7.
            String oracleRmanConfDir = new File(new File(bs.getWorkingDirectory()), bs.getId()).getAbsolutePath();
            oracleConnection = new OracleConfig(AppContext.getContext(), bs.getOracleHost(), bs.getOraclePort(),
                    bs.getOracleSid(), bs.getOracleLoginId(), bs.getOraclePassword(), oracleRmanConfDir);
            jOracleTreeExplorer = new JOracleTreeExplorer(parent, oracleConnection);

            setLayout(borderLayout1);
            setOpaque(false);
            add(jOracleTreeExplorer, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            ErrorDialogs.showError(parent, e.getMessage());
            this.removeAll();
        }
    }

    public void close()
    {
        if (oracleConnection != null)
        {
            try
            {
                // Any failure while closing is swallowed, so close never throws.
                oracleConnection.close();
            }
            catch (Throwable t)
            {
            }
        }
    }

    protected String getPromptMessage()
    {
        return Messages.messages.getMessage("SELECT_TABLESPACE_MSG");
    }

    public void validateSources() throws Throwable
    {
        if (!jOracleTreeExplorer.initLayout())
        {
            if (backupSet.isSelectionRequired())
            {
                // When the set requires no selection, a false result from initLayout is accepted
                // without error.
                throw new Exception(this.getPromptMessage());
            }
        }
    }

    public void refresh()
    {
    }

    public void setBackupSet(BackupSet bs)
    {
        super.setBackupSet(bs);
        if (jOracleTreeExplorer != null)
        {
            jOracleTreeExplorer.setDataSource(bs);
        }
    }
}
