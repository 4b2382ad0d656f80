/*
 * Shows message center entries in a RecyclerView: each row has a type icon, an unread marker, the
 * content, the created time and the title, and a tap hands the row's position and message to an
 * optional listener. Messages can be replaced with setMessages or added with appendMessages; both
 * redraw the whole list, and a null list shows no rows.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VirtualRecyclerAdapter extends RecyclerView.Adapter<VirtualRecyclerAdapter.ViewHolder> {

    //成员变量
    private List<MessageEntity> messages;
    private Context context;

    private ItemClickListener itemClickListener;


    @FunctionalInterface
    public interface ItemClickListener{
        void onItemClick(int position,MessageEntity message);
    }


    /**
     * When no list is held yet the given list itself is stored, so later appends add into that
     * same object; when a list is already held the new messages are added to it with addAll.
     */
    public void appendMessages(List<MessageEntity> messages){
        if(this.messages == null) this.messages = messages;
        else this.messages.addAll(messages);
        this.notifyDataSetChanged();
    }

    @Override
    public VirtualRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_center_item, parent, false);
        return new VirtualRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VirtualRecyclerAdapter.ViewHolder holder, int position) {
        MessageEntity message = messages.get(position);
        String messageSysType = message.getMessageSysType();
        // Only the exact value SYSTEM gets its own icon; CUSTOM, null and any other value share
        // the second icon.
        if ("SYSTEM".equals(messageSysType)) {
            holder.ivType.setImageResource(R.mipmap.tm_mes_set);
        } else if ("CUSTOM".equals(messageSysType)) {
            holder.ivType.setImageResource(R.mipmap.tm_mes_xx);
        }else{
            holder.ivType.setImageResource(R.mipmap.tm_mes_xx);
        }
        // The marker is shown for unread messages and hidden for read ones on every bind, so a
        // recycled row never keeps the old state.
        if (message.isReaded()) {
            holder.ivIsRed.setVisibility(View.GONE);
        } else {
            holder.ivIsRed.setVisibility(View.VISIBLE);
        }
        holder.tvRemark.setText(message.getContent());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        // A created time of 0 shows fixed placeholder text instead of a formatted date; other
        // values are read as epoch milliseconds.
        if(0 == message.getCreatedTime()){
             holder.tvAmount.setText("时间缺失");
        }else{
            holder.tvAmount.setText(simpleDateFormat.format(new Date(message.getCreatedTime())));
        }
        holder.tvTitle.setText(message.getTitle());
        // The message is the view's plain tag and the position is stored under the ll_root key;
        // the click handler reads both back from the view, so it reports what the latest bind
        // stored.
        holder.llRoot.setTag(message);
        holder.llRoot.setTag(R.id.ll_root,position);
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    int newPosition = (int) v.getTag(R.id.ll_root);
                    itemClickListener.onItemClick(newPosition,(MessageEntity) v.getTag());
                }
            }
        });
    }

    /**
     * 设置数据
     * @param messages
     */
    public void setMessages(List<MessageEntity> messages){
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    public List<MessageEntity> getMessages() {
        return messages;
    }

    /**
     * Throws like List.get for an index outside the held list, and with a NullPointerException if
     * no list has been set.
     */
    public MessageEntity getMessageAt(int position){
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tm_message_center_tv_1) TextView tvRemark;
        @BindView(R.id.tm_message_center_tv_2) TextView tvAmount;
        @BindView(R.id.tm_message_center) TextView tvTitle;
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.iv_is_red) ImageView ivIsRed;
        @BindView(R.id.ll_root) LinearLayout llRoot;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
