package app.settings

class AppStartupDependencies(
    @JvmField val activity: c.k_2?,
    @JvmField val appReviewProvider: X9.a_2<AppReviewProvider>,
    @JvmField val serverAlertProvider: ServerAlertProvider,
    @JvmField val interstitialAdProvider: X9.a_2<InterstitialAdProvider>
)
