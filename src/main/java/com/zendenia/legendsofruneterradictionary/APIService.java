/*
 * Declares the app's HTTP requests as a Retrofit interface: each method yields a Call that runs
 * once, through execute() or enqueue(). Each path is written without a leading slash, so it
 * resolves against the base URL of the Retrofit instance that built the proxy. Most endpoints come
 * as near-identical language variants sharing one Data type as body and answer, so a change to one
 * endpoint usually has to be repeated in each variant. Reads come back converted into the Data
 * classes, while writes answer a raw ResponseBody that the caller reads and closes itself.
 */
package com.zendenia.legendsofruneterradictionary;

import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.Data.BbsLikeData;
import com.zendenia.legendsofruneterradictionary.Data.BbsReplyData;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.Data.CardReplyCnt;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;
import com.zendenia.legendsofruneterradictionary.Data.LikeData;
import com.zendenia.legendsofruneterradictionary.Data.Players;
import com.zendenia.legendsofruneterradictionary.Data.QuizRankData;
import com.zendenia.legendsofruneterradictionary.Data.QuizScore;
import com.zendenia.legendsofruneterradictionary.Data.ReplyData;
import com.zendenia.legendsofruneterradictionary.Data.UserRank;
import com.zendenia.legendsofruneterradictionary.Data.Users;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server. Unsuffixed calls are the Korean data ("ko/..."), _en the English ("en/...")
 * and _pt the Portuguese ("pt/..."); board, quiz and user calls have no language.
 * Reads are GET, inserts POST, updates PUT and deletes DELETE with the item as body.
 */
public interface APIService {
    /** Where the servers are: written once here; the tests and the start point them at the local server. */
    class Address {
        /**
         * Public, static and not final, so it can be reassigned at run time, but a Retrofit
         * instance keeps the base URL it was built with; set it before building the client. The
         * trailing slash lets relative paths such as ko/keywords resolve beneath it instead of
         * replacing its last segment.
         */
        public static String server = "https://203.0.113.10:3300/";
        /**
         * A format string, not a usable URL: %s must be filled first, as in
         * String.format(Address.rankHost, r). The result must then be the base of a separate
         * Retrofit instance, since on a client built from Address.server the relative path
         * leaderboards would go to the app server.
         */
        public static String rankHost = "https://%s.api.riotgames.com/";
    }

    // cards and keywords
    @GET("ko/cards/{expansion}")
    Call<ArrayList<CardList>> cardsRequest(@Path("expansion") String expansion);

    @GET("en/cards/{expansion}")
    Call<ArrayList<CardList>> cardsRequest_en(@Path("expansion") String expansion);

    /**
     * Portuguese variants exist only for the card list, the keyword list and the home comment
     * list; card comments, decks and deck comments have ko and en variants only.
     */
    @GET("pt/cards/{expansion}")
    Call<ArrayList<CardList>> cardsRequest_pt(@Path("expansion") String expansion);

    @GET("ko/keywords")
    Call<ArrayList<KeywordInfo>> keywordsRequest();

    @GET("en/keywords")
    Call<ArrayList<KeywordInfo>> keywordsRequest_en();

    @GET("pt/keywords")
    Call<ArrayList<KeywordInfo>> keywordsRequest_pt();

    // card comments
    @GET("ko/cardreplies/{cardCode}")
    Call<ArrayList<CardReply>> cardReplyRequest(@Path("cardCode") String cardCode);

    @GET("en/cardreplies/{cardCode}")
    Call<ArrayList<CardReply>> cardReplyRequest_en(@Path("cardCode") String cardCode);

    @GET("ko/cardreplies/{cardCode}/current")
    Call<ArrayList<CardReply>> cardReplyCurrentRequest(@Path("cardCode") String cardCode);

    @GET("en/cardreplies/{cardCode}/current")
    Call<ArrayList<CardReply>> cardReplyCurrentRequest_en(@Path("cardCode") String cardCode);

    /**
     * Answers one CardReplyCnt object rather than a list, unlike the other cardreplies reads.
     */
    @GET("ko/cardreplies/{cardCode}/count")
    Call<CardReplyCnt> cardReplyCntRequest(@Path("cardCode") String cardCode);

    @GET("en/cardreplies/{cardCode}/count")
    Call<CardReplyCnt> cardReplyCntRequest_en(@Path("cardCode") String cardCode);

    @GET("ko/cardreplies")
    Call<ArrayList<CardReply>> homeCardReplyRequest();

    @GET("en/cardreplies")
    Call<ArrayList<CardReply>> homeCardReplyRequest_en();

    @GET("pt/cardreplies")
    Call<ArrayList<CardReply>> homeCardReplyRequest_pt();

    /**
     * Nothing is converted from the answer, so success or failure has to be read from the
     * response's HTTP code or body text.
     */
    @POST("ko/cardreplies")
    Call<ResponseBody> insertCardReply(@Body CardReply cardReply);

    @POST("en/cardreplies")
    Call<ResponseBody> insertCardReply_en(@Body CardReply cardReply);

