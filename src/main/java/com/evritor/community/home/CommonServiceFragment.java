/*
 * Shows a screen for picking and ordering the service shortcuts of one function module, with a
 * full categorized service grid below them. onActivityCreated resolves the module and starts the
 * request in getServiceModule. loadCompleted then builds mHeadList, cloned from the module's
 * current children, and mContentList, the flattened grid. setContentRecyclerData and addHeadView
 * wire a header holding two grids over that same mHeadList: a read-only grid and a draggable edit
 * grid. The edit button sets isState2. The finish button runs saveServiceModule, and on success
 * loadSaveComplete writes the new order back, persists it and posts a HomeRefreshEvent. Tapping a
 * service goes through jumpService, which may post a status request whose reply arrives in
 * onEvent.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CommonServiceAdapter;
import com.evritor.community.adapter.EditRclAdapter;
import com.evritor.community.adapter.HeadServiceAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.EditModuleNavigateElement;
import com.evritor.community.download.SaveModuleNavigateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 更多服务界面(常用服务排序)
 * </p>
 */

public class CommonServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {
    /**
     * Besides logging, TAG is the payload that getLatestState posts, and onEvent compares it so
     * that only replies addressed to this fragment trigger a status check.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView mIvBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    @BindView(R.id.tv_service_finish)
    TextView mTvServiceFinish;
    @BindView(R.id.rcl_service_content)
    RecyclerView mRecyclerView;

    private CommonServiceAdapter mCommonServiceAdapter;
    /**
     * Flattened rows built by getEditList: category titles followed by single-module cells, in
     * grid order.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mContentList;
    /**
     * Top-level list from the edit-navigation response; getFuncModule searches it by code. It
     * starts empty, is replaced on each successful response and is set to null on a request error.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mListState2 = new ArrayList<>();
    /**
     * Working copy of the chosen modules, made of clones so edits do not touch mFunctionModuleInfo
     * until a save succeeds. Both head adapters and the drag callback hold this same list object.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mHeadList;
    private View mHeadView;
    private LinearLayout mLlEditState1;
    private LinearLayout mLlEditState2;
    private RecyclerView mRclHomeListState1;
    private RecyclerView mRclHomeListState2;
    private Unbinder mUnbinder;
    private int mFromPosition;
    private int mToPosition;
    private HeadServiceAdapter mHeadServiceAdapter;
    private EditRclAdapter mEditHeadServiceAdapter;
    private String mTitle;
    private PromptDialog mPromptDialog;
    /**
     * The service waiting for an identity check; jumpService stores it and checkStatus reads it
     * when the status reply arrives.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    /**
     * True while the edit panel is shown; item clicks in the main grid are ignored while it is
     * set.
     */
    private boolean isState2;
    /**
     * The model object whose modules are being edited; loadSaveComplete writes the saved order
     * into it.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mFunctionModuleInfo;
    private SaveModuleNavigateElement mSaveModuleNavigateElement;
    private EditModuleNavigateElement mEditModuleNavigateElement;
    @BindView(R.id.rl_state1)
    RelativeLayout mToolbarState1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs are created once and passed to CacheUtils.checkIdentityStatus; the prompt's
        // button result comes back through onPromptClick.
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_service, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onEvent only receives events while
        // the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // newInstance attaches no arguments, so the caller must set a bundle with "edit_module"
        // before this runs, or getArguments returns null.
        mFunctionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getArguments().getSerializable("edit_module");
        if (mFunctionModuleInfo != null) {
            // Swaps the passed object for the one FunctionModel returns for the same code, so the
            // setModules call after a save changes the object FunctionModel holds.
            mFunctionModuleInfo = FunctionModel.getInstance().getFuncModule(mFunctionModuleInfo.getCode());
        }
        // Anything that isJumpUtils.isEmployeeService does not accept, null included, is reported
        // under the enterprise page name.
        String statPageName = JumpUtils.isEmployeeService(mFunctionModuleInfo) ? "个人应用可排序界面" : "企业应用可排序界面";
        setStatPageName(statPageName);
        initView();
        // May pass null; getServiceModule then sends an empty code.
        loadData(mFunctionModuleInfo);
        initBack();
    }

    void initView() {
        tvTitle.setText(mTitle);
    }

    void loadData(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
        mLoadStateView.setVisibility(View.VISIBLE);
        mLoadStateView.loading();
        getServiceModule(functionModuleInfo);
    }

    /**
     * Only the title is set; the "edit_module" argument must be added separately.
     */
    public static CommonServiceFragment newInstance(String title) {
        CommonServiceFragment commonServiceFragment = new CommonServiceFragment();
        commonServiceFragment.setTitle(title);
        return commonServiceFragment;
    }


