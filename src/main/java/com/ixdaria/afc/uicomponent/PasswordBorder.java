package com.ixdaria.afc.uicomponent;
