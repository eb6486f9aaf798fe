/*
 * Binds the replies under a board post, including nested replies, in a RecyclerView. Each row has
 * callbacks for deleting a reply, writing a nested reply, and opening the author's profile from
 * the avatar or the name. A reply's depth is also its view type. Depth-1 rows offer the
 * nested-reply button, while deeper rows show an indent icon instead. The delete button appears
 * only on replies whose user id equals the one given at construction. Deleted replies (delFlag 1)
 * show fixed text with both buttons hidden. setItems replaces the list outright.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.BbsReplyData;
import com.zendenia.legendsofruneterradictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class BbsReplyAdapter extends RecyclerView.Adapter<BbsReplyAdapter.ViewHolder> {

    /**
     * Called from a row's delete button with the id of the reply at that position.
     */
    public interface OnReplyDeleteInterface {
        void onDeleteReplySelected(View v, int position, Integer id);
    }

    /**
     * Called from the nested-reply button with the id of the reply being answered.
     */
    public interface OnReReplyInsertInterface {
        void onInsertReplySelected(View v, int position, Integer id);
    }
    /**
     * Called from the avatar or the name with the reply author's user id, a String unlike the
     * Integer reply ids.
     */
    public interface OnUserProfileInterface {
        void onUserSelected(View v, int position, String id);
    }

    /**
     * Backs every row; its index equals the adapter position used by the click handlers.
     */
    public ArrayList<BbsReplyData> items = new ArrayList<BbsReplyData>();

    private BbsReplyAdapter.OnReplyDeleteInterface mListener;
    private BbsReplyAdapter.OnReReplyInsertInterface insertListener;
    private BbsReplyAdapter.OnUserProfileInterface userListner;
    private final RequestManager glide;
    /**
     * The current user's id. Each bind compares it with the reply's user id to decide whether the
     * delete button shows.
     */
    private String user_id;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView reply_list_re_image;   //대댓글표시아이콘, 들여쓰기
        ImageView reply_list_user_img;   //사용자사진
        TextView reply_list_user_name;   //사용자이름
        TextView reply_list_reply;       //댓글
        TextView reply_list_create_dt;   //작성일
        TextView reply_list_delete;      //삭제
        TextView reply_list_re_reply_insert; //대댓달기, 들여쓰기된부분은 안보여지게 할것(Nested)


        public ViewHolder(View itemView) {
            super(itemView);
            reply_list_re_image = (ImageView) itemView.findViewById(R.id.reply_list_re_image);
            reply_list_user_img = (ImageView) itemView.findViewById(R.id.reply_list_user_img);
            reply_list_user_name = (TextView) itemView.findViewById(R.id.reply_list_user_name);
            reply_list_reply = (TextView) itemView.findViewById(R.id.reply_list_reply);
            reply_list_create_dt = (TextView) itemView.findViewById(R.id.reply_list_create_dt);
            reply_list_delete = (TextView) itemView.findViewById(R.id.reply_list_delete);
            reply_list_re_reply_insert = (TextView) itemView.findViewById(R.id.reply_list_re_reply_insert);

            // Each handler reads the reply at the holder's current position at click time, so it
            // stays correct after the list changes. A click while the position is unknown is
            // ignored.
            reply_list_delete.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mListener.onDeleteReplySelected(view, pos, items.get(pos).getId());
            });

            reply_list_re_reply_insert.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                insertListener.onInsertReplySelected(view, pos, items.get(pos).getId());
            });


            // The avatar and the name send the same user id, so either one opens the same profile.
            reply_list_user_img.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                userListner.onUserSelected(view, pos, items.get(pos).getUserId());
            });

            reply_list_user_name.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                userListner.onUserSelected(view, pos, items.get(pos).getUserId());
            });
        }
    }

    public BbsReplyAdapter(RequestManager glide, BbsReplyAdapter.OnReplyDeleteInterface DeleteListener, BbsReplyAdapter.OnReReplyInsertInterface InsertListener, BbsReplyAdapter.OnUserProfileInterface UserListener, String user_id, Context context){
        this.glide = glide;
        this.mListener = DeleteListener;
        this.insertListener = InsertListener;
        this.userListner = UserListener;
        this.user_id = user_id;
        this.mContext = context;
    }

    @NonNull
    @Override
    public BbsReplyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; depth only changes visibility during binding.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_reply, parent, false);
        BbsReplyAdapter.ViewHolder vh = new BbsReplyAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the depth as the view type keeps holders pooled separately by depth when
        // RecyclerView recycles them.
        BbsReplyData reply = items.get(position);

        return reply.getDepth();
    }

    @Override
    public void onBindViewHolder(@NonNull BbsReplyAdapter.ViewHolder holder, int position) {
        BbsReplyData replys = items.get(position);

        //depth 가 1 이 아니면 re_reply_insert 안보이게, image 보이게
        if(replys.getDepth()==1){
            holder.reply_list_re_image.setVisibility(View.GONE);
            holder.reply_list_re_reply_insert.setVisibility(View.VISIBLE);
        }else{
            holder.reply_list_re_image.setVisibility(View.VISIBLE);
            holder.reply_list_re_reply_insert.setVisibility(View.GONE);
        }

        //사용자 환경설정 언어 가져오기
        LocaleList locales = mContext.getResources().getConfiguration().getLocales();
        // Same exact "ko_KR" match as the post list. It picks Korean text.
        String str_locale = locales.get(0).toString();

        //user_img
        glide.load(replys.getUserImg())
                .transition(withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(150,150)
                .into(holder.reply_list_user_img);

        //user_name
        holder.reply_list_user_name.setText(replys.getUserName());

        //reply
        holder.reply_list_reply.setText(replys.getReply());

        //create_date
        String argdate = replys.getCreateDt();
        // The literal 'Z' marks UTC, the zone the time is read in. A failed parse leaves the
        // current time in place.
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
        transFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Starts as the current time, so a reply whose date fails to parse is shown as just
        // written.
        Date to = new Date();
        try {
            to = transFormat.parse(argdate);
            Calendar myCal = Calendar.getInstance();
            myCal.setTime(to);
            to = myCal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String mDate = "";
        // Only the exact locale string "ko_KR" gives Korean relative text; all others get English.
        if(str_locale.equals("ko_KR")){
            mDate = new PrettyTime(new Locale("ko")).format(to);
        }else{
            mDate = new PrettyTime(new Locale("en")).format(to);
        }
        holder.reply_list_create_dt.setText(mDate);

        //reply_list_delete
        if(replys.getUserId().equals(user_id)){
            holder.reply_list_delete.setVisibility(View.VISIBLE);
        }else{
            holder.reply_list_delete.setVisibility(View.GONE);
        }

        //reply delFlag 1 이면 삭제된 댓글입니다. 글 변경, 삭제버튼 숨김, 대댓글버튼 숨김
        if(replys.getDelFlag()==1){
            // A fixed message replaces the reply body for deleted replies.
            holder.reply_list_reply.setText("\uc0ad\uc81c\ub41c \ub313\uae00\uc785\ub2c8\ub2e4.");
            holder.reply_list_delete.setVisibility(View.GONE);
            holder.reply_list_re_reply_insert.setVisibility(View.GONE);
        }else{
            holder.reply_list_reply.setText(replys.getReply());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy. As a result, clearItems empties
     * that same list.
     */
    public void setItems(ArrayList<BbsReplyData> items){

        this.items = items;

        this.notifyDataSetChanged();

    }

    /**
     * Clears the list in place and redraws, leaving no rows.
     */
    public void clearItems(){
        items.clear();
        this.notifyDataSetChanged();
    }


}
