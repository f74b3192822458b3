package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileLoggerTest {

	/** flush gives up once the writer has failed to write the log file, rather than polling forever. */
	@Test
	void flushReturnsWhenLogFileCannotBeWritten(@TempDir Path root) throws Exception {
		File plain = root.resolve("plain").toFile();
		Files.writeString(plain.toPath(), "x"); // a file, so no log file can be made under it
		FileLogger logger = new FileLogger(new File(plain, "debug.log"), 262144L, 10, 50L);
		Thread writer = new Thread(logger);
		writer.setDaemon(true);
		writer.start();
		Thread.sleep(200);
		logger.addMessage("first");
		logger.addMessage("second");
		assertTimeoutPreemptively(Duration.ofSeconds(10), logger::flush);
		logger.stop();
		assertFalse(new File(plain, "debug.log").exists());
	}
}
