package com.evritor.community.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The park's areas as the server lists them (country down to ownership, types OBT001..OBT008),
 * shared by the screens that pick a project, building or company.
 */
public class CommonDataUtils {

    private static final String TAG = "CommonDataUtils";
    // 项目
    private static final String TYPE_PROJECT = "OBT005";

    public interface OnDataLoadingListener {
        /**
         * @param ret 0 loaded, 1 failed
         */
        void onLoaded(int ret);
    }

    private static CommonDataUtils sInstance;

    private BuildingCertificationElement mElement;
    private List<RetArea.AreaInfo> mPrimalData = new ArrayList<>();
    private List<AreaNode> mProjectList = new ArrayList<>();

    public static synchronized CommonDataUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CommonDataUtils();
        }
        return sInstance;
    }

    /**
     * Loads the areas again; a load still running is dropped.
     */
    public void loadData(final OnDataLoadingListener listener) {
        // Cancelling the old request means its listener is never called. Only the newest caller
        // hears onLoaded.
        if (mElement != null) {
            MyApplication.getInstance().cancelPendingRequests(mElement);
        }
        mElement = new BuildingCertificationElement();
        // The token is "" when nobody is logged in.
        mElement.setFixedParams(CacheUtils.getToken());
        mElement.setVersion(CacheUtils.getAppVersion());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Gson or setData can throw on a malformed body. The listener then gets 1 and the
                // old lists stay as they were.
                try {
                    List<RetArea.AreaInfo> areaInfos = new Gson().fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
                    }.getType());
                    // setData runs before onLoaded(0), so the listener already sees the new lists.
                    setData(areaInfos);
                    listener.onLoaded(0);
                } catch (Exception e) {
                    LogUtils.e(TAG, "区域数据解析失败:" + e);
                    listener.onLoaded(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.e(TAG, "区域数据加载失败:" + volleyError);
                listener.onLoaded(1);
            }
        }));
    }

    /**
     * Every area, its level taken from its type; the projects become nodes without children,
     * which the screens add as they need them.
     */
    private void setData(List<RetArea.AreaInfo> areaInfos) {
        // New lists are built and then swapped in, so readers never iterate a list being filled.
        List<RetArea.AreaInfo> primalData = new ArrayList<>();
        List<AreaNode> projectList = new ArrayList<>();
        if (areaInfos != null) {
            for (RetArea.AreaInfo info : areaInfos) {
                // Entries with no type are dropped entirely.
                if (info == null || info.getType() == null) {
                    continue;
                }
                // The level comes from the sixth character of the type: "OBT005" gives 5. Other
                // types keep whatever level they came with.
                if (info.getType().matches("OBT00[1-8]")) {
                    info.setLevel(info.getType().charAt(5) - '0');
                }
                primalData.add(info);
                if (TYPE_PROJECT.equals(info.getType())) {
                    AreaNode node = new AreaNode();
                    node.setInfo(info);
                    projectList.add(node);
                }
            }
        }
        mPrimalData = primalData;
        mProjectList = projectList;
    }

    public List<AreaNode> getProjectList() {
        return mProjectList;
    }

    public List<RetArea.AreaInfo> getPrimalData() {
        return mPrimalData;
    }

    /**
     * The area of that id, or null.
     */
    public RetArea.AreaInfo findInfo(String id) {
        for (RetArea.AreaInfo info : mPrimalData) {
            if (info.getId() != null && info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The area itself or the one above it at that level (3 市, 5 项目 ...), or null.
     */
    public RetArea.AreaInfo findAncestor(RetArea.AreaInfo info, int level) {
        // This walks up by pid until it reaches the level or above it. A pid that is not found
        // ends the walk with null.
        while (info != null && info.getLevel() > level) {
            info = findInfo(info.getPid());
        }
        // A chain that skips the level, for example jumping from 6 to 4, gives null.
        return info != null && info.getLevel() == level ? info : null;
    }

    /**
     * The areas of a level, in the server's order.
     */
    public List<RetArea.AreaInfo> getInfosOfLevel(int level) {
        List<RetArea.AreaInfo> infos = new ArrayList<>();
        for (RetArea.AreaInfo info : mPrimalData) {
            if (info.getLevel() == level) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * A node of the area with the places under it down to the level given.
     */
    public AreaNode buildNode(RetArea.AreaInfo info, int toLevel) {
        AreaNode node = new AreaNode();
        node.setInfo(info);
        for (RetArea.AreaInfo child : mPrimalData) {
            // This matches children by pid. Deeper levels than toLevel are left out together with
            // everything below them.
            if (info.getId().equals(child.getPid()) && child.getLevel() <= toLevel) {
                AreaNode childNode = buildNode(child, toLevel);
                childNode.setParent(node);
                node.addChildNode(childNode);
            }
        }
        return node;
    }

    /**
     * The areas of a level anywhere under the given one.
     */
    public List<RetArea.AreaInfo> getDescendants(RetArea.AreaInfo info, int level) {
        List<RetArea.AreaInfo> infos = new ArrayList<>();
        for (RetArea.AreaInfo candidate : mPrimalData) {
            // A candidate counts only if its ancestor at the level of info is info itself,
            // compared by id.
            RetArea.AreaInfo ancestor = findAncestor(candidate, info.getLevel());
            if (candidate.getLevel() == level && ancestor != null && ancestor.getId().equals(info.getId())) {
                infos.add(candidate);
            }
        }
        return infos;
    }
}
