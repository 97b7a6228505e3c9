/*
 * Sets the mApi field of an existing ApiRepository; injectMembers asks the provider for a service
 * on each call, while the static injectMApi lets ApiRepository_Factory pass one in directly.
 */
package com.calvorix.nettools.net;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiRepository_MembersInjector implements MembersInjector<ApiRepository> {
  private final Provider<ApiService> mApiProvider;

  public ApiRepository_MembersInjector(Provider<ApiService> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<ApiRepository> create(Provider<ApiService> mApiProvider) {
    return new ApiRepository_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(ApiRepository instance) {
    injectMApi(instance, mApiProvider.get());
  }

  public static void injectMApi(ApiRepository instance, ApiService mApi) {
    // Replaces any value the field held before.
    instance.mApi = mApi;
  }
}
