package com.ixdaria.aua;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SummaryLogWriterTest
{
    @Test
    void writesThenTouchesTheSummaryLog(@TempDir Path tmp) throws Exception
    {
        File reportRoot = new File(tmp.toFile(), "report");

        SummaryLogWriter.write(reportRoot, "1234567890", "20260101120000", "1");

        File log = new File(new File(reportRoot, "Backup"), "1234567890+20260101120000+1.log");
        assertTrue(log.isFile());
        assertEquals(0, log.length());

        // A second write of the same run only touches the file.
        assertTrue(log.setLastModified(1000L));
        SummaryLogWriter.write(reportRoot, "1234567890", "20260101120000", "1");
        assertTrue(log.lastModified() > 1000L);
        assertEquals(1, new File(reportRoot, "Backup").list().length);
    }
}
