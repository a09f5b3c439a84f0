/*
 * Lists pass-area certifications, one row per model, with text for name, identity and validity,
 * plus a status that decides which action button shows. Status "1" shows the renewal button and
 * "4" the re-certify button. Status "2" shows neither, and any other value shows blank status text
 * and neither. Both buttons get the model as tag and their listener on every row, even when
 * hidden, so the two click listeners find their certification through the view's tag. setList
 * replaces the list and redraws.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通行区域: a row per certification with its place, identity, state and validity. A rejected
 * one offers 重新认证, a certified one 续期; both buttons carry the row's model as their tag.
 */
public class PassAuthenticationRecyclerViewAdapter extends RecyclerView.Adapter<PassAuthenticationRecyclerViewAdapter.PassAuthenticationViewHolder> {

    /**
     * Never null, because setList turns null into an empty list.
     */
    private List<PassAuthenticationModle> mList = new ArrayList<>();
    /**
     * Click listeners shared by all rows, one for re-certify and one for renewal; each reads the
     * model from the clicked button's tag.
     */
    private View.OnClickListener mReIdentyListener;
    private View.OnClickListener mRenewalIdentyListener;

    public void setList(List<PassAuthenticationModle> list) {
        mList = (null == list ? new ArrayList<PassAuthenticationModle>() : list);
        notifyDataSetChanged();
    }

    public void setReIdentyListener(View.OnClickListener listener) {
        this.mReIdentyListener = listener;
    }

    public void setRenewalIdentyListener(View.OnClickListener listener) {
        this.mRenewalIdentyListener = listener;
    }

    @Override
    public PassAuthenticationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_pass_authentication, parent, false);
        return new PassAuthenticationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PassAuthenticationViewHolder holder, int position) {
        PassAuthenticationModle modle = mList.get(position);
        holder.tvName.setText(modle.getCname());
        holder.tvIdentity.setText(getIdentityName(modle.getIdentity()));
        // A null valid date is passed as an empty string, so the label ends with nothing rather
        // than the text "null".
        holder.tvValidDate.setText(holder.itemView.getContext().getString(R.string.label_valid_date_pass_area, modle.getValidDate() == null ? "" : modle.getValidDate()));
        // Both buttons are hidden first because holders are recycled; otherwise a row could keep a
        // button shown for an earlier row's status.
        ViewUtil.gone(holder.btnReIdenty);
        ViewUtil.gone(holder.btnRenewal);
        if ("1".equals(modle.getStatus())) {
            holder.tvStatus.setText(R.string.label_pass_area_certified);
            ViewUtil.visiable(holder.btnRenewal);
        } else if ("2".equals(modle.getStatus())) {
            holder.tvStatus.setText(R.string.label_pass_area_auditing);
        } else if ("4".equals(modle.getStatus())) {
            holder.tvStatus.setText(R.string.label_pass_area_rejected);
            ViewUtil.visiable(holder.btnReIdenty);
        } else {
            // A null or unknown status clears the text, so a recycled row does not keep an earlier
            // status.
            holder.tvStatus.setText("");
        }
        // Tags and listeners are set on both buttons whatever the status, so each click finds the
        // model of the row the button sits in now.
        holder.btnReIdenty.setTag(modle);
        holder.btnReIdenty.setOnClickListener(mReIdentyListener);
        holder.btnRenewal.setTag(modle);
        holder.btnRenewal.setOnClickListener(mRenewalIdentyListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Maps an identity code to a label string resource: UIT001 owner, UIT002 staff, UIT003 other
     * company. Null or any other code falls to other person.
     */
    private static int getIdentityName(String identity) {
        if ("UIT001".equals(identity)) {
            return R.string.label_identity_owner;
        } else if ("UIT002".equals(identity)) {
            return R.string.label_identity_staff;
        } else if ("UIT003".equals(identity)) {
            return R.string.label_identity_other_company;
        } else {
            return R.string.label_identity_other_person;
        }
    }

    static class PassAuthenticationViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvIdentity;
        TextView tvStatus;
        TextView tvValidDate;
        Button btnReIdenty;
        Button btnRenewal;

        PassAuthenticationViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_pass_area);
            tvIdentity = (TextView) itemView.findViewById(R.id.tv_identity_item_pass_area);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status_item_pass_area);
            tvValidDate = (TextView) itemView.findViewById(R.id.tv_valid_date_item_pass_area);
            btnReIdenty = (Button) itemView.findViewById(R.id.btn_re_identy_item_pass_area);
            btnRenewal = (Button) itemView.findViewById(R.id.btn_renewal_item_pass_area);
        }
    }
}
