package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * <b>ELF architecture identifier.</b><br>
 */
class LotusBackupManager$ELFArchitectureIdentifier
{

	/**
	 * The following header size and offsets were retrieved from elf.h
	 *   #define EI_NIDENT 16
	 * 	 typedef struct
	 * 	 {
	 * 	 unsigned char e_ident[EI_NIDENT];
	 * 	 Elf32_Half    e_type;
	 * 	 ......
	 */
	public static int HEADER_SIZE = 16;

	public static int IDX_MAGIC0 = 0;
	public static int IDX_MAGIC1 = 1;
	public static int IDX_MAGIC2 = 2;
	public static int IDX_MAGIC3 = 3;
	public static int IDX_CLASS = 4; // offset of the class flag, which tells if the binary is 32-bit or 64-bit

	/**
	 * Together with the next three bytes this forms the ELF magic number that every ELF file
	 * starts with.
	 */
	public static int MAGIC0 = 127;
	public static int MAGIC1 = 69; // 'E'
	public static int MAGIC2 = 76; // 'L'
	public static int MAGIC3 = 70; // 'F'

	public static int CLASS_32 = 0x01; // class flag for 32-bit
	public static int CLASS_64 = 0x02; // class flag for 64-bit

	// The Elf File
	private File file = null;
	// ELF class read from the header, -1 if not read
	private int elfClass = -1;

	/**
	 * When the file does not exist the header is never read, so elfClass stays -1 and
	 * getELFFileArchitecture throws.
	 */
	private LotusBackupManager$ELFArchitectureIdentifier(String filepath)
	{
		file = new File(filepath);
		if ( FileUtil.exists(file) )
		{
			readHeader();
		}
	}

	@SneakyThrows
	private void readHeader()
	{
		byte[] header = new byte[HEADER_SIZE];
		InputStream in;
		in = new FileInputStream(file);
		try
		{
			// Read the header
			if ( in.read(header) < HEADER_SIZE )
			{
				throw new Exception("Failed to read ELF file header, path=" + file.getAbsolutePath());
			}
		}
		finally {in.close();}

		// File header verification
		if ( header[IDX_MAGIC0] != MAGIC0
				|| header[IDX_MAGIC1] != MAGIC1
				|| header[IDX_MAGIC2] != MAGIC2
				|| header[IDX_MAGIC3] != MAGIC3 )
		{
			throw new Exception("\"" + file.getAbsolutePath() + "\" is not an ELF file");
		}

		// Get the classification for the 32-bit/64-bit ELF format
		elfClass = header[IDX_CLASS];
	}

	private String getFilePath()
	{
		return file.getAbsolutePath();
	}

	@SneakyThrows
	public static int getELFFileArchitecture(String filepath)
	{
		LotusBackupManager$ELFArchitectureIdentifier elfillustrator = new LotusBackupManager$ELFArchitectureIdentifier(filepath);
		// Returns 1 for 64-bit and 0 for 32-bit; any other class byte, or an unread header, raises
		// an exception.
		if ( CLASS_64 == elfillustrator.elfClass )
		{
			// binary is 64-bit
			return 1;
		}
		else if ( CLASS_32 == elfillustrator.elfClass )
		{
			// binary is 32-bit
			return 0;
		}
		else
		{
			// file class could not be identified
			throw new Exception("Invalid ELF class \"" + elfillustrator.elfClass + "\", path=" + elfillustrator.getFilePath());
		}
	}
}
