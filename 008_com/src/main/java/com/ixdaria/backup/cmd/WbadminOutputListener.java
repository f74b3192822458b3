package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.util.ArrayList;

/**
 * Microsoft Windows System Backup & System State Backup Output Listener
 * 
 * Used for filter out the wbadmin.exe output result
 * and output handler
 * 
 */
class WbadminOutputListener extends JobListenerAdapter
{
    final WbadminBackupCmd outer;
    
    /**
     * The logger information holder
     */
    com.ixdaria.afc.event.LogEvent le;
    /**
     * Message Event to publish the log messages
     */
    BackupSetEvent event;
    /**
     * Message Key
     */
    String prop;
    /**
     * Start message
     */
    String start = "";
    /**
     * The error output
     */
    String result = "";
    /**
     * Previous messages, used to avoid duplicate logs
     */
    ArrayList<String> messages = new ArrayList<String>();
    
    WbadminOutputListener(WbadminBackupCmd outer, BackupSetEvent aEvent, String aProp, String start)
    {
        this.outer = outer;
        this.le = new com.ixdaria.afc.event.LogEvent();
        this.event = aEvent;
        this.prop = aProp;
        this.start = start;
    }
    
    @Override
    public void onOutput(LogMessage2 msg) 
    { 
        String output = msg.toString();
        
    	// Avoid the Error: {0}
    	if (!"".equals(output))
    	{    
    	    // Lines are compared after formatting, so two raw lines that format to the same text
    	    // are shown only once.
    	    output = ObcRes.INSTANCE.getMessage(this.prop, output);
    	    
    	    // Check if message has already been logged, don't log it again if it has already been logged
    	    if (messages.contains(output))
    	    {
    	        return;
    	    }
    	    
    		// Update message indicate current message
    	    outer.logInfo(output);
    	    le.message = output;
    		le.detail = "";
    		le.code = -1;
    		event.fireLogBackupEvent(le);
    		
    		messages.add(output);
    	}
    }
    
    /**
     * Log the error
     */
    @Override
    public void onError(LogMessage2 msg)
    {
        // Each error replaces the previous one, so only the last error line is reported.
        this.result = ObcRes.INSTANCE.getMessage(this.prop, msg);
    }
    
    @Override
    public void onComplete(LogMessage2 msg)
    {
        
    }
       
    public String getResult()
    {
        return this.result;
    }
}
