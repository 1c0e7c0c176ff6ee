package com.neusoft.brillianceauto.renault.service.Bin;

// Field names are the JSON keys of the service message content.
public class ServiceMessageContentBin {
	/**
	 * Only pt, m, cf and c are read by the airbag screens.
	 */
	public String pt;
	
	public String r;
	
	public String n;
	
	public String m;
	
	public String cf;
	
	public String l;
	
	public String k;
	
	public String f;
	
	public String ln;
	
	public String t;
	
	public String u;
	
	public String g;
	
	public String p;
	
	public String ih;
	
	public String il;
	
	public String c;
}