    void initBack() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after a successful load, and by then addHeadView has
                // also set the two edit panels. Leaving this way discards unsaved edits, because
                // only the clones in mHeadList were changed.
                if (mCommonServiceAdapter != null) {
                    mCommonServiceAdapter.setShowDelete(false);
                    mTvServiceFinish.setVisibility(View.GONE);
                    isState2 = false;
                    mLlEditState1.setVisibility(View.VISIBLE);
                    mLlEditState2.setVisibility(View.GONE);

                }
                getActivity().finish();
            }
        });


    }


    private void setTitle(String title) {
        this.mTitle = title;
    }


    private void setContentRecyclerData(final List<RetFunctionModuleNavigate.FunctionModuleInfo> headList, final List<RetFunctionModuleNavigate.FunctionModuleInfo> contentList) {
        // mRecyclerView is null once ButterKnife has unbound the view, so a response that arrives
        // after onDestroyView builds nothing.
        if (mRecyclerView != null) {
            mCommonServiceAdapter = new CommonServiceAdapter(contentList);
            // Three columns: getEditList gives titles a span of 3 (a full row) and service cells a
            // span of 1.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                    3));
            mCommonServiceAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // The lookup indexes contentList directly, so each entry's span comes from the
                    // values getEditList set.
                    return contentList.get(position).getSpanSize();
                }
            });
            // Each successful load creates a new adapter, header and pair of head adapters, so a
            // reload replaces all earlier listeners.
            addHeadView(mCommonServiceAdapter, headList);

            mRecyclerView.setAdapter(mCommonServiceAdapter);
            initEvent(mCommonServiceAdapter);

        }
    }

    private void addHeadView(final CommonServiceAdapter commonServiceAdapter, final List<RetFunctionModuleNavigate.FunctionModuleInfo> headList) {
        // Inflated without a parent because the adapter attaches it as a header.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.new_service_head, null, false);
        View imgEdit = mHeadView.findViewById(R.id.tv_edit);
        mRclHomeListState1 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state1);
        mLlEditState1 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state1);
        mLlEditState2 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state2);
        mRclHomeListState2 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state2);
        // setHeadRecyclerData and setCanEditHeadRecycler get the same list, so a drag, add or
        // remove in the edit grid also changes the read-only grid once it is notified.
        setHeadRecyclerData(headList);
        commonServiceAdapter.addHeaderView(mHeadView);
        setCanEditHeadRecycler(headList);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode shows the finish button and the delete marks in the main
                // grid, and swaps the read-only panel for the editable one.
                mTvServiceFinish.setVisibility(View.VISIBLE);
                commonServiceAdapter.setShowDelete(true);
                isState2 = true;
                mLlEditState1.setVisibility(View.GONE);
                mLlEditState2.setVisibility(View.VISIBLE);

            }
        });
        mTvServiceFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is queued first and the loading dialog shown after it; the success
                // path and the error path both dismiss the dialog.
                saveServiceModule(mFunctionModuleInfo);
                showLoadingDialog();
            }
        });
    }

    /**
     * Builds the payload for the refresh event: clones of mHeadList in their current order plus
     * one extra item with data type 1 at the end. For example, four head modules give a list of
     * five. If the module is neither the employee nor the enterprise kind, the list is empty.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> getChangeList() {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> changeList = new ArrayList<>();
        if (JumpUtils.isEmployeeService(mFunctionModuleInfo)) {
            changeList = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo : mHeadList) {
                try {
                    changeList.add(functionModuleInfo.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            // Appended after all the clones, so this item is always last.
            RetFunctionModuleNavigate.FunctionModuleInfo lastOne = new RetFunctionModuleNavigate.FunctionModuleInfo();
            lastOne.setDataType(1);
            changeList.add(lastOne);
        } else if (JumpUtils.isEnterpriceService(mFunctionModuleInfo)) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> changeEnterpriceList = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo : mHeadList) {
                try {
                    changeEnterpriceList.add(functionModuleInfo.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            changeList = changeEnterpriceList;
            RetFunctionModuleNavigate.FunctionModuleInfo lastOne = new RetFunctionModuleNavigate.FunctionModuleInfo();
            lastOne.setDataType(1);
            changeList.add(lastOne);
        }
        return changeList;
    }

    private void saveServiceModule(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
        // Each id is wrapped in double quotes, and ArrayList.toString joins the items with ", "
        // inside brackets. For example, ids 12 and 7 become ["12", "7"], which is sent as the
        // second parameter.
        List<String> list = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo function : mHeadList) {
            String quotedId = "";
            quotedId += "\"";
            quotedId += function.getId();
            quotedId += "\"";
            list.add(quotedId);
        }
        mSaveModuleNavigateElement = new SaveModuleNavigateElement();
        // An empty code is sent when the module is null.
        mSaveModuleNavigateElement.setParams(functionModuleInfo != null ? functionModuleInfo.getCode() : "", list.toString());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response body is not read; any successful response counts as a completed
                // save.
                loadSaveComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.shwoCenterToast(MyApplication.getInstance(), "编辑失败");
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Runs only after the server accepted the new order: it stores fresh clones, persists them,
     * leaves edit mode and tells the home screen to refresh.
     */
    private void loadSaveComplete() {
        dissmissLoadingDialog();
        // Clones again so that later edits to mHeadList do not change the list just stored in the
        // model.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneSaveModules = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo : mHeadList) {
            try {
                cloneSaveModules.add(functionModuleInfo.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // mFunctionModuleInfo is non-null here, because the finish button is wired only by a load
        // that passed a non-null module into loadCompleted.
        mFunctionModuleInfo.setModules(cloneSaveModules);
        LogUtils.i(TAG, "编辑后的原始数据" + mFunctionModuleInfo);
        FunctionModel.getInstance().saveCurrentFuncNav();
        mTvServiceFinish.setVisibility(View.GONE);
        mCommonServiceAdapter.setShowDelete(false);

        isState2 = false;
        mLlEditState1.setVisibility(View.VISIBLE);
        mLlEditState2.setVisibility(View.GONE);
        // mHeadServiceAdapter shares mHeadList, so this refresh shows the saved order in the
        // read-only grid.
        mHeadServiceAdapter.notifyDataSetChanged();
        // Each kind of module uses its own event key and gets a fresh list from getChangeList. A
        // module of neither kind posts nothing.
        if (JumpUtils.isEmployeeService(mFunctionModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(), "refresh_module_list_emp"));
        } else if (JumpUtils.isEnterpriceService(mFunctionModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(), "refresh_module_list_ent"));
        }

    }


    /**
     * Fetches the editable navigation tree for the module's code and keeps the response's list in
     * mListState2 for the lookup in getFuncModule.
     */
    public void getServiceModule(final RetFunctionModuleNavigate.FunctionModuleInfo info) {
        mEditModuleNavigateElement = new EditModuleNavigateElement();
        mEditModuleNavigateElement.setParams(info != null ? info.getCode() : "", "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEditModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mEditModuleNavigateElement.parseResponseData(response);
                mListState2 = mEditModuleNavigateElement.getRet().getList();
                // A non-empty list with a non-null module goes on to loadCompleted, and an empty
                // list shows the empty message. A null list, or a non-empty list with a null
                // module, changes nothing, so the loading view stays as loadData left it.
                if (mListState2 != null && mListState2.size() > 0 && info != null) {
                    loadCompleted(info);
                } else if (mListState2 != null && mListState2.size() == 0) {
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(uiContainer);
                    if (mLoadStateView != null) {
                        mLoadStateView.loadEmpty("暂无服务信息");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing mListState2 before setting it to null also empties the list object that
                // an earlier response returned.
                if (mListState2 != null) {
                    mListState2.clear();
                    mListState2 = null;
                }
                // With a null module, loadCompleted reuses the mContentList of an earlier
                // successful load if there is one, and otherwise shows the empty message.
                loadCompleted(null);
            }
        }));
    }

    /**
     * The head modules are read from the field mFunctionModuleInfo, while the lookup code comes
     * from the parameter.
     */
    private void loadCompleted(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // The head and content lists are rebuilt only when a module is given; with null, whatever
        // mContentList already holds is shown.
        if (info != null) {
            mHeadList = new ArrayList<>();
            List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = mFunctionModuleInfo.getModules();
            if (modules != null && !modules.isEmpty()) {
                for (RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo : modules) {
                    try {
                        mHeadList.add(moduleInfo.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If the code matches nothing in mListState2, getEditList gets null and returns an
            // empty list, which leads to the empty message below.
            mContentList = getEditList(getFuncModule(info.getCode()));
        }
        if (mContentList != null && !mContentList.isEmpty()) {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
            setContentRecyclerData(mHeadList, mContentList);
        } else {
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(uiContainer);
            if (mLoadStateView != null) {
                mLoadStateView.loadEmpty("暂无服务信息");
            }
        }
    }

    /**
     * Sets up the read-only head grid. Its clicks open services through jumpService, and it does
     * not check isState2, because this panel is hidden during editing.
     */
    public void setHeadRecyclerData(final List<RetFunctionModuleNavigate.FunctionModuleInfo> headList) {
        mHeadServiceAdapter = new HeadServiceAdapter(R.layout.fragment_edit_head_item, headList);
        mRclHomeListState1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRclHomeListState1.setAdapter(mHeadServiceAdapter);
        //点击事件
        mHeadServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The clicked module comes from the view's tag, not from the position; a null tag
                // ignores the click.
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (info != null) {
                    info.print();
                    jumpService(info);
                }
            }
        });
    }

    private void setCanEditHeadRecycler(final List<RetFunctionModuleNavigate.FunctionModuleInfo> headList) {
        // Sets up the editable head grid, with drag reordering and removal, over the same list as
        // the read-only grid.
        mEditHeadServiceAdapter = new EditRclAdapter(R.layout.fragment_edit_head_item1, headList);
        mRclHomeListState2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRclHomeListState2.setAdapter(mEditHeadServiceAdapter);
        initDragListener(mEditHeadServiceAdapter, headList);
        initChildListener();
    }

    //以下为拖动服务的代碼
    private void initDragListener(final EditRclAdapter headServiceAdapter, final List<RetFunctionModuleNavigate.FunctionModuleInfo> headList) {

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swiping is turned off; a grid layout allows dragging in all four directions, and
                // any other layout only up and down.
                int swipeFlags = 0;
                int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                mFromPosition = viewHolder.getAdapterPosition();
                mToPosition = target.getAdapterPosition();
                // Moves the item with adjacent swaps, so the items in between keep their relative
                // order. For example, moving position 0 to 2 in [A,B,C,D] gives [B,A,C,D] and then
                // [B,C,A,D].
                if (mFromPosition < mToPosition) {
                    for (int i = mFromPosition; i < mToPosition; i++) {
                        Collections.swap(headList, i, i + 1);
                    }
                } else {
                    for (int i = mFromPosition; i > mToPosition; i--) {

                        Collections.swap(headList, i, i - 1);
                    }
                }

                // Tells the adapter the item moved instead of rebinding the whole list, so the
                // drag continues smoothly.
                headServiceAdapter.notifyItemMoved(mFromPosition, mToPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // While an item is picked up, it gets a black background and is scaled to 105%.
                // setFillAfter keeps the scale after the 10 ms animation ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.BLACK);
                    LogUtils.i(TAG, "被选中了...");
                    Animation mAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f);
                    mAnimation.setDuration(10);
                    mAnimation.setFillAfter(true);
                    viewHolder.itemView.setAnimation(mAnimation);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when the drag ends and scales the item back to 100%.
                Animation mAnimation = new ScaleAnimation(1.05f, 1f, 1.05f, 1f);
                mAnimation.setDuration(10);
                mAnimation.setFillAfter(true);
                viewHolder.itemView.setAnimation(mAnimation);
            }
        });
        itemTouchHelper.attachToRecyclerView(mRclHomeListState2);
    }

    /**
     * Wires the main grid: item clicks open services unless edit mode is on, and child clicks add
     * the module to the head list.
     */
    private void initEvent(final CommonServiceAdapter commonServiceAdapter) {
        commonServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (isState2) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (info != null) {
                    info.print();
                    jumpService(info);
                }
            }
        });
        commonServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Adding marks the module as selected ("1") and appends it to the end of
                // mHeadList, so it appears last in both head grids. Both adapters are refreshed
                // because the selection mark changes in each.
                view.setSelected(true);
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                //点击的动态添加娜的模块
                info.setIsSelected("1");
                mHeadList.add(info);
                mEditHeadServiceAdapter.notifyDataSetChanged();
                commonServiceAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Removal is matched by code: the entry with the same code in mContentList is marked
     * unselected ("0") so the main grid updates, and the tag object is removed from mHeadList.
     * Delete marks stay on during editing.
     */
    private void initChildListener() {
        mEditHeadServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                LogUtils.i(TAG, "内容区列表" + mContentList);
                RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = FunctionModel.getFuncModule(mContentList, info.getCode());
                moduleInfo.setIsSelected("0");
                LogUtils.i(TAG, moduleInfo + "");
                mHeadList.remove(info);
                mCommonServiceAdapter.setShowDelete(true);
                mEditHeadServiceAdapter.notifyDataSetChanged();
                mCommonServiceAdapter.notifyDataSetChanged();
            }
        });
    }


    //获得指定顶部服务的数据对象
    private RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(String code) {
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = null;
        if (code == null || code.equals("")) {
            return moduleInfo;
        }
        if (mListState2 != null && mListState2.size() > 0) {
            for (int i = 0; i < mListState2.size(); i++) {
                moduleInfo = mListState2.get(i);
                if (moduleInfo != null) {
                    if (code.equals(moduleInfo.getCode())) {
                        return moduleInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Ignored while a load is running, and only possible once a module has been resolved.
     */
    @OnClick(R.id.tv_reload)
    public void onClick() {
        if (mLoadStateView.isLoading()) {
            return;
        }
        if (mFunctionModuleInfo != null) {
            loadData(mFunctionModuleInfo);
        }
    }

    /**
     * Reacts only to a latest-status reply that carries this fragment's TAG. The status check then
     * works on the service that jumpService stored in mClickInfo.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG)) {
            checkStatus(0);
            LogUtils.i(TAG, "需要认证的模块的跳转" + mClickInfo);
        }
    }

    private void checkStatus(int requestCode) {
        // If the identity check passes, the stored service opens. While it is under review, the
        // service opens only if it ignores review, and otherwise a toast appears. Other outcomes
        // are left to CacheUtils and the two dialogs.
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(CommonServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(CommonServiceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    /**
     * Checks in order: a forbidden service shows a toast, an unsupported version opens the market
     * page, and a service flagged as ignored opens at once. Any other service is stored and waits
     * for an identity status check.
     */
    void jumpService(final RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }
        if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
            return;
        } else {
            if (JumpUtils.isIgnore(info)) {
                JumpUtils.jumpto(CommonServiceFragment.this, info);
                return;
            }
            mClickInfo = info;
            getLatestState(0);
        }
    }

    /**
     * Only posts a request carrying TAG; the answer comes back later through onEvent.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    /**
     * On the positive button (with fast repeat taps ignored), enterprise accounts get an error
     * toast and other accounts open the identity activity. The activity's own
     * startActivityForResult is called, so its result goes to the activity with request code 0.
     */
    @Override
    public void onPromptClick(boolean ok) {
        if (ok) {
            if (Utils.isFastDoubleClick()) {
                return;
            } else {
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    Intent intent = new Intent(getActivity(), CodeIdentityActivityNew.class);
                    getActivity().startActivityForResult(intent, 0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flattens the two-level tree into grid rows. Each category becomes a title row (type 1, span
     * 3), followed by one new wrapper (type 2, span 1) per child, and each wrapper holds exactly
     * that one module. For example, X with [a,b] and Y with [c] give X, a, b, Y, c: five entries.
     * Null categories are skipped, and the category objects themselves are changed in place.
     */
    private ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> getEditList(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> headList = new ArrayList<>();
        if (info != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> infoModules = info.getModules();
            if (infoModules != null) {
                int size = infoModules.size();
                for (int i = 0; i < size; i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = infoModules.get(i);
                    if (moduleInfo != null) {
                        // title item spanning the whole row
                        moduleInfo.setItemType(1);
                        moduleInfo.setSpanSize(3);
                        headList.add(moduleInfo);
                        List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = moduleInfo.getModules();
                        if (modules != null && modules.size() > 0) {
                            int imgSize = modules.size();
                            for (int j = 0; j < imgSize; j++) {
                                RetFunctionModuleNavigate.FunctionModuleInfo contentInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
                                contentInfo.setItemType(2);
                                contentInfo.setSpanSize(1);
                                contentInfo.setModules(new ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo>());
                                headList.add(contentInfo);
                                //一个的关系
                                contentInfo.getModules().add(modules.get(j));
                            }
                        }
                    }
                }
            }
        }
        return headList;
    }

}
