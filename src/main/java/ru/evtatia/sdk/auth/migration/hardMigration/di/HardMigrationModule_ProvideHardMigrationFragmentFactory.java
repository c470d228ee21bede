/*
 * Builds the hard-migration Fragment by gathering nine dependencies from their providers and
 * handing them, with the HardMigrationModule, to provideHardMigrationFragment. The constructor and
 * create only store the providers, so nothing is resolved until get is called. Each get resolves
 * every provider again and calls the module again, so this class never holds a fragment itself.
 * The static method lets a caller that already has the dependencies skip the providers.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Lazy;

import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.migration.MigrationRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.tmx.TmxProfiler;

public final class HardMigrationModule_ProvideHardMigrationFragmentFactory implements Factory<Fragment> {
  public final HardMigrationModule module;

  public final Provider<MigrationRepository> repositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ProcessMapper> processMapperProvider;

  public final Provider<ResourceMapper> resourceMapperProvider;

  /**
   * The provider yields a Kotlin Lazy, and this factory never reads its value, so getting the
   * RemoteConfig is left to whoever reads the Lazy later.
   */
  public final Provider<Lazy<RemoteConfig>> remoteConfigProvider;

  public final Provider<TmxProfiler> tmxProfilerProvider;

  public final Provider<ResultData> resultDataProvider;

  /**
   * The server time source is an input the soft-migration factory does not take, and in turn this
   * factory takes no Config.
   */
  public final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public HardMigrationModule_ProvideHardMigrationFragmentFactory(HardMigrationModule module,
      Provider<MigrationRepository> repositoryProvider, Provider<Router> routerProvider,
      Provider<ProcessMapper> processMapperProvider,
      Provider<ResourceMapper> resourceMapperProvider,
      Provider<Lazy<RemoteConfig>> remoteConfigProvider, Provider<TmxProfiler> tmxProfilerProvider,
      Provider<ResultData> resultDataProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.tmxProfilerProvider = tmxProfilerProvider;
    this.resultDataProvider = resultDataProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Fragment get() {
    // Java evaluates arguments left to right, so the providers are resolved in the listed order
    // before the module runs. If one of them throws, the later providers are not asked and no
    // fragment is built.
    return provideHardMigrationFragment(module, repositoryProvider.get(), routerProvider.get(), processMapperProvider.get(), resourceMapperProvider.get(), remoteConfigProvider.get(), tmxProfilerProvider.get(), resultDataProvider.get(), serverTimeRepositoryProvider.get(), analyticsLoggerProvider.get());
  }

  public static HardMigrationModule_ProvideHardMigrationFragmentFactory create(
      HardMigrationModule module, Provider<MigrationRepository> repositoryProvider,
      Provider<Router> routerProvider, Provider<ProcessMapper> processMapperProvider,
      Provider<ResourceMapper> resourceMapperProvider,
      Provider<Lazy<RemoteConfig>> remoteConfigProvider, Provider<TmxProfiler> tmxProfilerProvider,
      Provider<ResultData> resultDataProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new HardMigrationModule_ProvideHardMigrationFragmentFactory(module, repositoryProvider, routerProvider, processMapperProvider, resourceMapperProvider, remoteConfigProvider, tmxProfilerProvider, resultDataProvider, serverTimeRepositoryProvider, analyticsLoggerProvider);
  }

  public static Fragment provideHardMigrationFragment(HardMigrationModule module,
      MigrationRepository repository, Router router, ProcessMapper processMapper,
      ResourceMapper resourceMapper, Lazy<RemoteConfig> remoteConfig, TmxProfiler tmxProfiler,
      ResultData resultData, ServerTimeRepository serverTimeRepository,
      AnalyticsLogger analyticsLogger) {
    // The nine dependencies go to the module in the same order as its parameters. A null from the
    // module raises NullPointerException here, so it never reaches the fragment's consumers.
    return Preconditions.checkNotNullFromProvides(module.provideHardMigrationFragment(repository, router, processMapper, resourceMapper, remoteConfig, tmxProfiler, resultData, serverTimeRepository, analyticsLogger));
  }
}
