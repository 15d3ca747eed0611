package com.drarotix.jianpuzhizuo.bean;

/**
 * Reply of api/order/add; code 0 means the order was made.
 */
public class PayBean {
    private int code;
    private Data data;
    public int getCode() { return code; }
    public Data getData() { return data; }

    /**
     * out_trade_no is the order number that getPayState asks about.
     */
    public static class Data {
        /**
         * Needed afterwards: the pay state of the order can only be asked with it.
         */
        private String out_trade_no;
        public String getOut_trade_no() { return out_trade_no; }
    }
}
