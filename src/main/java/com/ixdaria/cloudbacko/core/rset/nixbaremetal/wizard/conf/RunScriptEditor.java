package com.ixdaria.cloudbacko.core.rset.nixbaremetal.wizard.conf;

import com.ixdaria.cloudbacko.core.restore.nixbaremetal.wizard.conf.RunScriptEditor$TYPE;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * <p>Editor for run script files.</p>
 */
public abstract class RunScriptEditor
{
    /**
     * Transformation is the process to peek and poke file content.
     * @param file                        The target file to be transform.
     * @param refFile                     A reference file to extract information to the target file.
     * @param fileType                    Function control the transformation logic implementation.
     * @param option                      Function control the transformation logic implementation.
     * @return the result file.
     * @throws java.io.IOException
     */
    public File transformFile(File file, File refFile,
                              RunScriptEditor$TYPE fileType,
                              Map<String, String> option) throws IOException
    {
        //
        // Target
        //

        file = resolveFile(file, fileType);

        //
        // Create target
        //

        File tmpFile = new File(file.getPath() + "." + System.currentTimeMillis());
        // The temp file name adds the current time in milliseconds to the target path, so it sits
        // in the same folder as the target. Creating the writer makes the file at once, even when
        // no target exists yet.
        BufferedWriter bw = new BufferedWriter(new FileWriter(tmpFile));
        try
        {
            // If the target is missing, the temp file stays empty, and the rename below still
            // creates the target as an empty file.
            if (file.exists())
            {
                //
                // Update target
                //

                BufferedReader br = new BufferedReader(new FileReader(file));
                try
                {
                    String line;
                    int count = 0;
                    // Every line is rewritten with a platform line separator, so the result always
                    // ends with a newline, even when the source did not.
                    while ((line = br.readLine()) != null)
                    {
                        // The index starts at 0 and counts source lines, not written lines.
                        String transformedLine = transformLine(line, count++, refFile, fileType, option);

                        //
                        // Write to disk
                        //

                        bw.write(transformedLine);
                        bw.newLine();
                    }
                }
                finally { br.close(); }
            }
        }
        finally { bw.close(); }

        // The old file is deleted before the rename. If the rename then fails, the target is gone
        // and only the timestamped temp file is left. Neither result is checked.
        if (file.exists()) { file.delete(); }

        tmpFile.renameTo(file);

        return file;
    }

    /**
     * Subclasses map the given file and type to the real target path. The returned file is what
     * transformFile reads, replaces and returns.
     */
    public abstract File resolveFile(File file, RunScriptEditor$TYPE fileType);

    protected abstract String transformLine(String line, int index, File refFile, RunScriptEditor$TYPE fileType, Map<String, String> option);
}
