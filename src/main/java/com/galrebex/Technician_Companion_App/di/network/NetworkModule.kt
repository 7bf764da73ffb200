/*
 * Builds the app's HTTP stack for Dagger as singletons: a disk cache, an OkHttp client that puts
 * the stored auth token and a version-tagged User-Agent on every network request, a Gson with
 * fallback date and float parsing, Retrofit over that client and the base endpoint, the Retrofit
 * service, and Picasso sharing the client. When a request gets a 401, the authenticator logs in
 * again with the stored identity token through the same service, saves the new auth token and
 * retries. The service reaches the authenticator through a holder that starts empty and is filled
 * only when the service is provided, because the client the service needs already contains the
 * authenticator.
 */
package com.galrebex.Technician_Companion_App.di.network

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.VistaServiceHolder
import com.galrebex.Technician_Companion_App.data.entities.ApiSession
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule(private val endpoint: String) {

    /**
     * Returning a request makes OkHttp retry it, and returning null hands the 401 back to the
     * caller. The retried request carries no token of its own, because the network interceptor
     * adds whatever AUTH_TOKEN_KEY holds when the request is sent again.
     */
    @Provides
    @Singleton
    fun providesAuthenticator(sharedPreferences: SharedPreferences,
                              vistaServiceHolder: VistaServiceHolder,
                              authenticationSubject: PublishSubject<Boolean>): Authenticator {
        return Authenticator { _, response ->
            needsReAuth = true
            val identity = sharedPreferences.getString(Constants.IDENTITY_TOKEN_KEY, "")!!
            // With an empty identity token, or a service not yet placed in the holder, no re-login
            // is possible, so the 401 is returned unchanged.
            if (identity.length > 0 && vistaServiceHolder.vistaService != null) {
                // Dropping the stale token first makes the network interceptor strip Authorization
                // from the login call below.
                sharedPreferences.edit().remove(Constants.AUTH_TOKEN_KEY).commit()

                val url = response.request().url().toString()
                // A 401 on a URL containing auth/login means the identity token itself was
                // refused, so it is erased and subscribers are told that authentication failed.
                if(url.contains("auth/login")){
                    sharedPreferences.edit().remove(Constants.IDENTITY_TOKEN_KEY).commit()
                    authenticationSubject.onNext(false)
                    // we already had a 401 when trying to just use the identity key
                    return@Authenticator null
                }
                // If multiple threads fail at the same time, make sure we only authenticate once
                // and other threads can retry
                synchronized(this@NetworkModule) {
                    if (needsReAuth) {
                        val call = vistaServiceHolder.vistaService?.loginWithIdentity(ApiSession(identity))
                        // The login runs synchronously on this same client. If it does not
                        // succeed, the flag stays set and control falls through to the null at the
                        // end.
                        val result = call!!.execute()
                        if (result.isSuccessful) {
                            needsReAuth = false
                            sharedPreferences.edit().putString(Constants.AUTH_TOKEN_KEY, result.body()!!.token).commit()

                            return@Authenticator response.request().newBuilder().build()
                        }
                    } else {
                        // Another thread has logged in again meanwhile; retry with its token.
                        return@Authenticator response.request().newBuilder().build()
                    }
                }
            }

            return@Authenticator null
        }
    }

    @Provides
    @Singleton
    fun providesCache(vistaApplication: VistaApplication): Cache {
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB response cache under the app's cache
        // directory.
        return Cache(File(vistaApplication.cacheDir, "http-cache"), 10485760L)
    }

    @Provides
    @Singleton
    fun providesOkHttpClient(authenticator: Authenticator,
                             sharedPreferences: SharedPreferences,
                             cache: Cache,
                             vistaApplication: VistaApplication): OkHttpClient {
        val builder = OkHttpClient.Builder()


        val headerLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE means this interceptor logs nothing.
        headerLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.cache(cache)
                .interceptors().add(headerLoggingInterceptor)

        // Add a network interceptor instead of an interceptor, so that we add this header on all requests going on over the network
        // Otherwise we will get a 304 from the cache (and later get a 401 when we try to use the "cached response".
        builder.addNetworkInterceptor(Interceptor { chain ->
            var request = chain.request()
            // The token is read on every request, so a token saved by the authenticator is used
            // when the request is retried.
            val token =  sharedPreferences.getString(Constants.AUTH_TOKEN_KEY, "")!!

            if (token.length > 0) {
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer $token")
                        .header("User-Agent", request.header("User-Agent") + " TCA/" + vistaApplication.packageManager.getPackageInfo(vistaApplication.packageName, 0).versionName)
                        .build()
            } else {
                request = request.newBuilder()
                        .removeHeader("Authorization")
                        .header("User-Agent", request.header("User-Agent") + " TCA/" + vistaApplication.packageManager.getPackageInfo(vistaApplication.packageName, 0).versionName)
                        .build()
            }
            chain.proceed(request)
        })

        builder.authenticator(authenticator)

        return builder.build()
    }

    @Provides
    @Singleton
    fun providesGson(): Gson {
        return GsonBuilder().registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
            try {
                // Dates arrive either as pattern text or as epoch milliseconds. For 1500, the
                // pattern parse throws and the catch returns Date(1500).
                return@JsonDeserializer SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(json.asString)
            } catch (e: ParseException) {
                return@JsonDeserializer Date(json.asJsonPrimitive.asLong)
            }
        }).registerTypeAdapter(Float::class.javaPrimitiveType, JsonDeserializer<Float> { json, typeOfT, context ->
            try {
                // This adapter is registered for primitive float only. A value whose asFloat
                // throws ClassCastException becomes 0f instead of failing the whole parse.
                return@JsonDeserializer json.asFloat

            } catch(e: ClassCastException) {
                return@JsonDeserializer 0f
            }
        }).create()
    }

    @Provides
    @Singleton
    fun providesRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(endpoint)
                .client(client)
                .build()
    }

    @Provides
    @Singleton
    fun providesService(retrofit: Retrofit, vistaServiceHolder: VistaServiceHolder): VistaService {
        val service = retrofit.create(VistaService::class.java)
        // Publishing the service here is what lets the authenticator log in again. Until this
        // provider runs, the holder is null and 401s are not retried.
        vistaServiceHolder.vistaService = service
        return service
    }

    @Provides
    @Singleton
    fun providesVistaServiceHolder(): VistaServiceHolder {
        return VistaServiceHolder(null)
    }

    @Provides
    @Singleton
    fun providesPicasso(client: OkHttpClient, vistaApplication: VistaApplication): Picasso {
        // Picasso downloads through the same client, so images share its cache, its bearer header
        // and its re-login.
        return Picasso.Builder(vistaApplication).downloader(OkHttp3Downloader(client)).build()
    }

    companion object {
        /**
         * This flag lives in the companion, so it is shared by every NetworkModule instance.
         */
        private var needsReAuth = false
    }
}
