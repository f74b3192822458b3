package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class TimezoneConfig extends SystemdServiceUtils {

    private final File timezoneFile;

    public TimezoneConfig(ControlManagerBase owner, File rootDirectory, boolean testMode) {
        super(owner, testMode);

        File paDir = new File(rootDirectory, "etc");
        if (!FileUtil.exists(paDir)) {
            FileUtil.mkdirs(paDir);
        }

        this.timezoneFile = new File(paDir, "timezone");
    }

    @Override
    protected String getModuleName() {
        return "TimezoneUtils";
    }

    public String currentTimezone() {
        CommandOutput output = new CommandOutput();
        if (simulate) {
            output.addLine("Timezone=US/Eastern");
        } else {
            executeCommand(new String[] {"timedatectl", "show"}, output, false);
        }
        return parseTimezone(output.getLines().toArray(new String[] {}));
    }

    public static String timedatectlCommand() {
        return "timedatectl show";
    }

    public static String queryTimezone(String text) {
        return parseTimezone(splitLines(text));
    }

    public static String parseTimezone(String[] output) {
        if (output == null)
            return null;

        String ptn = "Timezone=".toLowerCase();
        for (String line : output) {
            line = line.trim();
            if (line.toLowerCase().startsWith(ptn))
                return line.substring(ptn.length());
        }

        return null;
    }

    public boolean setTimezone(String tz) throws IOException {
        if (tz == null)
            return false;

        FileUtil.mkdirs(timezoneFile.getParentFile());

        ConfigWriter timezoneConf = new ConfigWriter(timezoneFile);
        timezoneConf.writeLine(tz);

        executeCommand(new String[] {"timedatectl", "set-timezone", tz}, new CommandOutput(), false);

        String current = currentTimezone();
        if (current != null && tz.equalsIgnoreCase(current)) {
            timezoneConf.commit();
            if (isDebugEnabled())
                log("Update timezone to '" + tz + "'");
            return true;
        } else {
            timezoneConf.rollback();
            return false;
        }
    }
}
