/*
 * Builds one shared Retrofit client for the lottery results endpoint in a static initializer, then
 * offers the endpoint either as a plain Call or as Observables that also store what they fetch.
 * The client runs on OkHttp with Stetho and body-level logging interceptors, and uses a Gson
 * instance with a fixed date pattern and a custom adapter for RealmList<RealmString>. Each
 * Observable method fetches on a new thread and drops results whose type is null. It upserts the
 * rest into the default Realm in one transaction and then emits every stored Result row, not only
 * the rows just fetched.
 */
package com.galvora.lotto;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvora.lotto.Utils.RealmStringTypeAdapter;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {

    public static final String TAG = "API";

    /**
     * Read from the "lotto.api.url" system property, with the default used when it is unset;
     * Retrofit rejects a base URL that does not end in "/", and the relative path "results/" is
     * resolved against it.
     */
    private static final String BASEURLAPI = System.getProperty("lotto.api.url", "https://lottery.example/");

    /**
     * Assigned once in the static block below; every public method delegates to it.
     */
    private static APIInterface apiInterface;

    /**
     * Constant names are sent verbatim as the "type" query value, so pick3 becomes "?type=pick3";
     * TicketChecker also matches the stored Ticket "type" field against name(), so renaming a
     * constant changes both the request and that query.
     */
    public enum LotteryType {
        euroMillions,
        jokerPlus,
        lotto,
        keno,
        pick3;
    }

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs the full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new StethoInterceptor())
                .addInterceptor(logging).build();

        // Date fields are parsed with this exact pattern, and the adapter is registered for the
        // exact generic type RealmList<RealmString>, so only fields declared with that type go
        // through RealmStringTypeAdapter.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>(){}.getType(), RealmStringTypeAdapter.INSTANCE)
                .create();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(BASEURLAPI)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Retrofit generates the implementation of the interface from its annotations.
        apiInterface = retrofit.create(APIInterface.class);
    }

    /**
     * All three methods hit the same "results/" path; they differ only in the return wrapper and
     * in the optional "type" query parameter.
     */
    private interface APIInterface {
        @GET("results/")
        Observable<List<Result>> fetchLotteryResults();

        @GET("results/")
        Observable<List<Result>> fetchLotteryResults(@Query("type") String type);

        @GET("results/")
        Call<List<Result>> fetchLotteryResultsSync();
    }


    /**
     * Returns an unexecuted Call; the caller must execute or enqueue it, and nothing is written to
     * Realm on this path.
     */
    public static Call<List<Result>> fetchLotteryResultsSync() {

        return apiInterface.fetchLotteryResultsSync();

    }

    public static Observable<RealmResults<Result>> fetchLotteryResults() {

    // subscribeOn puts the network request on a new thread, and observeOn moves the flatMap below
    // onto another new thread, where the Realm instance is opened and closed within the same call.
    return apiInterface
            .fetchLotteryResults()
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .flatMap(new Func1<List<Result>, Observable<RealmResults<Result>>> () {
                @Override
                public Observable<RealmResults<Result>> call(List<Result> results) {

                    // Filter out results without a type
                    ArrayList<Result> validResults = new ArrayList<>();

                    // A result with a null type is never stored; TicketChecker switches on
                    // getType, and a switch on a null enum throws.
                    for (Result result : results) {
                        if (result.getType() != null) {
                            validResults.add(result);
                        }
                    }

                    Realm realm = Realm.getDefaultInstance();

                    realm.beginTransaction();
                    // Inserts new rows and replaces existing ones by primary key, so fetching the
                    // same draw twice leaves one row; Realm requires Result to declare a primary
                    // key for this call.
                    realm.copyToRealmOrUpdate(validResults);
                    realm.commitTransaction();

                    // Returns every Result in the database, including rows from earlier fetches
                    // and other lottery types.
                    RealmResults<Result> localResults = realm.where(Result.class).findAll();
                    realm.close();

                    return Observable.just(localResults);

                }
            });

    }

    /**
     * Runs the same store-then-emit pipeline as the untyped method, with type.name() as the "type"
     * query; type must not be null because name() is called on it.
     */
    public static Observable<RealmResults<Result>> fetchLotteryResults(final LotteryType type) {
            return apiInterface
                    .fetchLotteryResults(type.name())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<Result>, Observable<RealmResults<Result>>> () {
                        @Override
                        public Observable<RealmResults<Result>> call(List<Result> results) {

                            // Filter out results without a type
                            ArrayList<Result> validResults = new ArrayList<>();

                            for (Result result : results) {
                                if (result.getType() != null) {
                                    validResults.add(result);
                                }
                            }

                            Realm realm = Realm.getDefaultInstance();

                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(validResults);
                            realm.commitTransaction();

                            RealmResults<Result> localResults = realm.where(Result.class).findAll();
                            realm.close();

                            return Observable.just(localResults);

                        }
                    });

    }

}
