package com.evritor.community.data;

/**
 * 删除订单: only the code tells the outcome.
 */
public class RetCancelOrder extends RetBase {
}
