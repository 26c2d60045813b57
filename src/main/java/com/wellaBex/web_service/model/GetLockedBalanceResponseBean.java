/*
 * Gson-mapped GetLockedBalance reply: status code, message, and a list whose entries carry
 * lockedBalance.
 */
package com.wellaBex.web_service.model;

import java.util.List;

public class GetLockedBalanceResponseBean {
    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String lockedBalance;
    }
}
