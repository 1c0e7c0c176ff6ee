package com.lidroid.xutils.view;

/** Stand-in for xUtils 2's ResType: the resource kinds @ResInject loads (the code uses strings only). */
public enum ResType {
	String
}
