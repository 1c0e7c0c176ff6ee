/*
 * Command-style message payload carrying an action name and an optional parameter map, made
 * Parcelable so it can be passed between Android components. Parcel writing and the private Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class CmdMessageBody extends MessageBody implements Parcelable {
    
public String action;
public Map<String, Object> params;
    
    /**
     * Reads action then params, matching the order writeToParcel writes them; a null class loader
     * makes Parcel use its default loader for the map values.
     */
    private CmdMessageBody(Parcel in) {
        action  = in.readString();
        params = in.readHashMap(null);
    }
    /**
     * params is left null here, so getParams can return null.
     */
    public CmdMessageBody(String action) {
        super();
        this.action = action;
    }
    public CmdMessageBody(String action, Map<String, Object> params) {
        super();
        this.action = action;
        this.params = params;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        // Map values must be types Parcel can write, otherwise writeMap throws at runtime.
        dest.writeMap(params);
    }
    public static final Creator<CmdMessageBody> CREATOR = new Creator<CmdMessageBody>() {
        
        @Override
        public CmdMessageBody[] newArray(int size) {
            return new CmdMessageBody[size];
        }
        
        @Override
        public CmdMessageBody createFromParcel(Parcel source) {
            return new CmdMessageBody(source);
        }
    };
    public Map<String, Object> getParams() {
        return params;
    }
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
    
    @Override
    public String toString() {
        // Only the action is shown and params are left out, so action "ping" prints as cmd:"ping".
        return new StringBuilder("cmd:").append("\"").append(action).append("\"")
                .toString();
    }
}
