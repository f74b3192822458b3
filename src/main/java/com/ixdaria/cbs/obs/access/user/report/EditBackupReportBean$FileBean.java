/*
 * Holds one row of backup report figures: an item count, compressed and uncompressed byte sizes,
 * and a compression ratio kept as text. The getters shape the values for display, clamping
 * negative numbers to zero and formatting sizes to two decimals through SizeFormatUtil.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.util.SizeFormatUtil;

import org.apache.struts.action.ActionForm;

public class EditBackupReportBean$FileBean extends ActionForm
  {
    private long noOfFiles;
    private long zippedSize;
    private long unzippedSize;
    private String compressionRatio;
    
    public EditBackupReportBean$FileBean()
    {
      // Starts with a zero count, zero sizes and the ratio text "0".
      this(0, 0, 0, 0);
    }
    
    public EditBackupReportBean$FileBean(long noOfFiles, long zippedSize, long unzippedSize, int compressionRatio)
    {
      this.noOfFiles = noOfFiles;
      this.zippedSize = zippedSize;
      this.unzippedSize = unzippedSize;
      this.compressionRatio = Integer.toString(compressionRatio);
    }
    
    /**
     * Keeps the ratio text as given, so a value such as "45.5" can be shown even though the setter
     * only accepts ints.
     */
    public EditBackupReportBean$FileBean(long noOfFiles, long zippedSize, long unzippedSize, String compressionRatio)
    {
      this.noOfFiles = noOfFiles;
      this.zippedSize = zippedSize;
      this.unzippedSize = unzippedSize;
      this.compressionRatio = compressionRatio;
    }
    
    public long getNoOfFiles()
    {
            // A negative count such as -1 is shown as 0.
            return this.noOfFiles < 0 ? 0 : this.noOfFiles;
    }
    
    public void setNoOfFiles(long noOfFiles)
    {
      this.noOfFiles = noOfFiles;
    }
    
    public String getZippedSize()
    {
            // A negative size shows as "0"; any other size, zero included, goes through
            // SizeFormatUtil.formatSize with two decimals.
            return this.zippedSize < 0 ? Integer.toString(0) : SizeFormatUtil.formatSize(this.zippedSize, 2);
    }
    
    public void setZippedSize(long zippedSize)
    {
      this.zippedSize = zippedSize;
    }
    
    public String getUnzippedSize()
    {
            return this.unzippedSize < 0 ? Integer.toString(0) : SizeFormatUtil.formatSize(this.unzippedSize, 2);
    }
    
    public void setUnzippedSize(long unzippedSize)
    {
      this.unzippedSize = unzippedSize;
    }
    
    public String getCompressionRatio()
    {
      // An empty ratio string displays as "0.0".
      return ("".equals(this.compressionRatio) ? "0.0" : this.compressionRatio);
    }
    
    public void setCompressionRatio(int compressionRatio)
    {
      this.compressionRatio = Integer.toString(compressionRatio);
    }
  }
