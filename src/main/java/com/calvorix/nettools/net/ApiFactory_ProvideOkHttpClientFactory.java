package com.calvorix.nettools.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Provides the OkHttpClient by calling the module method, which takes no dependencies.
 */
public final class ApiFactory_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiFactory module;

  public ApiFactory_ProvideOkHttpClientFactory(ApiFactory module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ApiFactory_ProvideOkHttpClientFactory create(ApiFactory module) {
    return new ApiFactory_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ApiFactory instance) {
    // A null result from the module method fails here, before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
