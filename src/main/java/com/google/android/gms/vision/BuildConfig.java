package com.google.android.gms.vision;

public final class BuildConfig
{
	public static final boolean DEBUG=false;

}
