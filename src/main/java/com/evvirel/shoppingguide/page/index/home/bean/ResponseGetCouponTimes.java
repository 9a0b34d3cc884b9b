/*
 * Models a response that carries a cac_id, a status, a server time and page, size and total
 * counts. It also carries a DataBean whose total_saving list holds pairs of a time and a coupon
 * count. The nested classes are static, so each can be built and filled without an outer instance.
 */
package com.evvirel.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    /**
     * The String is null until set, and every numeric field starts at 0.
     */
    private String cac_id;
    private int status;
    private long server_time;
    private DataBean data;
    private int page;
    private int size;
    /**
     * Page, size and total are ints; no rule linking them is enforced here.
     */
    private int total;

    public String getCac_id() {
        return cac_id;
    }

    public int getStatus() {
        return status;
    }

    public long getServer_time() {
        return server_time;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so a parser or a caller can create it as new
     * ResponseGetCouponTimes.DataBean() with no outer instance.
     */
    public static class DataBean {

        /**
         * Null until set; each element is one time and coupon-count pair.
         */
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * One entry of total_saving; both fields are long and start at 0.
         */
        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }
        }
    }
}
