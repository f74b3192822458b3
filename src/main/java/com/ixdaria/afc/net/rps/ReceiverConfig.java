/*
 * Holds the in-memory list of receiver settings and moves it to and from an XML file. load empties
 * the list and lets ReceiverXmlHandler rebuild it through addReceiver while parsing, and save has
 * the same handler serialize the current list. Parser, transformer and I/O failures reach callers
 * as RedoException carrying only the original message.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ReceiverConfig
{
	private File configFile;
	private ReplicationSystem owner;
	/**
	 * This is the live list returned by getReceivers, so whatever callers add or remove here is
	 * exactly what save writes.
	 */
	private List<ReplicationSettings> receivers = new ArrayList<ReplicationSettings>(64);

	public ReceiverConfig(File configFile, ReplicationSystem owner) { this.configFile = configFile; this.owner = owner; }

	public void load() throws RedoException
	{
		// The list is cleared before parsing, so after a parse failure it holds only receivers
		// whose closing tag had already been reached.
		receivers.clear();
		try
		{
			InputStreamReader streamIn = new InputStreamReader(new FileInputStream(configFile), "UTF-8");
			try {
			InputSource in = new InputSource(streamIn);
			ReceiverXmlHandler handler = new ReceiverXmlHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(in, handler);
			} finally { streamIn.close(); }
		} catch (ParserConfigurationException e) {
			throw new RedoException(e.getMessage());
		} catch (SAXException e) {
			throw new RedoException(e.getMessage());
		} catch (IOException e) {
			throw new RedoException(e.getMessage());
		}
	}
	public void save() throws RedoException
	{
		try {
            // Parent directories are created only for a new file. getParentFile returns null for a
            // bare file name, and that case is skipped.
            if (!configFile.exists())
            {
                File parent = configFile.getParentFile();
                if (parent != null) parent.mkdirs();
            }

            //create the file with .tmp first and then rename to the original.
            File tmpFile = new File(configFile.getPath() + ".tmp");
            FileOutputStream f = new FileOutputStream(tmpFile.getPath(), false);
            Writer out = new BufferedWriter(new OutputStreamWriter(f, "UTF8"));
            try
            {
                (new ReceiverXmlHandler(this)).write(out);
            }
            finally { out.close(); }

            // This runs on the existing file only after the temporary copy is fully written and
            // closed, and before the rename replaces it.
            FileUtil.rotateLog(configFile, 10);
           
            // renameTo reports failure by returning false. That is turned into an IOException so
            // it reaches the caller as a RedoException.
            if (!tmpFile.renameTo(configFile))
                throw new IOException("Could not rename " + tmpFile.getPath() + " to " + configFile.getPath());
        } catch (IOException e) {
			throw new RedoException(e.getMessage());
		}
	}

	public List<ReplicationSettings> getReceivers() { return receivers; }
	/**
	 * Linear scan with an exact match on the replication username. A null argument or no match
	 * gives null, and with duplicate usernames the first one in list order wins.
	 */
	public ReplicationSettings findReceiver(String receiverEmail) {
		if (receiverEmail == null) return null;
		for (ReplicationSettings receiver : receivers) {
			if (receiverEmail.equals(receiver.getReplicationUsername()))
				return receiver;
		}
		return null;
	}
	public void addReceiver(String receiverId, String receiverPassword, String serverHost, int portNo, int maxThreadCount)
	{
		// serverHost goes to setAlias, which write emits as listen-host, and maxThreadCount goes
		// to setThreadCount, which write emits as listen-port-ms.
		ReplicationSettings r = new ReceiverImpl(this);
		r.setReplicationUsername(receiverId);
		r.setReplicationPassword(receiverPassword);
		r.setAlias(serverHost);
		r.setListenPort(portNo);
		r.setThreadCount(maxThreadCount);
		addReceiver(r);
	}
	public void addReceiver(ReplicationSettings receiver) { receivers.add(receiver); }
	public void removeReceiver(ReplicationSettings receiver) { receivers.remove(receiver); }
}
