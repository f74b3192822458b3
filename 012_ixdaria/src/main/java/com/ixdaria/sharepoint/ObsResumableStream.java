/*
 * Opens the object at a path from a given byte offset through the manager's API client. It reports
 * itself resumable when the manager can return a resumable attribute for the path.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.TreeMap;

class ObsResumableStream extends ObsStreamInfo {
  
  final ObsManager manager;
  private boolean resumable;
  
  ObsResumableStream(ObsManager manager, String path, boolean resumable) {
    super(path);
    this.manager = manager;
    this.resumable = resumable;
  }

  @Override
  protected InputStream openStream(long offset) throws ServiceException, InvalidParameterException2 {
    try {
      return manager.apiClient.openInputStream(this.path, offset, this.resumable, new TreeMap());
    } catch( ServiceException e ) {
      throw e;
    } catch( BackupException2 e ) {
      throw e;
    } catch ( Throwable e) {
      manager.logError("ObsManager.ObsConnectInfo.createInputStream", "InputStream not created. Reason: " + e.getMessage());
      throw new RuntimeException("InputStream not created. Reason: " + e.getMessage(), e);
    }
  }
  
  @Override
  protected InputStream openResumableStream(long offset) throws ServiceException, InvalidParameterException2 {
    return this.openStream(offset);
  }
    
  @Override
  protected boolean isResumable() {
    try {
      return manager.getResumableFileAttribute(path) != null;
    } catch( Throwable e) {
      manager.logError("ObsManager.ObsConnectInfo.isResumable", "Resume is NOT supported on \"" + path + "\". Reason: " + e.getMessage());
      return false;
    }
  }
} // ObsResumableStream
