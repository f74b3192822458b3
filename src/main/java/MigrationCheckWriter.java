/*
 * Writes a UTF-8 text log named <fileName>.log, one CRLF-terminated line per call. The file goes
 * either in a given folder or in a backup set's root folder under the user's home directory.
 * Output is buffered, so callers must flush or close before the file is complete.
 */
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

class MigrationCheckWriter
{
	private BufferedWriter writer;
	static String DEFAULT_LOG_NAME = "v6MigrationCheck";
	
	public MigrationCheckWriter(User user, BackupSet backupSet, String fileName) throws FileNotFoundException, UnsupportedEncodingException
	{
		this(new File(backupSet.getRootFolder(user.getHomeDir())), fileName);
	}
	
	public MigrationCheckWriter(File home, String fileName) throws FileNotFoundException, UnsupportedEncodingException
	{
		// The exception names the intended path without the .log suffix. An existing file is
		// truncated when it is opened.
		if(!home.exists() || !home.isDirectory())
			throw new FileNotFoundException(home.getPath() + File.separator + fileName);
		
		File file = new File(home, fileName + ".log");
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getPath()), "utf-8"));	
	}
	
	/**
	 * Returns this so calls can be chained. An IOException propagates unchecked through
	 * SneakyThrows.
	 */
	@SneakyThrows
	public MigrationCheckWriter writeLine(String line)
	{
		writer.write(line + "\r\n");
		return this;
	}
	
	@SneakyThrows
	public MigrationCheckWriter flush()
	{
		writer.flush();
		return this;
	}
	
	public void close()
	{
		// Errors on close are printed, not thrown.
		try 
		{
			if(writer != null) 
				writer.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}
