/*
 * Holds fixed example instances of the app's data model types and of the session-type radio
 * options, all in one singleton. Kotlin creates the object on first access and initializes its
 * properties top to bottom. Some values reuse others: freeTimeSample appears in both doctor
 * samples, and doctorSample and userSample appear in sessionSample and tariffSample. Those reused
 * properties must therefore stay declared above their users. Instants are kept as ISO-8601 UTC
 * strings rather than parsed types, except for the single LocalDate.
 */
package center.easylife.data.model

import center.easylife.ui.picksession.PickSessionRadio
import kotlinx.datetime.LocalDate

object Sample {
    /**
     * Built from year, month and day through the kotlinx.datetime constructor, which throws if the
     * day does not exist in that month.
     */
    val localDateSample = LocalDate(2030, 7, 1)

    /**
     * A Set, so a repeated timestamp would silently collapse into one entry. setOf keeps insertion
     * order, so iteration follows the listed order of these six instants over two days.
     */
    val intervalSample = setOf(
        "2021-09-25T09:00:00.549Z",
        "2021-09-25T15:00:00.549Z",
        "2021-09-25T16:00:00.549Z",
        "2021-09-25T18:00:00.549Z",
        "2021-09-26T09:00:00.549Z",
        "2021-09-26T19:00:00.549Z",
    )

    /**
     * Each timestamp is wrapped in a SessionInterval. Because this is a Set, duplicates are
     * removed according to SessionInterval's own equality.
     */
    val sessionIntervalSample = setOf(
        SessionInterval("2021-09-25T09:00:00.549Z"),
        SessionInterval("2021-09-25T11:00:00.549Z"),
        SessionInterval("2021-09-26T09:00:00.549Z"),
    )

    /**
     * Unlike intervalSample, this is a List, so order and any duplicates are kept. It holds 12
     * instants over four consecutive days: four on the first and third days, two on the others.
     */
    val freeTimeSample = listOf(
        "2021-11-25T09:00:00.549Z",
        "2021-11-25T15:00:00.549Z",
        "2021-11-25T16:00:00.549Z",
        "2021-11-25T18:00:00.549Z",
        "2021-11-26T09:00:00.549Z",
        "2021-11-26T19:00:00.549Z",
        "2021-11-27T09:00:00.549Z",
        "2021-11-27T15:00:00.549Z",
        "2021-11-27T16:00:00.549Z",
        "2021-11-27T18:00:00.549Z",
        "2021-11-28T09:00:00.549Z",
        "2021-11-28T19:00:00.549Z"
    )

    /**
     * The value codes are the same strings listed in userSample and both doctor samples, so
     * renaming a code here breaks that match.
     */
    val troublesSample = listOf(
        Trouble(value = "RELATIONSHIP", title = "Отношения (с партнёром, детьми, сексуальные, в семье, в целом с окружающими...)"),
        Trouble(value = "CONDITION", title = "Состояние (стресс, тревожность, раздражительность, агрессия...)"),
    )

    /**
     * Every argument is positional, so this list must follow the User constructor's parameter
     * order exactly; a reordering there can shift values into the wrong fields without a compile
     * error when the types agree.
     */
    val userSample = User(
        "1",
        "79999999999",
        "user@mail.com",
        "женский",
        "Мария",
        "Соколова",
        "Петровна",
        "123456789",
        "GMT+3",
        "m",
        "video",
        true,
        "",
        listOf("CONDITION", "RELATIONSHIP"),
        "",
        listOf(),
        listOf(),
        "2000-01-01T09:00:00Z",
        "",
        ""
    )

