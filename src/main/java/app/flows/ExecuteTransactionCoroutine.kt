/*
 * Runs TipShownLambda for the given key on the tip manager's dispatcher, suspending until it
 * finishes.
 */
package app.flows

import app.settings.TeamEvent
import app.settings.TipShownLambda
import kotlinx.coroutines.withContext

suspend fun StartViewModel.executeTransactionCoroutine(
  key: TeamEvent,
) {
  val manager = tipProvider.get()
  withContext(manager.dispatcher, TipShownLambda(manager, key, null))
}