    @HTTP(method = "DELETE", path = "ko/cardreplies", hasBody = true)
    Call<ResponseBody> deleteCardReply(@Body CardReply cardReply);

    @HTTP(method = "DELETE", path = "en/cardreplies", hasBody = true)
    Call<ResponseBody> deleteCardReply_en(@Body CardReply cardReply);

    // shared decks
    @GET("ko/decks")
    Call<ArrayList<DeckShareList>> deckShareRequest(@Query("order") String order, @Query("offset") String offset);

    /**
     * order and offset are Strings sent as query parameters; Retrofit leaves a parameter out
     * entirely when its value is null, so a null offset sends no offset at all rather than 0.
     */
    @GET("en/decks")
    Call<ArrayList<DeckShareList>> deckShareRequest_en(@Query("order") String order, @Query("offset") String offset);

    @GET("ko/decks/commented")
    Call<ArrayList<DeckShareList>> deckShareReplyRequest(@Query("user") String userId, @Query("offset") String offset);

    @GET("en/decks/commented")
    Call<ArrayList<DeckShareList>> deckShareReplyRequest_en(@Query("user") String userId, @Query("offset") String offset);

    @GET("ko/decks/card/{cardCode}")
    Call<ArrayList<DeckShareList>> deckShareRequestByCardCode(@Path("cardCode") String cardCode);

    @GET("en/decks/card/{cardCode}")
    Call<ArrayList<DeckShareList>> deckShareRequestByCardCode_en(@Path("cardCode") String cardCode);

    @GET("ko/decks/search")
    Call<ArrayList<DeckShareList>> deckShareSearch(@Query("word") String word);

    @GET("en/decks/search")
    Call<ArrayList<DeckShareList>> deckShareSearch_en(@Query("word") String word);

    @GET("ko/decks/home")
    Call<ArrayList<DeckShareList>> homeDeckshareRequest();

    @GET("en/decks/home")
    Call<ArrayList<DeckShareList>> homeDeckshareRequest_en();

    /**
     * Answers a single DeckShareList; the id from a list row's getId() can be passed as is.
     */
    @GET("ko/decks/{id}")
    Call<DeckShareList> deckShareDetailRequest(@Path("id") Integer id);

    @GET("en/decks/{id}")
    Call<DeckShareList> deckShareDetailRequest_en(@Path("id") Integer id);

    /**
     * Insert and update send the same DeckShareList type and neither URL holds an id, so for
     * updateDeck2 the deck is named only inside the body, for example by a value set with setId.
     */
    @POST("ko/decks")
    Call<ResponseBody> insertDeck2(@Body DeckShareList deck);

    @POST("en/decks")
    Call<ResponseBody> insertDeck2_en(@Body DeckShareList deck);

    @PUT("ko/decks")
    Call<ResponseBody> updateDeck2(@Body DeckShareList deck);

    @PUT("en/decks")
    Call<ResponseBody> updateDeck2_en(@Body DeckShareList deck);

    @HTTP(method = "DELETE", path = "ko/decks", hasBody = true)
    Call<ResponseBody> deleteDeck(@Body DeckShareList deck);

    @HTTP(method = "DELETE", path = "en/decks", hasBody = true)
    Call<ResponseBody> deleteDeck_en(@Body DeckShareList deck);

    @POST("ko/decks/view")
    Call<ResponseBody> addDeckViewCnt(@Body DeckShareList deck);

    @POST("en/decks/view")
    Call<ResponseBody> addDeckViewCnt_en(@Body DeckShareList deck);

    /** Answers the text true or false: whether this user likes the deck. */
    @POST("ko/decks/like/check")
    Call<ResponseBody> loadLike(@Body LikeData likeData);

    /**
     * Same contract as loadLike: the raw body holds the text true or false, and the caller must
     * compare the string itself because no converter turns it into a boolean.
     */
    @POST("en/decks/like/check")
    Call<ResponseBody> loadLike_en(@Body LikeData likeData);

    @POST("ko/decks/like")
    Call<ResponseBody> insertLike(@Body LikeData likeData);

    @POST("en/decks/like")
    Call<ResponseBody> insertLike_en(@Body LikeData likeData);

    @HTTP(method = "DELETE", path = "ko/decks/like", hasBody = true)
    Call<ResponseBody> deleteLike(@Body LikeData likeData);

    @HTTP(method = "DELETE", path = "en/decks/like", hasBody = true)
    Call<ResponseBody> deleteLike_en(@Body LikeData likeData);

    // shared deck comments: a deck's comments, or one comment with the replies under it
    @GET("ko/decks/{id}/replies")
    Call<ArrayList<ReplyData>> replyRequest(@Path("id") Integer deckId);

    @GET("en/decks/{id}/replies")
    Call<ArrayList<ReplyData>> replyRequest_en(@Path("id") Integer deckId);

    /**
     * Takes a reply's id, not a deck's id as replyRequest does, although both are Integers.
     */
    @GET("ko/replies/{id}")
    Call<ArrayList<ReplyData>> replyByReplyRequest(@Path("id") Integer id);

