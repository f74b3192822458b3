package com.ixdaria.cbs.api.json.system;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;

class UpdateBrandingTest {

	/** A desktop file with its "[Desktop Entry]" group header is branded, not skipped. */
	@Test
	void brandsDesktopFileWithGroupHeader(@TempDir Path webHome) throws Exception {
		File dir = new File(new File(webHome.toFile(), IConstant.FilePath.CUSTOM_OBM.getPath()), IConstant.FileType.OBC_DESKTOP.getPath());
		assertTrue(dir.mkdirs());
		Files.writeString(new File(dir, IConstant.FileType.OBC_DESKTOP.getName()).toPath(), "[Desktop Entry]\nName=Backup\n", StandardCharsets.UTF_8);

		CustomFiles customFiles = new CustomFiles();
		UpdateBranding.handleConfFiles(new CustomProperties(), customFiles, webHome.toFile());

		FileBean desktop = customFiles.getFile(IConstant.FileType.OBC_DESKTOP);
		assertNotNull(desktop);
		assertEquals("[Desktop Entry]\nName=Backup\n", new String(desktop.getSubstance(), StandardCharsets.UTF_8));
	}
}
