package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.PipeStream;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.BufferedRestoreStream;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * <p>
 *  This class is used to handle database dump restoration where the DEFINER clauses are removed from the dump.
 * </p>
 */
public abstract class DefinerReplaceRestoreFile extends FileRestorer2
{
	protected static final Pattern definerCommentPattern = Pattern.compile("/\\*![0-9]* DEFINER=`[^`]*`@`[^`]*`\\*/");
	/**
	 * Matches only at the start of a line, so "CREATE DEFINER=`u`@`h` VIEW" becomes "CREATE
	 * VIEW".
	 */
	protected static final Pattern definerCreatePattern = Pattern.compile("^CREATE DEFINER=`[^`]*`@`[^`]*`");

	protected FileRestoreProgress output;
	
	/**
	 * Constructs an instance of {@link DefinerReplaceRestoreFile}
	 * 
	 * @param job : An instance of {@link RestoreContext}
	 * @param sourceFile1 : An instance of {@link RestoreFile}
	 * @param sourceFile : An instance of {@link FileRestorer}
	 * @param path : A folder
	 * @param dir : Another folder
	 * @param path1 : A path
	 * @param isOracle : A flag passed to the super class
	 */
	public DefinerReplaceRestoreFile(RestoreContext job, RestoreFile sourceFile1, FileRestorer sourceFile, File path, File dir, String path1, boolean isOracle)
	{
		super(job, sourceFile1, sourceFile, path, dir, path1, isOracle);
	}

	@Override
	protected BufferedRestoreStream openSourceStream() throws Exception
	{
		BufferedRestoreStream bufferedSourceStream = super.openSourceStream();
		
		String header = getHeader();
		String footer = getFooter();
		
		//Remove DEFINER information from the dump file before further processing; 
		String restorePath = handler.getRestorePath();
		// The progress tracker must exist before the header and footer sizes are staged on it.
		long originalSize = getOriginalSize((BackupFileMetadata) restoreFile);
		
		output = handler.createProgress(job, restoreFile, restorePath, originalSize, jobKey);

		Vector<InputStream> sequenceStreams = new Vector<InputStream>();
		
		// Header and footer bytes are counted in UTF-8 so that the staged size matches what is
		// written.
		if(header != null && !"".equals(header))
		{
			ByteArrayInputStream headerStream = new ByteArrayInputStream(header.getBytes(StandardCharsets.UTF_8));
			long streamLength = header.getBytes(StandardCharsets.UTF_8).length;
			
			output.addStagedBytes(streamLength);
			
			sequenceStreams.add(headerStream);
		}
		
		sequenceStreams.add(bufferedSourceStream.getStream());
		
		if(footer != null && !"".equals(footer))
		{
			ByteArrayInputStream footerStream = new ByteArrayInputStream(footer.getBytes(StandardCharsets.UTF_8));
			long streamLength = footer.getBytes(StandardCharsets.UTF_8).length;
			
			output.addStagedBytes(streamLength);
			
			sequenceStreams.add(footerStream);
		}
    	//Concatenate all streams
	    SequenceInputStream stream = new SequenceInputStream(sequenceStreams.elements());

		PipeStream pipeStream = new PipeStream();
		
		// The name is empty when the job does not rename databases, and it also prefixes the error
		// messages.
		final String threadName = needsRename();
		
		Thread t = new Thread(new Runnable()
		{
			private final OutputStreamWriter writer = new OutputStreamWriter(pipeStream, StandardCharsets.UTF_8);
			private final BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
			private final PipeStream pipe = pipeStream;
			
			private final String label = threadName;
			
			@Override
			public void run()
			{
				try
				{
					String line;
					// Lines are read one at a time, so the patterns never match across a line
					// break.
					while ((line = reader.readLine()) != null)
					{
						long originalByteSize = line.getBytes(StandardCharsets.UTF_8).length;
						// Only the first match on each line is replaced.
						String result = definerCommentPattern.matcher(line).replaceFirst("");
						result = definerCreatePattern.matcher(result).replaceFirst("CREATE ");
						long newByteSize = result.getBytes(StandardCharsets.UTF_8).length;
						
						// The progress is adjusted by the size change, e.g. 60 bytes becoming 40
						// stages -20; the "\n" added below is not counted.
						output.addStagedBytes(newByteSize - originalByteSize);
						
						// Every line, the last one included, ends with "\n", whatever line ending
						// the input used.
						result = result + "\n";
						writer.write(result);
					}
				}
				catch (Exception e)
				{
					String err = label + "Error while reading: " + DebugLog.getStackTrace(e, true);
					// The error is set on the pipe so that the reader on the other side fails
					// instead of seeing a normal end of stream.
					pipe.setError(new IOException(err));
					
					throw new RuntimeException(err);
				}
				finally
				{
					try
					{
						// Closing the writer and the pipe ends the stream for the consumer; it has
						// to happen even after a failure.
						reader.close();
						writer.close();
						pipe.close();
					}
					catch (IOException e)
					{
						String err = label + "Fail to close: " + DebugLog.getStackTrace(e, true);
						pipe.setError(new IOException(err));
						
						throw new RuntimeException(err);
					}
				}
			}
			
		}, threadName);
		
		t.start();

		// The restore reads the rewritten content from the pipe while the thread is still
		// producing it.
		return new BufferedRestoreStream(pipeStream.getInputStream());
	}

	/**
	 * Gets the header to prepended to the backup content
	 * @return : The header to prepended to the backup content
	 */
	protected abstract String getHeader();
	
	/**
	 * Gets the footer to add at the end of the backup content
	 * @return : The footer to add at the end of the backup content
	 */
    protected abstract String getFooter();
	
    /**
     * Builds the name of the DEFINER replacement thread
     * 
     * @return The thread name, or an empty string if the job does not rename databases
     */
	private String needsRename()
	{
		String s = "";
		if(job.getRestoreConfig() instanceof AbstractDatabaseRename rename)
		{
			String newname = rename.getNewDatabaseName(restoreFile.getDisplayName());
			s = "[DefinerReplacementThread][" + restoreFile.getDisplayName() + " -> " + newname + "]";
		}

		return s;
	}

	@Override
	protected FileRestoreProgress createTracker(String msg, long restorespan, String uuid)
	{
		// Returns the tracker made in openSourceStream, so that must run first or this is null.
		return output;
	}
	
	@Override
	protected OutputStream openOutputStream() throws IOException
	{
        return ((MappedRestoreFile) handler).createOutputStream();
	}

	@Override
	protected void postRestore() throws CloudException2
	{
		// An interrupted job fails here even if the data was written.
		if (job.isInterrupted())
        {
            throw new CloudException2(ObxResources.Messages.getMessage("USER_INTERRUPTED", appEnv.getLocale()));
        }
	}
}
