/*
 * Writes the SQL script run after a restore. It covers media recovery, optionally up to a point in
 * time, opening the database with resetlogs, and re-adding one temporary tablespace's tempfile,
 * which the constructor fields describe. writeScript picks the commands from an ExportType and
 * ends with "exit;". With a TiberoFileManager, recovery uses its restore time and the tempfile is
 * placed in its restore directory; with null, it falls back to plain recovery and the stored path.
 * The fields round-trip through toJson and fromJson.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.TiberoFileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TiberoRecoverSqlScript {
	/**
	 * writeScript emits commands in the order recover, resetlogs, tempfile. RECOVER_ONLY,
	 * RESETLOGS_ONLY and CREATE_TEMP_TABLESPACE_ONLY give one command each,
	 * ALL_WITHOUT_CREATE_TEMP_TABLESPACE gives the first two, and ALL gives all three.
	 */
	public static enum ExportType {
		RECOVER_ONLY,
		
		RESETLOGS_ONLY,
		
		CREATE_TEMP_TABLESPACE_ONLY,
		
		ALL_WITHOUT_CREATE_TEMP_TABLESPACE,
		
		ALL
	}

	protected String path;
	
	protected String tblsName;

	protected long fileSize;
	
	protected long blockSize;

	protected long incrementBy;

	protected long maxSize;

	protected String autoExtent;

	public TiberoRecoverSqlScript(final String path, final String tblsName, final long fileSize, final long blockSize, final long incrementBy, final long maxSize, final String autoExtent) {
		this.path = path;
		this.tblsName = tblsName;
		this.fileSize = fileSize;
		this.blockSize = blockSize;
		this.incrementBy = incrementBy;
		this.maxSize = maxSize;
		this.autoExtent = autoExtent;
	}

	private void writeRecoverCommand(final PrintWriter pw, final TiberoFileManager mgr) {
		final long n = (mgr != null) ? mgr.getRestoreTime() : 0;
		
		// A restore time above zero, in milliseconds, first sets the session date format, so the
		// UNTIL TIME literal parses. That literal is formatted with the matching pattern in the
		// JVM's default time zone. Zero or no manager writes recovery with no time bound.
		if (n > 0) {
			pw.println("ALTER SYSTEM SET NLS_DATE_FORMAT=\"YYYY-MM-DD HH24:MI:SS\";");
			pw.println("ALTER DATABASE RECOVER AUTOMATIC DATABASE UNTIL TIME '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(n)) + "';");
		} else {
			pw.println("ALTER DATABASE RECOVER AUTOMATIC DATABASE;");
		}
	}

	private void writeResetLogsCommand(final PrintWriter pw) {
		pw.println("ALTER DATABASE OPEN RESETLOGS;");
	}
	
	private void writeTempfileCommand(final PrintWriter pw, final TiberoFileManager mgr) throws IOException {
		String path;
		
		if (mgr != null) {
			// The stored path's file name is kept but moved into the restore directory; e.g.
			// "/old/temp01.dtf" with restore dir "/r" becomes "/r/temp01.dtf" in canonical form.
			path = new File(mgr.getRestoreDir(), FileUtil.getName(this.path)).getCanonicalPath();
		} else {
			path = this.path;
		}

		pw.println(buildTempfileSql(tblsName, path, fileSize, blockSize, incrementBy, maxSize, autoExtent));
	}

	public void writeScript(final File file, final TiberoFileManager mgr, final ExportType type) throws IOException {
		// Any existing file is deleted and the parent directories are created, so the script is
		// written fresh each time.
		if (FileUtil.exists(file)) {
			FileUtil.delete(file);
		}
		
		FileUtil.mkdirs(file.getParentFile());
		
		final PrintWriter pw = new PrintWriter(new FileWriter(file));
		
		try {
			// A null type writes only the trailing blank line and "exit;".
			if (type != null) {
				if ((type == ExportType.RECOVER_ONLY)
						|| (type == ExportType.ALL_WITHOUT_CREATE_TEMP_TABLESPACE)
						|| (type == ExportType.ALL)) {
					writeRecoverCommand(pw, mgr);
				}

				if ((type == ExportType.RESETLOGS_ONLY)
						|| (type == ExportType.ALL_WITHOUT_CREATE_TEMP_TABLESPACE)
						|| (type == ExportType.ALL)) {
					writeResetLogsCommand(pw);
				}

				if ((type == ExportType.CREATE_TEMP_TABLESPACE_ONLY)
						|| (type == ExportType.ALL)) {
					writeTempfileCommand(pw, mgr);
				}
			}

			pw.println();
			pw.println("exit;");
		} finally {
			pw.close();
		}
	}

	private String buildTempfileSql(final String tblsName, final String path, final long fsz, final long bsz, final long ib, final long msz, final String ae) {
		final String sql;
		// quotes in the path are doubled so it stays inside the SQL string literal.
		final String sqlPath = (path == null) ? null : path.replace("'", "''");

		// The doubled single quotes in each pattern are the MessageFormat escape for one literal
		// quote around the path. Numbers are passed as strings so MessageFormat applies no locale
		// grouping; e.g. 1048576 stays "1048576" rather than "1,048,576".
		if ((ae != null) && !"".equals(ae)) {
			final String pattern = "ALTER TABLESPACE {0} ADD TEMPFILE ''{1}'' SIZE {2} REUSE AUTOEXTEND{3}{4}{5};";
			// "yes" in any case turns autoextend on, with NEXT as blocks times block size and
			// MAXSIZE only when positive; any other non-empty value writes AUTOEXTEND OFF. E.g.
			// fsz 1048576, ib 16, bsz 8192 and msz 0 give "... SIZE 1048576 REUSE AUTOEXTEND ON
			// NEXT 131072;".
			final boolean ae_ON = "YES".equals(ae.toUpperCase());
			final String nextSize = Long.toString(ib * bsz);
			final String maxSize = Long.toString(msz);

			sql = MessageFormat.format(pattern, 
					             tblsName, 
					             sqlPath, 
					             Long.toString(fsz), 
					             ae_ON ? " ON" : " OFF" , 
					             ae_ON ? (" NEXT " + nextSize) : "" , 
					             (ae_ON && msz > 0) ? (" MAXSIZE " + maxSize) : "" );
		} else {
			// With no autoextend value, the clause is left out entirely.
			final String pattern = "ALTER TABLESPACE {0} ADD TEMPFILE ''{1}'' SIZE {2} REUSE;";

			sql = MessageFormat.format(pattern, 
					             tblsName, 
					             sqlPath, 
					             Long.toString(fsz));
		}

		return sql;
	}

	// compare is by json form.
	@Override
    public boolean equals(final Object other) {
        // Equality and hashing both use the JSON form, so they cover all seven fields.
        if (other instanceof TiberoRecoverSqlScript) {
            return toJson().equals(((TiberoRecoverSqlScript)other).toJson());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return toJson().hashCode();
    }

    @Override
    public String toString() {
        return "[TiberoRecoverSqlScript] Path=" + path + ", " +
        		                          "TblsName=" + tblsName + ", " +
        		                          "FileSize=" + fileSize + ", " +
        		                          "BlockSize=" + blockSize + ", " +
        		                          "IncrementBy=" + incrementBy + ", " +
        		                          "MaxSize=" + maxSize + ", " +
        		                          "AutoExtent=" + autoExtent;
    }

    // stores the info to json object.
    public String toJson() {
        final JSONObject json = new JSONObject();

        json.put("path", path);
        json.put("tblsname", tblsName);
        json.put("fsz", fileSize);
        json.put("bsz", blockSize);
        json.put("ib", incrementBy);
        json.put("msz", maxSize);
        json.put("ae", autoExtent);

        return json.toString();
    }

    // read the info from json object.
    public static TiberoRecoverSqlScript fromJson(final String json) {
        try {
            final JSONObject obj = new JSONObject(json);

            // Missing keys read as "" for strings and 0 for numbers; an msz of 0 later means no
            // MAXSIZE clause.
            return new TiberoRecoverSqlScript(obj.optString("path"), 
            		                      obj.optString("tblsname"), 
            		                      obj.optLong("fsz"), 
            		                      obj.optLong("bsz"), 
            		                      obj.optLong("ib"), 
            		                      obj.optLong("msz"), 
            		                      obj.optString("ae"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        return null;
    }
}
