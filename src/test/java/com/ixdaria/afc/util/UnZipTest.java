package com.ixdaria.afc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnZipTest
{
    @TempDir
    Path dir;

    @Test
    void extractsAllEntriesWhenAnEntryTimeIsBefore1970() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes))
        {
            ZipEntry old = new ZipEntry("old.txt");
            old.setLastModifiedTime(FileTime.fromMillis(-86400000L));
            zip.putNextEntry(old);
            zip.write("old".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();

            zip.putNextEntry(new ZipEntry("next.txt"));
            zip.write("next".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        File target = dir.toFile();
        UnZip.unzip(new ByteArrayInputStream(bytes.toByteArray()), target);

        assertEquals("old", Files.readString(new File(target, "old.txt").toPath()));
        assertTrue(new File(target, "next.txt").isFile());
        assertEquals("next", Files.readString(new File(target, "next.txt").toPath()));
    }
}
