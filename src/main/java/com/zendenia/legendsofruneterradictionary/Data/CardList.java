/*
 * Gson model for one card, with each field tied to a JSON key by SerializedName. It also
 * implements Parcelable so a card can be passed through an Android Parcel. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order. CardList is Comparable by cost
 * alone, so sorting a list of cards orders them from cheapest to most expensive.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardList implements Comparable<CardList>, Parcelable  {
    @SerializedName("cardCode")
    @Expose
    private String cardCode;
    @SerializedName("regionRef")
    @Expose
    private String regionRef;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("rarityRef")
    @Expose
    private String rarityRef;
    @SerializedName("cost")
    @Expose
    private int cost;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("collectible")
    @Expose
    private String collectible;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("health")
    @Expose
    private int health;
    @SerializedName("attack")
    @Expose
    private int attack;

    public String getCardCode() {
        return cardCode;
    }

    public String getRegionRef() {
        return regionRef;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRarityRef() {
        return rarityRef;
    }

    /**
     * Returns the int cost boxed as an Integer, so the result is never null.
     */
    public Integer getCost() {
        return cost;
    }

    public Integer getCount() {
        return count;
    }

    public String getCollectible() {
        return collectible;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getAssociatedCards() {
        return associatedCards;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setRegionRef(String regionRef) {
        this.regionRef = regionRef;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRarityRef(String rarityRef) {
        this.rarityRef = rarityRef;
    }

    /**
     * Unboxes its argument, so passing a null Integer throws a NullPointerException.
     */
    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /**
     * Like the Integer setCost, this unboxes its argument and throws a NullPointerException on
     * null.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCollectible(String collectible) {
        this.collectible = collectible;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setAssociatedCards(String associatedCards) {
        this.associatedCards = associatedCards;
    }

    @SerializedName("associatedCards")
    @Expose
    private String associatedCards;

    /**
     * typeRef is the only Integer field here, so it is the only number that can be null, and it
     * needs the presence flag when it goes through a Parcel.
     */
    @SerializedName("typeRef")
    @Expose
    private Integer typeRef;

    public Integer getTypeRef() {
        return typeRef;
    }

    public void setTypeRef(Integer typeRef) {
        this.typeRef = typeRef;
    }

    public CardList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so if one side is reordered or changed without the other, every later field is read
     * from the wrong position.
     */
    protected CardList(Parcel in) {
        section = in.readInt();
        cardCode = in.readString();
        regionRef = in.readString();
        name = in.readString();
        type = in.readString();
        subType = in.readString();
        rarityRef = in.readString();
        cost = in.readInt();
        count = in.readInt();
        collectible = in.readString();
        keywords = in.readString();
        associatedCards = in .readString();
        // A 0 byte marks a null typeRef, and nothing follows it. Any other byte means an int value
        // comes next.
        if (in.readByte() == 0) {
            typeRef = null;
        } else {
            typeRef = in.readInt();
        }
        cardURL = in.readString();
        imgURL = in.readString();
        thumbURL = in.readString();
        descriptionRaw = in.readString();
        searchText = in.readString();
        flavorText = in.readString();
        artistName = in.readString();
        health = in.readInt();
        attack = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild CardList objects, and arrays of them, from a Parcel.
     */
    public static final Creator<CardList> CREATOR = new Creator<CardList>() {
        @Override
        public CardList createFromParcel(Parcel in) {
            return new CardList(in);
        }

        @Override
        public CardList[] newArray(int size) {
            return new CardList[size];
        }
    };

    /**
     * section is a plain int, so it defaults to 0 when the JSON lacks the key. It is the first
     * value written to and read from a Parcel.
     */
    @SerializedName("section")
    @Expose
    private int section;
    @SerializedName("cardURL")
    @Expose
    private String cardURL;
    @SerializedName("imgURL")
    @Expose
    private String imgURL;
    @SerializedName("thumbURL")
    @Expose
    private String thumbURL;

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getCardURL() {
        return cardURL;
    }

    public void setCardURL(String cardURL) {
        this.cardURL = cardURL;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getDescriptionRaw() {
        return descriptionRaw;
    }

    public void setDescriptionRaw(String descriptionRaw) {
        this.descriptionRaw = descriptionRaw;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getFlavorText() {
        return flavorText;
    }

    public void setFlavorText(String flavorText) {
        this.flavorText = flavorText;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    @SerializedName("subType")
    @Expose
    private String subType;
    @SerializedName("descriptionRaw")
    @Expose
    private String descriptionRaw;
    @SerializedName("searchText")
    @Expose
    private String searchText;
    @SerializedName("flavorText")
    @Expose
    private String flavorText;
    @SerializedName("artistName")
    @Expose
    private String artistName;

    /**
     * Orders cards by cost alone, ignoring every other field. For example, a card costing 2
     * compared with one costing 4 gives -1, the reverse gives 1, and equal costs give 0. A stable
     * sort such as Collections.sort therefore keeps equal-cost cards in their earlier relative
     * order.
     */
    @Override
    public int compareTo(CardList other) {
        // Calling getCost on a null other throws a NullPointerException.
        int otherCost = other.getCost();
        if (this.cost == otherCost) {
            return 0;
        } else if (this.cost > otherCost) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Java picks this int overload for int arguments and the Integer overload for boxed arguments,
     * and both set the same field.
     */
    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getAttack() {
        return attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order and form the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(section);
        dest.writeString(cardCode);
        dest.writeString(regionRef);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(rarityRef);
        dest.writeInt(cost);
        dest.writeInt(count);
        dest.writeString(collectible);
        dest.writeString(keywords);
        dest.writeString(associatedCards);
        // The flag byte is written before the value because writeInt cannot take null, and
        // unboxing a null typeRef would throw.
        if (typeRef == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(typeRef);
        }
        dest.writeString(cardURL);
        dest.writeString(imgURL);
        dest.writeString(thumbURL);
        dest.writeString(descriptionRaw);
        dest.writeString(searchText);
        dest.writeString(flavorText);
        dest.writeString(artistName);
        dest.writeInt(health);
        dest.writeInt(attack);
    }
}
