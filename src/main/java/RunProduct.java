/*
 * Loads an Ant build file into a new Project and runs its default target from the command line.
 * main takes the build file path from its first argument. parseBuildFile must run before
 * runDefaultTarget, because it creates the project. finishBuild runs in the finally block whether
 * or not the build failed.
 */
import java.io.File;
import java.io.FileNotFoundException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public class RunProduct 
{
	protected Project project;
	protected File buildFile;
	
	public RunProduct(String sBuildFile) 
	{
		buildFile = new File(sBuildFile);
	}
	
	public void parseBuildFile()
		throws FileNotFoundException
	{
		project = new Project();
		try
		{
			project.init();
		}
		catch (BuildException e1) {
			throw new BuildException("Error initiating " + buildFile.getName());
		}
		
		if (buildFile.exists()) 
		{
			try 
			{
				ProjectHelper.getProjectHelper().parse(project, buildFile);
				// Records the absolute build file path as the user property ant.file after a
				// successful parse.
				project.setUserProperty("ant.file", buildFile.getAbsolutePath());
			}
			catch (BuildException e1) 
			{
				throw new BuildException("Unable to parse from " + buildFile.getAbsolutePath());
			}
		}
		else 
		{
		    throw new FileNotFoundException(buildFile.getAbsolutePath() + " not found");
		}
	}

	public void finishBuild()
	{
		project.fireBuildFinished(null);
	}
	
	public void runDefaultTarget()
	{
		String sTargetRun = project.getDefaultTarget();
		project.executeTarget(sTargetRun);
	}
	
	public static void main(String[] args) {
		String sBuildFile = args[0];

		RunProduct rp = new RunProduct(sBuildFile);
		try
		{
			rp.parseBuildFile();
			rp.runDefaultTarget();
		}
		catch (Exception e) {
			System.out.println("Unable to run, reason: " + e.getMessage());
		}
		finally
		{
			rp.finishBuild();
			System.out.println("Cleaned up ANT");
		}
		
		// Exits with status 0 even when parsing or the target failed.
		System.exit(0);
	}
}
