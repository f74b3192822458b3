/*
 * Provides an ObsManager that does nothing. Configuration, bucket, settings, limit, quota and
 * file-transfer calls return without effect. The stream wrappers return null and reportProgress
 * returns -1. DecryptProductBase hands out a new instance from getObsClientFor, so callers get a
 * manager object without any cloud connection being set up. It holds no fields, so all instances
 * behave identically.
 */
package com.ixdaria.core;

import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public class NullCloudHandler implements ObsManager {
	
	public NullCloudHandler() {
	}

	/**
	 * Accepts all connection settings and discards them; the listener is never called.
	 */
	@Override
	public void configureCloud(String obsType, String uid, String authTokenId, String refreshTokenId, 
			boolean enableDualAuth, String regionId, String reginalEndpoint, String bucketName, 
			String publicKey, String privateKey, String clientSecret, boolean useSsl, 
			String folderSeparator, boolean enableTagging, Callable listener){

	}
	
	@Override
	public void configureCloudWithLimits(String obsType, String uid, String authTokenId, String refreshTokenId, 
			boolean enableDualAuth, String regionId, String reginalEndpoint, long number1, 
			long number2, int number, boolean enableTagging, Callable listener){
		
	}

	@Override
	public void addBucket(String prefix, String bsId, String accessKey, String secretKey, String modifiedBucketName){

	}

	@Override
	public void removeBucket(String prefix, String bsId, String accessKey, String secretKey, String modifiedBucketName){

	}

	/**
	 * The bsSettings map is neither read nor modified, and isDefaultSetting has no effect.
	 */
	@Override
	public void applySettings(String prefix, String bsId, String accessKey, String secretKey, String bucketName, 
			String dbPartition, Map<String, Object> bsSettings, boolean isDefaultSetting, Callable listener){

	}

	@Override
	public void applyLimits(String prefix, String bsId, String accessKey, String secretKey, String bucketName, 
			String dbPartition, String displayClient, long number1, long number2, int number, Callable listener){
		
	}

	@Override
	public void verifyBucket(String prefix, String bsId, String accessKey, String secretKey, String bucketName){
	
	}

	
	@Override
	public InputStream wrapInput(InputStream is) {
		// Returns null instead of the given stream, so a caller wrapping a stream through this
		// handler gets no stream back.
		return null;
	}

	@Override
	public InputStream unwrapInput(InputStream is) {
		// Like wrapInput, this yields null rather than passing the stream through.
		return null;
	}

	@Override
	public int reportProgress(ProgressInfo prog) {
		// -1 is the only value this handler reports, and the ProgressInfo is never inspected.
		return -1;
	}

	@Override
	public void setQuota(String d, String baseKey, String uid, long quota, boolean value) {
	}

	/**
	 * No file is requested and the timeout is not waited on, so the call returns at once.
	 */
	@Override
	public void requestFile(String d, String baseKey, String uid, String fileId, boolean decrypt, long timeout) {
	}

	@Override
	public void requestFileWithOptions(String p1, String p2, String p3, String p4, boolean p5, long p6, boolean p7, 
			boolean p8) {
	}

	/**
	 * Transfers nothing; all ten arguments are ignored, as they are in the two flagged variants
	 * below.
	 */
	@Override
	public void transferFile(String p1, String p2, String p3, String p4, boolean p5, boolean p6, boolean p7, 
			String p8, String p9, long p10) {
	}

	@Override
	public void transferFileWithFlag(String d, String baseKey, String uid, String fileId, boolean decrypt, boolean p1, 
			boolean p2, String p3, String p4, long p5, boolean p6) {
	}

	@Override
	public void transferFileWithFlags(String d, String baseKey, String uid, String fileId, boolean decrypt, boolean p1, 
			boolean p2, String p3, String p4, long p5, boolean p6, boolean p7) {
	}
}
