package com.didi.sdk.foundation.permission.model

/** Checks and asks for the location permission of the descriptors that name it (see LocationPermission). */
class LocationChecker : LocationPermission()
