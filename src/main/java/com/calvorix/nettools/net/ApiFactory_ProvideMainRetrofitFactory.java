package com.calvorix.nettools.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Provides the main Retrofit through the module method, handing it the OkHttpClient taken from the
 * graph.
 */
public final class ApiFactory_ProvideMainRetrofitFactory implements Factory<Retrofit> {
  private final ApiFactory module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiFactory_ProvideMainRetrofitFactory(ApiFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched again on each get, so Retrofit shares a client only if the client
    // binding is scoped.
    return provideMainRetrofit(module, okHttpClientProvider.get());
  }

  public static ApiFactory_ProvideMainRetrofitFactory create(ApiFactory module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiFactory_ProvideMainRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideMainRetrofit(ApiFactory instance, OkHttpClient okHttpClient) {
    // A null result from the module method throws at injection time instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRetrofit(okHttpClient));
  }
}
