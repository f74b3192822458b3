/*
 * Answers existence and attribute queries about cloud paths by consulting a CloudCache first, and
 * for paths the cache already holds, optionally asks a FileAccessor for a fresh FileAttribute.
 * Listing is passed straight to the cache. Each method rethrows CloudException, printing it when
 * debugging is on, and wraps any other exception in a new CloudException prefixed with the method
 * name. The exists and getFileAttribute methods print their elapsed time when profiling is
 * enabled.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.HasFileId;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.ani.fsutil.FolderIterator;

public class CachedCloudService implements IConstant
{
    public CachedCloudService(CloudCache aCache, FileAccessor aCachedOperations)
    {
        cache = aCache;
        cachedOperations = aCachedOperations; 
        
        // The working directory is read once, at construction.
        serviceId = cachedOperations.getWorkingDir();
    }

    // Get FileAttribute on identify existence of a path object.
    // aMode: 1 = file, 2 = directory, any other value = file or directory.
    //
    public boolean exists(String aPath, int aMode)
    throws CloudException
    {
        // Timing is taken only for mode 0, so modes 3 and above, which also reach the default
        // case, are never profiled; the finally block repeats the same test, so lStart is read
        // only when it was set.
        long lStart = profilingEnabled && aMode==0  ? System.nanoTime() : 0;
        try
        {
            boolean bExist = false;
            boolean bIsDir = false;
            
            // If the file exists but the file system object is not a folder, then it is a file. 
            FileAttribute fa = cache.get(aPath);
            if (fa != null)
            {
                bExist = true;
                // On a cache miss both flags stay false, so a missing path counts as neither a
                // file nor a directory.
                bIsDir = ( fa.getFileSystemObjectType().equals(FileSystemObjectType.DIRECTORY) );
            }
            
            switch (aMode)
            {
            case 1: 
                return ( bExist
                			&& !bIsDir   );
                
            case 2: 
                // bIsDir can only be true when fa was found, so this result already implies
                // existence.
                return ( bIsDir );
            }
            //
            // any other mode
            return ( bExist );
        }
        catch (CloudException ce)
        {
            if (debugEnabled)
            {
                System.out.println("[CachedCloudService.exists] "+ce.getMessage());
                ce.printStackTrace();
            }
            throw ce;
        }
        catch (Exception e)
        {
            throw new CloudException("[CachedCloudService.exists] "+e.getMessage(), e);
        }
        finally
        {
            if (profilingEnabled && aMode==0)
            {
                long lStop = System.nanoTime();
                // Integer division truncates, so 2,499,999 ns elapsed prints as 2ms.
                System.out.println("[CachedCloudService.exists] takes "+((lStop-lStart)/1000000)+"ms to complete.");
            }
        }
    }
    
    // Get FileAttribute object for a path on the cloud storage service.
    //
    public FileAttribute getFileAttribute(String aPath)
    throws CloudException
    {
    	// The one-argument form never contacts cachedOperations.
    	return ( getFileAttribute(aPath, true) );
    }
    
    // Get FileAttribute object for a path on the cloud storage service.
    //
    public FileAttribute getFileAttribute(String aPath, boolean aCacheOnly)
    throws CloudException
    {	
		long lStart = profilingEnabled ? System.nanoTime() : 0;
    	
    	FileAttribute fa = null;
        
        // This try has no finally, so a failure while reading the cache is wrapped and thrown
        // without a timing line.
        try
        {
            fa = cache.get(aPath);
        }
        catch (Exception e)
        {
            throw new CloudException("[CachedCloudService.getFileAttribute] Failed to get FileAttribute from cache, " +e.getMessage(), e);
        }
        
        try
        {
            // A cache miss returns null even when aCacheOnly is false, so cachedOperations is only
            // queried for paths the cache already knows; the finally block still prints the
            // timing.
            if (fa == null)
            {
                return ( null );
            }

            if (aCacheOnly == true)
            {
            	//
            	// FileAttribute comes from cache.
            	//
            	return ( fa ); 
            }
            //
            // aCacheOnly == false
            
	        //
	        // Get FileId from FileAttribute fa.
	        //
	        FileAttribute rfa = null;
	        // When the cached attribute carries a file id, the lookup passes that id along with
	        // the path; otherwise it uses the path alone.
	        if (fa instanceof HasFileId)
	        {	
	        	HasFileId hfid = (HasFileId)fa;
	        	String sFileId = hfid.getFileId();
	        	
		        rfa = cachedOperations.getFileAttribute(aPath, sFileId);
	        }
	        else
	        {
	        	rfa = cachedOperations.getFileAttribute(aPath);
	        }
	        //
	        // Return the FileAttribute from cachedOperations.
	        return ( rfa );
        }
        catch (CloudException ce)
        {
            if (debugEnabled)
            {
                System.out.println("[CachedCloudService.getFileAttribute] "+ce.getMessage());
                ce.printStackTrace();
            }
            throw ce;
        }
        catch (Exception e)
        {
            // Exceptions other than CloudException from cachedOperations are wrapped, and the
            // original cause is kept.
            throw new CloudException("[CachedCloudService.getFileAttribute] Failed to get FileAttribute from cachedOperations, " +e.getMessage(), e);
        }
        finally
        {
        	if (profilingEnabled)
			{
            	long lStop = System.nanoTime();
            	System.out.println("[CachedCloudService.getFileAttribute] takes " +((lStop-lStart)/1000000)+"ms to complete.");
			}
        }
    }
    
    // Returns an iterator that iterates over items in a folder.
    //
    public FolderIterator<FileAttribute> list(String aPath, boolean aRecursive, boolean aMostImportant)
    {
        try
        {
            // This method has no cache-only choice; the cache alone decides whether the returned
            // iterator is empty or filled.
            return ( cache.list(aPath, aRecursive, aMostImportant) );
        }
        catch (CloudException ce)
        {
            if (debugEnabled)
            {
                System.out.println("[CachedCloudService.list] Failed to list from cache, sPath: "+aPath+ ", "+ce.getMessage());
                ce.printStackTrace();
            }
            throw ce;
        }
        catch (Exception e)
        {
            String sMessage = "[CachedCloudService.list] Failed to list from cache, sPath: "+aPath;
            if (debugEnabled)
            {
                System.out.println(sMessage);
                e.printStackTrace();
            }
            throw new CloudException(sMessage, e);
        }
    }
    
    private CloudCache 		cache 				= null;		// Cache for all existing Cloud API calls
    /**
     * The accessor that getFileAttribute queries when aCacheOnly is false.
     */
    private FileAccessor 	cachedOperations 	= null; 
    //
    private String serviceId;
}
