package com.ixdaria.cloudbacko.uicomponent;
