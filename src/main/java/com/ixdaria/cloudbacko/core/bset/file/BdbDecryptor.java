package com.ixdaria.cloudbacko.core.bset.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

/**
 * Decrypts raw backup data (ProjectInfo.getDecryptBDB): the data blocks under a local backup data
 * folder are opened with the user's key and written, decrypted and unzipped, under a temporary data
 * folder. Its twin (flattened 003 sharepoint.BackupDecryptor) does the same work inside the restore
 * framework (a stand-alone backup set, its index and cloud managers), which has no v10 form in any
 * file; this is the smallest real form of that work: its key search (the supplied key, then no key,
 * then the key the user is asked for) and its block reading (".cgz" encrypted and gzipped, ".gz"
 * gzipped only, anything else plain), over the built streams.
 */
public class BdbDecryptor
{
	private final String path;
	private final File tmpDataDir;
	private final BackupSetEvent backupSetEvent;
	private final String backupJob;
	private final String transientEncryptionKey;
	private final EncryptingKeyRequestController keyRequestController;

	/** The key that opened the encrypted blocks, once found ("" for none). */
	private String encryptingKey;

	/**
	 * @param backupJob only the blocks under a folder of this name ("" for all)
	 * @param cloudEvent the cloud transfer events of the twin's store; this local form makes no transfer
	 */
	public BdbDecryptor(ProjectInfo projectInfo, String path, String tmpDataDir, BackupSetEvent backupSetEvent, String backupJob,
			CloudEvent cloudEvent, String transientEncryptionKey, EncryptingKeyRequestController keyRequestController)
	{
		this.path = path;
		this.tmpDataDir = (tmpDataDir != null && !"".equals(tmpDataDir)) ? new File(tmpDataDir) : projectInfo.getTmpHome();
		this.backupSetEvent = backupSetEvent;
		this.backupJob = backupJob != null ? backupJob : "";
		this.transientEncryptionKey = transientEncryptionKey;
		this.keyRequestController = keyRequestController;
	}

	public String getEncryptingKey()
	{
		return encryptingKey;
	}

	/**
	 * Finds the key, then writes every block decrypted under the temporary data folder (same
	 * relative path, without ".cgz"/".gz"). Throws BdbException when there is no data, the key is
	 * wrong or the user cancels.
	 */
	public void decrypt() throws BdbException, IOException, InterruptedException
	{
		File root = new File(path);
		List<String> dataFiles = new ArrayList<String>();
		listDataFiles(root, "", dataFiles);
		if (dataFiles.isEmpty())
		{
			throw new BdbException("[BdbDecryptor.decrypt] No data to decrypt in '" + path + "'");
		}

		fireInfo("Decrypting " + dataFiles.size() + " data file(s) of '" + path + "'");
		String key = findEncryptingKey(root, dataFiles);

		for (String rel : dataFiles)
		{
			File target = new File(tmpDataDir, stripExtension(rel));
			File parent = target.getParentFile();
			if (parent != null && !parent.exists() && !parent.mkdirs())
			{
				throw new IOException("[BdbDecryptor.decrypt] Cannot create '" + parent + "'");
			}
			try (InputStream in = openBlock(new File(root, rel), rel, key); OutputStream out = new FileOutputStream(target))
			{
				in.transferTo(out);
			}
		}
		fireInfo("Decrypted data written to '" + tmpDataDir + "'");
	}

	private void listDataFiles(File dir, String rel, List<String> out)
	{
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File f : files)
		{
			String name = "".equals(rel) ? f.getName() : rel + File.separator + f.getName();
			if (f.isDirectory())
			{
				listDataFiles(f, name, out);
			}
			else if ("".equals(backupJob) || (File.separator + name).contains(File.separator + backupJob + File.separator))
			{
				out.add(name);
			}
		}
	}

	/** The twin's retry order on the first encrypted block: supplied key, no key, then the user's key until it opens or the user cancels. */
	private String findEncryptingKey(File root, List<String> dataFiles) throws BdbException, InterruptedException
	{
		if (encryptingKey != null)
		{
			return encryptingKey;
		}
		String block = null;
		for (String rel : dataFiles)
		{
			if (rel.endsWith(".cgz"))
			{
				block = rel;
				break;
			}
		}
		if (block == null)
		{
			encryptingKey = "";
			return encryptingKey;
		}

		List<String> tries = new ArrayList<String>();
		if (transientEncryptionKey != null && !"".equals(transientEncryptionKey))
		{
			tries.add(transientEncryptionKey);
		}
		tries.add("");
		for (String key : tries)
		{
			if (opens(new File(root, block), block, key))
			{
				encryptingKey = key;
				return key;
			}
		}

		if (keyRequestController == null)
		{
			throw new BdbException("[BdbDecryptor.decrypt] Incorrect encryption key (" + block + ")");
		}
		while (true)
		{
			keyRequestController.showKeyRequest("Incorrect encryption key (" + block + ")", "Please enter the encryption key of the backup data.");
			EncryptingKeyRequestController.OPTION option;
			while ((option = keyRequestController.getOption()) == EncryptingKeyRequestController.OPTION.UNKNOWN)
			{
				Thread.sleep(500L);
			}
			if (option != EncryptingKeyRequestController.OPTION.OK)
			{
				throw new BdbException("[BdbDecryptor.decrypt] Decryption cancelled: no encryption key given");
			}
			String key = keyRequestController.getInput();
			if (key != null && opens(new File(root, block), block, key))
			{
				encryptingKey = key;
				return key;
			}
			// A key typed over several lines gets one more try with spaces in their place.
			if (key != null && key.contains("\n") && opens(new File(root, block), block, key.replace('\n', ' ')))
			{
				encryptingKey = key.replace('\n', ' ');
				return encryptingKey;
			}
		}
	}

	/** Whether the block opens with the key: one byte is read through decryption and decompression. */
	private boolean opens(File file, String rel, String key)
	{
		try (InputStream in = openBlock(file, rel, key))
		{
			in.read(new byte[1], 0, 1);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private static InputStream openBlock(File file, String rel, String key) throws IOException
	{
		InputStream in = new FileInputStream(file);
		try
		{
			if (rel.endsWith(".cgz"))
			{
				return new MultiMemberGZIPInputStream(new DecryptInputStream(in, key));
			}
			if (rel.endsWith(".gz"))
			{
				return new MultiMemberGZIPInputStream(in);
			}
			return in;
		}
		catch (IOException | RuntimeException e)
		{
			in.close();
			throw e;
		}
	}

	private static String stripExtension(String rel)
	{
		if (rel.endsWith(".cgz"))
		{
			return rel.substring(0, rel.length() - 4);
		}
		if (rel.endsWith(".gz"))
		{
			return rel.substring(0, rel.length() - 3);
		}
		return rel;
	}

	private void fireInfo(String msg)
	{
		if (backupSetEvent != null)
		{
			backupSetEvent.fireLogInfoEvent(msg);
		}
	}
}
