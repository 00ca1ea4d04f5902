/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates an
 * implementation in which each method builds one request, and the caller runs each returned Call
 * by enqueuing or executing it. Paths have no leading slash, so they resolve relative to the
 * Retrofit instance's base URL. Most endpoints are POSTs that still send every argument as a
 * @Query value in the URL with no body. Methods marked @FormUrlEncoded put their @Field arguments
 * in a form body instead, and the two @Multipart methods send file parts.
 */
package com.brareto.akarcom.Network;

import com.brareto.akarcom.models.TestModel;
import com.brareto.akarcom.models.address_model.AddressModel;
import com.brareto.akarcom.models.adv_details.AdvDetailsModel;
import com.brareto.akarcom.models.aqar_type.AqarTypeModel;
import com.brareto.akarcom.models.area_model.AreaModel;
import com.brareto.akarcom.models.book_model.BookModel;
import com.brareto.akarcom.models.comments_model.CommentModel;
import com.brareto.akarcom.models.contract_model.ContractModel;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;
import com.brareto.akarcom.models.lang_model.LangModel;
import com.brareto.akarcom.models.msg_model.ChatModel;
import com.brareto.akarcom.models.msg_model.PostMsgModel;
import com.brareto.akarcom.models.msg_model.StatusModel;
import com.brareto.akarcom.models.offers_model.OfferDetailsModel;
import com.brareto.akarcom.models.offers_model.OffersTypeModel;
import com.brareto.akarcom.models.options_model.OptionsModel;
import com.brareto.akarcom.models.rate_app_model.RateAppModel;
import com.brareto.akarcom.models.rate_model.RateModel;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.brareto.akarcom.models.rooms_model.RoomsModel;
import com.brareto.akarcom.models.settings_model.SettingsModel;
import com.brareto.akarcom.models.signup_model.SignUpModel;
import com.brareto.akarcom.models.terms_contract_model.TermsContModel;
import com.brareto.akarcom.models.transfer_model.TransferModel;
import com.brareto.akarcom.models.user_model.UserModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ServiceApi {

    /**
     * The path already holds sensor=true, and Retrofit appends latlng, language and key after it
     * with '&' in declaration order; a null language or key is left out of the URL.
     */
    @GET("geocode/json?sensor=true")
    Call<AddressModel> getLocation(@Query("latlng") String latlng,
                                       @Query("language") String language,
                                       @Query("key") String gmskey);

    @GET("testCategory")
    Call<TestModel> getCats();

    /**
     * Mixes encodings: request goes in the form body while category_id stays in the URL.
     */
    @FormUrlEncoded
    @POST("postData")
    Call<ResetModel> postCats(@Field("request") String request,
                                                 @Query("category_id") int category_id);



    /**
     * Same endpoint as getAqarTypeRx; this variant returns a Call rather than an Observable.
     */
    @POST("get_aqar_types")
    Call<AqarTypeModel> getAqarType(@Query("lang") String lang);

    @POST("signUp")
    Call<SignUpModel> signUp(@Query("phone") String phone,
                             @Query("country_code") String country_code,
                             @Query("lang") String lang);

    /**
     * code is a String, so a value such as 0042 keeps its leading zeros in the URL.
     */
    @POST("active")
    Call<ResetModel> activeSignUp(@Query("user_id") int user_id,
                                  @Query("code") String code);


    /**
     * Only password and device_id go in the form body, which keeps them out of the URL; user_id,
     * name and lang stay in the query string.
     */
    @FormUrlEncoded
    @POST("completeSignUp")
    Call<UserModel> register(@Query("user_id") int user_id,
                             @Query("name") String name,
                             @Query("lang") String lang,
                             @Field("password") String password,
                             @Field("device_id") String device_id);

    /**
     * Same split as register: phone and lang go in the URL, and password and device_id go in the
     * form body.
     */
    @FormUrlEncoded
    @POST("signIn")
    Call<UserModel> login(@Query("phone") String phone,
                          @Query("lang") String lang,
                          @Field("password") String password,
                          @Field("device_id") String device_id);

    @POST("forget_password")
    Call<ResetModel> forget_password( @Query("phone") String phone);

    @POST("active_phone")
    Call<UserModel> active_phone(@Query("user_id") int user_id,
                                 @Query("code") String code);

    /**
     * password is a form field, while code and user_id stay in the URL.
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<UserModel> renewPassword( @Query("user_id") int user_id,
                                   @Field("password") String password,
                                   @Query("code") String code);

    @POST("change_lang")
    Call<LangModel> change_lang(@Query("user_id") int user_id,
                                @Query("lang") String lang);

    /**
     * Uses the same get_areas path as getAreas but takes an int, so aqarType_id is always sent;
     * getAreas takes a String, which Retrofit drops from the URL when null.
     */
    @POST("get_areas")
    Call<AreaModel> getAqarArea( @Query("aqarType_id") int aqarType_id );

    @POST("get_aqar_options")
    Call<OptionsModel> get_aqar_options(@Query("lang") String lang,
                                        @Query("aqarType_id") int aqarType_id);


    @POST("ads_details2")
    Call<AdvDetailsModel> getAdvDetails( @Query("user_id") int user_id,
                                       @Query("ads_id") int ads_id);

    @POST("edit_phone")
    Call<ResetModel> update_phone(@Query("user_id") int user_id,
                                  @Query("country_code") String country_code,
                                  @Query("phone") String phone);

    /**
     * image travels as a form field, so a long image string does not lengthen the URL; name and
     * bio are query values and are omitted when null.
     */
    @FormUrlEncoded
    @POST("profile_edit")
    Call<UserModel> update_Profile(@Query("user_id") int user_id,
                                   @Query("name") String name,
                                   @Query("bio") String bio,
                                   @Field("image") String image
    );



    /**
     * Both passwords go in the form body; only user_id is in the URL.
     */
    @FormUrlEncoded
    @POST("renew_password")
    Call<ResetModel> update_password(@Query("user_id") int user_id,
                               @Field("current_password") String current_password,
                               @Field("new_password") String new_password
    );

    /**
     * Text values go in the query string and images go as multipart parts. Retrofit adds each
     * element of files as its own part, and OkHttp will not build a multipart body with no parts,
     * so files must hold at least one element. options is a single String.
     */
    @Multipart
    @POST("ads_add")
    Call<ResetModel> add_ads(@Query("user_id") int user_id,
                             @Query("aqarType_id") int aqarType_id,
                             @Query("address") String address,
                             @Query("lat") String lat,
                             @Query("lng") String lng,
                             @Query("aqar_name") String aqar_name,
                             @Query("size") String size,
                             @Query("video_url") String video_url,
                             @Query("price") String price,
                             @Query("desc") String desc,
                             @Part List<MultipartBody.Part> files,
                             @Query("options") String options,
                             @Query("area_id") int area_id,
                             @Query("phone") String phone
                             );


    /**
     * Same layout as add_ads, with ads_id naming the ad and deleted_images_ids sent as one String;
     * files is subject to the same at-least-one-part rule, and there is no area_id here.
     */
    @Multipart
    @POST("ads_edit")
    Call<ResetModel> edit_ads(@Query("user_id") int user_id,
                              @Query("ads_id") int ads_id,
                              @Query("address") String address,
                              @Query("lat") String lat,
                              @Query("lng") String lng,
                              @Query("aqar_name") String aqar_name,
                              @Query("size") String size,
                              @Query("video_url") String video_url,
                              @Query("price") String price,
                              @Query("desc") String desc,
                              @Query("options") String options,
                              @Part List<MultipartBody.Part> files,
                              @Query("phone") String phone,
                              @Query("deleted_images_ids") String deleted_images_ids
    );

    /**
     * Every filter except user_id is a String, so passing null leaves it out: search(null, 7,
     * null, null, null, "2", null, null, "sea") yields search?user_id=7&aqarType_id=2&keyword=sea.
     */
    @POST("search")
    Call<TodayAdvModel> search(@Query("id") String id,
                               @Query("user_id") int user_id,
                               @Query("address") String address,
                               @Query("price") String price,
                               @Query("size") String size,
                               @Query("aqarType_id") String aqarType_id,
                               @Query("sort") String sort,
                               @Query("order") String order,
                               @Query("keyword") String keyword
                               );

    @POST("all_chat")
    Call<RoomsModel> rooms(@Query("user_id") int user_id);

    /**
     * A conversation is identified only by user_id and ads_id, the same pair send_msg uses.
     */
    @POST("private_chat")
    Call<ChatModel> get_msgs(@Query("user_id") int user_id,
                             @Query("ads_id") int ads_id);

    /**
     * The message text is a URL parameter, not a body field.
     */
    @POST("send_chat")
    Call<PostMsgModel> send_msg(@Query("user_id") int user_id,
                                @Query("ads_id") int ads_id,
                                @Query("msg") String msg);

    @POST("daily_ads")
    Call<TodayAdvModel> getTodayAds(@Query("user_id") int user_id);

    @POST("like")
    Call<ResetModel> setFav( @Query("user_id") int user_id,
                             @Query("ads_id") int ads_id);

    @POST("my_fav")
    Call<TodayAdvModel> getFavs( @Query("user_id") int user_id);


    @POST("work_us")
    Call<ResetModel> join_us(@Query("user_id") int user_id,
                             @Query("name") String name,
                             @Query("city") String city,
                             @Query("street") String street,
                             @Query("phone") String phone,
                             @Query("note") String note
                             );

    @POST("ads_delete")
    Call<ResetModel> delete_adv( @Query("user_id") int user_id,
                             @Query("ads_id") int ads_id);

    @POST("ads_reactivate")
    Call<ResetModel> setActive( @Query("user_id") int user_id,
                             @Query("ads_id") int ads_id);

    /**
     * Every applicant and bank value is a URL parameter; only images is in the form body.
     */
    @FormUrlEncoded
    @POST("provide_income")
    Call<ResetModel> increase_budget(@Query("user_id") int user_id,
                                     @Query("name") String name,
                                     @Query("phone") String phone,
                                     @Query("street") String street,
                                     @Query("aqarType_id") int aqarType_id,
                                     @Query("landlord_notify") String landlord_notify,
                                     @Query("type") String type,
                                     @Query("bank_name") String bank_name,
                                     @Query("account_num") String account_num,
                                     @Query("iban_num") String iban_num,
                                     @Query("city") String city,
                                     @Query("desc") String desc,
                                     @Field("images") String image
    );

    @POST("my_ads")
    Call<TodayAdvModel> get_active_ads( @Query("user_id") int user_id);

    /**
     * status is a primitive int, so it is always sent, even when it is 0.
     */
    @POST("change_status")
    Call<StatusModel> change_state( @Query("user_id") int user_id,
                             @Query("ads_id") int ads_id,
                                    @Query("status") int status);

    @POST("adsCommission")
    Call<ResetModel> getComissions( @Query("lang") String lang);

    @POST("my_ads_not_active")
    Call<TodayAdvModel> get_deactive_ads( @Query("user_id") int user_id);

    @POST("bank_transfer")
    Call<ResetModel> transfer_bank(@Query("user_id") int user_id,
                                   @Query("name") String name,
                                   @Query("price") String price,
                                   @Query("desc") String desc,
                                   @Query("phone") String phone
    );

    @POST("setting_about")
    Call<SettingsModel> about( @Query("user_id") int user_id);

    @POST("setting_contact")
    Call<ResetModel> contact(@Query("name") String name,
                                   @Query("email") String email,
                                   @Query("msg") String msg
    );

    @POST("get_bank_transfer")
    Call<TransferModel> getBank( @Query("user_id") int user_id);

    /**
     * rate is a primitive float here and is always sent, unlike the boxed Float in rate below.
     */
    @POST("rate_app")
    Call<RateAppModel> rate_app( @Query("user_id") int user_id, @Query("rate") float rate);

    /**
     * rate is a boxed Float, so a null rating leaves the rate parameter out of the URL entirely.
     */
    @POST("rate")
    Call<RateModel> rate( @Query("user_id") int user_id,
                           @Query("ads_id") int ads_id,
                           @Query("rate") Float rate);




    /**
     * area_id and aqarType_id are Strings, so either can be omitted by passing null.
     */
    @POST("ads_area")
    Call<TodayAdvModel> get_area_ads( @Query("user_id") int user_id,
                                      @Query("area_id") String area_id,
                                      @Query("aqarType_id") String aqarType_id
    );


    /**
     * Same path as getAqarArea; a null aqarType_id sends the request with no parameter at all.
     */
    @POST("get_areas")
    Call<AreaModel> getAreas(@Query("aqarType_id") String aqarType_id);

    @POST("request_photography")
    Call<ResetModel> photography(@Query("name") String name,
                                 @Query("phone") String phone,
                                 @Query("aqarType_id") int aqarType_id);

    @POST("ads_terms")
    Call<ResetModel> getTerms(@Query("lang") String lang);

    @POST("setting_zawdPolicy")
    Call<ResetModel> getTerms_zawed(@Query("lang") String lang);

    /**
     * The three image strings (card_img, bill_img and salary_img) go in the form body; the other
     * fourteen values are URL parameters.
     */
    @FormUrlEncoded
    @POST("book_elect")
    Call<ContractModel> contract(@Query("user_id") int user_id,
                                  @Query("ads_id") int ads_id,
                                  @Query("name") String name,
                                  @Query("card_num") String card_num,
                                  @Field("card_img") String card_img,
                                  @Query("price") String price,
                                  @Query("percentage") String percentage,
                                  @Query("persons_num") String persons_num,
                                  @Query("aqar_class") String aqar_class,
                                  @Query("book_period") String book_period,
                                  @Query("book_type") String book_type,
                                  @Field("bill_img") String bill_img,
                                  @Query("payment_type") String payment_type,
                                  @Query("salary") String salary,
                                  @Query("job") String job,
                                  @Query("email") String email,
                                  @Field("salary_img") String salary_img
    );


    @POST("setting_electPolicy")
    Call<TermsContModel> contract_terms(@Query("lang") String lang);


    @POST("managerConnection")
    Call<ResetModel> connect_mangement(@Query("user_id") int user_id,
                                       @Query("title") String title,
                                       @Query("content") String content);



    /**
     * Both ids are Strings, so a null value is dropped from the query instead of being sent.
     */
    @POST("nearest_offers_by_type")
    Call<OffersTypeModel> get_offers(@Query("offer_type_id") String offer_type_id,
                                     @Query("lang") String lang);

    @POST("offer_details")
    Call<OfferDetailsModel> get_offers_details(@Query("lang") String lang,
                                               @Query("offer_id") String offer_id);

    @POST("book")
    Call<BookModel> reserve(@Query("user_id") int user_id,
                            @Query("ads_id") int ads_id,
                            @Query("name") String name,
                            @Query("phone") String phone,
                            @Query("reason") String reason);


    /**
     * The comment text is sent in the URL, so its length is bounded by URL limits rather than by a
     * body.
     */
    @POST("comment")
    Call<CommentModel> post_comment(@Query("user_id") int user_id,
                                @Query("ads_id") int ads_id,
                                @Query("comment") String comment);

    /**
     * Returns an RxJava Observable, so the Retrofit instance that creates this proxy needs an
     * RxJava call-adapter factory; without one, Retrofit throws IllegalArgumentException the first
     * time this method is called.
     */
    @POST("get_aqar_types")
    Observable<AqarTypeModel> getAqarTypeRx(@Query("lang") String lang);

    /**
     * The parameter here is spelled aqar_type_id, not aqarType_id as in the other endpoints, so
     * names cannot be copied between them unchanged.
     */
    @POST("nearest_ads_by_type")
    Call<TodayAdvModel> myLocation(@Query("user_id") int user_id,
                                   @Query("lat") String lat,
                                   @Query("lng") String lng,
                                   @Query("aqar_type_id") String aqar_type_id);

}
