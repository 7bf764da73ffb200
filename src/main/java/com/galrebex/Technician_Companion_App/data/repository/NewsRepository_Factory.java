/*
 * Builds a NewsRepository for Dagger from the VistaService, the VistaApplication and a NewsMapper,
 * each obtained from its provider within get. Every get call constructs a fresh repository, while
 * the dependencies it receives are whatever instances their providers return.
 */
package com.galrebex.Technician_Companion_App.data.repository;

import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.mapper.NewsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<VistaService> vistaServiceProvider;

  private final Provider<VistaApplication> vistaApplicationProvider;

  private final Provider<NewsMapper> mapperProvider;

  public NewsRepository_Factory(Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider, Provider<NewsMapper> mapperProvider) {
    this.vistaServiceProvider = vistaServiceProvider;
    this.vistaApplicationProvider = vistaApplicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NewsRepository get() {
    // The argument order is service, application, mapper, which must match NewsRepository's
    // constructor exactly.
    return new NewsRepository(vistaServiceProvider.get(), vistaApplicationProvider.get(), mapperProvider.get());
  }

  public static NewsRepository_Factory create(Provider<VistaService> vistaServiceProvider,
      Provider<VistaApplication> vistaApplicationProvider, Provider<NewsMapper> mapperProvider) {
    return new NewsRepository_Factory(vistaServiceProvider, vistaApplicationProvider, mapperProvider);
  }
}
