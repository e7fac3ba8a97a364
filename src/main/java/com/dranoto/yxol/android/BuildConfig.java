package com.dranoto.yxol.android;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
