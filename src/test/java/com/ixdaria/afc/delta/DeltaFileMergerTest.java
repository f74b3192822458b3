package com.ixdaria.afc.delta;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeltaFileMergerTest {

	@TempDir
	File dir;

	private static File write(File file, DeltaUnit... units) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			for (DeltaUnit unit : units)
				unit.write(out);
		}
		return file;
	}

	/** A copy unit of the newer delta that spans many small units of the older delta merges into all of them. */
	@Test
	void copyOverManyOlderUnitsMerges() throws Exception {
		int count = 200000;
		DeltaUnit[] olderUnits = new DeltaUnit[count + 2];
		olderUnits[0] = new OpenUnit();
		for (int i = 0; i < count; i++)
			olderUnits[i + 1] = new CopyBlockOutput(2L * i, 1);
		olderUnits[count + 1] = new DeltaEnd();
		File older = write(new File(dir, "older.delta"), olderUnits);
		File newer = write(new File(dir, "newer.delta"), new OpenUnit(), new CopyBlockOutput(0, count), new DeltaEnd());

		ArrayList<DeltaFileSource> inputs = new ArrayList<>();
		inputs.add(new DeltaFileSource(older, count));
		inputs.add(new DeltaFileSource(newer, count));
		List<DeltaUnit> written = new ArrayList<>();
		DeltaFileMerger merger = new DeltaFileMerger(new DeltaEventSource(), inputs, false) {
			@Override
			public void writeUnit(DeltaUnit unit) {
				written.add(unit);
			}

			@Override
			public void writeFill(long length) {
			}
		};
		merger.merge();

		assertEquals(count + 2, written.size());
		assertEquals(2L * (count - 1), written.get(count).getOffset());
		assertEquals(3, written.get(count + 1).getType());
	}
}
