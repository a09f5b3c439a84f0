/*
 * Holds the function-navigation module list as a process-wide singleton. loadFuncNav fetches the
 * list over Volley, keeps it in memory and caches the raw JSON under the key "FUNCTIONMODULE".
 * Readers call getFuncNav or getFuncModule, which use the in-memory list when it has entries and
 * otherwise re-parse the cached JSON through the same element. A single listener is told when a
 * load ends, with 2 for success or 3 for failure. destroy cancels a load in flight, drops the
 * listener and empties the list.
 */
package com.evritor.community.models;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.download.FunctionModuleNavigateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;

import java.util.List;

/**
 * 功能导航
 */
public class FunctionModel {

    private final String TAG = "FunctionModel";

    //初始状态
    private final int STATUS_NONE = 0;
    //正在加载
    private final int STATUS_LOADING = 1;
    //加载成功
    private final int STATUS_SUCCESS = 2;
    //加载失败
    private final int STATUS_FAILURE = 3;

    /**
     * Lazy holder: the instance is created when getInstance first touches Holder, and class
     * initialization runs that creation once.
     */
    private static class Holder {
        private static final FunctionModel instance = new FunctionModel();
    }

    public static FunctionModel getInstance() {
        return Holder.instance;
    }

    private FunctionModuleNavigateElement mNavigateElement;
    /**
     * Null before any load, after a failed load and after destroy; getFuncNav may refill it from
     * the cache.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mList;

    /**
     * Holds one of the STATUS_ values; loadFuncNav sets it to STATUS_LOADING until the response or
     * error arrives.
     */
    private int mStatus;
    private LoadStatusChangedListener mListener;

    public FunctionModel() {
        mNavigateElement = new FunctionModuleNavigateElement();
        mStatus = STATUS_NONE;
    }

    public void setLoadStatusChangedListener(LoadStatusChangedListener listener) {
        this.mListener = listener;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    public boolean isSucceed() {
        return mStatus == STATUS_SUCCESS;
    }

    public boolean isFailed() {
        return mStatus == STATUS_FAILURE;
    }

    public void loadFuncNav() {
        LogUtils.e(TAG, "loadFuncNav...");
        // A load already in flight is cancelled first, so only the newest request is meant to
        // update mList and mStatus.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(mNavigateElement);
        }
        mStatus = STATUS_LOADING;
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mNavigateElement.parseResponseData(response);
                mList = mNavigateElement.getRet().getList();
                // The raw response is cached only when it holds at least one module, so an empty
                // reply keeps the earlier cached navigation for getFuncNav to fall back on.
                if (mList != null && mList.size() > 0) {
                    FunctionCacheUtil.setFunctionModule(response, "FUNCTIONMODULE");
                }
                // Success is recorded even when the list is empty; getFuncNav then serves the
                // cached list instead.
                mStatus = STATUS_SUCCESS;
                loadStatusChange(mStatus);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the in-memory list is dropped, so getFuncNav falls back to the cached
                // JSON; a list already handed out is left as it was.
                mList = null;
                mStatus = STATUS_FAILURE;
                loadStatusChange(mStatus);
            }
        }));

    }

    /**
     * Example: after a failed load mList is null, so the JSON saved by an earlier success or by
     * saveCurrentFuncNav is parsed and kept in mList for later calls. With no cache the result is
     * null, or an empty list if mList was empty.
     */
    public List<RetFunctionModuleNavigate.FunctionModuleInfo> getFuncNav() {
        if (mList != null && mList.size() > 0) {
            return mList;
        }
        String jsonStr = FunctionCacheUtil.getFunctionModule("FUNCTIONMODULE");
        if (jsonStr != null && !jsonStr.equals("")) {
            mNavigateElement.parseResponseData(jsonStr);
            mList = mNavigateElement.getRet().getList();
        }
        return mList;
    }

    public RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(int index) {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = getFuncNav();
        // A null list, or an index at or past its size, gives null; only the top level is indexed.
        if (list != null && index < list.size()) {
            return list.get(index);
        } else {
            return null;
        }
    }

    /**
     * Searches only the top-level modules, unlike the static overload below that also descends
     * into children; a null code matches nothing.
     */
    public RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(String moduleCode) {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = getFuncNav();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = list.get(i);
                if (moduleInfo != null && (moduleCode != null && moduleCode.equals(moduleInfo.getCode()))) {
                    return moduleInfo;
                }
            }
        }
        return null;
    }

    /**
     * Writes the in-memory list, including any changes made to it since loading, to the cache key
     * that getFuncNav reads; a null or empty list leaves the cache untouched.
     */
    public void saveCurrentFuncNav() {
        if (mList != null && mList.size() > 0) {
            String listJson = mNavigateElement.listToJson(mList);
            if (listJson != null && !listJson.equals("")) {
                FunctionCacheUtil.setFunctionModule(listJson, "FUNCTIONMODULE");
            }
        }
    }

    public void destroy() {
        LogUtils.e(TAG, "destroy...");
        // Cancels only while a request is marked as loading; the listener is dropped without being
        // told of the cancel.
        if (mStatus == STATUS_LOADING) {
            MyApplication.getInstance().cancelPendingRequests(mNavigateElement);
        }
        mStatus = STATUS_NONE;
        mListener = null;
        if (mList != null) {
            // The list is emptied in place, so a reference earlier returned by getFuncNav becomes
            // empty too.
            mList.clear();
            mList = null;
        }
    }

    private void loadStatusChange(int status) {
        LogUtils.e(TAG, "loadStatusChange: " + status + "," + mListener);
        if (mListener != null) {
            mListener.onLoadStatusChanged(status);
        }
    }

    /**
     * Depth-first search: each module's own code is checked before its children, and the first hit
     * in list order wins. Example: for [A with child B "M0501", C "M0501"], a search for "M0501"
     * returns B, because A's children are searched before C is reached.
     */
    public static RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(List<RetFunctionModuleNavigate.FunctionModuleInfo> list, String moduleCode) {
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = null;
        if (list != null && list.size() > 0 && moduleCode != null) {
            for (int i = 0; i < list.size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = list.get(i);
                if (moduleInfo != null) {
                    if (moduleCode.equals(moduleInfo.getCode())) {
                        functionModuleInfo = moduleInfo;
                        break;
                    }
                    List<RetFunctionModuleNavigate.FunctionModuleInfo> childList = moduleInfo.getModules();
                    if (childList != null && childList.size() > 0) {
                        functionModuleInfo = getFuncModule(childList, moduleCode);
                        if (functionModuleInfo != null) break;
                    }
                }
            }
        }
        return functionModuleInfo;
    }

    /**
     * Receives STATUS_SUCCESS (2) or STATUS_FAILURE (3), called from the Volley response or error
     * listener.
     */
    public interface LoadStatusChangedListener {
        void onLoadStatusChanged(int status);
    }

}
