/*
 * Builds the soft-migration Fragment by resolving nine dependencies from their providers and
 * passing them, with the SoftMigrationModule, to provideSoftMigrationFragment. Building it through
 * create or the constructor only stores references. Every get resolves all providers and asks the
 * module again, keeping no instance. The static provide method accepts ready values for callers
 * that do not need providers.
 */
package ru.evtatia.sdk.auth.migration.softMigration.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Lazy;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.migration.MigrationRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.tmx.TmxProfiler;

public final class SoftMigrationModule_ProvideSoftMigrationFragmentFactory implements Factory<Fragment> {
  public final SoftMigrationModule module;

  /**
   * Config and RemoteConfig both arrive as Kotlin Lazy wrappers, which get forwards without
   * reading, so neither configuration value is obtained inside this class.
   */
  public final Provider<Lazy<Config>> configProvider;

  public final Provider<MigrationRepository> repositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ProcessMapper> processMapperProvider;

  public final Provider<ResourceMapper> resourceMapperProvider;

  public final Provider<Lazy<RemoteConfig>> remoteConfigProvider;

  /**
   * The profiler comes through a plain provider, unlike the config values, so a TmxProfiler is
   * requested on every get call.
   */
  public final Provider<TmxProfiler> tmxProfilerProvider;

  public final Provider<ResultData> resultDataProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SoftMigrationModule_ProvideSoftMigrationFragmentFactory(SoftMigrationModule module,
      Provider<Lazy<Config>> configProvider, Provider<MigrationRepository> repositoryProvider,
      Provider<Router> routerProvider, Provider<ProcessMapper> processMapperProvider,
      Provider<ResourceMapper> resourceMapperProvider,
      Provider<Lazy<RemoteConfig>> remoteConfigProvider, Provider<TmxProfiler> tmxProfilerProvider,
      Provider<ResultData> resultDataProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.tmxProfilerProvider = tmxProfilerProvider;
    this.resultDataProvider = resultDataProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Fragment get() {
    // Arguments are evaluated left to right, so the config wrapper is resolved first and the
    // analytics logger last. An exception from any provider stops the rest, and the module is
    // never called.
    return provideSoftMigrationFragment(module, configProvider.get(), repositoryProvider.get(), routerProvider.get(), processMapperProvider.get(), resourceMapperProvider.get(), remoteConfigProvider.get(), tmxProfilerProvider.get(), resultDataProvider.get(), analyticsLoggerProvider.get());
  }

  public static SoftMigrationModule_ProvideSoftMigrationFragmentFactory create(
      SoftMigrationModule module, Provider<Lazy<Config>> configProvider,
      Provider<MigrationRepository> repositoryProvider, Provider<Router> routerProvider,
      Provider<ProcessMapper> processMapperProvider,
      Provider<ResourceMapper> resourceMapperProvider,
      Provider<Lazy<RemoteConfig>> remoteConfigProvider, Provider<TmxProfiler> tmxProfilerProvider,
      Provider<ResultData> resultDataProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // create does the same as calling the constructor, giving callers a static entry point with
    // the same argument order.
    return new SoftMigrationModule_ProvideSoftMigrationFragmentFactory(module, configProvider, repositoryProvider, routerProvider, processMapperProvider, resourceMapperProvider, remoteConfigProvider, tmxProfilerProvider, resultDataProvider, analyticsLoggerProvider);
  }

  public static Fragment provideSoftMigrationFragment(SoftMigrationModule module,
      Lazy<Config> config, MigrationRepository repository, Router router,
      ProcessMapper processMapper, ResourceMapper resourceMapper,
      Lazy<RemoteConfig> remoteConfig, TmxProfiler tmxProfiler, ResultData resultData,
      AnalyticsLogger analyticsLogger) {
    // The module result is checked before it is returned, so a null fragment causes a
    // NullPointerException here rather than later when the fragment is used.
    return Preconditions.checkNotNullFromProvides(module.provideSoftMigrationFragment(config, repository, router, processMapper, resourceMapper, remoteConfig, tmxProfiler, resultData, analyticsLogger));
  }
}
