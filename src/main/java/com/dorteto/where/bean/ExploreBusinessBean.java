/*
 * Has the same code, msg and result members as APIServiceBean, but result is a nested ResultBean
 * rather than a String. It does not extend APIServiceBean, so it cannot be handled as one.
 */
package com.dorteto.where.bean;

import java.util.List;

/**
 * Own envelope: result holds the ids of the merchants found and their total.
 */
public class ExploreBusinessBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int total;
        /**
         * data holds only String ids, and total is stored apart from it, so total need not equal
         * data.size().
         */
        private List<String> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
