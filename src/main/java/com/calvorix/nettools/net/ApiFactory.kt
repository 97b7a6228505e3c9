/*
 * Hilt module that provides one OkHttpClient, one Retrofit built on it and one ApiService created
 * from that Retrofit, each a singleton in the app component. Hilt resolves them as a chain:
 * ApiService needs Retrofit, which needs the client.
 */
package com.calvorix.nettools.net

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiFactory {

    companion object {
        const val MAIN_URL = "http://baidu.com/"
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // At NONE the interceptor logs nothing. Raising this level makes every request through the
        // client get logged.
        val level = HttpLoggingInterceptor.Level.NONE

        val interceptor = HttpLoggingInterceptor().setLevel(level)

        // Allows 15 s to connect and 20 s between reads, and retries once the connection fails.
        return OkHttpClient.Builder()
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    @Singleton
    @Provides
    fun provideMainRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(MAIN_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()


    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

}
