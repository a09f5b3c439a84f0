package com.evritor.community.home.callback;

/**
 * The outcome of CacheUtils.checkIdentityStatus.
 */
public interface IPassListener {

    /**
     * 身份已认证
     */
    void onIdentityPass();

    /**
     * 资料审核中 (or not known yet)
     */
    void onIdentyAuditting();
}
