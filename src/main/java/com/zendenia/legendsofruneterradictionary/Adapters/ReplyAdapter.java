/*
 * Shows a comment thread. Each ReplyData row gets an avatar, name, relative creation time in
 * Korean or English, the reply text, and delete and reply buttons. The visibility of those buttons
 * depends on the row's depth, its author and its delete flag. Taps on delete, reply, avatar or
 * name look up the row at tap time and pass its reply id or user id to one of three listener
 * interfaces given at construction. setItems swaps in a list, while clearItems empties the held
 * list in place.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.ReplyData;
import com.zendenia.legendsofruneterradictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
    public ArrayList<ReplyData> items = new ArrayList<>();
    private final RequestManager glide;
    private OnReplyDeleteInterface deleteListener;
    private OnReReplyInsertInterface insertListener;
    private OnUserProfileInterface userListner;
    /**
     * Id of the viewing user; a row's delete button appears only when the row's author id equals
     * it.
     */
    private String user_id;
    /**
     * Used only to read the device locale during binding.
     */
    private Context mContext;

    public ReplyAdapter(RequestManager glide, OnReplyDeleteInterface deleteListener, OnReReplyInsertInterface insertListener, OnUserProfileInterface userListner, String user_id, Context mContext){
        this.glide = glide;
        this.deleteListener = deleteListener;
        this.insertListener = insertListener;
        this.userListner = userListner;
        this.user_id = user_id;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reply, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ReplyData replyData = items.get(position);
        // Depth 1 rows are top-level: they hide the indent image and offer the reply button. Any
        // other depth is drawn as a nested reply, with the indent image shown and no reply button.
        if(replyData.getDepth() == 1){
            holder.reply_list_re_image.setVisibility(View.GONE);
            holder.reply_list_re_reply_insert.setVisibility(View.VISIBLE);
        } else {
            holder.reply_list_re_image.setVisibility(View.VISIBLE);
            holder.reply_list_re_reply_insert.setVisibility(View.GONE);
        }

        // Takes the first configured locale as a string such as "ko_KR". It selects the PrettyTime
        // language below.
        String now_country = mContext.getResources().getConfiguration().getLocales().get(0).toString(); // ex) ko_KR

        glide.load(replyData.getUserImg()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(150,150)
                .into(holder.reply_list_user_img);
        holder.reply_list_user_name.setText(replyData.getUserName());

        PrettyTime p;
        // Starts as the current moment; if parsing fails it stays that way, so the relative time
        // is measured against the present.
        Date date = new Date();
        String createDt = replyData.getCreateDt();
        try {
            // The 'Z' is matched as a literal; the server sends UTC, so the text is parsed in UTC.
            // Example: "2020-05-01T03:00:00.000Z" is 12:00 on a device in Korean time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = format.parse(createDt);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            date = calendar.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // Only the exact string "ko_KR" selects Korean output; "ko_KP", plain "ko" and every other
        // locale get English.
        if(now_country.equals("ko_KR")) p = new PrettyTime(new Locale("ko"));
        else p = new PrettyTime(new Locale("en"));
        String createDt_view = p.format(date);
        holder.reply_list_create_dt.setText(createDt_view);

        // Both branches set visibility because holders are reused, so a hidden button must be
        // shown again for an own reply.
        if(replyData.getUserId().equals(user_id)) holder.reply_list_delete.setVisibility(View.VISIBLE);
        else holder.reply_list_delete.setVisibility(View.GONE);

        // Runs after the depth and ownership checks, so for deleted replies it overrides them.
        // Such rows keep their place in the thread, show a fixed Korean notice instead of the
        // text, and hide both the delete and reply buttons.
        if(replyData.getDelFlag() == 1){
            holder.reply_list_reply.setText("삭제된 댓글입니다.");
            holder.reply_list_delete.setVisibility(View.GONE);
            holder.reply_list_re_reply_insert.setVisibility(View.GONE);
        } else {
            holder.reply_list_reply.setText(replyData.getReply());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView reply_list_re_image, reply_list_user_img;
        TextView reply_list_user_name, reply_list_reply, reply_list_create_dt, reply_list_delete, reply_list_re_reply_insert;
        public ViewHolder(View itemView) {
            super(itemView);
            reply_list_re_image = itemView.findViewById(R.id.reply_list_re_image);
            reply_list_user_img = itemView.findViewById(R.id.reply_list_user_img);
            reply_list_user_name = itemView.findViewById(R.id.reply_list_user_name);
            reply_list_reply = itemView.findViewById(R.id.reply_list_reply);
            reply_list_create_dt = itemView.findViewById(R.id.reply_list_create_dt);
            reply_list_delete = itemView.findViewById(R.id.reply_list_delete);
            reply_list_re_reply_insert = itemView.findViewById(R.id.reply_list_re_reply_insert);

            // The delete, reply, avatar and name listeners all read the adapter position at tap
            // time and ignore NO_POSITION.
            reply_list_delete.setOnClickListener(v->{
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Passes the reply's own id, not the author's, so the receiver knows which reply
                // to delete.
                deleteListener.onDeleteReplySelected(v, position, items.get(position).getId());
            });

            reply_list_re_reply_insert.setOnClickListener(v->{
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Passes the parent reply's id for the nested reply that will be attached to it.
                insertListener.onInsertReplySelected(v, position, items.get(position).getId());
            });

            // Avatar and name both lead to the same user callback with the author's id.
            reply_list_user_img.setOnClickListener(v->{
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                userListner.onUserSelected(v, position, items.get(position).getUserId());
            });

            reply_list_user_name.setOnClickListener(v->{
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                userListner.onUserSelected(v, position, items.get(position).getUserId());
            });
        }
    }

    /**
     * Holds the caller's list itself rather than a copy.
     */
    public void setItems(ArrayList<ReplyData> replyData){
        this.items = replyData;
        notifyDataSetChanged();
    }

    /**
     * Clears the list object held, which is the same object last passed to setItems, so the
     * caller's list is emptied as well.
     */
    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    public interface OnReplyDeleteInterface{
        /**
         * The reply id is passed as a boxed Integer, as returned by ReplyData.getId().
         */
        void onDeleteReplySelected(View v, int position, Integer reply_id);
    }

    public interface OnReReplyInsertInterface{
        void onInsertReplySelected(View v, int position, Integer reply_id);
    }

    public interface OnUserProfileInterface{
        void onUserSelected(View v, int position, String user_id);
    }

}
