/*
 * Lists every PVE web-socket command together with the entity classes that may be carried with it,
 * and builds from them the full set of classes a transcoder must register. Commands travel as
 * their ordinal number through the nested Adapter, so the position of each constant is part of the
 * wire format. ErrCode also numbers its error kinds by position.
 */
package com.ixdaria.obx.core.bset.pve.ws;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.NoOpCallback;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFileRead;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveInteger;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveJsonString;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveLong;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveString;

import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public enum PveWsCommand implements NoOpCallback
{
	 /**
	  * Every constant names PveFault first, so that class is registered under each command.
	  */
	 Undefined                  (PveFault.class)

	,AccessDenied               (PveFault.class, PveAvmCtrl.class)

	,LoginSuccess               (PveFault.class, PveJsonString.class)
	,Echo                       (PveFault.class, PveString.class)
	,Logs                       (PveFault.class, PveJsonString.class)

	// get connected avm list
	,ListConnectedAvm           (PveFault.class, PveJsonString.class)

	,DumpAvmSysStatus           (PveFault.class, PveInteger.class, PveString.class)
    ,GetConfig                  (PveFault.class, PveInteger.class, PveLong.class, PveJsonString.class)
    ,SetConfig                  (PveFault.class, PveJsonString.class)
    ,GetBackupSetKey            (PveFault.class, PveJsonString.class)
	,SetBackupSetKey            (PveFault.class, PveJsonString.class)
    ,VerifyPveHostConnection	(PveFault.class, PveJsonString.class)

	,ResyncAvmStatueWithVmHost    (PveFault.class, PveJsonString.class)

	// Proxmox VM Host Connection Related Commands
	,ListAllAvmInfoFromVmHost	  (PveFault.class, PveJsonString.class, PveListOption.class)
	,ListVmHostRestoreStorageInfo (PveFault.class, PveJsonString.class, PveListOption.class)

    // Job Related Commands
    ,ListProcessingJob          (PveFault.class, PveJsonString.class)

	,StopProcessingJob			(PveFault.class, PveJsonString.class)
	,DumpProcessingJobStatus	(PveFault.class, PveJsonString.class)
	,ListBackupSetSource		(PveFault.class, PveJsonString.class, PveListBackupSource.class)
	,ListRestoreSetSource		(PveFault.class, PveJsonString.class, PveListRestoreSource.class)
    ,RunBackupJob               (PveFault.class, PveJsonString.class)
	,RunCustomJob				(PveFault.class, PveJsonString.class)

    // Avm Monitor Command
    ,ExecuteAvmCtrl             (PveFault.class, PveAvmCtrl.class)

    ,ExecuteAvmSysCommand       (PveFault.class, PveJsonString.class)
	,ExecuteVmHostSysCommand	(PveFault.class, PveJsonString.class)

	// File Index Request Commands
	,CloseIndex                 (PveFault.class)
	,ReadFile                   (PveFault.class, PveFileRead.class, PveJsonString.class)

	// Misc
	,ListAllVmid				(PveFault.class, PveJsonString.class, PveListOption.class)
	,VerifyNetShareConnection	(PveFault.class, PveJsonString.class)
	,VerifyDestinationConnection(PveFault.class, PveJsonString.class)
	;

	/**
	 * The classes given to the constructor; kept out of XML binding and read only by
	 * getEntityClasses.
	 */
	@XmlTransient
	private final Class<? extends IEntity>[] ENTITY_CLASSES;

	/**
	 * Varargs lets each constant list any number of classes; one naming only PveFault, such as
	 * CloseIndex, gets a one-element array.
	 */
	@SafeVarargs
	PveWsCommand(Class<? extends IEntity>... entityClasses)
	{
		ENTITY_CLASSES = entityClasses;
	}

	@XmlTransient
	public static Class<? extends IEntity>[] getEntityClasses(Class<? extends IEntity>... classes)
	{
		// A set drops repeats, so PveFault and PveJsonString go in once however many commands name
		// them; 128 is only the starting capacity.
		Set<Class<?>> set = new HashSet<>(128);

		// Add Message class
		Collections.addAll(set, Message.class);

		// Add commands
		for (PveWsCommand cmd : PveWsCommand.values())
		{
			Collections.addAll(set, cmd.ENTITY_CLASSES);
		}

		// Add extra customized classes
		for (Class<? extends IEntity> cls : classes)
		{
			Collections.addAll(set, cls);
		}

		// The order of the returned array follows the hash set and is not fixed between runs.
		return set.toArray(new Class[set.size()]);
	}

	@XmlTransient
	public String getName()
	{
		return name();
	}

	public static class Adapter extends XmlAdapter<Integer, PveWsCommand> implements com.ixdaria.afc.cloud.IEntity
	{
		/**
		 * Cached once, since values() returns a new array on each call.
		 */
		private static final PveWsCommand[] COMMANDS = values();

		@Override
		public PveWsCommand unmarshal(Integer i)
		{
			// Decodes by position: 3 gives Logs (Undefined 0, AccessDenied 1, LoginSuccess 2, Logs
			// 3); a number outside the constant range throws ArrayIndexOutOfBoundsException.
			return COMMANDS[i];
		}

		@Override
		public Integer marshal(PveWsCommand cmd)
		{
			// Inserting or reordering constants shifts these numbers, so both ends must share the
			// same constant order.
			return cmd.ordinal();
		}
	}

	/**
	 * The numbers in the comments match each constant's ordinal.
	 */
	public static enum ErrCode
	{
		Undefined						// 0
    	,GeneralFault					// 1
		,TooManyRequestAreProcessing	// 2
		,AnotherJobIsRunning 			// 3
		,UserProfileNotExist			// 4
		,HttpFault						// 5
	}
}
