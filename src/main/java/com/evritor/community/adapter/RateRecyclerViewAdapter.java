/*
 * Lists food evaluations, each position being an evaluation row or, for data type 1, a footer row.
 * Binding an evaluation fills name, score, time and text, then rebuilds the picture strip from the
 * comma-separated images string. The strip gets one square ImageView per path, each loaded through
 * GlideUtil. Each picture has a click handler that sends the whole images string and its own index
 * to the listener. The strip is cleared at the start of every bind because holders are recycled.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表: a row per evaluation with its user, score, time, text and pictures; an EvaluationInfo
 * of data type 1 is the "no more" row after the last page. A tapped picture hands all the row's
 * pictures and its index to the LookCommentPic listener.
 */
public class RateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RATE = 0;
    private static final int TYPE_FOOT = 1;

    private Activity mActivity;
    private List<RetFoodDetails.EvaluationInfo> mList = new ArrayList<>();
    /**
     * Receives the images string and the tapped index; if unset, picture taps do nothing.
     */
    private LookCommentPicActivity.ILookCommentPicListener mLookCommentPicListener;

    public RateRecyclerViewAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setList(List<RetFoodDetails.EvaluationInfo> list) {
        // Null becomes an empty list; a given list is kept by reference.
        mList = (null == list ? new ArrayList<RetFoodDetails.EvaluationInfo>() : list);
        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener listener) {
        this.mLookCommentPicListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType() == 1 ? TYPE_FOOT : TYPE_RATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_foot_recyclerview, parent, false);
            return new RecyclerViewFootViewHolder(view);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_recycle_item_rate, parent, false);
        return new RateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RateViewHolder) {
            RateViewHolder rateHolder = (RateViewHolder) holder;
            RetFoodDetails.EvaluationInfo info = mList.get(position);
            rateHolder.tvName.setText(info.getUserName());
            // An empty or null score shows nothing; otherwise the score gets the 分 suffix, e.g.
            // "4.5" shows as 4.5分.
            rateHolder.tvScore.setText(TextUtils.isEmpty(info.getScore()) ? "" : info.getScore() + "分");
            rateHolder.tvTime.setText(info.getCreateTime());
            rateHolder.tvContent.setText(info.getContent());
            // Cleared first; otherwise a recycled row would keep the previous evaluation's
            // pictures and add these after them.
            rateHolder.layoutPics.removeAllViews();
            final String images = info.getImages();
            if (!TextUtils.isEmpty(images)) {
                // For example, "a.jpg,b.jpg" gives two pictures with indices 0 and 1; a trailing
                // comma adds no empty path, since split drops trailing empty strings.
                String[] paths = images.split(",");
                // 64dp a picture
                int size = (int) (64 * mActivity.getResources().getDisplayMetrics().density);
                // Converted to pixels by the display density, e.g. at density 2.0 each side is 128
                // px.
                for (int i = 0; i < paths.length; i++) {
                    ImageView iv = new ImageView(mActivity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    // The gap after each picture is an eighth of its side, e.g. 16 px when the
                    // side is 128 px.
                    params.rightMargin = size / 8;
                    iv.setLayoutParams(params);
                    GlideUtil.loadPic(mActivity, paths[i], iv, R.drawable.pic_smallpicplaceholder);
                    // The anonymous handler can only capture a final variable, so each picture
                    // gets its own copy of the index.
                    final int index = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mLookCommentPicListener != null) {
                                // Passes the whole unsplit images string with the index, so the
                                // receiver must split it the same way for the index to match.
                                mLookCommentPicListener.onLookPic(images, index);
                            }
                        }
                    });
                    rateHolder.layoutPics.addView(iv);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RateViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvScore;
        TextView tvTime;
        TextView tvContent;
        LinearLayout layoutPics;

        RateViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_rate);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score_item_rate);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_rate);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content_item_rate);
            layoutPics = (LinearLayout) itemView.findViewById(R.id.layout_pics_item_rate);
        }
    }
}
