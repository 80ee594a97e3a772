/*
 * Serializable gift summary: a total count plus a list of GiftNum entries, each pairing a gift id
 * with a quantity.
 */
package com.zenvidor.hongyan.android.function.common;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.List;

public class GiftListV2 implements Serializable, IBean {


    /**
     * gift_list : [{"gift_id":1,"num":1},{"gift_id":5,"num":1},{"gift_id":6,"num":1},{"gift_id":62,"num":1},{"gift_id":44,"num":1},{"gift_id":46,"num":1},{"gift_id":23,"num":1},{"gift_id":7,"num":1}]
     * gift_num_sum : 8
     */

    private int gift_num_sum;
    /**
     * Nothing here checks gift_num_sum against this list; in the sample above the sum, 8, matches
     * the number of entries, each with num 1.
     */
    private List<GiftNum> gift_list;

    public List<GiftNum> getGift_list() {
        return gift_list;
    }

    public int getGift_num_sum() {
        return gift_num_sum;
    }

    public void setGift_list(List<GiftNum> gift_list) {
        this.gift_list = gift_list;
    }

    public void setGift_num_sum(int gift_num_sum) {
        this.gift_num_sum = gift_num_sum;
    }

    /**
     * Non-static inner class: each GiftNum needs an enclosing GiftListV2, and serializing one also
     * serializes that enclosing list.
     */
    public class GiftNum implements Serializable, IBean {
        /**
         * gift_id : 1
         * num : 1
         */

        private int gift_id;
        private int num;

        public int getGift_id() {
            return gift_id;
        }

        public int getNum() {
            return num;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