    /**
     * Positional like userSample, and it reuses freeTimeSample. The numbers 2000.0 and 500.0 match
     * the prices in sessionTypesSample's labels only as text, not by reference.
     */
    val doctorSample = Doctor(
        "1",
        "женский",
        "Мария",
        "Соколова",
        "Петровна",
        "Соколова Мария Петровна",
        listOf("CONDITION", "RELATIONSHIP"),
        "",
        30,
        listOf("Психоаналитика"),
        2000.0,
        500.0,
        "I am the best",
        "Тенденция нашего времени – обращение к узким специалистам. Современный человек все меньше склонен обслуживать свои личные нужды самостоятельно, предпочитая больше времени посвящать профессиональной деятельности и отдыху. Поэтому сфера услуг растет и будет продолжать расти. Люди предпочитают нанимать специалистов для уборки и приготовления еды, для персональных тренировок и приведения в порядок внешности. И душевный разлад преодолевают с помощью специалистов-психологов.Насколько востребована профессия психологОдин из самых часто слышимых советов, который можно получить, посетовав на жизненные неурядицы: «Обратись к психологу».Профессия психолог востребована как никогда. По прогнозам, к 2020 году она войдет в «пятерку» самых востребованных профессий.Какие бывают психологиПсихологи окружают нас повсюду. Все дошкольные и школьные образовательные учреждения, а также больницы имеют в штате психолога.",
        freeTimeSample,
        4.5,
        5,
        7,
        45,
        "1633341646943-Screenshot_1621235648.png"
    )

    /**
     * The null arguments compile only while the matching DoctorFull parameters are nullable types.
     */
    val doctorFullSample = DoctorFull(
        "1",
        "79999999999",
        "doctor@doctor.com",
        "женский",
        "Мария",
        "Соколова",
        "Петровна",
        "Соколова Мария Петровна",
        "123456789",
        "GMT+3",
        "video",
        true,
        "",
        listOf("CONDITION", "RELATIONSHIP"),
        "",
        "2000-01-01T09:00:00Z",
        null,
        "",
        listOf("Психоаналитика"),
        2000.0,
        500.0,
        "I am the best",
        "",
        "Тенденция нашего времени – обращение к узким специалистам. Современный человек все меньше склонен обслуживать свои личные нужды самостоятельно, предпочитая больше времени посвящать профессиональной деятельности и отдыху. Поэтому сфера услуг растет и будет продолжать расти. Люди предпочитают нанимать специалистов для уборки и приготовления еды, для персональных тренировок и приведения в порядок внешности. И душевный разлад преодолевают с помощью специалистов-психологов.Насколько востребована профессия психологОдин из самых часто слышимых советов, который можно получить, посетовав на жизненные неурядицы: «Обратись к психологу».Профессия психолог востребована как никогда. По прогнозам, к 2020 году она войдет в «пятерку» самых востребованных профессий.Какие бывают психологиПсихологи окружают нас повсюду. Все дошкольные и школьные образовательные учреждения, а также больницы имеют в штате психолога.",
        freeTimeSample,
        null,
        4,
        5,
        null,
        "463217055384",
        "123456",
        "2021-01-01",
        "1234",
        "000000, г. Примерный, ул. Тестовая, д. 1, офис 1",
        "000000, г. Примерный, ул. Тестовая, д. 1, офис 1",
        true,
        "fl",
        "40702810301500008899",
        "044525999",
        "Психоаналитик",
        "1633341646943-Screenshot_1621235648.png"
    )

    /**
     * Reads doctorSample and userSample, so it must stay below them, and builds a new DoctorTariff
     * from its default arguments.
     */
    val sessionSample = Session(
        null,
        DoctorTariff(),
        true,
        false,
        false,
        doctorSample,
        userSample,
        "2022-09-09T11:43:04.900Z",
        "video",
        2000.0,
        50,
        25,
        true,
        true
    )

    /**
     * Two default-constructed tariffs plus doctorSample and a list of two instants.
     */
    val tariffSample = Tariff(
        DoctorTariff(),
        ClientTariff(),
        doctorSample,
        listOf("2022-09-08T11:43:04.900Z", "2022-09-09T11:43:04.900Z")
    )

    /**
     * Mixes one positional argument with named ones; Kotlin accepts this only because the
     * positional argument comes first.
     */
    val creditCardSample = CreditCard(
        "5555 55** **** 4477",
        firstSix = "555555",
        lastFour = "4444",
        expiration = "12/2028",
        primary = true
    )

    /**
     * One option for each of the three Type values used here. The prices in the labels are
     * hard-coded strings, so changing doctorSample's numbers does not update them.
     */
    val sessionTypesSample = listOf(
        PickSessionRadio(PickSessionRadio.Type.SESSION, "полноценная консультация – 2000 рублей"),
        PickSessionRadio(PickSessionRadio.Type.DEMO_SESSION, "знакомство с психологом – 500 рублей"),
        PickSessionRadio(PickSessionRadio.Type.TARIFFS, "пакет консультациой"),
    )
}
