/*
 * Hilt module in the singleton component; provideUploadManager builds an UploadManager with its
 * default constructor, and @Singleton makes every injection site share that instance.
 */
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
     * The single app-wide UploadManager.
     */
    @Provides
    @Singleton
    fun provideUploadManager(): UploadManager {
        return  UploadManager()
    }

}
