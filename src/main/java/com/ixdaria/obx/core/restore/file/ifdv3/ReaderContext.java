// The context a restore reader is given: the log its AbstractRestoreManager writes to and the receiver of its local file I/O events: written for this build, in no file (008 FileRestoreSession implements it and passes itself to AbstractRestoreManager and LocalRandomAccessStream; 007 twin FileRestoreSession implements RestoreLogger for the same calls).
package com.ixdaria.obx.core.restore.file.ifdv3;

public interface ReaderContext extends RestoreLogger, EventDispatcher
{
}
