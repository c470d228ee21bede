package center.easylife.data.model

/**
 * Reordering constants changes their ordinals and anything stored by ordinal.
 */
enum class PaymentType {
    ADD_CARD,        // добавление карты
    SINGLE_SESSION,  // оплата одной сессии
    TARIFF           // оплата тарифа
}
