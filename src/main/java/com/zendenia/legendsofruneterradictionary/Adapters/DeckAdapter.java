/*
 * Lists a deck grouped into sections. Rows whose getSection is 0 are headers that show a card type
 * with its icon and count. Other rows show one card with its cost, name, copy count,
 * region-colored background and thumbnail. getItemViewType picks the layout from the section
 * value, and onBindViewHolder fills it. A tap on a card row goes to the host's listener with that
 * row's CardList, a long press opens CardDetailActivity for the card, and header rows do nothing
 * on either gesture. setItems points items and filteredItems at the same list, so a row position
 * indexes both alike.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zendenia.legendsofruneterradictionary.CardDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class DeckAdapter extends RecyclerView.Adapter<DeckAdapter.ViewHolder> {

    /**
     * Drives the row count, the view type and click handling.
     */
    public ArrayList<CardList> items = new ArrayList<CardList>();
    /**
     * Drives what each row binds; after setItems it is the same list object as items.
     */
    public ArrayList<CardList> filteredItems = new ArrayList<>();
    private final RequestManager glide;
    private OnListItemSelectedInterface mListener;


    /* 리스트 아이템 선택 인터페이스 */
    public interface OnListItemSelectedInterface {
        void onDeckItemSelected(View v, int position, CardList item);
    }


    public DeckAdapter(RequestManager glide, OnListItemSelectedInterface listener) {
        this.glide = glide;
        this.mListener = listener;
    }

    @Override
    public DeckAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gets the section header layout; any other section value gets the card row layout.
        if(viewType == 0){
            // 섹션 형태
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_builder_section, parent, false) ;
            return new ViewHolder(itemView);
        }else{
            // Normal 형태
            // 각 항목 View 인플레이션 하기
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_builder, parent, false) ;
            return new ViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //position에 따라 보여질 ViewType 결정해서 return !
        return items.get(position).getSection();
    }

    @Override
    public void onBindViewHolder(DeckAdapter.ViewHolder holder, int position) {

        CardList item = filteredItems.get(position);

        // The header icon is chosen by comparing the type text with localized string resources, so
        // the type must match the text in the device's language; for example, a type equal to
        // R.string.spell loads spellicon.
        if(item.getSection() == 0){
            // 섹션 형태
            if(item.getType().equals(holder.itemView.getContext().getString(R.string.champion))){
                // 챔피언
                glide.load(R.drawable.champicon).into(holder.builder_section_type_icon);
            }else if(item.getType().equals(holder.itemView.getContext().getString(R.string.follower))){
                glide.load(R.drawable.uniticon).into(holder.builder_section_type_icon);
            }else if(item.getType().equals(holder.itemView.getContext().getString(R.string.spell))){
                // 주문
                glide.load(R.drawable.spellicon).into(holder.builder_section_type_icon);
            }

            String sType = item.getType();
            holder.builder_section_title.setText(sType);

            // Numbers go through String.valueOf because setText with an int would treat it as a
            // resource id.
            int iCount = item.getCount();
            holder.builder_section_count.setText(String.valueOf(iCount));
        }else{
            // 기본 형태
            holder.buillderCost.setText(String.valueOf(item.getCost()));
            holder.builderName.setText(item.getName());
            // A count of 3 shows as "x3".
            holder.builderCount.setText("x" + item.getCount());

            Resources resources = holder.itemView.getContext().getResources();
            String regRef = item.getRegionRef();
            // Region keys are matched exactly, case included. Any other value hits default and
            // gets the layout's plain backgrounds.
            switch (regRef){

                // Every case sets both the flat color and the gradient drawable, so a recycled row
                // never keeps the previous region's look.
                case "Demacia":
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgDemacia));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_demacia);
                    break;

                case "Ionia":
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgIonia));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_ionia);
                    break;

                case "Noxus": // 녹서스
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgNoxux));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_noxus);
                    break;

                case "PiltoverZaun": // 필트오버 자운
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgPilt));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_pilt);
                    break;

                case "ShadowIsles": // 섀도 아일스
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgShadow));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_shadow);
                    break;

                case "Freljord": // 뜬서리의 땅
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgFrel));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_frel);
                    break;

                case "Bilgewater": // 빌지워터
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgBilge));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_bilge);
                    break;


                case "Targon": // 타곤
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgTargon));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_targon);
                    break;
                case "Shurima": // 슈리마
                    holder.builderBG.setBackgroundColor(resources.getColor(R.color.BgShurima));
                    holder.builderGrBG.setBackgroundResource(R.drawable.deck_bg_shurima);
                    break;
                default:
                    holder.builderBG.setBackgroundResource(android.R.color.darker_gray);
                    holder.builderGrBG.setBackground(null);
                    break;
            }

            // Loaded on every bind; Glide replaces any earlier request into the same ImageView, so
            // a recycled row does not show the old thumbnail arriving late.
            String thumbURL = item.getThumbURL();
            glide.load(thumbURL).into(holder.builderDeckImage);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both fields get the caller's list itself, so positions agree between items and
     * filteredItems.
     */
    public void setItems(ArrayList<CardList> items) {
        this.items = items;
        this.filteredItems = items;
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both layouts; bind touches only the header fields for section 0 rows
     * and only the card fields otherwise.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView buillderCost, builderName, builderCount, builder_section_title, builder_section_count;
        CardView builderCardBG;
        ImageView builderDeckImage, builder_section_type_icon;
        View builderBG, builderGrBG;

        public ViewHolder(View itemView) {
            super(itemView);

            buillderCost = itemView.findViewById(R.id.buillderCost); // 보석 코스트 버튼
            builderName = itemView.findViewById(R.id.builderName);
            builderCount = itemView.findViewById(R.id.builderCount);
            builderCardBG = itemView.findViewById(R.id.builderCardBG);
            builderDeckImage = itemView.findViewById(R.id.builderDeckImage);
            builderGrBG = itemView.findViewById(R.id.builderGrBG);
            builderBG = itemView.findViewById(R.id.builderBG);
            builder_section_title = itemView.findViewById(R.id.builder_section_title);
            builder_section_type_icon = itemView.findViewById(R.id.builder_section_type_icon);
            builder_section_count = itemView.findViewById(R.id.builder_section_count);

            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Only card rows (section 1) reach the listener; taps on headers are ignored.
                if(items.get(pos).getSection() == 1){
                    mListener.onDeckItemSelected(v, pos, items.get(pos));
                }
            });

            // A long press on a card row opens CardDetailActivity. Returning true consumes the
            // event, so no click fires when the touch ends.
            itemView.setOnLongClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return false;
                if(items.get(pos).getSection() == 1){
                    // Reads filteredItems at the same position, which is the same row while both
                    // fields hold one list.
                    CardList item = filteredItems.get(pos);
                    Intent intent= new Intent(v.getContext(), CardDetailActivity.class);
                    intent.putExtra("cardCode",item.getCardCode());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("associatedCards" ,item.getAssociatedCards());
                    v.getContext().startActivity(intent);
                }
                return true;
            });

        }
    }
}
