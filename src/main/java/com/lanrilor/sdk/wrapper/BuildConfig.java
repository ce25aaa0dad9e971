package com.lanrilor.sdk.wrapper;

public final class BuildConfig
{
	public static final String VERSION_NAME="1.0.0";

}
