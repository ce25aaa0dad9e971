package com.google.android.gms.auth;

public final class BuildConfig
{
	public static final boolean DEBUG=false;

}
