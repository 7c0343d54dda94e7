/*
 * With favorite teams present, copies the stateHolder value into state, replacing only the title
 * and refresh text.
 */
package app.widget.schedule

internal class PublishStateCoroutine(
  private val model: ScheduleWidgetUpdater,
) {
  suspend fun run() {
    if (!model.hasFavoriteTeams()) return
    model.state.value = model.stateHolder.value.copy(
      title = model.getTitle(),
      refreshText = model.getRefreshText(),
    )
  }
}
