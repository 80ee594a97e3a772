/*
 * Carries one visitor entry for a profile: city, nickname, header image, id, height, age, job, the
 * jiaoyoumudi text and a free text field. Setters store values as given and getters return them,
 * and nothing is derived or validated.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class BeautyVisitedBean implements IBean {
    private String city;
    private String nickname;
    private String header;
    /**
     * beauty_uid is a String here, while BeautyAuthVideoDetailBean keeps a field of the same name
     * as an int, so copying between them needs a conversion.
     */
    private String beauty_uid;
    private int height;
    private int age;
    private String job;
    private String jiaoyoumudi;
    private String text;
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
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
	
	public void setBeauty_uid(String beauty_uid) {
		this.beauty_uid = beauty_uid;
	}
	public String getBeauty_uid() {
		return beauty_uid;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	public int getHeight() {
		return height;
	}
	
	public void setAge(int age) {
		this.age = age;
	}
	public int getAge() {
		return age;
	}
	
	public void setJob(String job) {
		this.job = job;
	}
	public String getJob() {
		return job;
	}
	
	public void setJiaoyoumudi(String jiaoyoumudi) {
		this.jiaoyoumudi = jiaoyoumudi;
	}
	public String getJiaoyoumudi() {
		return jiaoyoumudi;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}
    


}
