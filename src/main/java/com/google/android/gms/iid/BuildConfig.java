package com.google.android.gms.iid;

public final class BuildConfig
{
	public static final boolean DEBUG=false;

}
