package com.ixdaria.cbs.rps.config.receiver;
