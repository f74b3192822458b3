package com.ixdaria.sharepoint;

//=============================================================================
// LogWaitInterrupted implementation
//=============================================================================


class LogWaitInterrupted extends InterruptedException {
}
