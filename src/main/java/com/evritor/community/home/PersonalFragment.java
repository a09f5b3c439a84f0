/*
 * Shows the 我的 tab: the saved account's first value in the header over menu rows, one per child
 * module of the module given through setFunctionModule. reload swaps that module for
 * FunctionModel's current copy with the same code, copies its children into mMenus and redraws the
 * list. Each menu view gets this fragment as its click listener, and a click is routed by module
 * code to the message or pass-area screen. The personal page opens for a result, and a logout
 * result signs out, opens the login screen and finishes the host activity. setFunctionModule must
 * come before onCreateView for the first reload to show any rows.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.FunctionUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.PersonalActivity;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 tab (M05): the account's phone in the header, which opens the personal page, over the
 * module's menu items (FunctionUtil.creatMenuView), each opening its screen.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_TITLE = "param_title";
    /**
     * Matched in onActivityResult to pick out the personal page's result.
     */
    private static final int REQUEST_PERSONAL = 1;

    LoadStateView mLoadStateView;
    RelativeLayout uiContainer;
    RecyclerView mRecyclerView;
    TextView tvPhone;

    /**
     * Set from outside; reload replaces it with FunctionModel's current module with the same code
     * when the lookup finds one.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    private Unbinder mUnbinder;
    /**
     * The rows MenuAdapter reads by position; each reload rebuilds it in place.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mMenus = new ArrayList<>();

    public static PersonalFragment newInstance(String title) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        mModuleInfo = moduleInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads mMenus directly, so it is set once here and reload only notifies it.
        mRecyclerView.setAdapter(new MenuAdapter());
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    startActivityForResult(new Intent(getActivity(), PersonalActivity.class), REQUEST_PERSONAL);
                }
            }
        });
        reload();
        return view;
    }

    /**
     * 重新加载: the phone is the saved account, the menu the module's children as the function menu
     * now has them.
     */
    public void reload() {
        // Uses the first element of the saved account info, so the returned array must hold at
        // least one element.
        tvPhone.setText(Utils.getAccountInfo(getActivity())[0]);
        if (mModuleInfo != null) {
            // Example: if the held module has code X and FunctionModel now holds a module for X,
            // that one replaces it; a null lookup leaves the held module as it was.
            RetFunctionModuleNavigate.FunctionModuleInfo current = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
            if (current != null) {
                mModuleInfo = current;
            }
        }
        mMenus.clear();
        // With no module, or a module without children, the menu stays empty.
        if (mModuleInfo != null && mModuleInfo.getModules() != null) {
            mMenus.addAll(mModuleInfo.getModules());
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(uiContainer);
    }

    /**
     * A menu item was tapped; its tag is its module.
     */
    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) v.getTag();
        String code = info.getCode();
        // Codes other than message and pass area do nothing.
        if (FunctionUtil.CODE_FOUNCTION_MESSAGE.equals(code)) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (FunctionUtil.CODE_FOUNCTION_PASS_AREA.equals(code)) {
            startActivity(new Intent(getActivity(), MyPassAreaListActivity.class));
        }
    }

    /**
     * The personal page returns 2 when the user chose to log out: logged out, the login screen
     * takes the place of the home screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERSONAL && resultCode == 2) {
            // Logout runs before the login screen starts, so that screen opens with the account
            // already signed out.
            LoginModel.getInstance().logout();
            Intent intent = new Intent(getActivity(), LoginActivityNew.class);
            intent.putExtra(IntentUtil.KEY_LOGIN_OUT_BY_SELF, true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each position is its own view type, so RecyclerView never hands one row's view to
         * another and onCreateViewHolder can build the view for exactly that module. Example: row
         * 2 has type 2, so its holder is built from mMenus.get(2).
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Each item's view is its own MenuView, made for the module at that position.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View menuView = FunctionUtil.creatMenuView(getActivity(), mMenus.get(viewType), PersonalFragment.this);
            menuView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(menuView) {
            };
        }

        /**
         * Nothing to bind: each view was built for its module when it was created.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mMenus.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
