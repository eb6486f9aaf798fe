/*
 * Shows card replies in a RecyclerView, one list_reply row each, with the author's avatar and
 * name, the reply text and a relative posted time such as "3 hours ago". The adapter holds the
 * reply list and four listeners supplied by the host. Each row's ViewHolder reads the adapter's
 * current list when tapped, then hands the row position plus the reply's user id or reply id to
 * the matching listener. The logged-in user id and isCurrent decide whether a row shows its delete
 * button, and a deleted reply shows a fixed notice instead of its text. setItems replaces the list
 * and clearItems empties it, each followed by a full redraw.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class CardReplyAdapter  extends RecyclerView.Adapter<CardReplyAdapter.ViewHolder>{

    /**
     * Read both when binding and by the row click handlers; setItems swaps in the caller's list by
     * reference rather than copying it.
     */
    public ArrayList<CardReply> items = new ArrayList<CardReply>();
    private final RequestManager glide;
    private OnViewInterface viewListner;
    private OnReplyDeleteInterface deleteListener;
    private OnReReplyInsertInterface insertListener;
    private OnUserProfileInterface userListner;
    private Context mContext;
    /**
     * Id of the current user, compared with each reply's user id to decide whether the delete
     * button may show.
     */
    private String user_id;
    /**
     * When true, the delete button stays hidden even on the user's own replies.
     */
    private boolean isCurrent;
    /* 리스트 아이템 선택 인터페이스 */
    public interface OnViewInterface {
        /**
         * Given the replier's user id, taken from the tapped row at tap time.
         */
        void onViewSelected(View v, int position, String userID);
    }
    public interface OnUserProfileInterface {
        void onUserSelected(View v, int position, String userID);
    }
    /**
     * replyID is the reply's own id from getId, not its row position.
     */
    public interface OnReplyDeleteInterface {
        void onDeleteReplySelected(View v, int position, Integer replyID);
    }
    public interface OnReReplyInsertInterface {
        /**
         * parentID is the id of the reply being answered, taken from the tapped row's getId.
         */
        void onInsertReplySelected(View v, int position, Integer parentID);
    }

    public CardReplyAdapter(RequestManager glide,
                            OnViewInterface viewListner,
                            OnReplyDeleteInterface deleteListener,
                            OnReReplyInsertInterface insertListener,
                            OnUserProfileInterface userListner,
                            String user_id, Context context, boolean isCurrent) {
        this.glide = glide;
        this.viewListner = viewListner;
        this.deleteListener = deleteListener;
        this.insertListener = insertListener;
        this.userListner = userListner;
        this.user_id = user_id;
        this.mContext = context;
        this.isCurrent = isCurrent;
    }

    @Override
    public CardReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 각 항목 View 인플레이션 하기
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reply, parent, false) ;
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CardReplyAdapter.ViewHolder holder, int position) {

        CardReply item = items.get(position);

        // Depth 1 marks a top-level reply, which hides the indent image; any other depth shows it.
        if(item.getDepth() == 1){
            holder.reply_list_re_image.setVisibility(View.GONE);

            if(this.isCurrent){
                holder.reply_list_re_reply_insert.setVisibility(View.GONE);
            }else{
                holder.reply_list_re_reply_insert.setVisibility(View.GONE);
            }

        }else{
            // 대댓글은 답글달기 X
            holder.reply_list_re_image.setVisibility(View.VISIBLE);
            holder.reply_list_re_reply_insert.setVisibility(View.GONE);
        }
        // Locale.KOREA = "ko_KR";
        String langCode = mContext.getResources().getConfiguration().getLocales().get(0).toString();
        // The avatar is cropped to a circle, decoded at 150 by 150 pixels and cross-faded in once
        // loaded.
        glide.load(item.getUserImg()).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().circleCrop()).override(150, 150).into(holder.reply_list_user_img);
        holder.reply_list_user_name.setText(item.getUserName());

        // 생성일시 앞에 문구 (~전)
        Date tempDt = new Date();
        // tempDt starts at the current time and keeps it if parsing fails, so an unparseable
        // createDt is shown as happening just now.
        String dateTxt = item.getCreateDt();
        try {
            // The 'Z' is a quoted literal; the server sends UTC, so the text is read in UTC.
            // For example, "2020-05-01T03:00:00.000Z" becomes 12:00 in Korea.
            SimpleDateFormat fromGMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            fromGMT.setTimeZone(TimeZone.getTimeZone("UTC"));
            tempDt = fromGMT.parse(dateTxt);
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTime(tempDt);
            tempDt = tempCal.getTime();
        }catch (ParseException e) {
            e.printStackTrace();
        }

        PrettyTime pt;
        // Only the exact locale text "ko_KR" gets Korean wording; for example "ko" alone or
        // "en_US" both fall to the English branch.
        if(langCode.equals("ko_KR")){ // 한국
            pt = new PrettyTime(new Locale("ko"));
            dateTxt = pt.format(tempDt);
        }else{ // 영어 등 다른 언어
            pt = new PrettyTime(new Locale("en"));
            dateTxt = pt.format(tempDt);
        }
        holder.reply_list_create_dt.setText(dateTxt);
        // The delete button shows only on the user's own replies and only while isCurrent is
        // false.
        if(item.getUserId().equals(user_id)){
            // 자신에게만 삭제 가능
            if(this.isCurrent){
                holder.reply_list_delete.setVisibility(View.GONE);
            }else{
                holder.reply_list_delete.setVisibility(View.VISIBLE);
            }

        }else{
            holder.reply_list_delete.setVisibility(View.GONE);
        }

        // Runs after the owner check so that a deleted reply hides the delete button even for its
        // author.
        if(item.getDelFlag() == 1){
            holder.reply_list_reply.setText("삭제된 댓글입니다.");
            holder.reply_list_delete.setVisibility(View.GONE);
            // 삭제된 댓글은 답글달기 X
            if(this.isCurrent){
                holder.reply_list_re_reply_insert.setVisibility(View.GONE);
            }else{
                holder.reply_list_re_reply_insert.setVisibility(View.GONE);
            }
        }else{
            holder.reply_list_reply.setText(item.getReply());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setItems(ArrayList<CardReply> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so a list earlier handed to setItems is also emptied for its
     * caller.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }


    /**
     * Inner class, so the click handlers can read the adapter's items at the moment of the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView reply_list_re_image;
        ImageView reply_list_user_img;
        TextView reply_list_user_name, reply_list_reply, reply_list_create_dt, reply_list_delete, reply_list_re_reply_insert;
        public ViewHolder(View itemView) {
            super(itemView);

            reply_list_re_image = itemView.findViewById(R.id.reply_list_re_image);

            // 왼쪽 이미지
            reply_list_user_img = itemView.findViewById(R.id.reply_list_user_img);

            // 유저명
            reply_list_user_name = itemView.findViewById(R.id.reply_list_user_name);

            // 댓글 내용
            reply_list_reply = itemView.findViewById(R.id.reply_list_reply);

            // 등록 일자
            reply_list_create_dt = itemView.findViewById(R.id.reply_list_create_dt);

            // 삭제 버튼
            reply_list_delete = itemView.findViewById(R.id.reply_list_delete);

            // 대댓글 달기
            reply_list_re_reply_insert = itemView.findViewById(R.id.reply_list_re_reply_insert);

            itemView.setOnClickListener(v ->  {
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // layout catches up; the tap is dropped then, so items.get never receives -1.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                viewListner.onViewSelected(v, pos,
                        items.get(pos).getUserId());
            });
            reply_list_delete.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Sends the reply id, which the host receives as replyID.
                deleteListener.onDeleteReplySelected(v, pos,
                        items.get(pos).getId());
            });
            // Sends the same reply id as the delete handler, here as the parent of the new reply.
            reply_list_re_reply_insert.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                insertListener.onInsertReplySelected(v, pos,
                        items.get(pos).getId());
            });
            reply_list_user_img.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                userListner.onUserSelected(v, pos,
                        items.get(pos).getUserId());
            });
        }
    }
}
