/*
 * Extends the file logger so each info, log and error line is also shown in the progress panel
 * when one was given. Each method writes to the file first, then calls showMessage with a type: 0
 * for log, 1 for info and detail, 2 for error.
 */
package unnamed;

import com.ixdaria.cloud.FileLogger;

import java.io.File;

class ProgressLogger extends FileLogger
{
  private ProgressPanel progress;
  
  public ProgressLogger(File file, ProgressPanel progress)
  {
    super(file);
    this.progress = progress;
  }
  
  @Override
  public void info(String s)
  {
    super.info(s);
    
    if(progress != null)
    {
      progress.showMessage(1, s, false);
    }
  }
  
  @Override
  public void log(String s)
  {
    super.log(s);
    
    if(progress != null)
    {
      progress.showMessage(0, s, false);
    }    
  }
  
  @Override
  public void error(String s)
  {
    super.error(s);
    
    if(progress != null)
    {
      progress.showMessage(2, s, false);
    }    
  }
  
  @Override
  public void detail(String s)
  {
    // show optional logs
    if(detailEnabled)
    {
      super.detail(s);
    
      if(progress != null)
      {
        progress.showMessage(1, s, false);
      } 
    }
  }
}
