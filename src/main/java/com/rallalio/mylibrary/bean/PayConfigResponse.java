/*
 * Gson fills this list of payment options; list stays null when the JSON has no list key.
 */
package com.rallalio.mylibrary.bean;

import java.util.List;

public class PayConfigResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One option: vip keeps the server's integer, and amount keeps the text as sent, so no
     * rounding happens here.
     */
    public static class ListBean {

        private int vip;
        private String name;
        private String amount;

        public int getVip() {
            return vip;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
