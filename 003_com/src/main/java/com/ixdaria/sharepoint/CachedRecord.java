/*
 * Base for cached records addressed by a category and a name. Each record maps to a file
 * category/name.log below a root directory, and splitPath reverses that mapping. Subclasses decide
 * when a record must be flushed and report its timestamp.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.io.File;

public abstract class CachedRecord implements RecordEntry {
    protected String category;
    protected String name;
    protected String jobId;
    protected long value;
    protected LogEventFirer owner;

    public abstract boolean needsFlush();

    public abstract long getTimestamp();

    public abstract void setUpdated(boolean updated);

    /**
     * For root "/r", category "A" and name "b" this gives "/r/A/b.log", using the platform
     * separator.
     */
    protected File resolveFile(File rootDir) {
        String path = rootDir.getAbsolutePath() + File.separator + this.category + File.separator + this.name + ".log";
        return new File(path);
    }

    /**
     * Reverse of resolveFile. It returns {category, name}: the category is the parent folder's
     * base name, and the name is the file name cut before ".log" by RecordCache.openOutput.
     */
    protected String[] splitPath(File file) {
        String key = RecordCache.openOutput(file);
        String value = FileUtil.getBaseName(file.getParentFile().getAbsolutePath());
        return new String[]{value, key};
    }

    public String getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    public String getJobId() {
        return this.jobId;
    }

    public long getValue() {
        return this.value;
    }

    public void setOwner(LogEventFirer owner) {
        this.owner = owner;
    }
}
