/*
 * Collects the lines of a batch or shell script in memory and writes them to a file in one pass.
 * The constructor first adds the interpreter line for the current platform, so lines from addLine
 * and addCdCommand follow it. write replaces the file with every line in order as UTF-8, each
 * ending in the platform line separator.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.SystemInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class ScriptWriter {
    private File file;
    private ArrayList<String> lines;

    public ScriptWriter(File aFile) {
        file = aFile;
        lines = new ArrayList<String>();
        addLine(SystemInfo.isWindows ? "@echo off" : "#!/bin/sh");
    }

    public void addCdCommand(File dir) {
        // A null directory adds no line.
        if (dir == null) return;
        String sPath;
        // Falls back to the absolute path if canonical resolution fails. On Windows, "/d" lets cd
        // switch drives as well.
        try {
            sPath = dir.getCanonicalPath();
        } catch (Throwable e) {
            sPath = dir.getAbsolutePath();
        }
        addLine((SystemInfo.isWindows ? "cd /d" : "cd") + " \"" + sPath + "\"");
    }

    public void addLine(String command) {
        lines.add(command);
    }

    public void write() throws IOException {
        FileOutputStream fout = null;
        BufferedWriter bout = null;
        try {
            fout = new FileOutputStream(file);
            bout = new BufferedWriter(new OutputStreamWriter(fout, "UTF8"));

            for (String line : lines) {
                bout.write(line);
                bout.newLine();
            }
            bout.flush();
        } finally {
            if (bout != null) {
                bout.close();
            }
            if (fout != null) {
                fout.close();
            }
        }
    }
}
