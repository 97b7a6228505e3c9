/*
 * Creates an ApiRepository with its no-argument constructor, then sets its mApi field from the
 * ApiService provider through ApiRepository_MembersInjector; every get call builds a new
 * repository.
 */
package com.calvorix.nettools.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final Provider<ApiService> mApiProvider;

  public ApiRepository_Factory(Provider<ApiService> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  @Override
  public ApiRepository get() {
    ApiRepository instance = newInstance();
    ApiRepository_MembersInjector.injectMApi(instance, mApiProvider.get());
    return instance;
  }

  public static ApiRepository_Factory create(Provider<ApiService> mApiProvider) {
    return new ApiRepository_Factory(mApiProvider);
  }

  /**
   * The repository returned here has no mApi until injectMApi runs.
   */
  public static ApiRepository newInstance() {
    return new ApiRepository();
  }
}
