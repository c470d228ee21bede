package ru.evtatia.sdk.kassa.payments.config;

import ru.evtatia.sdk.kassa.payments.model.Config2;
import ru.evtatia.sdk.kassa.payments.model.ConfigLoadResult;

/**
 * A source of payment configuration that exposes the current Config2 directly and the full load
 * result.
 */
public interface PaymentConfigSource {

    /**
     * Возвращает конфигурацию.
     */
    Config2 getConfig();

    /**
     * Возвращает результат загрузки конфигурации.
     *
     * @return результат загрузки конфигурации
     */
    ConfigLoadResult<Config2> getConfigResult();
}
