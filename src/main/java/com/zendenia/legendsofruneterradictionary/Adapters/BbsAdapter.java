/*
 * Binds board post rows in a RecyclerView. Each row shows the author's circle-cropped image, an
 * optional thumbnail, the name, the creation time as relative text, the content, the like and
 * reply counts, and a bracketed category label. Posts live in the public items list: setItems
 * appends to it, clearItems empties it, and each then calls notifyDataSetChanged. Tapping a row
 * passes the listener from the constructor the row's position and the post id. Relative times use
 * PrettyTime in Korean or English, chosen from the device's first locale on each bind.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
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

public class BbsAdapter extends RecyclerView.Adapter<BbsAdapter.ViewHolder> {

    /**
     * Callback for row taps. It receives the tapped view, the adapter position, and the id of the
     * post at that position.
     */
    public interface OnBbsItemSelectedInterface {
        void onBbsItemSelected(View v, int position, Integer id);
    }

    /**
     * Backs every row, and its index equals the adapter position. onBindViewHolder, getItemCount
     * and the tap handler all read it directly.
     */
    public ArrayList<BbsData> items = new ArrayList<BbsData>();

    /**
     * Each row tap calls this directly, so the constructor must be given a listener.
     */
    private OnBbsItemSelectedInterface mListener;
    private final RequestManager glide;
    /**
     * Used only to read the device's locale list during each bind.
     */
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bbs_basic_userImg;    //사용자 이미지
        TextView bbs_basic_user_id, bbs_basic_create_dt, bbs_basic_content, bbs_basic_like_cnt, bbs_basic_reply_cnt, bbs_basic_category;
        ImageView bbs_list_img; // 이미지 넣기
        /**
         * Wraps the thumbnail, so hiding it removes the whole image area from the row.
         */
        CardView bbs_basic_img_card;

        public ViewHolder(View itemView) {
            super(itemView);

            bbs_basic_userImg = (ImageView) itemView.findViewById(R.id.bbs_basic_userImg);
            bbs_basic_user_id = (TextView) itemView.findViewById(R.id.bbs_basic_user_id);
            bbs_basic_create_dt = (TextView) itemView.findViewById(R.id.bbs_basic_create_dt);
            bbs_basic_content = (TextView) itemView.findViewById(R.id.bbs_basic_content);
            bbs_basic_like_cnt = (TextView) itemView.findViewById(R.id.bbs_basic_like_cnt);
            bbs_basic_reply_cnt = (TextView) itemView.findViewById(R.id.bbs_basic_reply_cnt);
            bbs_list_img =  (ImageView) itemView.findViewById(R.id.bbs_list_img);
            bbs_basic_img_card = itemView.findViewById(R.id.bbs_basic_img_card);
            bbs_basic_category = (TextView) itemView.findViewById(R.id.bbs_basic_category);

            // The listener gets the adapter position and the id of the post at that position in
            // items; a tap while the position is unknown is ignored.
            itemView.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mListener.onBbsItemSelected(view, pos, items.get(pos).getId());
            });
        }
    }

    public BbsAdapter(RequestManager glide, Context context, OnBbsItemSelectedInterface listener){
        this.glide = glide;
        this.mContext = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_bbs_basic, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BbsData posts = items.get(position); //배열 형태로 데이터를 출력

        //사용자 환경설정 언어 가져오기
        LocaleList locales = mContext.getResources().getConfiguration().getLocales();
        // Gives a locale string such as "ko_KR". Only that exact value selects Korean text, so "ko"
        // alone or any other region falls back to English.
        String str_locale = locales.get(0).toString();

        //bbs_basic_userImg
        glide.load(posts.getImg())
                .transition(withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(150,150)
                .into(holder.bbs_basic_userImg);


        // The thumbnail is shown only when the full image URL is non-null and non-empty, but the
        // image loaded is the separate thumbnail URL.
        if(posts.getImgURL()!=null && !posts.getImgURL().equals("")){
            holder.bbs_basic_img_card.setVisibility(View.VISIBLE);
            //bbs_list_img
            glide.load(posts.getImgURL_thumb())
                    .transition(withCrossFade())
                    .override(200,200)
                    .into(holder.bbs_list_img);
        }else{
            // Holders are recycled, so this branch must hide the card and clear the image. Without
            // it, a post without an image could show an earlier post's thumbnail.
            holder.bbs_basic_img_card.setVisibility(View.GONE);
            holder.bbs_list_img.setImageResource(0);
        }

        //bbs_basic_user_id
        holder.bbs_basic_user_id.setText(posts.getName());

        //bbs_basic_create_dt
        String argdate = posts.getCreateDt();
        // 'Z' is matched as a literal; the server sends UTC, so the time is read in UTC.
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
        transFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Starts as the current time, so a date that fails to parse is shown as happening just
        // now. A value such as "2020-05-01T12:00:00.000Z" is read as noon UTC and then shown
        // relative to now.
        Date to = new Date();
        try {
            to = transFormat.parse(argdate);
            // The pass through Calendar returns the same instant that was parsed.
            Calendar myCal = Calendar.getInstance();
            myCal.setTime(to);
            to = myCal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String mDate = "";
        // Picks the PrettyTime language. Any locale string other than exactly "ko_KR" gets English
        // wording.
        if(str_locale.equals("ko_KR")){
            mDate = new PrettyTime(new Locale("ko")).format(to);
        }else{
            mDate = new PrettyTime(new Locale("en")).format(to);
        }
        holder.bbs_basic_create_dt.setText(mDate);

        //bbs_basic_content
        String content_replace = posts.getContent();
        holder.bbs_basic_content.setText(content_replace);

        //bbs_basic_like_cnt
        holder.bbs_basic_like_cnt.setText(holder.itemView.getContext().getString(R.string.like)+": "+posts.getLikeCnt());

        //bbs_basic_reply_cnt
        holder.bbs_basic_reply_cnt.setText(posts.getReplyCnt()+"");

        //bbs_basic_category
            String category="";
            // The category code is compared as a string. Codes 1 to 5 select a title resource; any
            // other code leaves the category empty, so the label reads "[]".
            String catCode = String.valueOf(posts.getCategory());
            switch (catCode){

                case "1":
                    category = holder.itemView.getContext().getString(R.string.bbs_title1);
                    break;

                case "2":
                    category = holder.itemView.getContext().getString(R.string.bbs_title2);
                    break;

                case "3":
                    category = holder.itemView.getContext().getString(R.string.bbs_title3);
                    break;

                case "4":
                    category = holder.itemView.getContext().getString(R.string.bbs_title4);
                    break;

                case "5":
                    category = holder.itemView.getContext().getString(R.string.bbs_title5);
                    break;
            }
        holder.bbs_basic_category.setText("["+category+"]");


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the current list instead of replacing it, so successive calls accumulate. Call
     * clearItems first to show a fresh list.
     */
    public void setItems(ArrayList<BbsData> items){
        ArrayList<BbsData> arrayList = this.items;   //기존
        arrayList.addAll(items);    //추가분
        this.items = arrayList;
        this.notifyDataSetChanged();

    }

    /**
     * Empties the list in place and redraws, leaving an empty RecyclerView until setItems adds
     * data again.
     */
    public void clearItems(){
        items.clear();
        this.notifyDataSetChanged();
    }


}
