package com.neusoft.brillianceauto.renault.personal_center.module;

/**
 * Plain data holder for one update record: eleven private fields, each with a public getter and
 * setter that pass the value through unchanged. id, available and model are ints and uploadTime is
 * a long, so a new instance reads 0 for those and null for the string fields until they are set.
 * available is an int rather than a boolean, so its meaning depends on the values callers store.
 * No method checks or combines fields.
 */
public class UpdateModule {

	private int     id;          //ID;
    private String  androidOS;  //AndroidOS;
    private int     available;  //是否可用;
    private String  creater;    //创建人;
    private String  description;//描述;
    private int     model;      //型号;
    private String  uploadName; //上传者用户名;
    private long    uploadTime; //上传时间;
    private String  version;    //版本;
    private String  fileName;
    private String  url;

	public String getAndroidOS() {
		return androidOS;
	}
	public int getAvailable() {
		return available;
	}
	public String getCreater() {
		return creater;
	}
	public String getDescription() {
		return description;
	}
	public String getFileName() {
		return fileName;
	}
	public int getId() {
		return id;
	}
	public int getModel() {
		return model;
	}
	public String getUploadName() {
		return uploadName;
	}
	public long getUploadTime() {
		return uploadTime;
	}
	public String getUrl() {
		return url;
	}
	public String getVersion() {
		return version;
	}
	public void setAndroidOS(String androidOS) {
		this.androidOS = androidOS;
	}
	public void setAvailable(int available) {
		this.available = available;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setModel(int model) {
		this.model = model;
	}
	public void setUploadName(String uploadName) {
		this.uploadName = uploadName;
	}
	public void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersion(String version) {
		this.version = version;
	}


}
