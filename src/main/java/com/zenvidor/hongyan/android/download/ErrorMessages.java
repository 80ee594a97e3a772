/*
 * Maps HttpTask error codes 100 to 104 to localized messages, resolved once when the class first
 * loads.
 */
package com.zenvidor.hongyan.android.download;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import java.util.HashMap;

public class ErrorMessages {

	private static HashMap<Integer, String> messages = new HashMap<Integer, String>();

	static {
		messages.put(100, ResourceUtils.getString2(R.string.str_connect_fail));
		messages.put(101, ResourceUtils.getString2(R.string.str_error_url));

		// Codes 102 and 103 share one message.
		messages.put(102, ResourceUtils.getString2(R.string.str_error_connect_service));
		messages.put(103, ResourceUtils.getString2(R.string.str_error_connect_service));

		messages.put(104, ResourceUtils.getString2(R.string.str_download_res_error));
	}

	/**
	 * Codes not in the map, or mapped to an empty string, fall back to the unknown-exception text;
	 * for example 105 gets that text.
	 */
	public static String getErrorMessage(int errorType) {
		String message = messages.get(errorType);
		if(TextUtils.isEmpty(message)) {
			return ResourceUtils.getString2(R.string.str_unknown_exception);
		}
		return message;
	}
}
