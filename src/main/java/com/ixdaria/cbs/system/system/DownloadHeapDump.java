/*
 * Produces a heap dump of the running JVM and offers it to the logged-in system user as a
 * download. execute checks for a system session, then, under a class-wide write lock, removes any
 * leftover dump in the work directory, checks disk space with hasUsableSpace, writes the dump
 * through dumpHeap and passes the file to CbsWebUtil.sendFileDownload. The file is deleted again
 * afterwards, and on any failure the user is redirected to the system page with the message set on
 * the form bean.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsWebUtil; // ListMerger.a: the built send-a-file-as-zip download (sendFileDownload)
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.MemoryInfo; // HeapSizes: the built JVM heap figures (a() = getTotalMemory, as system.system.Index)
import com.sun.management.HotSpotDiagnosticMXBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadHeapDump extends StrutsAction implements IConstant
{

    /**
     * Fair lock of which only the write lock is taken, so dump requests run one at a time in
     * arrival order; they must, because every request uses the same file path.
     */
    private static final ReentrantReadWriteLock dumpLock = new ReentrantReadWriteLock(true);

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        SystemSession ss = (SystemSession) session.getAttribute("system");
        // Without a "system" session attribute the user goes to the logon forward and no dump is
        // taken.
        if (ss == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
        
        // Taken before the try, so the outer finally only unlocks a lock this thread holds.
        dumpLock.writeLock().lock();
        try
        {
            IndexBean ib = (IndexBean) form;
            
            String fileName = "heapDump.hprof";
            String tempLogPath = tempLogPath = DestinationManager.getWorkDir().getPath() + File.separator + fileName;

            try
            {
                // Clears a leftover dump first, since the HotSpot dump call will not overwrite an
                // existing file.
                FileUtil.deleteTree(tempLogPath);
                // A dump can be about as large as the used heap, so space is checked first.
                if (!hasUsableSpace(DestinationManager.getWorkDir().getPath())) {
                    throw new Exception("Not enough space to write " + tempLogPath);
                }
                // live=true limits the dump to reachable objects.
                dumpHeap(tempLogPath, true);
                
                // The dump path, its entry name and the download name heapDump.zip go to
                // CbsWebUtil.sendFileDownload, which writes the response.
                CbsWebUtil.sendFileDownload(tempLogPath, fileName, response, "heapDump.zip");                
            }
            catch (Exception e)
            {
                e.printStackTrace();
                try
                {
                    response.sendRedirect("/cbs/system/ShowSystem.do");
                    ib.setErrMsg(e.getMessage());
                }
                catch (Exception e2)
                {
                }
            }
            finally
            {
                // Runs on success and failure alike, so no dump stays in the work directory after
                // the request.
                FileUtil.deleteTree(tempLogPath);
            }
            
        }
        finally
        {
            dumpLock.writeLock().unlock();
        }
        
        // Null tells Struts the response was already written or redirected, so no forward follows.
        return null;
    }
    
    /**
     * Returns false only when used heap and usable space are both known and the space is not
     * larger. Example: total 4 GiB minus free 1 GiB gives 3 GiB used; 2 GiB or exactly 3 GiB
     * usable returns false, 5 GiB returns true.
     */
    public static boolean hasUsableSpace(String dir) {
        long usedHeap = -1;
        try {
            long heapSize = MemoryInfo.getTotalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            usedHeap = heapSize - freeMemory;
        } catch (Throwable t) {
            DestinationManager.getSystemLog().logError("Failed to obtain current heap size", t, SystemLog.Type.SystemError);
        }
        
        FileSystemStat fss = null; 
        try {
            fss = FileSystemStat.getInstance();
        } catch (Throwable t) {
            DestinationManager.getSystemLog().logError("Failed to get usable space", t, SystemLog.Type.SystemError);
        }
        
        // Missing figures count as enough space, so the dump still goes ahead; the failures are
        // already logged.
        if (usedHeap < 0 || fss == null) {
            return true;
        }
        
        long freeSpace = -1;
        try {
            freeSpace = fss.getUsableSpace(dir);
        } catch (Exception e) {
            DestinationManager.getSystemLog().logError("Failed to get usable space of directory " + dir, e, SystemLog.Type.SystemError);
        }
        
        // freeSpace stays -1 when getUsableSpace throws, which also answers true.
        if (freeSpace < 0 || freeSpace > usedHeap) {
            return true;
        } else {
            return false;
        }
    }
    
    public static void dumpHeap(String fileName, boolean live) {
        try {            
            // initialize MBean
            MBeanServer       lMBeanServer = ManagementFactory.getPlatformMBeanServer();
            MBeanServerConnection mbs = lMBeanServer;
            HotSpotDiagnosticMXBean mxBean = ManagementFactory.newPlatformMXBeanProxy(
                    mbs, "com.sun.management:type=HotSpotDiagnostic", HotSpotDiagnosticMXBean.class);
            
            // jetzt dump
            mxBean.dumpHeap(fileName, live);
            
        } catch (Throwable e) {
            // Any failure, including the checked IOException from dumpHeap, reaches the caller
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // erased cast throws the original object, and the return type lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
