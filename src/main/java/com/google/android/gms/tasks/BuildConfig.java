package com.google.android.gms.tasks;

public final class BuildConfig
{
	public static final boolean DEBUG=false;

}