    @GET("en/replies/{id}")
    Call<ArrayList<ReplyData>> replyByReplyRequest_en(@Path("id") Integer id);

    @POST("ko/replies")
    Call<ResponseBody> insertReply(@Body ReplyData replyData);

    @POST("en/replies")
    Call<ResponseBody> insertReply_en(@Body ReplyData replyData);

    /**
     * Same endpoint and body type as insertReply; a reply to a comment differs only by the parent
     * and depth set on the ReplyData before posting.
     */
    @POST("ko/replies")
    Call<ResponseBody> insertReReply(@Body ReplyData replyData);

    @POST("en/replies")
    Call<ResponseBody> insertReReply_en(@Body ReplyData replyData);

    @HTTP(method = "DELETE", path = "ko/replies", hasBody = true)
    Call<ResponseBody> deleteReply(@Body ReplyData replyData);

    @HTTP(method = "DELETE", path = "en/replies", hasBody = true)
    Call<ResponseBody> deleteReply_en(@Body ReplyData replyData);

    // board
    /** One page of posts from offset, newest first; userId "" for everyone's. */
    @GET("bbs")
    Call<ArrayList<BbsData>> bbsRequest(@Query("user") String userId, @Query("offset") String offset);

    @GET("bbs/home")
    Call<ArrayList<BbsData>> homebbsRequest();

    /**
     * Answers a single BbsData, the same type as the bbsRequest rows, so a row's getId() can be
     * passed here.
     */
    @GET("bbs/{id}")
    Call<BbsData> bbsDetailRequest(@Path("id") Integer id);

    @HTTP(method = "DELETE", path = "bbs", hasBody = true)
    Call<ResponseBody> deleteBbs(@Body BbsData bbsData);

    @GET("bbs/{id}/replies")
    Call<ArrayList<BbsReplyData>> bbsReplyRequest(@Path("id") Integer bbsId);

    /** One board reply followed by the replies under it. */
    @GET("bbs/replies/{id}")
    Call<ArrayList<BbsReplyData>> bbsReplyByReplyRequest(@Path("id") Integer id);

    /**
     * The request line is identical to insertBbsReReply's; only the body's parent and depth fields
     * differ between the two.
     */
    @POST("bbs/replies")
    Call<ResponseBody> insertBbsReply(@Body BbsReplyData bbsReplyData);

    /** A reply to a board reply: parent = that reply's id, depth 2. */
    @POST("bbs/replies")
    Call<ResponseBody> insertBbsReReply(@Body BbsReplyData bbsReplyData);

    @HTTP(method = "DELETE", path = "bbs/replies", hasBody = true)
    Call<ResponseBody> deleteBbsReply(@Body BbsReplyData bbsReplyData);

    /** Answers the text true or false: whether this user likes the post. */
    @POST("bbs/like/check")
    Call<ResponseBody> loadBbsLike(@Body BbsLikeData bbsLikeData);

    @POST("bbs/like")
    Call<ResponseBody> insertBbsLike(@Body BbsLikeData bbsLikeData);

    @HTTP(method = "DELETE", path = "bbs/like", hasBody = true)
    Call<ResponseBody> deleteBbsLike(@Body BbsLikeData bbsLikeData);

    // quiz
    @POST("quiz/scores")
    Call<ResponseBody> insertQuizScore(@Body QuizScore quizScore);

    @GET("quiz/rank")
    Call<ArrayList<QuizRankData>> requestQuizRank();

    /**
     * Both today counts answer a single QuizRankData rather than a plain number, so the caller
     * reads the count out of one of its fields.
     */
    @GET("quiz/today/games")
    Call<QuizRankData> requestQuizTodayGameCount();

    @GET("quiz/today/users")
    Call<QuizRankData> requestQuizTodayUserCount();

    @GET("quiz/best")
    Call<QuizRankData> requestQuizUserMaxScore(@Query("user") String userId);

    // users
    /** Creates the user or returns the stored one (its name and image win over the ones sent). */
    @POST("users/login")
    Call<Users> loginRequest(@Body Users user);

    /**
     * Both user updates send a whole Users object by PUT; the path says which attribute changes,
     * and the answer is an unconverted ResponseBody.
     */
    @PUT("users/token")
    Call<ResponseBody> updateFCMToken(@Body Users user);

    @PUT("users/name")
    Call<ResponseBody> updateUserName(@Body Users user);

    /** Answers {"msg": the stored image's URL}. */
    @Multipart
    @POST("users/img")
    Call<ResponseBody> updateUserImg(@Part("user_id") RequestBody userId, @Part MultipartBody.Part photo);

    /**
     * The app's own user ranking from Address.server, distinct from userGameRankRequest, whose
     * leaderboard comes from the rankHost base.
     */
    @GET("users/rank")
    Call<ArrayList<UserRank>> userRankRequest();

    // the regional leaderboard (base URL: Address.rankHost for the region)
    @GET("leaderboards")
    Call<Players> userGameRankRequest();
}
