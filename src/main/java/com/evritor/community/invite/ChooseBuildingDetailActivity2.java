/*
 * Shows the child buildings of one area node in a list and returns the user's choice to the caller
 * through activity results. onCreate reads the parent node and a staff-type string from the
 * intent, builds the list and its adapter, then attaches click and selection callbacks. The
 * adapter is the state those steps share with the save handler. Depending on the adapter's choice
 * mode, a tap either returns the tapped node's info at once, or opens ChoosePropertyActivity and
 * forwards its result back; Save returns the selected nodes.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.code.ChoosePropertyActivity;
import com.evritor.community.data.AreaNode;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;

public class ChooseBuildingDetailActivity2 extends BaseSwipBackAppCompatActivity {



    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSave;
    @BindView(R.id.recycyle_activity_choose_building_detail)
    RecyclerView mRecycyle;

    private ChooseBuildingDetailRecyclerViewAdapter2 mAdapter;
    private Intent getIntent;
    private AreaNode parentNode;
    private String typeStaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building_detail);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // The order matters: initView needs parentNode and typeStaff from initData, and initEvent
        // registers callbacks on mAdapter, which initView creates.
        initData();
        initView();
        initEvent();
    }

    private void initData(){
        getIntent=getIntent();
        // Callers must supply both extras, because initView dereferences parentNode and calls
        // equals on typeStaff.
        parentNode=(AreaNode) getIntent.getSerializableExtra("key_parent_choose_building");
        typeStaff=getIntent().getStringExtra("key_type_staff_choose_building");

    }
    private void  initView(){
        tvTitle.setText(parentNode.getInfo().getBuildName());
        ViewUtil.visiable(imgBack);
        // Save starts disabled and is enabled only through the adapter's selection callback set up
        // in initEvent.
        tvSave.setEnabled(false);

        tvSave.setText("确定");
        //设置布局管理器
        RecyclerView.LayoutManager manager=new LinearLayoutManager(this);

        mRecycyle.setLayoutManager(manager);
        //设置分割线
        mRecycyle.addItemDecoration(new CustomVerticalItemDecoration(this, LinearLayoutManager.VERTICAL));

        mAdapter=new ChooseBuildingDetailRecyclerViewAdapter2();

        mRecycyle.setAdapter(mAdapter);


        // The adapter receives the parent's children directly. The click handler below expects
        // each item view to carry its AreaNode as the view tag.
        mAdapter.setList(parentNode.getChildren());


        // Staff type UIT001 switches the adapter to single choice and keeps Save visible. For any
        // other type, Save is hidden and the adapter keeps its own default mode.
        if (typeStaff.equals("UIT001")){
           mAdapter.setMutipleChoice(false);
        }else{
            ViewUtil.gone(tvSave);

        }

    }
    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
       finish();
    }
    /**
     * Does nothing while the selection is empty. Otherwise it wraps the selected nodes as children
     * of a new AreaNode and returns them under result code 3.
     */
    @OnClick(R.id.tv_save_action_bar_top)
    public  void  save(){
        if (!mAdapter.getSelectNodeList().isEmpty()){
            Intent resultIntent=new Intent();
            AreaNode  selectedNode=new AreaNode();
            selectedNode.setChildren(mAdapter.getSelectNodeList());
            resultIntent.putExtra("result_selected_building",selectedNode);
            setResult(3,resultIntent);
            finish();

        }
    }



    private void initEvent(){
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as a fast double click are ignored.
                if(!Utils.isFastDoubleClick())
                {
                    // In multiple-choice mode a tap returns the node's info immediately with
                    // result code 10, or a null extra if the tag is null. In single-choice mode it
                    // opens ChoosePropertyActivity with request code 1 instead.
                    if (mAdapter.isMutipleChoice()){

                        AreaNode areaNode =(AreaNode)v.getTag();

                        Intent intent = new Intent();
                        intent.putExtra("AREAINFO", areaNode == null ? null : areaNode.getInfo());
                        setResult(10,intent);
                        finish();
                    }else{
                        AreaNode areaNode =(AreaNode)v.getTag();
                        Intent intent=new Intent(ChooseBuildingDetailActivity2.this, ChoosePropertyActivity.class);
                        intent.putExtra("key_parent_choose_propety",areaNode);
                        startActivityForResult(intent,1);
                    }
                }
            }
        });
        // Keeps Save enabled exactly when the adapter reports a non-empty selection.
        mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter2.AddOrDeleteCallBackListener() {
            @Override
            public void refreshConfimButton(boolean isempty) {
                if (isempty){
                    //当前选中列表为空
                    tvSave.setEnabled(false);
                }else{
                    //不为空
                    tvSave.setEnabled(true);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a PROPERTY extra is forwarded unchanged to this activity's
        // caller with result code 1, whatever the request and result codes were. A child that
        // returns no data leaves this screen open.
        if (data!=null && data.hasExtra("PROPERTY")){

            setResult(1,data);
            finish();

        }
    }
}
