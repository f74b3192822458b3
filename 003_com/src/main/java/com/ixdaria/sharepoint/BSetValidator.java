/*
 * Wraps a FileBSetValidator and hands iteration, message storage and error state on to it, so
 * subclasses can look at each group of backup files as it loads and add their own end-of-set
 * checks. hasNext asks the wrapped validator for more entries. When there are none and the prefix
 * is non-empty, it calls the onFinished hook. flushMessages sends the messages collected in the
 * wrapped validator's list to its log.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;

public class BSetValidator implements EntryIterator, Iterator
{
    /**
     * Follows the system property read once by FileBSetValidator, shared by every subclass.
     */
    protected static final boolean DEBUG = FileBSetValidator.debug;
    protected FileBSetValidator validator = null;
    
  
    public BSetValidator(FileBSetValidator validator)
    {
        this.validator = validator;
    }
    
    @Override
    public void remove()
    {
        validator.remove();
    }
    
    @Override
    public boolean hasNext()
    {
        boolean hasNext = validator.hasNext();
        if(!hasNext)
        {
            String prefix = getDescription();
            if(prefix != null && prefix.length() > 0)
                onFinished();
            return false;
        }
        return true;
    }
    
    @Override
    public Object next()
    {
        return nextFile();
    }
    
    /**
     * Returns null once the wrapped validator has no group left.
     */
    public BackupFile2 nextFile()
    {
        BackupFile2 file = validator.nextFile();
        return file;
    }
    
    @Override
    public void flushMessages()
    {
        // If the log is an event source, fire an info event with the set id and name
        for(Iterator it = getReportedMessages().iterator(); it.hasNext();)
        {
            // The list is not cleared here, so a second call sends the same messages again.
            ValidationMessage tm = (ValidationMessage)it.next();
            if(getLog() instanceof FileValidatorEventSource)
                ((FileValidatorEventSource)getLog()).fireInfoEvent(tm, validator.getSetId(), validator.getSetName());
            else
                getLog().error(tm);
        }
    }

    public void setErrorFound(boolean errorFound)
    {
        validator.setErrorFound(errorFound);
    }

    public Logger3 getLog()
    {
        return validator.getLog();
    }

    public String getDescription()
    {
        return validator.getPrefix();
    }

    public ArrayList getPendingFiles()
    {
        return validator.getPendingFiles();
    }

    public boolean hasLookahead()
    {
        return validator.hasLookahead();
    }

    public ArrayList getReportedMessages()
    {
        return validator.getReportedMessages();
    }
    
    public void addMessage(ValidationMessage tm)
    {
        validator.addMessage(tm);
    }

    /**
     * Empty hook for subclasses. hasNext calls it whenever it finds the wrapped validator
     * exhausted and the prefix non-empty.
     */
    protected void onFinished()
    {
    }

}
