package com.google.android.gms.gcm;

public final class BuildConfig
{
	public static final boolean DEBUG=false;

}
