/*
 * Dagger factory that supplies a MetricsReporter for the user-auth module.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;

public final class ProvideMetricsFactory implements Factory<MetricsReporter> {
    public final UserAuthModule module;

    @Override
    public MetricsReporter get() {
        // Ignores the stored module and builds a new reporter on every get call.
        MetricsReporter _result = new MetricsReporter();
        // Throws if the result is null, keeping the non-null contract of a provides method.
        return Preconditions.checkNotNullFromProvides(_result);
    }

    public ProvideMetricsFactory(UserAuthModule _module) {
        this.module = _module;
    }
}
