package com.calvorix.nettools.app

import com.qiniu.android.storage.UploadManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {



    /**
     * The method name speaks of a location client, but it provides a single app-wide
     * UploadManager.
     */
    @Provides
    @Singleton
    fun provideAMapLocationClient(): UploadManager {
        return  UploadManager()
    }

}
