package com.ixdaria.cloudbacko.ui.restore;

import javax.swing.SwingUtilities;

import com.ixdaria.backup.cmd.OracleRestoreConfig;

/**
 * Prepares the files needed for an alternate database restore and reports the result on the panel.
 */
public class AlternateDbDownloadTask implements Runnable 
{
    /**
     * Reads the panel's restore option, labels and dispatcher directly; the panel's fields must be
     * package-visible for this.
     */
    final RestoreOracleAlternateDbPreparePanel panel;
    
    public AlternateDbDownloadTask(RestoreOracleAlternateDbPreparePanel panel)
    {
        this.panel = panel;
    }
    
    /**
     * Runs on a background thread started by startDownload; Swing labels are changed and listeners
     * fired on the event dispatch thread.
     */
    public void downloadFiles()
    {
        try
        {
            ((OracleRestoreConfig)panel.restoreOption.getLocationConfig()).cleanup();

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    panel.downloadFinishedLabel.setVisible(true);
                    panel.listenerGroup.fireFinished();
                }
            });
           
        } 
        catch (final Exception ex)
        {   
        	// The error text is appended to the label's current text, so each failure adds another
        	// message.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    String failMsg = panel.downloadFailedLabel.getText() + " : " + ex.getMessage();
                    panel.downloadFailedLabel.setText(failMsg);
        	
                    panel.downloadFailedLabel.setVisible(true);
                    panel.listenerGroup.fireFailed();
                }
            });
            
            ex.printStackTrace();
        }              
    }
    
    @Override
    public void run() 
    {
         downloadFiles();
    }

}
