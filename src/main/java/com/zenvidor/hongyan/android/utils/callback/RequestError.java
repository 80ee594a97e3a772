package com.zenvidor.hongyan.android.utils.callback;

import com.zenvidor.hongyan.android.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求错误：错误码和提示信息，服务器可能返回多条
 */
public class RequestError {

    /**
     * User-facing texts for the common failure cases.
     */
    public static final String MSG_NETWORK_ERROR = "Network error, please check your connection";
    public static final String MSG_PARSE_ERROR = "Could not read the server's reply";
    public static final String MSG_EMPTY_RESPONSE = "The server sent an empty reply";
    public static final String MSG_STATE_ERROR = "Something went wrong, please try again";
    /**
     * These are aliases of the MSG_ texts above and all are message strings, so changing a MSG_
     * value changes every alias with it.
     */
    public static final String NETWORK_ERROR = MSG_NETWORK_ERROR;
    public static final String NETWORK_ERROR_MESSAGE = MSG_NETWORK_ERROR;
    public static final String PARSE_ERROR = MSG_PARSE_ERROR;
    public static final String EMPTY_RESPONSE = MSG_EMPTY_RESPONSE;
    public static final String DEFAULT_MESSAGE = MSG_NETWORK_ERROR;
    public static final String ERROR_CODE = MSG_NETWORK_ERROR;

    public static class ErrorDetail {

        private int code;
        private String message;

        ErrorDetail(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Every added error is stored as an ErrorItem but is exposed as an ErrorDetail.
     */
    public static class ErrorItem extends ErrorDetail {

        ErrorItem(int code, String message) {
            super(code, message);
        }
    }

    /**
     * Kept in the order added. The first entry is the one whose code getCode reports.
     */
    private final List<ErrorDetail> errors = new ArrayList<>();

    /**
     * With no errors, getCode returns 0 and getMessage returns "".
     */
    public RequestError() {
    }

    public RequestError(int code, String message) {
        addError(code, message);
    }

    public void addError(int code, String message) {
        errors.add(new ErrorItem(code, message));
    }

    /**
     * 只保留一条错误
     */
    public void setError(int code, String message) {
        errors.clear();
        addError(code, message);
    }

    public void set(int code, String message) {
        setError(code, message);
    }

    /**
     * This is the live list: anything added or removed through it changes this error.
     */
    public List<ErrorDetail> getErrors() {
        return errors;
    }

    public int getCode() {
        // An empty list gives 0, which callers cannot tell apart from a real code 0.
        return errors.isEmpty() ? 0 : errors.get(0).getCode();
    }

    public int getErrorCode() {
        return getCode();
    }

    /**
     * 多条错误时用换行连接
     */
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        for (ErrorDetail e : errors) {
            // Null messages are skipped, so they add neither "null" nor an empty line.
            if (e.getMessage() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(e.getMessage());
        }
        return sb.toString();
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorMsg() {
        return getMessage();
    }

    public void printError() {
        AppLogger.error("RequestError", toString());
    }

    @Override
    public String toString() {
        return "RequestError{code=" + getCode() + ", message=" + getMessage() + "}";
    }
}
