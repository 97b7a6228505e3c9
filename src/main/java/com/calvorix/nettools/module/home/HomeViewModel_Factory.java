/*
 * Builds a HomeViewModel for Dagger in two steps: the ApiRepository goes through the constructor,
 * then the OkHttpClient and UploadManager are written into its fields through
 * HomeViewModel_MembersInjector. Each get call asks all three providers again, so whether
 * instances are shared depends on the providers passed in.
 */
package com.calvorix.nettools.module.home;

import com.qiniu.android.storage.UploadManager;
import com.calvorix.nettools.net.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ApiRepository> mRepositoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public HomeViewModel_Factory(Provider<ApiRepository> mRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<UploadManager> uploadManagerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.clientProvider = clientProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Construction must come first because the field writes below need an existing instance.
    HomeViewModel instance = newInstance(mRepositoryProvider.get());
    HomeViewModel_MembersInjector.injectClient(instance, clientProvider.get());
    HomeViewModel_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    return instance;
  }

  public static HomeViewModel_Factory create(Provider<ApiRepository> mRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<UploadManager> uploadManagerProvider) {
    return new HomeViewModel_Factory(mRepositoryProvider, clientProvider, uploadManagerProvider);
  }

  /**
   * Needs only the repository, so the view model returned here still has its client and
   * uploadManager fields unset.
   */
  public static HomeViewModel newInstance(ApiRepository mRepository) {
    return new HomeViewModel(mRepository);
  }
}
