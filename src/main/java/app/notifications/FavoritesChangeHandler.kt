package app.notifications

/** On a change of the favourite teams, their notification channels are brought up to date. */
fun FavoritesChangeHandler(notifier: TeamNotifier): suspend (Any?) -> Unit = {
    notifier.updateTeamNotificationChannels()
}
