/*
 * Describes one fan entry: id, nickname, header image, level, honey count, svip value, signature
 * and privatevip value. Every accessor is a direct field read or write without checks.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class FansBean implements IBean {
    private String uid;
    private String nickname;
    private String header;
    private int level;
    private int honey;
    /**
     * svip is held as a String while privatevip is an int, so code comparing the two must convert
     * one of them; level and honey stay 0 until set.
     */
    private String svip;
    private String signature;
    private int privatevip;
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUid() {
		return uid;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getNickname() {
		return nickname;
	}
	
	public void setHeader(String header) {
		this.header = header;
	}
	public String getHeader() {
		return header;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLevel() {
		return level;
	}
	
	


	public void setHoney(int honey) {
		this.honey = honey;
	}
	public int getHoney() {
		return honey;
	}
	
	public void setSvip(String svip) {
		this.svip = svip;
	}
	public String getSvip() {
		return svip;
	}
	
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getSignature() {
		return signature;
	}
	
	public void setPrivatevip(int privatevip) {
		this.privatevip = privatevip;
	}
	public int getPrivatevip() {
		return privatevip;
	}
	
    
}
