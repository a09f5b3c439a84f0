package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.adapter.HeadServiceAdapter;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工服务 / 企业服务 tab (M02, M04): the tab's title and logo over the user's services of the
 * module, three a row, and after them "全部应用", which opens EditServiceActivity for the module.
 * An edit saved there comes back as a refresh_module_list event with the new services. A tapped
 * service opens through the checks of 全部应用 (CommonServiceFragment.jumpService), whose page
 * parts this tab does not build.
 */
public class ComServiceFragment extends CommonServiceFragment implements IRefreshFragment {
    private static final String ARG_TITLE = "param_title";

    TextView tvTitle;
    ImageView mIvServiceLogo;
    LoadStateView loadStateView;
    RelativeLayout uiContainer;
    PullToRefreshRecyclerView pullToRefreshView;

    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private Unbinder mUnbinder;
    private HeadServiceAdapter mAdapter;
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mList = new ArrayList<>();

    /**
     * @param title the tab's module name
     */
    public static ComServiceFragment newInstance(String title) {
        ComServiceFragment fragment = new ComServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call this before the fragment is added. onCreate picks the tab index from it, and
     * onCreateView picks the logo.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        mModuleInfo = moduleInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 员工服务 is tab 1 and 企业服务 tab 3, as HomeActivity's top bars have them.
        if (getActivity() instanceof IRefreshFragment) {
            ((IRefreshFragment) getActivity()).addFragmentListener(JumpUtils.isEnterpriceService(mModuleInfo) ? 3 : 1, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_service, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registration happens once per view. EventBus throws if a subscriber is registered twice,
        // so every view must go through onDestroyView.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(ARG_TITLE));
        }
        if (mModuleInfo != null) {
            Glide.with(getActivity())
                    .load(mModuleInfo.getImg())
                    .placeholder(R.drawable.pic_service_logo)
                    .error(R.drawable.pic_service_logo)
                    .into(mIvServiceLogo);
        }
        RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
        // The grid has three cells a row. Five services plus 全部应用 make two full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter holds mList itself. setList changes it in place, so the field must not be
        // replaced.
        mAdapter = new HeadServiceAdapter(R.layout.fragment_edit_head_item, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Each cell's tag holds its entry. The 全部应用 entry is the one with dataType 1.
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (info.getDataType() == 1) {
                    // 全部应用
                    Intent intent = new Intent(getActivity(), EditServiceActivity.class);
                    // EditServiceActivity gets the module as it was last refreshed from
                    // FunctionModel.
                    intent.putExtra("edit_module", mModuleInfo);
                    startActivity(intent);
                } else {
                    jumpService(info);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        showContent();
        return view;
    }

    /**
     * 重新加载: the module's services as the function menu now has them.
     */
    public void onClick() {
        if (!loadStateView.isLoading()) {
            showContent();
        }
    }

    /**
     * Another project was picked: its function menu, from which HomeActivity builds the tabs
     * again once it is in.
     */
    @Override
    public void reloadFragment(int position) {
        // The position is ignored; one reload serves every tab.
        FunctionModel.getInstance().loadFuncNav();
    }

    /**
     * This tab acts only on reloadFragment; the other callbacks do nothing here.
     */
    @Override
    public void refreshFragment(boolean success, Bundle data) {
    }

    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {
    }

    @Override
    public void changerWelfareFragment(int index) {
    }

    @Override
    public void changeFoodSortType(int sortType) {
    }

    @Override
    public void inviteVisitor() {
    }

    /**
     * The 全部应用 page's title, list and back button are not on this tab, which builds its own view.
     */
    @Override
    void initView() {
    }

    @Override
    void loadData(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
    }

    @Override
    void initBack() {
    }

    private void showContent() {
        // The module is refreshed by code from the function menu. If the code is not found, the
        // old info is kept.
        if (mModuleInfo != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo current = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
            if (current != null) {
                mModuleInfo = current;
            }
        }
        // With no module at all the failed state is shown, and a tap on it tries again.
        if (mModuleInfo == null) {
            ViewUtil.visiable(loadStateView);
            ViewUtil.gone(uiContainer);
            loadStateView.loadDataFail();
            return;
        }
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new ArrayList<>();
        if (mModuleInfo.getModules() != null) {
            list.addAll(mModuleInfo.getModules());
        }
        // The 全部应用 cell is a blank entry with only dataType 1. It is always added last.
        RetFunctionModuleNavigate.FunctionModuleInfo lastOne = new RetFunctionModuleNavigate.FunctionModuleInfo();
        lastOne.setDataType(1);
        list.add(lastOne);
        setList(list);
    }

    private void setList(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        // The list is cleared and refilled in place, so the adapter keeps seeing the same list
        // object.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        ViewUtil.gone(loadStateView);
        ViewUtil.visiable(uiContainer);
    }

    /**
     * The services of this tab were edited in EditServiceActivity; the event's list already ends
     * with the "全部应用" entry.
     */
    public void onEvent(HomeRefreshEvent event) {
        // The latest states asked for before a tapped service opens.
        super.onEvent(event);
        // super.onEvent always runs first. The list part is skipped before the view exists, and
        // when the event carries no list.
        if (mAdapter == null || event.getModuleList() == null) {
            return;
        }
        // Each tab takes only the refresh of its own kind: employee services or enterprise
        // services.
        if ((event.isRefreshEmployeeModuleList() && JumpUtils.isEmployeeService(mModuleInfo))
                || (event.isRefreshEnterpriseModuleList() && JumpUtils.isEnterpriceService(mModuleInfo))) {
            setList(event.getModuleList());
        }
    }

    @Override
    public void onDestroyView() {
        // CommonServiceFragment's leaves the EventBus.
        super.onDestroyView();
        // mUnbinder is null when onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
