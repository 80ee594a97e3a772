/*
 * Declares a request whose result is a list of LiveSomeInfo beans, each holding a stream's id,
 * duration, live flag and person count through plain getters and setters. LiveSomeInfo is a
 * non-static inner class, so every bean instance belongs to an enclosing request object.
 */
package com.zenvidor.hongyan.android.function.live.request;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLiveSomeInfoRequest extends BaseRequest<List<GetLiveSomeInfoRequest.LiveSomeInfo>> {


    protected GetLiveSomeInfoRequest() {
        super(null, (ResponseListener<List<LiveSomeInfo>>) null);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public List<LiveSomeInfo> parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        return null;
    }

    public class LiveSomeInfo implements IBean {
        private int duration;
        private int id;
        private int is_live;

        public int getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public int getIs_live() {
            return is_live;
        }

        public int getPerson_num() {
            return person_num;
        }

        /**
         * Turns the integer flag into a boolean: only the value 1 counts as live, so 0, 2 or any
         * other value returns false.
         */
        public boolean isLive(){
            return is_live == 1;
        }

        private int person_num;

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public void setPerson_num(int person_num) {
            this.person_num = person_num;
        }

    }
}
