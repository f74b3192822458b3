package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.RunSysCmdRequest;
import com.ixdaria.obx.core.bset.pve.PveException;

import java.io.IOException;

public interface RemoteFileOps {

    public CommandOutput runCommand(RunSysCmdRequest request) throws PveException;

    public int openFile(String fileName, String mode, int port) throws IOException;

    public void closeFile(int handle);
}
