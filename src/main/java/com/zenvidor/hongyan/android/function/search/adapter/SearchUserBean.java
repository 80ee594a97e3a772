/*
 * Holds one user from the user search results. SearchUserLoader fills it through Gson from the
 * searchuser response, and SearchUserAdapter reads it for the nickname, avatar, svip flag, level,
 * qinmi data, avatar frame and profile uid.
 */
package com.zenvidor.hongyan.android.function.search.adapter;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

/**
 * Field names copy the JSON keys as they stand, such as qinmi_data and u_ext, because Gson matches
 * fields by name with no annotations. Renaming a field would leave it unset after parsing.
 */
public class SearchUserBean implements IBean {

	private String header;
	private int honey_level;
	private int level;
	private String nickname;
	private int privatevip;
	private QinmiData qinmi_data;
	private int svip;
	private ExtInfo u_ext;
	private String uid;

	public String getHeader() {
		return header;
	}

	public int getHoney_level() {
		return honey_level;
	}

	public int getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPrivatevip() {
		return privatevip;
	}

	public QinmiData getQinmi_data() {
		return qinmi_data;
	}

	public int getSvip() {
		return svip;
	}

	public ExtInfo getU_ext() {
		return u_ext;
	}

	public String getUid() {
		return uid;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHoney_level(int honey_level) {
		this.honey_level = honey_level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPrivatevip(int privatevip) {
		this.privatevip = privatevip;
	}

	public void setQinmi_data(QinmiData qinmi_data) {
		this.qinmi_data = qinmi_data;
	}

	public void setSvip(int svip) {
		this.svip = svip;
	}

	public void setU_ext(ExtInfo u_ext) {
		this.u_ext = u_ext;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
