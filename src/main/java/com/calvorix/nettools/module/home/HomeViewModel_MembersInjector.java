/*
 * Fills the client and uploadManager fields of an already constructed HomeViewModel. injectMembers
 * pulls a value from each provider on every call, while the static injectClient and
 * injectUploadManager take values directly, so the factory can use them without building an
 * injector.
 */
package com.calvorix.nettools.module.home;

import com.qiniu.android.storage.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public HomeViewModel_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.clientProvider = clientProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<HomeViewModel> create(Provider<OkHttpClient> clientProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new HomeViewModel_MembersInjector(clientProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // If the client provider throws, the upload manager step never runs and that field keeps its
    // old value.
    injectClient(instance, clientProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectClient(HomeViewModel instance, OkHttpClient client) {
    // Assigns the field directly, so it must be visible from this package.
    instance.client = client;
  }

  public static void injectUploadManager(HomeViewModel instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
