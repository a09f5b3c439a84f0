package com.evritor.community.data;

/**
 * 修改个人资料: only the code tells whether it was saved.
 */
public class RetUpdatePersonalInfo extends RetBase {
}
