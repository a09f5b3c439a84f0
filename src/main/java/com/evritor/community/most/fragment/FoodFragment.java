/*
 * Shows a list of food entries downloaded through HttpDownload, and when a row is tapped it
 * downloads that entry's details and opens FoodDetailsActivity with them. Both requests report
 * back to the same onDownloadFinished callback, which tells them apart by comparing the reported
 * action with each element's getAction(). The elements receive their fixed parameters (token, and
 * project id for the list) in onActivityCreated, before the first list download starts there.
 * onDestroy releases the downloader and both elements before calling super.
 */
package com.evritor.community.most.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ascendas.asb.R;
import com.evritor.community.adapter.FoodListAdapter;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.download.FoodDetailsElement;
import com.evritor.community.download.FoodListElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.most.food.FoodDetailsActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

import java.io.Serializable;

/**
 * 已经不再使用
 */
@Deprecated
public class FoodFragment extends Fragment implements AdapterView.OnItemClickListener,HttpDownload.OnDownloadFinishedListener{

    private ListView mListView;
    private HttpDownload mHttpDownload;
    private FoodListAdapter mFoodListAdapter;
    /**
     * Holds the list request's parameters and also its parsed result; onItemClick indexes into
     * that result, so it must match what the adapter was given.
     */
    private FoodListElement mFoodListElement;
    private FoodDetailsElement mFoodDetailsElement;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_food_old, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout returned by onCreateView, which has already run by the time
        // onActivityCreated is called.
        mListView = (ListView)getView().findViewById(R.id.list_food);
        mFoodListAdapter = new FoodListAdapter(getActivity());
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mFoodListAdapter);
        // The fragment itself is the finish listener, so every download started through this
        // object comes back to onDownloadFinished.
        mHttpDownload = new HttpDownload(this);
        mFoodListElement = new FoodListElement();
        mFoodDetailsElement = new FoodDetailsElement();
        // Fixed parameters must be set before the first downloadTask call below, because the
        // request is built from them.
        mFoodListElement.setFixedParams(CacheUtils.getToken(),CacheUtils.getProjectId());
        mFoodDetailsElement.setFixedParams(CacheUtils.getToken());
        mHttpDownload.downloadTask(mFoodListElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("INDEX","index:"+position);
        // The row position is looked up in the element's last parsed list, the same list that
        // onDownloadFinished handed to the adapter, so adapter rows and list indices line up.
        RetFoodList.FoodInfo foodInfo = mFoodListElement.getRet().getList().get(position);
        if(foodInfo != null) {
            // Only the per-item id changes between detail requests; the token was fixed once in
            // onActivityCreated.
            mFoodDetailsElement.setParams(foodInfo.getId());
            mHttpDownload.downloadTask(mFoodDetailsElement);
        }
    }
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // Any nonzero ret is treated as a load failure and only shows a toast, without looking at
        // a server code.
        if(ret != 0){
            ToastUtil.shwoBottomToast(getActivity(), R.string.error_load_failed);
        }else {
            if(mFoodListElement.getAction().equals(action)){
                RetFoodList ret_list = mFoodListElement.getRet();
                // Server code "000" takes the success path, "10000" triggers the login-timeout
                // handling, and any other code shows the generic failure toast.
                if(ret_list.getCode().equals("000")){
                    mFoodListAdapter.setList(ret_list.getList());
                    mFoodListAdapter.notifyDataSetChanged();
                }else if(ret_list.getCode().equals("10000")){
                    ToastUtil.shwoBottomToast(getActivity(),R.string.error_login_timeout);
                    Utils.loginTimeout(getActivity());
                }else{
                    ToastUtil.shwoBottomToast(getActivity(),getString(R.string.error_failed));
                }
            }else if(mFoodDetailsElement.getAction().equals(action)){
                RetFoodDetails ret_details = mFoodDetailsElement.getRet();
                if(ret_details.getCode().equals("000")){
                    Intent it = new Intent(getActivity(), FoodDetailsActivity.class);
                    // Labels and evaluations are cast to Serializable so they can be put into the
                    // Intent as extras for the details screen.
                    it.putExtra("FOODINFO",ret_details.getFoodInfo());
                    it.putExtra("LABELINFOS", (Serializable) ret_details.getLabelList());
                    it.putExtra("EVALUATIONS", (Serializable) ret_details.getEvaluationList());
                    it.putExtra("EVALUATIONCOUNT",ret_details.getEvaluationCount());
                    getActivity().startActivity(it);
                }else if(ret_details.getCode().equals("10000")){
                    ToastUtil.shwoBottomToast(getActivity(),R.string.error_login_timeout);
                    Utils.loginTimeout(getActivity());
                }else{
                    ToastUtil.shwoBottomToast(getActivity(),getString(R.string.error_failed));
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Clearing happens before super.onDestroy.
        mHttpDownload.clear();
        mFoodListElement.clear();
        mFoodDetailsElement.clear();
        super.onDestroy();
    }
}
