import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunVMwareRunDirectRestoreTest {

	/**
	 * The run-direct restore server looks for its NFS library on java.library.path under the name
	 * with the OS and CPU codes (e.g. libNfsVFSJNILinX64.so); the library is in no part, so it stops there.
	 */
	@Test
	void looksForTheNfsLibraryUnderItsPlatformName(@TempDir Path dir) {
		assumeTrue(System.getProperty("os.name").startsWith("Linux"));
		Throwable thrown = assertThrows(Throwable.class,
				() -> new RunVMwareRunDirectRestore(dir.toFile(), dir.toString(), "dest", "127.0.0.1", 80, 2));
		assertTrue(thrown.getMessage().matches("Cannot find defined library path for \"libNfsVFSJNILin\\w{3}\\.so\""), thrown.getMessage());
	}
}
