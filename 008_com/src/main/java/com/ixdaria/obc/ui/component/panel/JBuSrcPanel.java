/*
 * Builds the panel where the user picks what a backup set backs up, and holds the logic its
 * subclasses share. The static factory createPanel maps the set's type string to a concrete
 * subclass and falls back to a per-platform file panel; every branch constructs a panel.
 * Subclasses share the backupSet field. setBackupSet stores it and then runs validateBackupSet,
 * which disables the whole panel whenever isBackupSetBlocked returns false. validateSources is the
 * check callers run before accepting the selection: it throws with the text from getPromptMessage
 * when the set has no source.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.core.CoreLogger;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.util.ArrayList;

import javax.swing.JPanel;

public abstract class JBuSrcPanel extends JPanel
{    
	/**
	 * Set being edited. It may be null, in which case validateSources accepts anything.
	 */
	protected BackupSet backupSet;
    protected ArrayList sourceList;
    
    /**
     * Only some panels receive parent, and only the Hyper-V and VMware panels receive list. A null
     * bSet is treated as type FILE, so it yields the file panel for the running platform.
     */
    public static JBuSrcPanel createPanel(Dialog parent, BackupSet bSet, ArrayList list)
    {
        JBuSrcPanel panel = null;
        
        String type = "FILE";
        if (bSet != null) 
        {
            type = bSet.getType();
        }
        
        // Exchange Mail sets reuse the platform file browser, the same as plain FILE sets.
        if ("FILE".equals(type) ||
            "Microsoft Exchange Mail".equals(type))
        {
            if (AppConfig.isWindows)
            {
                panel = new JWinFileBuSrcPanel(bSet);
            }
            else if (AppConfig.isMac)
            {
                panel = new JMacFileBuSrcPanel(bSet);
            }
            else
            {
                panel = new JLnxFileBuSrcPanel(bSet);
            }
        }
        else if ("Microsoft Exchange Server".equals(type))
        {
            // If Exchange backup set, return JMSExchangeBuSrcPanel
            panel = new JMSExchangeBuSrcPanel(parent, bSet);      
        }        
        else if ("Microsoft Exchange Mail (MAPI)".equals(type))
        {
            panel = new JMSExchangeMailBuSrcPanel(parent, bSet);
        }    
        else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
        {
            // If Lotus backup set, return JLotusBuSrcPanel
            panel = new JLotusBuSrcPanel(parent, bSet);      
        }
        else if ("Microsoft SQL Server".equals(type))
        {
            // If MS SQL Server backup set, return JMSSQLBuSrcPanel
            panel = new JMSSQLBuSrcPanel(parent, bSet);      
        } 
        else if ("MySQL".equals(type))
        {
            // If MySQL backup set, return JMySQLBuSrcPanel
            panel = new JMySQLBuSrcPanel(parent, bSet);    
        }   
        else if ("Oracle Database Server".equals(type)) 
        {
            // If Oracle backup set, return JOracleBuSrcPanel
            panel = new JOracleBuSrcPanel(parent, bSet);   
        }     
        else if ("System State".equals(type)) 
        {
            // If System State backup set, return JSystemStateBuSrcPanel
            panel = new JSystemStateBuSrcPanel(bSet);      
        }
        else if ("ShadowProtect Bare Metal".equals(type))
        {
            // If ShadowProtect backup set, return JWinVolumeBuSrcPanel
            panel = new JWinVolumeBuSrcPanel(bSet);      
        }
        else if ("Microsoft Windows System Backup".equals(type))
        {
            // If Windows System Backup backup set, return JWinServer2008BuSrcPanel
            panel = new JWinServer2008BuSrcPanel(bSet);      
        }        
        else if ("Microsoft Windows Virtualization".equals(type))
        {
            // If Hyper-V backup set, return JMSVMBuSrcPanel
            panel = new JMSVMBuSrcPanel(parent, bSet, list);      
        }  
        else if ("VMware Virtualization".equals(type))
        {
            // If VMware backup set, return JVMwareBuSrcPanel
            panel = new JVMwareBuSrcPanel(parent, bSet, list);      
        }              
        else
        {
            // Any unrecognised type ends here and gets the same platform file panel as FILE. A
            // null type from getType also lands here, because every equals test above is false for
            // null.
            if (AppConfig.isWindows)
            {
                panel = new JWinFileBuSrcPanel(bSet);
            }
            else if (AppConfig.isMac)
            {
                panel = new JMacFileBuSrcPanel(bSet);
            }
            else
            {
                panel = new JLnxFileBuSrcPanel(bSet);                
            }
        }
        return panel;
    }

    /**
     * Subclasses may override this to change the message that validateSources throws for an empty
     * selection.
     */
    protected String getPromptMessage()
    {
    	return Messages.messages.getMessage("PLEASE_SELECT_FILES_DIRS_TO_BACKUP");
    }	

    public abstract void refresh();

    public BackupSet getBackupSet() { return backupSet; }

    public void setBackupSet(BackupSet bSet) 
    { 
    	// A null set is only logged; it is still stored and validated like any other.
    	if (bSet == null)
    	{
    		CoreLogger.log("JMacFileBuSrcPanel", "setBackupSet", "bSet == null");
    	}
        backupSet = bSet; 
        validateBackupSet();
    }

    /**
     * Read-only sets return false at once, so validateBackupSet disables the panel for them
     * without a feature lookup. Otherwise the result is the feature flag for a new or an existing
     * set, chosen separately for each of the two app modes.
     */
    protected boolean isBackupSetBlocked()
    {
        if (backupSet != null && backupSet.isReadOnly())
        {
            return false;
        }
        if (AppContext.isManagerMode())
        {
            // OBM
            return DialogUtil.isFeatureEnabled(BackupSetUtil.isNewBackupSet(backupSet)?"OBM-NBSW-10001":"OBM-BSD-10004");
        }
        else
        {
            // ACB
            return DialogUtil.isFeatureEnabled(BackupSetUtil.isNewBackupSet(backupSet)?"ACB-NBSW-10001":"ACB-BSOD-10001");
        }
    }   

    protected void validateBackupSet()
    {
        // Runs on every setBackupSet call. Nothing here re-enables the panel, so a panel disabled
        // for one set stays disabled after another set is assigned.
        if (!isBackupSetBlocked())
        {
            DialogUtil.setComponentEnabled(this, false);
        }
    } 
    
    public void validateSources() throws Exception
    {
    	// With no set there is nothing to check, so no exception is thrown.
    	if (backupSet == null)  return;
        
        // check whether the backup set has any source selected
        boolean isNull = backupSet.isSourceEmpty();
        
        if (isNull) throw new Exception(getPromptMessage());    	    	    	
    }    
}
