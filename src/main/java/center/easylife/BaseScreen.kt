package center.easylife

/**
 * descId defaults to R.string.title_main for screens that pass only an icon.
 */
enum class BaseScreen(
    val iconId: Int, val descId: Int = R.string.title_main
) {
    Splash(R.drawable.ic_home),
    SignUp(R.drawable.ic_home),
    SignIn(R.drawable.ic_home),
    ForgotPassword(R.drawable.ic_home),
    InitBio(R.drawable.ic_home, R.string.profile),
    InitQuestions(R.drawable.ic_home, R.string.personal_questions),
    InitSelectDoctor(R.drawable.ic_home, R.string.select_doctor),
    InitPayments(R.drawable.ic_cash, R.string.title_payments),
    Profile(R.drawable.ic_profile, R.string.title_profile), // обображает профиль пользователя

    Sessions(R.drawable.ic_home, R.string.title_sessions), // отображает активные сессии, у клиента, даёт возможность выбрать сессию для сеанса

    ScheduleDoctor(R.drawable.ic_doctors, R.string.title_schedule), // дашборд для доктора, где он распределяет часы своей работы

    PickSession(R.drawable.ic_sessions, R.string.title_sessions), // страница для выбора часа сеанса, для активной сессии
    ActiveSession(R.drawable.ic_sessions, R.string.title_sessions), // активная сессия, дашборд для клиента, с кнопкой начала сеанса

    WebRtc(R.drawable.ic_sessions, R.string.title_sessions), // страница самого сеанса
    ReadOnlyChat(R.drawable.ic_sessions, R.string.title_sessions),

    Users(R.drawable.ic_sessions, R.string.title_users), // страница отображающая список пользоователей

    Doctors(R.drawable.ic_doctors, R.string.title_psychs), // страница отображающая список докторов

    Doctor(R.drawable.ic_doctors, R.string.title_psychs), // Страница с анкетой доктора и различными его фич
    RatingQuestions(R.drawable.ic_doctors, R.string.title_psychs), // Опрос-оценка доктора

    Payments(R.drawable.ic_cash, R.string.title_payments),
    PaymentsDoctor(R.drawable.ic_cash, R.string.title_payments),
    EvtaTia(R.drawable.ic_cash, R.string.title_payments),
    TariffsDoctor(R.drawable.ic_cash, R.string.title_payments)
    ;

    companion object {
        /**
         * Maps a navigation route back to its screen by the text before the first "/", so
         * "Doctor/42" gives Doctor. A route without "/" is compared whole. A null, empty or
         * unknown route gives Splash.
         */
        fun fromRoute(route: String?): BaseScreen {
            // Matching is by enum name, so renaming an entry changes the route string it answers
            // to.
            return when (route?.substringBefore("/")) {
                // Each entry must be listed here. A new screen left out resolves to Splash, not to
                // itself.
                Splash.name -> Splash
                SignUp.name -> SignUp
                SignIn.name -> SignIn
                ForgotPassword.name -> ForgotPassword
                InitBio.name -> InitBio
                InitQuestions.name -> InitQuestions
                InitSelectDoctor.name -> InitSelectDoctor
                InitPayments.name -> InitPayments
                Profile.name -> Profile
                Sessions.name -> Sessions
                ScheduleDoctor.name -> ScheduleDoctor
                PickSession.name -> PickSession
                ActiveSession.name -> ActiveSession
                WebRtc.name -> WebRtc
                ReadOnlyChat.name -> ReadOnlyChat
                Doctors.name -> Doctors
                Doctor.name -> Doctor
                RatingQuestions.name -> RatingQuestions
                Users.name -> Users
                Payments.name -> Payments
                PaymentsDoctor.name -> PaymentsDoctor
                EvtaTia.name -> EvtaTia
                TariffsDoctor.name -> TariffsDoctor
                else -> Splash
            }
        }

    }
}
