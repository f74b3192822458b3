import static org.junit.jupiter.api.Assertions.*;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunProductTest {

	@Test
	void runsTheDefaultTargetOfABuildFile(@TempDir Path dir) throws Exception {
		Path build = dir.resolve("build.xml");
		Files.writeString(build, "<project default=\"make\">"
				+ "<target name=\"other\"><mkdir dir=\"" + dir.resolve("not-this") + "\"/></target>"
				+ "<target name=\"make\"><mkdir dir=\"" + dir.resolve("made") + "\"/></target></project>");
		RunProduct rp = new RunProduct(build.toString());
		rp.parseBuildFile();
		rp.runDefaultTarget();
		rp.finishBuild();
		assertTrue(Files.isDirectory(dir.resolve("made")));
		assertFalse(Files.exists(dir.resolve("not-this")));
	}

	@Test
	void aMissingBuildFileIsReported(@TempDir Path dir) {
		RunProduct rp = new RunProduct(dir.resolve("none.xml").toString());
		assertThrows(FileNotFoundException.class, rp::parseBuildFile);
	}
}
