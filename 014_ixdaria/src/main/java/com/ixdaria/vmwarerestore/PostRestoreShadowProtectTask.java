/*
 * Runs a ShadowProtect conversion on a restored directory once its files are in place, then
 * removes tempDir. isBareMetalDirectory decides whether a file set qualifies for this step.
 * isRelatedTo reports which other restore tasks touch the same path: an exact match for a file, or
 * any descendant path for a directory. run converts the directory with ShadowProtectRestorer and
 * logs any failure instead of throwing it.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Task;
import com.ixdaria.cloudbacko.core.profile.BackupSetProfile;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileSetRestoreTask;
import com.ixdaria.obx.core.restore.file.PathRestoreTask;
import com.ixdaria.obx.core.restore.file.PostRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class PostRestoreShadowProtectTask implements PathTask, PostRestoreTask
{
	protected final RestoreContext context;

	protected DownloadFileSet fileSet;

	protected String path;

	protected File tempDir;

	public PostRestoreShadowProtectTask( RestoreContext context, DownloadFileSet fileset, String path, File tempDir )
	{
		this.context = context;
		this.fileSet = fileset;
		this.path = path;
		this.tempDir = tempDir;
	}

	/**
	 * Returns true only when the plugin name is "ShadowProtect Bare Metal", the target is a local
	 * or remote path, and the file set is a directory that is not the start dir and whose
	 * extension type ShadowProtectRestorer supports. Every other combination returns false.
	 */
	public static boolean isBareMetalDirectory( RestoreContext context, DownloadFileSet fileSet )
    {
  	  if ( "ShadowProtect Bare Metal".equals( context.backupSet.getPluginName() ) )
      {
  		  RestoreLocation trg = context.getRestoreLocation();
  		  if ( ( trg.isLocalPath() || trg.isRemotePath() ) &&
  				  fileSet.isDirectory() &&
  				  !fileSet.isStartDir() &&
  				  ShadowProtectRestorer.isSupportedType( fileSet.getExtType() ) )
  		  {
  			  return true;
  		  }
       }
  	  return false;
    }
	
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public boolean isRelatedTo( Task restoreTask )
	{
		// Only these four task types carry a path to compare; any other task is unrelated.
		if ( restoreTask instanceof RestoreFileTask || restoreTask instanceof FileSetRestoreTask || restoreTask instanceof PathRestoreTask || restoreTask instanceof PostRestoreShadowProtectTask )
		{
			if ( restoreTask instanceof PostRestoreShadowProtectTask )
			{
				// any other shadow protect task is treated as related
				return true;
			}

			// The cast is valid here because each of the four accepted types is used as a
			// PathTask.
			String str = ( ( PathTask ) restoreTask ).getPath();

			if ( fileSet.isFile() )
			{
				// For a single file, only a task on exactly the same path is related.
				return path.equals( str );
			}
			else
			{
				// For a directory, this walks up the other task's ancestors. With path "/a" and
				// str "/a/b/c", the parents are "/a/b" and then "/a", which matches. With str
				// "/x/y", the first parent does not start with "/a", so the walk breaks at once
				// and returns false.
				String parent = FileUtil.getParent( str );
				while ( parent != null )
				{
					if ( parent.equals( path ) )
					{
						return true;
					}
					else if ( parent.startsWith( path ) && parent.length() > path.length() )
					{
						parent = FileUtil.getParent( parent );
					}
					else
					{
						break;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void run()
	{
        // An interrupted restore skips the conversion, and this early return also skips the
        // tempDir cleanup in the finally block.
        if (context.isInterrupted())
        {
            return;
        }

        // A file set that is not a directory has nothing to convert.
        if (!fileSet.isDirectory())
        {
            // do nothing
            return;
        }

		// The backup set's working dir becomes the restorer's base output directory.
		String baseOutDir = context.backupSet.getWorkingDir().getAbsolutePath();
		try
		{
			new ShadowProtectRestorer( ( BackupSetProfile ) context.backupSet, context.getRestoreLocation(), baseOutDir, context.logger ).restore( fileSet );

			LogUtil.debug( "PostRestoreShadowProtectTask output", tempDir.getAbsolutePath() );
		}
		catch ( Throwable t )
		{
			// Any Throwable, Errors included, is logged with the path and not rethrown, so run
			// never throws.
			String msg = "[PostRestoreShadowProtectTask.run()]";
			msg += " Path=" + path + " Error= " + t.getMessage();

			context.logger.logError( msg );
		}
		finally
		{
			// tempDir is removed whether the conversion succeeded or failed.
			FileUtil.deleteTree( tempDir );
		}
	}

	@Override
	public String getPath()
	{
		return path;
	}
}
