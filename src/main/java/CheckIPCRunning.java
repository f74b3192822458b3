import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class CheckIPCRunning extends Task
{
	private String file, type, path, name, flag;

	public void setFile(String file)
	{
		this.file = file;
	}

	public void setType(String type)
	{
		this.type = type.toLowerCase();
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public void execute()
	{
		if (file == null || type == null || flag == null)
			throw new BuildException("Either < file>, <type> or <flag> could not be null");
		if (name == null)
		 	name = "running";
		
		// Since the file location in <file> is relative to Ant script base directory,
		// so we want to get the base directory first.
		File baseDir = getProject().getBaseDir();  // property ${basedir}
		
		if (type.equals("file"))
		{
			File listFile = new File(baseDir,file);
			if (listFile.exists() == false)
				throw new BuildException("File " + listFile.getAbsolutePath() +  " not found");
			try
			{
				if (scanListFile(listFile,path,name))
					getProject().setNewProperty(flag, "true");
			}
			catch (IOException e)
			{				
				throw new BuildException("IOException reading " + listFile);
			}
		}
		else if (type.equals("dir"))
		{
			// Since the dir location in <file> is relative to Ant script base directory,
			// so we want to get the base directory first.
			File fPath = new File(baseDir,file).getAbsoluteFile();
			if (fPath.exists() != true)
				return;
			if (containsMarker(fPath,path,name))
				getProject().setNewProperty(flag, "true");
		}
		else
			throw new BuildException("Type: " + type + " not defined");
	}

	/**
	* Method to scan <file> content to see if there're folders containing the <running> file
	* @throws IOException unable to read file
	*/
	private boolean scanListFile(File listFile, String path, String name) throws IOException
	{
		BufferedReader in = new BufferedReader(new FileReader(listFile));
		String sLine = null;
		while ((sLine = in.readLine()) != null) 
		{
			// Since the paths listed in <file> is absolute path, so there is no need to get base dir first.
			File fPath = new File(sLine).getAbsoluteFile();
			if (fPath.exists() != true)
				continue;
			if (containsMarker(fPath,path,name))
				return true; // directly return, there is no need to continue checking
		}
		return false;
	}

	/**
	* Method to scan the directory to determine if the <running> file exists
	* @return the boolean value indicate if the <running> file exists
	*/
	private boolean containsMarker(File fPath, String path, String name)
	{
		if (path == null)
		{
			// <running> exists in fPath
			if (new File(fPath,name).exists())
				return true;
		}
		else
		{
			// <running> exists under directory <path> of fPath
			File fFullPath = new File(fPath,path);
			if (!fFullPath.exists())
				return false;
			
			File fPid = new File(fFullPath,name);
			if (fPid.exists())
				return true;
		}
		return false;
	}
}
