package com.ixdaria.afc.bfs.openbfs;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.afc.bfs.BackupFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ValidatorContextTest {

	@Test
	void manyIncompleteFilesOfAnInterruptedJobDoNotOverflowTheStack() {
		String job = "2024-01-05-10-00-00";
		List<BackupFile> files = new ArrayList<>();
		for (int i = 0; i < 300000; i++) {
			BackupFile file = new BackupFile();
			file.setType("F");
			file.setBackupJob(job);
			file.setFullPath("/data/file" + i);
			files.add(file);
		}
		ValidatorContext validator = new ValidatorContext("label", "details", job, true, null, null, files.iterator(), "", true);

		assertFalse(validator.hasNext());
	}
}
